/*
 * Bitmap drawable that repeats its bitmap horizontally along the bottom edge of its bounds. The
 * last tile is clipped at the right edge.
 */
package com.nortevex.driver.common.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

public class BottomRepeatBitmapDrawable extends BitmapDrawable {

    private static final int GRAVITY = Gravity.BOTTOM | Gravity.LEFT;

    private final Rect mDstRect = new Rect();

    public BottomRepeatBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();

        if (bitmap == null) {
            return;
        }

        Rect bounds = getBounds();
        int intrinsicWidth = getIntrinsicWidth();

        // Places one intrinsic-sized tile at the bottom-left of the bounds.
        Gravity.apply(GRAVITY, intrinsicWidth, getIntrinsicHeight(), bounds, mDstRect);

        Paint paint = getPaint();
        // The first pass subtracts intrinsicWidth, so width starts at bounds.right. It then
        // shrinks by one tile per pass while the canvas moves right by one tile.
        int width = bounds.right + intrinsicWidth;

        canvas.save();

        for (;;) {
            width -= intrinsicWidth;

            // A tile that would pass the right edge is clipped to width. Example with bounds
            // 0..250 and a 100-wide tile: width is 250, then 150, then 50, so the third tile is
            // cut at 50, which is 250 on screen.
            if (width < mDstRect.right) {
                Rect rect = new Rect(mDstRect);
                rect.right = width;
                canvas.clipRect(rect);
                canvas.drawBitmap(bitmap, null, mDstRect, paint);

                break;
            }

            // The tiles fit exactly, for example 300 wide with 100-wide tiles, so the last tile is
            // drawn whole.
            if (width == mDstRect.right) {
                canvas.drawBitmap(bitmap, null, mDstRect, paint);

                break;
            }

            canvas.drawBitmap(bitmap, null, mDstRect, paint);

            canvas.translate(intrinsicWidth, 0);
        }

        canvas.restore();
    }

}
