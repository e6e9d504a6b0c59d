package com.calterel.android.baseutils.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import com.calterel.android.baseutils.R;
import com.calterel.android.baseutils.UtilsInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The resource chain: the library's hand-written R (numbers of the first commit) finds the layout,
 * style, views and strings that aapt built from src/main/res with public.xml's pins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfoDialogTest {

    @Test
    public void showsDialogInfoWithPinnedIdsAndConfirms() {
        Application app = RuntimeEnvironment.getApplication();
        UtilsInitializer.init(app, false, System::currentTimeMillis);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final InfoDialog[] confirmed = new InfoDialog[1];
        InfoDialog dialog = new InfoDialog(activity);
        dialog.setTitleText("Title");
        dialog.setContent("Content");
        dialog.setCallback(new InfoDialog.SimpleDialogCallback() {
            @Override
            public void confirmCallback(InfoDialog d) {
                confirmed[0] = d;
            }
        });
        final int[] dismissedBy = new int[1];
        dialog.setDisCallback((d, what) -> dismissedBy[0] = what);
        dialog.show();
        ShadowLooper.idleMainLooper();

        // the library R and the generated R give the same numbers
        assertEquals(com.nortevex.driver.R.layout.dialog_info, R.layout.dialog_info);
        assertEquals(com.nortevex.driver.R.id.btn_dialog_confirm, R.id.btn_dialog_confirm);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView content = dialog.findViewById(R.id.tv_content);
        Button right = dialog.findViewById(R.id.btn_dialog_confirm);
        Button left = dialog.findViewById(R.id.btn_dialog_cancel);
        assertEquals("Title", title.getText().toString());
        assertEquals("Content", content.getText().toString());
        assertEquals(app.getString(R.string.confirm), right.getText().toString());
        assertEquals(app.getString(R.string.cancel), left.getText().toString());
        assertFalse(right.getText().toString().isEmpty());

        right.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(dialog, confirmed[0]);
        assertFalse(dialog.isShowing());
        assertEquals(InfoDialog.DISMISSED_BY_CONFIRM, dismissedBy[0]);
    }
}
