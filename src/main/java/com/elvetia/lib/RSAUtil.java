/*
 * Encrypts a string with the first private key found in a PKCS12 keystore, using RSA with PKCS1
 * padding, and returns the ciphertext as lowercase hex. rsaEncode loads the key through
 * loadPrivateKey and cuts the content bytes into 100-byte chunks with copyOfRange. It encrypts
 * each chunk on its own, joins the blocks with concatBytes and encodes them with toHex.
 */
package com.elvetia.lib;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.crypto.Cipher;

public class RSAUtil {
    private RSAUtil() {
    }

    /**
     * One password both opens the store and recovers the key, and only the first alias is read.
     * Returns null when there is no alias or a listed exception occurs.
     */
    private static PrivateKey loadPrivateKey(InputStream stream, String password) {
        try {
            char[] nPassword = password.toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(stream, nPassword);
            stream.close();
            Enumeration<String> aliasEnumeration = ks.aliases();
            if (aliasEnumeration.hasMoreElements()) {
                String keyAlias = aliasEnumeration.nextElement();
                return (PrivateKey) ks.getKey(keyAlias, nPassword);
            }
        } catch (KeyStoreException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] cloneBytes(byte[] b) {
        if (b == null) {
            return null;
        }
        return b.clone();
    }

    /**
     * Clamps bounds instead of throwing: for a 250-byte array, from 200 and to 300 becomes to 250,
     * giving a 50-byte copy; an empty range gives an empty array.
     */
    private static byte[] copyOfRange(byte[] original, int from, int to) {
        if (original == null) {
            return null;
        }
        if (from < 0) {
            from = 0;
        }
        if (to > original.length) {
            to = original.length;
        }
        int newLength = to - from;
        if (newLength <= 0) {
            return new byte[0];
        }
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0, newLength);
        return copy;
    }

    /**
     * A null side yields a copy of the other, so rsaEncode's first pass, with a null accumulator,
     * just copies that block.
     */
    private static byte[] concatBytes(final byte[] b1, final byte[] b2) {
        if (b1 == null) {
            return cloneBytes(b2);
        }
        if (b2 == null) {
            return cloneBytes(b1);
        }
        final byte[] bytes = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, bytes, 0, b1.length);
        System.arraycopy(b2, 0, bytes, b1.length, b2.length);
        return bytes;
    }

    private static String toHex(byte[] input) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : input) {
            String hex = Integer.toHexString(0xFF & b);
            // Integer.toHexString drops leading zeros, so one-digit values get a 0 prepended: 0x0A
            // becomes "0a", and -1 masked to 255 becomes "ff".
            hexString.append(hex.length() == 1 ? 0 : "").append(hex);
        }
        return hexString.toString();
    }

    public static void main(String[] args) {

    }

    public static String rsaEncode(InputStream inputStream, String password, String content) {

        if (inputStream == null || password == null || content == null) return null;

        try {
            byte[] data = content.getBytes();

            //加密数据
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // If loading fails the key is null, so cp.init throws and the catch below returns
            // null.
            PrivateKey key = loadPrivateKey(inputStream, password);
            cp.init(Cipher.ENCRYPT_MODE, key);
            byte[] tmp = null;
            byte[] originByte = null;
            // Each chunk of at most 100 bytes is a separate RSA block: 250 bytes give chunks
            // 0-100, 100-200 and 200-250, so three ciphertext blocks. With empty content no chunk
            // is made and originByte reaches toHex as null; the exception ends in the catch,
            // returning null.
            for (int offset = 0; offset < data.length; ) {
                tmp = copyOfRange(data, offset, offset + 100);
                byte[] temp = cp.doFinal(tmp);
                originByte = concatBytes(originByte, temp);
                offset += 100;
            }
            return toHex(originByte);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error:" + e.getMessage());

        }
        return null;
    }

}
