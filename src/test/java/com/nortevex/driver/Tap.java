package com.nortevex.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calterel.android.baseutils.UIUtils;

import java.time.Duration;

import org.robolectric.util.ReflectionHelpers;

/**
 * A user's tap: the view is scrolled into sight, then touched at its centre through its window, as a finger would,
 * a second after what came before (the app drops a tap within 500 ms of the last one, UIUtils.isFastDoubleClick,
 * whose time an earlier test's clock may have set ahead of this one's), and the frames after it run (a list row
 * answers its click once its pressed look has shown).
 */
public final class Tap {
    private Tap() {
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if ((long) ReflectionHelpers.getStaticField(UIUtils.class, "sLastClickTime") > SystemClock.elapsedRealtime()) {
            ReflectionHelpers.setStaticField(UIUtils.class, "sLastClickTime", Long.MIN_VALUE / 2);
        }
        assertTrue(name(view) + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name(view) + " has no room on screen: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1],
                view.getWidth() > 0 && view.getHeight() > 0 && x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
