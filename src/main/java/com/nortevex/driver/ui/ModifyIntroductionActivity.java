/*
 * Edits the self-introduction text stored under a_info. The saved text loads with the cursor at
 * its end, and submit passes the trimmed text to preSubmit, which rejects it when it is empty or
 * longer than 300 characters.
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
 * 司机 自我介绍
 */
public class ModifyIntroductionActivity extends ModifyBaseActivity {

    @ViewInject(R.id.input_comn)
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_introduction);
        ViewUtils.inject(this);
        content.setText(Session.getSessionString("a_info", ""));
        // The cursor goes to the end, so editing continues the saved text.
        content.setSelection(content.getText().toString().length());
    }

    @OnClick ( R.id.iv_close )
    private void closeActivity ( View v ) {
        finish();
    }

    @OnClick (R.id.btn_blue)
    private void submit(View v) {
        preSubmit("a_info", content.getText().toString().trim(),
            2131230987);
    }
}
