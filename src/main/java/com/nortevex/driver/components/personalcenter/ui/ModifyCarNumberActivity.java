/*
 * Edits the car number stored in the session under car_num. The static startActivityForResult
 * first checks whether a number is already stored. If one is, it shows a confirmation dialog and
 * opens the screen only on confirm; otherwise it opens the screen directly. initView prefills the
 * stored number, and submit passes the trimmed, upper-cased text to preSubmit.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 修改车牌号
 */
public class ModifyCarNumberActivity extends ModifyBaseActivity {

    @Bind(R.id.ev_content)
    EditText content;

    public static void startActivityForResult(final Activity activity, final int requestCode) {
        // An empty stored number skips the dialog, so a first entry opens immediately.
        if (!StringUtil.isEmpty(Session.getSessionString("car_num", ""))) { // 已经填写过了
            showWarningDialog(activity, new DialogCallback() {
                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    activity.startActivityForResult(new Intent(activity, ModifyCarNumberActivity.class), requestCode);
                }

                // Cancelling starts nothing, so the caller gets no activity result for
                // requestCode.
                @Override
                public void cancelCallback(WithImageDialog dialog) {
                }
            });
        } else {
            activity.startActivityForResult(new Intent(activity, ModifyCarNumberActivity.class), requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.driver_car_number);
        // The empty-string session default keeps setSelection at 0 when nothing is stored.
        String carNumber = Session.getSessionString("car_num", "");
        content.setText(carNumber);
        content.setSelection(carNumber.length());
    }

    @OnClick(R.id.title_back)
    void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit(View v) {
        // Lowercase letters are upper-cased, so " ab123 " is submitted as "AB123". This call
        // passes no returnData flag, unlike the other modify screens.
        preSubmit("car_num", content.getText().toString().trim().toUpperCase(),
                R.string.driver_car_number_empty);
    }

    private static void showWarningDialog(Activity activity, DialogCallback callback) {
        WithImageDialogUtil.showCommonDialog(activity, R.string.common_tips, R.string.modify_car_notice,
                R.string.common_cancel, R.string.common_confirm, callback);
    }
}
