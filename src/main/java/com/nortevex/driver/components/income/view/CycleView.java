/*
 * Draws an animated ring split between two integer parts. The setters store the parts,
 * startAnimPlay drives percent from 0 to 1 and redraws on every frame, and onDraw sweeps the arcs
 * counterclockwise from the top by that fraction. The parts must be set before the animation
 * starts, because the setters do not redraw.
 */
package com.nortevex.driver.components.income.view;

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
	 * Animation progress from 0 to 1; until startAnimPlay runs it stays 0, so every arc has zero
	 * sweep and nothing shows.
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
		firstPaint.setColor(getResources().getColor(R.color.disable_color));
		firstPaint.setStyle(Paint.Style.STROKE);
		firstPaint.setAntiAlias(true);

		secondPaint = new Paint();
		secondPaint.setColor(getResources().getColor(R.color.pie_blue));
		secondPaint.setStyle(Paint.Style.STROKE);
		secondPaint.setAntiAlias(true);

		disablePaint = new Paint();
		disablePaint.setColor(getResources().getColor(R.color.d7gray_color));
		disablePaint.setStyle(Paint.Style.STROKE);
		disablePaint.setAntiAlias(true);
	}

	public void startAnimPlay() {
		ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, 1);
		mValueAnimator.setDuration(animDuration);
		mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				percent = (Float) animation.getAnimatedValue();
				postInvalidate();
			}
		});
		mValueAnimator.start();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Integer math: for a 200x160 view, 160/2*3/4 gives radius 60 and a stroke of 80/2 = 40,
		// so the centered stroke spans 40 to 80 from the center and just fills the shorter side.
		int radius = Math.min(width, height) / 2 * 3 / 4;
		RectF rectF = new RectF(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
		int strokeWidth = Math.min(width, height) / 2;
		firstPaint.setStrokeWidth(strokeWidth / 2);
		secondPaint.setStrokeWidth(strokeWidth / 2);
		disablePaint.setStrokeWidth(strokeWidth / 2);
		// A zero part is left out entirely; when both parts are zero, a full ring is drawn in the
		// disabled paint.
		if (firstPart == 0 && secondPart == 0) {
			canvas.drawArc(rectF, 270, -360 * percent, false, disablePaint);
		} else if (firstPart == 0) {
			canvas.drawArc(rectF, 270, -360 * percent, false, secondPaint);
		} else if (secondPart == 0) {
			canvas.drawArc(rectF, 270, -360 * percent, false, firstPaint);
		} else {
			float sweepAngle = 360;
			// mid is the second part's share of the ring, clamped to 0.05..0.95 so that a small
			// nonzero part stays visible.
			float mid = (Math.abs(secondPart) * 1.0F) / (Math.abs(firstPart) + Math.abs(secondPart));
			if (Math.abs(secondPart) > 0 && mid < 0.05f) {
				mid = 0.05f;
			} else if (Math.abs(firstPart) > 0 && mid > 0.95f) {
				mid = 0.95f;
			}
			float startPercent;
			// The second arc is drawn at full length first, and the first arc then covers its
			// leading portion, lagging by mid; for example, parts 3 and 1 give mid 0.25, so at the
			// end 270 degrees show the first paint and the last 90 show the second.
			if (percent <= mid) {
				startPercent = 0;
			} else {
				startPercent = percent - mid;
			}

			// Signs only choose the paint: a negative part still counts through Math.abs in mid
			// but is drawn with disablePaint.
			if (secondPart > 0) {
				canvas.drawArc(rectF, 270, -sweepAngle * percent, false, secondPaint);
			} else {
				canvas.drawArc(rectF, 270, -sweepAngle * percent, false, disablePaint);
			}

			if (firstPart > 0) {
				canvas.drawArc(rectF, 270, -sweepAngle * startPercent, false, firstPaint);
			} else {
				disablePaint.setStrokeWidth(strokeWidth / 2);
				canvas.drawArc(rectF, 270, -sweepAngle * startPercent, false, disablePaint);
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
