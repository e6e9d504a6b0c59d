/*
 * Shows an image in a dialog centred at five-sixths of the screen width, with a close button, and
 * reports taps to an AdDialogCallback. The views exist only after onCreate has run. setAdImage
 * calls show() first when the dialog is not showing, which creates the views before the image is
 * set. A tap on the image calls confirmCallback only when a callback is set and imgClick is true,
 * and the dialog stays open. The close button dismisses the dialog and then calls cancelCallback.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nortevex.driver.R;

public class AdDialog extends Dialog {

    private final Context context;
    private View mDialogView;
    private ImageView imgAd;
    private ImageView mBtnDialogCancel;

    AdDialogCallback callback;
    /**
     * Defaults to true; setImgClick(false) makes image taps do nothing while the close button
     * still works.
     */
    boolean imgClick = true;

    public AdDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setImgClick(boolean imgClick) {
        this.imgClick = imgClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow() ;
        // 去掉标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);  
        // The view is inflated after the no-title request and set as content further down, because
        // a window feature must be requested before any content is added.
        mDialogView = View.inflate(context, R.layout.ad_dialog, null);
        
        imgAd = (ImageView) mDialogView.findViewById(R.id.iv_ad_image);
        imgAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null && imgClick) {
                    callback.confirmCallback(AdDialog.this);
                }
            }
        });
        
        mBtnDialogCancel = (ImageView) mDialogView.findViewById(R.id.btn_ad_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before cancelCallback runs, so the callback sees it
                // already closing.
                dismiss();
                if (callback != null) {
                    callback.cancelCallback(AdDialog.this);
                }
            }
        }); 
        
        setContentView(mDialogView); 
      
        WindowManager.LayoutParams lp = window.getAttributes();   
        // Integer maths multiplies before dividing, so a display 1080 px wide gives 1080*5/6 = 900
        // px.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()*5/6;
      
        lp.gravity = Gravity.CENTER;   
        lp.alpha = 1.0f;   
        window.setAttributes(lp); 
        onWindowAttributesChanged(lp);
        // Outside taps do not close this dialog.
        setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    /**
     * Showing first makes sure onCreate has created imgAd before the image is set.
     */
    public void setAdImage(int resId) {
        if (!this.isShowing()) {
            show();
        }
        imgAd.setImageResource(resId);
    }

    public void setCallback(AdDialogCallback callback) {
        this.callback = callback;
    }

    public interface AdDialogCallback {
        
        void confirmCallback(AdDialog dialog);
        
        void cancelCallback(AdDialog dialog);
        
    }

    /**
     * Provides empty implementations so callers can override just the one hook they need.
     */
    public static class Callback implements AdDialogCallback {

        @Override
        public void cancelCallback(AdDialog dialog) {
        }

        @Override
        public void confirmCallback(AdDialog dialog) {
        }

    }
}
