/*
 * Stream helpers that copy an InputStream into a byte array, into another stream with percentage
 * progress, or from an app asset into a file. Each public copy closes both streams through
 * closeStreamSilently, which logs and swallows close failures. readStream2Stream reports its
 * result as a boolean, while readStream2Byte wraps read failures in CalterelAndroidException.
 */
package com.calterel.android.baseutils;

import android.content.res.AssetManager;

import com.calterel.android.baseutils.exceptions.CalterelAndroidException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Chunk size for the read loops, so at most this many bytes are handled per write.
     */
    public static final int BUFFER_LENGTH = 1024;

    /**
     * Closes the Closeables, logs IOException if it happens.
     */
    public static boolean closeStreamSilently(Closeable... closeables) {
        // Null entries are skipped, and each close is tried even if an earlier one failed; the
        // result is always true.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    LogUtils.e("IOException"+e.toString());
                }
            }
        }
        return true;
    }

    /**
     * Read stream as Bytes.
     *
     * @param is InputStream
     * @return stream body in Bytes Array
     */
    public static byte[] readStream2Byte(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_LENGTH];
        int count;
        try {
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // Both streams are closed before the wrapped exception leaves, so the caller never has
            // to close them.
            closeStreamSilently(out, is);
            throw new CalterelAndroidException(e);
        }
        closeStreamSilently(out, is);
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable after
        // closeStreamSilently.
        return out.toByteArray();
    }

    /**
     * @param is       InputStream
     * @param os       OutputStream
     * @param fileSize long Size of FileToDone
     */
    public static boolean readStream2Stream(InputStream is, OutputStream os, long fileSize, ProgressCallBack callBack) {
        int n;
        long readSize = 0;
        byte[] buffer = new byte[BUFFER_LENGTH];
        int downloadSize;
        int lastSize = 0;
        try {
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                readSize += n;
                // Whole percent done, e.g. 5120 of 10240 bytes gives 50; a fileSize of 0 makes
                // this long division throw ArithmeticException.
                downloadSize = (int) ((100 * readSize) / fileSize);
                // Progress is reported only after it has risen by at least 2 points since the last
                // report, e.g. last 4, now 5 is skipped and 6 is reported.
                if (downloadSize - lastSize >= 2) {
                    lastSize = downloadSize;
                    if (callBack != null) {
                        callBack.onProgress(downloadSize);
                    }
                }
            }
            // True comes from closeStreamSilently once the input ends; an IOException from read or
            // write returns false instead.
            return closeStreamSilently(is, os);
        } catch (IOException e) {
            closeStreamSilently(is, os);
            return false;
        }
    }

    /**
     * @param assetName  Asset's Name
     * @param fileFolder cache Folder that place Temporarily Resource File
     * @return absolute path of the copied file
     */
    public static String copyAsset(String assetName, File fileFolder) {
        InputStream is = null;
        OutputStream os = null;
        File desPath = new File(fileFolder, assetName);
        // An existing file is reused as is and not copied again.
        if (!desPath.exists()) {
            AssetManager assetManager = AppUtils.getContext().getAssets();
            try {
                is = assetManager.open(assetName);
                os = new FileOutputStream(desPath);
                writeStreamWithBuffer(is, os);
            } catch (IOException e) {
                LogUtils.e(e);
                // On failure the partial file is deleted, but its path is still returned; finally
                // then closes the streams a second time.
                closeStreamSilently(is, os);
                desPath.delete();
            } finally {
                closeStreamSilently(is, os);
            }
        }
        return desPath.getAbsolutePath();
    }

    /**
     * Copies until end of stream without closing either stream; the caller owns both.
     */
    private static void writeStreamWithBuffer(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
    }

    public interface ProgressCallBack {
        void onProgress(int progress);
    }
}
