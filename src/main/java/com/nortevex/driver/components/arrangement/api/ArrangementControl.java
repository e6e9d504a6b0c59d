/*
 * Builds the server requests for a driver's arrangements: status changes, arrangement and pod
 * lists, payment records, order exceptions, pod records, driver repayments, work-clothes checks,
 * check-in lists, reduce confirmations and order confirmations. Each method fills a RequestData
 * builder and passes it to the inherited execReqInTask, together with the caller's listener and
 * the bean class the reply is parsed into. Most methods use a fixed path through pathUrl, but
 * arrangeStatusChange, getArrangements and getPodStatus take the address from the caller. The
 * class keeps no state between calls, so the methods can run in any order;
 * getChecKInStatusArrangeList only supplies fixed arguments to getSimpleArrangeList. confirmReduce
 * and confirmOrder return the request id from execReqInTask, and the other methods drop it.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.DriverRepayBean;
import com.nortevex.driver.components.arrangement.bean.DriverRepayTypeBean;
import com.nortevex.driver.components.arrangement.bean.OrderQRcodeBean;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.components.arrangement.bean.SimpleArrangeListSession;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class ArrangementControl extends NetControl {

    /**
     * 改变订单状态
     */
    public void arrangeStatusChange(String url, Map<String, Object> reqParam,
                                    IControlListener<Alert4ExamBean> listener) {
        // The caller's string first goes through AppUtil.getWholeRequestUrl and is then set with
        // url() instead of pathUrl(). The map is posted exactly as the caller built it.
        url = AppUtil.getWholeRequestUrl(url);
        RequestData reqData = RequestData.newBuilder().url(url).method("POST")
                .paramsMap(reqParam).build();
        execReqInTask(reqData, listener, Alert4ExamBean.class);
    }

    public void getArrangements(String url, IControlListener<ArrangeListBean> listener) {
        // Unlike arrangeStatusChange, the url is used as passed without getWholeRequestUrl, no
        // method is set on the builder, and with_receipt is always 1.
        RequestData reqData = RequestData.newBuilder().url(url).params("with_receipt", 1).build();
        execReqInTask(reqData, listener, ArrangeListBean.class);
    }

    public void getPayRecordList(long itineraryId, int customerId, int page, IControlListener<PodListBean> listener) {
        // Page size is fixed at 20. The caller supplies only the page index, the itinerary id
        // (sent as itid) and the customer id (sent as cuid).
        RequestData reqData = RequestData.newBuilder().pathUrl("/api/v2/itinerary/pay_get_record_list")
                .method("GET")
                .params("itid", itineraryId)
                .params("cuid", customerId)
                .params("page", page)
                .params("perpage", 20)
                .build();
        execReqInTask(reqData, listener, PodListBean.class);
    }


    /**
     * 订单异常上报
     */
    public void createOrderException(long orderId, int orderNum, String type,
                                            String images, String description, long customerId, IControlListener<BaseBean> listener) {
        // type, images and description go out as the strings the caller built. customerId is a
        // long here, while getPayRecordList sends cuid from an int.
        RequestData reqData = RequestData.newBuilder().pathUrl("/api/v2/itinerary/create_order_exception").method("POST")
                .params("order_id", orderId)
                .params("order_num", orderNum)
                .params("type", type)
                .params("images", images)
                .params("description", description)
                .params("cuid", customerId)
                .build();
        execReqInTask(reqData, listener, BaseBean.class);

    }

    public void getPodStatus(String url, IControlListener<PodListBean> listener) {
        // A bare request built from the caller's url, with no method or parameters set, and read
        // back as PodListBean in the same way as getPayRecordList.
        RequestData request = RequestData.newBuilder().url(url).build();
        execReqInTask(request, listener, PodListBean.class);

    }

    /**
     * 创建妥投记录(create_pod_record)
     */
    public void getQRCode(HashMap<String, Object> map, IControlListener<OrderQRcodeBean> listener) {
        // The caller's map is posted unchanged to create_pod_record, and the reply is read as
        // OrderQRcodeBean.
        String url = "/api/v2/driver_finance/create_pod_record";
        RequestData reqData = RequestData.newBuilder().pathUrl(url).paramsMap(map)
                .method("post").build();
        execReqInTask(reqData, listener, OrderQRcodeBean.class);
    }

    /**
     * 根据异常事件id查询详情(get_by_event_id)
     */
    public void getDriverRepay(int event_id, IControlListener<DriverRepayBean> listener) {
        String url = "/api/v1/driver_repay/get_by_event_id";
        // The event id is sent under the key trans_event_id, and no method is set on the builder.
        RequestData reqData = RequestData.newBuilder().pathUrl(url).params("trans_event_id", event_id).build();
        execReqInTask(reqData, listener, DriverRepayBean.class);

    }

    /**
     * 司机赔付插入(insert)
     */
    public void insertDriverRepay(int trans_event_id, String address, String longitude, String latitude, String description, int driver_repay_type, IControlListener<BaseBean> listener) {
        String url = "/api/v1/driver_repay/insert";
        // All six fields go out under their own names. Longitude and latitude are strings here, so
        // their format is whatever the caller passes.
        RequestData reqData = RequestData.newBuilder().pathUrl(url).method("POST")
                .params("trans_event_id", trans_event_id)
                .params("description", description)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("address", address)
                .params("driver_repay_type", driver_repay_type)
                .build();
        execReqInTask(reqData, listener, BaseBean.class);

    }

    /**
     * 获取赔付类型(get_driver_repay_type)
     */
    public void getDriverRepayType(IControlListener<DriverRepayTypeBean> listener) {
        String url = "/api/v1/driver_repay/get_driver_repay_type";
        // This request takes no parameters, so every call asks for the same repay type list.
        RequestData reqData = RequestData.newBuilder().pathUrl(url).method("GET").build();
        execReqInTask(reqData, listener, DriverRepayTypeBean.class);

    }

    /**
     * 工服验证(check)
     */
    public void uploadWorkClothes(int trans_event_id, String workclothes_url, IControlListener<BaseBean> listener) {
        String url = "/api/v1/workclothes/check";
        // Only two fields are posted: the event id and the work-clothes url string.
        RequestData reqData = RequestData.newBuilder().pathUrl(url).method("POST")
                .params("trans_event_id", trans_event_id)
                .params("workclothes_url", workclothes_url)
                .build();
        execReqInTask(reqData, listener, BaseBean.class);

    }


    /**
     * 拉取需要在首页签到的任务
     */
    public void getChecKInStatusArrangeList(IControlListener<SimpleArrangeListSession> listener) {
        // Fixes type 100 and status 400 and takes the time window from TimeUtil's check-in start
        // and end. The result comes back through the same SimpleArrangeListSession listener as a
        // direct getSimpleArrangeList call.
        getSimpleArrangeList(100,
                400, TimeUtil.getCheckInValidStartTime(),
                TimeUtil.getCheckInValidEndTime(), listener);
    }

    /**
     * 获取简单排班列表
     */
    public void getSimpleArrangeList(int type, int status, String startTime,
        String endTime, IControlListener<SimpleArrangeListSession> listener) {
        // The start and end strings are sent as given under work_time_start and work_time_end, and
        // coord_sys is always 2.
        RequestData reqData = RequestData.newBuilder().pathUrl("/api/v2/trans_event/list_v2")
                .method("GET")
                .params("work_time_start", startTime)
                .params("work_time_end", endTime)
                .params("status", status)
                .params("type", type)
                .params("coord_sys", 2)
                .build();
        execReqInTask(reqData, listener, SimpleArrangeListSession.class);

    }

    /**
     * 调度对司机减点结果确认(confirm_reduce)
     */
    public String confirmReduce(String id, boolean is_pass, IControlListener<BaseBean> listener) {
        String url = "/api/v1/reduce_task/confirm_reduce";
        // is_pass becomes 1 for true and 0 for false before it is sent.
        RequestData requestData = RequestData.newBuilder().method("post").pathUrl(url)
                .params("id", id)
                .params("is_pass", is_pass ? 1 : 0)
                .build();
        // The id that execReqInTask returns is passed back to the caller unchanged.
        String requestId = execReqInTask(requestData, listener, BaseBean.class);
        return requestId;
    }

    /**
     * 订单确认
     */
    public String confirmOrder(long itineraryId, final int driverId, IControlListener<BaseBean> listener) {
        String url = "/api/v2/transmit_api/confirm_itinerary_order";
        // driver_id is sent next to itinerary_id. As in confirmReduce, the request id from
        // execReqInTask is returned.
        RequestData requestData = RequestData.newBuilder().method("get").pathUrl(url)
                .params("itinerary_id", itineraryId)
                .params("driver_id", driverId)
                .build();
        String requestId = execReqInTask(requestData,listener, BaseBean.class);
        return requestId;
    }
}
