/*
 * Fetches the count and the list of recommended tasks. Both take a params map built by the caller
 * and parse the reply into TaskListBean, so the filter keys are chosen outside this class.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.task.bean.TaskListBean;

import java.util.HashMap;

public class RecommControl extends NetControl {

    /**
     * For SmartRecommActivity
     *
     * @param params
     * @param listener
     */
    public void getRecommTaskCount(HashMap<String, Object> params, IControlListener<TaskListBean> listener) {
        // The caller's map is handed to the builder as it is. No page, page size or method is
        // added here, and getRecommTaskList below does the same.
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_task/recommend_count")
                                      .paramsMap(params)
                                      .build();
        execReqInTask(requestData, listener, TaskListBean.class);
    }

    /**
     * For SmartRecommActivity
     *
     * @param params
     * @param listener
     */
    public void getRecommTaskList(HashMap<String, Object> params, IControlListener<TaskListBean> listener) {
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_task/recommend")
                                      .paramsMap(params)
                                      .build();
        execReqInTask(requestData, listener, TaskListBean.class);
    }

}
