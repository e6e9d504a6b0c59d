/*
 * Asks the server whether a named app feature may be used by sending that name to a single
 * endpoint, and the reply is parsed as AbTestConfigBean. The two constants are feature names meant
 * to be passed in as featureName.
 */
package com.nortevex.driver.components.common.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.common.bean.AbTestConfigBean;
import com.nortevex.driver.tools.net.NetControl;

public class AbTestConfigControl extends NetControl {

    //是否开启货单在手界面
    public static final String TASK_HALL_LIST = "task_hall_list";

    //积分商城明细列表
    public static final String BONUS_POINT_EXCHANGE_DETAIL = "bonus_point_exchange_detail";

    /**
     * Nothing is cached here, so each call issues a new request and the listener gets that reply.
     */
    public void requestConfig(final String featureName, IControlListener<AbTestConfigBean> listener) {
        RequestData requestData = RequestData.newBuilder()
            .pathUrl("/api/v1/app_feature/is_usable")
            .params("feature_name", featureName)
            .build();
        execReqInTask(requestData, listener, AbTestConfigBean.class);
    }

}
