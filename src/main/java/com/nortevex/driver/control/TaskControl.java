/*
 * Fetches the task list, task detail, auxiliary message info and task change logs. The first three
 * methods run the response through parseObject with TaskListBean, TaskDetailBean or AuxiliaryBean
 * before returning it, while requestTaskChangeInfo returns the result without parsing. Each call
 * is one anonymous CtrlHttpTask started with exec() and given the caller's listener.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean;
import com.nortevex.driver.components.task.bean.TaskListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

public class TaskControl extends BaseControl {

    /**
     * taskUrl is a path appended to Globals.ServerURL, so the caller chooses which list query is
     * sent.
     */
    public static void getTaskList(final String taskUrl,
            IControlListener cl) {

        new CtrlHttpTask(cl) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult ret =
                        HttpResultParser.getData(Globals.ServerURL + taskUrl, null);
                // Logged before parseObject runs, so the log shows the data as it arrived.
                LogUtil.d("----" + ret.data.toString());
                parseObject(ret, TaskListBean.class);
                return ret;
            }
        }.exec();
    }

    public static void getTaskDetail(final int taskId, IControlListener cl) {
        new CtrlHttpTask(cl) {
            @Override
            protected NetRequestResult doInBackground() {
                // The task id travels as the task_id query parameter of a GET.
                NetRequestResult ret =
                        HttpResultParser.getData(Globals.ServerURL
                                + "/api/v2/trans_task/detail?task_id=" + taskId, null);
                LogUtil.d("----" + ret.data.toString());
                parseObject(ret, TaskDetailBean.class);
                return ret;
            }
        }.exec();
    }

    public static void getAuxiliaryInfo(IControlListener cl) {
        new CtrlHttpTask(cl) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult ret =
                        HttpResultParser.getData(Globals.ServerURL
                                + "/api/v2/config/get_auxiliary_msg_info", null);
                LogUtil.d("----" + ret.data);
                parseObject(ret, AuxiliaryBean.class);
                return ret;
            }
        }.exec();
    }

    public static void requestTaskChangeInfo(final int logId, ControlListener cl) {
        new CtrlHttpTask(cl) {
            @Override
            protected NetRequestResult doInBackground() {
                // Uses requestInBackground with an explicit "get" and skips parseObject, so the
                // listener gets the modify-log response as returned.
                NetRequestResult ret = HttpResultParser.requestInBackground(Globals.ServerURL
                        + "/api/v2/trans_task/modify_log?log_id=" + logId, null, "get");
                LogUtil.d("----" + ret.data);
                return ret;
            }
        }.exec();
    }

}
