/*
 * Wraps the evaluation and feedback network calls between drivers and customers: tag and list
 * lookups, a customer evaluation and a customer feedback. Each method builds a RequestData and
 * passes it, with the listener and the reply class, to the inherited execReqInTask. Several reply
 * classes are nested in activity classes. Some methods take a full url and others a path; the
 * evaluation lists use both forms.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;

import java.util.HashMap;

/**
 * 评论
 *
 */
public class EvaluationControl extends NetControl {

    /**
     * 获取评论客户的标签
     *
     * @param listener 回调
     */
    public void getEvaluationTags(IControlListener<ToEvaluateCustomerActivity.ResultListBean> listener) {
        // GET with flag 16. The reply parses into the ResultListBean nested in
        // ToEvaluateCustomerActivity.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/config/get_to_customer_evalution_tags")
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, ToEvaluateCustomerActivity.ResultListBean.class);
    }

    /**
     * 评论客户
     *
     * @param param    请求参数
     * @param listener 回调
     */
    public void evaluateCustomer(HashMap<String, Object> param, IControlListener<BaseBean> listener) {

        // POSTs the caller's map unchanged to the change_one path, so the map decides every field
        // sent.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/change_one")
                .paramsMap(param)
                .method("POST")
                .build();
        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 司机收到客户的评论列表
     *
     * @param param    请求参数
     * @param listener 回调
     */
    public void getCustomerReceivedEvaluation(HashMap<String, Object> param, IControlListener<CustomerReceivedEvaluationListBean> listener) {

        // The caller's map is sent as GET parameters, with flag 16 set.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/list_for_customer")
                .method("GET")
                .flag(16)
                .paramsMap(param).build();
        execReqInTask(reqData, listener, CustomerReceivedEvaluationListBean.class);
    }

    /**
     * 司机收到司机的评论列表
     *
     * @param url 包含路径的完整url
     * @param listener 回调
     */
    public void getDriverReceivedEvaluation(String url, IControlListener<DriverReceivedEvaluationListBean> listener) {

        // Takes a full url, unlike getFeedBackList and getEvaluateCustomerList, and sets no flag.
        RequestData reqData = RequestData.newBuilder().url(url)
                .method("GET").build();
        execReqInTask(reqData, listener, DriverReceivedEvaluationListBean.class);
    }

    /**
     * 获取反馈列表
     *
     * @param url      路径的url
     * @param listener 回调
     */
    public void getFeedBackList(String url, IControlListener<FeedBackBean.FeedBackListBean> listener) {
        // Although the parameter is named url, it goes to pathUrl(...), so callers pass a path.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl(url)
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(reqData, listener, FeedBackBean.FeedBackListBean.class);
    }

    /**
     * 获取反馈客户列表
     *
     * @param listener 回调
     */
    public void getCustomerList(IControlListener<FeedBack2CustomerActivity.FeedCustomersBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/get_to_feedback_customers")
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, FeedBack2CustomerActivity.FeedCustomersBean.class);
    }

    /**
     * 反馈客户
     *
     * @param customer_id 客户id
     * @param type        反馈类型
     * @param comment     留言
     * @param listener    回调
     */
    public void feedbackToCustomer(int customer_id, int type, String comment, IControlListener<BaseBean> listener) {
        // Both ints are converted to strings before sending. For customer 7 and type 2 the
        // parameters are cuid "7" and type "2", with comment sent as given.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/add")
                .params("cuid", String.valueOf(customer_id))
                .params("type", String.valueOf(type))
                .params("comment", comment)
                .method("POST")
                .build();
        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 获取司机给客户评论列表
     *
     * @param url      路径的url
     * @param listener 回调
     */
    public void getEvaluateCustomerList(String url, IControlListener<MyCustomerEvaluationBean.MyCustomerEvaluationListBean> listener) {
        // The path comes from the caller. The request is a GET with flag 16, and the reply parses
        // into the nested MyCustomerEvaluationListBean.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl(url)
                .method("GET").flag(16).build();
        execReqInTask(reqData, listener, MyCustomerEvaluationBean.MyCustomerEvaluationListBean.class);
    }
}
