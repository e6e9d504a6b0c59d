/*
 * Shows a driver's level bar with a numeric cursor label above it and a row of level captions
 * below. setLevels passes the level thresholds to the child DriverLevelProgressView and builds one
 * caption per level. setProgress animates that bar from zero to the clamped value, and on the
 * final frame it moves the cursor to the bar's x position and reveals it. The cursor position
 * comes from the progress view's thresholds and measured width. If levels were never set, the
 * cursor stays at the bar's start point.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.DriverLevelBean;

import java.util.List;

/**
 * 司机等级显示
 */
public class DriverLevelInfoView extends FrameLayout {

    DriverLevelProgressView driverLevelProgressView;

    TextView cursorView;   // 当前进度
    private LinearLayout levelRange;  // 等级范围

    /**
     * Clamped target value shared between setProgress and its animation listener; a new
     * setProgress call overwrites it while an earlier animator may still be running.
     */
    int tmpValue;

    public DriverLevelInfoView(@NonNull Context context) {
        this(context, null);
    }

    public DriverLevelInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverLevelInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.driver_level_info, this);
        driverLevelProgressView = (DriverLevelProgressView) view.findViewById(R.id.driver_level_progress);
        cursorView = (TextView) view.findViewById(R.id.text_cursor_grade);
        levelRange = (LinearLayout) view.findViewById(R.id.layout_levels);
    }

    public void setProgress(int value) {
        // The cursor stays hidden until the animation ends, and its text is the raw value, so 950
        // shows "950" while the bar stops at 800.
        cursorView.setVisibility(INVISIBLE);
        cursorView.setText(String.valueOf(value));   // 数字变化
        tmpValue = value;
        // Negative input becomes 1, not 0, and anything above 800 is capped at 800, so the
        // animator range is at most 0..800.
        if (tmpValue < 0) {
            tmpValue = 1;
        } else if (tmpValue > 800) {
            tmpValue = 800;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, tmpValue);  // 进度变化
        valueAnimator.setDuration(800);
        valueAnimator.setStartDelay(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the frame that reaches the target places and reveals the cursor; earlier
                // frames just advance the bar.
                if ((int) animation.getAnimatedValue() >= tmpValue) {
                    moveCursorView(driverLevelProgressView.getCursorPos());
                    cursorView.setVisibility(VISIBLE);
                    driverLevelProgressView.setProgress(tmpValue);
                } else {
                    driverLevelProgressView.setProgress((int) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * 重新定位指示器
     */
    final void moveCursorView(int showAtX) {
        // Centres the label on the given x: bar x, plus the progress view's left margin, minus
        // half the label width. For example, x 100, margin 20 and width 40 give a left margin of
        // 100. Both views must carry LinearLayout.LayoutParams or the casts throw.
        float left = showAtX + ((LinearLayout.LayoutParams) driverLevelProgressView.getLayoutParams()).leftMargin - cursorView.getWidth() / 2;
        ((LinearLayout.LayoutParams) cursorView.getLayoutParams()).setMargins((int) left, 0, 0, 0);
        cursorView.requestLayout();
    }

    public void setLevels(List<DriverLevelBean> levels) {
        // Receives null when fewer than two levels are given, and the progress view then falls
        // back to drawing only its two end points.
        driverLevelProgressView.setLevelArray(getLevelValueArray(levels));   // 设置等级范围
        addDriverLevels(levels);   // 显示等级描述
    }

    /**
     * Copies the level values in list order; a null list or one with under two entries yields
     * null.
     */
    private int[] getLevelValueArray(List<DriverLevelBean> levels) {
        if (levels == null || levels.size() < 2) {
            return null;
        }
        int[] array = new int[levels.size()];
        for (int i = 0, size = array.length; i < size; i++) {
            array[i] = levels.get(i).getValue();
        }
        return array;
    }

    private void addDriverLevels(List<DriverLevelBean> levels) {
        // Clears old captions first so repeated setLevels calls don't stack duplicates.
        levelRange.removeAllViews();
        for (DriverLevelBean bean : levels) {
            levelRange.addView(createDriverItemView(bean));
        }
    }

    /**
     * create level string view
     */
    private View createDriverItemView(DriverLevelBean bean) {
        // Inflated against levelRange for its layout params but not attached, because
        // addDriverLevels adds the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_driver_level, levelRange, false);
        TextView textView = (TextView) view.findViewById(R.id.text_grade);
        // Caption puts the value on the first line and the description on the second, for example
        // "300\nGold".
        textView.setText(String.format("%d\n%s", bean.getValue(), bean.getDesc()));
        return textView;
    }
}
