/*
 * Sends two SOP-related requests: a paged fetch of the SOP articles tied to one customer, and a
 * POST of the driver's reply to a training notice. Both build RequestData and pass it to the
 * inherited execReqInTask, which delivers the parsed reply to the caller's listener.
 */
package com.nortevex.driver.components.task.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.TermOfSopListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

/**
 * @ClassName: SOPControl
 * @ClassDescription: SOP的网络请求
 */
public class SOPControl extends NetControl {
    /**
     * 获取货主对应的SOP条款
     *
     * @param customerId
     * @param page
     * @param listener
     */
    public void getTermsOfSOPByCustomer(int customerId, int page, IControlListener<TermOfSopListBean> listener) {
        // A single customer id fills the cuids parameter; pages hold 20 articles and the caller
        // picks the page.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/sop_article/list_by_cuids").params("cuids", customerId)
        .params("page", page).params("perpage", 20)
        .flag(16)
        .build();
        this.execReqInTask(requestData, listener, TermOfSopListBean.class);
    }

    /**
     * 回复培训通知
     *
     * @param replySt
     * @param trainingType
     * @param listener
     */
    public void replyTrainingState(int replySt, String trainingType, IControlListener<BaseBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        // reply_st goes in as the Integer given and training_type as the caller's string, both
        // through a POST parameter map.
        params.put("reply_st", replySt);
        params.put("training_type", trainingType);
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/driver/reply_training_notice")
                .method("POST").paramsMap(params).build();
        params.clear();
        execReqInTask(requestData, listener, BaseBean.class);
    }
}
