/*
 * Fluent builder around a single InfoDialog: a constructor creates the dialog, each setter
 * forwards to it and returns the builder so calls chain, and build or buildAndShow hands the
 * configured dialog back. A static DialogStyle, once set, is passed to every dialog made by the
 * plain-context constructor afterwards. Three ready-made flows fill in the content and a confirm
 * callback, then show the dialog at once; confirming opens an SMS screen, opens the dialer, or
 * copies text and launches another app.
 */
package com.calterel.android.baseutils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.RequiresPermission;
import android.support.annotation.UiThread;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.baseutils.views.InfoDialog;
import com.calterel.android.baseutils.views.InfoDialog.DialogCallback;

public class DialogStyleBuilder {

    /**
     * Kept for the intents started by the confirm callbacks and for building the progress dialog.
     */
    final Context context;
    private InfoDialog dialog;

    /**
     * Shared by all builders and read only in the constructor, so changing it later leaves dialogs
     * already created unchanged.
     */
    private static DialogStyle defaultStyle;

    public DialogStyleBuilder(Context context) {
        this.context = context;
        if (defaultStyle == null) {
            dialog = new InfoDialog(context);
        } else {
            dialog = new InfoDialog(context, defaultStyle);
        }
    }

    /**
     * The custom-content constructor does not use defaultStyle.
     */
    public DialogStyleBuilder(Context context, View customContent) {
        this.context = context;
        dialog = new InfoDialog(context, customContent);
    }

    public static void setDefaultStyle(DialogStyle defaultStyle) {
        DialogStyleBuilder.defaultStyle = defaultStyle;
    }

    public DialogStyleBuilder title(CharSequence text) {
        dialog.setTitleText(text);
        return this;
    }

    /**
     * 请按照固定布局设置
     */
    public DialogStyleBuilder contentViewLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        dialog.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 请按照固定布局设置
     */
    public DialogStyleBuilder contentViewLayoutParamsInt(int displayWidth, int displayHeight) {
        dialog.setLayoutParamsInt(displayWidth, displayHeight);
        return this;
    }

    /**
     * Resource IDs are resolved through UIUtils.getString rather than through this builder's
     * context.
     */
    public DialogStyleBuilder title(int resID) {
        dialog.setTitleText(UIUtils.getString(resID));
        return this;
    }

    public DialogStyleBuilder content(CharSequence text) {
        dialog.setContent(text);
        return this;
    }

    public DialogStyleBuilder content(int resID) {
        dialog.setContent(UIUtils.getString(resID));
        return this;
    }

    public DialogStyleBuilder callback(InfoDialog.DialogCallback callback) {
        dialog.setCallback(callback);
        return this;
    }

    public DialogStyleBuilder dismissCallback(InfoDialog.DismissCallback callback) {
        dialog.setDisCallback(callback);
        return this;
    }

    /**
     * @return 返回一个create、show后的ProgressDialog
     */
    public ProgressDialog buildShowProgressDialog(boolean cancel) {
        // Drops the held InfoDialog, so after this call build returns null; the progress dialog
        // returned here is not tied to the builder's other methods.
        dialog = null;
        CustomProgressDialog progressDialog = new CustomProgressDialog(context);
        progressDialog.show();
        // Cancelability is set after show; with cancel false the back key does not close the
        // dialog.
        progressDialog.setCancelable(cancel);
        return progressDialog;
    }

    @UiThread
    public void buildShowSendMsgTo(final String phoneOrWeixin) {
        // The number or ID is formatted into the R.string.sure_to_send_to message, which then
        // becomes the dialog content.
        content(StringUtils.stringFormat(R.string.sure_to_send_to, phoneOrWeixin))
                .callback(new DialogCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SENDTO);
                        // The smsto: scheme, for example smsto:12345, opens a compose screen with
                        // that recipient filled in.
                        i.setData(Uri.parse("smsto:" + phoneOrWeixin));
                        context.startActivity(i);
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                    }
                }).buildAndShow();
    }

    @UiThread
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    public void buildShowDialPhone(final String tel) {
        content(StringUtils.stringFormat(R.string.sure_to_call, tel))
                .callback(new DialogCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number entered, leaving the
                        // user to place the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + tel));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            //如果打开拨号器失败，尝试直接拨打
                            try {
                                // The fallback ACTION_CALL places the call directly, which is what
                                // the CALL_PHONE requirement on this method covers; if it also
                                // throws, a toast is the only feedback.
                                intent.setAction(Intent.ACTION_CALL);
                                context.startActivity(intent);
                            } catch (Exception e1) {
                                UIUtils.showToast("无法拨打电话");
                            }
                        }
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {

                    }
                }).buildAndShow();
    }

    @UiThread
    public void buildShowCopyToWX(final String copy) {
        content(StringUtils.stringFormat(R.string.sure_to_copy_to_clipboard_open_wx, copy))
                .callback(new DialogCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        // The text is copied before the install check, so even in the toast branch
                        // it stays on the clipboard.
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(copy);
                        if (AppUtils.isPackageInstalled("com.tencent.mm")) {
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // FLAG_ACTIVITY_NEW_TASK lets the launch succeed when context is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            context.startActivity(intent);
                        } else {
                            UIUtils.showToast("您的手机没有安装微信，文本已经复制到剪切板");
                        }
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {

                    }
                }).buildAndShow();
    }

    /**
     * 是否点击按钮之后立即关闭
     */
    public DialogStyleBuilder autoDismiss(boolean autoDismiss) {
        dialog.setAutoDismiss(autoDismiss);
        return this;
    }

    public DialogStyleBuilder buttons(CharSequence okText, CharSequence cancelText) {
        dialog.setButton(okText, cancelText);
        return this;
    }

    public DialogStyleBuilder buttons(int okText, int cancelText) {
        dialog.setButton(okText, cancelText);
        return this;
    }

    public DialogStyleBuilder buttonTextColor(int okColoId, int cancelColorId) {
        dialog.setButtonTextColor(okColoId, cancelColorId);
        return this;
    }

    public DialogStyleBuilder titleTextColor(int titleColorId) {
        dialog.setTitleTextColorId(titleColorId);
        return this;
    }

    public DialogStyleBuilder buttonTextColorList(int okColoIdList, int cancelColorId) {
        dialog.setButtonTextColorList(okColoIdList,cancelColorId);
        return this;
    }

    public DialogStyleBuilder singleButton(CharSequence tex) {
        // After switching to one-button mode the same text is passed for both labels.
        dialog.setOneButton();
        dialog.setButton(tex, tex);
        return this;
    }

    public DialogStyleBuilder switchButton() {
        dialog.switchButton();
        return this;
    }

    public DialogStyleBuilder singleButton(int text) {
        dialog.setOneButton();
        dialog.setButton(text, text);
        return this;
    }

    /**
     * Returns the dialog without showing it, leaving show to the caller.
     */
    public InfoDialog build() {
        return dialog;
    }

    @UiThread
    public InfoDialog buildAndShow() {
        // Calls show on the calling thread, so the @UiThread annotation states that callers must
        // be on the main thread.
        dialog.show();
        return dialog;
    }

    /**
     * Text size and padding values handed to InfoDialog when set as the default style.
     */
    public static class DialogStyle {
        public float contentTextSize;
        public int paddingTop;
        public int paddingBottom;
        public int paddingLeft;
        public int paddingRight;

        /**
         * Leaves every value at zero, for callers that assign the public fields one by one.
         */
        public DialogStyle() {
        }

        public DialogStyle(float contentTextSize, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            this.contentTextSize = contentTextSize;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
        }
    }
}
