/*
 * Builds and configures the app's reusable dialogs: confirmations, notices, verification-code
 * entry, reason and type pickers, image samples, share sheets and phone-call prompts. Most
 * factories fill an InfoDialog with titles, content, button labels and a callback, then return it
 * without showing it, so the caller decides when to show it; showUnReceiptTypesDialog and
 * showSamplePicDialog call show() themselves. The picker factories inflate a shared layout holding
 * a WheelView, then map the user's choice back to a string, index or OrderExcpType. That choice
 * reaches callers through the nested IConfirmCallback interfaces, and V2 adds an optional cancel
 * hook.
 */
package com.nortevex.driver.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.WheelView;
import com.nortevex.driver.common.widget.dialog.BottomDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.InfoDialog.InfoDialogCallback;
import com.nortevex.driver.common.widget.dialog.NewsDialog;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.OrderExcpType;
import com.nortevex.driver.components.personalcenter.ui.Feedback2CalterelActivity;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.wxapi.WXUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only factory holder; the private constructor stops instantiation, and no method keeps
 * state between calls.
 */
public class DialogUtil {

    // 私有化构建方法
    private DialogUtil() {
    }

    /**
     * Two-button delete confirmation whose cancel button uses a gray text color; the caller shows
     * the returned dialog.
     */
    public static InfoDialog showDeleteDistriSiteDialog(Context context, DialogCallback callback) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setTitle(R.string.delete_distri_delete_title);
        dialog.setAutoDismiss(true);
        dialog.setNegativeButtonTextColor(R.color.text_gray_color);
        dialog.setButton(R.string.cancel, R.string.delete_distri_delete_btn);
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * Fixed-text modify confirmation with cancel and confirm buttons, wired to the given callback.
     */
    public static InfoDialog showConfirmDialog(Context context, DialogCallback callback) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setTitle(R.string.dialog_remind);
        dialog.setContent(R.string.confirm_modify_notice);
        dialog.setAutoDismiss(true);
        dialog.setButton(R.string.cancel, R.string.confirm);
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * Convenience overload that uses the red text color for the left button and passes true for
     * hideRightButton.
     */
    public static InfoDialog showConfirmDialog(Context context, int titleId, String content, int rightBtnStringId, int leftBtnStringId, DialogCallback callback) {
        return showConfirmDialog(context, titleId, content, rightBtnStringId, leftBtnStringId, R.color.text_red_color, true, callback);
    }

    /**
     * Only a positive titleId sets a title, and null or empty content leaves the content area
     * unset, so 0 and "" both mean "omit".
     */
    public static InfoDialog showConfirmDialog(Context context, int titleId, String content, int rightBtnStringId, int leftBtnStringId, int leftBtnColor, boolean hideRightButton, DialogCallback callback) {
        InfoDialog dialog = new InfoDialog(context);
        if (titleId > 0) {
            dialog.setTitle(titleId);
        }
        if (!TextUtils.isEmpty(content)) {
            dialog.setContent(content);
        }
        dialog.setAutoDismiss(true);
        // The first two arguments go through in the order they were received (right id, then left
        // id); the final 0 is a second color argument that this factory does not vary.
        dialog.setButtonWithColor(rightBtnStringId, leftBtnStringId, leftBtnColor, 0);
        dialog.setCallback(callback);
        // Applied last, after the buttons exist, so the cancel-button style acts on the labels set
        // above.
        dialog.setCancelBtnStyle(hideRightButton);
        return dialog;
    }

    /**
     * Single-button notice; the dismiss listener fires however the dialog closes, which lets
     * callers react even without a button press.
     */
    public static InfoDialog showTransportPathNoticeDialog(Context context, DialogCallback callback, OnDismissListener listener) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setTitle(R.string.dialog_remind);
        dialog.setContent(R.string.notice_path_all);
        dialog.setAutoDismiss(true);
        dialog.setOneButton(R.string.confirm);
        dialog.setCallback(callback);
        dialog.setOnDismissListener(listener);
        return dialog;
    }

    /**
     * Single-button freight-rise notice whose button shows the rise text, with the same callback
     * and dismiss-listener wiring as the notice above.
     */
    public static InfoDialog showfFeightFeeRiseDialog(Context context, DialogCallback callback, OnDismissListener listener) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setTitle(R.string.freight_rise);
        dialog.setContent(R.string.feight_rise_notice);
        dialog.setAutoDismiss(true);
        dialog.setOneButton(R.string.see_rise_pre);
        dialog.setCallback(callback);
        dialog.setOnDismissListener(listener);
        return dialog;
    }

    /**
     * Generic single-button message dialog that takes runtime text instead of a string resource.
     */
    public static InfoDialog showMsgDialog(Context context, String msg, DialogCallback callback, OnDismissListener listener) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setTitle(R.string.dialog_remind);
        dialog.setContent(msg);
        dialog.setAutoDismiss(true);
        dialog.setOneButton(R.string.confirm);
        dialog.setCallback(callback);
        dialog.setOnDismissListener(listener);
        return dialog;
    }

    // 资讯强弹
    public static void showNewsDialog(Context context, String title, String content, String imageUri, NewsDialog.DialogCallback callback) {
        // A non-empty imageUri replaces the text: in that case title and content are never set,
        // and the image is shown instead.
        NewsDialog dialog = new NewsDialog(context);
        dialog.setCallback(callback);
        dialog.setButton(R.string.look_for_details);
        if (TextUtils.isEmpty(imageUri)) {
            dialog.setTitle(title);
            dialog.setContent(content);
        } else {
            dialog.setImageView(imageUri);
        }
    }

    public static void showSignVerifyCodeDialog(final Activity activity, final IConfirmCallback callback) {
        // Both arguments are required, because the confirm handler below calls callback
        // unconditionally.
        if (activity == null || callback == null) {
            throw new NullPointerException();
        }
        View llVerifyCode = LayoutInflater.from(activity).inflate(R.layout.layout_sign_verify_code, null);
        final EditText etVerifyCode = (EditText) llVerifyCode.findViewById(R.id.et_phone_verify);
        final InfoDialog dialog = new InfoDialog(activity);
        dialog.setTitle(R.string.wait_verify_sign_phone);
        dialog.addMyView(llVerifyCode);
        // Auto-dismiss is off, so the dialog stays open on an invalid code; only the handlers
        // below call dismiss().
        dialog.setAutoDismiss(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.cancel, R.string.confirm);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void confirmCallback(InfoDialog dialog) {
                // Trimming first means "  12 34" still fails the length check, while " 1234 "
                // passes as "1234".
                String code = etVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    UIUtil.showToast(R.string.enter_verify_code);
                } else if (code.length() == 4){
                    dialog.dismiss();
                    // Dismissal happens before the callback, so the callback receives an
                    // already-dismissed dialog along with the code.
                    callback.confirmCallback(dialog, code);
                } else {
                    UIUtil.showToast(R.string.enter_4_verify_code);
                }
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a list of up to two unreceipt types; tapping one dismisses the dialog and reports its
     * index, and the delete button only dismisses.
     */
    public static Dialog showUnReceiptTypesDialog(final Activity activity, String title, final String[] items, final IConfirmCallback callback) {
        // Only activity is checked here; callback is used later, when an item is tapped.
        if (activity == null) {
            throw new NullPointerException("params callback must not be null");
        }
        // Null or empty items show a toast and return null instead of a dialog, so callers must
        // handle null.
        if (items == null || items.length == 0) {
            UIUtil.showToast(R.string.unreceipt_type_empty);
            return null;
        }
        // Plain Dialog with the dialog_warn style, not an InfoDialog, so none of the InfoDialog
        // button or auto-dismiss settings apply here.
        final Dialog dialog = new Dialog(activity, R.style.dialog_warn);
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_unreceipt_type_list, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(title);
        dialog.setContentView(contentView);
        // Binds the items to the fixed TextViews in the inflated layout before the dialog is
        // shown.
        setTextView(items, callback, dialog, contentView);
        View deleteBtn = contentView.findViewById(R.id.btn_delete);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike most factories here, this one shows the dialog itself before returning it.
        dialog.show();

        return dialog;
    }

    /**
     * Binds item text to the layout's type views and makes each view, when tapped, dismiss the
     * dialog and report its position.
     */
    private static void setTextView(final String[] items, final IConfirmCallback callback,
                                    final Dialog dialog, View contentView) {
        // Only two slots exist, so extra items are dropped; e.g. three items bind items[0] and
        // items[1], and items[2] is never shown.
        final int[] viewIds = new int[]{R.id.typeOne, R.id.typeTwo};
        int length = items.length;
        int viewLength = viewIds.length;
        // The loop stops at whichever count is smaller, so a single item fills only the first slot
        // and the second view keeps its layout text.
        for(int i = 0; i< length && i< viewLength; i++){
            TextView typeView = (TextView) contentView.findViewById(viewIds[i]);
            // The tag carries the boxed position, which the click handler reads back instead of
            // capturing the loop variable.
            typeView.setTag(i);
            typeView.setText(items[i]);
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Passes a null dialog, since this path uses a plain Dialog, and the Integer
                    // tag (0 or 1) as the value.
                    callback.confirmCallback(null, v.getTag());
                }
            });
        }
    }

    /**
     * Wheel picker for a sign/unreceipt reason; choosing an item that contains the "other" text
     * reveals a free-text field whose input, if non-empty, takes priority on confirm.
     */
    public static InfoDialog showSignReceiptReasonDialog(Activity activity, String title, final String[] items,
                                       final IConfirmCallback callback) {
        if (activity == null || callback == null) {
            throw new NullPointerException("params callback must not be null");
        }
        if (items == null || items.length == 0) {
            UIUtil.showToast(R.string.unreceipt_type_empty);
            return null;
        }

        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_sign_unreceipt_reason, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        final EditText otherReason = (EditText) view.findViewById(R.id.otherReason1);

        // Matched with contains(), not equals(), so any item that includes the "other" text
        // reveals the free-text field.
        final String otherText = activity.getString(R.string.unreceipt_type_other);
        // Sets the wheel's offset to 1; the same value is used by every wheel picker in this
        // class.
        wheelView.setOffset(1);
        wheelView.setItems(Arrays.asList(items));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtil.i("selectedIndex: " + selectedIndex + ", item: " + item);
                // A null item hides the field, the same as any item that lacks the "other" text.
                if(item!=null&&item.contains(otherText)) {
                    otherReason.setVisibility(View.VISIBLE);
                } else {
                    otherReason.setVisibility(View.GONE);
                }
            }
        });

        // The first item equal to either default reason string is preselected; the loop breaks
        // there, so a later match is ignored.
        boolean hasDefault = false;
        String maxDefaultReason = activity.getString(R.string.max_unreceipt_reason_type);
        String middleDefaultReason = activity.getString(R.string.middle_unreceipt_reason);

        for (int i = 0, size = items.length; i < size; i++) {
            String reason = items[i];
            if (maxDefaultReason.equals(reason) || middleDefaultReason.equals(reason)) {
                wheelView.setSelection(i);
                hasDefault = true;
                break;
            }
        }

        // 没有默认选中的，defalult选中中间项
        if (!hasDefault) {
            // Falls back to the middle index, using integer division: 5 items select index 2, and
            // 4 items also select index 2.
            wheelView.setSelection(items.length / 2);
        }

        // Built after the wheel is configured; auto-dismiss is on, and the confirm button is
        // colored red.
        final InfoDialog dialog = new InfoDialog(activity);
        dialog.setTitle(title);
        dialog.addMyView(view);
        dialog.setAutoDismiss(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.cancel, R.string.confirm);
        dialog.setPositiveButtonTextColor(R.color.text_red_color);
        dialog.setCallback(new InfoDialogCallback() {

            @Override
            public void confirmCallback(InfoDialog dialog) {
                // Reads the typed text first; it is used only when the field is visible and, after
                // trimming, non-empty.
                String reason = otherReason.getText().toString().trim();
                // Otherwise the wheel's current item is used, so a blank "other" field falls back
                // to the selected item text itself.
                if (otherReason.getVisibility() != View.VISIBLE || TextUtils.isEmpty(reason)) {
                    reason = wheelView.getSelectedItem();
                }

                LogUtil.i("reason=" + reason);
                callback.confirmCallback(dialog, reason);
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {
                // Cancel is forwarded only to callers that implement IConfirmCallbackV2; a plain
                // IConfirmCallback gets no notice on cancel.
                if (callback instanceof IConfirmCallbackV2) {
                    ((IConfirmCallbackV2)callback).cancelCallback(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * Wheel picker over exception types that shows their names and hands back the matching
     * OrderExcpType object on confirm.
     */
    public static InfoDialog showOrderExcpTypesDialog(Activity activity, String title, final List<OrderExcpType> list,
                                       final IConfirmCallback<OrderExcpType> callback) {
        if (activity == null || callback == null) {
            throw new NullPointerException("params callback must not be null");
        }
        if (list == null || list.isEmpty()) {
            UIUtil.showToast(R.string.order_exception_type_empty);
            return null;
        }

        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_sign_unreceipt_reason, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);

        wheelView.setOffset(1);
        // The wheel holds names only, in list order, so objects are recovered by name lookup in
        // the confirm handler.
        wheelView.setItems(parseFromKeyValueList(list));
        // Always starts on the first entry; the empty case has already returned null above.
        wheelView.setSelection(0);

        final InfoDialog dialog = new InfoDialog(activity);
        dialog.setTitle(title);
        dialog.addMyView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.cancel, R.string.confirm);
        dialog.setPositiveButtonTextColor(R.color.text_red_color);
        dialog.setCallback(new InfoDialogCallback() {

            @Override
            public void confirmCallback(InfoDialog dialog) {
                // Maps the selected name back through findItem, so two types with the same name
                // always resolve to the earlier one.
                callback.confirmCallback(dialog, findItem(list, wheelView.getSelectedItem()));
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {
                if (callback instanceof IConfirmCallbackV2) {
                    ((IConfirmCallbackV2)callback).cancelCallback(dialog);
                }
            }
        });
        return dialog;
    }

    /**
     * Linear search by exception name; TextUtils.equals treats two nulls as equal, the first match
     * wins, and no match returns null.
     */
    static OrderExcpType findItem(List<OrderExcpType> list, String value) {
        for (OrderExcpType item : list) {
            if (TextUtils.equals(item.getExcpName(), value)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Projects each OrderExcpType to its name, keeping the list order and any duplicates.
     */
    private static List<String> parseFromKeyValueList(List<OrderExcpType> list) {
        List<String> wheelNames = new ArrayList<String>();
        for (OrderExcpType kv : list) {
            wheelNames.add(kv.getExcpName());
        }
        return wheelNames;
    }

    /**
     * Result callback carrying the dialog (null from showUnReceiptTypesDialog) and a picked value
     * whose type depends on the factory.
     */
    public interface IConfirmCallback<T> {
        void confirmCallback(InfoDialog dialog, T value);
    }

    /**
     * Extends the raw IConfirmCallback type; the pickers detect it with instanceof to forward
     * cancel presses.
     */
    public interface IConfirmCallbackV2 extends IConfirmCallback {
        void cancelCallback(InfoDialog dialog);
    }

    /**
     * Callback that receives both the selected text and a numeric index, used by
     * showOrdersTypeDialog.
     */
    public interface IConfirmCallbackV3 {
        void confirmCallback(InfoDialog dialog, String item, int index);
    }

    /**
     * 显示图片拍摄示例对话框
     */
    public static void showSamplePicDialog(Context context, int imgResId, String content) {
        // Full-screen styled Dialog; the sample image resource and optional notice text are
        // supplied by the caller.
        final Dialog dialog = new Dialog(context, R.style.dialog_fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_example_pic, null);

        ImageView sampleIV = (ImageView) view.findViewById(R.id.ivSamplePic);
        sampleIV.setImageResource(imgResId);

        TextView contentTX = (TextView) view.findViewById(R.id.tvNotice);
        // The notice view is shown only for non-empty content and is hidden otherwise, so no empty
        // gap remains.
        if (!StringUtil.isEmpty(content)) {
            contentTX.setText(content);
            contentTX.setVisibility(View.VISIBLE);
        } else {
            contentTX.setVisibility(View.GONE);
        }

        ImageView cloaseIV = (ImageView) view.findViewById(R.id.ivClose);
        cloaseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking isShowing avoids dismissing a dialog that is already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // addContentView with MATCH_PARENT on both axes lets the inflated view fill the
        // full-screen dialog.
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** 仅显示确定按钮 */
    public static InfoDialog showConfirmInfoDialog(Context context, int titleId, CharSequence content, int btnStringId) {
        // Single-button info dialog; it has no callback, so the button only closes it through
        // auto-dismiss.
        InfoDialog confirmDialog = new InfoDialog(context);
        // A titleId of 0 or less falls back to the generic reminder title rather than leaving the
        // title empty.
        if (titleId > 0) {
            confirmDialog.setTitle(titleId);
        } else {
            confirmDialog.setTitle(R.string.dialog_remind);
        }
        confirmDialog.setContent(content);
        confirmDialog.setOneButton(btnStringId);
        confirmDialog.setAutoDismiss(true);

        return confirmDialog;
    }

    // 工服示例
    public static InfoDialog showWorkClothesExampleDialog(Activity activity, final IConfirmCallback callback) {
        // Throws when either argument is null, before any view is inflated.
        if (activity == null || callback == null) {
            throw new NullPointerException();
        }

        View llContent = LayoutInflater.from(activity).inflate(R.layout.layout_work_example, null);

        final InfoDialog dialog = new InfoDialog(activity);
        dialog.setTitle(R.string.work_clothes_example_title);
        dialog.addMyView(llContent);
        dialog.setButton(R.string.cancel, R.string.close);
        // Auto-dismiss is off: cancel dismisses explicitly, and confirm leaves closing the dialog
        // to the caller's callback, which receives null as the value.
        dialog.setAutoDismiss(false);
        dialog.setNegativeButtonTextColor(R.color.text_gold_color);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void confirmCallback(InfoDialog dialog) {
                if (callback != null) {
                    callback.confirmCallback(dialog, null);
                }
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 创建图片分享对话框
     */
    public static BottomDialog showShareDialog(final Activity activity, final String path) {
        // Bottom sheet with three actions for a local image path: share to a chat friend, open
        // feedback, or cancel.
        final BottomDialog dialog = new BottomDialog(activity);
        View llContent = LayoutInflater.from(activity).inflate(R.layout.layout_share_bottom_dialog, null);
        llContent.findViewById(R.id.weixinFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then passes the path to WXUtil for sharing.
                WXUtil.shareImgByIWXAPI(false, path);
            }
        });
        llContent.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path travels to the feedback screen under the "img_local_path" extra key,
                // and the sheet closes after the activity starts.
                Intent feedbackIntent = new Intent(activity, Feedback2CalterelActivity.class);
                feedbackIntent.putExtra("img_local_path", path);
                activity.startActivity(feedbackIntent);
                dialog.dismiss();
            }
        });
        llContent.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addMyView(llContent);
        return dialog;
    }

    /**
     * 获取调用电话的对话框
     */
    public static InfoDialog showTelDialog(Context context, String mesage, DialogCallback callback) {
        // No title is set; the message alone explains the call, with cancel and call buttons.
        InfoDialog dialog = new InfoDialog(context);
        dialog.setContent(mesage);
        dialog.setAutoDismiss(true);
        dialog.setButton(R.string.cancel, R.string.call);
        dialog.setCallback(callback);
        return dialog;
    }

    /** 显示确认dialog 按钮样式 */
    public static InfoDialog showConfirmDialog(Context context, String title, String content, DialogCallback callback) {
        // Delegates with fixed cancel and confirm labels.
        return showConfirmDialogButton(context, title, content, R.string.cancel, R.string.confirm, callback);
    }

    public static InfoDialog showConfirmDialogButton(Context context, String title, String content, int leftBtnStringId, int rightBtnStringId, DialogCallback callback) {
        InfoDialog dialog = new InfoDialog(context);
        // The title is set through the two-argument setTitle overload with true, unlike the
        // single-argument calls elsewhere in this class.
        dialog.setTitle(title, true);
        // Empty or null content is skipped, leaving the content area unset.
        if (!TextUtils.isEmpty(content)) {
            dialog.setContent(content);
        }
        dialog.setAutoDismiss(true);
        dialog.setButton(leftBtnStringId, rightBtnStringId);
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * 弹框提示输入单号对应的公司
     *
     * @return dialog
     */
    public static InfoDialog showInputOrderTipDialog(Context context, String title, String content, DialogCallback callback) {
        // Two-button prompt that uses the cancel label and the order-input label; title and
        // content are set even when empty.
        InfoDialog dialog = new InfoDialog(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setAutoDismiss(true);
        dialog.setButton(R.string.cancel, R.string.order_input_close);
        dialog.setCallback(callback);
        return dialog;
    }

    public static InfoDialog showOrdersTypeDialog(Activity activity, String title,
                                                  final String[] items, final IConfirmCallbackV3 callback) {
        // Both arguments are required; callback is invoked on confirm without a further check.
        if (activity == null || callback == null) {
            throw new NullPointerException("params callback must not be null");
        }
        // Null or empty items give a toast and a null result, in place of a dialog.
        if (items == null || items.length == 0) {
            UIUtil.showToast(R.string.order_type_empty);
            return null;
        }

        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_sign_unreceipt_reason, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        final EditText otherReason = (EditText) view.findViewById(R.id.otherReason1);

        // No selection is set here, so the wheel starts at whatever position its own defaults
        // give.
        wheelView.setOffset(1);
        wheelView.setItems(Arrays.asList(items));

        final InfoDialog dialog = new InfoDialog(activity);
        dialog.setTitle(title);
        dialog.addMyView(view);
        dialog.setAutoDismiss(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.cancel, R.string.confirm);
        dialog.setPositiveButtonTextColor(R.color.text_red_color);
        dialog.setCallback(new InfoDialogCallback() {

            @Override
            public void confirmCallback(InfoDialog dialog) {
                // Reports the selected text and getSelected() minus one; e.g. a getSelected() of 3
                // is passed on as index 2.
                callback.confirmCallback(dialog, wheelView.getSelectedItem(), wheelView.getSelected() - 1);
            }

            // Cancel forwards nothing to the caller; auto-dismiss handles closing.
            @Override
            public void cancelCallback(InfoDialog dialog) {
            }
        });
        return dialog;
    }
}
