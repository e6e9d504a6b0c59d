/*
 * Requests for rescue tasks: the list, one task's detail, signing up, and marking a task read. The
 * detail, sign-up and read calls identify the task with the key held in TASK_ID.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskDetailBean;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean;

public class RescueTaskControl extends NetControl {

    /**
     * Shared parameter key for the task id, used by the three per-task requests below.
     */
    public static final String TASK_ID = "stask_id";

    /**
     * The caller supplies the whole path, including any query, and no parameters are added.
     */
    public void getRescueTaskList(String pathUrl, IControlListener<RescueTaskListBean> listener) {
        RequestData requestData = RequestData.newBuilder().pathUrl(pathUrl).build();
        execReqInTask(requestData, listener, RescueTaskListBean.class);
    }

    /**
     * 获取救援任务详情
     * @param stask_id
     * @param listener
     */
    public void getRescueTaskDetail(int stask_id, IControlListener<RescueTaskDetailBean> listener){
        // The detail request passes the id as an int and also asks for coordinate system 2. The
        // apply and readDetail requests send the id as a string and use POST.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/secure_task/detail")
                .params(TASK_ID,stask_id)
                .params("coord_sys",2)
                .build();

        execReqInTask(requestData,listener,RescueTaskDetailBean.class);
    }
    /**
     *救援任务报名
     * @param stask_id
     * @param listener
     */
    public void apply(int stask_id, IControlListener<BaseBean> listener){
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/secure_task/receive")
                .method("POST")
                .params(TASK_ID,String.valueOf(stask_id))
                .build();
        execReqInTask(requestData,listener,BaseBean.class);
    }

    /**
     *标记救援任务为已读
     *
     * @param stask_id
     * @param listener
     */
    public void readDetail(int stask_id, IControlListener<BaseBean> listener){
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/secure_task/read")
                .method("POST")
                .params(TASK_ID,String.valueOf(stask_id))
                .build();
        execReqInTask(requestData,listener,BaseBean.class);
    }

}
