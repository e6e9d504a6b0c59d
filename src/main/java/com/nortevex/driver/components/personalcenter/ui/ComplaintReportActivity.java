/*
 * Offers three ways to send a complaint: SMS, WeChat and email. Each one reads its number, id or
 * address from a string resource. SMS and email try to open a matching app and fall back to
 * copying the text to the clipboard when startActivity throws. WeChat always copies the text and
 * tells the driver to add the contact manually. The back button delegates to onBackPressed.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import butterknife.OnClick;

import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

public class ComplaintReportActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_complaint_to;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ll_report_to_sms)
    public void reportBySms(View view) {
        String smsNumber = getString(R.string.way_sms_content);
        try {
            // The smsto URI pre-addresses the message to the configured number, and sms_body
            // starts empty.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsNumber));
            intent.putExtra("sms_body", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            setClipboardText(smsNumber);

        }
    }

    @OnClick(R.id.ll_report_to_wechat)
    public void reportByWechat(View view) {
        String text = getString(R.string.way_wechat_content);
        // WeChat is reached only through the clipboard, and the toast tells the user to paste the
        // text there.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        UIUtils.showToast("文本已经复制到剪切板, 请打开微信添加好友");
    }

    @OnClick(R.id.ll_report_to_email)
    public void reportByEmail(View view) {
        String text = getString(R.string.way_email_content);
        try {
            // fromParts encodes the address as the mailto part. EXTRA_EMAIL repeats it for mail
            // apps that read the recipients from extras.
            Uri uri = Uri.fromParts("mailto", text, null);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { text });
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            // When no mail app can be launched, the address is copied so the user can send the
            // complaint by hand.
            setClipboardText(text);

        }
    }

    private void setClipboardText(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no toast appears.
        if (cm != null) {
            cm.setText(text);
            UIUtils.showToast(R.string.clipboard_copy_tip);
        }
    }

    @OnClick(R.id.ttv_back)
    public void back(View view) {
        onBackPressed();
    }
}
