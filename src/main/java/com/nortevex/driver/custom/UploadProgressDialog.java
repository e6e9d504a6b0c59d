/*
 * Shows a centered dialog with a tip message and a progress text, both of which callers replace
 * through the setters, and dismisses itself as soon as its window loses focus.
 */
package com.nortevex.driver.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nortevex.driver.R;

public class UploadProgressDialog extends Dialog {
    private TextView tvTipMsg;
    private TextView progressTextView;

    public UploadProgressDialog(Context context, String tipMsg) {
        // Defaults to the dialog_transparent_background style.
        this(context, R.style.dialog_transparent_background, tipMsg);
    }

    public UploadProgressDialog(Context context, int theme, String tipMsg) {
        super(context, theme);
        setContentView(R.layout.dialog_upload_progress);
        // Centers the dialog by changing the window's existing attributes after the content is
        // set.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        tvTipMsg = (TextView) findViewById(R.id.tv_tip_msg);
        progressTextView = (TextView) findViewById(R.id.tv_progress);
        tvTipMsg.setText(tipMsg);
    }

    public void setProgress(String progress) {
        progressTextView.setText(progress);
    }

    public void setTipMsg(String tipMsg) {
        tvTipMsg.setText(tipMsg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of focus dismisses the dialog, so once another window takes focus the caller
        // must show it again.
        if (!hasFocus) {
            dismiss();
        }
    }
}
