package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;

/**
 * 输入驾驶证号
 */
public class ModifyDriverNumberActivity extends ModifyBaseActivity {

    @Bind(R.id.ev_content)
    EditText content;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title comes from a direct lookup, not a bound field. The stored dlnum value is
        // pre-filled with the cursor at its end.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.driver_driver_number);
        content.setText(Session.getSessionString("dlnum", ""));
        content.setSelection(this.content.getText().toString().length());
    }

    @OnClick(R.id.title_back)
    void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit(View v) {
        // The value is only trimmed, not uppercased as on the car and id screens.
        preSubmit("dlnum", content.getText().toString().trim(), R.string.driver_car_number_empty);
    }
}
