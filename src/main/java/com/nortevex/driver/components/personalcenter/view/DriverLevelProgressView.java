/*
 * Draws a horizontal level bar: a grey background line, a filled progress line, a start point,
 * evenly spaced middle points for the inner levels, and an end point, all centred on middleY.
 * setLevelArray and setProgress store their values and invalidate, and onMeasure caches widthSize
 * and middleY, which every draw step and getCursorPos read. getProgressValue maps progress onto
 * the bar piecewise-linearly, giving each level interval the same width whatever its value span.
 * One Paint is shared, so each step sets its colour before drawing.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

/**
 * 司机等级
 */
public class DriverLevelProgressView extends View {
    private Paint mPaint;

    /**
     * Also sets the view height: onMeasure uses twice this radius.
     */
    private float pointRadius;    // 等级标记大小
    /**
     * Used as the stroke width of the line and as the gap between points when measuring.
     */
    private float barWidth;    // 等级进度条高度

    private float middleY;   // y中线
    private int heightSize, widthSize;

    private int colorRes;   // 前景色
    private int bgColorRes;  // 背景色

    /**
     * Thresholds are expected in ascending order; the interval search in getProgressValue depends
     * on it.
     */
    private int[] mLevel;    // 司机等级值
    private int progress;  // 进度

    public DriverLevelProgressView(Context context) {
        this(context, null);
    }

    public DriverLevelProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverLevelProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setProgress(int newProgress) {
        progress = newProgress;
        invalidate();
    }

    private void initView(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        // Without attributes, colours default to orange01 and gray18, and the bar width and point
        // radius both default to 10dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DriverLevelProgressView);
        if (array != null) {
            colorRes = array.getResourceId(R.styleable.DriverLevelProgressView_foreground_color, R.color.orange01);
            bgColorRes = array.getResourceId(R.styleable.DriverLevelProgressView_bg_color, R.color.gray18);

            barWidth = array.getDimensionPixelSize(R.styleable.DriverLevelProgressView_bar_width, UIUtil.dip2px(10));
            pointRadius = array.getDimensionPixelSize(R.styleable.DriverLevelProgressView_point_radius, UIUtil.dip2px(10));
            // 字号
            float textSize = array.getDimensionPixelSize(R.styleable.DriverLevelProgressView_text_size, getResources().getDimensionPixelSize(R.dimen.text_level));

            mPaint.setColor(getResources().getColor(colorRes));
            mPaint.setStyle(Paint.Style.FILL);
            // Stroke width equals barWidth, so the drawn line is as thick as that attribute.
            mPaint.setStrokeWidth(barWidth);
            mPaint.setTextSize(textSize);
            mPaint.setAntiAlias(true);
            array.recycle();
        }
    }

    public void setLevelArray(int[] array) {
        mLevel = array;
        invalidate();
    }

    /**
     * 视图大小
     * 宽度 = 圆点 * 2 * 圆点个数 + barWidth * 分隔个数
     * 高度 =  2倍圆点高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fewer than three levels still gives two points. With 4 levels, radius 10 and bar 10, the
        // width is 4*20 + 10*3 = 110 and the height is 20.
        int pointCount = mLevel == null || mLevel.length <= 2 ? 2 : mLevel.length;  // 至少2个点
        int widthSize = (int) (pointCount * pointRadius * 2 + barWidth * (pointCount - 1));
        int heightSize = (int) pointRadius * 2;

        this.widthSize = getSize(widthSize, widthMeasureSpec);
        this.heightSize = getSize(heightSize, heightMeasureSpec);
        // Integer division on the height, so an odd height puts the line half a pixel above
        // centre.
        middleY = this.heightSize / 2;
        setMeasuredDimension(this.widthSize, this.heightSize);
    }

    /**
     * UNSPECIFIED uses the computed size, AT_MOST caps it at the spec size, and EXACTLY takes the
     * spec size.
     */
    private int getSize(int defaultSize, int measureSpec) {
        int result = 0;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specModel) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the background line goes first so the progress line and the points are
        // painted over it.
        drawBg(canvas);
        drawStart(canvas);
        drawMiddle(canvas);
        drawEnd(canvas);
    }


    private void drawBg(Canvas canvas) {
        float start = pointRadius;
        // The line spans from the first point centre to the last, not the full view width.
        float end = widthSize - pointRadius;
        mPaint.setColor(getResources().getColor(bgColorRes));
        drawBar(canvas, start, end);
    }

    private void drawEnd(Canvas canvas) {
        float value = widthSize - pointRadius;
        if (mLevel != null) {
            // The end point lights only once progress reaches the last threshold. With no levels
            // it keeps the foreground colour that drawMiddle left on the paint.
            if (progress >= mLevel[mLevel.length - 1]) {
                mPaint.setColor(getResources().getColor(colorRes));
            } else {
                mPaint.setColor(getResources().getColor(bgColorRes));
            }
        }
        drawPoint(canvas, value);
    }

    private void drawMiddle(Canvas canvas) {
        float start = pointRadius; // 起点结束 圆心
        float end = widthSize - pointRadius;  // 终点重点圆心
        float progressValue = getProgressValue(start, end);

        // The round cap stays on the shared paint, so later drawBg calls also get round line ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);   // 画出来圆角

        mPaint.setColor(getResources().getColor(colorRes));
        // Skips the progress line while it is no longer than one radius, since the start point
        // already covers that stretch.
        if (progressValue - start > pointRadius) {  // 避免画横线
            drawBar(canvas, start, progressValue);
        }

        if (mLevel != null && mLevel.length > 2) {     // 只有大于2才画中间点
            int middle = mLevel.length - 2;
            // This local spacing shadows the field. With start 10, end 100 and 4 levels there are
            // 2 middle points 30 apart, at x 40 and 70.
            float barWidth = (end - start) / (middle + 1);
            float currentX = start + barWidth;
            for (int i = 0; i < middle; i++) {
                // Middle point i+1 is lit once progress reaches its own threshold.
                mPaint.setColor(mLevel[i + 1] <= progress ? getResources().getColor(colorRes) : getResources().getColor(bgColorRes));
                drawPoint(canvas, currentX);
                currentX += barWidth;
            }
        }
    }

    private float getProgressValue(float start, float end) {
        if (mLevel == null || mLevel.length < 2) {
            return start;
        }

        if (progress >= mLevel[mLevel.length - 1]) {
            return end;
        }

        // Below the first level the bar stays at the start.
        if (progress < mLevel[0]) {
            return start;
        }

        // Finds the first threshold above progress. Earlier returns guarantee mLevel[0] <=
        // progress < last, so index is at least 1.
        int index = 0;
        for (int i = 0; i < mLevel.length; i++) {
            if (progress < mLevel[i]) {
                index = i;
                break;
            }
        }
        // Example: levels {0,100,300,600}, start 10, end 100 and progress 200 give index 2,
        // leftValue 100, step 30, temp 200 and extra 15, so x = 10 + 30 + 15 = 55.
        int leftValue = progress - mLevel[index - 1];
        float step = (end - start) / (mLevel.length - 1);   // 每个区间宽度
        int temp = mLevel[index] - mLevel[index - 1];
        // Equal adjacent thresholds would divide by zero, so the offset is 0 in that case.
        float extra = temp > 0 ? (leftValue * step / temp) : 0;     // 小于区间便宜
        float progressValue = start + (index - 1) * step + extra;   // 坐标
        return progressValue;
    }


    private void drawBar(Canvas canvas, float start, float end) {
        canvas.drawLine(start, middleY, end, middleY, mPaint);
    }

    private void drawStart(Canvas canvas) {
        float value = pointRadius;
        mPaint.setColor(getResources().getColor(colorRes));
        drawPoint(canvas, value);
    }


    private void drawPoint(Canvas canvas, float value) {
        canvas.drawCircle(value, middleY, pointRadius, mPaint);
    }


    /**
     * Relies on widthSize from the last measure pass; before any measure it is 0.
     */
    public int getCursorPos() {
        float start = pointRadius; // 起点结束 圆心
        float end = widthSize - pointRadius;  // 终点重点圆心
        return (int) getProgressValue(start, end);
    }

}
