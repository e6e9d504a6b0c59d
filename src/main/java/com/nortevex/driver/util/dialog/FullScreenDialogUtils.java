/*
 * Builds the app's full-screen dialogs: notices, security confirmations, bid cancellation,
 * withdrawal confirmation, slogan editing and refund notes. Each static method creates a
 * FullScreenDialog, fills its title, content or an inflated custom layout and its buttons, and
 * wires a DialogCallback. Methods that return the dialog let the caller keep or adjust it. The
 * input dialogs turn off auto-dismiss so their own callbacks decide when to close and can pass the
 * entered text back through IConfirmCallback.
 */
package com.nortevex.driver.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.ui.WithdrawActivity.WithdrawInfo;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * Static-only holder; the private constructor blocks instantiation.
 */
public class FullScreenDialogUtils {
	private FullScreenDialogUtils() {
	}

	/**
	 * Single-button notice; if the content contains a URL, the link is underlined and a tap on the
	 * content opens a target chosen from that URL.
	 */
	public static void showNoticeDialog(Activity activity, String title, String content) {
		FullScreenDialog dialog = new FullScreenDialog(activity);
		dialog.setOneButton(R.string.know);
		dialog.setTitle(title);
		// The URL found in the content, if any; it is final so the click listener below can read
		// it.
		final String checkedUrl = StringUtil.doCheckUrl(content);
		if (!TextUtils.isEmpty(checkedUrl)) {
			CharSequence replacedContent = SpanStringUtil.underLineUrlSpan(activity.getResources(), content, checkedUrl);
			dialog.setContent(replacedContent);
			dialog.setContentClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Order of checks matters: invite links go to the native invite screen first,
					// then deep links with the given scheme prefix, and anything else opens in the
					// in-app web view with the dialog title.
					if (checkedUrl.contains("/driver/invite")) {
						InviteDriverActivity.launch(activity);
					} else if (checkedUrl.startsWith("yndriver://calterel.cn")) {
						// Deep links are ignored entirely unless the driver passes
						// AppUtil.isNormalDriver(); nothing else happens on the tap.
						if (!AppUtil.isNormalDriver()) {
							return;
						}
						// Implicit intent with only the URI as data, so the system resolves which
						// activity handles it.
						Intent jumpIntent = new Intent();
						jumpIntent.setData(Uri.parse(checkedUrl));
						activity.startActivity(jumpIntent);
					} else {
						WebViewActivity.launch(activity, title, checkedUrl);
					}
				}
			});
		} else {
			// No URL found, so the content is shown as plain text with no click handling.
			dialog.setContent(content);
		}
	}

	/**
	 * Two-button dialog with a fixed title, caller-supplied content and the caller's callback for
	 * both buttons.
	 */
	public static void cancelSecurityDialog(Context context,String content, DialogCallback callback) {
		FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setTitle(R.string.cancel_security_dialog_title);
		dialog.setButton(R.string.cancel_security_dialog_cancel,R.string.cancel_security_dialog_certain);
		dialog.setContent(content);
		dialog.setCallback(callback);
	}

	/**
	 * Custom-layout confirmation whose message may be split across two text views at a marker
	 * string from resources.
	 */
	public static void showConfirmSecurityDialog(Context context, String confirmSecurityMsg, String remark, DialogCallback callback) {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_certain_security, null);
		TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm_security_tv);
		TextView tvNotice = (TextView) dialogView.findViewById(R.id.tv_notice);

		int index = confirmSecurityMsg.indexOf(context.getString(R.string.del_ont_upteen));
		// Index 0 (marker at the start) and -1 (not found) both leave the whole message in one
		// view. Example: message "abcXYZ" with marker "XYZ" gives index 3, so "abc" goes to the
		// first view and "XYZ" to the second.
		if (index > 0) {
			TextView tvBlack = (TextView) dialogView.findViewById(R.id.confirm_security_tv_black);
			tvConfirm.setText(confirmSecurityMsg.substring(0, index));
			tvBlack.setText(confirmSecurityMsg.substring(index, confirmSecurityMsg.length()));
		} else {
			tvConfirm.setText(confirmSecurityMsg);
		}
		tvNotice.setText(remark);

		FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setCallback(callback);
		dialog.setTitle(R.string.confirm_security_dialog_title);
		// Cancel button first, confirm second, the order most methods here use.
		dialog.setButton(R.string.cancel,R.string.certain_security_dialog_certain);
		dialog.addMyView(dialogView);
	}

	/**
	 * Show cancel bid dialog asking for a reason of at least five characters.
	 * @param from              source of the cancel action, 4 counts as hold
	 * @param confirmInfoTxtId  confirmation text shown above the reason input
	 * @param confirmCallback   receives the entered reason
	 */
	public static void showCancelBidActionDialog(final Context context, final int bidId, final int from,
				final String confirmInfoTxtId, final IConfirmCallback confirmCallback) {

		// The view is inflated with no parent and attached to the dialog through addMyView.
		View dialogView = View.inflate(context, R.layout.dialog_layout_cancel_bid, null);

		TextView confirmTv = (TextView) dialogView.findViewById(R.id.confirm_tv);
		// Although named like an id, the parameter is a String and is set as literal text.
		confirmTv.setText(confirmInfoTxtId);

		final EditText reasonEdt = (EditText) dialogView.findViewById(R.id.reason_edt);

		final FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setTitle(R.string.cancel_bid);
		dialog.addMyView(dialogView);
		// Auto-dismiss is off so a rejected reason keeps the dialog open; both callbacks dismiss
		// it themselves.
		dialog.setAutoDismiss(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setButton(R.string.cancel_bid_dialog_btn_reject, R.string.cancel_bid_dialog_btn_confirm);
		dialog.setCallback(new DialogCallback() {
			@Override
			public void confirmCallback(Dialog dialog) {
				// A source value of 4 is recorded as a hold in the cancel log.
				boolean hold = from == 4;

				// Trimmed, so a reason of only spaces counts as empty.
				String content = reasonEdt.getText().toString().trim();

				if (TextUtils.isEmpty(content)) {
					UIUtil.showToast(R.string.well_cause_empty_toast);
					return ;
				}

				// Length is counted after trimming: "abcd" (4) is rejected with a toast and the
				// dialog stays open, "abcde" (5) passes.
				if (content.length() < 5) {
					UIUtil.showToast(R.string.well_cause_length_toast);
					return;
				}

				// Dismissed before the callback runs; the log call comes last, after the callback
				// returns.
				dialog.dismiss();
				if (confirmCallback != null) {
					confirmCallback.confirmCallback(dialog, content);
				}
				BeeperAspectHelper.collectCancelBidLog(hold, true, bidId, content);
			}

			@Override
			public void cancelCallback(Dialog dialog) {
				// The reject button logs with confirmed false and an empty reason.
				dialog.dismiss();
				BeeperAspectHelper.collectCancelBidLog(from == 4, false, bidId, "");
			}
		});
	}

	/**
	 * @param title dialog title, not set if null
	 * @param content dialog content
	 * @param cancelStrId cancel button text
	 * @param certainStrId confirm button text
	 * @param callback callback
	 */
	public static FullScreenDialog showReverseButtonTextColorDialog(Context context, String title,
																		CharSequence content, int cancelStrId, int certainStrId, DialogCallback callback) {
		FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setCallback(callback);
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setContent(content);
		// Passes the confirm text first and the cancel text second, the reverse of the order used
		// elsewhere here, so the two texts swap button positions.
		dialog.setButton(certainStrId, cancelStrId);
		return dialog;
	}

	/**
	 * 带副标题的对话框 比如：警告；重要
	 */
	public static FullScreenDialog showReverseButtonTextColorDialog(Context context, String title, CharSequence content,
			String extraMsg, int cancelStrId, int certainStrId, DialogCallback callback) {
		// Same as the overload above, plus an optional extra message; the title and extra message
		// are set only when StringUtil reports them non-empty.
		FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setCallback(callback);
		if (!StringUtil.isEmpty(title)) {
			dialog.setTitle(title);
		}

		if (!StringUtil.isEmpty(extraMsg)) {
			dialog.setExtraMsg(extraMsg);
		}
		dialog.setContent(content);
		dialog.setButton(certainStrId, cancelStrId);
		return dialog;
	}

	public static void showWithdrawInfoConfirmDialog(Context context, WithdrawInfo withdrawInfo, DialogCallback callback) {
		// Fails fast with a NullPointerException before any view is inflated if any argument is
		// null.
		if (callback == null || withdrawInfo == null || context == null) {
			throw new NullPointerException("some params is null");
		}

		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_confirm_lay, null);

		TextView tvPayee = (TextView) dialogView.findViewById(R.id.payee);
		TextView account = (TextView) dialogView.findViewById(R.id.human_info);
		TextView amount = (TextView) dialogView.findViewById(R.id.amount);
		TextView fee = (TextView) dialogView.findViewById(R.id.withdraw_fee);
		TextView withdrawAble = (TextView) dialogView.findViewById(R.id.withdrawAble_amount);

		tvPayee.setText(withdrawInfo.payee);
		account.setText(withdrawInfo.bankInfo);

		// The yuan string resource is used as a format pattern with the amount as its argument;
		// the fee below uses the same pattern.
		amount.setText(String.format(context.getString(R.string.chinese_yuan_symbol), withdrawInfo.amountOfWithDraw));
		fee.setText(String.format(context.getString(R.string.chinese_yuan_symbol), withdrawInfo.fee));

		withdrawAble.setText(withdrawInfo.withdrawAble);

		FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setCallback(callback);
		dialog.setTitle(R.string.withdraw_confirm_title);
		dialog.addMyView(dialogView);
	}

	/**
	 * Text-input dialog prefilled with the current slogan; the confirm button passes back the raw,
	 * untrimmed text with no length check.
	 */
	public static void showSloganInputDialog(Context context, String mOldSlogan, IConfirmCallback confirmCallback) {

		View dialogView = View.inflate(context, R.layout.dialog_slogan_edit_lay, null);

		final EditText myEditTv = (EditText) dialogView.findViewById(R.id.dialog_remark_modify_et);

		if (!TextUtils.isEmpty(mOldSlogan)) {
			myEditTv.setText(mOldSlogan);
			// Places the cursor after the prefilled text so typing appends to it.
			myEditTv.setSelection(mOldSlogan.length());
		}

		final IConfirmCallback callback = confirmCallback;

		final FullScreenDialog dialog = new FullScreenDialog(context);
		dialog.setTitle(R.string.drv_slogan_title);
		dialog.addMyView(dialogView);
		dialog.setAutoDismiss(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setButton(R.string.cancel, R.string.confirm);
		dialog.setCallback(new DialogCallback() {
			@Override
			public void confirmCallback(Dialog dialog) {
				dialog.dismiss();
				if (callback != null) {
					callback.confirmCallback(dialog, myEditTv.getText().toString());
				}
			}

			@Override
			public void cancelCallback(Dialog dialog) {
				dialog.dismiss();
			}
		});
	}

	public static FullScreenDialog showReFundDialog(Context context, String title, String content) {
		FullScreenDialog dialog = new FullScreenDialog(context);
		if (!StringUtil.isEmpty(title)) {
			dialog.setTitle(title);
		}

		dialog.setContent(content);
		dialog.setOneButton(R.string.refund_dialog_known);
		return dialog;
	}

	/**
	 * Callback for the input dialogs here; both pass the entered text as a String in the Object
	 * parameter.
	 */
	public interface IConfirmCallback {
		/**
		 * @param dialog the dialog that was confirmed
		 * @param reason 确认后输入的文字
		 */
		void confirmCallback(Dialog dialog, Object reason);
	}
}
