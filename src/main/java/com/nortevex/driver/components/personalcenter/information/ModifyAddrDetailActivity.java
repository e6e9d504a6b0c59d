/*
 * Collects a typed detailed address and hands it back to the calling activity as a result. The
 * activity registers itself as the text watcher in initView, so every edit re-runs the same
 * five-character check that submit applies. The submit button looks enabled only while the input
 * would pass that check. A valid submit returns the trimmed text plus a coordinate pair, then
 * finishes.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.util.UIUtil;

public class ModifyAddrDetailActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.btn_submit)
    TouchEffectButton btnSubmit;

    @Override
    public void initView(Bundle savedInstanceState) {
        etAddr.addTextChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_addr_detail;
    }

    @OnClick(R.id.close)
    protected void close() {
        this.finish();
    }

    @OnClick(R.id.btn_submit)
    protected void submit() {
        String addrResult = etAddr.getText().toString().trim();

        // Length is measured after trimming, so padding does not count: "  ab c " trims to "ab c",
        // which has length 4, so the user gets a toast and no result is set.
        if (addrResult.length() < 5) {
            UIUtil.showToast(R.string.tip_input_addr_detail_invaild);
            return;
        }

        // The coordinates sent back are always {0, 0}. The "addr" and "addr_jw" keys match the
        // ones ModifyAddressActivity reads from its map-chooser result.
        double[] addrJw = { 0, 0 };
        Intent intent = new Intent();
        intent.putExtra("addr", addrResult);
        intent.putExtra("addr_jw", addrJw);
        setResult(RESULT_OK, intent);
        finish();
        UIUtil.showToast(R.string.tip_save_addr_success);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable argument; the threshold of 5 must stay equal to
        // the one in submit so the button state and validation agree.
        String addrResult = etAddr.getText().toString().trim();
        if (addrResult.length() < 5) {
            btnSubmit.setTriggered(false);
        } else {
            btnSubmit.setTriggered(true);
        }
    }
}
