/*
 * Full-window overlay that darkens an activity with a mask color, on top of which an IntroFactory
 * draws guide images. A Builder configures a new view and its show posts showInner. showInner
 * attaches the view to the window's decor view unless an intro is already attached or every usage
 * id is flagged, hands the view to the factory, and fades it in after the delay. Each draw
 * repaints an offscreen bitmap (clear, fill with the mask, factory draw) and copies it to the
 * screen. dismiss flags the ids, fades out, detaches the view and reports each id to the listener.
 */
package com.nortevex.driver.util.introview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nortevex.driver.R;

public class IntroView extends RelativeLayout {

    /**
     * Offscreen ARGB_8888 buffer; onDraw creates it together with canvas from the measured size.
     */
    private Bitmap bitmap;

    private Paint eraser;

    private Canvas canvas;

    private Handler handler;

    private boolean isPerformClick;

    /**
     * Stays false until showInner attaches the view, so onDraw paints nothing before then.
     */
    private boolean isReady;

    private int maskColor;

    // 显示intro之前的delay
    private long delayMillis;

    /**
     * Used for both the fade-in and the fade-out calls to AnimationHelper.
     */
    long fadeAnimationDuration;

    private int width;

    private int height;

    IntroListener introListener;

    /**
     * Starts as a no-op factory so no null checks are needed; setIntroFactory ignores null to keep
     * it that way.
     */
    private IntroFactory introFactory = DEFAULT;

    boolean isFadeAnimationEnabled;

    /**
     * Usage ids that are checked before showing, flagged on dismiss and passed to the listener;
     * null or empty counts as already shown, so such an intro never appears.
     */
    String[] introId;

    private static final IntroFactory DEFAULT = new IntroFactory() {

        @Override
        public void setIntroView(IntroView introView) {
            // doNothing
        }

        @Override
        public void draw(Canvas canvas) {
            // doNothing
        }
    };

    public IntroView(Activity activity) {
        super(activity);

        init(activity);
    }

    public IntroView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);

        init(activity);
    }

    public IntroView(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);

        init(activity);
    }

    @TargetApi(21)
    public IntroView(Activity activity, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(activity, attrs, defStyleAttr, defStyleRes);

        init(activity);
    }

    private void init(Activity activity) {
        // 便于查询, 给个固定的ID
        this.setId(R.id.intro);

        // Layouts skip onDraw by default; this turns it on so the mask gets painted.
        this.setWillNotDraw(false);

        // Stays hidden until the delayed fade-in starts.
        this.setVisibility(View.INVISIBLE);

        this.maskColor = IntroConstants.DEFAULT_MASK_COLOR;

        this.delayMillis = IntroConstants.DEFAULT_DELAY_MILLIS;

        this.fadeAnimationDuration = IntroConstants.DEFAULT_FADE_DURATION;

        this.isReady = false;

        this.isFadeAnimationEnabled = true;

        this.isPerformClick = false;

        // Bound to the constructing thread's Looper; show and the delayed fade-in run on that
        // thread.
        this.handler = new Handler();

        this.eraser = new Paint();
        this.eraser.setColor(Color.WHITE);
        this.eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraser.setFlags(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stored for onDraw, which skips drawing while either one is zero.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady || width == 0 || height == 0) {
            return;
        }

        // Created once, on the first ready draw with a nonzero size.
        if (bitmap == null || this.canvas == null) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
        }

        // 清空掉之前绘图的内容
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The clear must come first: drawColor blends a translucent mask over what is already
        // there, so without it each redraw would darken the previous frame further.
        this.canvas.drawColor(maskColor);

        // The factory paints into the masked buffer, so its images sit above the mask.
        introFactory.draw(this.canvas);

        canvas.drawBitmap(bitmap, 0, 0, null);

    }

    /**
     * Returns true only if every id is flagged; e.g. ids {A, B} with only A flagged return false.
     * Null or no ids return true.
     */
    public static boolean isDisplayed(String... introId) {
        if (introId != null && introId.length > 0) {
            for (int i = 0; i < introId.length; i++) {
                if (!DisplayManager.isDisplayed(introId[i])) {
                    return false;
                }
            }
        }

        return true;
    }

    private void setDisplayed() {
        if (introId != null && introId.length > 0) {
            for (int i = 0; i < introId.length; i++) {
                DisplayManager.setDisplayed(introId[i]);
            }
        }
    }

    /**
     * Defers showInner to a later message on the handler's thread, so Builder.show returns before
     * the view is attached.
     */
    final void show() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                showInner();
            }
        });
    }

    final void showInner() {
        // Any view with R.id.intro already in the decor view blocks this one, even when it belongs
        // to a different intro.
        if (isAdded()) {
            return;
        }

        // Uses the same all-ids test as the callers; null or empty ids stop the show here.
        if (isDisplayed(this.introId)) {
            return;
        }

        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this);

        // The factory gets the view only after attachment; SimpleIntroFactory needs it to take
        // clicks and add its button.
        introFactory.setIntroView(this);
        setReady(true);

        // With the default delay of 0, this still runs as a later message.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isFadeAnimationEnabled) {
                    AnimationHelper.animateFadeIn(IntroView.this, fadeAnimationDuration,
                            new AnimationHelper.OnAnimationStartListener() {
                                @Override
                                public void onAnimationStart() {
                                    setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    setVisibility(View.VISIBLE);
                }
            }
        }, delayMillis);

    }

    /**
     * Does nothing unless some R.id.intro view is attached; the flags are set before the fade-out
     * starts, not in its end callback.
     */
    void dismiss() {
        if (isAdded()) {
            setDisplayed();
            AnimationHelper.animateFadeOut(this, fadeAnimationDuration, new AnimationHelper.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    setVisibility(View.GONE);
                    removeMaterialView();

                    // Reports once per usage id, after the view has been removed.
                    if (introListener != null && introId != null && introId.length > 0) {
                        for (int i = 0; i < introId.length; i++) {
                            introListener.onUserClicked(introId[i]);
                        }
                    }
                }
            });
        }
    }

    final void removeMaterialView() {
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
    }

    // 判断是否有R.id.intro View 在DecorView...
    private boolean isAdded() {
        // Searches the whole decor view tree by id, so it also finds another IntroView instance.
        return ((Activity) getContext()).getWindow().getDecorView().findViewById(R.id.intro) != null;
    }

    final void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    /**
     * Builder.setDelayMillis forwards its int here, where it is widened to long.
     */
    final void setDelay(int milliseconds) {
        this.delayMillis = milliseconds;
    }

    final void enableFadeAnimation(boolean enableFadeAnimation) {
        this.isFadeAnimationEnabled = enableFadeAnimation;
    }

    private void setReady(boolean isReady) {
        this.isReady = isReady;
    }

    final void setUsageId(String... introId) {
        this.introId = introId;
    }

    final void setListener(IntroListener listener) {
        this.introListener = listener;
    }

    final void setPerformClick(boolean isPerformClick) {
        this.isPerformClick = isPerformClick;
    }

    public void setIntroFactory(IntroFactory introFactory) {
        if (introFactory != null) {
            this.introFactory = introFactory;
        }
    }

    /**
     * Each Builder wraps one new IntroView: configure it, then call show.
     */
    public static class Builder {

        private IntroView introView;

        public Builder(Activity activity) {
            introView = new IntroView(activity);
        }

        /**
         * 设置Intro的颜色
         * 
         * @param color 默认是 0x99000000
         */
        public Builder setMaskColor(int color) {
            this.introView.setMaskColor(color);
            return this;
        }

        /**
         * 设置显示之前的delay
         * 
         * @param delay 默认 0
         */
        public Builder setDelayMillis(int delay) {
            this.introView.setDelay(delay);
            return this;
        }

        /**
         * 是否支持渐变动画
         */
        public Builder enableFadeAnimation(boolean enable) {
            this.introView.enableFadeAnimation(enable);
            return this;
        }

        /**
         * 设置用于判断是否已经显示过,如果为null,则不会显示
         * 
         * @param introIds
         */
        public Builder setUsageId(String... introIds) {
            this.introView.setUsageId(introIds);
            return this;
        }

        public Builder setListener(IntroListener listener) {
            this.introView.setListener(listener);
            return this;
        }

        public Builder performClick(boolean perform) {
            this.introView.setPerformClick(perform);
            return this;
        }

        public Builder setFactory(IntroFactory factory) {
            this.introView.setIntroFactory(factory);
            return this;
        }

        /**
         * Returns the view immediately; attaching happens later on the handler, and showInner may
         * skip it.
         */
        public IntroView show() {
            this.introView.show();
            return this.introView;
        }

    }

}
