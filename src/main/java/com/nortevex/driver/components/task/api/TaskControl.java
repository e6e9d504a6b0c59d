/*
 * Wraps the requests behind the driver's order screens: task lists, auxiliary info, the details of
 * a pushed task change, clause lists and a task search by phone number. Each method builds one
 * RequestData and passes it, with a reply class, to the inherited execReqInTask. Some methods take
 * a caller-built path or full URL instead of a fixed endpoint, and there the caller owns the query
 * string.
 */
package com.nortevex.driver.components.task.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.DriverClauseBean;
import com.nortevex.driver.components.task.bean.MatchListBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;

import java.util.Map;

/**
 * @ClassName: TaskControl
 * @ClassDescription: 我的订单网络请求
 */
public class TaskControl extends NetControl {
    /**
     * 获取任务列表----允许包含分页参数
     *
     * @param requestUrl 包含请求参数的路径
     * @param listener
     */
    public void getTaskList(String requestUrl, IControlListener<TaskListBean> listener) {
        // The caller's string is used as the path unchanged, so paging and filters must already be
        // encoded in it, for example a path ending in ?page=2.
        RequestData requestData = RequestData.newBuilder().pathUrl(requestUrl).build();
        this.execReqInTask(requestData, listener, TaskListBean.class);
    }


    /**
     * 获取订单辅助信息
     *
     * @param listener
     */
    public void getAuxiliaryInfo(IControlListener<AuxiliaryBean> listener) {
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/config/get_auxiliary_msg_info").build();
        execReqInTask(requestData, listener, AuxiliaryBean.class);
    }

    /**
     * 获取推送过来的任务详情
     *
     * @param logId    推送过来的变动对应的logId
     * @param listener
     */
    public void requestTaskChangeInfo(int logId, IControlListener<TaskChangeBean> listener) {
        // The logId from the push message selects which change record is fetched; the reply is
        // parsed into TaskChangeBean.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_task/modify_log")
                .params("log_id", logId)
                .flag(17).build();
        this.execReqInTask(requestData, listener, TaskChangeBean.class);
    }

    /**
     * 获取一般任务的注意要点列表
     *
     * @param listener
     */
    public void requestClauseList(String path, IControlListener<DriverClauseBean.DriverClauseListBean> listener) {
        // path is passed to url rather than pathUrl as in the other methods here, so the caller
        // supplies the whole request address.
        RequestData requestData = RequestData.newBuilder().url(path).build();
        this.execReqInTask(requestData, listener, DriverClauseBean.DriverClauseListBean.class);
    }

    /**
     * 获取合同任务的条款要点
     *
     * @param listener
     */
    public void requestContractTaskClause(IControlListener<Map> listener) {
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_task/get_contract_task_clause").build();
        // The reply is parsed into a raw Map, so callers read the clause fields by key.
        this.execReqInTask(requestData, listener, Map.class);
    }

    /**
     * 获取任务匹配列表
     *
     * @param cellPhone
     * @param listener
     */
    public void getMatchList(String cellPhone, IControlListener<MatchListBean> listener) {
        // The phone number is sent as the search term q in a GET request.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_task/search").params("q", cellPhone)
                .method("GET").build();
        this.execReqInTask(requestData, listener, MatchListBean.class);
    }

}
