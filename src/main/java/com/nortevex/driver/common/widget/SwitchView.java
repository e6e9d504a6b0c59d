/*
 * A two-state switch drawn as a pill with a round knob. A lift of the finger asks the listener for
 * the opposite state. The built-in listener applies that state with toggleSwitch; a listener set
 * by the caller decides instead and must call toggleSwitch or setOpened itself for the switch to
 * change.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to turn it on or off; without a listener of its own
 * it simply turns over.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE3E3E3;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean opened;

    /**
     * Default listener; setOnStateChangedListener ignores null, so onTouchEvent always has a
     * listener.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            toggleSwitch(true);
        }

        @Override
        public void toggleToOff(SwitchView view) {
            toggleSwitch(false);
        }
    };

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean open) {
        setOpened(open);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // When disabled, the touch is not consumed and the state stays as it is.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
            performClick();
        }
        // Claims the down event too, since only a view that consumes it receives the later lift.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        // setColor resets alpha, so the half alpha of a disabled switch applies to the track only;
        // the knob's setColor brings alpha back to full.
        paint.setAlpha(isEnabled() ? 255 : 128);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(COLOR_KNOB);
        // Example: a 100 by 40 view gives radius 20, a knob centre at x 20 when off and 80 when
        // on, and a knob radius of 17.
        float knobX = opened ? width - radius : radius;
        canvas.drawCircle(knobX, radius, radius * 0.85f, paint);
    }
}
