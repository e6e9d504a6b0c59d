/*
 * FrameLayout banner that stacks a full-width image and a small close target in its top-right
 * corner, both built in code by init(). Tapping the close target hides the whole banner with GONE
 * and then notifies the optional OnBannerCloseListener, passing this view. The picture itself is
 * supplied later through setCourseImageResource.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 航海引导条，出现在顶部，用于显示航海信息。
 */
public class CourseLeadBarView extends FrameLayout {
    /** 航海图片 */
    private ImageView mCourseImageView;
    /** 关闭引导条监听 */
    OnBannerCloseListener onBannerCloseListener;

    public CourseLeadBarView(Context context) {
        super(context);
        init();
    }

    public CourseLeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseLeadBarView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Initialize the control. This code is in a separate method so that it can be called from all
     * constructors.
     */
    private void init() {
        /* 1.航海图片 */
        ImageView image = new ImageView(getContext());
        // FIT_XY stretches the picture to fill the view's bounds without keeping its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mCourseImageView = image;

        /* 2.删除图标 */
        TextView close = new TextView(getContext());
        // The close target is a square course_close_icon_size pixels wide; the TextView gets no
        // text or background here, so it serves as a tap area over the image corner.
        int closeButtonWidth = getResources().getDimensionPixelSize(R.dimen.course_close_icon_size);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeButtonWidth, closeButtonWidth);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        // The same margin is used for top and right, so the target sits evenly inset from the
        // corner.
        int delete_margin = getResources().getDimensionPixelSize(R.dimen.course_close_icon_margin);
        lp.topMargin = delete_margin;
        lp.rightMargin = delete_margin;

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE also frees the banner's layout space; the listener runs afterwards and may
                // be unset.
                setVisibility(View.GONE);
                if (null != onBannerCloseListener)
                    onBannerCloseListener.onBannerClose(CourseLeadBarView.this);
            }
        });
        // Added after the image, so it is drawn on top and receives touches in that corner first.
        addView(close, lp);
    }

    /**
     * 设置航海图片
     * 
     * @param resources
     */
    public void setCourseImageResource(int resources) {
        mCourseImageView.setImageResource(resources);
    }

    public OnBannerCloseListener getOnBannerCloseListener() {
        return onBannerCloseListener;
    }

    public void setOnBannerCloseListener(OnBannerCloseListener onBannerCloseListener) {
        this.onBannerCloseListener = onBannerCloseListener;
    }

    /**
     * 定义航海关闭监听
     */
    public interface OnBannerCloseListener {
        /**
         * 航海关闭后执行
         * 
         * @param view 航海引导条
         */
        public void onBannerClose(View view);
    }
}
