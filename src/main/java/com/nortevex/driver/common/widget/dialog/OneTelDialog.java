/*
 * Builds a bottom-sheet dialog with two rows made by TelsDialog.row: the given number, which
 * closes the dialog and passes the number to AppUtil.callPhone, and a cancel row that only closes
 * it. The window sits at the bottom, spans the full width and is as tall as its rows.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;

/**
 * One phone number at the bottom of the screen: tapping it opens the dialer.
 */
public class OneTelDialog extends Dialog {

    public OneTelDialog(Context context, final String mobile) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.addView(TelsDialog.row(context, mobile, 0xFF333333, Gravity.CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then hands the number on; mobile is final so the listener can
                // capture it.
                dismiss();
                AppUtil.callPhone(getContext(), mobile);
            }
        }));
        content.addView(TelsDialog.row(context, context.getString(R.string.cancel), 0xFF999999, Gravity.CENTER,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }));
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the screen width instead of wrapping the
        // rows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
