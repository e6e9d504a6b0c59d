/*
 * A centered dialog with an optional top image or top view, a title, text or custom content, a
 * close button and a cancel/confirm button pair, whose views are looked up only in onCreate.
 * Dialog runs onCreate on the first show(), so most setters call show() first to make sure the
 * fields they touch are assigned. The methods without that guard (removeTvContent, scrollToTop,
 * exchangeButtonTextColor, setNegativeButtonTextColor, setContentLinkType) need the dialog to have
 * been shown already. Confirm and cancel clicks are passed to the DialogCallback held in callback,
 * while the close button only dismisses.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevex.driver.R;

public class WithImageDialog extends Dialog {

    private Context context;
    private View mDialogView;
    private Button mBtnDialogCancel;
    private Button mBtnDialogConfirm;
    private TextView mTvContent;
    private TextView mTvTitle;
    private LinearLayout mRlContentZone;
    private View mVLineV;
    private ScrollView mScrollView;
    private ImageView topImage;
    private View closeBtn;

    /**
     * No-op implementation of DialogCallback, so a caller can subclass it and override only the
     * button it cares about.
     */
    public static class WithImageDialogCallback implements DialogCallback {
        public WithImageDialogCallback() {
        }

        @Override
        public void confirmCallback(WithImageDialog dialog) {
        }

        @Override
        public void cancelCallback(WithImageDialog dialog) {
        }
    }

    public static interface IConfirmCallback {
        public void confirmCallback(WithImageDialog dialog, Object args);
    }

    public static interface DialogCallback {
        // 确定按钮
        public void confirmCallback(WithImageDialog dialog);

        // 取消
        public void cancelCallback(WithImageDialog dialog);
    }

    /**
     * Receives confirm and cancel clicks. It may stay null, in which case the buttons only
     * dismiss, and confirm dismisses only when mAutoDismiss is true.
     */
    DialogCallback callback;

    /**
     * Custom view set by the two-argument constructor; when it is non-null, onCreate puts it in
     * place of mTvContent.
     */
    private View content = null;

    public WithImageDialog(Context context) {
        super(context, R.style.app_dialog);
        this.context = context;
    }

    public WithImageDialog(Context context, View content) {
        super(context, R.style.app_dialog);
        this.context = context;
        this.content = content;
    }

    /**
     * When false, the confirm button leaves the dialog open and only notifies callback; cancel and
     * close dismiss regardless of this flag.
     */
    boolean mAutoDismiss = true;

    public void setAutoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
    }

    public void removeTvContent() {
        mRlContentZone.removeView(mTvContent);
    }

    /**
     * Shows the dialog first so that mRlContentZone exists, then appends v after any existing
     * children. The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Each call
     * adds one more view.
     */
    public void addMyView(View v) {
        if (!isShowing()) {
            show();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(v, lp);
    }

    private LinearLayout topViewLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置是否显示标题
        Window window = getWindow();
        // Must come before setContentView below, because Window.requestFeature throws once content
        // has been set.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // 设置布局
        mDialogView = View.inflate(context, R.layout.dialog_withimage_layout, null);
        topViewLayout = (LinearLayout) mDialogView.findViewById(R.id.ll_topview);
        mRlContentZone = (LinearLayout) mDialogView.findViewById(R.id.rl_content_zone);
        mVLineV = mDialogView.findViewById(R.id.v_line_v);

        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_confirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.sv_scrollview);
        topImage = (ImageView) mDialogView.findViewById(R.id.iv_top_img);
        closeBtn = mDialogView.findViewById(R.id.iv_dialog_close);
        // Closing dismisses without calling either callback method.
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Dismissal runs before the callback, so with auto-dismiss on, the callback
                // receives an already dismissed dialog.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(WithImageDialog.this);
                }
            }
        });

        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Cancel always dismisses, whatever mAutoDismiss holds.
                dismiss();
                if (callback != null) {
                    callback.cancelCallback(WithImageDialog.this);
                }
            }
        });

        // content有值，即content位置使用自定义布局
        if (content != null) {
            // Done before setContentView so that the custom view is already in place when the
            // layout is attached.
            removeTvContent();
            RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(-1, -2);
            contentLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRlContentZone.addView(content, contentLp);
        }

        setContentView(mDialogView);

        // 根据屏幕大小，修改Dialog的宽度和坐标
        WindowManager.LayoutParams lp = window.getAttributes();
        // 获取屏幕的宽度和高度
        int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int displayHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // Size follows the display. On a 1080x1920 screen the window is 5*1080/6 = 900 px wide and
        // 2*1920/3 = 1280 px tall. Multiplying before dividing keeps the integer result from
        // truncating to zero.
        lp.width = 5 * displayWidth / 6;

        lp.height = 2 * displayHeight / 3;

        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);

        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    /**
     * The show() guard makes this usable right after construction: the first show() runs onCreate,
     * which finds mTvContent before it is changed here.
     */
    public void setContent(int resourceId) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(resourceId);
    }

    public void setShowCloseBtn(boolean show) {
        if (!isShowing()) {
            show();
        }
        // INVISIBLE keeps the close button's space in the layout, unlike GONE.
        closeBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setContent(int resourceId, int gravity) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(resourceId);
        mTvContent.setGravity(gravity);
    }

    public void setContent(CharSequence text, int gravity) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
        mTvContent.setGravity(gravity);
    }

    public void setTopImage(int drawableId) {
        if (!isShowing()) {
            show();
        }
        topImage.setVisibility(View.VISIBLE);
        topImage.setImageResource(drawableId);
    }

    public void setTopView(View view) {
        if (!isShowing()) {
            show();
        }
        topViewLayout.addView(view);
        // Each call appends another view to topViewLayout and sets its background to the
        // whiteColor resource.
        topViewLayout.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));

    }

    /**
     * Replaces the text content with a custom view. Views added earlier through addMyView or the
     * constructor stay in place, so the new one goes after them.
     */
    public void setMyContentView(View content) {
        if (!isShowing()) {
            show();
        }

        removeTvContent();
        addMyView(content);
    }

    /**
     * Unlike the setContent overloads, this leaves the visibility of mTvContent unchanged.
     */
    public void setAllContent(int contentId, int negativeId, int positiveId) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setText(contentId);
        mBtnDialogCancel.setText(negativeId);
        mBtnDialogConfirm.setText(positiveId);
    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    // 将两个按钮的字体颜色对调
    public void exchangeButtonTextColor() {
        // Assigns each button the other's color resource. Calling it twice keeps the swapped
        // colors instead of restoring the originals.
        mBtnDialogConfirm.setTextColor(context.getResources().getColor(R.color.dialog_text_color_cancel));
        mBtnDialogCancel.setTextColor(context.getResources().getColor(R.color.dialog_text_color_confirm));
    }

    // 设置取消按钮的字体颜色
    public void setNegativeButtonTextColor(int colorId) {
        // Ids of 0 or below are ignored and the current color stays.
        if (colorId > 0) {
            mBtnDialogCancel.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public void setButton(int negativeId, int positiveId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(negativeId);
        mBtnDialogConfirm.setText(positiveId);
    }

    public void setButton(String negativeStr, String positiveStr) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setText(negativeStr);
        mBtnDialogConfirm.setText(positiveStr);
    }

    public void showProgress(boolean isShow) {
        if (!isShowing()) {
            show();
        }
    }

    public void setContent(String content) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    public void setContentWithColor(String content, int colorId) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        // colorId is a color resource id resolved through the context's resources, not a raw color
        // value.
        mTvContent.setTextColor(context.getResources().getColor(colorId));
    }

    public void setContent(CharSequence seq) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(seq);
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setTitle(CharSequence title) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setTitle(int resourceId) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(resourceId);
    }

    public void setTitle(int resourceId, int gravity) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(resourceId);
        mTvTitle.setGravity(gravity);
    }

    public void setTitle(String title, int gravity) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvTitle.setGravity(gravity);
    }

    /**
     * mask takes TextView auto-link flags. LinkMovementMethod makes the detected links respond to
     * taps, and the links are drawn in dialog_text_color_confirm.
     */
    public void setContentLinkType(int mask) {
        mTvContent.setAutoLinkMask(mask);
        mTvContent.setLinkTextColor(context.getResources().getColor(R.color.dialog_text_color_confirm));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Get the content TextView
     */
    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * Single-button mode: hides the cancel button and mVLineV with GONE so they take no space,
     * then labels the confirm button with txt.
     */
    public void setOneButton(String txt) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);

        mBtnDialogConfirm.setText(txt);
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
