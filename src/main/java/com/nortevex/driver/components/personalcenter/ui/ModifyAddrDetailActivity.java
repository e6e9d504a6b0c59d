/*
 * Lets the user type a detailed address and returns it to the caller. Each text change sets the
 * submit button's triggered state once the trimmed text reaches five characters. submit repeats
 * that check before it sets the result and finishes.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.util.UIUtil;

public class ModifyAddrDetailActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.et_addr_detail)EditText etAddr;
    @Bind(R.id.btn_submit)TouchEffectButton btnSubmit;

    public ModifyAddrDetailActivity() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dr_modiy_addre_detail;
    }

    @Override
    public void initView(Bundle state) {
        etAddr.addTextChangedListener(this);
    }

    @OnClick(R.id.header_back)
    protected void close() {
        finish();
    }

    /**
     * 确认修改地址
     */
    @OnClick(R.id.btn_submit)
    protected void submit() {
        String addr = etAddr.getText().toString().trim();
        // Length is measured after trim, so "  ab  " counts as 2 and is rejected with a warning
        // toast.
        if (addr.length() < 5) {
            UIUtil.showToast(R.string.dr_address_less_warn);
        } else {
            // 返回详细地址
            Intent intent = new Intent();
            intent.putExtra("addr", addr);
            // A two-element array of zeros is sent under "addr_jw" together with the address text.
            double[] addr_jw = {0,0};
            intent.putExtra("addr_jw", addr_jw);
            setResult(RESULT_OK, intent);
            finish();
            UIUtil.showToast(R.string.dr_modify_success);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String addr = etAddr.getText().toString().trim();
        // Uses the same five-character rule as submit, so the button's triggered state matches
        // whether submit will accept the text.
        if (addr.length() < 5) {
            btnSubmit.setTriggered(false);
        } else {
            btnSubmit.setTriggered(true);
        }
    }
}
