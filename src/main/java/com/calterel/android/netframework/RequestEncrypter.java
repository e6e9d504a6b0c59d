/*
 * Holds the native request encryption, whose library is loaded when the class is first used. Also
 * holds a SHA-1 helper that writes the digest as lowercase hex, two digits per byte.
 */
package com.calterel.android.netframework;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestEncrypter {
    static {
        System.loadLibrary("encrypter");
    }

    public static native String encrypt(RequestData requestData);

    public static String sha1Hex(String str) {
        byte[] rawDigest = new byte[0];
        try {
            rawDigest = MessageDigest.getInstance("SHA-1").digest(str.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        StringBuilder sb = new StringBuilder(2 * rawDigest.length);
        for (byte b : rawDigest) {
            //将整型 十进制 b 变为 十六进制，并化为字符串
            int i = b & 0xff;
            // b & 0xff turns a negative byte such as -1 into 255. Values below 0x10 get a leading
            // zero, so 0x0a prints as "0a" rather than "a".
            if (i < 0x10) sb.append("0");
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }
}
