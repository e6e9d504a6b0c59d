/*
 * Edits the driver number stored in the session under dlnum. startActivityForResult passes a
 * prefill value and the returnData flag as extras. initView fills the input from that value or
 * from the stored dlnum, and submit hands the trimmed text to preSubmit together with the flag.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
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

    /**
     * true: the number goes back to the caller under "extra_data" instead of to the server.
     */
    private boolean returnData;

    /**
     * A null number prefills the stored one.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String driverNumber, boolean returnData) {
        Intent intent = new Intent(activity, ModifyDriverNumberActivity.class);
        intent.putExtra("driver_number", driverNumber);
        intent.putExtra("extra_data", returnData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Looked up directly because this activity binds only the content field.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.driver_driver_number);
        String number = getIntent().getStringExtra("driver_number");
        // An empty-string extra is kept as is; only a missing extra falls back to the stored
        // number.
        content.setText(number != null ? number : Session.getSessionString("dlnum", ""));
        returnData = getIntent().getBooleanExtra("extra_data", false);
        // Places the cursor at the end of whatever text was just set.
        content.setSelection(this.content.getText().toString().length());
    }

    @OnClick(R.id.title_back)
    void closeActivity(View v) {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submit(View v) {
        // Unlike the citizen-id screen, the text is only trimmed, not upper-cased, and no format
        // check happens here.
        preSubmit("dlnum", content.getText().toString().trim(), R.string.driver_car_number_empty, returnData);
    }
}
