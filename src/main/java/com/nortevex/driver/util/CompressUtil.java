/*
 * GZIP-compresses a string and Base64-encodes the bytes, with separate helpers for each step and a
 * Base64 decoder.
 */
package com.nortevex.driver.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩工具类
 */
public class CompressUtil {

    /**
     * GZIP方式压缩，并生成base64编码
     * @param compressDataStr 待压缩的字符串
     * @return 压缩并经过base64编码的字符串
     */
    public static String compressData(String compressDataStr) {
        // Any exception during compression or encoding is printed and the method returns null
        // instead of throwing.
        String result = null;
        try {
            byte[] compressData = compress(compressDataStr);
            result = CompressUtil.getEncodeByBase64(compressData);

            LogUtil.d("compressData result = " + result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 采用GZIP进行压缩
     * @param str
     * @return 压缩后的数据
     * @throws IOException
     */
    public static byte[] compress(String str) throws IOException {
        // The string length is only an initial buffer size; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        // Closing the GZIP stream writes the trailer; reading the buffer before this would give an
        // incomplete archive.
        gzip.close();

        byte[] compressed = out.toByteArray();
        out.close();
        return compressed;
    }

    public static String getEncodeByBase64(byte[] data) {
        String result = null;
        if (null == data) {
            return result;
        }
        // Base64.DEFAULT inserts line breaks in long output and ends with a newline.
        result = Base64.encodeToString(data, Base64.DEFAULT);
        return result;
    }

    public static byte[] getDecodeByBase64(String data) {
        byte[] result = null;
        if (null == data) {
            return result;
        }
        // Returns null for null input, matching getEncodeByBase64.
        result = Base64.decode(data.getBytes(), Base64.DEFAULT);
        return result;
    }

}
