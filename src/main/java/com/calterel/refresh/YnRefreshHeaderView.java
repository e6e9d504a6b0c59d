/*
 * Refresh header that inflates a layout holding a GIF, keeps the GIF stopped at first, and plays
 * it only between startLoadingAnim and stopLoadingAnim. getTotalHeight fixes the header at 100dp,
 * converted once and then cached. onDraging maps the drag fraction to the top padding of the GIF
 * wrapper, so fraction 0 gives full-height padding and fraction 1 gives none, revealing the GIF as
 * the drag grows. Stopping rewinds to the first frame, so each load replays from the start.
 */
package com.calterel.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class YnRefreshHeaderView extends YnRefreshAnimView {
    /**
     * -1 means not yet computed; getTotalHeight fills it on first use.
     */
    private int height = -1;
    private GifImageView gifImageView;
    private LinearLayout gifWrapLl;
    private Context context;

    public YnRefreshHeaderView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public YnRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public YnRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.widget_refresh_view_header, null);
        gifImageView = (GifImageView) headerView.findViewById(R.id.gif_img);
        gifWrapLl = (LinearLayout) headerView.findViewById(R.id.gif_wrap_ll);
        // Requires gif_img in the layout to hold a GifDrawable; it is stopped so it does not play
        // before loading starts.
        GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.stop();
        addView(headerView);
    }

    @Override
    public int getTotalHeight() {
        if (height == -1)
            height = Utils.dip2px(context, 100f);
        return height;
    }

    @Override
    public void startLoadingAnim() {
        startGifAnim();
    }

    @Override
    public void stopLoadingAnim() {
        stopGifAnim();
    }

    private void startGifAnim() {
        if (gifImageView != null) {
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
                if (!gifDrawable.isPlaying())
                    gifDrawable.start();
        }
    }

    private void stopGifAnim() {
        if (gifImageView != null) {
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
                if (gifDrawable.isPlaying()) {
                    gifDrawable.stop();
                    // Rewinds so the next start begins at the first frame.
                    gifDrawable.seekTo(0);
                }
        }
    }

    @Override
    @TargetApi(11)
    public void onDraging(final float fraction) {
        try {
            // Example: 100dp at density 3 is 300 px, and fraction 0.25 gives a top padding of 225
            // px.
            int height =  Float.valueOf(getTotalHeight() * (1 - fraction)).intValue();
            gifWrapLl.setPadding(0, height, 0, 0);
        }catch (Exception e) {
        }
    }

    @Override
    public void onDragingStatusChanged(final int status) {
    }


}
