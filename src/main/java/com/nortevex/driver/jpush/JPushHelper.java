/*
 * Turns incoming push payloads into on-screen reactions: handleMsgByType parses the extras JSON
 * into a PushMsgBean with parsePushMsg, then branches on type and, for system messages, on
 * sub-type. Whether the app is in the foreground decides the path: foreground shows a dialog on
 * the current activity, background posts a system notification through JPushUtil and, if
 * MainActivity.instance exists, also shows the dialog there. Some messages also bump the
 * notification counter, start AlarmService or flag arrangements for refresh, and most end with a
 * reminder sound whose kind the branch picks. When a notification is tapped, openFromNotification
 * reads the bean back from the Intent and shows the matching dialog.
 */
package com.nortevex.driver.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.ActionParam;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;
import com.nortevex.driver.control.BaseControl;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.ui.ArrangementActivity;
import com.nortevex.driver.ui.MainActivity;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.NotificationCountCache;
import com.nortevex.driver.tools.push.SOPTrainingNoticeHelper;
import com.nortevex.driver.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.tools.push.PushUtil;

/**
 * 推送消息处理类
 */
public class JPushHelper {

    /**
     * Lazily created shared instance; the class has no other fields, so the instance carries no
     * state between calls.
     */
    private static JPushHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static JPushHelper getInstance() {

        if (instance == null) {
            instance = new JPushHelper();
        }
        return instance;
    }

    /**
     * 解析推送消息bean
     */
    public PushMsgBean parsePushMsg(final String msg) {

        // Created before parsing so a bean is returned even when the JSON is malformed; in that
        // case it holds only the fields set before the exception.
        PushMsgBean pushMsgBean = new PushMsgBean();

        try {
            JSONObject msgJson = new JSONObject(msg);

            pushMsgBean.setAction(JsonUtil.getJsonString(msgJson, "action"));
            pushMsgBean.setTitle(JsonUtil.getJsonString(msgJson, "title"));
            pushMsgBean.setText(JsonUtil.getJsonString(msgJson, "text"));
            pushMsgBean.setType(JsonUtil.getJsonInt(msgJson, "type"));
            pushMsgBean.setCity(JsonUtil.getJsonString(msgJson, "city"));
            pushMsgBean.setTixiStatus(AppUtil.getTixiStatus(msgJson, "is_tixi_driver"));
            pushMsgBean.setSubType(JsonUtil.getJsonInt(msgJson, "sub_type"));

            // The "car" array is copied element by element into a List<Integer>; if an element is
            // not an int, getInt throws and the catch below skips the rest, including
            // action_param.
            JSONArray carJsonArray = JsonUtil.getJsonArray(msgJson, "car");
            List<Integer> carList = new ArrayList<Integer>();

            if (carJsonArray != null) {
                int len = carJsonArray.length();
                for (int i = 0; i < len; i++) {
                    carList.add(carJsonArray.getInt(i));
                }
            }

            LogUtil.d("carList = " + carList);
            pushMsgBean.setCar(carList);

            // The nested action_param object supplies the ids that displayInNotification later
            // copies into the notification Intent and that handleTaskChangeMsg uses for its
            // request.
            JSONObject actionParamJson = JsonUtil.getJsonObject(msgJson, "action_param");

            ActionParam actionParam = new ActionParam();

            actionParam.setCid(JsonUtil.getJsonInt(actionParamJson, "cid"));
            actionParam.setTask_id(JsonUtil.getJsonInt(actionParamJson, "task_id"));
            actionParam.setBid_id(JsonUtil.getJsonInt(actionParamJson, "bid_id"));
            actionParam.setNid(JsonUtil.getJsonLong(actionParamJson, "nid"));
            actionParam.setTask_change_log_id(JsonUtil.getJsonInt(actionParamJson, "task_change_log_id"));
            actionParam.setVid(JsonUtil.getJsonInt(actionParamJson, "vid"));
            actionParam.setTrans_event_id(JsonUtil.getJsonInt(actionParamJson, "trans_event_id"));
            actionParam.setTraining_type(JsonUtil.getJsonString(actionParamJson, "training_type"));

            pushMsgBean.setAction_param(actionParam);

        } catch (JSONException e) {
            // Parse errors are only logged; the caller still gets the partly filled bean, never
            // null.
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
        // pmid is not filled here, although displayInNotification uses it as the notification id.
        return pushMsgBean;
    }

    /**
     * 根据极光消息中的type参数来进行分类消息推送
     *
     * @param extras
     */
    public void handleMsgByType(final Context context, final String extras, final String message) {

        // Decided once up front; every branch below uses it to choose between a dialog on the
        // visible activity and a system notification.
        boolean isFront = AppUtil.isFrontendRunning(context);

        // Stays null if extras is not valid JSON; the "text" key is overwritten with the message
        // body so dialogs built from this object show the pushed text.
        JSONObject extraJson = null;
        try {
            extraJson = new JSONObject(extras);
            extraJson.put("text", message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same extras string is parsed a second time into a typed bean; the bean feeds
        // notifications while extraJson feeds dialogs.
        PushMsgBean pushMsgBean = parsePushMsg(extras);

        // Replaces any "text" from extras with the message body, matching what was put into
        // extraJson.
        pushMsgBean.setText(message);
        int pushType = pushMsgBean.getType();

        // 提示音类型
        int type = 1;
        // Only the system, CALTEREL and update branches set this to true; the other branches end
        // without a reminder sound.
        boolean isDisplayRemind = false;
        switch (pushType) {
            case JPushConstant.TYPE_SYSTEM:
                isDisplayRemind = true;
                // The system and CALTEREL branches both increment the cached unread counter before
                // anything is shown.
                NotificationCountCache.getInstance().addOne();
                // The sound kind comes from the sub-type handler, e.g. sub_type 1 gives 1 and
                // sub_type 4 with a "be_selected" title gives 4.
                type = handleSystemMsgBySubType(context, isFront, extraJson, pushMsgBean);
                break;
            case JPushConstant.TYPE_CALTEREL:
                isDisplayRemind = true;
                NotificationCountCache.getInstance().addOne();
                type = 2;
                LogUtil.d("云鸟消息");
                if (isFront) {
                    // 前台显示弹框
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            case JPushConstant.TYPE_UPDATE_DRIVER_INFO:
                isDisplayRemind = false;
                // Type 3 asks the server for the current tag and alias set and re-registers it;
                // nothing is shown or played.
                DriverInfoControl driverInfoControl = new DriverInfoControl();
                driverInfoControl.getTagAliasTypesAndSet(null);

                break;
            case JPushConstant.TYPE_UPDATE:
                isDisplayRemind = true;
                if (isFront) {
                    // In the foreground the version check runs directly instead of posting a
                    // notification.
                    CheckUpVersionUtils.checkAppVersion(context);
                } else {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            case JPushConstant.TYPE_INTERNAL_MSG:
                isDisplayRemind = false;
                // Only SUB_TYPE_NEW_TASK has an effect here, starting AlarmService; every other
                // sub-type is ignored.
                int subType = pushMsgBean.getSubType();
                switch (subType) {
                    case JPushConstant.SUB_TYPE_NEW_TASK:
                        Intent intent = new Intent();
                        intent.setClass(context, AlarmService.class);
                        context.startService(intent);
                        break;
                    default:
                        break;
                }
                break;
            default:
                isDisplayRemind = false;
                LogUtil.d("出错了  pushType == " + pushType);
                break;
        }

        // Sound plays after the branch has shown its dialog or notification; context is passed
        // with a null second argument.
        if (isDisplayRemind) {
            LogUtil.d("===-=== type = " + type);
            PushUtil.displayRemind(context, null, type);
        }

    }

    /**
     * Handles TYPE_SYSTEM messages by sub-type and returns the sound kind for displayRemind: 1 for
     * a new task, 2 for most others, 4 for a common message whose title contains the "be_selected"
     * string, and the initial 1 for feedback, which does nothing else.
     */
    private int handleSystemMsgBySubType(final Context context, boolean isFront, JSONObject extraJson, PushMsgBean pushMsgBean) {
        int soundType = 1;
        int subType = pushMsgBean.getSubType();
        switch (subType) {
            case JPushConstant.SUB_TYPE_NEW_TASK:
                soundType = 1;
                // A new task in the foreground refreshes MainActivity's dynamic view instead of
                // opening a dialog; in the background it only posts a notification.
                if (isFront) {
                    if (MainActivity.instance != null) {
                        MainActivity.instance.dispDynamic();
                    }
                } else {
                    displayInNotification(context, pushMsgBean);
                }

                break;
            case JPushConstant.SUB_TYPE_NEW_ADDITION:
                soundType = 2;
                if (isFront) {
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    // In the background the dialog is also put on MainActivity if it is alive, so
                    // it is waiting when the app comes back, and a notification is posted as well.
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);

                }
                break;
            case JPushConstant.SUB_TYPE_TRAINING_NOTICE:
                soundType = 2;
                if (isFront) {
                    // extraJson is dereferenced here without a null check, so this branch relies
                    // on extras having parsed as JSON.
                    SOPTrainingNoticeHelper.displayDialog(DriverApplication.getCurrentActivity(), extraJson.toString());
                } else {
                    if (MainActivity.instance != null) {
                        SOPTrainingNoticeHelper.displayDialog(MainActivity.instance, extraJson.toString());
                    }
                    displayInNotification(context, pushMsgBean);
                }
                break;
            case JPushConstant.SUB_TYPE_COMMON:
                soundType = 2;
                if (isFront) {
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);
                }
                // The title is compared with string resources: an exact match with
                // line_info_change refreshes arrangements, and a title containing be_selected
                // raises the sound to 4.
                String title = pushMsgBean.getTitle();
                Resources res = context.getResources();
                if (!TextUtils.isEmpty(title) && title.equals(res.getString(R.string.line_info_change))) {
                    // Flags arrangements for refresh before AlarmService starts, so the service
                    // sees the flag.
                    DriverApplication.setRefreshArrangements(true);
                    Intent intent = new Intent(context, AlarmService.class);
                    context.startService(intent);
                }

                if (!TextUtils.isEmpty(title) && title.contains(res.getString(R.string.be_selected))) {
                    // 付费推送
                    soundType = 4;
                }

                break;
            case JPushConstant.SUB_TYPE_TASK_CHANGE:
                // The task-change dialog or notification appears only after the asynchronous
                // request returns; the sound kind is set now regardless of that result.
                handleTaskChangeMsg(context, isFront, pushMsgBean);
                soundType = 2;
                break;
            // Feedback messages are counted and make a sound in handleMsgByType, but show nothing
            // here.
            case JPushConstant.SUB_TYPE_FEEDBACK:
                // 反馈信息通知
                break;
            // Any sub-type without its own case gets the same dialog-or-notification handling as
            // SUB_TYPE_COMMON, without the title checks.
            default:
                soundType = 2;
                if (isFront) {
                    showCommonDialog(DriverApplication.getCurrentActivity(), extraJson);
                } else {
                    if (MainActivity.instance != null) {
                        showCommonDialog(MainActivity.instance, extraJson);
                    }
                    displayInNotification(context, pushMsgBean);
                }
                break;
        }

        return soundType;
    }

    /**
     * 处理任务信息变更的推送消息
     *
     * @param context
     * @param isFront
     * @param pushMsgBean
     */
    private void handleTaskChangeMsg(final Context context, final boolean isFront, final PushMsgBean pushMsgBean) {
        // 请求该条信息
        TaskControl.requestTaskChangeInfo(pushMsgBean.getAction_param().getTask_change_log_id(),
                new BaseControl.ControlListener() {

            // Runs when the task-change request completes, after handleTaskChangeMsg has already
            // returned; a response that is not ok shows nothing.
            @Override
            public void onControlResponse(NetRequestResult controlResponseBean) {
                if (controlResponseBean.isOk()) {
                    // The task change details are under "info" in the response data, which is cast
                    // to a JSONObject.
                    JSONObject
                    msg = JsonUtil.getJsonObject((JSONObject) controlResponseBean.data, "info");

                    LogUtil.d("context ====-===1111");

                    // The captured isFront value is the one from when the push arrived, not when
                    // the response came back.
                    if (isFront) {
                        LogUtil.d("context ====-=== " + msg.toString());

                        TaskChangeBean taskChangeBean = JSON.parseObject(msg.toString(), TaskChangeBean.class);
                        DialogUtil.showTaskChangeInfoDialog(DriverApplication.getCurrentActivity(), taskChangeBean);
                    } else {
                        LogUtil.d("context ====-===3333");
                        // Without a live MainActivity no dialog is shown in the background, but
                        // the notification below is still posted.
                        if (MainActivity.instance != null) {
                            TaskChangeBean taskChangeBean = JSON.parseObject(msg.toString(), TaskChangeBean.class);
                            DialogUtil.showTaskChangeInfoDialog(MainActivity.instance, taskChangeBean);
                        }

                        // Storing the parsed details on the bean lets openFromNotification show
                        // the task-change dialog from the notification extra without another
                        // request.
                        pushMsgBean.setTaskChangeInfo(JSON.parseObject(msg.toString(), TaskChangeBean.class));
                        displayInNotification(context, pushMsgBean);
                    }
                }

            }
        });

        // These run right after the request is sent, without waiting for its response, so
        // arrangements are flagged and AlarmService started even if the request fails.
        DriverApplication.setRefreshArrangements(true);
        Intent intent = new Intent(context, AlarmService.class);
        context.startService(intent);
    }

    /**
     * 显示通用弹框信息
     */
    private void showCommonDialog(final Context context, JSONObject jsonObject) {
        // A null object, which happens when extras was not valid JSON, shows nothing.
        if (jsonObject != null) {
            int type = JsonUtil.getJsonInt(jsonObject, "type");
            int subType = JsonUtil.getJsonInt(jsonObject, "sub_type");

            // Only a system message with the new-addition sub-type gets the confirm dialog; every
            // other message uses the generic pushed-message dialog with the whole JSON string.
            if (type == JPushConstant.TYPE_SYSTEM && subType == JPushConstant.SUB_TYPE_NEW_ADDITION) {
                String title = JsonUtil.getJsonString(jsonObject, "title");
                String content = JsonUtil.getJsonString(jsonObject, "text");

                LogUtil.d("加跑 弹框！");
                // The dialog has a single "i_know" button; its callback may reload data on the
                // activity the dialog was shown on.
                DialogUtil.showConfirmInfoDialog(context, title, content, context.getString(R.string.i_know),
                        new InfoDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog) {
                                dialog.dismiss();
                                // Reloads only when the dialog was shown on an ArrangementActivity
                                // that reports isUpdateDataOnResume; on any other activity
                                // confirming just closes the dialog.
                                if (context != null
                                        && context instanceof ArrangementActivity
                                        && ((ArrangementActivity) context).isUpdateDataOnResume()) {
                                    ((ArrangementActivity) context).getLastestData();
                                }
                            }

                            @Override
                            public void cancelCallback(InfoDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                LogUtil.d("接收通知 弹框！");
                Util.displayPushedMessageDialog(context, jsonObject.toString());
            }
        }
    }

    /**
     * 消息通知
     *
     * @param context
     * @param pushMsgBean
     */
    private void displayInNotification(final Context context, PushMsgBean pushMsgBean) {

        // Builds a system notification from the bean for the background paths; types other than
        // update, CALTEREL and system post nothing.
        String content = pushMsgBean.getText();
        String title = pushMsgBean.getTitle();

        String action = pushMsgBean.getAction();
        LogUtil.d("displayInNotification--action = " + action);
        // 根据点击跳转事件做相应的传参处理
        Map<String, Object> paramsMap = new TreeMap<String, Object>();
        // A TreeMap keeps the keys in sorted order; values are Integer except nid, which is Long,
        // matching the two types JPushUtil copies into the Intent.
        paramsMap.put("cid", pushMsgBean.getAction_param().getCid());
        paramsMap.put("task_id", pushMsgBean.getAction_param().getTask_id());
        paramsMap.put("bid_id", pushMsgBean.getAction_param().getBid_id());
        paramsMap.put("trans_event_id", pushMsgBean.getAction_param().getTrans_event_id());
        paramsMap.put("nid", pushMsgBean.getAction_param().getNid()); // nid 为Long型
        paramsMap.put("vid", pushMsgBean.getAction_param().getVid());

        LogUtil.e("notifitication:type==" + pushMsgBean.getType());
        // 如果是更新
        if (pushMsgBean.getType() == JPushConstant.TYPE_UPDATE) {
            LogUtil.e("notifitication:update");
            LogUtil.e("notifitication:pushMsgBean" + pushMsgBean.getPmid());
            // The fixed "action_update" action makes JPushUtil open LoadingActivity, and the
            // notification does not carry the message's own action.
            JPushUtil.convertMessageToNotification(context, title, content, pushMsgBean.getPmid(),
                    "action_update",
                    paramsMap, pushMsgBean);
        } else if (pushMsgBean.getType() == JPushConstant.TYPE_CALTEREL) {
            // Shown only when the message's tixi status is 0 or equals the value stored under
            // sp_tixi_status/tixi_status (default 2); e.g. status 1 with stored 1 is shown, status
            // 1 with stored 2 is dropped.
            LogUtil.e("notifitication:calterel");
            // 需要识别是否是登录的提醒
            if (pushMsgBean.getTixiStatus() == 0
                    || pushMsgBean.getTixiStatus() == (Util
                    .ReadSharedPreferencesBoolean(context,
                            "sp_tixi_status",
                            "tixi_status",
                            2))) {

                // notification 需要
                paramsMap.put("extra_notification_type", 2);
                // Incremented here as well as in handleMsgByType, and only when the notification
                // is actually posted.
                NotificationCountCache.getInstance().addOne();
                // Notification
                JPushUtil
                        .convertMessageToNotification(context, title, content, pushMsgBean.getPmid(), action,
                                paramsMap, pushMsgBean);
            }

        } else if (pushMsgBean.getType() == JPushConstant.TYPE_SYSTEM) {
            // System messages always post a notification, with extra_notification_type set to 1 in
            // the parameter map.
            LogUtil.e("new task----");
            LogUtil.e("action = ----" + action);
            // notification 需要
            paramsMap.put("extra_notification_type", 1);
            // Notification
            JPushUtil.convertMessageToNotification(context, title, content, pushMsgBean.getPmid(), action,
                    paramsMap, pushMsgBean);
        }

    }

    /**
     * 处理从通知栏点开的消息
     *
     * @param intent
     */
    public void openFromNotification(Activity activity, Intent intent) {

        // Reads the bean that JPushUtil.convertMessageToNotification stored under EXTRA_PUSH_DATA;
        // an Intent without it does nothing.
        PushMsgBean pushMsgBean = (PushMsgBean) intent.getSerializableExtra(JPushConstant.EXTRA_PUSH_DATA);
        if (pushMsgBean != null) {

            // Branches on sub-type alone, so any type whose sub_type is 1 gets the new-task
            // dialog, including CALTEREL messages.
            if (pushMsgBean.getSubType() == JPushConstant.SUB_TYPE_TRAINING_NOTICE) {
                LogUtil.d("training type");
                SOPTrainingNoticeHelper.displayDialog(activity, JSON.toJSONString(pushMsgBean));
            } else if (pushMsgBean.getSubType() == JPushConstant.SUB_TYPE_NEW_TASK) {
                LogUtil.d("new task type");

                showNewTaskDialog(activity, pushMsgBean);

            } else if (pushMsgBean.getSubType() == JPushConstant.SUB_TYPE_TASK_CHANGE) {
                LogUtil.d("task change type");
                // Uses the details stored on the bean in handleTaskChangeMsg instead of asking the
                // server again.
                DialogUtil.showTaskChangeInfoDialog(activity, pushMsgBean.getTaskChangeInfo());
            } else {
                LogUtil.d("other task type");
                // The bean is serialized with fastjson and re-parsed as org.json so
                // showCommonDialog can read it; a parse failure is only logged and no dialog is
                // shown.
                try {
                    JSONObject jsonObject = new JSONObject(JSON.toJSONString(pushMsgBean));
                    getInstance().showCommonDialog(activity, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            LogUtil.d("type = " + pushMsgBean.getType());
            LogUtil.d("sub type = " + pushMsgBean.getSubType());
        }

    }

    /**
     * Two-button dialog: "take_a_look" opens the screen named by the message's action with its
     * task_id, and "i_know" only closes the dialog.
     */
    private void showNewTaskDialog(final Activity activity, final PushMsgBean pushMsgBean) {
        DialogUtil.showConfirmDialog(activity, pushMsgBean.getTitle(), pushMsgBean.getText(),
                R.string.take_a_look, R.string.i_know,
                new InfoDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(InfoDialog dialog) {
                        dialog.dismiss();
                        // An implicit Intent built from the pushed action string, so the target is
                        // whichever activity declares that action.
                        Intent intent = new Intent();
                        intent.setAction(pushMsgBean.getAction());
                        intent.putExtra("task_id", pushMsgBean.getAction_param().getTask_id());
                        AppUtil.startActivityWithIntent(activity, intent);
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
