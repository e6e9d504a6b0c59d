/*
 * Checks the screen-off keep-alive behaviour inside a JobsHost. Each test sends the system screen
 * broadcasts through the application, then watches which activity starts and which broadcasts go
 * out. nextStartedActivity settles the host between polls, so that delayed work gets a chance to
 * run before the result is judged.
 */
package com.nortevex.driver.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nortevex.driver.components.common.ui.OnePiexlActivity;
import com.nortevex.driver.service.HostService;
import com.nortevex.driver.tools.JobsHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Keep-alive: while the host service runs, the screen going off opens the one-pixel screen and
 * the screen coming on closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnePixelReceiverTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own host.
     */
    private JobsHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        // the host service is bound by the location, log and TMS services
        JobsHost.bindable(HostService.class);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    private Intent nextStartedActivity() throws InterruptedException {
        // Up to 40 rounds of JobsHost.settle; it returns the first started activity Intent, or
        // null once all 40 rounds find none, which the cancel test relies on.
        for (int i = 0; i < 40; i++) {
            JobsHost.settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void screenOffOpensTheOnePixelScreenAndScreenOnClosesIt() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent opened = nextStartedActivity();
        assertEquals(OnePiexlActivity.class.getName(), opened.getComponent().getClassName());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        boolean finish = false;
        // The screen-on effect is seen as a broadcast with action "finish" among all the
        // broadcasts sent so far; the loop stops as soon as one is found, or after 40 rounds.
        for (int i = 0; i < 40 && !finish; i++) {
            JobsHost.settle();
            for (Intent b : shadowOf(app).getBroadcastIntents()) {
                finish |= "finish".equals(b.getAction());
            }
        }
        assertTrue(finish);
    }

    @Test
    public void screenOnBeforeTheDelayCancelsTheOpening() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Only 1 ms passes before the user-present broadcast, so the opening is still pending when
        // it arrives; a null from nextStartedActivity shows it was cancelled.
        JobsHost.advance(java.time.Duration.ofMillis(1));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(null, nextStartedActivity());
    }
}
