/*
 * Lets the user edit a name prefilled from the launching intent's "name" extra. On confirm it
 * trims and upper-cases the text and checks its characters. A valid name goes back as a RESULT_OK
 * extra under the same key; otherwise a hint toast shows and the screen stays open. Cancel closes
 * it without setting a result.
 */
package com.nortevex.driver.components.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.UIUtil;

public class EditNameActivity extends BaseActivity {

    /**
     * Extra key used both for the incoming name and for the returned one.
     */
    public static final String KEY_NAME = "name";

    @BindView(R.id.tv_title)
    protected TextView mTitleTv;

    @BindView(R.id.et_input)
    protected EditText mNameEdit;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleTv.setText(R.string.str_edit_name);
        String name = getIntent().getStringExtra(KEY_NAME);
        mNameEdit.setText(name);
        // Places the cursor after the prefilled text so typing continues at the end.
        mNameEdit.setSelection(mNameEdit.getText().length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @OnClick(R.id.tv_cancel)
    protected void cancel(View view) {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    protected void submit(View view) {
        // Upper-casing happens before the check, so the returned value is upper case, e.g. " abc "
        // comes back as "ABC".
        String name = mNameEdit.getText().toString().trim().toUpperCase();
        // Empty or all-space input gets the enter-name hint rather than the real-name hint.
        if (TextUtils.isEmpty(name)) {
            UIUtil.showToast(R.string.str_hint_enter_name);
        } else if (name.matches("^[\u4E00-\u9FA5A-Za-z]{2,7}$")) {
            Intent intent = new Intent();
            intent.putExtra(KEY_NAME, name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            UIUtil.showToast(R.string.str_hint_real_name);
        }
    }
}
