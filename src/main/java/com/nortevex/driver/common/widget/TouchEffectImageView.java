/*
 * Dims the image while it is pressed: the drawable's alpha goes to 100 of 255 on ACTION_DOWN and
 * back to 255 on lift, cancel or when the finger slides outside the view. onTouch returns false,
 * so the view's own touch handling still runs.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchEffectImageView extends AppCompatImageView implements View.OnTouchListener {
    private Context mContext;
    private int alpha;

    public TouchEffectImageView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public TouchEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public TouchEffectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Without an image drawable there is nothing to dim, and the background is left as
                // it is.
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.setAlpha(100);
                }
                break;

            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.reset();
                break;

            case MotionEvent.ACTION_MOVE:
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                // Coordinates are view-local, so leaving the bounds undims at once. Re-entering
                // while still pressed does not dim again.
                if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    this.reset();
                }
                break;
            default:
        }
        return false;
    }

    /**
     * Restores full opacity, and is shared by lift, cancel and slide-out.
     */
    private void reset() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setAlpha(255);
        }
    }

    /**
     * 获取可变色Drawable
     * @return null表示没有可用的(使用颜色滤镜的)drawable
     */
    public Drawable getViewDrawable() {
        // Falls back to the background when no image drawable is set, so it returns null only when
        // both are missing.
        Drawable des = getDrawable();
        return des == null ? getBackground() : des;
    }
}
