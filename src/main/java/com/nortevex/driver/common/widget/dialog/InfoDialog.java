/*
 * Builds a centered confirmation dialog from an inflated layout that holds a title, an optional
 * subtitle, a scrollable text body, a close icon and cancel/confirm buttons. Views are looked up
 * in onCreate, which Android runs on the first show(), so most setters call show() themselves
 * before touching a view; those that don't must only be called once the dialog is showing. Both
 * buttons report through the single DialogCallback, and mAutoDismiss decides whether confirm
 * dismisses first. Callers can replace the body text with their own view, either through the
 * two-argument constructor or later through setMyContentView or addMyView.
 */
package com.nortevex.driver.common.widget.dialog;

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

public class InfoDialog extends Dialog {
    private Context context;

    private Button mBtnDialogConfirm;
    private TextView mTvContent;
    private TextView mTvTitle;
    private ScrollView mScrollView;
    private Button mBtnDialogCancel;
    private RelativeLayout mRlContentZone;
    private TextView subTitleView;
    private View closeBtn;

    private View mDialogView;
    private View mVLineV;
    /**
     * Optional body view from the two-argument constructor; when it is non-null, onCreate puts it
     * in place of the default text body.
     */
    private View content = null;
    /**
     * When true, a confirm click dismisses before notifying the callback; when false, the dialog
     * stays open and the callback has to dismiss it.
     */
    boolean mAutoDismiss = true;


    public void setAutoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
    }

    /**
     * Detaches the default text body from the content zone; mRlContentZone is only assigned in
     * onCreate, so the dialog must already have been shown.
     */
    public void removeTvContent() {
        mRlContentZone.removeView(mTvContent);
    }

    /**
     * Shows the dialog if needed so that onCreate has assigned mRlContentZone, then adds the view
     * at full width and wrap-content height, centered horizontally. Repeated calls add further
     * views rather than replacing earlier ones.
     */
    public void addMyView(View child) {
        if (!isShowing()) {
            show();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(child, params);
    }

    public InfoDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public InfoDialog(Context context, View content) {
        super(context, R.style.base_dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // The no-title feature has to be requested before setContentView below, because Android
        // throws if a feature is requested after content has been added.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog_base_detail_info, null);
        mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rlContentZone);
        mVLineV = mDialogView.findViewById(R.id.v_divider);
        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btnDialogConfirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_dialog_content);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_dialog_title);
        subTitleView = (TextView) mDialogView.findViewById(R.id.tv_dialog_sub_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.sv_dialog_content);
        closeBtn = mDialogView.findViewById(R.id.iv_dialog_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the callback, so with auto-dismiss on the callback
                // receives a dialog that is already dismissed.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(InfoDialog.this);
                }
            }
        });
        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btnDialogCancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always dismisses, regardless of mAutoDismiss, and only then notifies the
                // callback.
                dismiss();
                if (callback != null) {
                    callback.cancelCallback(InfoDialog.this);
                }
            }
        });
        // A body view passed to the constructor replaces the default text view, using the same
        // layout parameters as addMyView.
        if(content != null) {
            removeTvContent();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRlContentZone.addView(content, params);
        }

        setContentView(mDialogView);

        // 设置窗口特性
        WindowManager.LayoutParams windowLayoutParams = dialogWindow
                .getAttributes();
        // 获取屏幕尺寸
        int width = getWindow().getWindowManager().getDefaultDisplay()
                .getWidth();
        int hight = getWindow().getWindowManager().getDefaultDisplay()
                .getHeight();
        // 设置窗口的大小及透明度
        windowLayoutParams.width = width * 5 / 6;
        // Sizes the window in pixels relative to the display; on a 1080 x 1920 display it becomes
        // 900 x 1280 (1080*5/6, 1920*2/3), centered on screen.
        windowLayoutParams.height = hight * 2 / 3;
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.alpha = 1.0f;
        dialogWindow.setAttributes(windowLayoutParams);
        this.onWindowAttributesChanged(windowLayoutParams);

        // Outside taps are ignored, so the user has to pick a button or the close icon.
        this.setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    public void setContent(int contentId) {
        // Showing first makes Android run onCreate, which assigns mTvContent; without this step
        // the field would still be null here. The other setters that call show() follow the same
        // pattern.
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        // Takes a string resource id, and the text view is forced visible before the text is set.
        mTvContent.setText(contentId);
    }

    /**
     * Removes the default text body and then adds the given view through addMyView, so the view
     * appears under the same layout rules.
     */
    public void setMyContentView(View view) {
        if (!isShowing()) {
            show();
        }
        removeTvContent();
        addMyView(view);
    }

    public void setShowCloseBtn(boolean isShow) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden; this
        // needs the dialog shown, because closeBtn is assigned in onCreate.
        closeBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAllContent(int contentId, int cancelId, int confirmId) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setText(contentId);
        mBtnDialogCancel.setText(cancelId);
        mBtnDialogConfirm.setText(confirmId);
    }

    public void scrollToTop() {
        // Animates the body back to its top; it needs the dialog shown, because mScrollView is
        // assigned in onCreate.
        mScrollView.smoothScrollTo(0, 0);
    }

    public void exchangeButtonTextColor() {
        mBtnDialogConfirm.setTextColor(context.getResources().getColor(R.color.common_7ED321));
        mBtnDialogCancel.setTextColor(context.getResources().getColor(R.color.common_4A4A4A));
    }

    public void setNegativeButtonTextColor(int resId) {
        // Ids of zero or below are ignored, so passing 0 keeps the current color; a positive id is
        // resolved as a color resource through the dialog's context.
        if (resId > 0) {
            mBtnDialogCancel.setTextColor(context.getResources().getColor(resId));
        }
    }

    public void setPositiveButtonTextColor(int resId) {
        if (resId > 0) {
            mBtnDialogConfirm.setTextColor(context.getResources().getColor(resId));
        }
    }

    public void setButton(int cancelId, int confirmId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(cancelId);
        mBtnDialogConfirm.setText(confirmId);
    }

    public void setButtonWithColor(int cancelId, int confirmId, int cancelColor, int confirmColor) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(cancelId);
        mBtnDialogConfirm.setText(confirmId);
        // Follows the same skip-on-zero rule: for example, cancelColor 0 leaves the cancel color
        // untouched while a positive confirmColor is still applied.
        if (cancelColor > 0) {
            mBtnDialogCancel.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (confirmColor > 0) {
            mBtnDialogConfirm.setTextColor(context.getResources().getColor(confirmColor));
        }
    }

    /**
     * 设置按钮文字
     * @param cancel 取消
     * @param confirm 确定
     */
    public void setButton(String cancel, String confirm) {
        if (!isShowing()) {
            show();
        }

        mBtnDialogCancel.setText(cancel);
        mBtnDialogConfirm.setText(confirm);

    }
    /**
     * 仅确保对话框已显示
     * @param toShow
     */
    public void showProgress(boolean toShow) {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 取消按钮加粗样式
     * @param isBold 是否加粗
     */
    public void setCancelBtnStyle(boolean isBold) {
        // Only turns bold on; passing false leaves whatever style the button already has.
        if (isBold) {
            mBtnDialogCancel.getPaint().setFakeBoldText(true);
        }
    }

    public void setContent(String content) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    public void setContent(CharSequence content) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    /**
     * Shared by both button listeners; when it is null, clicks only dismiss as configured.
     */
    DialogCallback callback;

    /** 回调 */
    public interface DialogCallback {
        void confirmCallback(InfoDialog infoDialog);

        void cancelCallback(InfoDialog infoDialog);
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

    public void setTitle(CharSequence title, boolean isBold) {
        // Delegates to setTitle, which shows the dialog, so mTvTitle exists before bolding;
        // passing false does not undo an earlier bold.
        setTitle(title);
        if (isBold) {
            mTvTitle.getPaint().setFakeBoldText(true);
        }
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
        // Null or empty text hides the view with GONE so it takes no space; for example, a null
        // subtitle collapses the subtitle row while the title stays visible.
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

    /**
     * Call this after the dialog is shown and before setContent, because the auto-link mask takes
     * effect when text is next set; LinkMovementMethod is what makes the detected links respond to
     * taps.
     */
    public void setContentLinkType(int autoLinkMask) {
        mTvContent.setAutoLinkMask(autoLinkMask);
        mTvContent.setLinkTextColor(context.getResources().getColor(R.color.common_4A4A4A));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public void setOneButton(String confirmId) {
        if (!isShowing()) {
            show();
        }
        // Hides the cancel button and the divider between the buttons, leaving only confirm with
        // the given text.
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(confirmId);
    }

    public void setOneButton(int confirmId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(confirmId);
    }

    /**
     * 空实现的回调，按需重写
     */
    public static class InfoDialogCallback implements DialogCallback {
        @Override
        public void confirmCallback(InfoDialog infoDialog) {
        }

        @Override
        public void cancelCallback(InfoDialog infoDialog) {
        }
    }

}
