/*
 * Lets the user type a detailed address and returns it to the caller. The submit button's
 * triggered state follows the trimmed text as it is edited, and submit checks the same rule again.
 * With at least 5 characters after trimming, it returns RESULT_OK with the text under "addr" and a
 * fixed 0,0 pair under "addr_jw". Shorter text only shows a toast.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.util.UIUtil;

/**
 * 修改地址详情
 */
public class ModifyAddrDetailActivity extends ActivityBase implements TextWatcher {

    @ViewInject(R.id.et_addr_detail)
    private EditText etAddr;

    @ViewInject(R.id.btn_submit)
    private TouchEffectButton btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_addr_detail);

        ViewUtils.inject(this);
        etAddr.addTextChangedListener(this);
    }

    /**
     * 关闭当前页面
     */
    @OnClick(R.id.close_btn)
    private void close(View v) {
        finish();
    }

    @OnClick(R.id.btn_submit)
    private void submit(View v) {

        String addr = etAddr.getText().toString().trim();

        // The trimmed length is what counts, so "  ab c " counts as 4 characters and is rejected.
        if (addr.length() < 5) {
            UIUtil.showToast(R.string.less_addr);
        } else {
            Intent resultData = new Intent();

            resultData.putExtra("addr", addr);
            // 暂不提供地址坐标，固定为 0,0
            resultData.putExtra("addr_jw", new double[] { 0.0, 0.0 });
            this.setResult(RESULT_OK, resultData);

            // finish only schedules the close, so the result is already set and the toast still
            // appears.
            finish();
            UIUtil.showToast(R.string.modify_adddr_succ);
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {

        String addr = etAddr.getText().toString().trim();

        // Mirrors submit's 5-character rule, so the button's triggered state matches whether a
        // submit would be accepted. submit checks the length again regardless of this state.
        if (addr.length() < 5) {

            btnSubmit.setTriggered(false);

        } else {

            btnSubmit.setTriggered(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
