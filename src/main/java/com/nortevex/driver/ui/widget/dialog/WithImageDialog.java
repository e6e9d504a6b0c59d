/*
 * Builds a centered dialog sized to a fraction of the display, with an optional top image or top
 * view, a title, a text or custom content area inside a scroll view, and cancel and confirm
 * buttons. Views are looked up in onCreate, which Dialog runs on the first show(), so most setters
 * call show() first to make the view fields non-null before they use them. Both button clicks go
 * to the single DialogCallback given to setCallback. Cancel always dismisses; confirm dismisses
 * only while mAutoDismiss is true.
 */
package com.nortevex.driver.ui.widget.dialog;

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
	private Context context = null;
	private View mDialogView;

	private RelativeLayout mRlContentZone;
	private Button mBtnDialogConfirm;
	private Button mBtnDialogCancel;
	private TextView mTvTitle;
	private TextView mTvContent;
	/**
	 * Divider next to the cancel button; setOneButton hides it together with that button.
	 */
	private View mVLineV;//上下两个对话框分割线
	/**
	 * View passed to the two-argument constructor; when non-null, onCreate puts it in the content
	 * zone in place of the default text view.
	 */
	private View content = null;
	public WithImageDialog(Context context, View content) {
		super(context, R.style.ButtomDialogStyleV2);
		this.context = context;
		this.content = content;
	}

	public WithImageDialog(Context context) {
		super(context, R.style.ButtomDialogStyleV2);
		this.context = context;
	}

	/**
	 * Only the confirm button reads this flag, and it is read at click time, so changing it after
	 * the dialog is shown still takes effect.
	 */
	public void setAutoDismiss(boolean auto) {
		mAutoDismiss = auto;
	}

	/**
	 * 对话框点击按钮时需要执行一些事情时 继承此类,并指定点击相应键所做的事情
	 */
	public static class WithImageDialogCallback implements DialogCallback {

		@Override
		public void confirmCallback(WithImageDialog dialog) {
		}

		@Override
		public void cancelCallback(WithImageDialog dialog) {

		}

	}

	/**
	 * Each method receives this dialog after the click's dismiss has already run: always for
	 * cancel, and for confirm while auto-dismiss is on.
	 */
	public interface DialogCallback {
		public void confirmCallback(WithImageDialog dialog);

		public void cancelCallback(WithImageDialog dialog);
	}

	public interface IConfirmCallback {
		//传递数据
		public void confirmCallback(WithImageDialog dialog, Object data);
	}
	boolean mAutoDismiss = true;//点击确定后自动dismiss
	DialogCallback callback;//回调函数可根据按钮指定要做的事情

	/**
	 * Uses mRlContentZone, which is assigned in onCreate, so the dialog must already have been
	 * shown.
	 */
	public void removeTvContent() {
		mRlContentZone.removeView(mTvContent);
	}

	@SuppressWarnings("deprecation")
	public void addMyView(View myView) {
		// Showing first runs onCreate so mRlContentZone exists. The view is added next to whatever
		// the zone already holds, so call removeTvContent first if only this view should appear.
		if (!isShowing()) {
			show();
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRlContentZone.addView(myView, params);
	}

	private ScrollView mScrollView;
	private LinearLayout topViewLayout;
	// 主题添加的图片布局
	private ImageView topImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		// requestFeature has to run before setContentView below, or the window throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		// 加载对话框布局
		mDialogView = View.inflate(context, R.layout.dialog_withimage_layout, null);
		// 获取对话框顶部区域的布局
		topViewLayout=(LinearLayout) mDialogView.findViewById(R.id.top_local_view);
		// 获取dialog 内容区域
		mRlContentZone = (RelativeLayout) mDialogView
				.findViewById(R.id.onebutton_dialog_content_zone);
		mVLineV = mDialogView.findViewById(R.id.v_horizontal);
		mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
		mTvContent = (TextView) mDialogView.findViewById(R.id.tv_dialog_content);
		mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_dialog_title);
		mScrollView=(ScrollView) mDialogView.findViewById(R.id.sv_content);
		topImage=(ImageView) mDialogView.findViewById(R.id.image_top);
		mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dismiss runs before the callback, so a callback that must keep the dialog
				// open needs auto-dismiss turned off.
				if (mAutoDismiss) {
					dismiss();//点击时自动消失
				}
				if (callback != null) {
					callback.confirmCallback(WithImageDialog.this);
				}
			}
		});
		mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_dialog_cancel);
		mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (callback != null) {
					callback.cancelCallback(WithImageDialog.this);
				}
			}
		});
		// A view given to the constructor replaces the text view and gets full width, wrapped
		// height and horizontal centering, the same layout addMyView uses.
		if (content != null) {
			removeTvContent();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mRlContentZone.addView(content, params);
		}
		setContentView(mDialogView);

		WindowManager.LayoutParams lp = window.getAttributes();
		// 宽度为屏幕的5/6，高度为屏幕的2/3
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();

		// Integer division truncates: a 1080x1920 display gives 900 by 1280, and a width of 1000
		// gives 833.
		lp.width = (5 * width) / 6;
		lp.height = (2 * height)/3;
		lp.gravity = Gravity.CENTER;
		lp.alpha = 1.0f;

		window.setAttributes(lp);

		onWindowAttributesChanged(lp);
		// Only outside touches are blocked; cancelable is not changed here, so the back key can
		// still close the dialog.
		setCanceledOnTouchOutside(false);
	}

	public WithImageDialog.DialogCallback getCallback() {
		return callback;
	}

	public void setCallback(WithImageDialog.DialogCallback callback) {
		this.callback = callback;
	}

	public View getDialogView() {
		return mDialogView;
	}

	@Override
	public void setTitle(CharSequence text) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(text);
	}

	@Override
	public void setTitle(int resId) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(resId);
	}

	public void setContent(int resId) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvContent.setVisibility(View.VISIBLE);
		mTvContent.setText(resId);
	}
	public void setContent(int resId,int align) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvContent.setVisibility(View.VISIBLE);
		mTvContent.setText(resId);
		// align takes Gravity constants such as Gravity.LEFT or Gravity.CENTER.
		mTvContent.setGravity(align);
	}

	public void setContent(String content,int align) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvContent.setVisibility(View.VISIBLE);
		mTvContent.setText(content);
		mTvContent.setGravity(align);
	}

	// 设置大的图标
	public void setTopImage(int id) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		this.topImage.setVisibility(View.VISIBLE);
		this.topImage.setImageResource(id);
	}
	// 设置顶部的view
	public void setTopView(View view) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		// Each call appends another child, so repeated calls stack views rather than replacing the
		// earlier one.
		this.topViewLayout.addView(view);
		this.topViewLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
	}

	public void setMyContentView(View myContentView) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		// Removing the text view before adding leaves the custom view as the only content.
		removeTvContent();
		addMyView(myContentView);
	}

	public void setAllContent(int content, int cancel, int confirm) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		// Unlike setContent, this does not touch the text view's visibility.
		mTvContent.setText(content);
		mBtnDialogCancel.setText(cancel);
		mBtnDialogConfirm.setText(confirm);
	}

	public void scrollToTop() {
		// Needs the dialog already created, since mScrollView is assigned in onCreate.
		mScrollView.smoothScrollTo(0, 0);
	}
	/**
	 * 修改两个按钮的文字颜色
	 */
	public void exchangeButtonTextColor(){
		// Gives confirm the gray color and cancel the link color.
		mBtnDialogConfirm.setTextColor(context.getResources().getColor(R.color.text_gray));
		mBtnDialogCancel.setTextColor(context.getResources().getColor(R.color.link_text_normal));
	}
	/**
	 * 设置左侧cancel　button colorResId
	 */
	public void setNegativeButtonTextColor(int colorResId){
		// Ids of zero or below are ignored, leaving the current color in place.
		if (colorResId > 0) {
			mBtnDialogCancel.setTextColor(context.getResources().getColor(colorResId));
		}
	}
	public void setButton(int cancel, int confirm) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mBtnDialogCancel.setText(cancel);
		mBtnDialogConfirm.setText(confirm);
	}

	public void setButton(String cancel, String confirm) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mBtnDialogCancel.setText(cancel);
		mBtnDialogConfirm.setText(confirm);
	}

	public void showProgress(boolean show) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
	}

	public void setContent(String content) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvContent.setVisibility(View.VISIBLE);
		mTvContent.setText(content);
	}
	public void setContent(CharSequence text) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvContent.setVisibility(View.VISIBLE);
		mTvContent.setText(text);
	}

	public void setTitle(int resid, int align) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(resid);
		mTvTitle.setGravity(align);
	}

	public void setTitle(String content, int align) {
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(content);
		mTvTitle.setGravity(align);
	}
	/**
	 * Does not show the dialog, so onCreate must already have run. The auto-link mask applies to
	 * text set afterwards, so call this before setContent.
	 */
	public void setContentLinkType(int linkType) {
		mTvContent.setAutoLinkMask(linkType);
		mTvContent.setLinkTextColor(context.getResources()
				.getColor(R.color.link_text_normal));
		mTvContent.setMovementMethod(LinkMovementMethod
				.getInstance());
	}
	
	public TextView getContentView(){
		return mTvContent;
	}

//	只显示一个按钮（确定）
	public void setOneButton(String confirm){
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		// With cancel and the divider gone, confirm is the only button left in the row.
		mBtnDialogCancel.setVisibility(View.GONE);
		mVLineV.setVisibility(View.GONE);
		mBtnDialogConfirm.setText(confirm);
	}
	
//	只显示一个按钮（确定）---传文字资源Id
	public void setOneButton(int confirm){
		if (!isShowing()) {
			// 展示全部内容
			show();
		}
		mBtnDialogCancel.setVisibility(View.GONE);
		mVLineV.setVisibility(View.GONE);
		mBtnDialogConfirm.setText(confirm);
	}
}
