/*
 * Fetches a customer's SOP articles page by page and posts the driver's reply to a training
 * notice.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.task.bean.TermOfSopListBean;

import java.util.HashMap;

public class SOPControl extends NetControl {
    /**
     * sop
     * @param customerId
     * @param currentPage
     * @param listener
     */
    public void getTermsOfSOPByCustomer(int customerId, int currentPage,
                                        IControlListener<TermOfSopListBean> listener) {
        // The single customerId is sent under the plural key cuids. The page size is fixed at 20,
        // and the caller supplies the page number. flag 16 is set, as in most list requests in
        // these files.
        RequestData requestData = RequestData.newBuilder()
                               .pathUrl("/api/v2/sop_article/list_by_cuids")
                               .params("cuids", customerId)
                               .params("page", currentPage)
                               .params("perpage", 20)
                               .flag(16)
                               .build();

        execReqInTask(requestData, listener, TermOfSopListBean.class);
    }


    /**
     * 培训通知的响应信息
     * @param replyState
     * @param trainingType client使用的培训类型
     * @param listener
     */
    public void replyTrainingState(int replyState, String trainingType,
                                   IControlListener<BaseBean> listener) {
        // The initial capacity of 2 matches the two entries put below. replyState is sent as a
        // boxed int and trainingType as given, so a null trainingType goes into the map as null.
        HashMap<String, Object> params = new HashMap<String, Object>(2);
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
