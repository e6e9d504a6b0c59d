/*
 * Sends a mobile number and password to the driver login endpoint as a POST and parses the reply
 * into UserInfoBean for the listener.
 */
package com.nortevex.driver.components.common.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 登录Control
 */
public class LoginControl extends NetControl {

    public void login(final String mobile, final String pass, IControlListener<UserInfoBean> listener) {
        // Only this request sets a flag and an explicit method. Both values are sent exactly as
        // given, with no trimming or checks.
        RequestData requestData = RequestData.newBuilder()
                .flag(16)
                .pathUrl("/api/v2/driver/login")
                .method("POST")
                .params("mobile", mobile)
                .params("pass", pass)
                .build();
        execReqInTask(requestData, listener, UserInfoBean.class);
    }

}
