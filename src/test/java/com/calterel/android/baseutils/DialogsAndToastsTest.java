package com.calterel.android.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calterel.toast.AppMsgToast;

import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.baseutils.views.InfoDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dialogs and toasts of the utils show with their layouts and texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsAndToastsTest {

    private Activity activity;

    @Before
    public void setUp() {
        UtilsInitializer.init(RuntimeEnvironment.getApplication(), false, () -> 0L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callDialogAsksThenDials() {
        new DialogStyleBuilder(activity).title("Customer").buildShowDialPhone("13800000007");
        idle();
        InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Customer", dialog.getTitleTextView().getText().toString());
        assertEquals(activity.getString(R.string.sure_to_call, "13800000007"),
                dialog.getContentTextView().getText().toString());
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        idle();
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000007", dial.getDataString());
    }

    @Test
    public void progressDialogShowsItsPercent() {
        ProgressDialog dialog = new DialogStyleBuilder(activity).buildShowProgressDialog(false);
        idle();
        assertTrue(dialog.isShowing());
        dialog.setProgress(42);
        assertEquals("42%", ((CustomProgressDialog) dialog).getTvLoading().getText().toString());
    }

    @Test
    public void toastsShowTheirText() throws Exception {
        UIUtils.showToast("Saved");
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // from a worker thread the toast goes through the main thread
        Thread worker = new Thread(() -> UIUtils.showToast(R.string.confirm));
        worker.start();
        worker.join();
        idle();
        assertEquals(activity.getString(R.string.confirm), ShadowToast.getTextOfLatestToast());

        AppMsgToast.makeText(activity, "Uploaded", android.R.color.holo_green_dark, android.R.drawable.ic_dialog_info).show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View strip = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Uploaded", ((TextView) ((ViewGroup) strip).getChildAt(0)).getText().toString());
        // a newer message replaces it, and it goes after a while
        AppMsgToast.makeText(activity, "Failed", android.R.color.holo_red_dark, android.R.drawable.ic_dialog_alert).show();
        assertNull(strip.getParent());
        int withMessage = content.getChildCount();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppMsgToast.DURATION));
        assertEquals(withMessage - 1, content.getChildCount());
    }
}
