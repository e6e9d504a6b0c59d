/*
 * A single Robolectric test starts a logged-in backend and opens MyIncomeActivity. It idles the
 * main looper so the intro overlay appears and finds the IntroView in the window, then taps it and
 * checks that it is gone. A second, new MyIncomeActivity must show no intro, so the dismissal
 * outlasts the first screen. The backend is stopped in a finally block, even when an assertion
 * fails.
 */
package com.nortevex.driver.components.common.introview;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.tegral.PointsTest.find;
import static com.nortevex.driver.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.nortevex.backend.AppBackend;
import com.nortevex.driver.components.income.ui.MyIncomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The income tab's intro overlay shows once; a tap dismisses it for good. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void introShowsOnceAndATapDismissesIt() throws Exception {
        AppBackend backend = startLoggedIn();
        try {
            MyIncomeActivity income = open(MyIncomeActivity.class);
            // Two seconds of looper time let delayed posts run, including the one that adds the
            // overlay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            IntroView intro = find(income.getWindow().getDecorView(), IntroView.class);
            assertNotNull(intro);
            assertEquals(View.VISIBLE, intro.getVisibility());

            tap(intro);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(find(income.getWindow().getDecorView(), IntroView.class));

            // A fresh activity instance is opened, so the overlay's absence here can't come from
            // the first screen's views.
            MyIncomeActivity again = open(MyIncomeActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(find(again.getWindow().getDecorView(), IntroView.class));
        } finally {
            backend.stop();
        }
    }
}
