/*
 * Builds the driver leave requests and hands each one to execReqInTask, together with the listener
 * and the class the response is read into: a paged list of applications, a new application and a
 * recall.
 */
package com.nortevex.driver.components.personalcenter.leave.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.leave.bean.LeaveList;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 司机请假
 */
public class LeaveControl extends NetControl {

    // 获取申请列表(0:完成的申请; 其他:待审核的申请)
    public void getLeaveList(int apply_status, String endTime, int page, int perpage, IControlListener<LeaveList> listener) {
        // apply_status picks the endpoint: 0 asks for finished applications and any other value
        // for those awaiting review; the other parameters are the same for both.
        String url = null;
        if (apply_status == 0) {
            url = "/api/v1/thunderbird_driver_leave/finish_check_list";
        } else {
            url = "/api/v1/thunderbird_driver_leave/wait_check_list";
        }
        // endTime is sent as leave_apply_time_end, and page and perpage are passed through
        // unchanged.
        RequestData reqData = RequestData.newBuilder().method("GET")
                .pathUrl(url)
                .params("leave_apply_time_end", endTime)
                .params("page", page)
                .params("perpage", perpage)
                .build();
        execReqInTask(reqData, listener, LeaveList.class);
    }

    /**
     * 申请请假
     * @startDate 开始时间
     * @endDate 结束时间
     * @daysCount 请假天数
     * @reason 请假原因说明
     */
    public void apply(String startDate, String endDate, int daysCount, String reason, IControlListener<Void> listener) {
        // The fields are sent as given; the day count is not checked against the two dates here,
        // so the caller must supply a value that matches them.
        RequestData requestData = RequestData.newBuilder().method("POST")
                .pathUrl("/api/v1/thunderbird_driver_leave/apply_leave")
                .params("leave_start_date", startDate)
                .params("leave_end_date", endDate)
                .params("leave_days_count", daysCount)
                .params("leave_reason", reason)
                .build();
        execReqInTask(requestData, listener, Void.class);
    }

    /**
     * 撤回请假
     * @param logId
     */
    public void recall(String logId, IControlListener<Void> listener) {
        // logId names the application to withdraw and is sent as id.
        RequestData requestData = RequestData.newBuilder().method("POST")
                .pathUrl("/api/v1/thunderbird_driver_leave/apply_recall")
                .params("id", logId)
                .build();
        execReqInTask(requestData, listener, Void.class);
    }
}
