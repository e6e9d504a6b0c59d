/*
 * Requests for the task list, the home header's auxiliary info and hot words, one task's change
 * log, and a clause list. Each method sends one request built from a path or a full url and parses
 * the reply into the bean that matches its listener.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.DriverClauseBean;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;
import com.nortevex.driver.components.task.bean.TaskListBean;

public class TaskControl extends NetControl {

    /**
     * serach task and get task list
     * @param requestUrl
     * @param listener
     */
    public void getTaskList(String requestUrl, IControlListener<TaskListBean> listener) {
        // requestUrl is used as the whole path, including any query string the caller built.
        RequestData requestData = RequestData.newBuilder()
                               .pathUrl(requestUrl)
                               .build();
        execReqInTask(requestData, listener, TaskListBean.class);
    }


    /**
     * Uri 获取首页顶部的辅助信息和搜索框热词;
     */
    public void getAuxiliaryInfo(IControlListener<AuxiliaryBean> listener) {
        // No parameters are sent, and the reply is read into AuxiliaryBean.
        RequestData data = RequestData.newBuilder()
                               .pathUrl("/api/v2/config/get_auxiliary_msg_info")
                               .build();
        execReqInTask(data, listener, AuxiliaryBean.class);
    }

    /**
     * 变更历史
     *
     * @param listener
     * @param logid
     */
    public void requestTaskChangeInfo(int logid, IControlListener<TaskChangeBean> listener) {
        // log_id is sent as an int. This is the only request in these files that sets flag 17
        // instead of 16.
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_task/modify_log")
                                      .params("log_id", logid)
                                      .flag(17)
                                      .build();
        execReqInTask(requestData, listener, TaskChangeBean.class);
    }

    /**
     * 条款列表
     *
     * @param orderUrl
     * @param listener
     */
    public void requestClauseList(String orderUrl,
                                  IControlListener<DriverClauseBean.DriverClauseListBean> listener) {
        // orderUrl is taken as the full url and is not expanded through AppUtil, so the caller
        // passes a complete address.
        RequestData requestData = RequestData.newBuilder()
                                      .url(orderUrl)
                                      .build();
        execReqInTask(requestData, listener,
                      DriverClauseBean.DriverClauseListBean.class);
    }

}
