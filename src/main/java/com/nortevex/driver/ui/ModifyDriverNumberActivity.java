/*
 * Edits the dlnum value. The saved value fills the input of the shared info layout under its own
 * title, and submit passes the trimmed text to preSubmit for the empty and length checks before it
 * is sent.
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

/**
 * 修改驾照号
 */
public class ModifyDriverNumberActivity extends ModifyBaseActivity {

    @ViewInject(R.id.input_comn)
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_info_base);
        ViewUtils.inject(this);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.page_name_modify_driver_number);

        // An empty string when nothing is saved, so the cursor lands at 0.
        content.setText(Session.getSessionString("dlnum", ""));
        content.setSelection(content.getText().toString().length());
    }

    @OnClick (2131493307)
    private void closeActivity(View v) {
        finish();
    }

    @OnClick (2131493309)
    private void submit(View v) {
        preSubmit("dlnum", content.getText().toString().trim(), 2131230987);
    }

}
