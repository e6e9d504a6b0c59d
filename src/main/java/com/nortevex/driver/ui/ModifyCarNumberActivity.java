/*
 * Edits the plate number stored under car_num, using the shared info layout with its own title.
 * When a number is already saved, a dialog appears on open and lets the driver stay or leave.
 * Submit uppercases the trimmed text before preSubmit checks and sends it.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 修改车牌
 */
public class ModifyCarNumberActivity extends ModifyBaseActivity {

    @ViewInject(R.id.input_comn)
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_info_base);
        ViewUtils.inject(this);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.page_name_modify_car_number);
        String carNum = Session.getSessionString("car_num", "");
        content.setText(carNum);
        content.setSelection(carNum.length());

        // No dialog when nothing is saved yet, as on a first entry.
        if (!StringUtil.isEmpty(carNum)) {
            showWarningDialog();
        }
    }

    @OnClick (2131493307)
    private void closeActivity(View v) {
        finish();
    }

    @OnClick (2131493309)
    private void submit(View v) {
        // Uppercasing makes "ab123" and "AB123" go out as the same value.
        preSubmit("car_num", content.getText().toString().trim().toUpperCase(),
            2131230987);
    }

    /**
     * 弹框：如果 car_num 有返回值，增加提示语。
     */
    private void showWarningDialog() {
        WithImageDialogUtil.showCommonDialog(this,
            R.string.dialog_title_info, R.string.dialog_message_for_car_num_change,
            R.string.back_to_hall, R.string.lb_card_modify_stay,
            new DialogCallback() {

                @Override
                public void confirmCallback(WithImageDialog dialog) {
                    // 留在当前页
                }

                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // 退回上一页
                    finish();
                }
            });
    }

}
