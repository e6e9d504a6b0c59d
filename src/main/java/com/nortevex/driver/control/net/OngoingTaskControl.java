/*
 * Requests the driver's running tasks and submits leave and severance applications. Each request
 * goes through execReqInTask with a NetListener, so an error response appears as a dialog when
 * that listener holds an activity.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;

public class OngoingTaskControl extends NetControl {


    public void getOngoingTasks(int page, NetListener<MyBidListBean> listener) {
        // Hits the same list endpoint as MyBidControl.getMyBidList with is_running set, but sends
        // ints and parses into the MyBidListBean of the task bean package.
        RequestData requestData = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v2/trans_bid/list")
                .params("perpage", 20)
                .params("page", page)
                .params("is_running", 1)
                .build();
        execReqInTask(requestData, listener, MyBidListBean.class);
    }

    public void applyForDayOff(int taskId, String begin, String end, String reason,
            NetListener<BaseBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/todo_list/ask_for_leave")
                .params("task_id", taskId)
                .params("start", begin)
                .params("end", end)
                .params("reason", reason)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    public void applyForQuit(int taskId, String time, String reason, NetListener<BaseBean> listener) {
        // Quitting reuses the leave request shape, sending the single time as both start and end.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/todo_list/apply_for_severance")
                .params("task_id", taskId)
                .params("start", time)
                .params("end", time)
                .params("reason", reason)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }
}
