/*
 * Shows a one-time overlay over a whole Activity window. A mask color is painted into an offscreen
 * bitmap, an IntroFactory draws on top of it, and the result is copied to the screen. Callers set
 * it up through Builder and call Builder.show, which posts showInner. showInner attaches the view
 * to the window's decor view, hands itself to the factory, marks itself ready to draw and, after
 * delayMillis, fades in. dismiss records every usage id as displayed, fades out, removes the view
 * and reports each id to the listener; detaching then frees the bitmap and pending callbacks.
 */
package com.nortevex.driver.components.common.introview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenlavel.common.WeakRefHandler;
import com.nortevex.driver.R;

public class IntroView extends RelativeLayout {

    /**
     * No-op factory used until setIntroFactory supplies one, so onDraw can call introFactory
     * without a null check and then paints only the mask.
     */
    private static final IntroFactory DEFAULT = new IntroFactory() {
        @Override
        public void setIntroView(IntroView introView) {
            // do-nothing
        }

        @Override
        public void draw(Canvas canvas, boolean isFull) {
            // do-nothing
        }
    };

    private IntroFactory introFactory = DEFAULT;

    private int maskColor;          // 遮罩颜色
    private Handler handler;        // 处理delay事件
    /**
     * Both runnables are created once in initRunnable and reused, so clear can remove exactly
     * these instances from the handler.
     */
    private Runnable preShowRunnable;
    private Runnable fadeInRunnable;

    /**
     * Offscreen buffer at the view's measured size; created lazily in onDraw and recycled in
     * clear.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Last measured size; onDraw paints nothing while either value is 0.
     */
    private int width;
    private int height;

    /* Do not touch with below */
    long fadeAnimationDuration;     // Fade Duration in Millis
    private long delayMillis;             // Wait to show...
    private boolean isReady;              // Ready to materialIntroView item
    /**
     * Passed to the factory's draw on every frame; it is set only together with the factory in
     * setIntroFactory.
     */
    private boolean isFull;
    String[] introId;                 // The identifier of IntroView
    boolean isFadeAnimationEnabled; // Enable fade animation
    IntroListener introListener;
    private boolean isPerformClick; // MaterialIntroView auto perform click...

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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IntroView(Activity activity, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(activity, attrs, defStyleAttr, defStyleRes);
        init(activity);
    }

    private void init(Activity activity) {
        // Every IntroView gets this same id, which isAdded looks up in the decor view, so
        // showInner won't attach a second intro while one is present.
        setId(R.id.intro_container_id);
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the mask.
        setWillNotDraw(false);
        // Starts invisible; it becomes visible only when fadeInRunnable runs after the delay.
        setVisibility(View.INVISIBLE);

        this.maskColor = IntroConstants.DEFAULT_MASK_COLOR;
        this.delayMillis = IntroConstants.DEFAULT_DELAY_MILLIS;
        this.fadeAnimationDuration = IntroConstants.DEFAULT_FADE_DURATION;
        this.isReady = false;
        this.isFadeAnimationEnabled = true;
        this.isPerformClick = false;

        this.handler = new IntroHandler(this);

        this.initRunnable();
    }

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
                    // With fading on, visibility switches to VISIBLE when the animation starts, so
                    // the fade is seen from its first frame; otherwise the view appears at once.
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
            };
        }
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
        // Nothing is painted until showInner has attached the view and set isReady.
        if (!isReady) {
            return;
        }

        if (width == 0 || height == 0) {
            return;
        }

        // The bitmap is built once from the first non-zero measured size and reused for every
        // frame; clear nulls the bitmap, so a later draw would build a new one.
        if (bitmap == null || this.canvas == null) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
        }

        // Drawing scene
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The buffer has just been wiped to transparent and is now filled with the mask, so the
        // factory always draws onto a fresh mask rather than over the last frame.
        this.canvas.drawColor(maskColor);

        introFactory.draw(this.canvas, isFull);

        // The finished buffer is copied at the origin onto the view's own canvas, covering the
        // whole view.
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    /**
     * Returns true only when DisplayManager has recorded every id; a null or empty list also
     * returns true. showInner passes introId, so an intro with no usage id set returns early and
     * is never attached.
     */
    public static boolean isDisplayed(String... usageId) {
        if (usageId != null && usageId.length > 0) {
            for (int i = 0; i < usageId.length; i++) {
                if (!DisplayManager.isDisplayed(usageId[i])) {
                    return false;
                }
            }
        }

        return true;
    }

    // 保存usageId到本地存储中,用于判断是否已经存在
    private void setDisplayed() {
        // Recording each id makes later isDisplayed checks, and so showInner, skip this intro.
        if (introId != null && introId.length > 0) {
            for (int i = 0; i < introId.length; i++) {
                DisplayManager.setDisplayed(introId[i]);
            }
        }
    }

    final void show() {
        // Defers the work to the handler, so showInner runs on a later pass of the handler's loop
        // rather than inside the Builder call.
        this.handler.post(preShowRunnable);
    }

    final void showInner() {
        // Stops if any IntroView is already in this window or if all of its ids were shown before.
        if (isAdded() || isDisplayed(introId)) {
            return;
        }

        ((ViewGroup) ((Activity)getContext()).getWindow().getDecorView()).addView(this);

        // The view is now in the decor view and spans the window; the factory receives it before
        // setReady lets onDraw call the factory's draw.
        this.introFactory.setIntroView(this);

        this.setReady(true);
        // Fade-in waits delayMillis after the attach; until then the view draws but stays
        // invisible.
        this.handler.postDelayed(fadeInRunnable, delayMillis);
    }

    private void clear() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Removes the pending runnables and drops the handler, so show, which posts through the
        // handler, must not be called on this instance after it has been detached.
        if (this.handler != null) {
            handler.removeCallbacks(preShowRunnable);
            handler.removeCallbacks(fadeInRunnable);
            handler = null;
        }
    }

    void dismiss() {
        // If no intro is attached there is nothing to fade, and no ids are recorded.
        if (!isAdded()) {
            return;
        }

        // Ids are recorded before the fade starts, so the intro counts as shown even if the fade
        // never finishes.
        setDisplayed();

        AnimationHelper.animateFadeOut(IntroView.this, fadeAnimationDuration, new AnimationHelper.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                setVisibility(View.GONE);
                // Removing the view detaches it, which runs clear through onDetachedFromWindow.
                removeMaterialView();

                // The listener is called once per usage id, after the view has been removed.
                if (introListener != null && introId != null
                        && introId.length > 0) {
                    for (int i = 0; i < introId.length; i++) {
                        introListener.onUserClicked(introId[i]);
                    }
                }
            }
        });
    }

    final void removeMaterialView() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(IntroView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clear();
        super.onDetachedFromWindow();
    }


    private boolean isAdded() {
        // Matches any view in the window that carries the shared container id, not only this
        // instance.
        View view = ((Activity)getContext()).getWindow().getDecorView().findViewById(R.id.intro_container_id);
        return view != null;
    }

    final void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    final void setDelay(int millis) {
        this.delayMillis = millis;
    }

    final void enableFadeAnimation(boolean isEnable) {
        this.isFadeAnimationEnabled = isEnable;
    }

    private void setReady(boolean ready) {
        isReady = ready;
    }

    final void setUsageId(String... usageId) {
        this.introId = usageId;
    }

    final void setListener(IntroListener introListener) {
        this.introListener = introListener;
    }

    final void setPerformClick(boolean isPerformClick) {
        this.isPerformClick = isPerformClick;
    }

    /**
     * A null factory is ignored, leaving the previous factory and isFull unchanged.
     */
    public void setIntroFactory(IntroFactory introFactory, boolean isFull) {
        if (introFactory == null) {
            return;
        }
        this.introFactory = introFactory;
        this.isFull = isFull;
    }

    /**
     * Creates the view up front. Each setter writes straight into it and returns the builder, so
     * calls chain, and all of them must come before show.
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

        public Builder setDelayMillis(int millis) {
            introView.setDelay(millis);
            return this;
        }

        public Builder enableFadeAnimation(boolean enableFadeAnimation) {
            introView.enableFadeAnimation(enableFadeAnimation);
            return this;
        }

        public Builder setUsageId(String... usageId) {
            introView.setUsageId(usageId);
            return this;
        }

        public Builder setListener(IntroListener listener) {
            introView.setListener(listener);
            return this;
        }

        public Builder performClick(boolean isPerformClick) {
            introView.setPerformClick(isPerformClick);
            return this;
        }

        public Builder setFactory(IntroFactory factory) {
            return setFactory(factory, false);
        }

        public Builder setFactory(IntroFactory factory, boolean isFull) {
            introView.setIntroFactory(factory, isFull);
            return this;
        }

        /**
         * Returns the view so the caller can keep it; the attach itself happens later on the
         * handler.
         */
        public IntroView show() {
            introView.show();
            return introView;
        }
    }

    /**
     * Used only to post and delay runnables; messages sent to it are ignored.
     */
    private static class IntroHandler extends WeakRefHandler<IntroView> {

        public IntroHandler(IntroView introView) {
            super(introView);
        }

        @Override
        protected void handleMessage(IntroView introView, Message msg) {
        }
    }
}
