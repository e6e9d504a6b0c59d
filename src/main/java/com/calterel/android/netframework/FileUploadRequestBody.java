/*
 * Streams one local file as an OkHttp request body and reports upload progress as a percentage to
 * the callback carried in the request data. When the request asks for the multipart framing, the
 * constructor builds a fixed head and a closing tail once. writeTo then sends the head, the file
 * bytes and the tail in that order. contentLength adds the UTF-8 sizes of head and tail to the
 * file size, so the declared length matches what writeTo sends.
 */
package com.calterel.android.netframework;

import android.text.TextUtils;

import com.calterel.android.netframework.interfaces.callbacks.NetProgressCallBack;

import java.io.File;
import java.io.IOException;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUploadRequestBody extends RequestBody {
    /**
     * The request builder puts this same value into the multipart Content-Type header, so the head
     * and tail here must use it too.
     */
    public static final String boundary = "*****";
    protected File file;
    private final String filename;

    protected NetProgressCallBack callBack;
    protected String contentType;
    protected final long totalLength;
    private final String end = "\r\n";
    private final String twoHyphens = "--";
    private final RequestData requestData;
    private final boolean needYNFormat;
    private String bodyHead;
    private String bodyTail;

    public FileUploadRequestBody(RequestData requestData, String _contentType) {
        String _filePath = requestData.getUploadFilePath();
        needYNFormat = requestData.isNeedYNFormat();
        this.file = new File(_filePath);
        // Keeps only the text after the last '/', so "/sdcard/a/pic.jpg" gives "pic.jpg". A path
        // with no '/' is kept whole, because lastIndexOf returns -1.
        this.filename = _filePath.substring(_filePath.lastIndexOf("/") + 1);
        this.requestData = requestData;
        // The cast expects innerData to hold a progress callback or null, as uploadFile sets it.
        this.callBack = (NetProgressCallBack) requestData.innerData;
        this.contentType = _contentType;
        // The file size is read once here and used as the base for the percentage in writeTo. A
        // missing file gives 0.
        this.totalLength = file.length();
        if (needYNFormat) {
            StringBuilder sb = new StringBuilder();
            sb.append(twoHyphens + boundary + end);
            sb.append("Content-Disposition: form-data; name=\"upload_pic\";filename=\""
                    + filename + "\"" + end);
            sb.append(end);
            bodyHead = sb.toString();
            // Clearing the builder before it is reused keeps the head out of the tail.
            sb.setLength(0);
            sb.append(end); // 内容结束
            sb.append(twoHyphens + boundary + twoHyphens + end);
            bodyTail = sb.toString();
        }
    }

    @Override
    public MediaType contentType() {
        return TextUtils.isEmpty(contentType) ? null : MediaType.parse(contentType);
    }

    @SneakyThrows
    @Override
    public long contentLength() throws IOException {
        // Counted in UTF-8 bytes rather than chars, because a non-ASCII file name in the head
        // takes more bytes than chars.
        int length = 0;
        if (needYNFormat) {
            length = bodyHead.getBytes("UTF-8").length
                    + bodyTail.getBytes("UTF-8").length;
        }
        if (file == null){
            return length;
        } else {
            // Reads the size again, while the percentage in writeTo still uses totalLength.
            return length + file.length();
        }
    }

    @SneakyThrows
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (needYNFormat) {
            sink.writeUtf8(bodyHead);
        }
        Source source = null;
        int lastProgressValue = 0;
        long totalBytesRead = 0L;
        try {
            source = Okio.source(file);
            long read;
            // Each pass reads up to BUFFER_LENGTH bytes straight into the sink's buffer. The flush
            // pushes them on, so progress follows the bytes handed downstream.
            while ((read = source.read(sink.buffer(), OkHttpConnector.BUFFER_LENGTH)) != -1) {
                sink.flush();
                totalBytesRead += read; // 不断累加
                // Example: 300 of 1200 bytes gives 300*100/1200 = 25. The multiplication is done
                // in long, so large files do not overflow.
                int currentProgressValue = (int) (totalBytesRead * 100L / totalLength);
                if (currentProgressValue - lastProgressValue >= OkHttpConnector.ACCURACY) {  // 当进度比上次进度大1或更大时才触发回调
                    if (callBack != null) {  // 进度回调
                        callBack.onProgress(currentProgressValue);
                    }
                    // Moves forward only when a callback fires, so small steps add up until the
                    // gap reaches ACCURACY.
                    lastProgressValue = currentProgressValue;
                }
            }
            if (needYNFormat) {
                sink.writeUtf8(bodyTail);
            }
        } finally {
            // Closes the file source even when a read or write throws. In that case the tail is
            // not written.
            okhttp3.internal.Util.closeQuietly(source);
        }
    }
}
