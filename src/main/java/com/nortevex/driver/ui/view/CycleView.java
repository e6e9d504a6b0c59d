/*
 * Draws an animated ring chart split between two integer parts, sweeping from the top
 * counterclockwise as percent grows from 0 to 1. startAnimPlay drives percent with a value
 * animator and requests a redraw on each step. onDraw reads percent with firstPart and secondPart
 * to choose paints and sweep angles. The setters do not redraw, so the parts should be set before
 * the animation starts.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.nortevex.driver.R;

public class CycleView extends View {

    private Paint firstPaint;

    private Paint secondPaint;
    
    private Paint disablePaint;

    private int firstPart;

    private int secondPart;

    private int animDuration = 1000;

    /**
     * Animation progress from 0 to 1; it stays 0 until startAnimPlay runs, so every arc has a zero
     * sweep before then.
     */
    float percent;

    public CycleView(Context context) {
        super(context);
        init();
    }

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        firstPaint = new Paint();
        firstPaint.setColor(getResources().getColor(R.color.cyclexml1color));
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setAntiAlias(true);
        
        secondPaint = new Paint();
        secondPaint.setColor(getResources().getColor(R.color.cyclexml2color));
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setAntiAlias(true);
        
        disablePaint = new Paint();
        disablePaint.setColor(getResources().getColor(R.color.disable_text));
        disablePaint.setStyle(Paint.Style.STROKE);
        disablePaint.setAntiAlias(true);
    }
    
    public void startAnimPlay() {
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
        va.setDuration(animDuration);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        va.start();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The ring fits the smaller side: border is half of it, the radius three quarters of
        // border and the stroke half of border. Example: a 200x100 view gives border 50, radius 37
        // and stroke 25, so the ring reaches about 49.5 from the centre.
        int border = Math.min(width, height) / 2;
        int radius = border * 3 / 4;

        RectF rect = new RectF(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);

        firstPaint.setStrokeWidth(border / 2);
        secondPaint.setStrokeWidth(border / 2);
        disablePaint.setStrokeWidth(border / 2);

        float value = 0.05f;

        // Starting at 270 degrees (the top) with a negative sweep draws counterclockwise. When
        // both parts are zero, or only one is nonzero, a single arc is drawn in the disabled
        // colour or in that part's colour.
        if (firstPart == 0 && secondPart == 0) {
            canvas.drawArc(rect, 270, -360 * percent, false, disablePaint);
        } else if(firstPart == 0) {
            canvas.drawArc(rect, 270, -360 * percent, false, secondPaint);
        } else if(secondPart == 0) {
            canvas.drawArc(rect, 270, -360 * percent, false, firstPaint);
        } else {
            // f is the second part's share of the absolute total, clamped to 0.05..0.95 so neither
            // slice vanishes or fills the whole ring. Example: first 3 and second 1 give f 0.25.
            float f = Math.abs(secondPart) * 1.0f / (Math.abs(firstPart) + Math.abs(secondPart));

            if (Math.abs(secondPart) > 0 && f < value) {
                value = 0.05f;
            } else if(Math.abs(firstPart) > 0 && f > 1.0f - value){
                value = 1.0f - 0.05f;
            } else {
                value = f;
            }
            
            // The second arc grows with percent as a base, and the first arc is drawn over it only
            // once percent passes value, lagging by value. At percent 1 the first covers 1 - value
            // of the ring, so with f 0.25 it takes 270 degrees and leaves 90 in the second colour.
            float redPercent = percent <= value ? 0 : (percent - value);

            // Here both parts are nonzero, and a negative part is drawn with the disabled paint
            // instead of its own colour.
            if (secondPart > 0) {
                canvas.drawArc(rect, 270, -360 * percent, false, secondPaint);
            } else {
                canvas.drawArc(rect, 270, -360 * percent, false, disablePaint);
            }

            if (firstPart > 0) {
                canvas.drawArc(rect, 270, -360 * redPercent, false, firstPaint);
            } else {
                disablePaint.setStrokeWidth(border / 2);
                canvas.drawArc(rect, 270, -360 * redPercent, false, disablePaint);
            }
        }
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }
    
    public int getFirstPart() {
        return firstPart;
    }

    public void setFirstPart(int firstPart) {
        this.firstPart = firstPart;
    }

    public int getSecondPart() {
        return secondPart;
    }

    public void setSecondPart(int secondPart) {
        this.secondPart = secondPart;
    }
    
}
