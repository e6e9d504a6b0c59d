package com.nortevex.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.calterel.android.baseutils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps: map marker icons with a label, cropping, turning, shrinking and saving.
 */
public class BitmapUtil {

    /**
     * Where and how the label goes on a marker icon.
     */
    public interface IPointCreator {

        /**
         * @return the label's centre line (x) and baseline (y) on an icon of the given size
         */
        Point getPoint(int width, int height);

        int getTextSize();

        int getTextColor(Context context);

        class Point {
            public final float x;
            public final float y;

            public Point(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }

    /**
     * The icon with the label in white, centred, a third of the icon high.
     */
    public static Bitmap createMapMarkerIcon(Context context, String text, int resId) {
        return createMapMarkerIcon(context, text, resId, null);
    }

    public static Bitmap createMapMarkerIcon(Context context, String text, int resId, IPointCreator creator) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap bitmap = icon.copy(Bitmap.Config.ARGB_8888, true);
        if (text == null || text.isEmpty()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        float x;
        float y;
        if (creator != null) {
            paint.setTextSize(creator.getTextSize());
            paint.setColor(creator.getTextColor(context));
            IPointCreator.Point point = creator.getPoint(width, height);
            x = point.x;
            y = point.y;
        } else {
            paint.setTextSize(height / 3f);
            paint.setColor(0xFFFFFFFF);
            x = width / 2f;
            y = height / 2f;
        }
        new Canvas(bitmap).drawText(text, x, y, paint);
        return bitmap;
    }

    /**
     * The bitmap less the given margins (in its own pixels).
     */
    public static Bitmap cutBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
        int width = Math.max(1, bitmap.getWidth() - left - right);
        int height = Math.max(1, bitmap.getHeight() - top - bottom);
        return Bitmap.createBitmap(bitmap, Math.min(left, bitmap.getWidth() - 1),
                Math.min(top, bitmap.getHeight() - 1), width, height);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The picture at the path, shrunk so that its longer side is at most maxSide pixels.
     */
    public static Bitmap getSmallBitmap(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /**
     * Saves the bitmap, by default as JPEG in the app's cache folder.
     *
     * @return the file's path, null when it could not be written
     */
    public static String saveBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        if (format == null) {
            format = Bitmap.CompressFormat.JPEG;
        }
        if (path == null) {
            Context context = AppUtils.getContext();
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            path = new File(dir, System.currentTimeMillis()
                    + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg")).getAbsolutePath();
        }
        File file = new File(path);
        // A folder (the camera's save path is one) gets a file named by the time inside it.
        if (path.endsWith(File.separator) || file.isDirectory()) {
            file = new File(file, System.currentTimeMillis()
                    + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
            path = file.getAbsolutePath();
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 90, out);
            return path;
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
    }

    /**
     * The folder the app keeps its pictures in, made when missing.
     */
    public static File getExternalImageDir() {
        Context context = AppUtils.getContext();
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "image");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Saves a JPEG taken by the camera into the picture folder, its longer side at most 1280
     * pixels, and returns the file's path.
     */
    public static String getSmallImagePath(byte[] data) throws IOException {
        File raw = new File(getExternalImageDir(), "raw_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(raw);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        Bitmap bitmap = getSmallBitmap(raw.getPath(), 1280);
        String path = saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG,
                new File(getExternalImageDir(), System.currentTimeMillis() + ".jpg").getPath());
        raw.delete();
        return path;
    }
}
