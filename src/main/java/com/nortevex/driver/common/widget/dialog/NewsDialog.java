/*
 * Shows a centered notice dialog with a title, an optional subtitle, scrollable text, a confirm
 * button and a close icon. Its body can be replaced by custom views or a clickable remote image.
 * Views are looked up only in onCreate, which runs on the first show, so most setters show the
 * dialog before touching a view. removeTvContent, scrollToTop and setContentLinkType skip that
 * step and need the dialog already shown. Confirm and image clicks dismiss only when mAutoDismiss
 * is set and then call confirmCallback, while the close icon always dismisses and then calls
 * cancelCallback.
 */
package com.nortevex.driver.common.widget.dialog;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.UIUtil;

public class NewsDialog extends Dialog {

    private RelativeLayout mRlContentZone;

    private Button mBtnDialogConfirm;

    private TextView mTvContent;

    private TextView mTvTitle;

    private ScrollView mScrollView;

    private ImageView mBtnDialogCancel;

    private Context context;

    private View content = null;

    private View mDialogView;

    private RelativeLayout allContentLayout;
    private TextView subTitleView;

    /**
     * When this is false, confirm and image clicks leave the dialog open; the close icon ignores
     * the flag.
     */
    boolean mAutoDismiss = true;
    DialogCallback callback;

    public NewsDialog (Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
    }

    public void removeTvContent() {
        mRlContentZone.removeView(mTvContent);
    }

    /**
     * Each call appends one more view to the content zone, centered and full width, and earlier
     * views stay, so two calls show both.
     */
    public void addMyView(View view) {
        if (!this.isShowing()) {
            this.show();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(view, params);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        mDialogView = View.inflate(context, R.layout.dialog_news, null);
        mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rl_content_zone);
        allContentLayout = (RelativeLayout) mDialogView.findViewById(R.id.all_content_layout);
        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_verify_error);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        subTitleView = (TextView) mDialogView.findViewById(R.id.sub_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.sv_contentzone);

        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so by the time confirmCallback is called the
                // dialog is already dismissed.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null){
                    callback.confirmCallback(NewsDialog.this);
                }
            }
        });
        mBtnDialogCancel = (ImageView) mDialogView.findViewById(R.id.iv_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null){
                    callback.cancelCallback(NewsDialog.this);
                }
            }
        });



        setContentView(mDialogView);

        WindowManager.LayoutParams params = window.getAttributes();
        // With UIUtil.getWith() at 1080, the width is 810 and the height is 1215 plus
        // UIUtil.dip2px(115); integer division truncates, so 1081 also gives 810.
        params.width = UIUtil.getWith() * 3 / 4;
        LogUtil.d("dip2px = "+UIUtil.dip2px(115));
        params.height = params.width * 3/ 2 + UIUtil.dip2px(115);
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        window.setAttributes(params);

        onWindowAttributesChanged(params);
        // Touching outside does not close the dialog, but back still cancels it, and that path
        // does not call cancelCallback.
        setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    /**
     * Showing first makes onCreate run so mTvContent exists; the text view is then made visible
     * whatever state the layout left it in.
     */
    public void setContent(int resId){
        if (!this.isShowing()) {
            this.show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(resId);
    }

    public void setMyContentView(View view) {
        if (!this.isShowing()) {
            this.show();
        }
        // The default text view is removed before the custom view is added. On a second call there
        // is nothing left to remove, and a second view is added.
        removeTvContent();
        addMyView(view);
    }

    public void setImageView(String src) {
        if (!this.isShowing()) {
            this.show();
        }
        // Everything inside allContentLayout is replaced by this single image, aligned to the
        // bottom on the bubble background; tapping the image acts like confirm.
        allContentLayout.removeAllViews();
        SimpleDraweeView simpleDraweeView = ImageLoaderByFresco.getInstance().getAdsImageView(src);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null){
                    callback.confirmCallback(NewsDialog.this);
                }
            }
        });
        RelativeLayout.LayoutParams autoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        autoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        allContentLayout.setBackgroundResource(R.drawable.bg_home_paopao);
        allContentLayout.addView(simpleDraweeView, autoParams);
    }

    /**
     * Unlike setContent, this does not force the text view visible.
     */
    public void setAllContent(int contentId,int buttonId){
        if (!this.isShowing()) {
            this.show();
        }
        mTvContent.setText(contentId);
        mBtnDialogConfirm.setText(buttonId);
    }

    public void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    public void setButton(int src){
        if (!this.isShowing()) {
            this.show();
        }
        mBtnDialogConfirm.setText(src);
    }

    public void setButton(String src){
        if (!this.isShowing()) {
            this.show();
        }
        mBtnDialogConfirm.setText(src);
    }

    public void setContent(String src){
        if (!this.isShowing()) {
            this.show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(src);
    }

    public void setContent(CharSequence src){
        if (!this.isShowing()) {
            this.show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(src);
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * This overrides Dialog's own title, which the no-title window feature hides, and writes into
     * the layout's title view instead.
     */
    @Override
    public void setTitle(CharSequence title){
        if (!this.isShowing()) {
            this.show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId){
        if (!this.isShowing()) {
            this.show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(titleId);
    }

    /**
     * A null or empty title or subtitle hides its view; for example, ("Notice", "") shows only the
     * title.
     */
    public void setTitleAndSubTitle(CharSequence title, CharSequence subTitle) {
        if (!this.isShowing()) {
            this.show();
        }
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        }else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        }else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mask holds the Linkify flags passed to setAutoLinkMask. Without LinkMovementMethod, the
     * detected links are colored but do nothing when tapped.
     */
    public void setContentLinkType(int mask) {
        mTvContent.setAutoLinkMask(mask);
        mTvContent.setLinkTextColor(context.getResources().getColor(R.color.blue_color));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());//此处一定不能少
    }

    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * This callback does nothing, so callers can subclass it and override just one of the two
     * methods.
     */
    public static class NewsCallback implements DialogCallback{

        @Override
        public void confirmCallback(NewsDialog dialog) {

        }

        @Override
        public void cancelCallback(NewsDialog dialog) {

        }
    }

    public interface DialogCallback{
        void confirmCallback(NewsDialog dialog);
        void cancelCallback(NewsDialog dialog);
    }
}
