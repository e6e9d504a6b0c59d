/*
 * Builds the driver's task-grabbing requests: paged lists of open, waiting, won and past dispatch
 * tasks, plus the accept call that grabs one. Each list method fills a page/perpage map, builds a
 * GET RequestData from it and passes it to the inherited execReqInTask, which parses the reply
 * into GrabTaskListBean. grabTask posts to the accept endpoint and gets back a BaseBean.
 * getGrabTaskCount reuses getGrabTaskList rather than calling an endpoint of its own, and results
 * reach the caller only through the IControlListener given to each call.
 */
package com.nortevex.driver.components.task.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

/**
 * @ClassName: GrabTaskControl
 * @ClassDescription: 抢单的网络请求控制
 */
public class GrabTaskControl extends NetControl {
    /**
     * 获取抢单列表
     *
     * @param page
     * @param pageSize
     * @param listener
     */
    public void getGrabTaskList(int page, int pageSize, IControlListener<GrabTaskListBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        // Page number and size go out as strings; for page 3 and size 10 the query carries page=3
        // and perpage=10.
        params.put("page", String.valueOf(page));
        params.put("perpage", String.valueOf(pageSize));
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/dispatch_task/all_list")
                .method("GET").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, GrabTaskListBean.class);
    }

    /**
     * 获取等待抢单列表
     *
     * @param page
     * @param pageSize
     * @param listener
     */
    public void getGrabTaskWaitList(int page, int pageSize, IControlListener<GrabTaskListBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("perpage", String.valueOf(pageSize));
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/dispatch_task/wait_list")
                .method("GET").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, GrabTaskListBean.class);
    }

    /**
     * 获取抢单成功的订单
     *
     * @param page
     * @param listener
     */
    public void getMyGrabTaskList(int page, IControlListener<GrabTaskListBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        // Unlike the all and wait lists, the page size here is fixed at 20 and the caller only
        // chooses the page.
        params.put("perpage", String.valueOf(20));
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/dispatch_task/success_list")
                .method("GET").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, GrabTaskListBean.class);
    }

    /**
     * 获取抢单历史记录
     *
     * @param page
     * @param listener
     */
    public void getGrabTaskHistoryList(int page, IControlListener<GrabTaskListBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("perpage", 20);
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/dispatch_task/history_dispatch_list")
                .method("GET").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, GrabTaskListBean.class);
    }

    /**
     * 获取抢单数量（请求第一页，每页2条）
     *
     * @param listener
     */
    public void getGrabTaskCount(IControlListener<GrabTaskListBean> listener) {
        // Asks for page 1 with a page size of 2, which keeps the reply small; the listener gets
        // the same GrabTaskListBean as a normal list call and reads what it needs from it.
        this.getGrabTaskList(1, 2, listener);
    }

    /**
     * 抢单
     *
     * @param dispatchId
     * @param listener
     */
    public void grabTask(int dispatchId, boolean isPurchaseVainlyInsurance, IControlListener<BaseBean> listener) {
        // The insurance choice is sent as 1 or 0 rather than a boolean, so true gives
        // is_purchase_vainly_insurance=1; the BaseBean reply carries only the outcome.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/dispatch/accept").method("POST")
            .params("dispatch_id", dispatchId)
            .params("is_purchase_vainly_insurance", isPurchaseVainlyInsurance ? 1 : 0)
            .build();
        this.execReqInTask(requestData, listener, BaseBean.class);
    }

}
