/*
 * Shows an image that pinching scales between 1x and 4x and that one finger pans once it is scaled
 * up. The scale listener and the touch handler share the scale field: the listener changes it and
 * applies it as the view's scale, and the touch handler reads it to decide whether a drag moves
 * the view. Panning shifts the view's translation by the finger's movement in screen coordinates.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture that two fingers zoom (1x to 4x) and one finger moves while zoomed.
 */
public class ZoomableView extends SimpleDraweeView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;

    private float scale = 1f;

    private float lastX;

    private float lastY;

    public ZoomableView(Context context) {
        this(context, null);
    }

    public ZoomableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies in the pinch's factor and clamps it, e.g. at 3.5x a factor of 1.5
                // gives 5.25, which is stored as 4.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // Back at 1x any pan is dropped, so the image returns to its laid-out place.
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    /**
     * Loads the picture at the address.
     */
    public void setImageUri(String url, Object callerContext) {
        setImageURI(url == null ? null : Uri.parse(url), callerContext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves while panning,
                // which would shift view-relative coordinates under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one pointer pans, so a pinch doesn't also drag; the last position is still
                // updated on every move, so the next pan starts from where the finger is.
                if (scale > 1f && event.getPointerCount() == 1) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }
}
