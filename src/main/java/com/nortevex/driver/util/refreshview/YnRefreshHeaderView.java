/*
 * Pull-to-refresh header that shows a GIF animation while data loads. Construction inflates a
 * layout, keeps the GIF view and the layout that wraps it, and stops the GIF so it starts out
 * still. During a drag, onDraging moves the GIF with top padding that shrinks as the drag nears
 * completion. startLoadingAnim plays the GIF, and stopLoadingAnim halts it and rewinds it. The
 * total height is a fixed 100dp, converted to pixels once and then cached.
 */
package com.nortevex.driver.util.refreshview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class YnRefreshHeaderView extends YnRefreshAnimView {

    private GifImageView gifImageView;
    private LinearLayout gifWrapLl;
    /**
     * -1 marks the height as not yet computed; getTotalHeight fills it on its first call.
     */
    private int height = -1;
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
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_view_area, null);
        gifImageView = (GifImageView) view.findViewById(R.id.gif_img);
        gifWrapLl = (LinearLayout) view.findViewById(R.id.gif_wrap_ll);
        // The layout's image is cast to GifDrawable and stopped, so the header shows a still frame
        // until loading begins.
        GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.stop();
        addView(view);
    }

    /**
     * 返回总高度
     */
    @Override
    public int getTotalHeight() {

        if (height == -1) {
            height = UIUtil.dip2px(100);
        }
        return height;
    }

    /**
     * 进入正在刷新状态
     */
    @Override
    public void startLoadingAnim() {

        startGifAnim();
    }

    /**
     * 重置
     */
    @Override
    public void stopLoadingAnim() {

        stopGifAnim();

    }

    private void startGifAnim() {
        if (gifImageView != null) {
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
            // Only start the GIF when it is idle, so repeated calls do not restart a GIF that is
            // already running.
            if (!gifDrawable.isPlaying()) {
                gifDrawable.start();
            }
        }
    }

    private void stopGifAnim() {
        if (gifImageView != null) {
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
            if (gifDrawable.isPlaying()) {
                gifDrawable.stop();
                // Rewinding to frame 0 makes the next start play from the beginning rather than
                // from where it stopped.
                gifDrawable.seekTo(0);
            }
        }
    }

    @Override
    public void onDragingStatusChanged(int status) {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onDraging(float fraction) {

        try {
            // The padding is the total height times the part of the drag still left: with a total
            // of 300px and a fraction of 0.25, the padding is 225px, and a fraction of 1 gives 0.
            Float paddingTop = (getTotalHeight() * (1 - fraction));
            gifWrapLl.setPadding(0, paddingTop.intValue(), 0, 0);
        } catch (Exception e) {
        }

    }
}
