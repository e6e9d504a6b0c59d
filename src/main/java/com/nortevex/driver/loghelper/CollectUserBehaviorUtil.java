/*
 * Records user actions as event logs. Each public entry point either fixes an event name from
 * LogConstant.Event or takes one from the caller, then gathers its values and forwards them to one
 * of the collectTwoValue to collectSixValue builders. Every builder allocates an AdditionBean
 * array one longer than its key/value pairs. It puts the current time under ACTION_TIME at index
 * 0, fills the remaining slots in argument order, and passes the event and array to
 * CollectLogUtil.collectMaidianLog. Many entry points also read the latest position from the
 * LocationHelper singleton, format it as "(latitude,longitude)" and write it through LogUtil.i
 * before sending. All methods are static and the class keeps no state of its own.
 */
package com.nortevex.driver.loghelper;

import android.content.Context;

import com.nortevex.driver.location.LocationHelper;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;

/**
 * 收集各种用户行为
 */
public class CollectUserBehaviorUtil {

    /**
     * Smallest record: a one-slot array holding only the action time. For example,
     * collectTime(ctx, LogConstant.Event.APP_START) sends App_Start with [action_time=<current
     * time>]. It builds the array itself rather than going through a builder because there is no
     * caller pair to add.
     */
    public static void collectTime(Context context, String event) {
        AdditionBean[] additions = new AdditionBean[1];
        additions[0]=new AdditionBean();
        additions[0].setKey(LogConstant.Addition.ACTION_TIME);
        // The timestamp is read when this method runs, so it marks the moment of the call.
        additions[0].setValue(TimeUtil.getCurTime());
        CollectLogUtil.collectMaidianLog(context, event, additions);
    }
    
    /**
     * Sends two entries under the caller's event: action_time first, then location. With latitude
     * 31.2 and longitude 121.5 the location value is the string "(31.2,121.5)".
     */
    public static void collectLocation(Context context, String event) {
        // The position is built by string concatenation, so each coordinate appears in its default
        // text form, latitude before longitude. getLatestLocation is called once per coordinate.
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        // The same formatted string goes to LogUtil.i before it is placed in the record.
        LogUtil.i("location = " + location);
        collectTwoValue(context, event, LogConstant.Addition.LOCATION, location);
    }

    /**
     * Uses the fixed event CHANGE_MENU. The int menuId is autoboxed to Integer to fit the Object
     * value slot, giving [action_time, menu_id=menuId, menu=menu].
     */
    public static void collectMenuChange(Context context, int menuId, String menu) {
        collectThreeValue(context, LogConstant.Event.CHANGE_MENU, LogConstant.Addition.MENU_ID, LogConstant.Addition.MENU, menuId, menu);
    }

    /**
     * Uses the fixed event TASK_FILTER. The screen and choices strings go in unchanged as the
     * values of screen and choices.
     */
    public static void collectTaskFilter(Context context, String screen, String choices) {
        collectThreeValue(context, LogConstant.Event.TASK_FILTER, LogConstant.Addition.SCREEN, LogConstant.Addition.CHOICES, screen, choices);
    }
    
    /**
     * The event comes from the caller and the entries are ordered action_time, trans_event_id,
     * location, with transEventId boxed to Integer.
     */
    public static void collectArrangementLog(Context context, String event, int transEventId) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectThreeValue(context, event, LogConstant.Addition.TRANS_EVENT_ID, LogConstant.Addition.LOCATION, transEventId, location);
    }

    /**
     * opinionType is used as the key of the third entry, not as a value, and keyword is that
     * entry's value; location sits in the second slot. For example, opinionType "opinion_type"
     * with keyword "late" gives [action_time, location="(..)", opinion_type="late"].
     */
    public static void collectPersonalCenterLog(Context context, String event, String opinionType, String keyword) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectThreeValue(context, event, LogConstant.Addition.LOCATION, opinionType, location, keyword);
    }
    
    /**
     * Uses the fixed event CAPACITY_RUN_DETAIL with entries action_time, task_id, location.
     */
    public static void collectOngoingTaskDetailLog(Context context, int taskId) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectThreeValue(context, LogConstant.Event.CAPACITY_RUN_DETAIL, LogConstant.Addition.TASK_ID, LogConstant.Addition.LOCATION, taskId, location);
    }
    
    /**
     * Sends no position, only action_time and action_type under CAPACITY_TIMEOPERATION.
     */
    public static void collectTimeOperationLog(Context context, String actionType) {
        collectTwoValue(context, LogConstant.Event.CAPACITY_TIMEOPERATION, LogConstant.Addition.ACTION_TYPE, actionType);
    }
    
    /**
     * Sends no position. The int transEventId is boxed and sent as trans_event_id under
     * CAPACITY_VIEWPHONE.
     */
    public static void collectViewTels(Context context, int transEventId) {
        collectTwoValue(context, LogConstant.Event.CAPACITY_VIEWPHONE, LogConstant.Addition.TRANS_EVENT_ID, transEventId);
    }
    
    /**
     * Four entries under TASK_DETAIL_GOOFFER. For example, taskId 12 and confirmResult "yes" give
     * [action_time, task_id=12, confirm_result="yes", location="(lat,lng)"].
     */
    public static void collectGotoBidLog(Context context, int taskId, String confirmResult) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFourValue(context, LogConstant.Event.TASK_DETAIL_GOOFFER, LogConstant.Addition.TASK_ID, LogConstant.Addition.CONFIRM_RESULT, LogConstant.Addition.LOCATION, taskId, confirmResult, location);
    }
    
    /**
     * Same shape as collectGotoBidLog, but keyed by trans_event_id and sent under
     * CAPACITY_DISTRIBUTIONEND.
     */
    public static void collectDistributionEndLog(Context context, int transEventId, String confirmResult) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFourValue(context, LogConstant.Event.CAPACITY_DISTRIBUTIONEND, LogConstant.Addition.TRANS_EVENT_ID, LogConstant.Addition.CONFIRM_RESULT, LogConstant.Addition.LOCATION, transEventId, confirmResult, location);
    }
    
    /**
     * The entry order differs from the parameter order. Parameters run taskId, price,
     * confirmResult, while entries run task_id, confirm_result, location, price, so price always
     * lands in the last slot.
     */
    public static void collectBidLog(Context context, String event, int taskId, String price, String confirmResult) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFiveValue(context, event, LogConstant.Addition.TASK_ID, 
                LogConstant.Addition.CONFIRM_RESULT, LogConstant.Addition.LOCATION, LogConstant.Addition.PRICE, taskId, confirmResult, location, price);
    }
    
    /**
     * Same layout as collectBidLog, with reason in the last slot in place of price.
     */
    public static void collectCancelBidLog(Context context, String event, int taskId, String reason, String confirmResult) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFiveValue(context, event, LogConstant.Addition.TASK_ID, 
                LogConstant.Addition.CONFIRM_RESULT, LogConstant.Addition.LOCATION, LogConstant.Addition.REASON, taskId, confirmResult, location, reason);
    }
    
    /**
     * Uses the fixed event CAPACITY_RUN_PRESERVATION. The additions are task_id, customer,
     * feedback_type and feedback_content, in that order after action_time.
     */
    public static void collectSaveFeedbackLog(Context context, int taskId, String customer, String feedbackType, String feedbackContent) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFiveValue(context, LogConstant.Event.CAPACITY_RUN_PRESERVATION,
                LogConstant.Addition.TASK_ID, LogConstant.Addition.CUSTOMER, LogConstant.Addition.FEEDBACK_TYPE, LogConstant.Addition.FEEDBACK_CONTENT, taskId, customer, feedbackType, feedbackContent);
    }

    /**
     * Uses the fixed event CAPACITY_RUN_SUBMITLEAVE. The additions are task_id, customer,
     * distribution_date and reason, in that order after action_time.
     */
    public static void collectApplyDayOffLog(Context context, int taskId, String customer, String distributionDate, String reason) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFiveValue(context, LogConstant.Event.CAPACITY_RUN_SUBMITLEAVE,
                LogConstant.Addition.TASK_ID, LogConstant.Addition.CUSTOMER, LogConstant.Addition.DISTRIBUTION_DATE, LogConstant.Addition.REASON, taskId, customer, distributionDate, reason);

    }
    
    /**
     * Uses the same four keys as collectApplyDayOffLog but sends them under
     * CAPACITY_RUN_SUBMITQUIT, and it performs no location lookup or LogUtil call.
     */
    public static void collectApplyLeaveLog(Context context, int taskId, String customer, String distributionDate, String reason) {
        collectFiveValue(context, LogConstant.Event.CAPACITY_RUN_SUBMITQUIT,
                LogConstant.Addition.TASK_ID, LogConstant.Addition.CUSTOMER, LogConstant.Addition.DISTRIBUTION_DATE, LogConstant.Addition.REASON, taskId, customer, distributionDate, reason);
    }
    
    /**
     * Entries after action_time are ordered trans_event_id, location, dp_contact_name,
     * confirm_result, under CAPACITY_ORDERSIGN_ADDORDER.
     */
    public static void collectAddOrderLog(Context context, int transEventId, String dpContactName, String confirmResult) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFiveValue(context, LogConstant.Event.CAPACITY_ORDERSIGN_ADDORDER, LogConstant.Addition.TRANS_EVENT_ID, 
                LogConstant.Addition.LOCATION, LogConstant.Addition.DP_CONTACT_NAME, LogConstant.Addition.CONFIRM_RESULT, transEventId, location, dpContactName, confirmResult);
    }
    
    /**
     * resultKey supplies the key of the last entry and is paired with confirmResult. The long dpId
     * is boxed to Long under the dpId key, giving [action_time, trans_event_id, location, dpId,
     * <resultKey>=confirmResult].
     */
    public static void collectOrderLog(Context context, String event, int transEventId, long dpId, String resultKey, String confirmResult) {
        String location = "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + ","
                + LocationHelper.getInstance().getLatestLocation().getLongitude() + ")";
        LogUtil.i("location = " +location);
        collectFiveValue(context, event, LogConstant.Addition.TRANS_EVENT_ID, 
                LogConstant.Addition.LOCATION, LogConstant.Addition.DPID, resultKey, transEventId, location, dpId, confirmResult);
    }
    
    /**
     * Generic builder for one caller pair, with slot 0 reserved for ACTION_TIME. Keys are not
     * checked, so passing ACTION_TIME as key yields two action_time entries in one record.
     */
    public static void collectTwoValue(Context context, String event, String key, Object value) {
        AdditionBean[] additions = new AdditionBean[2];
        additions[0]=new AdditionBean();
        additions[0].setKey(LogConstant.Addition.ACTION_TIME);
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1]=new AdditionBean();
        additions[1].setKey(key);
        additions[1].setValue(value);
        CollectLogUtil.collectMaidianLog(context, event, additions);
    }
    
    /**
     * Keys come before values in the parameter list and pair by position: key1 goes with value1
     * and key2 with value2. Swapping two value arguments therefore swaps which key they are
     * recorded under, with no error.
     */
    public static void collectThreeValue(Context context, String event, String key1, String key2, 
            Object value1, Object value2) {
        AdditionBean[] additions = new AdditionBean[3];
        additions[0]=new AdditionBean();
        additions[0].setKey(LogConstant.Addition.ACTION_TIME);
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1]=new AdditionBean();
        additions[1].setKey(key1);
        additions[1].setValue(value1);
        additions[2] = new AdditionBean();
        additions[2].setKey(key2);
        additions[2].setValue(value2);
        CollectLogUtil.collectMaidianLog(context, event, additions);
    }
    
    /**
     * Same pattern with a four-slot array: three caller pairs after the action time.
     */
    public static void collectFourValue(Context context, String event, String key1, String key2, 
            String key3, Object value1, Object value2, Object value3) {
        AdditionBean[] additions = new AdditionBean[4];
        additions[0] = new AdditionBean();
        additions[0].setKey(LogConstant.Addition.ACTION_TIME);
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1] = new AdditionBean();
        additions[1].setKey(key1);
        additions[1].setValue(value1);
        additions[2] = new AdditionBean();
        additions[2].setKey(key2);
        additions[2].setValue(value2);
        additions[3] = new AdditionBean();
        additions[3].setKey(key3);
        additions[3].setValue(value3);
        CollectLogUtil.collectMaidianLog(context, event, additions);
    }
    
    /**
     * Five-slot variant, used by most multi-value entry points above: action time plus four caller
     * pairs in positional order.
     */
    public static void collectFiveValue(Context context, String event, String key1, String key2, 
            String key3, String key4, Object value1, Object value2, Object value3, Object value4) {
        AdditionBean[] additions = new AdditionBean[5];
        additions[0]=new AdditionBean();
        additions[0].setKey(LogConstant.Addition.ACTION_TIME);
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1]=new AdditionBean();
        additions[1].setKey(key1);
        additions[1].setValue(value1);
        additions[2] = new AdditionBean();
        additions[2].setKey(key2);
        additions[2].setValue(value2);
        additions[3] = new AdditionBean();
        additions[3].setKey(key3);
        additions[3].setValue(value3);
        additions[4] = new AdditionBean();
        additions[4].setKey(key4);
        additions[4].setValue(value4);
        CollectLogUtil.collectMaidianLog(context, event, additions);
    }
    
    /**
     * Six-slot variant: action time plus five caller pairs, with key1..key5 paired to
     * value1..value5 by position.
     */
    public static void collectSixValue(Context context, String event, String key1, String key2, 
            String key3, String key4, String key5, Object value1, Object value2, Object value3, Object value4,
            Object value5) {
        AdditionBean[] additions = new AdditionBean[6];
        additions[0]=new AdditionBean();
        additions[0].setKey(LogConstant.Addition.ACTION_TIME);
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1]=new AdditionBean();
        additions[1].setKey(key1);
        additions[1].setValue(value1);
        additions[2]=new AdditionBean();
        additions[2].setKey(key2);
        additions[2].setValue(value2);
        additions[3]=new AdditionBean();
        additions[3].setKey(key3);
        additions[3].setValue(value3);
        additions[4]=new AdditionBean();
        additions[4].setKey(key4);
        additions[4].setValue(value4);
        additions[5]=new AdditionBean();
        additions[5].setKey(key5);
        additions[5].setValue(value5);
        CollectLogUtil.collectMaidianLog(context, event, additions);
    }
    
    
}
