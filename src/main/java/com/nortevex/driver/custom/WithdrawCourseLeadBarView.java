/*
 * A banner strip built in code: a full-width image with a circular close button near its right
 * edge. Tapping the banner opens CourseOfWithdrawActivity. Tapping the close button sets the
 * banner to GONE and tells the optional listener. Every constructor runs the same init.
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
import com.nortevex.driver.ui.CourseOfWithdrawActivity;
import com.nortevex.driver.util.AppUtil;

/**
 * 提现攻略导读条
 * 
 */
public class WithdrawCourseLeadBarView extends FrameLayout {

    /**
     * May be null; in that case closing only hides the banner.
     */
    private OnBannerCloseListener onBannerCloseListener;

    public WithdrawCourseLeadBarView(Context context) {
        super(context);
        init();
    }

    public WithdrawCourseLeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WithdrawCourseLeadBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Adding the image first makes the later close button draw on top of it, since a FrameLayout
     * draws children in order.
     */
    private void init() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.img_lead_bar_withdraw_course);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        super.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 右侧的关闭按钮
        TextView tv = new TextView(getContext());
        tv.setBackgroundResource(R.drawable.close_with_circle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // Keeps the button dip_5 from the right edge, centred vertically.
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dip_5);
        // Setting a listener makes the close view clickable, so its taps are consumed there and
        // never open the course screen.
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // GONE also frees the banner's layout space, not only its pixels.
                setVisibility(View.GONE);
                if (onBannerCloseListener != null) {
                    onBannerCloseListener.onBannerClose(WithdrawCourseLeadBarView.this);
                }
            }
        });
        super.addView(tv, lp);

        // The image has no listener of its own, so taps on it reach this container listener. A
        // later setOnClickListener call from outside replaces this navigation.
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.startActivity(v.getContext(), CourseOfWithdrawActivity.class);
            }
        });
    }

    public OnBannerCloseListener getOnBannerCloseListener() {
        return onBannerCloseListener;
    }

    public void setOnBannerCloseListener(OnBannerCloseListener onBannerCloseListener) {
        this.onBannerCloseListener = onBannerCloseListener;
    }

    /**
     * Receives the banner view, which is already hidden when the call comes.
     */
    public interface OnBannerCloseListener {
        void onBannerClose(View bannerView);
    }
}
