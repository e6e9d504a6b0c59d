/*
 * A settings screen whose back button closes it and whose two rows open MultiSelectCarTypeActivity
 * and SelectedPushCityActivity, with its layout id supplied to BaseActivity.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.util.AppUtil;

/**
 * 抢单提醒设置
 */

public class NewBidNoticeSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_bid_setting;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ttv_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.rlayout_car_type)
    public void setupCarType(View view) {
        AppUtil.startActivity(this, MultiSelectCarTypeActivity.class);
    }

    @OnClick(R.id.rlayout_zone)
    public void setupZone(View view) {
        AppUtil.startActivity(this, SelectedPushCityActivity.class);
    }
}
