// Stand-in for the face-liveness SDK's CircleTimeView: a ring showing the time left for a motion,
// coloured by the light step (1 dark, 2 dim, 3 bright) that LivenessActivity reads from the sensor.
package com.welvarex.liveness.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleTimeView extends View {

    private static final int[] STEP_COLORS = {Color.GRAY, Color.RED, Color.YELLOW, Color.GREEN};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float remaining = 1f;
    private int step;
    private float lux;

    public CircleTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    public void setLux(float lux) {
        this.lux = lux;
    }

    /** the part of the time still left, from 1 to 0 */
    void setRemaining(float remaining) {
        this.remaining = remaining;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(STEP_COLORS[step >= 0 && step < STEP_COLORS.length ? step : 0]);
        canvas.drawArc(bounds, -90f, 360f * remaining, false, paint);
    }
}
