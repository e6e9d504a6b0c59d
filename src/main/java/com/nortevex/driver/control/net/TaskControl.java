/*
 * Wraps four task-related reads as RequestData requests passed to the inherited execReqInTask,
 * each typed to its own response bean. getTaskList takes the request path from its caller,
 * requestClauseList takes a complete address from its caller despite the parameter's name, and the
 * other two use fixed server paths. Only requestTaskChangeInfo adds a parameter, and it alone sets
 * flag 17.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.DriverClauseBean.DriverClauseListBean;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;
import com.nortevex.driver.components.task.bean.TaskListBean;

public class TaskControl extends NetControl {

    /**
     * 获取任务列表
     *
     * @param taskType    请求路径
     * @param listener    请求回调
     */
    public void getTaskList(String taskType, IControlListener<TaskListBean> listener) {
        // taskType is used as the path itself, so the caller picks the endpoint, and nothing
        // checks it here.
        RequestData data = RequestData.newBuilder().pathUrl(taskType).build();
        execReqInTask(data, listener, TaskListBean.class);
    }

    /**
     * 获取辅助信息
     *
     * @param listener 请求回调
     */
    public void getAuxiliaryInfo(IControlListener<AuxiliaryBean> listener) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/config/get_auxiliary_msg_info").build();
        execReqInTask(data, listener, AuxiliaryBean.class);
    }

    /**
     * 请求运单修改信息
     * @param logId 日志流水
     * @param listener 请求回调
     */
    public void requestTaskChangeInfo(int logId, IControlListener<TaskChangeBean> listener) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/trans_task/modify_log")
                .params("log_id", logId).flag(17).build();
        execReqInTask(data, listener, TaskChangeBean.class);
    }

    /**
     * 请求委托协议列表
     * @param pageNo 请求地址
     */
    public void requestClauseList(String pageNo, IControlListener<DriverClauseListBean> listener) {
        // pageNo goes to url, not pathUrl, so it must be a full address with any page query
        // already in it.
        RequestData data = RequestData.newBuilder().url(pageNo).build();
        execReqInTask(data, listener, DriverClauseListBean.class);
    }
}
