/*
 * Fetches recommended tasks and their count. The caller's parameter map is passed through
 * untouched, and neither request sets a method, so the builder default applies.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.task.bean.TaskListBean;

import java.util.HashMap;

public class RecommControl extends NetControl {


    public void getRecommTaskList(HashMap<String, Object> params,
            IControlListener<TaskListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_task/recommend")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, TaskListBean.class);
    }

    public void getRecommTaskCount(HashMap<String, Object> params,
            IControlListener<TaskListBean> listener) {
        // The count response is parsed into TaskListBean, the same bean as the list.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_task/recommend_count")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, TaskListBean.class);
    }

}
