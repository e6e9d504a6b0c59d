/*
 * Shows the confirmation screen after an appeal is sent; it needs no setup, and tapping either the
 * back view or the return view just closes it.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.os.Bundle;

import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

public class DeliveryAppealSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_delivery_appeal_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({ R.id.left_back_text2, R.id.tv_toback })
    void onViewClick() {
        finish();
    }
}
