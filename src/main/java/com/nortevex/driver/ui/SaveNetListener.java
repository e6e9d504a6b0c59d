/*
 * Handles the reply to the modify request sent by saveToServer. An error shows the server message
 * as a toast. Success copies the submitted end date and image path into the Session, moves a
 * normal credit to auth code 100, clears the request map and closes the activity with RESULT_OK.
 * onFinally clears the isRequesting flag that blocks repeat submits.
 */
package com.nortevex.driver.ui;

import android.app.Activity;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.UIUtil;

class SaveNetListener extends NetListener<BaseBean> {

    final CreditInfoActivity activity;

    SaveNetListener(CreditInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onControlResponseError(ResponseData<BaseBean> res) {
        UIUtil.showToast(res.getDataMsg());
    }

    @Override
    protected void onControlResponseOk(ResponseData<BaseBean> res) {
        String tip = res.getDataMsg();

        String endDateKey = activity.creditInfoData.getCreditValidPeriodEndKey();
        String endDateDisplayKey = activity.creditInfoData.getCreditValidPeriodDisplayKey();
        String creditImageKey = activity.creditInfoData. creditImageKey;
        // update local session data
        if (endDateKey != null && endDateDisplayKey != null && activity.requestParams.containsKey(endDateKey)) {
            Session.putSessionString(endDateDisplayKey, String.valueOf(activity.requestParams.get(endDateKey)));
        }
        if (creditImageKey != null && activity.requestParams.containsKey(creditImageKey)) {
            ImageBean newImageBean = activity.creditImageBean;
            // Without a stored bean, a new one is built with empty size variants, so only origin
            // carries the path; an existing bean keeps its variants and gets a new origin.
            if (activity.creditImageBean == null) {
                newImageBean = new ImageBean();
                newImageBean.setLarge("");
                newImageBean.setMiddle("");
                newImageBean.setSmall("");
            }
            // btnSubmitClick refuses maps holding a null value, so this is the picked file path
            // rather than the placeholder that updateUI inserts.
            newImageBean.setOrigin(String.valueOf(activity.requestParams.get(creditImageKey)));
            Session.putSessionObject(creditImageKey, newImageBean);
        }

        if (activity.isNormalCredit) {
            activity.authStateCode = 100;
            Session.putSessionInt(activity. creditInfoData.creditAuthStateKey, activity.authStateCode);
            activity.updateUI();
        }
        // submit success. clear request params
        activity.requestParams.clear();
        activity.setResult(Activity.RESULT_OK);
        // Normal credits show the server's message; cars show a fixed string.
        String text = activity.isNormalCredit ? tip : activity.getString(R.string.creditinfo_car_modified_tip);
        activity.finish();
        UIUtil.showToast(text);
    }

    @Override
    protected void onFinally(ResponseData<BaseBean> res) {
        activity.isRequesting = false;
    }
}
