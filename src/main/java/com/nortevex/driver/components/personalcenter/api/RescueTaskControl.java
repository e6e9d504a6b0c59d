/*
 * Roadside rescue task calls: a list fetch from a path the caller chooses, a detail fetch, and
 * POSTs to receive a task or mark it read. Every call that names a task sends its id under the
 * shared TASK_ID key.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskDetailBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 道路救援
 */
public class RescueTaskControl extends NetControl {

    /**
     * A shared parameter key, so the detail, receive and read requests all name the task the same
     * way.
     */
    public static final String TASK_ID = "stask_id";

    /**
     * 请求任务列表
     */
    public void getRescueTaskList(String url, IControlListener<RescueTaskListBean> callback) {

        // Sets only the path, with no parameters or method, so the caller's URL decides which list
        // comes back.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl(url).build();
        execReqInTask(requestData, callback, RescueTaskListBean.class);
    }

    /**
     * 请求某个任务详情
     */
    public void getRescueTaskDetail(int stask_id, IControlListener<RescueTaskDetailBean> callback) {

        // The id goes in as an int here, and coord_sys is fixed at 2 for every detail request.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/secure_task/detail")
                .params(TASK_ID, stask_id)
                .params("coord_sys", 2)
                .build();
        execReqInTask(requestData, callback, RescueTaskDetailBean.class);
    }

    /**
     * 抢单
     */
    public void apply(int task_id, IControlListener<BaseBean> callback) {
        // Unlike the detail call, the id is sent as its decimal string, so 42 becomes "42".
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/secure_task/receive")
                .method("POST")
                .params(TASK_ID, String.valueOf(task_id))
                .build();
        execReqInTask(requestData, callback, BaseBean.class);
    }

    public void readDetail(int task_id, IControlListener<BaseBean> callback) {
        // Same shape as apply, a POST with the id as a string, but sent to the read endpoint.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/secure_task/read")
                .method("POST")
                .params(TASK_ID, String.valueOf(task_id))
                .build();
        execReqInTask(requestData, callback, BaseBean.class);
    }
}
