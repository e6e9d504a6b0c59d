/*
 * Edits the vehicle configuration text stored under car_info. The saved value loads with the
 * cursor at its end, and submit hands the trimmed text to preSubmit, which runs the empty and
 * 300-character checks and sends it.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;

/**
 * 车辆配置信息
 */
public class ModifyCarConfigActivity extends ModifyBaseActivity {

    @ViewInject(R.id.input_comn)
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_car_config);
        ViewUtils.inject(this);
        content.setText(Session.getSessionString("car_info", ""));
        // The cursor goes to the end, so typing continues the existing text.
        content.setSelection(content.getText().toString().length());
    }

    @OnClick ( R.id.iv_close )
    private void closeActivity ( View v ) {
        finish();
    }

    @OnClick ( R.id.btn_blue )
    private void submit ( View v ) {
        preSubmit("car_info", content.getText().toString().trim(), 2131230987);
    }

}
