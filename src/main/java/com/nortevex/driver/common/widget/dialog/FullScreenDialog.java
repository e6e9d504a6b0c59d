/*
 * Builds a full-screen Android dialog from one inflated layout, with a title, a scrollable text or
 * custom content area, an optional extra message row and confirm/cancel buttons. The view fields
 * stay null until onCreate runs, and Dialog runs onCreate on the first show(). So most setters
 * call show() first, which means calling any of them also puts the dialog on screen. Both button
 * listeners pass this dialog to the shared DialogCallback if one is set. Confirm dismisses only
 * while mAutoDismiss is true, and cancel always dismisses. A view passed to the constructor
 * replaces the text content when onCreate runs.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

public class FullScreenDialog extends Dialog {

    /**
     * The constructor's context, used to inflate the layout and to resolve colour resources.
     */
    private Context context;
    private View mDialogView;
    private RelativeLayout mRlContentZone;
    private Button mBtnDialogConfirm;
    private Button mBtnDialogCancel;
    private View mVLineV;
    private TextView mTvContent;
    private TextView mTvTitle;
    private ScrollView mScrollView;
    DialogCallback callback;
    /**
     * Set only by the two-argument constructor and read once in onCreate; while it is null the
     * default text view stays in place.
     */
    private View content = null;
    /**
     * When false, confirm leaves the dialog open and only notifies the callback; cancel ignores
     * this flag.
     */
    boolean mAutoDismiss = true;
    private LinearLayout extraMsgLl;
    private TextView extraMsgTv;

    /**
     * 默认的 dialog
     *
     * @param context
     */
    public FullScreenDialog(Context context) {
	super(context, R.style.full_screen_dialog);
	this.context = context;
    }

    /**
     * 自定义 content 的 dialog
     *
     * @param context
     * @param content
     */
    public FullScreenDialog(Context context, View content) {
	super(context, R.style.full_screen_dialog);
	this.context = context;
	this.content = content;
    }

    public void setAutoDismiss(boolean autoDismiss) {
	mAutoDismiss = autoDismiss;
    }

    /**
     * Does not call show(), so it needs onCreate to have run already, otherwise both fields are
     * still null.
     */
    public void removeTvContent() {
	mRlContentZone.removeView(mTvContent);
    }

    /**
     * Earlier children are not removed. Each view is added full width, wrapped height and centred
     * horizontally with no vertical rule, so views from repeated calls sit at the top and overlap
     * instead of stacking.
     */
    public void addMyView(View view) {
        if (!isShowing()) {
            show();
        }
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(view, layoutParam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Window window = this.getWindow();
	// Window features must be requested before any content is added, which is why this comes ahead
	// of setContentView below; requesting it afterwards throws.
	window.requestFeature(Window.FEATURE_NO_TITLE);
	// 设置窗口打开的动画
	window.setWindowAnimations(R.style.dialog_window_anim);
	mDialogView = View.inflate(context, R.layout.dialog_full_screen, null);
	mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rl_content_zone);
	mVLineV = mDialogView.findViewById(R.id.v_line_v); // 竖着的间隔线
	mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
	mTvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
	mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
	mScrollView = (ScrollView) mDialogView.findViewById(R.id.sv);
	extraMsgLl = (LinearLayout) mDialogView.findViewById(R.id.ll_extra_msg);
	extraMsgTv = (TextView) mDialogView.findViewById(R.id.tv_extra_msg);
	mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// Dismissal happens before the callback runs; with auto-dismiss off, the dialog stays open
		// unless the callback closes it.
		if (mAutoDismiss) {
		    dismiss();
		}
		if (callback != null) {
		    callback.confirmCallback(FullScreenDialog.this);
		}
	    }
	});
	mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_dialog_cancel);
	mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// Cancel always closes first and then notifies, whatever mAutoDismiss says.
		dismiss();
		if (callback != null) {
		    callback.cancelCallback(FullScreenDialog.this);
		}
	    }
	});
	// A constructor-supplied view takes the place of the text view, using the same layout rule as
	// addMyView.
	if (content != null) {
        removeTvContent();
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlContentZone.addView(content, layoutParam);
    }

	this.setContentView(mDialogView);
	// Stretches the window to the full screen in both directions instead of the size the dialog
	// theme would give it.
	window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	// Outside touches do not cancel; a back-key cancel, if allowed, never reaches cancelCallback
	// because only the button listener calls it.
	setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
	return mDialogView;
    }

    public void setContent(int resID) {
	if (!isShowing()) {
	    show();
	}
	mTvContent.setVisibility(View.VISIBLE);
	mTvContent.setText(resID);
    }

    public void setExtraMsg(String msg) {
	setExtraMsg(msg, -1);
    }

    /**
     * -1 keeps the current colour. Any other value is applied directly as a colour int, not a
     * resource id as in setNegativeButtonTextColor. This method does not call show(), so it needs
     * onCreate to have run.
     */
    public void setExtraMsg(String msg, int color) {
	extraMsgLl.setVisibility(View.VISIBLE);
	if (color != -1) {
	    extraMsgTv.setTextColor(color);
	}
	extraMsgTv.setText(msg);
    }

    /**
     * 替换中空的内容
     *
     * @param view
     */
    public void setMyContentView(View view) {
	// The text view is removed before the new view is added, so the view replaces it; a second
	// call leaves both custom views in place.
	if (!isShowing()) {
	    show();
	}
	removeTvContent();
	addMyView(view);
    }

    public void setAllContent(int contentResID, int cancelID, int confirmID) {
	if (!isShowing()) {
	    show();
	}
	// Unlike setContent, this does not make the text view visible, and neither button's visibility
	// is changed.
	mTvContent.setText(contentResID);
	mBtnDialogCancel.setText(cancelID);
	mBtnDialogConfirm.setText(confirmID);
    }

    /**
     * 将 scrollview 滚到顶部
     */
    public void scrollToTop() {
	// Does not call show(), so it needs onCreate to have run; it animates back to offset (0, 0).
	mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 交换 button 的颜色
     */
    public void exchangeButtonTextColor() {
	// Swaps the emphasis: confirm turns gray and cancel takes the link colour.
	mBtnDialogConfirm.setTextColor(context.getResources().getColor(R.color.text_gray));
	mBtnDialogCancel.setTextColor(context.getResources().getColor(R.color.link_text_normal));
    }

    /**
     * 设置取消按钮的字体颜色
     *
     */
    public void setNegativeButtonTextColor(int colorRes) {
	// Only positive ids are resolved; 0 or a negative value leaves the colour unchanged.
	if (colorRes > 0) {
	    mBtnDialogCancel.setTextColor(context.getResources().getColor(colorRes));
	}
    }

    /**
     * 设置按钮名字
     */
    public void setButton(int negativeResId, int positiveResId) {
	if (!isShowing()) {
	    show();
	}
	// 消极选项
	if (negativeResId == -1) {
	    // -1 hides the button, and any other value must be a string resource id; the divider
	    // mVLineV is left as it is, since only setOneButton hides it.
	    mBtnDialogCancel.setVisibility(View.GONE);
	} else {
	    mBtnDialogCancel.setVisibility(View.VISIBLE);
	    mBtnDialogCancel.setText(negativeResId);
	}
	// 积极选项
	if (positiveResId == -1) {
	    mBtnDialogConfirm.setVisibility(View.GONE);
	} else {
	    mBtnDialogConfirm.setVisibility(View.VISIBLE);
	    mBtnDialogConfirm.setText(positiveResId);
	}
    }

    /**
     * 设置按钮名字
     */
    public void setButton(String negativeStr, String positiveStr) {
	if (!isShowing()) {
	    show();
	}
	// 消极选项
	if (StringUtil.isEmpty(negativeStr)) {
	    // Text that StringUtil.isEmpty reports as empty hides the button instead of showing a
	    // blank one.
	    mBtnDialogCancel.setVisibility(View.GONE);
	} else {
	    mBtnDialogCancel.setVisibility(View.VISIBLE);
	    mBtnDialogCancel.setText(negativeStr);
	}
	// 积极选项
	if (StringUtil.isEmpty(positiveStr)) {
	    mBtnDialogConfirm.setVisibility(View.GONE);
	} else {
	    mBtnDialogConfirm.setVisibility(View.VISIBLE);
	    mBtnDialogConfirm.setText(positiveStr);
	}
    }

    public void showProgress(boolean show) {
	if (!isShowing()) {
	    show();
	}
    }

    public void setContent(String contentStr) {
	if (!isShowing()) {
	    show();
	}
	mTvContent.setVisibility(View.VISIBLE);
	mTvContent.setText(contentStr);
    }

    public void setContent(CharSequence contentStr) {
	if (!isShowing()) {
	    show();
	}
	mTvContent.setVisibility(View.VISIBLE);
	// This overload keeps any spans in the CharSequence, which the String overload cannot carry.
	mTvContent.setText(contentStr);
    }

    public void setContentClickListener(View.OnClickListener listener) {
	if (!isShowing()) {
	    show();
	}
	// If the text view was removed for a custom view, the listener is set on a view that is no
	// longer shown.
	mTvContent.setOnClickListener(listener);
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
	// Visibility is forced each time, so a title hidden earlier by setTitleAndSubTitle comes back.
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

    public void setTitleAndSubTitle(CharSequence title) {
	if (!isShowing()) {
	    show();
	}
	// TextUtils.isEmpty treats null and "" alike, so either one hides the title row.
	if (TextUtils.isEmpty(title)) {
	    mTvTitle.setVisibility(View.GONE);
	} else {
	    mTvTitle.setText(title);
	    mTvTitle.setVisibility(View.VISIBLE);
	}
    }

    /**
     * 使内容显示相关连接的类型
     *
     */
    public void setContentLinkType(int linkMask) {
	if (!isShowing()) {
	    show();
	}
	// setAutoLinkMask takes Linkify flags such as Linkify.WEB_URLS and only affects text set
	// afterwards, so call this before setContent; LinkMovementMethod makes the detected links
	// respond to taps.
	mTvContent.setAutoLinkMask(linkMask);
	mTvContent.setLinkTextColor(context.getResources().getColor(R.color.link_text_normal));
	mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getContentView() {
	return mTvContent;
    }

    /**
     * 只设置一个按钮的时候显示正向按钮
     *
     */
    public void setOneButton(String positiveStr) {
	if (!isShowing()) {
	    show();
	}
	// Hides cancel and the divider between the buttons; confirm's visibility is not reset, so if
	// setButton hid it, it stays hidden.
	mBtnDialogCancel.setVisibility(View.GONE);
	mVLineV.setVisibility(View.GONE);
	mBtnDialogConfirm.setText(positiveStr);
    }

    public void setOneButton(int positiveId) {
	if (!isShowing()) {
	    show();
	}
	mBtnDialogCancel.setVisibility(View.GONE);
	mVLineV.setVisibility(View.GONE);
	mBtnDialogConfirm.setText(positiveId);
    }

    /**
     * A no-op DialogCallback, so a caller can override just the button it cares about.
     */
    public static class FullScreenDialogCallback implements DialogCallback {

	/**
	 * 消极按钮回调
	 */
	@Override
	public void cancelCallback(Dialog dialog) {
	    // do nothing
	}

	/**
	 * 积极按钮回调
	 */
	@Override
	public void confirmCallback(Dialog dialog) {
	    // do nothing
	}
    }
}
