package com.nortevex.driver.components.common.introview;

import android.graphics.Canvas;
import android.view.View;

/**
 * Shows its factories one at a time. Each click advances to the next page, and a click past the
 * last page dismisses the view.
 */
public class IntroFactory$FactorySet implements View.OnClickListener, IntroFactory {

    private IntroFactory$SimpleIntroFactory[] factories;

    private int len = 0;

    private int curIndex = -1;

    private IntroView introView;

    private IntroFactory$SimpleIntroFactory curFactory;

    public IntroFactory$FactorySet(IntroFactory$SimpleIntroFactory... factories) {
        this.factories = factories;
        // Moves curIndex from -1 to the first non-null factory before any draw. An empty array
        // hits dismiss here while introView is still null, so nothing is dismissed.
        init();
    }

    private void init() {
        if (this.factories != null) {
            this.len = factories.length;
            switchIntro();
        }
    }

    @Override
    public void setIntroView(IntroView introView) {
        this.introView = introView;
        introView.setOnClickListener(this);
        // Each factory's setIntroView makes itself the view's click listener, replacing this one.
        // Clicks reach this set through setListener.
        for (IntroFactory$SimpleIntroFactory factory : this.factories) {
            factory.setListener(this);
            factory.setIntroView(introView);
        }
    }

    @Override
    public void draw(Canvas canvas, boolean opaque) {
        if (this.curFactory != null) {
            this.curFactory.draw(canvas, opaque);
        }
    }

    @Override
    public void onClick(View v) {
        switchIntro();
    }

    private void switchIntro() {
        this.curIndex++;
        if (this.curIndex < len) {
            IntroFactory$SimpleIntroFactory factory = this.factories[this.curIndex];
            // Null entries are skipped by recursing. Trailing nulls end in dismiss.
            if (factory == null) {
                this.switchIntro();
                return;
            }
            // Recycles the previous page's bitmap, so a page cannot be shown again.
            if (this.curFactory != null) {
                this.curFactory.clear();
            }
            this.curFactory = factory;
            invalidate();
        } else {
            dismiss();
        }
    }

    private void dismiss() {
        if (this.curFactory != null) {
            this.curFactory.clear();
            this.curFactory = null;
        }
        if (this.introView != null) {
            this.introView.dismiss();
            // Cleared so a later click or switch does not dismiss the view a second time.
            this.introView = null;
        }
    }

    private void invalidate() {
        if (this.introView != null) {
            this.introView.postInvalidate();
        }
    }

}
