/*
 * Builds QR code bitmaps with ZXing and combines them with other bitmaps on a Canvas. createQRBmp
 * encodes text into a BitMatrix at the requested size and copies it into a bitmap of black and
 * white pixels. addLogo draws a scaled image over the middle of a given bitmap, and addEdging
 * draws a given bitmap scaled inside the middle of a frame image. The two combining methods return
 * their first argument unchanged when the overlay image is null, so they can be chained after
 * createQRBmp.
 */
package com.nortevex.driver.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * Returns null for null or empty text, and also when encoding throws WriterException;
     * otherwise the bitmap is exactly width by height pixels.
     */
    public static Bitmap createQRBmp(String url, final int width, final int height) {
        try {
            if (url == null || "".equals(url)) {
                return null;
            }
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
            // UTF-8 is set so that non-ASCII text is encoded as its UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            // Row-major copy: module (x, y) lands at index y * width + x, so with a width of 200
            // the point (3, 2) goes to index 403.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            // ARGB_4444 stores opaque black and white exactly, and uses 2 bytes per pixel against
            // 4 for ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 给Bitmap qrBitmap 中间加上logo
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }
        // The logo is scaled so its width becomes one fifth of the code's width: a 500-pixel code
        // and a 200-pixel logo give scaleMax 100 and scaleLogo 0.5. The same factor is used on
        // both axes, so the logo keeps its aspect ratio.
        float scaleMax = 1.0f * qrBitmapWidth / 5;
        float scaleLogo = scaleMax / logoBitmapWidth;

        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Because the scale is centred on the middle of the code, the logo drawn at x = (500 -
            // 200) / 2 = 150 maps to 250 + (150 - 250) * 0.5 = 200. It then covers 200 to 300 and
            // stays centred.
            canvas.scale(scaleLogo, scaleLogo, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2,
                    null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 给Bitmap qrBitmap 加上边框
     */
    public static Bitmap addEdging(Bitmap qrBitmap, Bitmap edgeBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (edgeBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int edgeBitmapWidth = edgeBitmap.getWidth();
        int edgeBitmapHeight = edgeBitmap.getHeight();
        if (qrBitmapWidth == 0 || qrBitmapWidth == 0) {
            return null;
        }
        if (edgeBitmapWidth == 0 || edgeBitmapWidth == 0) {
            return qrBitmap;
        }
        // The code is scaled to 90% of the frame's width: a 400-pixel frame and a 500-pixel code
        // give 360 / 500 = 0.72. The code is then centred the same way as in addLogo.
        float scaleMax = edgeBitmapWidth * 9f / 10;
        float scaleLogo = scaleMax / qrBitmapWidth;

        // The output takes the frame's size, so the code is shrunk into the frame instead of the
        // frame being stretched around the code.
        Bitmap bitmap = Bitmap.createBitmap(edgeBitmapWidth, edgeBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(edgeBitmap, 0, 0, null);
            canvas.scale(scaleLogo, scaleLogo, edgeBitmapWidth / 2, edgeBitmapHeight / 2);
            canvas.drawBitmap(qrBitmap, (edgeBitmapWidth - qrBitmapWidth) / 2, (edgeBitmapHeight - qrBitmapHeight) / 2,
                    null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
