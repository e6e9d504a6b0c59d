/*
 * Shows a full-window intro overlay that paints a mask colour over the current activity, lets a
 * pluggable factory draw on top of it, and fades it in and out. A Builder sets the options and
 * calls show(), which posts showInner to the handler. showInner adds the view to the window's
 * decor view, gives it to the factory, marks it ready, and posts the fade-in after the configured
 * delay. dismiss marks the usage ids as displayed, fades the view out, removes it, and tells the
 * listener. Detaching from the window recycles the bitmap and drops any pending runnables.
 */
package com.nortevex.driver.components.func.introview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenlavel.common.WeakRefHandler;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.introview.AnimationHelper;

public class IntroView extends RelativeLayout {

    private int maskColor;

    /**
     * Set only in showInner, so onDraw paints nothing until the view has been added to the decor
     * view.
     */
    private boolean isReady;

    private long delayMillis;

    private Handler handler;

    private Runnable preShowRunnable;

    private Runnable fadeInRunnable;

    /**
     * Off-screen buffer that onDraw reuses on every frame; it is created lazily at the measured
     * size.
     */
    private Bitmap bitmap;

    private Canvas canvas;

    /**
     * Filled in by onMeasure; while width or height is still 0, onDraw returns without allocating
     * the bitmap.
     */
    private int width;

    private int height;

    boolean isFadeAnimationEnabled;

    long fadeAnimationDuration;

    private boolean isPerformClick;

    /**
     * Usage ids that are checked in showInner and marked displayed in dismiss; the listener is
     * called once for each id.
     */
    String[] introId;

    IntroListener introListener;

    /**
     * Starts as the no-op DEFAULT, so without a factory only the mask colour is drawn.
     */
    private IntroFactory introFactory = DEFAULT;

    static class _Handler extends WeakRefHandler<IntroView> {
        public _Handler(IntroView view) {
            super(view);
        }

        @Override
        protected void handleMessage(IntroView view, Message msg) {

        }
    }

    /**
     * The fixed id lets isAdded find the overlay in the decor view, and setWillNotDraw(false) is
     * needed because a ViewGroup skips onDraw by default. The view starts INVISIBLE so that the
     * fade-in runnable can reveal it.
     */
    private void init(Activity activity) {
        this.setId(R.id.intro_view);
        this.setWillNotDraw(false);
        this.setVisibility(INVISIBLE);
        maskColor = IntroConstants.DEFAULT_MASK_COLOR;
        delayMillis = IntroConstants.DEFAULT_DELAY_MILLIS;
        fadeAnimationDuration = IntroConstants.DEFAULT_FADE_DURATION;
        isReady = false;
        isFadeAnimationEnabled = true;
        isPerformClick = false;
        handler = new _Handler(this);
        initRunnable();
    }

    /**
     * Each runnable is created once and kept, so clear() can cancel exactly the instances that
     * were posted.
     */
    private void initRunnable() {
        if (preShowRunnable == null) {
            preShowRunnable = new Runnable() {
                @Override
                public void run() {
                    showInner();
                }
            };
        }
        if (fadeInRunnable == null) {
            fadeInRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isFadeAnimationEnabled) {
                        // Visibility becomes VISIBLE in onAnimationStart, so the view stays hidden
                        // until the fade actually begins.
                        AnimationHelper.animateFadeIn(IntroView.this, fadeAnimationDuration, new AnimationHelper
                                .OnAnimationStartListener() {
                            @Override
                            public void onAnimationStart() {
                                IntroView.this.setVisibility(VISIBLE);
                            }
                        });
                    } else {
                        setVisibility(VISIBLE);
                    }
                }
            };
        }
    }

    public IntroView(Activity activity) {
        super(activity);
        init(activity);
    }

    public IntroView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        init(activity);
    }

    public IntroView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        init(activity);
    }

    @TargetApi(21)
    public IntroView(Activity activity, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(activity, attrs, defStyleAttr, defStyleRes);
        init(activity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before showInner has run or before the view has a non-zero measured
        // size.
        if (!isReady || width == 0 || height == 0) {
            return;
        }
        // A new bitmap is allocated when either the buffer or its canvas is missing. This includes
        // the case after clear(), which nulls the bitmap but keeps the old canvas.
        if (bitmap == null || this.canvas == null) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
        }
        // Clearing to transparent first wipes the previous frame, so a translucent mask colour
        // does not build up darker with each redraw.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvas.drawColor(maskColor);
        // The factory paints onto the masked buffer, and the whole buffer is then copied to the
        // screen canvas in one draw.
        introFactory.draw(this.canvas);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Returns true for null or empty input and false at the first id that is not displayed. For
     * example, {"a","b"} with only "a" displayed gives false. Because of this, a view with no
     * usage ids returns early in showInner and is never added.
     */
    public static boolean isDisplayed(String... introIds) {
        boolean result = false;
        if (introIds == null || introIds.length <= 0) {
            return true;
        }
        for (int i = 0; i < introIds.length; i++) {
            if (!DisplayManager.isDisplayed(introIds[i])) {
                return result;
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
     * Posting defers showInner to a later pass of the handler's message loop instead of running it
     * inside the caller.
     */
    final void show() {
        handler.post(preShowRunnable);
    }

    final void showInner() {
        // Skips the whole show when any view with the intro_view id is already in this window or
        // when every usage id has been displayed.
        if (isAdded() || isDisplayed(introId)) {
            return;
        }
        // The cast relies on the context being the Activity that every constructor receives.
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decorView.addView(this);
        introFactory.setIntroView(this);
        setReady(true);
        // The view is now in the hierarchy and drawable but stays INVISIBLE until delayMillis has
        // passed.
        handler.postDelayed(fadeInRunnable, delayMillis);
    }

    private void clear() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Nulling the handler after removing both callbacks means later calls to clear skip this
        // block.
        if (handler != null) {
            handler.removeCallbacks(preShowRunnable);
            handler.removeCallbacks(fadeInRunnable);
            handler = null;
        }
    }

    /**
     * The ids are marked displayed before the fade-out starts, so a later showInner with the same
     * ids is skipped even if the animation has not finished yet.
     */
    void dismiss() {
        if (isAdded()) {
            setDisplayed();
            AnimationHelper.animateFadeOut(IntroView.this, fadeAnimationDuration, new AnimationHelper
                    .OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // The listener is called only after the view has been hidden and removed from
                    // its parent.
                    setVisibility(GONE);
                    removeMaterialView();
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
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clear();
        super.onDetachedFromWindow();
    }

    /**
     * Looks the id up in the whole decor view, so it returns true for any view with that id in the
     * window, not only for this instance.
     */
    private boolean isAdded() {
        View view = ((Activity) getContext()).getWindow().getDecorView().findViewById(R.id.intro_view);
        return view != null;
    }

    final void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    final void setDelay(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    final void enableFadeAnimation(boolean isFadeAnimationEnabled) {
        this.isFadeAnimationEnabled = isFadeAnimationEnabled;
    }

    private void setReady(boolean ready) {
        isReady = ready;
    }

    final void setUsageId(String... strings) {
        this.introId = strings;
    }

    final void setListener(IntroListener listener) {
        this.introListener = listener;
    }

    final void setPerformClick(boolean isPerformClick) {
        this.isPerformClick = isPerformClick;
    }

    /**
     * Null is ignored, and the previously set factory stays in place.
     */
    public void setIntroFactory(IntroFactory introFactory) {
        if (introFactory != null) {
            this.introFactory = introFactory;
        }
    }

    /**
     * A no-op factory used when none is supplied, so onDraw can call introFactory without a null
     * check.
     */
    private static final IntroFactory DEFAULT = new IntroFactory() {
        @Override
        public void setIntroView(IntroView view) {

        }

        @Override
        public void draw(Canvas canvas) {

        }
    };

    /**
     * Creates the view in its constructor and forwards each setter to it. show() posts the display
     * and returns the view, so code in the same package can dismiss it later.
     */
    public static class Builder {

        private IntroView introView;

        public Builder(Activity activity) {
            introView = new IntroView(activity);
        }

        public Builder setMaskColor(int maskColor) {
            introView.setMaskColor(maskColor);
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            introView.setDelay(delayMillis);
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            introView.enableFadeAnimation(enable);
            return this;
        }

        public Builder setUsageId(String... strings) {
            introView.setUsageId(strings);
            return this;
        }

        public Builder setListener(IntroListener listener) {
            introView.setListener(listener);
            return this;
        }

        public Builder performClick(boolean performClick) {
            introView.setPerformClick(performClick);
            return this;
        }

        public Builder setFactory(IntroFactory introFactory) {
            introView.setIntroFactory(introFactory);
            return this;
        }

        public IntroView show() {
            introView.show();
            return introView;
        }
    }
}
