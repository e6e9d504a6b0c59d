/*
 * Settings screen for new-bid notices: a back button closes it, and two rows open the car-type
 * multi-select and push-city selection screens.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.components.personalcenter.ui.SelectedPushCityActivity;

public class NewBidNoticeSettingActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_bid_notice_setting);
	}

	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}

	@OnClick(R.id.rl_select_car_type)
	public void setupCarType(View parent){
		// Opens the car-type selection through AppUtil.startActivity; this screen expects no
		// result back.
		AppUtil.startActivity(this, MultiSelectCarTypeActivity.class);
	}
	
	@OnClick(R.id.rl_select_log_area)
	public void setupZone(View parent){
		AppUtil.startActivity(this, SelectedPushCityActivity.class);
	}
}
