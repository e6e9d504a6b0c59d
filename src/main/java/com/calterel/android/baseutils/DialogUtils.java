/*
 * Static helpers that build an InfoDialog, configure it, show it at once and return it so the
 * caller can dismiss or change it later. The showDialog overloads differ only in which setters
 * they call before show(); the title-and-content overload delegates to the auto-dismiss overload
 * with true. dialPhone puts a confirmation dialog in front of placing a phone call. The
 * showProgressDialog pair wraps ProgressDialog.show with the fixed "operating" message.
 */
package com.calterel.android.baseutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calterel.android.baseutils.views.InfoDialog;

public class DialogUtils {

    /**
     * 显示提示框
     *
     * @param content    文本内容
     * @param context
     * @param dialogCallback
     */
    public static InfoDialog showDialog(String content, Context context, InfoDialog.DialogCallback dialogCallback) {
        // Every setter runs before show(), so the dialog is configured before it is displayed; the
        // returned instance is already on screen.
        InfoDialog dialog = new InfoDialog(context);
        dialog.setCallback(dialogCallback);
        dialog.setContent(content);
        dialog.show();
        return dialog;
    }

    /**
     * 显示单按钮提示框
     *
     * @param title      标题
     * @param content    文本内容
     * @param btnContent 按钮文字
     * @param context
     * @param dialogCallback
     */
    public static InfoDialog showOneButtonDialog(String title, String content,String btnContent, Context context, InfoDialog.DialogCallback dialogCallback) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setAutoDismiss(true);
        dialog.setCallback(dialogCallback);
        dialog.setContent(content);
        dialog.setTitleText(title);
        // The same label is passed as both confirm and cancel text, and setOneButton is called
        // after setButton.
        dialog.setButton(btnContent,btnContent);
        dialog.setOneButton();
        dialog.show();
        return dialog;
    }

    /**
     * 显示提示框
     *
     * @param title   标题
     * @param content 文本内容
     */
    public static InfoDialog showDialog(String title, String content, Context context, InfoDialog.DialogCallback dialogCallback) {
        // Buttons are set to auto-dismiss by default here.
        return showDialog(title, content, context, true, dialogCallback);
    }

    /**
     * 显示提示框
     *
     * @param title         标题
     * @param content       文本内容
     * @param context
     * @param isAutoDismiss 点击完按钮是否自动消失
     */
    public static InfoDialog showDialog(String title, String content, Context context, boolean isAutoDismiss, InfoDialog.DialogCallback dialogCallback) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setAutoDismiss(isAutoDismiss);
        dialog.setCallback(dialogCallback);
        dialog.setContent(content);
        dialog.setTitleText(title);
        dialog.show();
        return dialog;
    }

    /**
     * 显示提示框
     *
     * @param title          标题
     * @param content        文本内容
     * @param confirmText
     * @param cancelText
     * @param context
     * @param dialogCallback
     */
    public static InfoDialog showDialog(int title, int confirmText, int cancelText, String content, Context context, InfoDialog.DialogCallback dialogCallback) {
        InfoDialog dialog = new InfoDialog(context);
        // The int arguments go unchanged to the int overloads of setButton and setTitleText, while
        // content stays a String.
        dialog.setButton(confirmText, cancelText);
        dialog.setCallback(dialogCallback);
        dialog.setContent(content);
        dialog.setTitleText(title);
        dialog.show();
        return dialog;
    }

    /**
     * 显示提示框
     *
     * @param title          标题
     * @param content        文本内容
     * @param confirmText
     * @param cancelText
     * @param context
     * @param dialogCallback
     */
    public static InfoDialog showDialog(String title, String confirmText, String cancelText, String content, Context context, InfoDialog.DialogCallback dialogCallback) {
        InfoDialog dialog = new InfoDialog(context);
        dialog.setButton(confirmText, cancelText);
        dialog.setCallback(dialogCallback);
        dialog.setContent(content);
        dialog.setTitleText(title);
        dialog.show();
        return dialog;
    }

    /**
     * 显示提示框
     *
     * @param view          自定义View
     * @param context
     * @param isAutoDismiss 点击完按钮是否自动消失
     */
    public static InfoDialog showDialog(View view, Context context, boolean isAutoDismiss, InfoDialog.DialogCallback dialogCallback) {
        // The custom view is given to the constructor, and no content or title is set, so the view
        // supplies the body.
        InfoDialog dialog = new InfoDialog(context, view);
        dialog.setAutoDismiss(isAutoDismiss);
        dialog.setCallback(dialogCallback);
        dialog.show();
        return dialog;
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public static void dialPhone(final String phone, final Activity activity) {
        // The prompt is the sure_to_call string formatted with the number; the call starts only
        // from confirmCallback, and cancel does nothing beyond whatever the dialog itself does.
        showDialog(StringUtils.stringFormat(R.string.sure_to_call, phone), activity, new InfoDialog.DialogCallback() {
            @Override
            public void confirmCallback(InfoDialog dialog) {
                Intent phoneIntent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer, so the app
                // needs the CALL_PHONE permission for startActivity to succeed.
                phoneIntent.setAction(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel://" + phone));
                activity.startActivity(phoneIntent);
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {

            }
        });
    }

    /**
     * 展示加载框
     *
     * @param context
     */
    public static ProgressDialog showProgressDialog(Context context) {
        // Indeterminate and not cancelable, so Back cannot close it; the caller must dismiss the
        // returned dialog.
        return ProgressDialog.show(context, null, context.getString(R.string.operating), true,false);
    }

    public static ProgressDialog showProgressDialog(Context context,boolean cancelable) {
        // Same as above, except the caller decides whether Back may cancel it.
        return ProgressDialog.show(context, null, context.getString(R.string.operating), true,cancelable);
    }

}
