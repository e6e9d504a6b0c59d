/*
 * Shows a centered, fixed-size popup with an award message, a confirm text and a close image. Its
 * views exist only after onCreate, which the platform runs on the first show(), so
 * setFirstWorkAward shows the dialog before writing its text. Tapping confirm hands the dialog to
 * the registered DialogCallback and leaves it open. Tapping the close image dismisses it with no
 * callback, and touches outside the window do not close it.
 */
package com.nortevex.driver.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;

public class FirstWorkDialog extends Dialog {
    
    private View dialogView;
    
    private Context context;
    
    private TextView tvConfirm;
    
    private TextView firstWorkAward;
    
    private ImageView imgCancel;
    
    /**
     * Package-visible field; when it is null, taps on the confirm text do nothing.
     */
    DialogCallback callback;
    
    public FirstWorkDialog(Context context) {
        super(context, 2131296260);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // requestFeature must run before setContentView, because the window throws once content is
        // added; removing the title bar leaves only the inflated layout.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialogView = View.inflate(context, 2130968669, null);
        tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        firstWorkAward = (TextView) dialogView.findViewById(R.id.first_work_award);
        imgCancel = (ImageView) dialogView.findViewById(R.id.cancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss, so the callback receives the dialog and must close it
                // if that is wanted.
                if (null != callback) {
                    callback.confirmCallback(FirstWorkDialog.this);
                }
            }
        });
        this.setContentView(dialogView);

        WindowManager.LayoutParams lp = window.getAttributes();
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // The size is a fraction of the display. On a 1080x1920 screen this gives 900 wide
        // (1080*5=5400, then /6) and 960 tall (1920/2).
        lp.width = width * 5 / 6;
        lp.height = height / 2;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(false);
    }
    
    public void setFirstWorkAward(String info) {
        // The first show() runs onCreate, so firstWorkAward is non-null before setText; calling
        // this on a hidden dialog also makes it visible.
        if (!isShowing()) {
            show();
        }
        firstWorkAward.setText(info);
    }
    
    public interface DialogCallback {
        /**
         * 确认
         */
        void confirmCallback(FirstWorkDialog dialog);
    }

    /**
     * Empty implementation of DialogCallback, so confirm taps that reach it have no effect.
     */
    public static class InfoDialogCallback implements DialogCallback {

        @Override
        public void confirmCallback(FirstWorkDialog dialog) {

        }
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
    
}
