package com.nortevex.driver.components.common.ui;

import static com.nortevex.driver.Tap.tap;
import static com.nortevex.driver.components.common.ui.StartPathTest.awaitStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The walk from the launcher on a phone of 360 by 740 dp, by touch: the guide's skip, the login form, the hall's first
 * task's detail, then each of home's tabs. On each screen every shown control and text has room and lies on the screen
 * (or in a list or scroller that brings it there), uncovered and not in its background's colour, each control has a
 * word or picture, and each touch reaches its view (Tap fails on a view with no room or off the screen). It runs in
 * Robolectric's default graphics: a second sandbox with native graphics could not load the request signer's native
 * library, which the other tests' sandbox holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {

    @Test
    public void fromTheLauncherThroughLoginATaskDetailAndEachTabEveryControlHasRoomAndAWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppBackend backend = AppBackend.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, awaitStarted(loading, GuideActivity.class)).setup().get();
            checkScreen(guide);
            tap(guide.skipBtn);

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, awaitStarted(guide, LoginActivity.class)).setup().get();
            checkScreen(login);
            ((EditText) login.findViewById(R.id.phone_number)).setText("13800000001");
            ((EditText) login.findViewById(R.id.password)).setText("123456");
            tap(login.findViewById(R.id.login));

            MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStarted(login, MainActivity.class)).setup().get();
            settle();
            checkScreen(main);
            // the hall's first task and its detail
            tap(main.findViewById(R.id.tvViewDetail));
            TaskAndBidDetailActivity detail = Robolectric.buildActivity(TaskAndBidDetailActivity.class,
                    awaitStarted(main, TaskAndBidDetailActivity.class)).setup().get();
            settle();
            assertTrue("the detail is loaded", detail.findViewById(R.id.more_text).isShown());
            checkScreen(detail);

            for (int tab : new int[] {R.id.radio_task_hall, R.id.radio_arrange, R.id.radio_welfare, R.id.radio_my_income, R.id.radio_mine}) {
                tap(main.findViewById(tab));
                settle();
                // a tab's first-use intro lies over it till the driver taps it away
                for (int page = 0; page < 3 && main.findViewById(R.id.intro_container_id) != null; page++) {
                    tap(main.findViewById(R.id.intro_container_id));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                checkScreen(main);
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper for two seconds while the screen's requests run in the background. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Every shown control or text of the screen has room, and lies on the screen unless a scroller holds it. */
    private static void checkScreen(Activity activity) {
        check(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void check(String screen, View root) {
        StringBuilder faults = new StringBuilder();
        check(root, root, false, faults);
        assertTrue(screen + ":" + faults, faults.length() == 0);
    }

    private static void check(View view, View root, boolean scrolled, StringBuilder faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.append("\n  ").append(name(view)).append(" has no room");
            } else if (view.isClickable() && !(view instanceof ViewGroup) && view.getBackground() == null
                    && !(view instanceof TextView && ((TextView) view).getText().length() > 0)
                    && !(view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
                faults.append("\n  ").append(name(view)).append(" has no word or picture");
            } else if (!view.getGlobalVisibleRect(shown) || !shown.contains(x, y) || x >= root.getWidth() || y >= root.getHeight()) {
                // a list or scroller brings its rows into sight; anywhere else the control is off the screen or cut off
                if (!scrolled) {
                    faults.append("\n  ").append(name(view)).append(" lies off the screen at ").append(at[0]).append(',').append(at[1]);
                }
            } else if (view.isClickable() && !reaches(topmost(root, x, y, true), view)) {
                faults.append("\n  ").append(name(view)).append(" is covered by ").append(name(topmost(root, x, y, true)));
            } else if (view instanceof TextView && !reaches(topmost(root, x, y, false), view)) {
                faults.append("\n  ").append(name(view)).append(" lies under ").append(name(topmost(root, x, y, false)));
            } else if (view instanceof TextView && sameColour(view)) {
                faults.append("\n  ").append(name(view)).append(" is in the colour of its background");
            }
        }
        if (view instanceof ViewGroup) {
            boolean scroller = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AbsListView
                    || view instanceof WebView || view.getClass().getName().contains("RecyclerView") || view.getClass().getName().contains("ViewPager");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, scroller, faults);
            }
        }
    }

    /**
     * The topmost view at x,y in the window that takes a touch there (as the window dispatches it: the topmost
     * clickable one), or, with touch false, the topmost one that draws something there.
     */
    private static View topmost(View view, int x, int y, boolean touch) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = topmost(((ViewGroup) view).getChildAt(i), x, y, touch);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean draws = view.getBackground() != null || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        return (touch ? view.isClickable() : draws) ? view : null;
    }

    /** Whether a text's colour is (nearly) that of the plain colour it stands on. */
    private static boolean sameColour(View text) {
        int fg = ((TextView) text).getCurrentTextColor();
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable d = v.getBackground();
            Integer bg = d instanceof ColorDrawable ? Integer.valueOf(((ColorDrawable) d).getColor())
                    : d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null ? Integer.valueOf(((GradientDrawable) d).getColor().getDefaultColor()) : null;
            if (d != null) {
                return Color.alpha(fg) < 40 || bg != null && Color.alpha(bg) > 200 && Math.abs(Color.red(bg) - Color.red(fg))
                        + Math.abs(Color.green(bg) - Color.green(fg)) + Math.abs(Color.blue(bg) - Color.blue(fg)) < 60;
            }
        }
        return Color.alpha(fg) < 40;
    }

    private static boolean reaches(View hit, View target) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == target) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        try {
            return view.getResources().getResourceEntryName(view.getId()) + text;
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + text;
        }
    }
}
