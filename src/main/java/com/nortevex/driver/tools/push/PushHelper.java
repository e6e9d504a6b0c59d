/*
 * Turns incoming push payloads into app reactions. handleMsgByType parses the JSON into a
 * PushMsgBean and branches on type, then on sub_type. Each branch either shows an in-app dialog,
 * posts an event on the baseutils PushUtil bus, or passes the bean to displayInNotification. It
 * then asks the package PushUtil for a reminder of the chosen kind. Being in front (not in
 * background and MainActivity running) decides whether a dialog is also backed by a system
 * notification. Dialogs attach to whatever ActivityManager reports as the current activity.
 * openFromNotification later reads the serialized bean back from a tapped notification and replays
 * the matching dialog or jump.
 */
package com.nortevex.driver.tools.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.app.DriverApplicationLike;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.common.widget.dialog.NewsDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.CompensationBasicInfoActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.common.util.update.CheckUpVersionUtils;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.ui.Feedback2CalterelActivity;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.push.bean.ActionParam;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.constant.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached only through getInstance, because the constructor is private; the one piece of state it
 * keeps is the cached supported-action list.
 */
public class PushHelper {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static PushHelper instance;

    /**
     * Filled from R.array.services_push_actions the first time isSurpportActions succeeds, then
     * kept for the life of the instance.
     */
    private List<String> supportActions;

    private PushHelper() {
    }

    /**
     * Creates the helper on first use and returns that same object on every later call.
     */
    public static PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    /**
     * 解析收到的推送消息
     */
    private PushMsgBean parsePushMsg(JSONObject msgJson) {

        // msgJson must be non-null, because toString runs before any parsing.
        LogUtil.d("msgJson = " + msgJson.toString());

        // This bean is returned even when a JSONException stops parsing partway, so fields after
        // the failing step keep their initial values.
        PushMsgBean pushMsg = new PushMsgBean();

        // Within this block, carArray.getInt throws JSONException for a non-numeric element. The
        // catch then skips the car list and the whole action_param copy, and the bean is returned
        // with only the top-level fields set.
        try {
            pushMsg.setAction(JsonUtil.getJsonString(msgJson, "action"));
            pushMsg.setTitle(JsonUtil.getJsonString(msgJson, "title"));
            pushMsg.setText(JsonUtil.getJsonString(msgJson, "text"));
            pushMsg.setType(JsonUtil.getJsonInt(msgJson, "type"));
            pushMsg.setCity(JsonUtil.getJsonString(msgJson, "city"));
            pushMsg.setTixi_status(AppUtil.getTixiStatus(msgJson, "is_tixi_driver"));
            pushMsg.setSub_type(JsonUtil.getJsonInt(msgJson, "sub_type"));

            // When "car" is missing, carArray is null here and the bean still receives an empty
            // list rather than null.
            JSONArray carArray = JsonUtil.getJsonArray(msgJson, "car");
            List<Integer> carList = new ArrayList<>();
            if (carArray != null) {
                int carLen = carArray.length();
                for (int i = 0; i < carLen; i++) {
                    carList.add(carArray.getInt(i));
                }
            }
            LogUtil.d("carList = " + carList);
            pushMsg.setCar(carList);

            // The ActionParam is always built and attached (unless an earlier exception fires),
            // even when the payload has no action_param object; values then come from whatever the
            // JsonUtil getters return for the missing keys.
            JSONObject actionParam = JsonUtil.getJsonObject(msgJson, "action_param");
            ActionParam actionParamBean = new ActionParam();
            // Most ids are read as int; nid and itinerary_id are the two read as long, and image,
            // training_type, worktime, check_in_time and exid are read as strings.
            actionParamBean.setCid(JsonUtil.getJsonInt(actionParam, "cid"));
            actionParamBean.setTask_id(JsonUtil.getJsonInt(actionParam, "task_id"));
            actionParamBean.setProject_id(JsonUtil.getJsonInt(actionParam, "project_id"));
            actionParamBean.setMatch_type(JsonUtil.getJsonInt(actionParam, "match_type"));
            actionParamBean.setBid_id(JsonUtil.getJsonInt(actionParam, "bid_id"));
            actionParamBean.setNid(JsonUtil.getJsonLong(actionParam, "nid"));

            actionParamBean.setImage(JsonUtil.getJsonString(actionParam, "image"));
            actionParamBean.setTask_change_log_id(JsonUtil.getJsonInt(actionParam, "task_change_log_id"));
            actionParamBean.setVid(JsonUtil.getJsonInt(actionParam, "vid"));
            // The JSON key trans_event_id is stored through the camel-case setter setTransEventId;
            // displayInNotification writes it back under the same snake-case key.
            actionParamBean.setTransEventId(JsonUtil.getJsonInt(actionParam, "trans_event_id"));

            actionParamBean.setTraining_type(JsonUtil.getJsonString(actionParam, "training_type"));
            actionParamBean.setStask_id(JsonUtil.getJsonInt(actionParam, "stask_id"));
            actionParamBean.setItinerary_id(JsonUtil.getJsonLong(actionParam, "itinerary_id"));
            actionParamBean.setDispatch_action_type(JsonUtil.getJsonInt(actionParam, "dispatch_action_type"));
            actionParamBean.setWorktime(JsonUtil.getJsonString(actionParam, "worktime"));
            actionParamBean.setCheck_in_time(JsonUtil.getJsonString(actionParam, "check_in_time"));
            actionParamBean.setExid(JsonUtil.getJsonString(actionParam, "exid"));
            pushMsg.setAction_param(actionParamBean);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }

        return pushMsg;
    }

    /**
     * 根据消息类型处理消息
     *
     * @return already parsed pushMsgBean
     */
    public PushMsgBean handleMsgByType(JSONObject extraJson) {

        // extraJson must be non-null, because it is logged before parsing and parsePushMsg calls
        // toString on it again.
        LogUtil.d("extraJson = " + extraJson.toString());

        Context context = DriverApplication.getAppContext();
        String msgType = "";

        //是否在前台，true in forecast else in background
        boolean isForecast = false;
        // Both conditions must hold to count as in front. If the app is not in background but
        // MainActivity is not running, the message is handled as a background one and goes to the
        // notification paths.
        if (!DriverApplicationLike.isBackground() && MainActivity.isRunning()) {
            isForecast = true;
        }

        // This stays -1 only in branches that never assign it, such as type 3, 4 and 11. A false
        // shouldRemind skips displayRemind entirely, so -1 reaches displayRemind only when
        // shouldRemind is still true.
        int toRemind = -1;
        //是否需要提醒，提醒类型可能为 -1
        boolean shouldRemind = true;
        // The payload is parsed once. Branching uses the bean's type, sub_type and action, while
        // showCommonDialog re-reads the raw extraJson itself.
        PushMsgBean pushMsgBean = parsePushMsg(extraJson);

        int type = pushMsgBean.getType();

        String action = pushMsgBean.getAction();

        // This is a substring test, so any action containing "notificationcenter" matches. The
        // event carries the result of AppUtil.judgeBlackListStatusByPush, is posted only in front,
        // and runs before and in addition to the type switch below.
        if (action != null && action.contains("notificationcenter")) {
            if (isForecast) {
                com.calterel.android.baseutils.push.PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_NOTIFICATION_CENTER,
                        AppUtil.judgeBlackListStatusByPush(pushMsgBean)));
            }
        }

        // Type 1 is delegated to the sub_type handler, which supplies the reminder kind. Types 3
        // and 11 do background work with no reminder. Unknown types are only logged and also get
        // no reminder.
        switch (type) {
            // Type 2 always tries a dialog (showCommonDialog needs a current activity), adds a
            // notification only when not in front, and asks for reminder kind 2.
            case 2: {
                toRemind = 2;
                msgType = "云鸟消息";
                LogUtil.d(msgType);

                // The raw payload is passed because showCommonDialog picks its dialog from the
                // JSON's own type and sub_type.
                showCommonDialog(extraJson);

                if (!isForecast) {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }
            // The returned kind can be -1, for example sub_type 1 for the driver kinds excluded
            // there; shouldRemind stays true, so displayRemind is still called with -1.
            case 1: {
                toRemind = handleSystemMsgBySubType(context, isForecast, extraJson, pushMsgBean);
                break;
            }
            // Type 3 refreshes the tag and alias setup through DriverInfoControl with a null
            // argument, and shows nothing to the user.
            case 3: {
                //设置别名和标签
                new DriverInfoControl().getTagAliasTypesAndSet(null);
                shouldRemind = false;
                break;
            }
            // In front, type 4 runs a version check instead of a notification. In background it
            // becomes a notification whose action displayInNotification rewrites to
            // "action_update". toRemind is never set here, so displayRemind is called with -1.
            case 4: {
                if (isForecast) {
                    CheckUpVersionUtils.checkAppVersion();
                } else {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }
            // Type 11 starts a log upload and is otherwise silent.
            case 11: {
                //业务端日志上传推送
                Feedback2CalterelActivity.uploadLogs();
                shouldRemind = false;
                break;
            }
            default:
                // Any type other than 1, 2, 3, 4 or 11 lands here, for example type 7. It is only
                // logged: no dialog, no notification and no reminder.
                msgType = "出错了  pushType == " + type;
                LogUtil.d(msgType);
                shouldRemind = false;
                break;
        }

        // Worked example: type 2 gives displayRemind(context, null, 2); type 4 gives
        // displayRemind(context, null, -1); type 3 skips this block.
        if (shouldRemind) {
            LogUtil.d("===-=== type = " + toRemind);
            PushUtil.displayRemind(context, null, toRemind);
        }
        // The parsed bean is returned so the caller can reuse the parsed fields without parsing
        // again.
        return pushMsgBean;
    }

    //处理系统消息从子类型
    private int handleSystemMsgBySubType(Context context, boolean isForecast, JSONObject extraJson,
                                         PushMsgBean pushMsgBean) {

        // Returns the reminder kind for a type 1 message. Every sub_type branch assigns it, and 2
        // is the usual value; 1, 4, 6 and -1 are the exceptions.
        int toRemind;
        int subType = pushMsgBean.getSub_type();

        switch (subType) {
            // Sub_type 1 does nothing visible for drivers that AppUtil reports as C-team or Saas,
            // and reports -1. For everyone else it posts SUB_MSG_DISPLAY_DYNAMIC when in front, or
            // a notification when in background, and reports 1.
            case 1: {
                if (AppUtil.isCTeamDriver() || AppUtil.isSaasDriver()) {
                    toRemind = -1;
                } else {
                    toRemind = 1;
                    if (isForecast) {
                        com.calterel.android.baseutils.push.PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_DISPLAY_DYNAMIC));
                    } else {
                        displayInNotification(context, pushMsgBean);
                    }
                }
                break;
            }
            // Type 1 with sub_type 2 is also the exact pair that showCommonDialog treats as its
            // special confirm dialog, so this branch always takes that dialog path.
            case 2: {
                //弹窗会显示
                toRemind = 2;
                showCommonDialog(extraJson);

                if (!isForecast) {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }
            case 3: {
                //SOP通知自动下线务必弹框，SOP通知培训务必弹框，通知回通知中心
                SOPTrainingNoticeHelper.displayDialog(ActivityManager.getInstance().getCurrentActivity(),
                        extraJson.toString());

                // The training dialog above is shown whether or not the app is in front; only the
                // background case also gets a notification.
                toRemind = 2;
                if (!isForecast) {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }

            // The change details load asynchronously. The reminder kind 2 is returned immediately,
            // without waiting for the response or its dialog.
            case 5: {
                handleTaskChangeMsg(context, isForecast, pushMsgBean);
                toRemind = 2;
                break;
            }
            case 4: {
                // For "trans_navigation" a notification is posted even when in front, no dialog is
                // shown, and the title check below is skipped; the break makes the result always
                // 2.
                if ("trans_navigation".equals(pushMsgBean.getAction())) {
                    toRemind = 2;
                    displayInNotification(context, pushMsgBean);
                    break;
                } else if (pushMsgBean.getAction().equals("notify_drivers_submit_proof")) {
                    showTransportDialog(pushMsgBean);
                } else {
                    showCommonDialog(extraJson);
                }

                if (!isForecast) {
                    displayInNotification(context, pushMsgBean);
                }

                // The reminder kind is chosen in order. A title containing the new_subsidy string
                // gives 4. Otherwise action dispatch_task_detail with dispatch_action_type 100
                // gives 6. Anything else gives 2. Example: a dispatch_task_detail message with
                // type 100 whose title also contains the subsidy text gets 4, because the title
                // test runs first.
                String msgTitle = pushMsgBean.getTitle();
                Resources res = context.getResources();
                if (!TextUtils.isEmpty(msgTitle) && msgTitle.contains(res.getString(R.string.new_subsidy))) {
                    toRemind = 4;
                } else if ("dispatch_task_detail".equals(pushMsgBean.getAction())
                        && pushMsgBean.getAction_param().getDispatch_action_type() == 100) {
                    toRemind = 6;
                } else {
                    toRemind = 2;
                }
                break;
            }
            default: {
                // Sub_types other than 1 to 5 behave like sub_type 2: common dialog, notification
                // in background, reminder kind 2.
                toRemind = 2;
                showCommonDialog(extraJson);
                if (!isForecast) {
                    displayInNotification(context, pushMsgBean);
                }
                break;
            }
        }

        return toRemind;
    }

    /**
     * Does nothing when there is no bean or no current activity. The activity is captured once, so
     * the later confirm launches from the activity that showed the dialog.
     */
    private void showTransportDialog(final PushMsgBean pushMsgBean) {
        final Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        if (pushMsgBean == null || currentActivity == null) {
            return;
        }

        // Confirm opens the compensation form with trans_event_id, worktime and check_in_time
        // taken from action_param; cancel only closes the dialog.
        WithImageDialogUtil.showConfirmDialog(currentActivity, pushMsgBean.getTitle(),
                pushMsgBean.getText(), currentActivity.getString(R.string.go_for_compensation),
                currentActivity.getString(R.string.cancel), new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        CompensationBasicInfoActivity.launch(currentActivity, pushMsgBean.getAction_param()
                                        .getTransEventId(), pushMsgBean.getAction_param().getWorktime(),
                                pushMsgBean.getAction_param().getCheck_in_time());
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Requests the change record for task_change_log_id. On a successful response it shows the
     * change dialog on whatever activity is current at that moment, plus a notification when
     * isForecast was false.
     */
    private void handleTaskChangeMsg(final Context context, final boolean isForecast, final PushMsgBean
            pushMsgBean) {
        TaskControl taskControl = new TaskControl();
        taskControl.requestTaskChangeInfo(pushMsgBean.getAction_param().getTask_change_log_id(), new
                NetListener<TaskChangeBean>((Activity) null) {
                    @Override
                    protected void onControlResponseOk(ResponseData<TaskChangeBean> response) {
                        TaskChangeBean changeBean = response.getData();
                        WithImageDialogUtil.showTaskChangeInfoDialog(ActivityManager.getInstance()
                                .getCurrentActivity(), changeBean);
                        // isForecast is the value captured when the push arrived.
                        // openFromNotification passes true, so a tap on a notification does not
                        // post a second one.
                        if (!isForecast) {
                            displayInNotification(context, pushMsgBean);
                        }
                    }
                });

        // These two steps run right after the request is issued, not after its response. The
        // arrangement-refresh flag is set and AlarmService is started even if the request fails.
        DriverApplication.setRefreshArrangements(true);
        AlarmService.startService(context, null);

    }

    /**
     * Silently skipped when the payload or the current activity is null. A payload with type 1 and
     * sub_type 2 gets a simple confirm dialog; every other payload goes to
     * displayPushedMessageDialog.
     */
    private void showCommonDialog(JSONObject extraJson) {
        final Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        if (extraJson != null && currentActivity != null) {
            // These values are read from the raw JSON, not from a bean. For openFromNotification
            // this JSON is the bean serialized by fastjson, so the same key names must appear
            // there.
            int type = JsonUtil.getJsonInt(extraJson, "type");
            int sub_type = JsonUtil.getJsonInt(extraJson, "sub_type");
            if (type == 1 && sub_type == 2) {

                //加跑弹窗
                final String title = JsonUtil.getJsonString(extraJson, "title");
                final String text = JsonUtil.getJsonString(extraJson, "text");
                LogUtil.d("加跑 弹框！");

                WithImageDialogUtil.showConfirmInfoDialog(currentActivity, title, text,
                        currentActivity.getString(R.string.i_know), new WithImageDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                dialog.dismiss();
                                // The arrangement refresh is posted only when the user confirms;
                                // cancelling just closes the dialog.
                                com.calterel.android.baseutils.push.PushUtil.getInstance().postAllMainThread(
                                        new PushMsg(Constant.SUB_MSG_REFRESH_ARRANGEMENT));
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                dialog.dismiss();
                            }
                        });

                return;
            } else {
                //接收通知弹窗
                LogUtil.d("接收通知 弹框！");
                // The current activity is used as the context for every dialog and launch that
                // displayPushedMessageDialog makes.
                LogUtil.d("接收通知 = " + extraJson.toString());
                displayPushedMessageDialog(currentActivity, extraJson);
            }
        }
    }

    /**
     * 将通知内容显示到 通知中心中
     */
    final void displayInNotification(Context context, PushMsgBean pushMsg) {

        // Builds a key-value map from action_param, plus extra_notification_type for type 1 and
        // for some type 2 messages. It then passes title, text, pmid, action, the map and the bean
        // itself to the package PushUtil to build the notification.
        String text = pushMsg.getText();
        String title = pushMsg.getTitle();
        String action = pushMsg.getAction();

        LogUtil.d("displayInNotification--action = " + action);

        // The TreeMap keeps its keys sorted by name. The values are boxed numbers or strings as
        // read by parsePushMsg, and image and exid may be null.
        Map<String, Object> data = new TreeMap<>();
        ActionParam actionField = pushMsg.getAction_param();
        // actionField must be non-null, which holds for beans built by parsePushMsg unless parsing
        // threw before action_param was set.
        data.put("cid", actionField.getCid());
        data.put("task_id", actionField.getTask_id());
        data.put("project_id", actionField.getProject_id());
        data.put("match_type", actionField.getMatch_type());
        data.put("bid_id", actionField.getBid_id());

        data.put("exid", actionField.getExid());
        data.put("trans_event_id", actionField.getTransEventId());
        data.put("nid", actionField.getNid());

        data.put("image", actionField.getImage());

        data.put("vid", actionField.getVid());
        data.put("stask_id", actionField.getStask_id());
        data.put("itinerary_id", actionField.getItinerary_id());
        data.put("dispatch_action_type", actionField.getDispatch_action_type());

        LogUtil.d("notifitication:type==" + pushMsg.getType());

        // Type 4 always targets "action_update", whatever action the payload named.
        if (pushMsg.getType() == 4) {
            action = "action_update";
        } else if (pushMsg.getType() == 2) {
            LogUtil.d("notifitication:calterel");

            // Type 2 gets extra_notification_type 2 only when the message's tixi status is 0, or
            // equals the value AppUtil.readSharedPreferencesBoolean returns for key tixi_status in
            // sp_tixi_status (called with 2 as its last argument). Example: message status 1 with
            // a stored value of 1 is tagged; status 1 with a stored value of 2 is not.
            if (pushMsg.getTixi_status() == 0 || pushMsg.getTixi_status() == AppUtil.readSharedPreferencesBoolean
                    (context, "sp_tixi_status", "tixi_status", 2)) {
                data.put("extra_notification_type", 2);
            }
        } else if (pushMsg.getType() == 1) {

            LogUtil.d("new task----");
            LogUtil.d("action = ----" + action);
            // Type 1 is always tagged 1; types other than 1 and 2 get no extra_notification_type
            // key at all.
            data.put("extra_notification_type", 1);
        }

        // parsePushMsg never sets pmid, so beans that arrive from handleMsgByType pass on whatever
        // pmid the bean held initially.
        PushUtil.convertMessageToNotification(context, title, text, pushMsg.getPmid(), action, data, pushMsg);
    }

    /**
     * 显示后台推送过来的 信息
     */
    private void displayPushedMessageDialog(final Context context, final JSONObject pushJson) {
        // The context here is the current activity handed over by showCommonDialog, so the dialogs
        // attach to it.
        if (context == null) {
            LogUtil.i("context is null");
            return;
        }
        LogUtil.i("pushJson=" + pushJson.toString());
        // Any exception while reading the payload or building a dialog is caught and only logged,
        // so a malformed payload shows nothing.
        try {
            final String title = JsonUtil.getJsonString(pushJson, "title");
            final String content = JsonUtil.getJsonString(pushJson, "text");
            final String action = JsonUtil.getJsonString(pushJson, "action");
            JSONObject actionParam = JsonUtil.getJsonObject(pushJson, "action_param");
            final int type = JsonUtil.getJsonInt(pushJson, "type");
            LogUtil.d("displayPushedMessageDialog - type = " + type);

            // A missing or empty action gets a plain dialog with a single button and no jump.
            if (TextUtils.isEmpty(action)) {
                WithImageDialogUtil.showConfirmInfoDialog(context, title, content, context.getString(R.string
                        .i_know));
                return;
            }
            // These six action names count as bidding or task actions, which are limited for
            // C-team drivers.
            boolean isBidTask = false;
            if (action.equals("bidtask") || action.equals("biddetail") || action.equals("taskdetail")
                    || action.equals("visit_detail") || action.equals("bidpricelist") || action.equals
                    ("business_detail")) {
                isBidTask = true;
            }
            // For C-team drivers, bidding actions other than business_detail show only a plain
            // info dialog, and business_detail shows nothing. In both cases the method returns
            // before any jump.
            if (AppUtil.isCTeamDriver() && isBidTask) {
                //C团司机登录情况不会弹出竞标，地址更改，价格调整
                if (!action.equals("business_detail")) {
                    WithImageDialogUtil.showConfirmInfoDialog(context, title, content,
                            context.getString(R.string.i_know));
                }
                return;
            }

            // This is the same action_param object as actionParam above, read a second time. The
            // callbacks capture it to read fields only when a button is pressed.
            final JSONObject data = JsonUtil.getJsonObject(pushJson, "action_param");
            // The image value is used only by the type 2 news dialog.
            String imgBiz = JsonUtil.getJsonString(data, "image");
            imgBiz = TextUtils.isEmpty(imgBiz) ? JsonUtil.getJsonString(data, "image") : imgBiz;

            // The checks run in a fixed order: this action first, then any type 2 payload, then
            // notificationcenter, exception_detail, unsupported actions, and finally the generic
            // jump. Example: a type 2 payload whose action is notificationcenter gets the news
            // dialog, not the clause-change dialog.
            if (action.equals("order_operate_request_response")) {
                //暂时通知requst_response的消息
                WithImageDialogUtil.showConfirmDialog(context, title, content,
                        context.getString(R.string.call_phone), context.getString(R.string.cancel), new
                                WithImageDialog.DialogCallback() {
                                    @Override
                                    public void confirmCallback(WithImageDialog dialog) {
                                        // The mobile number is read from action_param only when
                                        // confirm is pressed. ACTION_DIAL opens the dialer with
                                        // the number filled in and does not place the call.
                                        String phoneNum = JsonUtil.getJsonString(data, "mobile");
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                                                phoneNum));
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void cancelCallback(WithImageDialog dialog) {

                                    }
                                });
            } else if (type == 2) {
                // nid is sent with the click statistic, which uses a separate test event name when
                // LogUtil reports debug mode.
                final long nid = JsonUtil.getJsonLong(data, "nid");
                LogUtil.i("nid=" + nid);

                if (LogUtil.isDebugMode()) {
                    BeeperAspectHelper.notificationClick("yn_notification_push_dialog_test", nid);
                } else {
                    BeeperAspectHelper.notificationClick("yn_notification_push_dialog", nid);
                }

                // Confirm starts an intent whose action is the payload's action, carrying nid,
                // content, title and a fixed extra_notification_type of 2.
                DialogUtil.showNewsDialog(context, title, content, imgBiz, new NewsDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(NewsDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(action);
                        intent.putExtra("nid", nid);
                        intent.putExtra("n_content", content);
                        intent.putExtra("n_title", title);
                        intent.putExtra("extra_notification_type", 2);
                        AppUtil.startActivityWithIntent(context, intent);
                    }

                    @Override
                    public void cancelCallback(NewsDialog dialog) {
                        dialog.dismiss();
                    }
                });

            } else if (action.equals("notificationcenter")) {

                // Confirm opens the notification-center action. Unlike the news branch, it copies
                // extra_notification_type from the payload's own type field.
                WithImageDialogUtil.showClauseChangeDialog(context, title, content, new WithImageDialog
                        .DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        Intent intent = new Intent();
                        intent.setAction(action);
                        intent.putExtra("nid", JsonUtil.getJsonLong(data, "nid"));
                        intent.putExtra("n_content", content);
                        intent.putExtra("n_title", title);
                        intent.putExtra("extra_notification_type", JsonUtil.getJsonInt(pushJson,
                                "type"));
                        AppUtil.startActivityWithIntent(context, intent);
                        dialog.dismiss();
                        LogUtil.d("nid = " + JsonUtil.getJsonLong(data, "nid"));
                        LogUtil.d("type = " + JsonUtil.getJsonInt(data, "type"));
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
            } else if (action.equals("exception_detail")) {
                // The exception dialog is not shown immediately; showExceptionDialog waits five
                // seconds first.
                showExceptionDialog(title, content, action, data);
            } else if (!isSurpportActions(context, action)) {
                //如果不是我们支持的跳转动作
                WithImageDialogUtil.showConfirmInfoDialog(context, title, content, context.getString(R.string
                        .i_know));
            } else {
                //判断是否是新版的调度任务推送
                boolean isNewDispatchTaskMsg = "dispatch_task_detail".equals(action)
                        && actionParam != null
                        && JsonUtil.getJsonInt(actionParam, "dispatch_action_type") == 100;
                // A new dispatch message is action dispatch_task_detail with dispatch_action_type
                // 100 in action_param. It posts SUB_MSG_NEW_DISPATCH_TASK and records a "new"
                // statistic before the dialog appears. taskId is read once and shared by all three
                // callbacks.
                final int taskId = JsonUtil.getJsonInt(data, "task_id");
                if (isNewDispatchTaskMsg) {
                    com.calterel.android.baseutils.push.PushUtil.getInstance().postAllMainThread(
                            new PushMsg(Constant.SUB_MSG_NEW_DISPATCH_TASK));
                    //除了通用统计，调度新推送单独统计一下
                    StatisticsEvent.onEvent(context, "dispatch_new_task_push", "new");
                }
                // The confirm callback records the who_know label with a "detail" event. The
                // cancel callback records the i_know label with a "cancel" event. The cancel
                // listener below records only the cancel label, and no event.
                WithImageDialogUtil.showConfirmDialog(context, title, content, R.string.who_know,
                        R.string.i_know, new WithImageDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                if (isNewDispatchTaskMsg) {
                                    CollectUserBehaviorUtil.collectThreeValue(
                                            "Push_New_Dispatch_Task_Dialog",
                                            "task_id",
                                            "action",
                                            taskId,
                                            UIUtil.getString(R.string.who_know));
                                    StatisticsEvent.onEvent(context, "dispatch_new_task_push", "detail");
                                }

                                // The intent copies ids from action_param, sends itinerary_id
                                // under the key tms_id and sets from to 12. This branch calls
                                // context.startActivity directly, while the others go through
                                // AppUtil.startActivityWithIntent.
                                Intent intent = new Intent();
                                intent.setAction(action);
                                intent.putExtra("cid", JsonUtil.getJsonInt(data, "cid"));
                                intent.putExtra("business_id", JsonUtil.getJsonInt(data,
                                        "business_id"));
                                LogUtil.i("businessId=" + JsonUtil.getJsonInt(data,
                                        "business_id"));
                                intent.putExtra("task_id", taskId);

                                intent.putExtra("project_id", JsonUtil.getJsonInt(data,
                                        "project_id"));
                                intent.putExtra("match_type", JsonUtil.getJsonInt(data,
                                        "match_type"));
                                intent.putExtra("bid_id", JsonUtil.getJsonInt(data,
                                        "bid_id"));
                                intent.putExtra("trans_event_id", JsonUtil.getJsonInt(data,
                                        "trans_event_id"));
                                intent.putExtra("nid", JsonUtil.getJsonLong(data, "nid"));
                                intent.putExtra("n_content", content);
                                intent.putExtra("n_title", title);

                                intent.putExtra("vid", JsonUtil.getJsonInt(data, "vid"));
                                intent.putExtra("extra_notification_type", JsonUtil.getJsonInt(pushJson,
                                        "type"));
                                intent.putExtra("stask_id", JsonUtil.getJsonInt(data,
                                        "stask_id"));
                                intent.putExtra("tms_id", JsonUtil.getJsonLong(data, "itinerary_id"));
                                intent.putExtra("from", 12);
                                context.startActivity(intent);
                                dialog.dismiss();
                                LogUtil.d("nid = " + JsonUtil.getJsonLong(data, "nid"));
                                LogUtil.d("type = " + JsonUtil.getJsonInt(data, "type"));
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                if (isNewDispatchTaskMsg) {
                                    CollectUserBehaviorUtil.collectThreeValue(
                                            "Push_New_Dispatch_Task_Dialog",
                                            "task_id",
                                            "action",
                                            taskId,
                                            UIUtil.getString(R.string.i_know));
                                    StatisticsEvent.onEvent(context, "dispatch_new_task_push", "cancel");
                                }
                                dialog.dismiss();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (isNewDispatchTaskMsg) {
                            CollectUserBehaviorUtil.collectThreeValue(
                                    "Push_New_Dispatch_Task_Dialog",
                                    "task_id",
                                    "action",
                                    taskId,
                                    UIUtil.getString(R.string.cancel));
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Returns whether the action is in the resource array. If the array resource is missing, every
     * action counts as supported. The list is cached only after a successful load, so a miss is
     * retried on the next call.
     */
    private boolean isSurpportActions(Context context, String action) {
        try {
            if (supportActions == null) {
                supportActions = Arrays.asList(context.getResources().getStringArray(R.array
                        .services_push_actions));
            }
            return supportActions.contains(action);
        } catch (Resources.NotFoundException e) {
            return true;
        }
    }

    /**
     * 异常推送5秒后弹出
     */
    private void showExceptionDialog(final String title, final String content, final String action,
                                     final JSONObject data) {
        // Runs after 5000 ms and looks up the current activity at that moment, not when the push
        // arrived. If there is none by then, the dialog is dropped.
        UIUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
                if (currentActivity == null) {
                    return;
                }

                WithImageDialogUtil.showConfirmDialog(currentActivity, title, content, R.drawable.ic_exception_dialog,
                        false, currentActivity.getString(R.string.abnormal_result_feedback), currentActivity
                                .getString(R.string.cancel),
                        new WithImageDialog.DialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // Confirm opens the payload's action with the exid string from
                                // action_param and from set to 1.
                                Intent intent = new Intent();
                                intent.setAction(action);
                                intent.putExtra("exid", JsonUtil.getJsonString(data,
                                        "exid"));
                                intent.putExtra("from", 1);
                                AppUtil.startActivityWithIntent(currentActivity, intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        }, 5000L);
    }

    /**
     * 从通知中打开指定的Activity 或者显示对话框
     */
    public void openFromNotification(Activity activity, Intent intent) {
        // Reads the bean stored under extra_push_data and does nothing if it is absent. The
        // branches run in order: sub_type 3, then sub_type 1 or a dispatch_task_detail action,
        // then sub_type 5, else the common dialog. Example: sub_type 5 with action
        // dispatch_task_detail jumps to task detail instead of reloading the change.
        PushMsgBean pushData = (PushMsgBean) intent.getSerializableExtra("extra_push_data");
        if (pushData != null) {
            if (pushData.getSub_type() == 3) {
                LogUtil.d("training type");
                // The training dialog receives the bean as fastjson text, while on arrival it
                // received the raw payload text.
                SOPTrainingNoticeHelper.displayDialog(activity, JSON.toJSONString(pushData));
            } else if (pushData.getSub_type() == 1
                    || pushData.getAction().equals("dispatch_task_detail")) {
                LogUtil.d("new task type");
                jump2TaskDetail(activity, pushData);
            } else if (pushData.getSub_type() == 5) {
                LogUtil.d("task change type");
                LogUtil.d("task change type -- " + JSON.toJSONString(pushData));
                // The activity serves as the context, and true marks the app as in front, so no
                // new notification is posted when the change details load.
                handleTaskChangeMsg(activity, true, pushData);
            } else {
                LogUtil.d("other task type");
                try {
                    // The bean goes out as fastjson text and back in as an org.json object, so
                    // showCommonDialog can read it like a raw payload. Any failure in that round
                    // trip is only printed.
                    JSONObject json = new JSONObject(JSON.toJSONString(pushData));
                    PushHelper.getInstance().showCommonDialog(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.d(pushData.toString());
            LogUtil.d("sub type = " + pushData.getSub_type());
        }
    }

    /**
     * 跳转至任务详情
     */
    private void jump2TaskDetail(Activity activity, PushMsgBean pushMsgBean) {
        // Only task_id is passed, taken from action_param, and the target is whatever action the
        // bean holds.
        Intent intent = new Intent();
        intent.setAction(pushMsgBean.getAction());
        intent.putExtra("task_id", pushMsgBean.getAction_param().getTask_id());
        AppUtil.startActivityWithIntent(activity, intent);
    }

}
