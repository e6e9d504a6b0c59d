/*
 * Turns incoming push payloads into app reactions. handleMsgByType parses the JSON into a
 * PushMsgBean with parsePushMsg, then branches on type (and, for system messages, on sub_type). In
 * the foreground it shows an in-app dialog; in the background it posts a status-bar notification
 * through displayInNotification. At the end it calls AppUtil.displayRemind with the chosen remind
 * kind, unless the branch switched reminding off. openFromNotification handles the tap on such a
 * notification: it reads the bean back from the intent and reopens the matching dialog or screen.
 * Where dialogs appear depends on shared static state: the singleton, MainActivity.instance and
 * DriverApplication's current activity.
 */
package com.nortevex.driver.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.ActionParam;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.ui.ArrangementActivity;
import com.nortevex.driver.ui.MainActivity;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.NotificationCountCache;
import com.nortevex.driver.tools.push.SOPTrainingNoticeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.util.JsonUtil;

/**
 *
 * @Function: 接收推送消息辅助类，将服务器返回的推送消息分类处理
 *
 */
public class PushHelper {


    /** 实例 */
    private static PushHelper instance = null;

    /**
     * Creates the helper lazily on the first call and returns that same object afterwards;
     * openFromNotification also goes through it to reach showCommonDialog.
     */
    public static PushHelper getInstance() {
        if (null == instance) {
            instance = new PushHelper();
        }
        return instance;
    }


    /**
     * 解析推送消息的信息
     *
     * @param msgJson json格式的消息
     * @return PushMsgBean
     */
    public PushMsgBean parsePushMsg(JSONObject msgJson) {

        LogUtil.d("msgJson = " + msgJson.toString());

        // A JSONException does not abort the call: the bean filled so far is still returned, so
        // the caller gets an object even for a partly malformed payload.
        PushMsgBean pushMsgBean = new PushMsgBean();
        try {
            pushMsgBean.setAction(JsonUtil.getJsonString(msgJson, "action"));
            pushMsgBean.setTitle(JsonUtil.getJsonString(msgJson, "title"));
            pushMsgBean.setText(JsonUtil.getJsonString(msgJson, "text"));
            pushMsgBean.setType(JsonUtil.getJsonInt(msgJson, "type"));
            pushMsgBean.setCity(JsonUtil.getJsonString(msgJson, "city"));
            pushMsgBean.setTixi_status(AppUtil.getTixiStatus(msgJson, "is_tixi_driver"));
            pushMsgBean.setSub_type(JsonUtil.getJsonInt(msgJson, "sub_type"));

            JSONArray jsonArr = JsonUtil.getJsonArray(msgJson, "car");
            List<Integer> carList = new ArrayList<Integer>();
            // When getJsonArray gives null, car is set to an empty list rather than left unset.
            if (jsonArr != null) {
                int size = jsonArr.length();
                for (int index = 0; index < size; index++) {
                    // JSONArray.getInt throws JSONException for an element that is not a number.
                    // The catch below then skips setCar and every action_param field, which keep
                    // the bean's defaults. Example: car [3, "x"] stops at index 1.
                    carList.add(jsonArr.getInt(index));
                }
            }

            LogUtil.d("carList = " + carList);
            pushMsgBean.setCar(carList);

            // Collects the ids and image that displayInNotification copies into the notification
            // intent, and the task_change_log_id that handleTaskChangeMsg sends to the server.
            JSONObject jsonParam = JsonUtil.getJsonObject(msgJson, "action_param");
            ActionParam actionParam = new ActionParam();
            actionParam.setCid(JsonUtil.getJsonInt(jsonParam, "cid"));
            actionParam.setTaskId(JsonUtil.getJsonInt(jsonParam, "task_id"));
            actionParam.setBidId(JsonUtil.getJsonInt(jsonParam, "bid_id"));
            actionParam.setNid(JsonUtil.getJsonLong(jsonParam, "nid"));
            actionParam.setImage(JsonUtil.getJsonString(jsonParam, "image"));
            actionParam.setTask_change_log_id(JsonUtil.getJsonInt(jsonParam, "task_change_log_id"));
            actionParam.setVid(JsonUtil.getJsonInt(jsonParam, "vid"));
            actionParam.setTransEventId(JsonUtil.getJsonInt(jsonParam, "trans_event_id"));
            actionParam.setTrainingType(JsonUtil.getJsonString(jsonParam, "training_type"));
            pushMsgBean.setAction_param(actionParam);

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }

        return pushMsgBean;
    }

    /**
     * 根据推送消息的类型来分别处理消息
     *
     * @return PushMsgBean
     */
    public PushMsgBean handleMsgByType(Context context, JSONObject extraJson) {

        LogUtil.d("extraJson = " + extraJson.toString());

        // 收到推送消息时，前台是否在运行
        boolean isFrontRunning = AppUtil.isFrontendRunning(context);
        // Foreground state is sampled once, before parsing. Every branch below, and the later
        // task-change callback, uses this snapshot rather than checking again.
        PushMsgBean pushMsgBean = parsePushMsg(extraJson);

        int pushType = pushMsgBean.getType();

        // remindType is the kind passed to AppUtil.displayRemind, and -1 is what branches that
        // pick none leave. bRemaind false skips the reminder call entirely.
        int remindType = -1;

        // 是否提醒：true－提醒，false－不提醒
        boolean bRemaind = true;

        // Type 1 keeps reminding on with whatever handleSystemMsgBySubType returns, which can be
        // -1. Type 4 leaves remindType at -1 but still reminds. Types 3 and 5, and unknown types,
        // switch reminding off.
        switch (pushType) {
            case PushConstant.TYPE_SYSTEM: {
                // Only system and Calterel messages bump the unread count, once per message.
                NotificationCountCache.getInstance().addOne();
                // 系统消息
                remindType = handleSystemMsgBySubType(context, isFrontRunning, extraJson, pushMsgBean);
                break;
            }
            case PushConstant.TYPE_CALTEREL: {
                NotificationCountCache.getInstance().addOne();
                remindType = 2;
                LogUtil.d("云鸟消息");
                // In the background the dialog is shown on MainActivity only if that activity
                // still exists, and a notification is posted either way.
                if (isFrontRunning) {
                    // 在前台，显示通知，不提示
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    // 在后台，发通知
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }
            case PushConstant.TYPE_UPDATE_DRIVER_INFO: {
                DriverInfoControl uploadDriverInfoControl = new DriverInfoControl();
                // Asks DriverInfoControl to fetch and set the push tags and alias; this message
                // type produces no dialog, notification or reminder.
                uploadDriverInfoControl.getTagAliasTypesAndSet(null);
                remindType = -1;
                bRemaind = false;
                break;
            }
            case PushConstant.TYPE_UPDATE: {
                // In the background, displayInNotification passes the fixed action_update, which
                // PushUtil routes to LoadingActivity.
                if (isFrontRunning) {
                    // 检查版本
                    CheckUpVersionUtils.checkAppVersion(context);
                } else {
                    // 后台 发通知
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }
            case PushConstant.TYPE_INTERNAL_MSG: {
                switch (pushMsgBean.getSub_type()) {
                    // Only sub_type 1 does anything here, by starting AlarmService; other internal
                    // sub-types are accepted silently.
                    case PushConstant.SUB_TYPE_NEW_TASK: {
                        Intent i = new Intent();
                        i.setClass(context, AlarmService.class);
                        context.startService(i);
                        break;
                    }
                    default:
                        break;
                }
                remindType = -1;
                bRemaind = false;
                break;
            }
            default: {
                LogUtil.d("出错了  pushType == " + pushType);
                remindType = -1;
                bRemaind = false;
                break;
            }
        }

        // 提醒
        if (bRemaind) {
            // Runs after the switch, so every path that kept bRemaind true reaches displayRemind
            // exactly once, including a system message whose sub-type returned -1.
            LogUtil.d("===-=== type = " + remindType);
            AppUtil.displayRemind(context, null, remindType);
        }

        // The task-change request started for sub-type 5 may still be pending when the bean is
        // returned.
        return pushMsgBean;
    }

    /** 处理系统消息 */
    private int handleSystemMsgBySubType(Context context, boolean isFrontRunning, JSONObject extraJson, PushMsgBean pushMsgBean) {
        // Returns the remind kind: 1 for a new task, 2 for most dialogs, and 4 for common messages
        // whose title contains a specific string resource. It returns -1 for feedback and for a
        // driver for whom AppUtil.isCTeamDriver() is true.
        int remindType = -1;
        // The default case sits above the named cases but, as in any Java switch, runs only for
        // unmatched sub-types such as 6 or 7. A sub_type of 1 lands in the new-task case, which
        // also covers SUB_TYPE_CREATE_NEW_CONTRACT since both are 1.
        switch (pushMsgBean.getSub_type()) {

            // Feedback results show nothing and return -1; the caller has already bumped the
            // unread count.
            case PushConstant.SUB_TYPE_FEEDBACK:
                break;
            default: {
                if (isFrontRunning) {
                    // 在前台，显示通知，不提示
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    // 在后台，发通知
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);
                }
                remindType = 2;
                break;
            }

            case PushConstant.SUB_TYPE_NEW_TASK: {

                // When AppUtil.isCTeamDriver() is true nothing happens here and -1 is returned.
                if (!AppUtil.isCTeamDriver()) {
                    if (isFrontRunning) {
                        // 在前台
                        // 如果在主页，刷新动态
                        if (MainActivity.instance != null) {
                            // In the foreground a new task only refreshes MainActivity's dynamic
                            // view, if that activity exists; no dialog is shown.
                            MainActivity.instance.displayDynamic();
                        }
                    } else {
                        // 在后台，发通知
                        displayInNotification(context, pushMsgBean);
                    }

                    remindType = 1;
                }

                break;
            }
            case PushConstant.SUB_TYPE_NEW_ADDITION: {
                if (isFrontRunning) {
                    // 在前台，显示通知，不提示
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    // 在后台，发通知
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);
                }
                remindType = 2;
                break;
            }
            case PushConstant.SUB_TYPE_TRAINING_NOTICE: {
                // Training notices use their own dialog, fed with the raw JSON text, instead of
                // showCommonDialog.
                if (isFrontRunning) {
                    // 在前台，显示通知，不提示
                    SOPTrainingNoticeHelper.displayDialog(DriverApplication.getCurrentActivity(), extraJson.toString());
                } else {
                    // 在后台，发通知
                    if (MainActivity.instance != null) {
                        SOPTrainingNoticeHelper.displayDialog(MainActivity.instance, extraJson.toString());
                    }
                    displayInNotification(context, pushMsgBean);
                }
                remindType = 2;
                break;
            }
            case PushConstant.SUB_TYPE_TASK_CHANGE: {
                // The dialog or notification for a task change comes later from the network
                // callback, but remind kind 2 is returned at once.
                handleTaskChangeMsg(context, isFrontRunning, pushMsgBean);
                remindType = 2;
                break;
            }
            case PushConstant.SUB_TYPE_COMMON: {
                if (isFrontRunning) {
                    // 在前台，显示通知，不提示
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    // 在后台，发通知
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);
                }
                String title = pushMsgBean.getTitle();
                Resources resources = context.getResources();
                // 特定标题的通知需要刷新排班
                if (!TextUtils.isEmpty(title) && title.equals(resources.getString(2131231313))) {
                    // A title exactly equal to this string resource marks arrangements for refresh
                    // and starts AlarmService, the same steps handleTaskChangeMsg takes.
                    DriverApplication.setRefreshArrangements(true);
                    context.startService(new Intent(context, AlarmService.class));
                }
                // Uses contains, not equals: a title that includes the other resource string
                // anywhere yields 4, and any other title yields 2. Example: a null or empty title
                // gives 2 because isEmpty is checked first.
                remindType = !TextUtils.isEmpty(title) && title.contains(resources.getString(2131230813)) ? 4 : 2;
                break;
            }
        }
        return remindType;
    }

    /** 处理任务变更消息 */
    private void handleTaskChangeMsg(final Context context, final boolean isFrontRunning, final PushMsgBean pushMsgBean) {
        // 请求接口
        TaskControl taskControl = new TaskControl();
        // The request is asynchronous. Its callback shows the change dialog once the server
        // returns the entry for task_change_log_id, using the isFrontRunning value captured at
        // call time.
        taskControl.requestTaskChangeInfo(pushMsgBean.getAction_param().getTask_change_log_id(), new NetListener<TaskChangeBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<TaskChangeBean> ret) {
                // 解析返回的数据
                TaskChangeBean newTaskDetailBean = ret.getData();
                // 在前台，显示通知，不提示
                if (isFrontRunning) {
                    // When called from openFromNotification, isFrontRunning is true, so the dialog
                    // goes to DriverApplication's current activity rather than the activity passed
                    // in.
                    DialogUtil.showTaskChangeInfoDialog(DriverApplication.getCurrentActivity(), newTaskDetailBean);
                } else {
                    // 在后台，发通知
                    if (MainActivity.instance != null) {
                        // With MainActivity alive the dialog goes to it, and a notification is
                        // posted either way.
                        DialogUtil.showTaskChangeInfoDialog(MainActivity.instance, newTaskDetailBean);
                    }
                    displayInNotification(context, pushMsgBean);
                }
            }
        });
        // These lines run right after the request is issued, without waiting for its response, so
        // the arrangement refresh and the AlarmService start happen even if the request fails.
        DriverApplication.setRefreshArrangements(true);
        Intent i = new Intent(context, AlarmService.class);
        context.startService(i);
    }

    /** 通用弹框 */
    private void showCommonDialog(final Context context, JSONObject extraJson) {
        // A null payload shows nothing. type and sub_type are read again from the JSON rather than
        // from the bean, so the choice rests only on these keys.
        if (extraJson != null) {
            int msgType = JsonUtil.getJsonInt(extraJson, "type");
            int msgSubType = JsonUtil.getJsonInt(extraJson, "sub_type");
            // Only system messages with the addition sub-type get the confirm dialog. All others,
            // Calterel messages included, go to AppUtil's generic pushed-message dialog with the
            // full JSON text.
            if (msgType == PushConstant.TYPE_SYSTEM && msgSubType == PushConstant.SUB_TYPE_NEW_ADDITION) {
                String title = JsonUtil.getJsonString(extraJson, "title");
                String msg = JsonUtil.getJsonString(extraJson, "text");
                LogUtil.d("加跑 弹框！");
                DialogUtil.showConfirmInfoDialog(context, title, msg, context.getString(R.string.operate_success_alert),
                        new InfoDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog) {
                                dialog.dismiss();
                                // On confirm, an ArrangementActivity host reloads its data only
                                // when isUpdateDataOnResume is set; any other host just closes the
                                // dialog.
                                if (context != null && (context instanceof ArrangementActivity)) {
                                    ArrangementActivity arr = ((ArrangementActivity) context);
                                    if (arr.isUpdateDataOnResume()) {
                                        arr.getLastestData();
                                    }
                                }
                            }

                            @Override
                            public void cancelCallback(InfoDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                LogUtil.d("接收通知 弹框！");
                AppUtil.displayPushedMessageDialog(context, extraJson.toString());
            }
        }
    }

    /**
     * 在通知栏显示推送消息
     * @param context
     * @param extra
     */
    final void displayInNotification(Context context, PushMsgBean extra) {
        // 显示通知信息
        String content = extra.getText();
        String title = extra.getTitle();
        String act = extra.getAction();
        LogUtil.d("displayInNotification--action = " + act);
        // A TreeMap keeps the keys sorted, so PushUtil walks and copies them into the intent in
        // alphabetical order.
        Map<String, Object> extraMap = new TreeMap<String, Object>();
        // 将推送过来的数据放到extraMap中
        extraMap.put("cid", extra.getAction_param().getCid());
        extraMap.put("task_id", extra.getAction_param().getTaskId());
        extraMap.put("bid_id", extra.getAction_param().getBidId());
        extraMap.put("trans_event_id", extra.getAction_param().getTransEventId());
        extraMap.put("nid", extra.getAction_param().getNid());
        extraMap.put("image", extra.getAction_param().getImage());
        extraMap.put("vid", extra.getAction_param().getVid());
        LogUtil.e("notifitication:type==" + extra.getType());
        // 表示推送内容为升级新版本
        if (extra.getType() == PushConstant.TYPE_UPDATE) {
            LogUtil.e("notifitication:update");
            LogUtil.e("notifitication:pushMsgBean" + extra.getPmid());
            // The fixed action_update string makes PushUtil open LoadingActivity whatever action
            // the payload carried.
            PushUtil.convertMessageToNotification(context, title, content, extra.getPmid(), "action_update", extraMap, extra);
        }
        // 表示为云鸟消息
        else if (extra.getType() == PushConstant.TYPE_CALTEREL) {
            LogUtil.e("notifitication:calterel");
            // 若是tixi消息，要判断司机是不是tixi司机，只有tixi司机的程序才会收到
            if (extra.getTixi_status() != 0) {
                int isTixiStatus = AppUtil.readSharedPreferencesBoolean(context, "sp_tixi_status", "tixi_status", 2);
                // 是否是tixi司机
                if (extra.getTixi_status() != isTixiStatus) {
                    return;
                }
            }
            // extra_notification_type goes into the map as 2 for Calterel and 1 for system
            // messages. Types other than update, Calterel and system post nothing from this
            // method.
            extraMap.put("extra_notification_type", 2);
            PushUtil.convertMessageToNotification(context, title, content, extra.getPmid(), act, extraMap, extra);

        }
        // 表示为普通的通知信息
        else if (extra.getType() == PushConstant.TYPE_SYSTEM) {
            LogUtil.e("new task----");
            LogUtil.e("action = ----" + act);
            extraMap.put("extra_notification_type", 1);
            PushUtil.convertMessageToNotification(context, title, content, extra.getPmid(), act, extraMap, extra);
        }
    }


    /**
     * 处理从通知栏打开的推送消息
     * @param activity
     * @param intent
     */
    public void openFromNotification(Activity activity, Intent intent) {
        // Only intents built by PushUtil's MainActivity branch carry this bean; a null extra makes
        // the call a no-op.
        PushMsgBean pushMsg = (PushMsgBean) intent.getSerializableExtra(PushConstant.EXTRA_PUSH_DATA);
        if (pushMsg != null) {
            // Dispatches on sub_type alone; type is only logged afterwards.
            if (pushMsg.getSub_type() == PushConstant.SUB_TYPE_TRAINING_NOTICE) {
                LogUtil.d("training type");
                SOPTrainingNoticeHelper.displayDialog(activity, JSON.toJSONString(pushMsg));
            } else if (pushMsg.getSub_type() == PushConstant.SUB_TYPE_NEW_TASK) {
                LogUtil.d("new task type");
                jump2TaskDetail(activity, pushMsg);
            } else if (pushMsg.getSub_type() == PushConstant.SUB_TYPE_TASK_CHANGE) {
                LogUtil.d("task change type");

                LogUtil.d("task change type -- " + JSON.toJSONString(pushMsg));

                // Passing true sends the dialog to the current activity. This path also sets the
                // arrangement refresh flag and starts AlarmService again.
                handleTaskChangeMsg(activity, true, pushMsg);
            } else {
                LogUtil.d("other task type");
                try {
                    // Re-serializes the bean with fastjson and parses it into an org.json object
                    // so showCommonDialog can read type, sub_type, title and text. A failure is
                    // only printed.
                    JSONObject extrasJson = new JSONObject(JSON.toJSONString(pushMsg));
                    PushHelper.getInstance().showCommonDialog(activity, extrasJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtil.d("type = " + pushMsg.getType());
            LogUtil.d("sub type = " + pushMsg.getSub_type());
        }
    }

    /**
     * 跳转任务详情
     * @param activity
     * @param pushMsg
     */
    private void jump2TaskDetail(Activity activity, PushMsgBean pushMsg) {
        // The intent carries only the payload's action and task_id, with no explicit target class.
        Intent intent = new Intent();
        intent.setAction(pushMsg.getAction());
        intent.putExtra("task_id", pushMsg.getAction_param().getTaskId());
        AppUtil.startActivityWithIntent(activity, intent);

    }

}
