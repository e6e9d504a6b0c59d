/*
 * Shows a centered dialog with a tip line and a progress line, both updatable while it is open. It
 * dismisses itself as soon as its window loses focus.
 */
package com.nortevex.driver.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortevex.driver.R;

public class UploadProgressDialog extends Dialog {

    private TextView tvTipMsg;
    private TextView progressTextView;

    public UploadProgressDialog(Context context, String tipMsg) {
        this(context, R.style.VolumeDialog, tipMsg);
    }

    /**
     * The int is passed to Dialog as its theme, not as a layout. The content layout is always
     * layout_volume.
     */
    public UploadProgressDialog(Context context, int layout, String tipMsg) {
        super(context, layout);
        this.setContentView(R.layout.layout_volume);
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        tvTipMsg = (TextView) this.findViewById(R.id.tv_tip_msg);
        progressTextView = (TextView) this.findViewById(R.id.tv_show_msg);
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
        // Any focus loss closes the dialog, for example when another window comes to the front.
        if (!hasFocus) {
            dismiss();
        }
    }

}
