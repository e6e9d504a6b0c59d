/*
 * Builds and configures the app's dialogs: a two-button confirmation, a text-or-image notice, a
 * reward rule text, a map chooser, a verification code prompt, a reason picker and a sample
 * picture viewer. Most methods create an InfoDialog, give it a title, buttons and a custom view,
 * and attach a callback that runs when a button is pressed. The two input dialogs read their own
 * views inside that callback and pass the dialog plus the collected String to an IConfirmCallback.
 * Only showSamplePicDialog builds a plain Dialog and calls show() on it directly.
 */
package com.nortevex.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.adapter.MapAdapter;
import com.nortevex.driver.custom.LinearLayoutForListView;
import com.nortevex.driver.datacenter.bean.FirstOnBoardRewardConfig;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.ui.widget.WheelView;
import com.nortevex.driver.ui.widget.dialog.FirstWorkRuleDialog;
import com.nortevex.driver.ui.widget.dialog.InfoDialog;
import com.nortevex.driver.ui.widget.dialog.NewsDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class DialogUtil {

	/**
	 * Callback for dialogs that collect a value; in the code here, input is always the trimmed or
	 * selected String the user confirmed.
	 */
	public interface IConfirmCallback {
		void confirmCallback(InfoDialog dialog, Object input);
	}

	/**
	 * Private so the class is used only through its static methods.
	 */
	private DialogUtil() {
	}

	/**
	 * 显示删除配送点Dialog
	 */
	public static InfoDialog showDeleteDistriSiteDialog(Context context, InfoDialog.DialogCallback callback) {
		// The dialog is returned so the caller can keep a reference to it; the caller's callback
		// handles both buttons.
		InfoDialog infoDialog = new InfoDialog(context);
		infoDialog.setTitle(R.string.record_points);
		// Auto-dismiss is on here, unlike the verification code dialog, which turns it off so it
		// can stay open on bad input.
		infoDialog.setAutoDismiss(true);
		infoDialog.setNegativeButtonTextColor(R.color.text_maintitle_color);
		infoDialog.setButton(R.string.btn_txt_cancel, R.string.confirm);
		infoDialog.setCallback(callback);
		return infoDialog;
	}

	/**
	 * 公告dialog
	 */
	public static void showNewsDialog(Context context, String title, String content, String imageUrl,
									  NewsDialog.DialogCallback callback) {
		NewsDialog newsDialog = new NewsDialog(context);
		newsDialog.setCallback(callback);
		newsDialog.setButton(R.string.news_btn_txt);
		// TextUtils.isEmpty treats null and "" alike. Either case shows the title and content
		// text; with a URL, only the image is set and title and content are ignored.
		if (TextUtils.isEmpty(imageUrl)) {
			newsDialog.setTitle(title);
			newsDialog.setContent(content);
		} else {
			newsDialog.setImageView(imageUrl);
		}
	}

	/**
	 * 第一单奖励说明dialog
	 */
	public static void showFirstWorkRuleDialog(Context context, double reward, FirstWorkRuleDialog.DialogCallback callback) {
		// The cached reward config drives the text.
		FirstOnBoardRewardConfig config = CommonCache.getConfig();
		// If the config, its reward document or the rule text is null, no dialog is built at all.
		if (config != null && config.getRewardDocument() != null && config.getRewardDocument().getFirstRewardRule() != null) {
			FirstWorkRuleDialog firstWorkRuleDialog = new FirstWorkRuleDialog(context);
			firstWorkRuleDialog.setCallback(callback);
			String rule_ = config.getRewardDocument().getFirstRewardRule();
			// "@@" is replaced only when a max reward is present. If it is null or empty, the
			// placeholder stays in the text as written.
			if (!TextUtils.isEmpty(config.getMaxReward())) {
				LogUtil.d("first----config.getMax_reward() = " + config.getMaxReward());
				rule_ = rule_.replace("@@", config.getMaxReward());
			}
			// "##" becomes the reward formatted by AppUtil.getPercentFormat. For example, with max
			// reward "50", the rule "up to @@, rate ##" becomes "up to 50, rate " followed by the
			// formatted reward.
			firstWorkRuleDialog.setContent(rule_.replace("##", AppUtil.getPercentFormat(reward)));
			firstWorkRuleDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * 地图导航dialog
	 */
	public static void showMapDialog(final Activity activity, ArrayList<String> allowInstalled, final double lon, final double lat, final String describe) {
		// A null parent is passed to inflate because the view is attached later through addMyView.
		@SuppressLint("InflateParams") final View view = LayoutInflater.from(activity).inflate(R.layout.custom_listview, null);
		final InfoDialog dialog = new InfoDialog(activity);
		dialog.setTitle(R.string.normal_add_site_route_navigation_title);
		dialog.addMyView(view);
		dialog.setCancelable(true);
		dialog.setOneButton(R.string.cancle_button);
		LinearLayoutForListView listView = (LinearLayoutForListView) view.findViewById(R.id.listview);
		// The click listener is set before the adapter. Each click casts the row data to String,
		// so MapAdapter's items must be the same Strings as allowInstalled.
		listView.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {

			@Override
			public void onItemClicked(View clickView, Object clickData, int clickIndex) {
				String map = (String) clickData;
				// The coordinates and description are captured from the method arguments. The
				// clicked map name picks which map RouteGuideHelper opens, and the chooser then
				// closes.
				RouteGuideHelper.openMap(activity, lon, lat, describe, map);
				dialog.dismiss();
			}
		});
		listView.setAdapter(new MapAdapter(activity, allowInstalled));
	}

	/**
	 * 输入签收验证码
	 */
	public static void showSignVerifyCodeDialog(final ActivityBase activity, final IConfirmCallback callback) {
		// Fails fast, because both arguments are used later inside the dialog callback.
		if (activity == null || callback == null) {
			throw new NullPointerException();
		}
		View inputView = LayoutInflater.from(activity).inflate(R.layout.dialog_receipt_verify_code, null);
		final EditText etVerifyCode = (EditText) inputView.findViewById(R.id.et_verify_code);
		final InfoDialog infoDialog = new InfoDialog(activity);
		infoDialog.setTitle(R.string.mission_verify_code_sign_title);
		infoDialog.addMyView(inputView);
		// With auto-dismiss off, the positive button leaves the dialog open. The callback below
		// then dismisses it only when the code is valid.
		infoDialog.setAutoDismiss(false);
		infoDialog.setCanceledOnTouchOutside(false);
		infoDialog.setButton(R.string.btn_txt_cancel, R.string.mission_verify_code_sign_confirm_btn_txt);
		infoDialog.setCallback(new InfoDialog.DialogCallback() {
			@Override
			public void confirmCallback(InfoDialog dialog) {
				// The input is trimmed before checking. For example, " 12345 " becomes "12345",
				// which has 5 characters, so the limit hint is shown; "1234" passes.
				String verifyCode = etVerifyCode.getText().toString().trim();
				if (TextUtils.isEmpty(verifyCode)) {
					UIUtil.showToast(R.string.verify_code_empty_hint);
				} else if (verifyCode.length() != 4) {
					UIUtil.showToast(R.string.verify_code_limit_hint);
				} else {
					// The dialog is dismissed before the caller's callback runs, so the caller
					// gets a dialog that is already closed.
					dialog.dismiss();
					callback.confirmCallback(dialog, verifyCode);
				}
			}

			@Override
			public void cancelCallback(InfoDialog dialog) {
				// An explicit dismiss is needed, because auto-dismiss is off for this dialog.
				dialog.dismiss();
			}
		});
	}

	/**
	 * 显示异常签收原因对话框
	 */
	public static InfoDialog showSignReceiptReasonDialog(ActivityBase activity, String title,
	                                               final String[] reasons, final IConfirmCallback callback) {
		// Both the activity and the callback are required. Reasons may be null or empty, which is
		// handled below.
		if (activity == null || callback == null) {
			throw new NullPointerException("params callback must not be null");
		}
		InfoDialog dialog = null;
		// With no reasons, only a toast is shown and null is returned, so callers must check the
		// result for null.
		if (reasons == null || reasons.length == 0) {
			UIUtil.showToast(R.string.normal_sign_exception_reason_empty);
		} else {
			View inputView = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_receipt_reason, null);
			final WheelView wheelView = (WheelView) inputView.findViewById(R.id.wheelView_receipt_reason);
			final EditText otherReason = (EditText) inputView.findViewById(R.id.other_reason);

			wheelView.setOffset(1);
			wheelView.setItems(Arrays.asList(reasons));
			wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

				@Override
				public void onSelected(int selectedIndex, String item) {
					LogUtil.i("selectedIndex: " + selectedIndex + ", item: " + item);
					// The free-text field appears only when the reported index equals
					// reasons.length, one past the last zero-based reason. With 3 reasons, index 3
					// shows it and indices 0 to 2 hide it.
					if (selectedIndex == reasons.length) {
						otherReason.setVisibility(View.VISIBLE);
					} else {
						otherReason.setVisibility(View.GONE);
					}
				}
			});
			String defaultReason = activity.getString(R.string.normal_sign_exception_reason_default);
			String defaultReason2 = activity.getString(R.string.normal_sign_exception_reason_default2);
			// 默认选中第一个与默认原因相同的条目
			boolean hasDefaultReason = false;
			// Either default string counts as a match, and the break keeps the first match. With
			// reasons [A, D2, D1], index 1 is selected.
			for (int i = 0, size = reasons.length; i < size; i++) {
				if (defaultReason.equals(reasons[i]) || defaultReason2.equals(reasons[i])) {
					wheelView.setSelection(i);
					hasDefaultReason = true;
					break;
				}
			}
			// 如果默认的异常签收原因不存在,中间位置为默认选中
			if (!hasDefaultReason) {
				// Integer division picks the middle item: 5 reasons select index 2, and 4 reasons
				// also select index 2.
				wheelView.setSelection(reasons.length / 2);
			}

			dialog = new InfoDialog(activity);
			dialog.setTitle(title);
			dialog.addMyView(inputView);
			dialog.setAutoDismiss(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setButton(R.string.btn_txt_cancel, R.string.normal_sign_exception_confirm_btn_txt);
			dialog.setPositiveButtonTextColor(R.color.text_gray_color);
			// Only the confirm button is overridden here; dismissal comes from auto-dismiss being
			// on.
			dialog.setCallback(new InfoDialog.InfoDialogCallback() {
				@Override
				public void confirmCallback(InfoDialog infoDialog) {
					String otherResult = otherReason.getText().toString().trim();
					String result;
					// Typed text wins only if the field is visible and non-blank. A visible but
					// blank field falls back to the wheel's selected item.
					if (otherReason.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(otherResult)) {
						result = otherResult;
					} else {
						result = wheelView.getSelectedItem();
					}
					LogUtil.i("reason=" + result);
					callback.confirmCallback(infoDialog, result);
				}
			});
		}
		return dialog;
	}

	/**
	 * 显示示例图片
	 */
	public static void showSamplePicDialog(Context context, int picResId, String hintText) {
		final Dialog dialog = new Dialog(context, R.style.setting_dialog_style);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sample_pic, null);
		ImageView ivPic = (ImageView) contentView.findViewById(R.id.iv_pic);
		// picResId must be a drawable resource id.
		ivPic.setImageResource(picResId);
		TextView tvHint = (TextView) contentView.findViewById(R.id.tv_hint_text);
		// The hint row is hidden when the text is empty, so the picture takes the space.
		if (!StringUtil.isEmpty(hintText)) {
			tvHint.setText(hintText);
			tvHint.setVisibility(View.VISIBLE);
		} else {
			tvHint.setVisibility(View.GONE);
		}
		ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isShowing check makes a repeated tap on close harmless.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Only outside touches are blocked. The dialog's cancelable flag is left at Dialog's
		// default, so Back can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
