/*
 * Plays alpha fades on a view: the fade-in reports when it starts and the fade-out reports when it
 * ends, each through a one-method listener. SimpleAnimationListener is an empty adapter, so each
 * anonymous subclass overrides just the callback it needs.
 */
package com.nortevex.driver.components.common.introview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * IntroView 的淡入淡出动画
 */
public class AnimationHelper {

    public interface OnAnimationStartListener {
        void onAnimationStart();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static void animateFadeIn(View view, long duration, final OnAnimationStartListener listener) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(duration);
        fadeIn.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The listener is called without a null check, so callers must pass one.
                listener.onAnimationStart();
            }
        });
        view.startAnimation(fadeIn);
    }

    /**
     * Without fill-after, the view returns to full opacity when the animation ends, so a caller
     * hides the view in the end callback.
     */
    public static void animateFadeOut(View view, long duration, final OnAnimationEndListener listener) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd();
            }
        });
        view.startAnimation(fadeOut);
    }

    private static class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
