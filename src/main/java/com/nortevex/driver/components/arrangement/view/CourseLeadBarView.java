/*
 * Shows a banner that cycles through a queue of image resources, one at a time, with a small close
 * button in its top-right corner. Callers queue resources with addImageResource and then call
 * setImageRes, which shows the head of the queue or hides the view if the queue is empty. Tapping
 * the image reports the resource on screen through itemClick. Tapping close drops the head,
 * reports it through onBannerClose, and then shows the next resource or hides the view.
 */
package com.nortevex.driver.components.arrangement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseLeadBarView extends FrameLayout {

    private ImageView mCourseImageView;

    /**
     * Queue of pending resources; index 0 is the one on screen. Resources added after setImageRes
     * stay unseen until setCurrentRes runs again.
     */
    List<Integer> restList = new ArrayList<>();

    OnBannerCloseListener onBannerCloseListener;

    /**
     * Resource on screen; it is only updated by setCurrentRes, so during a close it still holds
     * the resource being closed.
     */
    int currentRes;

    public CourseLeadBarView(Context context) {
        super(context);
        init();
    }

    public CourseLeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseLeadBarView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init();
    }

    @SuppressWarnings("ResourceType")
    private void init() {

        ImageView courseImage = new ImageView(getContext());
        courseImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 10dp margin on every side, converted to pixels, insets the image inside the banner.
        int margin = UIUtil.dip2px(10.0f);
        LayoutParams temp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        temp.setMargins(margin, margin, margin, margin);
        this.addView(courseImage, temp);
        mCourseImageView = courseImage;

        mCourseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing once the queue is empty, so no stale resource is reported.
                if (onBannerCloseListener != null && !restList.isEmpty()) {
                    onBannerCloseListener.itemClick(currentRes);
                }
            }
        });

        TextView mCloseButton = new TextView(getContext());
        // The same dimension gives both width and height, so the close button is square.
        int size = getResources().getDimensionPixelSize(R.dimen.clock_close_btn_width_height);
        LayoutParams temp2 = new LayoutParams(size, size);
        temp2.gravity = Gravity.TOP | Gravity.RIGHT;

        int rightAndTopMargin = getResources().getDimensionPixelSize(R.dimen.clock_close_btn_margin);
        temp2.topMargin = temp2.rightMargin = rightAndTopMargin;
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The head is removed before the listener runs, but currentRes is not yet updated,
                // so onBannerClose gets the resource just closed, not the next one.
                if (restList.size() > 0) {
                    restList.remove(0);
                }
                if (onBannerCloseListener != null) {
                    onBannerCloseListener.onBannerClose(currentRes);
                    if (restList.size() > 0) {
                        setCurrentRes();
                    } else {
                        setVisibility(View.GONE);
                    }
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
        addView(mCloseButton, temp2);
    }

    /**
     * Returns without change on an empty queue, so the last image stays in place.
     */
    final void setCurrentRes() {
        if (restList.isEmpty()) {
            return;
        }
        currentRes = restList.get(0);
        mCourseImageView.setImageResource(currentRes);
    }

    public void addImageResource(int res) {
        restList.add(res);
    }

    /**
     * Returns false and hides the banner when nothing is queued, so callers can tell whether it is
     * showing.
     */
    public boolean setImageRes() {
        if (restList.isEmpty()) {
            setVisibility(View.GONE);
            return false;
        }
        setCurrentRes();
        return true;
    }

    public void setOnBannerCloseListener(OnBannerCloseListener l) {
        onBannerCloseListener = l;
    }

    public interface OnBannerCloseListener {

        void onBannerClose(int imageRes);

        void itemClick(int imageRes);
    }
}
