/*
 * Wraps six server calls for a driver's free wait-time ranges: loading ranges, checking and saving
 * new ones, deleting by id, reading base driver info and reading the red-point flag. Each method
 * builds a RequestData with a path and parameters, then passes it to execReqInTask, inherited from
 * NetControl, with the caller's listener and the class the response is parsed into. The methods
 * share no state and can be called in any order. The data strings for submit and checkConflict are
 * JSON text, such as the array that FreeTimeCarDateBean.getCommitDataString builds.
 */
package com.nortevex.driver.components.freetime.api;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.freetime.bean.DriverBaseInfoBean;
import com.nortevex.driver.components.freetime.bean.FreeTimeButtonRedTag;
import com.nortevex.driver.components.freetime.bean.FreeTimeCarDateListBean;
import com.nortevex.driver.tools.net.NetControl;

public class FreeTimeCarControl extends NetControl {

    /**
     * The caller supplies trans_type here, while getPublishFreeTimeBtnRedFlag fixes it. The
     * response is parsed into FreeTimeCarDateListBean, whose list holds one bean per day.
     */
    public void requestUnloadCarInfo(int transType, final IControlListener<FreeTimeCarDateListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/wait/get_all_by_date_range_by_days")
                .params("trans_type", transType)
                .build();
        execReqInTask(requestData, listener, FreeTimeCarDateListBean.class);
    }

    /**
     * 提交数据到空闲时间区段
     */
    public void submit(String submitWaitTimeStr, final IControlListener<JSONObject> listener) {
        // Sends the JSON under the key "data" with flag 16, the same key and flag that
        // checkConflict uses, so one string can be passed to both.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/wait/save_wait_time_range_no_delete")
                .method("POST")
                .flag(16)
                .params("data", submitWaitTimeStr)
                .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    /**
     * 获取司机基本信息
     */
    public void requestDriverBaseInfo(final IControlListener<DriverBaseInfoBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_base_info/index")
                .build();
        execReqInTask(requestData, listener, DriverBaseInfoBean.class);
    }

    /**
     * 取消空闲时间区段，根据Id列表
     */
    public void cancelFreeTimeByIds(String ids, final IControlListener<BaseBean> listener) {
        // The ids arrive as one string, so the caller decides how several ids are joined.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/wait/delete_wait_time_range")
                .method("POST")
                .params("ids", ids)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * The response stays a raw JSONObject, so the caller reads the conflict result from it by key.
     */
    public void checkConflict(String waitTimeJsonStr, final IControlListener<JSONObject> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/wait/check_wait_time_range_conflict")
                .method("POST")
                .params("data", waitTimeJsonStr)
                .flag(16)
                .build();
        execReqInTask(requestData, listener, JSONObject.class);
    }

    /**
     * 获取参与抢订单按钮上的红点标识
     */
    public void getPublishFreeTimeBtnRedFlag(IControlListener<FreeTimeButtonRedTag> freeTimeButtonRedTagIControlListener) {
        // trans_type is fixed at 100 here, the same value getCommitDataString writes into every
        // submitted day.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/wait/get_red_point")
                .params("trans_type", 100)
                .build();
        execReqInTask(requestData, freeTimeButtonRedTagIControlListener, FreeTimeButtonRedTag.class);
    }
}
