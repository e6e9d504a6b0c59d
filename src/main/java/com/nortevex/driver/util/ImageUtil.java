package com.nortevex.driver.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.util.ali.UploadCallBack;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files: uploads, paths behind picked images and the system gallery.
 */
public class ImageUtil {

    /**
     * Hears one upload, on the main thread.
     */
    public interface ImageUploadListen {
        void onPreUpload();

        void onProgress(float progress);

        /**
         * @param url the picture's address on the server
         */
        void onUploadSuccess(String url);

        void onUploadFail();
    }

    public static void uploadImageToServer(Context context, String localPath, ImageUploadListen listen) {
        uploadImageAli(context, localPath, "avatar", listen);
    }

    /**
     * Uploads the picture to the object store under the given kind.
     *
     * @return the running upload, to cancel it; null when the file is missing (the listener has
     * then been told that the upload failed)
     */
    public static OSSAsyncTask uploadImageAli(Context context, String localPath, String type,
            final ImageUploadListen listen) {
        final Handler main = new Handler(Looper.getMainLooper());
        listen.onPreUpload();
        OSSAsyncTask task = AliOSSUtil.uploadStaticImage(localPath, type, new UploadCallBack() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(final String outUrl) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listen.onUploadSuccess(outUrl);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e(error);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listen.onUploadFail();
                    }
                });
            }
        });
        if (task == null) {
            listen.onUploadFail();
        }
        return task;
    }

    /**
     * The file path behind an image uri (a file uri or a media store item), or null.
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            LogUtil.e(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Lets the system gallery know about a picture saved at the path.
     */
    public static void addImageToSysGallery(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /**
     * The picture at the path shrunk to at most maxSide pixels on its longer side, saved as a
     * new JPEG for upload; returns the new file's path.
     */
    public static String getThumbUploadPath(String path, int maxSide) {
        return BitmapUtil.saveBitmapToFile(BitmapUtil.getSmallBitmap(path, maxSide), Bitmap.CompressFormat.JPEG,
                new File(BitmapUtil.getExternalImageDir(), "upload_" + System.currentTimeMillis() + ".jpg").getPath());
    }

    /**
     * Like getThumbUploadPath; the JPEG quality is lowered until the file is at most limitKb
     * kilobytes.
     */
    public static String getThumbnailPath(String path, int maxSide, int limitKb) throws IOException {
        Bitmap bitmap = BitmapUtil.getSmallBitmap(path, maxSide);
        File file = new File(BitmapUtil.getExternalImageDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        int quality = 90;
        do {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            quality -= 10;
        } while (file.length() > limitKb * 1024L && quality > 10);
        return file.getPath();
    }
}
