/*
 * Tiles its bitmap along the bottom of its bounds from left to right, moving the canvas one bitmap
 * width per tile and clipping the last tile to the width that is left.
 */
package com.nortevex.driver.ui.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

/**
 * 在底部横向重复绘制图片，最后一块按剩余宽度裁剪
 */
public class BottomRepeatBitmapDrawable extends BitmapDrawable {

    private static final int GRAVITY = Gravity.LEFT | Gravity.BOTTOM;
    private final Rect mDstRect = new Rect();

    public BottomRepeatBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (null == bitmap) {
            return;
        }

        final Rect bounds = getBounds();

        final int intrinsicWidth = getIntrinsicWidth();
        final int intrinsicHeight = getIntrinsicHeight();
        // mDstRect is one bitmap-sized tile pinned to the bottom-left of the bounds; every tile is
        // drawn into this same rectangle, and only the canvas translation moves it.
        Gravity.apply(GRAVITY, intrinsicWidth, intrinsicHeight, bounds,
                mDstRect);

        final Paint paint = getPaint();
        // r is the bounds' right edge in the current translated canvas: it starts one width too
        // far, so the first subtraction gives bounds.right. Example: bounds 0..250 and width 100
        // draw tiles at 0 and 100, then r is 50, so the third tile at 200 is clipped to 200..250.
        int r = bounds.right + intrinsicWidth;
        canvas.save();
        while (true) {
            r = r - intrinsicWidth;
            if (r < mDstRect.right) {
                Rect newRect = new Rect(mDstRect);
                newRect.right = r;
                canvas.clipRect(newRect);
                canvas.drawBitmap(bitmap, null, mDstRect, paint);
                break;
            }
            if (r == mDstRect.right) {
                canvas.drawBitmap(bitmap, null, mDstRect, paint);
                break;
            }
            canvas.drawBitmap(bitmap, null, mDstRect, paint);
            canvas.translate(intrinsicWidth, 0);
        }
        canvas.restore();
    }
}
