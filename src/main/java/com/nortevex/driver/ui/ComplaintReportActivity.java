/*
 * Offers three ways to report a complaint, each using a contact value from string resources: an
 * SMS compose screen, an email compose screen, or copying a messaging account id to the clipboard.
 * When no app can take the SMS or email intent, the number or address is copied to the clipboard
 * instead through setClipboardText.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;

public class ComplaintReportActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_complaint);
        ViewUtils.inject(this);
    }

    @OnClick(R.id.btn_report_by_sms)
    public void reportBySms(View view) {
        String number = getString(R.string.complaint_sms);
        // startActivity throws when no installed app handles the intent, and the catch turns that
        // failure into the clipboard fallback.
        try {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            smsIntent.putExtra("sms_body", "");
            smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(smsIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // 当没有安装发短信应用时,则复制短信号到剪切板
            setClipboardText(number);
        }
    }

    @OnClick(R.id.btn_report_by_wechat)
    public void reportByWechat(View view) {
        String wechatNumber = getString(R.string.complaint_wechat);
        // Unlike setClipboardText, this path copies without a null check and shows its own toast
        // asking the user to add the account as a friend.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(wechatNumber);
        UIUtils.showToast("文本已经复制到剪切板, 请打开微信添加好友");
    }

    @OnClick(R.id.btn_report_by_email)
    public void reportByEmail(View view) {
        String email = getString(R.string.complaint_email);
        try {
            // Uri.fromParts builds the mailto URI with the address escaped. The same address is
            // also passed as EXTRA_EMAIL, with an empty subject and body.
            Intent emailCompose = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            emailCompose.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailCompose.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailCompose.putExtra(Intent.EXTRA_SUBJECT, "");
            emailCompose.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(emailCompose);
        } catch (Exception e) {
            e.printStackTrace();
            // 当没有安装E-Mail应用时,则复制邮箱地址到剪切板
            setClipboardText(email);
        }
    }

    private void setClipboardText(String text) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no toast appears.
        if (clip != null) {
            clip.setText(text);
            UIUtils.showToast(R.string.coped_msg);
        }
    }

    @OnClick(R.id.iv_close)
    public void back(View view) {
        onBackPressed();
    }
}
