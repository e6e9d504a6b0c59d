package com.nortevex.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calterel.android.baseutils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads files into the app's download folder, one file per address.
 */
public class DownloadUtil {

    public interface IDownloadSuccess {
        void onSuccess(File file);
    }

    /**
     * Fetches the file in the background; the listener hears of it once it is stored.
     */
    public static void downloadFile(final String url, final IDownloadSuccess listener) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Executors.executeTask(new Runnable() {
            @Override
            public void run() {
                File file = download(url);
                if (file != null && listener != null) {
                    listener.onSuccess(file);
                }
            }
        });
    }

    /**
     * The picture at the address if it was downloaded before; otherwise null, and the download is
     * started for the next time.
     */
    public static Bitmap getBitmapByUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        File file = new File(getFileAbsolutePath(url));
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        downloadFile(url, null);
        return null;
    }

    /**
     * Where the file of the address is (or will be) stored; null for no address.
     */
    public static String getFileAbsolutePath(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        Context context = AppUtils.getContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(new File(base, "download"), md5(url)).getAbsolutePath();
    }

    private static File download(String url) {
        File file = new File(getFileAbsolutePath(url));
        File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        file.getParentFile().mkdirs();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return tmp.renameTo(file) ? file : null;
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            tmp.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
