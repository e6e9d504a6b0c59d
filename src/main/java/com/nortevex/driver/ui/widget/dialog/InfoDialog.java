/*
 * Builds a centred message dialog with confirm and cancel buttons. Its views are inflated and
 * bound only in onCreate, so almost every public setter first calls show() when the dialog is not
 * showing; that runs onCreate and makes the view fields non-null before they are used. Content is
 * either the built-in text view or caller views put into the content zone, through the constructor
 * or later through addMyView or setMyContentView. Button taps go to the optional DialogCallback,
 * and mAutoDismiss decides only whether confirm closes the dialog. Methods without the show() step
 * (removeTvContent, scrollToTop, the color setters, setContentLinkType) must be called after the
 * dialog has been shown.
 */
package com.nortevex.driver.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 *<p>Summary: 信息提示弹窗 </p>
 *
 */
public class InfoDialog extends Dialog {

    /**
     * Kept after construction because onCreate inflates with it and the color setters look up
     * resources through it.
     */
    private Context context;
    // 按钮区域、内容区域
    private RelativeLayout mRlContentZone;
    // 中间分隔
    private View mVLineV;
    // 确定按钮
    private Button mBtnDialogConfirm;
    // 取消按钮
    private Button mBtnDialogCancel;
    // 内容
    private TextView mTvContent;
    // 标题
    private TextView mTvTitle;

    /**
     * Shown only by setTitleAndSubTitle, and only when the subtitle is non-empty.
     */
    private TextView subTitleView;

    // 视图
    private View mDialogView;
    // 内容view，除去按钮剩余区域
    private View content = null;
    // 滚动
    private ScrollView mScrollView;
    /**
     * Optional; when null, taps still dismiss as described on each button but notify nobody.
     */
    DialogCallback callback;
    // 确定后是否自动消失,默认消失
    boolean mAutoDismiss = true;

    /**
     * Only stores the context; no view exists until onCreate runs on the first show().
     */
    public InfoDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }

    /**
     * The given view replaces the built-in text view when onCreate runs, so it is inserted once,
     * at creation time.
     */
    public InfoDialog(Context context, View content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    /**
     * Applies only to the confirm button; with false the dialog stays open after confirm, and the
     * callback receives the dialog so it can close it itself.
     */
    public void setAutoDismiss(boolean mAutoDismiss) {
        this.mAutoDismiss = mAutoDismiss;
    }

    /**
     * 去除TextView
     */
    public void removeTvContent() {
        // Does not call show(), so mRlContentZone is still null and this throws if the dialog has
        // never been shown.
        mRlContentZone.removeView(mTvContent);
    }

    /**
     * 添加第三方 view
     * @param view
     */
    public void addMyView(View view) {

        // Showing first runs onCreate, which binds mRlContentZone.
        if (!isShowing()) {
            show();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Each call adds one more child and nothing removes earlier ones, so repeated calls stack
        // views in the content zone.
        mRlContentZone.addView(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog, null);
        mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rl_content_zone);

        mVLineV = mDialogView.findViewById(R.id.v_line_v);
        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_content);

        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        subTitleView = (TextView) mDialogView.findViewById(R.id.tv_sub_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.sv_content);
        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so with auto-dismiss on, the callback sees an
                // already closed dialog.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(InfoDialog.this);
                }
            }
        });
        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel ignores mAutoDismiss: it always closes first and then notifies.
                InfoDialog.this.dismiss();
                if (callback != null) {
                    callback.cancelCallback(InfoDialog.this);
                }
            }
        });
        // The built-in text view is dropped before the custom view is added, so the zone shows
        // only the custom view.
        if (content != null) {
            removeTvContent();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRlContentZone.addView(content, params);
        }
        setContentView(mDialogView);
        // 修改宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is a fixed fraction of the display with integer division; e.g. 1080x1920
        // gives 5*1080/6 = 900 wide and 1920*2/3 = 1280 high.
        int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int displayHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // 此方法可以设置宽高比例
        lp.width = 5 * displayWidth / 6;
        lp.height = displayHeight * 2 / 3;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        // Outside taps do not close the dialog; a back press that cancels it bypasses the cancel
        // button listener, so cancelCallback is not invoked.
        setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    /**
     * 设置内容
     * @param msg
     */
    public void setContent(int msg) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(msg);
    }

    public void setMyContentView(View view) {
        if (!isShowing()) {
            show();
        }
        // After this mTvContent is no longer in the layout, so later setContent calls change a
        // view that is not displayed.
        removeTvContent();
        addMyView(view);
    }

    /**
     * 设置全部内容
     * @param contentId
     * @param cancelId
     * @param confirmId
     */
    public void setAllContent(int contentId, int cancelId, int confirmId) {
        if (!isShowing()) {
            show();
        }
        // Unlike setContent, this leaves the text view's visibility as it is.
        mTvContent.setText(contentId);
        mBtnDialogCancel.setText(cancelId);
        mBtnDialogConfirm.setText(confirmId);
    }

    public void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    public void exchangeButtonTextColor() {
        // No show() call here, so the button fields are null unless the dialog has already been
        // shown.
        mBtnDialogConfirm.setTextColor(context.getResources().getColor(R.color.common_high_light_text));
        mBtnDialogCancel.setTextColor(context.getResources().getColor(R.color.common_orange_text));
    }

    public void setNegativeButtonTextColor(int colorId) {
        // An id of 0 or less is ignored and the current color stays.
        if (colorId > 0) {
            mBtnDialogCancel.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public void setPositiveButtonTextColor(int colorId) {
        if (colorId > 0) {
            mBtnDialogConfirm.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * 设置按钮内容
     * @param cancelId
     * @param confirmId
     */
    public void setButton(int cancelId, int confirmId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(cancelId);
        mBtnDialogConfirm.setText(confirmId);
    }

    /**
     * 设置按钮内容
     * @param cancelTxt
     * @param confirmTxt
     */
    public void setButton(String cancelTxt, String confirmTxt) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(cancelTxt);
        mBtnDialogConfirm.setText(confirmTxt);
    }

    /**
     * @param isShowProgress
     *            是否显示进度条
     */
    public void showProgress(boolean isShowProgress) {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 设置内容
     * @param text
     */
    public void setContent(String text) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
    }

    /**
     * 设置内容
     * @param text
     */
    public void setContent(CharSequence text) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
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

        // TextUtils.isEmpty treats null and "" alike, so either one hides the view instead of
        // leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }

    }

    public void setContentLinkType(int linkType) {
        // linkType is a Linkify mask; LinkMovementMethod makes the detected links clickable. This
        // needs the dialog already shown, since it does not call show().
        mTvContent.setAutoLinkMask(linkType);
        mTvContent.setLinkTextColor(context.getResources().getColor(R.color.common_orange_text));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * 只有一个按钮
     * @param txt
     */
    public void setOneButton(String txt) {
        if (!isShowing()) {
            show();
        }
        // Hides cancel and the middle divider so only confirm remains; setButton does not make
        // them visible again.
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(txt);
    }

    /**
     * 只有一个按钮
     * @param res
     */
    public void setOneButton(int res) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(res);
    }

    /**
     * 回调接口
     */
    public interface DialogCallback {
        /**
         * 确定
         * @param dialog
         */
        void confirmCallback(InfoDialog dialog);

        /**
         * 取消
         * @param dialog
         */
        void cancelCallback(InfoDialog dialog);
    }

    /**
     * No-op implementation, so callers can subclass it and override only the callback they need.
     */
    public static class InfoDialogCallback implements DialogCallback {
        @Override
        public void confirmCallback(InfoDialog dialog) {

        }

        @Override
        public void cancelCallback(InfoDialog dialog) {

        }

    }

}
