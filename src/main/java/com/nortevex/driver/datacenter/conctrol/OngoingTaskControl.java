/*
 * Requests about a driver's running tasks, plus two leave requests tied to a task: a day off and
 * quitting. Each method takes a NetListener rather than a bare IControlListener, so callers supply
 * the Activity-bound error handling of that class.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;

public class OngoingTaskControl extends NetControl {

    public void getOngoingTasks(int page, NetListener<MyBidListBean> netListener) {
        // Same endpoint and page size as MyBidControl.getMyBidList with isRunning true, but the
        // numbers are passed as ints instead of strings.
        RequestData data = RequestData.newBuilder()
                               .method("GET")
                               .pathUrl("/api/v2/trans_bid/list")
                               .params("perpage", 20)
                               .params("page", page)
                               .params("is_running", 1)
                               .build();
        execReqInTask(data, netListener, MyBidListBean.class);
    }

    public void applyForDayOff(int tid, String start, String end, String reason, NetListener<BaseBean> netListener) {
        RequestData data = RequestData.newBuilder()
                               .method("POST")
                               .pathUrl("/api/v2/todo_list/ask_for_leave")
                               .params("task_id", tid)
                               .params("start", start)
                               .params("end", end)
                               .params("reason", reason)
                               .build();
        execReqInTask(data, netListener, BaseBean.class);
    }

    public void applyForQuit(int tid, String origin, String reason, NetListener<BaseBean> netListener) {
        // The quit request reuses the day-off field names and sends origin as both start and end,
        // so the two always carry the same value.
        RequestData data = RequestData.newBuilder()
                               .method("POST")
                               .pathUrl("/api/v2/todo_list/apply_for_severance")
                               .params("task_id", tid)
                               .params("start", origin)
                               .params("end", origin)
                               .params("reason", reason)
                               .build();
        execReqInTask(data, netListener, BaseBean.class);
    }

}
