package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.UIUtil;

/**
 * Handles the save reply and keeps the sent values, so the cached settings change only on success.
 */
class NaveSettingActivity$2 extends NetListener<BaseBean> {
  final NaveSettingActivity outer;

  final int congestion;

  final int avoidCost;

  final int avoidHighSpeed;

  final int highSpeed;

  final int type;

  final int from;

  NaveSettingActivity$2(NaveSettingActivity outer, Activity activity, int congestion, int avoidCost, int avoidHighSpeed, int highSpeed, int type, int from) {
    super(activity);
    this.outer = outer;
    this.congestion = congestion;
    this.avoidCost = avoidCost;
    this.avoidHighSpeed = avoidHighSpeed;
    this.highSpeed = highSpeed;
    this.type = type;
    this.from = from;
  }

  @Override
  protected void onControlResponseError(ResponseData<BaseBean> data) {
    UIUtil.showToast(data.getDataMsg());
    // With from 0, which is BACK, the screen closes even when saving failed.
    if (this.from == 0) {
      this.outer.finish();
    }
  }

  @Override
  protected void onControlResponseOk(ResponseData<BaseBean> data) {
    // This relies on settingBean having been set by an earlier successful load.
    this.outer.settingBean.setAvoidCongestion(this.congestion);
    this.outer.settingBean.setAvoidCost(this.avoidCost);
    this.outer.settingBean.setAvoidHighway(this.avoidHighSpeed);
    this.outer.settingBean.setHighwayPriority(this.highSpeed);
    this.outer.settingBean.setSelectedNavigateCar(this.type);
    // The settings are stored under the same key the load uses, so the cache matches what the
    // server accepted.
    SPStoreUtil.getInstance().putObject("sp_key_car_info", this.outer.settingBean);
    if (this.from == 0) {
      this.outer.finish();
    }
  }
}
