/*
 * Wraps the network calls for arrangements (dispatch plans). Each method builds a RequestData and
 * passes it to the inherited execReqInTask, together with the listener and the bean class the
 * reply is parsed into. Results come back only through the listener; no method returns data.
 * getQRCode and the two repay methods use fixed paths, while the other methods take the url or
 * path from the caller, as their parameter names say.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.DriverRepayBean;
import com.nortevex.driver.bean.OrderQRcode;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.util.AppUtil;

import java.util.HashMap;

/**
 * 杂货（调度计划）控制
 *
 */
public class ArrangementControl extends NetControl {

    /**
     * 后台获取杂货调度列表
     * @param url 包含路径的完整url
     * @param listener 回调
     */
    public void getArrangementsInBackground(final String url, IControlListener<ArrangeListBean> listener) {
        // Builds exactly the request that getArrangements builds, so the two methods differ only
        // in name. The url is used as given.
        RequestData reqData = RequestData.newBuilder().url(url).build();
        execReqInTask(reqData, listener, ArrangeListBean.class);
    }

    /**
     * 获取杂货调度列表
     *
     * @param url      包含路径的完整url
     * @param listener 回调
     */
    public void getArrangements(final String url, IControlListener<ArrangeListBean> listener) {
        RequestData reqData = RequestData.newBuilder().url(url).build();
        execReqInTask(reqData, listener, ArrangeListBean.class);
    }

    /**
     * 杂货签到
     *
     * @param url      包含路径的完整url
     * @param paramMap url参数
     * @param listener 回调
     */
    public void arrangeCheckIn(String url, HashMap<String, Object> paramMap, IControlListener<BaseBean> listener) {
        // Only this method passes its url through AppUtil.getWholeRequestUrl before building the
        // request. The other url-taking methods here use their argument unchanged.
        url = AppUtil.getWholeRequestUrl(url);
        RequestData reqData = RequestData.newBuilder()
                .url(url)
                .method("POST")
                .paramsMap(paramMap)
                .build();
        execReqInTask(reqData, listener, BaseBean.class);
    }

    /**
     * 获取杂货详单信息
     *
     * @param pathUrl  路径的url
     * @param listener 回调
     */
    public void getArrangementInfo(String pathUrl, IControlListener<ArrangeInfoBean> listener) {
        // The argument goes to pathUrl(...), not url(...), as it also does in
        // getPodRecordByArrange and getPodStatus.
        RequestData reqData = RequestData.newBuilder().url(pathUrl).build();
        execReqInTask(reqData, listener, ArrangeInfoBean.class);
    }

    /**
     * 获取杂货收货单列表
     *
     * @param pathUrl  路径的url
     * @param listener 回调
     */
    public void getPodRecordByArrange(String pathUrl, IControlListener<PodListBean> listener) {
        RequestData reqData = RequestData.newBuilder().url(pathUrl).build();
        execReqInTask(reqData, listener, PodListBean.class);
    }

    /**
     * pod状态查询
     *
     * @param pathUrl  路径的url
     * @param listener 回调
     */
    public void getPodStatus(String pathUrl, IControlListener<PodListBean> listener) {
        // The reply parses into the same PodListBean as getPodRecordByArrange, so only the path
        // the caller passes tells the two calls apart.
        RequestData reqData = RequestData.newBuilder().url(pathUrl).build();
        execReqInTask(reqData, listener, PodListBean.class);
    }

    /**
     * 得到二维码
     *
     * @param paramMap map参数
     * @param listener 回调
     */
    public void getQRCode(HashMap<String, Object> paramMap, IControlListener<OrderQRcode> listener) {
        // The QR code comes from a POST to the fixed create_pod_record path, with the caller's map
        // as parameters. The reply is parsed as OrderQRcode.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_finance/create_pod_record")
                .paramsMap(paramMap)
                .method("POST")
                .build();
        execReqInTask(reqData, listener, OrderQRcode.class);
    }

    /**
     * 获取司机还款信息
     *
     * @param transEventId 调度计划id
     */
    public void getDriverRepay(int transEventId, IControlListener<DriverRepayBean> listener) {

        // No HTTP method is set, so the builder's default applies. The int id is passed directly
        // as the trans_event_id parameter.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_repay/get_by_event_id")
                .params("trans_event_id", transEventId).build();
        execReqInTask(reqData, listener, DriverRepayBean.class);

    }

    /**
     * 创建司机还款记录
     * port: /api/v1/driver_repay/insert
     * @param transEventId  the id of current transport event
     * @param description   the photofilename of uploaded repay photo
     */
    public void insertDriverRepay(int transEventId, String description, IControlListener<BaseBean> listener) {
        // Sends the id and the description as POST parameters. Per the doc, the description is the
        // file name of an already uploaded repay photo, so the upload has to finish before this
        // call.
        RequestData reqData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_repay/insert").method("POST")
                .params("trans_event_id", transEventId)
                .params("description", description)
                .build();
        execReqInTask(reqData, listener, BaseBean.class);
    }
}
