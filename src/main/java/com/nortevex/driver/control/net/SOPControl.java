/*
 * Fetches SOP article terms for one customer page by page, and posts the driver's reply to a
 * training notice.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.TermOfSopListBean;

import java.util.HashMap;

public class SOPControl extends NetControl {

    public void getTermsOfSOPByCustomer(int cuId, int page,
            IControlListener<TermOfSopListBean> listener) {
        // A single customer id is sent under the plural cuids key; pages hold 20 items and the
        // request carries flag 16.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/sop_article/list_by_cuids")
                .params("cuids", cuId)
                .params("page", page)
                .params("perpage", 20)
                .flag(16)
                .build();
        execReqInTask(requestData, listener, TermOfSopListBean.class);
    }

    /**
     * 收到司机端推送或主题后，司机回复服务器状态
     * @param replyState 回复状态
     * @param trainingType 培训类型
     * @param listener
     */
    public void replyTrainingState(int replyState, String trainingType,
                                       IControlListener<BaseBean> listener) {

        // The map is sized for its two entries; reply_st goes in as an Integer and training_type
        // as given, sent by POST.
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("reply_st", replyState);
        params.put("training_type", trainingType);
        RequestData requestData = RequestData.newBuilder()
            .pathUrl("/api/v2/driver/reply_training_notice")
            .method("POST")
            .paramsMap(params)
            .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }
}
