/*
 * Edits an ID number. It fills the input from the "number" extra, and on confirm trims, uppercases
 * and validates the value before returning it under the same key with RESULT_OK. Cancel finishes
 * without a result.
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
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class EditIdNumberActivity extends BaseActivity {

    /**
     * The same key is read from the launching intent and written into the result intent.
     */
    public static final String KEY_NUMBER = "number";
    @BindView(R.id.tv_title)
    protected TextView mTitleTv;

    @BindView(R.id.et_input)
    protected EditText mIdNumberEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.act_idnumber;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleTv.setText(R.string.bf_edit_id_number);

        Intent intent = getIntent();
        String idNumber = intent.getStringExtra(KEY_NUMBER);
        mIdNumberEdit.setText(idNumber);
        // Puts the cursor after the prefilled text.
        mIdNumberEdit.setSelection(mIdNumberEdit.getText().length());
    }

    @OnClick(R.id.tv_cancel)
    protected void cancel(View v) {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    protected void submit(View v) {
        // Normalizes before the checks. For example, " 1234x " becomes "1234X", so a lowercase
        // final letter is accepted.
        String idNumber = mIdNumberEdit.getText().toString().trim().toUpperCase();

        if (TextUtils.isEmpty(idNumber)) {
            UIUtil.showToast(R.string.bf_input_id_number);
            return;
        }

        // The length is checked on its own before the format check, so a value that is not exactly
        // 18 characters gets its own message.
        if (idNumber.length() != 18) {
            UIUtil.showToast(R.string.bf_err_id_number);
            return;
        }

        if (!AppUtil.isValidIdNumber(idNumber)) {
            UIUtil.showToast(R.string.bf_err_id_number_format);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_NUMBER, idNumber);
        setResult(RESULT_OK, intent);
        finish();
    }
}
