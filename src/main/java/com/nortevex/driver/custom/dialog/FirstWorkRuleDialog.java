/*
 * Shows a centered popup holding a block of rule text and a close image. The layout is inflated in
 * onCreate, which runs on the first show(), so both setContent overloads show the dialog before
 * writing into the text view. The window takes five sixths of the display width and two thirds of
 * its height, and outside touches do not close it.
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

public class FirstWorkRuleDialog extends Dialog {
    
    private View mDialogView;
    
    private Context context;
    
    private TextView mTvContent;
    
    private ImageView imgCancel;
    
    private DialogCallback callback;
    
    public FirstWorkRuleDialog(Context context) {
        super(context, 2131296260);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // This call must precede setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, 2130968670, null);
        mTvContent = (TextView) mDialogView.findViewById(R.id.content);
        imgCancel = (ImageView) mDialogView.findViewById(2131493525);
        // The close image only dismisses; it reaches no callback.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mDialogView);

        WindowManager.LayoutParams lp = window.getAttributes();
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        lp.width = width * 5 / 6;
        // On a 1080x1920 display this gives 900x1280: 1080*5/6=900 and 1920*2/3=1280, with each
        // product taken before the division.
        lp.height = height * 2 / 3;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(false);
    }
    
    /**
     * The id goes to TextView.setText(int) as a string resource, so an id that does not resolve
     * makes the lookup throw.
     */
    public void setContent(int id) {
        if (!isShowing()) {
            show();
        }
        // Visibility is forced on every call, so the text shows whatever state the view had
        // before.
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(id);
    }

    public void setContent(String text) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
    }
    
    public interface DialogCallback {
        /**
         * 确认
         */
        void confirmCallback(FirstWorkRuleDialog dialog);
    }

    /**
     * Empty DialogCallback implementation whose confirm method does nothing.
     */
    public static class InfoDialogCallback implements DialogCallback {

        @Override
        public void confirmCallback(FirstWorkRuleDialog dialog) {

        }
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
    
}
