package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.view.View;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.bean.NaveSettingBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;

/**
 * Applies the loaded navigation settings to the screen and caches them under sp_key_car_info.
 */
class NaveSettingActivity$1 extends NetListener<NaveSettingBean> {
  final NaveSettingActivity outer;

  NaveSettingActivity$1(NaveSettingActivity outer, Activity activity) {
    super(activity);
    this.outer = outer;
  }

  @Override
  protected void onControlResponseError(ResponseData<NaveSettingBean> data) {
    AppUtil.showConfirmDialog(outer, data.getDataMsg());
  }

  @Override
  protected void onControlResponseOk(ResponseData<NaveSettingBean> data) {
    // A reply marked OK but carrying no data is shown as an error dialog, the same as a failure.
    if (data.isOk() && data.getData() != null) {
      outer.settingBean = data.getData();
      SPStoreUtil.getInstance().putObject("sp_key_car_info", outer.settingBean);
      outer.imgCongestion.setSelected(AppUtil.int2boolean(outer.settingBean.getAvoidCongestion()));
      outer.imgAvoidCost.setSelected(AppUtil.int2boolean(outer.settingBean.getAvoidCost()));
      outer.imgAvoidHighSpeed.setSelected(AppUtil.int2boolean(outer.settingBean.getAvoidHighway()));
      outer.imgHighSpeed.setSelected(AppUtil.int2boolean(outer.settingBean.getHighwayPriority()));

      // A missing vehicle setting nulls its bean. Opening that switch then leads to plate entry
      // instead of selecting it.
      if (outer.settingBean.getPassengerCarSetting() != null) {
        outer.carBean = outer.settingBean.getPassengerCarSetting();
        outer.tvCarNum.setText(outer.carBean.getNavigateCarNum());
        outer.tvCarNum.setVisibility(View.VISIBLE);
      } else {
        outer.carBean = null;
        outer.tvCarNum.setVisibility(View.GONE);
      }

      if (outer.settingBean.getFreightCarSetting() != null) {
        outer.truckBean = outer.settingBean.getFreightCarSetting();
        outer.tvTruckNum.setText(outer.truckBean.getNavigateCarNum());
        outer.tvTruckNum.setVisibility(View.VISIBLE);
      } else {
        outer.truckBean = null;
        outer.tvTruckNum.setVisibility(View.GONE);
      }
      // 100 closes both switches. 200 or 300 opens that vehicle, which also closes the other. Any
      // other value leaves the switches as they are.
      int type = outer.settingBean.getSelectedNavigateCar();
      switch (type) {
        case 100:
          outer.changeState(200, false);
          outer.changeState(300, false);
          break;
        case 200:
          outer.changeState(200, true);
          break;
        case 300:
          outer.changeState(300, true);
          break;
        default:
          break;
      }
    } else {
      AppUtil.showConfirmDialog(outer, data.getDataMsg());
    }
  }
}
