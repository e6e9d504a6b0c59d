/*
 * Turns a string into gzip bytes and then into Base64 text, with a matching Base64 decoder.
 */
package com.fenlavel.logcollect;

import android.util.Base64;

import com.fenlavel.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {

    /**
     * The string is encoded with the platform default charset. The buffer is sized to the string
     * length only as a starting capacity.
     */
    public static byte[] compress(String str) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(str.getBytes());
        gzip.close();
        byte[] compressed = bos.toByteArray();
        bos.close();
        return compressed;
    }

    /**
     * Returns null instead of throwing when compression fails. Base64.DEFAULT inserts line breaks
     * into long output.
     */
    public static String compressData(String data) {
        try {
            byte[] bytes = compress(data);
            String result = CompressUtil.getEncodeByBase64(bytes);
            LogUtil.d("compressData result = " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getEncodeByBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Undoes only the Base64 step; bytes from compressData are still gzip-compressed after this.
     */
    public static byte[] getDecodeByBase64(String base64data) {
        if (base64data == null) {
            return null;
        }
        return Base64.decode(base64data.getBytes(), Base64.DEFAULT);
    }
}
