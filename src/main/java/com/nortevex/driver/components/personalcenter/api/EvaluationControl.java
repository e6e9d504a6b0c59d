/*
 * Groups the evaluation and feedback endpoints: the tags used to rate a customer, posting an
 * evaluation, lists of evaluations received by customers or by the driver, feedback lists, the
 * customers that can receive feedback, posting feedback, and the driver's own evaluations. Every
 * method builds one RequestData and passes it with the listener and reply class to NetControl's
 * execReqInTask; the class has no fields, so nothing is kept between calls. Methods that take a
 * map send it unchanged as params, so paging and filter keys are the caller's job. Flag 16 is set
 * on the tag, list_for_customer, feedback-list, customer-list and own-evaluation calls, and not on
 * the others.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.components.personalcenter.bean.FeedBackBean;
import com.nortevex.driver.components.personalcenter.bean.MyCustomerEvaluationBean;
import com.nortevex.driver.components.personalcenter.ui.ToEvaluateCustomerActivity;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class EvaluationControl extends NetControl {
    /**
     * Tags for evaluating a customer are fetched with flag 16 and parsed into
     * ToEvaluateCustomerActivity.ResultListBean.
     */
    public void getEvaluationTags(IControlListener<ToEvaluateCustomerActivity.ResultListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
            .pathUrl("/api/v2/config/get_to_customer_evalution_tags").method("GET")
            .flag(16)
            .build();
        execReqInTask(requestData, listener, ToEvaluateCustomerActivity.ResultListBean.class);
    }

    /**
     * 评价客户
     * @param map
     * @param listener
     */
    public void evaluateCustomer(Map<String, Object> map, IControlListener<BaseBean> listener) {
        // The caller's map is the whole POST body for change_one; nothing is added here.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/change_one")
                .paramsMap(map)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * @param map 参数
     * @param listener 列表
     */
    public void getCustomerReceivedEvaluation(Map<String, Object> map,
                                              IControlListener<CustomerReceivedEvaluationListBean> listener) {
        // Same map-as-params pattern as the driver-side list, but it adds flag 16, which
        // getDriverReceivedEvaluation does not set.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/list_for_customer")
                .method("GET")
                .flag(16)
                .paramsMap(map)
                .build();
        execReqInTask(requestData, listener, CustomerReceivedEvaluationListBean.class);
    }

    /**
     * 查看司机收到的评价
     * @param map
     * @param listener
     */
    public void getDriverReceivedEvaluation(Map<String, Object> map,
                                            IControlListener<DriverReceivedEvaluationListBean> listener) {
        // GET with the caller's map and no flag.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_driver_evaluation/evaluation")
                .method("GET")
                .paramsMap(map)
                .build();
        execReqInTask(requestData, listener, DriverReceivedEvaluationListBean.class);
    }

    /**
     * 获取反馈列表(司机反馈和收到的反馈通用)
     * @param map
     * @param listener
     */
    public void getFeedBackList(String url, Map<String, Object> map,
            IControlListener<FeedBackBean.FeedBackListBean> listener) {
        // The path comes from the caller because driver-sent and received feedback share this
        // call. Both must reply in the FeedBackBean.FeedBackListBean shape.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl(url)
                .method("GET")
                .paramsMap(map)
                .flag(16)
                .build();
        execReqInTask(requestData, listener, FeedBackBean.FeedBackListBean.class);
    }

    /**
     * 获取反馈被反馈客户列表
     * @param listener
     */
    public void getCustomerList(IControlListener<FeedBack2CustomerActivity.FeedCustomersBean> listener) {
        // Takes no params; the reply is read into a bean nested in FeedBack2CustomerActivity.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/get_to_feedback_customers")
                .method("GET")
                .flag(16)
                .build();
        execReqInTask(requestData, listener, FeedBack2CustomerActivity.FeedCustomersBean.class);
    }

    /**
     * 反馈给客户
     * @param cuid 客户id
     * @param type 类型
     * @param comment 评论
     * @param listener 监听
     */
    public void feedbackToCustomer(int cuid, int type, String comment, IControlListener<BaseBean> listener) {
        // cuid and type are turned into strings before sending, and comment goes out as given; for
        // example, cuid 42 and type 1 are sent as "42" and "1".
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_feedback/add")
                .params("cuid", String.valueOf(cuid))
                .params("type", String.valueOf(type))
                .params("comment", comment)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 我评价过的客户评价列表
     * @param map
     * @param listener
     */
    public void getEvaluateCustomerList(Map<String, Object> map,
            IControlListener<MyCustomerEvaluationBean.MyCustomerEvaluationListBean> listener) {
        // Lists evaluations the driver wrote, using the caller's map and flag 16, read as the
        // nested MyCustomerEvaluationListBean.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/to_customer_evaluation/list")
                .method("GET")
                .paramsMap(map)
                .flag(16)
                .build();

        execReqInTask(requestData, listener, MyCustomerEvaluationBean.MyCustomerEvaluationListBean.class);
    }
}
