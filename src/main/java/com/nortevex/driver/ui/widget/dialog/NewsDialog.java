/*
 * Shows a centred dialog with a single confirm button and an image-view cancel control. Views are
 * bound in onCreate, and each setter that uses them first calls show() if the dialog is not
 * showing. setImageView clears the whole content area and puts in an image from
 * ImageLoaderByFresco; a tap on that image acts like the confirm button. Confirm-style taps and
 * cancel reach the optional DialogCallback, and mAutoDismiss controls only whether confirm-style
 * taps close the dialog.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

/**
 *<p>Summary: 信息提示弹窗 </p>
 *
 */
public class NewsDialog extends Dialog {

    /**
     * Used for inflation and for the link color lookup.
     */
    private Context context;
    // 按钮区域、内容区域
    private RelativeLayout mRlContentZone;
    // 确定按钮
    private Button mBtnDialogConfirm;
    // 取消按钮
    private ImageView mBtnDialogCancel;
    // 内容
    private TextView mTvContent;
    // 标题
    private TextView mTvTitle;

    /**
     * Shown only by setTitleAndSubTitle, for a non-empty subtitle.
     */
    private TextView subTitleView;

    // 全部内容区域
    private RelativeLayout allContentLayout;

    // 视图
    private View mDialogView;
    // 内容view，除去按钮剩余区域
    private View content = null;
    // 滚动
    private ScrollView mScrollView;
    /**
     * Optional; when null, taps only dismiss.
     */
    DialogCallback callback;
    // 确定后是否自动消失,默认消失
    boolean mAutoDismiss = true;

    /**
     * Only stores the context; custom content comes later, only through setMyContentView or
     * addMyView.
     */
    public NewsDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }

    /**
     * Covers both the confirm button and the image from setImageView; cancel always closes.
     */
    public void setAutoDismiss(boolean mAutoDismiss) {
        this.mAutoDismiss = mAutoDismiss;
    }

    /**
     * 去除TextView
     */
    public void removeTvContent() {
        // Has no show() step, so the dialog must have been shown already or mRlContentZone is
        // still null.
        mRlContentZone.removeView(mTvContent);
    }

    /**
     * 添加第三方 view
     * @param view
     */
    public void addMyView(View view) {

        // The first show() runs onCreate, which binds mRlContentZone.
        if (!isShowing()) {
            show();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, or Android rejects the request.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog_news, null);
        mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rl_content_zone);
        allContentLayout = (RelativeLayout) mDialogView.findViewById(R.id.allcontentlayout);

        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_content);

        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        subTitleView = (TextView) mDialogView.findViewById(R.id.tv_sub_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.sv_content);
        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss first, then notify the callback.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(NewsDialog.this);
                }
            }
        });
        mBtnDialogCancel = (ImageView) mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes regardless of mAutoDismiss, then notifies.
                NewsDialog.this.dismiss();
                if (callback != null) {
                    callback.cancelCallback(NewsDialog.this);
                }
            }
        });
        setContentView(mDialogView);
        // 修改宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is three quarters of UIUtil.getWith(). Height is 3/2 of that width plus 115 dp,
        // with integer division; e.g. 1080 gives 810 wide and 1215 plus dip2px(115) high.
        lp.width = UIUtil.getWith() * 3 / 4;
        LogUtil.d("dip2px = " + UIUtil.dip2px(115));
        lp.height = lp.width * 3 / 2 + UIUtil.dip2px(115);
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        // Outside taps do not close the dialog.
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
        // mTvContent leaves the layout here, so later setContent calls update a view that is not
        // shown.
        removeTvContent();
        addMyView(view);
    }

    public void setImageView(String image) {
        if (!isShowing()) {
            show();
        }
        // Removes every child of the full content area; if the title, text or button views live
        // inside it, later setters change views that are no longer displayed.
        allContentLayout.removeAllViews();
        SimpleDraweeView ImageView = ImageLoaderByFresco.getInstance().getAdsImageView(image);
        ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The image works as the confirm action, with the same dismiss-then-callback
                // order.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(NewsDialog.this);
                }
            }
        });
        RelativeLayout.LayoutParams imageviewparms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of the area, over the bottom_image_bg background set next.
        imageviewparms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        allContentLayout.setBackgroundResource(R.drawable.bottom_image_bg);
        allContentLayout.addView(ImageView, imageviewparms);
    }

    /**
     * 设置全部内容
     * @param contentId
     * @param confirmId
     */
    public void setAllContent(int contentId, int confirmId) {
        if (!isShowing()) {
            show();
        }
        // Unlike setContent, this leaves the text view's visibility as it is.
        mTvContent.setText(contentId);
        mBtnDialogConfirm.setText(confirmId);
    }

    /**
     * No show() call; only valid once the dialog has been shown.
     */
    public void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 设置按钮内容
     * @param confirmId
     */
    public void setButton(int confirmId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogConfirm.setText(confirmId);
    }

    /**
     * 设置按钮内容
     * @param confirmTxt
     */
    public void setButton(String confirmTxt) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogConfirm.setText(confirmTxt);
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

        // null and empty both hide the view.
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
        // Linkify mask; LinkMovementMethod handles the taps. The dialog must already be shown.
        mTvContent.setAutoLinkMask(linkType);
        mTvContent.setLinkTextColor(context.getResources().getColor(R.color.common_orange_text));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getContentView() {
        return mTvContent;
    }

    /**
     * 回调接口
     */
    public interface DialogCallback {
        /**
         * 确定
         * @param dialog
         */
        void confirmCallback(NewsDialog dialog);

        /**
         * 取消
         * @param dialog
         */
        void cancelCallback(NewsDialog dialog);
    }

    /**
     * No-op adapter, so callers can override only the callback they need.
     */
    public static class NewsCallback implements DialogCallback {
        @Override
        public void confirmCallback(NewsDialog dialog) {

        }

        @Override
        public void cancelCallback(NewsDialog dialog) {

        }

    }

}
