/*
 * Groups the evaluation and feedback requests: reading evaluation tags and lists, posting an
 * evaluation, listing customers open to feedback and posting feedback. Each method builds one
 * RequestData and passes it to the inherited execReqInTask with the listener and a bean class,
 * several of which are nested in activity classes. Some list methods take a path or a full url
 * from the caller, while the rest use fixed paths.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;

import java.util.HashMap;

/**
 * 评价与反馈
 */

public class EvaluationControl extends NetControl {

    /**
     * 获取评论标签
     *
     * @param listener
     */
    public void getEvaluationTags(IControlListener<ToEvaluateCustomerActivity.ResultListBean> listener) {
        // The tags come back in ToEvaluateCustomerActivity.ResultListBean, a type nested in that
        // activity, with flag 16 set.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_to_customer_evalution_tags")
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, ToEvaluateCustomerActivity.ResultListBean.class);
    }

    /**
     *  评价客户
     *
     */
    public void evaluateCustomer(HashMap<String, Object> params, IControlListener<BaseBean> listener) {
        // The whole evaluation is in the caller's map and is posted unchanged to change_one.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/change_one")
                .paramsMap(params)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 获取客户收到的评价
     *
     * @param params
     */
    public void getCustomerReceivedEvaluation(HashMap<String, Object> params,
            IControlListener<CustomerReceivedEvaluationListBean> listener) {
        // GET with flag 16, sending the caller's map as the request parameters.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/list_for_customer")
                .method("GET")
                .flag(16)
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, CustomerReceivedEvaluationListBean.class);
    }

    /**
     * Takes a whole url from the caller, with GET and no flag; getFeedBackList instead passes its
     * string to pathUrl.
     */
    public void getDriverReceivedEvaluation(String url, IControlListener<DriverReceivedEvaluationListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .url(url)
                .method("GET")
                .build();
        execReqInTask(requestData, listener, DriverReceivedEvaluationListBean.class);
    }

    /**
     * 获取已反馈历史
     *
     */
    public void getFeedBackList(String uri, IControlListener<FeedBackBean.FeedBackListBean> listener) {
        // uri goes to pathUrl rather than url, so callers pass a server path, not a full url.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl(uri)
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, FeedBackBean.FeedBackListBean.class);
    }

    /**
     *
     * 获取 可供司机反馈的单子列表
     *
     */
    public void getCustomerList(IControlListener<FeedBack2CustomerActivity.FeedCustomersBean> listener) {
        // Sends no parameters; the customers open to feedback come back in
        // FeedBack2CustomerActivity.FeedCustomersBean.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/get_to_feedback_customers")
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, FeedBack2CustomerActivity.FeedCustomersBean.class);
    }

    /**
     *
     * 向客户反馈投诉
     *
     */
    public void feedbackToCustomer(int customerId, int featureType, String comment,
                                   IControlListener<BaseBean> listener) {
        // Both ids are turned into strings before sending; for example, customerId 57 and
        // featureType 3 go out as "57" and "3".
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/add")
                .params("cuid", String.valueOf(customerId))
                .params("type", String.valueOf(featureType))
                .params("comment", comment)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * Same shape as getFeedBackList: the caller's path, GET and flag 16.
     */
    public void getEvaluateCustomerList(String uri, IControlListener<MyCustomerEvaluationBean.MyCustomerEvaluationListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl(uri)
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, MyCustomerEvaluationBean.MyCustomerEvaluationListBean.class);
    }

    /**
     *
     * 司机给平台反馈问题
     *
     */
    public void feedbackToCalterel(String comment, IControlListener<BaseBean> listener) {
        // Posts to the same to_customer_feedback/add path as feedbackToCustomer, but sends only
        // comment and leaves cuid and type out.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/add")
                .params("comment", comment)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
