package com.nortevex.driver.components.personalcenter.leave.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.tools.net.NetListener;

/**
 * On success, returns RESULT_OK to the caller and closes. No other response is handled in this
 * class.
 */
class LeaveApplyActivity$4 extends NetListener<Void> {
  final LeaveApplyActivity leaveApplyActivity;

  LeaveApplyActivity$4(LeaveApplyActivity leaveApplyActivity, Activity activity) {
    super(activity);
    this.leaveApplyActivity = leaveApplyActivity;
  }

  @Override
  protected void onControlResponseOk(ResponseData<Void> responseData) {
    leaveApplyActivity.setResult(LeaveApplyActivity.RESULT_OK);
    leaveApplyActivity.finish();
  }
}
