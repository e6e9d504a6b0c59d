/*
 * Builds one HTTP request for each receipt operation and passes it to the inherited execReqInTask.
 * Each call also passes the caller's listener and the bean class that the response is parsed into.
 * The methods keep no state of their own. Each one fills a RequestData with a verb, a path and
 * parameters, then hands it off, and the result comes back only through the IControlListener typed
 * to that bean.
 */
package com.nortevex.driver.components.receipt.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.receipt.bean.ReceiptExceptionSession;
import com.nortevex.driver.components.receipt.bean.ReceiptProgressSession;
import com.nortevex.driver.components.receipt.bean.UnCompleteSession;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.AppUtil;

import java.util.Map;

/**
 * Description: 回单相关api
 */

public class ReceiptControl extends NetControl {

    /**
     * 获取未完成的回单
     *
     * @param listener
     */
    public void getUnCompleteList(IControlListener<UnCompleteSession> listener) {
        // The driver id is read from AppUtil at call time, so callers never supply it.
        RequestData byRequest = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v1/receipt/get_imcomplete_list")
                .params("driver_id", AppUtil.getDriverId())
                .build();

        // The third argument picks the class the response body is turned into, and it must match
        // the listener's type parameter.
        execReqInTask(byRequest, listener, UnCompleteSession.class);
    }

    /**
     * 获取回单的执行进度
     *
     * @param receiptId
     * @param listener
     */
    public void getReceiptProgress(String receiptId, IControlListener<ReceiptProgressSession> listener) {
        // The receipt id is forwarded as given, with no check for null or empty.
        RequestData byRequest = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v1/receipt/get_process_list")
                .params("receipt_id", receiptId)
                .build();

        execReqInTask(byRequest, listener, ReceiptProgressSession.class);
    }

    /**
     * 获取允许上报的状态
     *
     * @param listener
     */
    public void getExceptionList(IControlListener<ReceiptExceptionSession> listener) {
        // The role is fixed to "driver", so the server returns the statuses a driver may report.
        RequestData byRequest = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v1/receipt/get_supported_status")
                .params("role", "driver")
                .build();

        // The result arrives as a ReceiptExceptionSession, whose code and substatus list feed the
        // exception picker screen.
        execReqInTask(byRequest, listener, ReceiptExceptionSession.class);
    }

    /**
     * 上报回单异常
     *
     * @param excepTypeCode
     * @param listener
     */
    public void report(String receiptId, int status, String excepTypeCode, String desc, IControlListener<BaseBean> listener) {
        // A map is used here because four values of mixed types are sent: status is an int and the
        // rest are strings.
        Map<String, Object> params = new ArrayMap<>();
        params.put("receipt_id", receiptId);
        params.put("status", status);
        // The exception type code goes out under "substatus". The picker screen's result carries a
        // comma-joined key string under that same name.
        params.put("substatus", excepTypeCode);
        // The free-text description is sent under "comment", the same key the progress steps read
        // back into excepComment.
        params.put("comment", desc);

        RequestData byRequest = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v1/receipt/report_exception")
                .paramsMap(params)
                .build();

        execReqInTask(byRequest, listener, BaseBean.class);
    }

    /**
     * 司机确认回单完成
     *
     * @param listener
     */
    public void driverComplete(String receiptId, IControlListener<BaseBean> listener) {
        // This is a GET like the queries, but its single parameter goes through paramsMap rather
        // than params.
        Map<String, Object> params = new ArrayMap<>();
        params.put("receipt_id", receiptId);
        RequestData byRequest = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v1/receipt/do_complete")
                .paramsMap(params)
                .build();

        execReqInTask(byRequest, listener, BaseBean.class);
    }

}
