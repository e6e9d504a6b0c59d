/*
 * Shows a general confirm/cancel popup with a title, an optional subtitle, scrollable text content
 * and two buttons, and its content area can also hold views supplied by the caller. A view passed
 * to the two-argument constructor is stored, and onCreate puts it in place of the default text
 * view; addMyView and setMyContentView add views to the same area later. Views are created only in
 * onCreate, which the platform runs on the first show(), so most setters call show() first.
 * removeTvContent, scrollToTop, the color setters and setContentLinkType use the views directly
 * and need a prior show(). Button taps report to the DialogCallback, and mAutoDismiss decides
 * whether confirm also closes the dialog.
 */
package com.nortevex.driver.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevex.driver.R;

public class InfoDialog extends Dialog {

    private View mDialogView;

    private Context context;

    private TextView mTvContent;

    private TextView mTvTitle;

    private TextView subTitleView;

    private Button mBtnDialogConfirm;

    private Button mBtnDialogCancel;

    private View mVLineV;

    private RelativeLayout mRlContentZone;

    private ScrollView mScrollView;

    DialogCallback callback;

    /**
     * Set only by the two-argument constructor; null keeps the default text content.
     */
    private View content = null;

    /**
     * When true, the default, confirm dismisses before calling back; when false, the dialog stays
     * open and the callback decides when to close it.
     */
    boolean mAutoDismiss = true;
    
    public void setAutoDismiss(boolean auto) {
        this.mAutoDismiss = auto;
    }

    /**
     * Uses mRlContentZone, which is set only in onCreate. If mTvContent is no longer a child,
     * removing it changes nothing.
     */
    public void removeTvContent() {
        mRlContentZone.removeView(mTvContent);
    }

    public void addMyView(View view) {
        if (!isShowing()) {
            show();
        }
        // Each added view takes full width and its own height and is centered horizontally;
        // earlier views in the zone are not removed.
        android.widget.RelativeLayout.LayoutParams rlparams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(view, rlparams);
    }

    public InfoDialog(Context context) {
        super(context, 2131296260);
        this.context = context;
    }

    public InfoDialog(Context context, View view) {
        super(context, 2131296260);
        this.context = context;
        content = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, 2130968673, null);
        mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rl_content_zone);
        mVLineV = mDialogView.findViewById(R.id.v_line);
        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.content);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.title);
        subTitleView = (TextView) mDialogView.findViewById(R.id.sub_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.scrollView);
        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mAutoDismiss false only the callback runs, and the dialog stays up.
                if (mAutoDismiss) {
                    dismiss();
                }

                if (null != callback) {
                    callback.confirmCallback(InfoDialog.this);
                }
            }
        });
        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel always dismisses, whatever mAutoDismiss holds, and then reports to the
                // callback.
                dismiss();
                if (null != callback) {
                    callback.cancelCallback(InfoDialog.this);
                }
            }
        });
        // The constructor's view takes the text view's place with the same placement addMyView
        // uses; this happens before setContentView, so the first layout already contains it.
        if (content != null) {
            removeTvContent();
            android.widget.RelativeLayout.LayoutParams rlparams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRlContentZone.addView(content, rlparams);
        }
        this.setContentView(mDialogView);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // On a 1080x1920 display the window is 900x1280, since the multiplication happens before
        // the integer division.
        lp.width = width * 5 / 6;
        lp.height = height * 2 / 3;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        // Outside taps are ignored; this line leaves back-key cancelling as it was.
        this.setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    public void setContent(int id) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(id);
    }

    public void setMyContentView(View v) {
        if (!isShowing()) {
            show();
        }
        // Each call removes only mTvContent, so views from earlier calls stay, and two calls leave
        // two custom views stacked.
        removeTvContent();
        addMyView(v);
    }

    public void setAllContent(int contentId, int btnCancel, int btnConfirm) {
        if (!isShowing()) {
            show();
        }
        // Unlike setContent, this leaves the text view's visibility unchanged. All three ids must
        // be string resources.
        mTvContent.setText(contentId);
        mBtnDialogCancel.setText(btnCancel);
        mBtnDialogConfirm.setText(btnConfirm);
    }

    public void scrollToTop() {
        // mScrollView is null before the first show().
        mScrollView.smoothScrollTo(0, 0);
    }

    public void exchangeButtonTextColor() {
        // Applies fixed color resources to both buttons, so repeated calls give the same result
        // rather than swapping back.
        mBtnDialogConfirm.setTextColor(context.getResources().getColor(2131427356));
        mBtnDialogCancel.setTextColor(context.getResources().getColor(2131427331));
    }

    public void setNegativeButtonTextColor(int colorId) {
        // Ids of 0 or below are ignored and the current color stays; any other id is looked up in
        // resources and must exist.
        if (colorId > 0) {
            mBtnDialogCancel.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public void setButton(int btnCancel, int btnConfirm) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(btnCancel);
        mBtnDialogConfirm.setText(btnConfirm);
    }

    public void setButton(String btnCancel, String btnConfirm) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(btnCancel);
        mBtnDialogConfirm.setText(btnConfirm);
    }

    public void showProgress(boolean show) {
        if (!isShowing()) {
            show();
        }
    }

    public void setContent(String text) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
    }
    
    public void setContent(CharSequence text) {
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
        void confirmCallback(InfoDialog dialog);

        /**
         * 取消
         */
        void cancelCallback(InfoDialog dialog);
    }

    public static class InfoDialogCallback implements DialogCallback {

        @Override
        public void confirmCallback(InfoDialog dialog) {

        }

        public void cancelCallback(InfoDialog dialog) {

        }
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(titleId);
    }
    
    public void setTitleAndSubTitle(CharSequence title, CharSequence subTitle) {
        if (!isShowing()) {
            show();
        }
        // TextUtils.isEmpty treats null and "" alike. For example, ("Notice", null) shows the
        // title and hides the subtitle.
        if(TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }
    
    public void setContentLinkType(int linkType) {
        // The mask is applied when text is next set, so call this before setContent;
        // LinkMovementMethod makes the links tappable. Unlike the setters above, it does not call
        // show().
        mTvContent.setAutoLinkMask(linkType);
        mTvContent.setLinkTextColor(context.getResources().getColor(2131427331));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * Returns null until onCreate has run.
     */
    public TextView getContentView() {
        return mTvContent;
    }
    
    public void setOneButton(String key) {
        if (!isShowing()) {
            show();
        }
        // Hides the cancel button and the divider so confirm stands alone; nothing in this class
        // makes them visible again.
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(key);
    }
    
    public void setOneButton(int resId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(resId);
    }
    
}
