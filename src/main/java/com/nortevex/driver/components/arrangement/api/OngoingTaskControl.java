/*
 * Sends three kinds of request about a driver's ongoing tasks: a paged task list, a day-off
 * request and a severance request. Each request is built with RequestData's builder and passed to
 * the inherited execReqInTask along with the bean class its reply is parsed into. The class keeps
 * no state, so the calls are independent of one another.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskListBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.tools.net.NetListener;

public class OngoingTaskControl extends NetControl {
    public OngoingTaskControl() {
    }

    public void getOngoingTasks(int page, NetListener<OngoingTaskListBean> listener) {
        // Page size is fixed at 20, and the caller chooses only which page to fetch.
        RequestData requestData = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v2/on_duty/task_list")
                .params("perpage", 20)
                .params("page", page)
                .build();
        execReqInTask(requestData, listener, OngoingTaskListBean.class);
    }

    /**
     * 申请请假
     */
    public void applyForDayOff(int taskId, String start, String end, String reason,
            NetListener<BaseBean> listener) {
        // start, end and reason are sent as the caller's strings, and their format is not checked
        // here.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/todo_list/ask_for_leave")
                .params("task_id", taskId)
                .params("start", start)
                .params("end", end)
                .params("reason", reason)
                .build();

        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 申请解约
     */
    public void applyForQuit(int taskId, String leaveTime, String reason,
            NetListener<BaseBean> listener) {
        // The single leaveTime fills both start and end. The server therefore gets the same fields
        // as for a day-off request, with a range that starts and ends at one point.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/todo_list/apply_for_severance")
                .params("task_id", taskId)
                .params("start", leaveTime)
                .params("end", leaveTime)
                .params("reason", reason)
                .build();

        execReqInTask(requestData, listener, BaseBean.class);
    }
}
