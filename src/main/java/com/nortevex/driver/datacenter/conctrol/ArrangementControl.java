/*
 * Builds request descriptions for trip-arrangement endpoints. Each method hands its request to the
 * inherited execReqInTask, together with the listener and the bean class that listener is typed
 * with. Some methods take a whole url from the caller, while others set a fixed server path
 * through pathUrl and add named parameters. The class keeps no fields, so calls share no state and
 * may come in any order.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.datacenter.bean.ArrangeDetailInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.DriverRepayBean;
import com.nortevex.driver.components.arrangement.bean.OrderQRcodeBean;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

/**
 * 行程
 *
 */
public class ArrangementControl extends NetControl {

    /**
     * Uses the caller's url unchanged, with no parameters or method set, and expects an
     * ArrangeListBean back.
     */
    public void getArrangementsInBackground(String url, IControlListener<ArrangeListBean> listener) {
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, listener, ArrangeListBean.class);
    }

    /**
     * Builds the same request as getArrangementsInBackground from the given url.
     */
    public void getArrangements(String url, IControlListener<ArrangeListBean> listener) {
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, listener, ArrangeListBean.class);
    }


    /**
     * The url is first passed through AppUtil.getWholeRequestUrl, which no other url-taking method
     * here does, and the caller's map is sent as POST parameters.
     */
    public void arrangeCheckIn(String url, HashMap<String, Object> params, IControlListener<Alert4ExamBean> listener) {
        url = AppUtil.getWholeRequestUrl(url);
        RequestData requestData = RequestData.newBuilder().url(url).method("POST").paramsMap(params).build();
        execReqInTask(requestData, listener, Alert4ExamBean.class);
    }

    /**
     * Sends the id under trans_event_id to the detail path; getDriverRepay uses the same key but
     * takes an int where this takes a long.
     */
    public void getArrangementInfo(long transEventId, IControlListener<ArrangeDetailInfoBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .params("trans_event_id", transEventId)
                .pathUrl("/api/v2/trans_event/detail")
                .build();
        execReqInTask(requestData, listener, ArrangeDetailInfoBean.class);
    }

    /**
     * 获取支付记录列表
     */
    public void getPayRecordList(long itid, int cuid, int page, IControlListener<PodListBean> listener) {
        // The page size is fixed at 20, so the caller only picks the page number; itid and cuid
        // are sent as given.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/itinerary/pay_get_record_list")
                .method("GET")
                .params("itid", itid)
                .params("cuid", cuid)
                .params("page", page)
                .params("perpage", 20)
                .build();
        execReqInTask(requestData, listener, PodListBean.class);
    }

    /**
     * Plain url request that reuses PodListBean, the same result type as getPayRecordList.
     */
    public void getPodStatus(String url, IControlListener<PodListBean> listener) {
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, listener, PodListBean.class);
    }

    public void getQRCode(HashMap<String, Object> params, IControlListener<OrderQRcodeBean> listener) {
        // The caller's map goes as POST parameters to create_pod_record, and the reply is read as
        // an OrderQRcodeBean.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_finance/create_pod_record")
                .paramsMap(params)
                .method("POST")
                .build();
        execReqInTask(requestData, listener, OrderQRcodeBean.class);
    }

    /**
     * 获取代还油费框状态
     *
     * @param transEventId
     * @param listener
     */
    public void getDriverRepay(int transEventId, IControlListener<DriverRepayBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_repay/get_by_event_id")
                .params("trans_event_id", transEventId)
                .build();
        execReqInTask(requestData, listener, DriverRepayBean.class);
    }

    /**
     * 提交代还油费框信息
     *
     * @param transEventId
     * @param description
     * @param listener
     */
    public void insertDriverRepay(int transEventId, String description, IControlListener<BaseBean> listener) {
        // The id and the description both go as POST parameters, and the reply is read only as a
        // BaseBean.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_repay/insert")
                .method("POST")
                .params("trans_event_id", transEventId)
                .params("description", description)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
