/*
 * Drives the action button on each transport-arrangement row and handles what happens when it is
 * tapped. setCheckView turns a row's event status (100 awaiting check-in, 400 awaiting pickup or
 * departure, 800 ready to complete, 900 finished), the server-corrected time and the EventConfig
 * windows into the button's label, enabled state and an inline tip. onCheckClick routes a tap for
 * the same statuses into check-in, order entry or confirmation, departure, completion or
 * receipt-progress flows. The check-in, departure and completion requests share the isOperating
 * flag and mLocType/mCoordSys, and on success they usually call requestConfig and
 * check.refreshData so the host redraws. The host must forward the RC_TAKE_PHOTO result to
 * uploadWorkClothes2Server, and call destory when the screen goes away.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean.AccidentInsuranceAlert;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean.EventConfig;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.interfaces.IArrangementCheck;
import com.nortevex.driver.components.arrangement.session.ArrangementBeanSession;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.components.arrangement.ui.MapCheckGDActivity;
import com.nortevex.driver.components.arrangement.ui.MapViewGD2Activity;
import com.nortevex.driver.components.arrangement.ui.imgorder.ImgOrderListActivity;
import com.nortevex.driver.components.arrangement.ui.imgorder.TextOrderInputActivity;
import com.nortevex.driver.components.arrangement.utils.BackgroundRemindUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.map.components.navi.TTSController;
import com.nortevex.driver.components.receipt.ui.ReceiptProgressActivity;
import com.nortevex.driver.components.welfare.api.WelfareControl;
import com.nortevex.driver.components.welfare.bean.BuyDriverInsuranceResultBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.elefence.EleFenceService;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 运送-点击签到、完成等button事件的helper类. 点击事件中的各类业务逻辑事件
 */
public class ArrangementCheckClickHelper implements Serializable {
    /**
     * ARRANGEMENT_FRAGMENT, ITINERARY and ITINERARY_MAP are values for the constructor's type
     * argument, which tells the helper which screen hosts it. REQUEST_CODE_MAP_CHECK,
     * RC_TAKE_PHOTO and REQUEST_CODE_RECEIPT_PROGRESS are request codes for result-returning
     * launches. 0x1004 is 4100, so all six values form the run 4097 to 4102.
     */
    public static final int ARRANGEMENT_FRAGMENT    = 4097;
    public static final int REQUEST_CODE_MAP_CHECK  = 4098;
    public static final int RC_TAKE_PHOTO           = 4099;
    public static final int REQUEST_CODE_RECEIPT_PROGRESS = 0x1004;
    public static final int ITINERARY = 4101; //当前页面为行程单
    public static final int ITINERARY_MAP = 4102; //当前页面为行程单地图；
    /**
     * Used for strings, dialogs and launches. It is cleared by destory, and onCheckClick stops
     * early when it is null.
     */
    Activity                 activity;
    private Fragment         fragment;
    /**
     * Host callback; refreshData(info) is how every success path and several dialogs ask the host
     * to reload and rebind the rows.
     */
    IArrangementCheck        check;
    private ArrangementControl arrangementControl;
    /**
     * The button most recently passed to setCheckView or onCheckClick. setOperateTipView,
     * changeOrdersCount, disableButton and setButtonOnFailure all act on this view, so in a list
     * it is whichever row was bound or tapped last.
     */
    private TextView         clickView;          // 点击view
    /**
     * Loaded from the session by resetTempSession. It supplies the EventConfig time windows and
     * the driver line-up reward shown in the completion dialog.
     */
    ArrangeListBean          arrangeListBean;
    /**
     * mLocType and mCoordSys are written from the freshly fetched location before the parameter
     * maps are built, and getEventParamMap/getSaasEventParamMap read them, so that order must be
     * kept.
     */
    private int              mLocType;           // 定位方式
    private int              mCoordSys;          // 坐标系
    /**
     * Host screen identifier, compared against ARRANGEMENT_FRAGMENT, ITINERARY and ITINERARY_MAP
     * to pick navigation after check-in, departure and order confirmation.
     */
    int type = 0;
    /**
     * Set true just before a status-change or order-confirm request and reset in onFinally. While
     * it is true, new departure, completion and check-in requests show a "too often" toast, and
     * doOrderConfirm ignores the tap without a message.
     */
    boolean isOperating = false;
    /**
     * Becomes true after a successful completion while arrangeListBean has a line-up reward. From
     * then on showConfirmCompleteDialog passes a null reward, so later completion dialogs from
     * this helper no longer offer it.
     */
    public boolean usedLineUpReward = false;     //是否有使用 司机排队奖励

    /**
     * Stores the host references and loads arrangeListBean right away, so setCheckView has the
     * event config on its first call.
     */
    public ArrangementCheckClickHelper(Activity activity, Fragment fragment, IArrangementCheck paramCheck
                                    , ArrangementControl control, int type) {
        this.type = type;
        this.activity = activity;
        this.fragment = fragment;
        check = paramCheck;
        arrangementControl = control;
        resetTempSession();
    }

    /**
     * Reads the shared "current_arrangement_session" object. When it is absent, the previous
     * arrangeListBean is kept rather than cleared.
     */
    public void resetTempSession() {
        ArrangementBeanSession current = (ArrangementBeanSession) Session.getSessionObject("current_arrangement_session");
        if (current != null) {
            arrangeListBean = current.getArrangeListBean();
        }
    }

    public ArrangeListBean getArrangeListBean() {
        return arrangeListBean;
    }

    /**
     * 显示CheckButton信息
     */
    public void setCheckView(View view, ArrangeInfoBean statusInfo) {
        // The view is stored before the config check. When there is no config the method returns
        // and leaves the button's label and state as they were, but later calls such as
        // changeOrdersCount still target this view.
        clickView = (TextView) view;
        if (arrangeListBean == null || arrangeListBean.getEventConfig() == null) {
            return;
        }
        // An addition row (isAddition 1) uses the addition buffers for both sides of the check-in
        // window.
        boolean isPlusArrangement = statusInfo.getIsAddition() == 1;
        EventConfig eventConfig = arrangeListBean.getEventConfig();

        /** 1. 取出配置项 **/
        long checkInBufferBefore = isPlusArrangement ? eventConfig.getBeforeCheckInBufferForAddition()
                                                     : eventConfig.getBeforeCheckInBuffer();
        long checkInBufferAfter = isPlusArrangement ? eventConfig.getAfterCheckInBufferForAddition()
                                                    : eventConfig.getAfterCheckInBuffer();
        // These spans are compared with elapsed times below. Completion stays disabled until
        // beginCompleteExpire has passed since departure and after endCompleteExpire has passed
        // since check-in. Departure is disabled once orderConfirmExpire has passed since check-in.
        long beginCompleteExpire = eventConfig.getBeginCompleteExpire();
        long endCompleteExpire = eventConfig.getEndCompleteExpire();
        long orderConfirmExpire = eventConfig.getDepartureExpire();
        // One reading of the server-corrected clock is taken and used for every comparison in this
        // binding.
        long currentServerTime = TimeUtil.getServerTimeByDiff();

        /** 2. 计算时间差 **/
        long workTimeMS = 0; // 工作起始时间
        // An empty work time leaves workTimeMS at 0, so the window sits near zero. Any real
        // current time is then past its end and a status-100 row shows disabled.
        if (!StringUtil.isEmpty(statusInfo.getWorkTime())) {
            workTimeMS = TimeUtil.dateTimeToTimeStamp(statusInfo.getWorkTime());
        }
        int eventStatus = statusInfo.getEventStatus();
        // Example: work time 09:00 with a 30-minute before-buffer and a 15-minute after-buffer
        // gives a window from 08:30 to 09:15. The check below excludes both ends.
        long checkInBTS = workTimeMS - checkInBufferBefore;
        // checkInETS is a field and keeps the value from the most recent setCheckView call.
        // onCheckClick computes the window end of the clicked row, and falls back to this field
        // only when no event config is available.
        checkInETS = workTimeMS + checkInBufferAfter;

        setOperateTipView("");
        // These elapsed spans feed the departure (400) and completion (800) branches. A negative
        // value means the recorded time is later than the current server time.
        long sinceCheckInMS = currentServerTime - statusInfo.getCheckInTimeMS(); // 距离签到时间的，毫秒时间差
        long sinceDepartureMS = currentServerTime - statusInfo.getDepartureTimeMS(); // 距离取点时间的，毫秒时间差

        /** Start UI **/
        enableView(clickView);
        if (isHelpType(statusInfo)) {
            clickView.setText(R.string.btn_sign_help);
        } else {
            clickView.setText(R.string.btn_sign_transport);
        }
        // The row bean rides on the view as its tag, so the bean can be recovered from the button
        // itself.
        clickView.setTag(statusInfo);
        switch (eventStatus) {
            case 100: // 待签到
                // Only a time strictly inside the window enables check-in. At 08:30 or 09:15
                // exactly, in the example above, the button is disabled and the tip explains the
                // window.
                if (currentServerTime > checkInBTS && currentServerTime < checkInETS) {
                    enableView(clickView);
                } else {
                    disableView(clickView);
                    if (isHelpType(statusInfo)) {
                        clickView.setText(R.string.btn_sign_help);
                    } else {
                        clickView.setText(R.string.btn_sign_transport);
                    }
                    // Addition rows pass both buffers to the tip builder. Regular rows pass 0 as
                    // the after-buffer even though their window still uses it.
                    if (isPlusArrangement) {
                        setOperateTipView(AppUtil.handleCheckInTip(statusInfo.getWorkTime(), checkInBufferBefore,
                                checkInBufferAfter, activity.getString(R.string.check_in)));
                    } else {
                        setOperateTipView(AppUtil.handleCheckInTip(statusInfo.getWorkTime(), checkInBufferBefore, 0,
                                activity.getString(R.string.check_in)));
                    }
                }
                break;

            case 400: // 待取/送点
                // Event type 200 at this status can only wait, so the button is disabled with a
                // please-wait label.
                if (statusInfo.getEventType() == 200) {
                    disableView(clickView);
                    clickView.setText(R.string.add_order_please_wait);
                } else {
                    enableView(clickView);
                    // An order is required when it is not yet confirmed and both the customer
                    // add-order flag and the must-have-order flag are non-zero. onCheckClick tests
                    // the same condition, and the two must stay in step.
                    if (statusInfo.getOrderConfirmed() != 1 &&
                            statusInfo.getIsCustomerAllowAddOrder() != 0 && statusInfo.getIsTransEventMustHaveOrder() != 0) {
                        // 需要加单
                        if (statusInfo.getWaybillTotalCount() < 1 || type == ARRANGEMENT_FRAGMENT) {
                            // On the list screen this label is used whatever the waybill count;
                            // other screens use it only when there are no waybills.
                            clickView.setText(R.string.input_add_order);
                            // When the customer allows adding orders but neither handwork nor
                            // image order entry is open, there is no way to enter one. The button
                            // is disabled here, and showInputOrderDialog rejects the same
                            // combination with a toast.
                            if (statusInfo.getIsCustomerAllowAddOrder() == 1
                                    && statusInfo.getIsRequireAddOrderByHandwork() == 0
                                    && statusInfo.getOpenImgOrder() == 0) {
                                disableButton(clickView);
                            }
                        } else {
                            // With waybills already present, the label becomes the
                            // incomplete-order count. When the orders or their incomplete list are
                            // null, the default label stays.
                            if (statusInfo.getOrders() != null
                                    && statusInfo.getOrders().getIncomplete() != null) {
                                changeOrdersCount(statusInfo.getOrders().getIncomplete().size(), statusInfo);
                            }
                        }
                    } else {
                        if (isHelpType(statusInfo)) {
                            clickView.setText(R.string.tranport_complete_bill);
                        }else{
                            clickView.setText(R.string.arr_depart);
                        }
                        // Example: with orderConfirmExpire at 2 hours and check-in 3 hours ago,
                        // departure is disabled and the tip shows the 2-hour limit.
                        if (sinceCheckInMS > orderConfirmExpire) {
                            disableView(clickView);
                            setOperateTipView(String.format(activity.getString(R.string.tip_can_not_depature),
                                    TimeUtil.millisecondToHour(orderConfirmExpire)));
                        }
                    }
                }
                break;

            case 800: // 可点击完成的状态
                // Example: with beginCompleteExpire at 10 minutes, a departure 5 minutes ago keeps
                // the button disabled. With endCompleteExpire at 12 hours, a check-in 13 hours ago
                // also disables it. Between those limits it is enabled.
                clickView.setText(R.string.tfm_complete_btn);
                boolean isInIEndTWindow = sinceDepartureMS < beginCompleteExpire;
                boolean isEndOutWindow = sinceCheckInMS > endCompleteExpire;
                if (isInIEndTWindow) {
                    disableView(clickView);
                } else if (isEndOutWindow) { // 结束
                    disableView(clickView);
                } else {
                    enableView(clickView);
                }
                if (TimeUtil.getTodayDateString().equals(TimeUtil.getTodayDateString())) {
                    BackgroundRemindUtil.initRemindData();
                }
                break;
            case 900: // 已完成
                // A finished row starts disabled; updateReceiptStatus may then relabel it and
                // enable it again for the receipt flow.
                disableView(clickView);
                clickView.setText(R.string.tfm_text_finished);
                updateReceiptStatus(clickView, statusInfo);
                break;
            default:
                break;
        }
        /* End UI */
    }

    /**
     * 结束签到时间
     */
    private long checkInETS;

    /**
     * Computes the check-in window end for the given row from its own work time and addition flag,
     * with the same arithmetic as setCheckView. Without event config it returns the field set by
     * the last binding. An empty work time yields just the after-buffer, which puts any current
     * time past the window.
     */
    private long getCheckInETS(ArrangeInfoBean info) {
        if (arrangeListBean == null || arrangeListBean.getEventConfig() == null) {
            return checkInETS;
        }
        EventConfig eventConfig = arrangeListBean.getEventConfig();
        long checkInBufferAfter = info.getIsAddition() == 1 ? eventConfig.getAfterCheckInBufferForAddition()
                                                            : eventConfig.getAfterCheckInBuffer();
        long workTimeMS = 0;
        if (!StringUtil.isEmpty(info.getWorkTime())) {
            workTimeMS = TimeUtil.dateTimeToTimeStamp(info.getWorkTime());
        }
        return workTimeMS + checkInBufferAfter;
    }

    /**
     * 显示签到的提示文案
     */
    private void setOperateTipView(String toLog) {
        // Appends " (tip)" to the button's current text in a smaller, slightly raised font.
        // getEditableText is null unless the TextView holds an editable buffer, so the current
        // text is copied into a new SpannableStringBuilder first. An empty tip leaves the text
        // unchanged.
        if (!TextUtils.isEmpty(toLog)) {
            Editable editable = clickView.getEditableText();
            if (editable == null) {
                editable = new SpannableStringBuilder();
                CharSequence desc = clickView.getText();
                if (desc != null) {
                    editable.append(desc);
                }
            }
            // start marks where the appended part begins, so the size span covers only the space,
            // the brackets and the tip, not the label.
            int start = editable.length();
            editable.append(' ') // 空格
                    .append('(') // 左括号
                    .append(toLog) // 要展示的文字
                    .append(')'); // 右括号
            editable.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(
                    R.dimen.text_size_small)) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // ascent() is negative, so adding a quarter of it moves the baseline up by a
                    // quarter of the ascent. This raises the small text, in the way
                    // SuperscriptSpan raises text by half.
                    ds.baselineShift += (int) (ds.ascent() * .25);
                }
            }, start, editable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Setting the builder back is needed in the fallback case, because appending to the
            // copy does not change the view.
            clickView.setText(editable);
        }
    }

    /**
     * 将控件置灰，并不可点击
     */
    private void disableView(TextView view) {
        view.setEnabled(false);
    }

    /**
     * 将控件设置为可点击
     */
    private void enableView(TextView view) {
        view.setEnabled(true);
    }

    /**
     * 是否爱心派单
     */
    private boolean isHelpType(ArrangeInfoBean info) {
        // Event type 300 selects the help-dispatch labels instead of the transport ones.
        return info.getEventType() == 300;
    }

    /**
     * ***    修改回单相关信息     ***   *
     */
    /** 更新回单状态 **/
    private void updateReceiptStatus(TextView view, ArrangeInfoBean statusInfo) {
        // A finished row is relabelled and enabled only when a receipt display text exists, the
        // receipt type is 50 and the receipt status is not yet 900. Otherwise it stays disabled as
        // finished.
        if (TextUtils.isEmpty(statusInfo.getReceiptStatusDisplay())) {
            return; // ignore
        }
        // 灵活时点必传回单
        if (statusInfo.getReceiptType() != 50) {
            return;
        }
        // 已处理完
        if (statusInfo.getReceiptStatus() == 900) {
            return;
        }
        view.setText(getButtonTextByReceiptStatus(activity, statusInfo.getReceiptStatus()));
        enableView(view);
    }

    /** 根据回单处理状态拿不同文案 **/
    private String getButtonTextByReceiptStatus(Context context, int receiptStatus) {

        // Maps receipt status to a button label. An unlisted status returns an empty string, which
        // leaves the button blank.
        switch (receiptStatus) {
            case 100: // 待排队
                return context.getString(R.string.btn_upload_receipt);
            case 200: // 处理中
                return context.getString(R.string.btn_in_progress);
            case 300: // 已处理完，无违规
                return context.getString(R.string.btn_view_detail);
            case 900: // 已处理完结
                return context.getString(R.string.lbl_receipt_complete);
            default:
                return "";
        }
    }

    /**
     * 更新 xx张单据 未取点（签收）信息 显示已签收x /xx
     */
    public void changeOrdersCount(final int waybillUnLoad, ArrangeInfoBean statusInfo) {
        // Public so the host can update the count as orders are signed. It rewrites the label only
        // for unconfirmed status-400 rows where the customer add-order flag is exactly 1 and the
        // event type is not 200. This is stricter than setCheckView's non-zero test.
        if (statusInfo == null) {
            return;
        }
        boolean isCanChangeButtonText = statusInfo.getOrderConfirmed() == 0 &&
                statusInfo.getEventStatus() == 400 && // 待取/送点
                statusInfo.getIsCustomerAllowAddOrder() == 1 &&
                statusInfo.getEventType() != 200;
        if (isCanChangeButtonText) {
            clickView.setText(activity.getString(R.string.tfm_incomplete_order_count,waybillUnLoad));
            // Example: 3 incomplete orders shows the count of 3 and keeps the button enabled; 0
            // disables it.
            if (waybillUnLoad == 0) {
                disableButton(clickView);
            } else {
                enableView(clickView);
            }
        }
    }

    /**
     * 点击签到的业务逻辑handler
     */
    public void onCheckClick(View view, ArrangeInfoBean info) {
        clickView = (TextView) view;
        // The late check runs before the null-activity and missing-id checks, and it uses the
        // window end of the clicked row.
        if (info.getEventStatus() == 100) {
            long currentServerTime = TimeUtil.getServerTimeByDiff();
            if (currentServerTime > getCheckInETS(info)) {
                showCheckUnableDialog(info);
                return;
            }
        }
        // The button is enabled again so the driver can retry after a rejected tap. A zero id or
        // an empty work-time display also stops the tap here.
        if (activity == null || info.getTransEventId() == 0
                || TextUtils.isEmpty(info.getWorkTimeDisplay())) {
            setButtonOnFailure();
            return;
        }
        switch (info.getEventStatus()) {
            case 100:
                beginCheckIn(info);
                break;

            case 400:
                if (info.getOrderConfirmed() != 1 && info.getIsCustomerAllowAddOrder() != 0
                        && info.getIsTransEventMustHaveOrder() != 0) {
                    // On the list screen the itinerary page handles order entry. Elsewhere, a row
                    // with no waybills that allows and requires orders gets the input flow, and
                    // any other case confirms the order remotely.
                    if (type == ARRANGEMENT_FRAGMENT) {
                        ItineraryActivity.toItineraryActivity(activity, info);
                    } else if(info.getWaybillTotalCount() < 1
                            && info.getIsCustomerAllowAddOrder() == 1
                            && info.getIsTransEventMustHaveOrder() > 0){
                        showInputOrderDialog(info);
                    }else{
                        doOrderConfirm(info);
                    }
                } else {
                    // No order is needed, so the driver departs straight away.
                    doDepart(info);
                }
                break;
            case 800:
                // The branches cover the four combinations of the must-have-order and
                // must-all-signed flags. Example with both flags at 1: 3 waybills with 2 signed
                // opens the add-order reminder, and 3 of 3 signed opens the completion
                // confirmation.
                if (info.getIsTransEventMustHaveOrder() == 1
                        && info.getIsTransEventOrderMustAllSignedOrEmpty() == 1) {
                    if (info.getWaybillTotalCount() > 0
                            && info.getWaybillFinishCount() == info.getWaybillTotalCount()) {
                        showConfirmCompleteDialog(clickView, info);
                        return;
                    }
                    showAddOrderDialog(info);
                } else if (info.getIsTransEventMustHaveOrder() == 1
                        && info.getIsTransEventOrderMustAllSignedOrEmpty() == 0) {
                    // 必须加单但 0张 也是可以点击完成
                    if (info.getWaybillTotalCount() > 0) {
                        showConfirmCompleteDialog(clickView, info);
                        return;
                    }
                    showAddOrderDialog(info);
                } else if (info.getIsTransEventMustHaveOrder() == 0
                        && info.getIsTransEventOrderMustAllSignedOrEmpty() == 1) {
                    /**
                     * 没单时直接完成 <br>
                     * 有单时必须全签收才能完成 <br>
                     */
                    if (info.getWaybillTotalCount() > 0
                            && info.getWaybillFinishCount() == info.getWaybillTotalCount()
                            || info.getWaybillTotalCount() == 0) {
                        showConfirmCompleteDialog(clickView, info);
                        return;
                    }
                    showAddOrderDialog(info);
                } else {
                    showConfirmCompleteDialog(clickView, info);
                }
                break;

            // Receipt progress opens only for receipt type 50 that is not yet processed (900) and
            // that has an id. Launching through the fragment when there is one delivers the result
            // to that fragment.
            case 900:
                if (!TextUtils.isEmpty(info.getReceiptStatusDisplay())
                        && !TextUtils.isEmpty(info.getReceiptId())) {
                    // 灵活时点必传回单
                    if (info.getReceiptType() != 50) {
                        return;
                    }
                    if (info.getReceiptStatus() == 900) {
                        return;
                    }
                    if (fragment != null) {
                        ReceiptProgressActivity.startActivity(fragment, info.getReceiptId(),
                                                REQUEST_CODE_RECEIPT_PROGRESS);
                    } else {
                        ReceiptProgressActivity.startActivity(activity, info.getReceiptId(),
                                                REQUEST_CODE_RECEIPT_PROGRESS);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 确认派单
     */
    private void doOrderConfirm(ArrangeInfoBean info) {
        // A repeated tap while a request is running is dropped without a message. On success the
        // host reloads the row.
        if (!isOperating) {
            isOperating = true;
            arrangementControl.confirmOrder(info.getTmsId(), AppUtil.getDriverId(), new NetListener<BaseBean>(activity) {
                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> data) {
                    check.refreshData(info);
                }

                @Override
                protected void onControlResponseError(ResponseData<BaseBean> data) {
                    UIUtil.showToast(data.getDataMsg());
                }

                @Override
                protected void onFinally(ResponseData<BaseBean> data) {
                    isOperating = false;
                    super.onFinally(data);
                }
            });
        }
    }

    /**
     * 取点
     */
    private void doDepart(ArrangeInfoBean info) {
        // The location is fetched synchronously, and the two log lines record how long that takes.
        LogUtil.i("取点开始时间=" + System.currentTimeMillis());
        DriverLocation driverLocation = RemoteServiceManager.getInstance().getHighAccuracyLocation();
        LogUtil.i("取点结束时间=" + System.currentTimeMillis());
        mLocType = driverLocation.getLocType();
        mCoordSys = driverLocation.getCoordSys();
        double longitudeGps = driverLocation.getLongitudeDouble();
        double latitudeGps = driverLocation.getLatitudeDouble();
        String url = "/api/v2/trans_event/do_departure";
        // SaaS arrangements use a different endpoint and parameter set. The map is built before
        // the busy check so mLocType and mCoordSys are current.
        Map<String, Object> params = null;
        if (info.isSaasArrangement()) {
            params = getSaasEventParamMap(info, longitudeGps, latitudeGps);
            url = "/api/v1/saas_trans_event/do_departure";
        } else {
            params = getEventParamMap(info, longitudeGps, latitudeGps);
        }
        if (!isOperating) {
            isOperating = true;
            arrangementControl.arrangeStatusChange(url, params, new NetListener<Alert4ExamBean>(activity) {

                @Override
                protected void onControlResponseOk(ResponseData<Alert4ExamBean> data) {
                    // The local status is set to 800 before the refresh, so the host sees the row
                    // as departed and the map intent below gets check_in_btn_status true.
                    info.setEventStatus(800);

                    requestConfig();
                    // The event is dropped from the geofence data and the simple arrangement list
                    // is fetched again, so fencing follows the new state.
                    EleFenceService.staticRemoveArrangeInfo(activity, info.getTransEventId());
                    check.refreshData(info);
                    EleFenceService.staticRegetSimpleArrangeList(activity);
                    TTSController.getInstance().startSpeaking(activity.getString(R.string.service_arrangement_tip_start));

                    // On the list and itinerary screens the itinerary detail is fetched and, on
                    // success, the navigation map opens with the detail, the row bean and its ids.
                    if(type == ARRANGEMENT_FRAGMENT
                            || type == ITINERARY){ //如果当前是行程单，自动跳转行程单地图；
                        new ItineraryControl().getItineraryDetail(info.getTmsId(), AppUtil.getDriverId(), new NetListener<ItineraryBean>(activity) {
                            @Override
                            protected void onControlResponseOk(ResponseData<ItineraryBean> rd) {
                                Intent intent = new Intent(activity,MapViewGD2Activity.class );
                                intent.putExtra("extra_data", rd.getData());
                                intent.putExtra("arrangement", info);
                                intent.putExtra("tms_id", info.getTmsId());
                                intent.putExtra("check_in_btn_status", info.getEventStatus() == 800);
                                intent.putExtra("trans_event_id",info.getTransEventId());
                                activity.startActivity(intent);
                            }

                            @Override
                            protected void onControlResponseError(ResponseData<ItineraryBean> rd) {
                                UIUtil.showToast(rd.getDataMsg());
                            }
                        });
                    }
                }

                @Override
                protected void onFinally(ResponseData<Alert4ExamBean> data) {
                    isOperating = false;
                    super.onFinally(data);
                }
            });
        } else {
            // The tracking call after this branch still runs when the request was skipped as too
            // frequent.
            UIUtil.showToast(R.string.operate_too_often);
        }
        // 打点
        BeeperAspectHelper.driverCheckIn(info, longitudeGps, latitudeGps);
    }

    /**
     * 完成运送单
     */
    public void complete(ArrangeInfoBean statusInfo) {
        // Follows the same location and parameter steps as doDepart. The "action" entry is added
        // to both the regular and the SaaS maps.
        LogUtil.i("取点开始时间=" + System.currentTimeMillis());
        DriverLocation driverLocation = RemoteServiceManager.getInstance().getHighAccuracyLocation();
        LogUtil.i("取点结束时间=" + System.currentTimeMillis());
        mLocType = driverLocation.getLocType();
        mCoordSys = driverLocation.getCoordSys();
        double longitudeGps = driverLocation.getLongitudeDouble();
        double latitudeGps = driverLocation.getLatitudeDouble();
        String url = "/api/v2/trans_event/set_event_status";
        Map<String, Object> params = null;
        if (statusInfo.isSaasArrangement()) {
            params = getSaasEventParamMap(statusInfo, longitudeGps, latitudeGps);
            url = "/api/v1/saas_trans_event/do_complete";
        } else {
            params = getEventParamMap(statusInfo, longitudeGps, latitudeGps);
        }
        params.put("action", "complete");
        if (!isOperating) {
            isOperating = true;
            arrangementControl.arrangeStatusChange(url, params, new NetListener<Alert4ExamBean>(activity) {
                @Override
                protected void onControlResponseOk(ResponseData<Alert4ExamBean> data) {
                    // The reward is marked used after the first successful completion made while a
                    // reward exists, which hides it in later confirmation dialogs.
                    if (!usedLineUpReward) {
                        if(arrangeListBean.getDriverLineUpReward() != null){
                            usedLineUpReward = true;
                        }
                    }
                    requestConfig();
                    check.refreshData(statusInfo);
                    EleFenceService.staticRegetSimpleArrangeList(activity);
                }

                @Override
                protected void onControlResponseError(ResponseData<Alert4ExamBean> data) {
                    // The confirmation dialog disabled the button before this request, so on error
                    // it is enabled again for a retry.
                    super.onControlResponseError(data);
                    setButtonOnFailure();
                }

                @Override
                protected void onFinally(ResponseData<Alert4ExamBean> data) {
                    isOperating = false;
                    super.onFinally(data);
                }
            });
        } else {
            UIUtil.showToast(R.string.operate_too_often);
        }
        // 打点
        BeeperAspectHelper.driverCheckIn(statusInfo, longitudeGps, latitudeGps);
    }

    /**
     * 签到.
     */
    public void checkIn(ArrangeInfoBean statusInfo) {
        LogUtil.i("取点开始时间=" + System.currentTimeMillis());
        DriverLocation driverLocation = RemoteServiceManager.getInstance().getHighAccuracyLocation();
        LogUtil.i("取点结束时间=" + System.currentTimeMillis());
        // The location is passed on, and doCheckIn records its type and coordinate system before
        // building the request.
        doCheckIn(statusInfo, driverLocation);

    }

    /**
     * 签到的完成点击.
     */
    private void doCheckIn(ArrangeInfoBean statusInfo, DriverLocation driverLocation) {
        mLocType = driverLocation.getLocType();
        mCoordSys = driverLocation.getCoordSys();
        // When the photo-check session flag is on, check-in happens on the map check screen, whose
        // result arrives under REQUEST_CODE_MAP_CHECK; the request below is not sent.
        boolean isOpenCheckPhoto = Session.getSessionBoolean("is_open_signed_by_photo", false);
        if (isOpenCheckPhoto) {
            if (fragment != null) {
                MapCheckGDActivity.launch(fragment, statusInfo, REQUEST_CODE_MAP_CHECK);
            } else {
                MapCheckGDActivity.launch(activity, statusInfo, REQUEST_CODE_MAP_CHECK);
            }
        } else {
            double longitudeGps = driverLocation.getLongitudeDouble();
            double latitudeGps = driverLocation.getLatitudeDouble();
            String url = "/api/v2/trans_event/set_event_status";
            Map<String, Object> params = null;
            if (statusInfo.isSaasArrangement()) {
                params = getSaasEventParamMap(statusInfo, longitudeGps, latitudeGps);
                url = "/api/v1/saas_trans_event/do_check_in";
            } else {
                params = getEventParamMap(statusInfo, longitudeGps, latitudeGps);
                // Only the regular endpoint takes an "action" value; the SaaS check-in endpoint is
                // chosen by its path.
                params.put("action", "check_in");
            }
            if (!isOperating) {
                isOperating = true;
                arrangementControl.arrangeStatusChange(url, params, new NetListener<Alert4ExamBean>(activity) {
                    @Override
                    protected void onControlResponseOk(ResponseData<Alert4ExamBean> data) {
                        requestConfig();
                        WithImageDialog.DialogCallback clickListener = new WithImageDialog.DialogCallback() {
                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                // do nothing.
                            }

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // After a successful check-in on the list or itinerary-map screen,
                                // confirming the dialog opens the itinerary page for order
                                // handling. Cancel does nothing.
                                if (type == ARRANGEMENT_FRAGMENT || type == ITINERARY_MAP) {
                                    // 位于运送列表或行程单地图时，直接跳转行程单详情
                                    toConfirmOrder(statusInfo);
                                }

                            }
                        };
                        String content = activity.getString(R.string.arr_check_success);
                        TextView textView = WithImageDialogUtil.showOnlyTitleDialog(activity, content,
                                R.drawable.img_check_success, clickListener).getContentView();
                        if (textView != null) {
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                        // With GPS off the refresh waits until the GPS dialog is answered, since
                        // both of its buttons call refreshData. Otherwise the host refreshes at
                        // once.
                        if (SystemUtil.isGpsEnable() == false) {
                            remindOpenGps(statusInfo);
                        } else {
                            check.refreshData(statusInfo);
                        }

                        EleFenceService.staticRegetSimpleArrangeList(activity);
                        // Rows with scan ordering open get a spoken reminder after check-in.
                        if (statusInfo.getOpenScanOrder() == 1) {
                            TTSController.getInstance().startSpeaking(
                                    activity.getString(R.string.tts_check_in_open_scan));
                        }
                    }

                    @Override
                    protected void onFinally(ResponseData<Alert4ExamBean> data) {
                        isOperating = false;
                        super.onFinally(data);
                    }
                });
            } else {
                UIUtil.showToast(R.string.operate_too_often);
            }
            // 打点
            BeeperAspectHelper.driverCheckIn(statusInfo, longitudeGps, latitudeGps);
        }
    }

    /**
     * 确认订单
     */
    public void toConfirmOrder(ArrangeInfoBean statusInfo) {
        // Does nothing when the activity has been cleared by destory or the row is null.
        if (activity != null && statusInfo != null) {
            ItineraryActivity.toItineraryActivity(activity, statusInfo);
        }
    }

    /**
     * 开启gps
     */
    final void remindOpenGps(ArrangeInfoBean info) {
        // A cached warning text from the server is preferred; the built-in string is used when it
        // is empty.
        final String content = CommonCache.getGpsWarning();
        String tmpStr = TextUtils.isEmpty(content) ? activity.getString(R.string.open_gps_warning) : content;
        WithImageDialogUtil.showGpsOpenDialog(activity, activity.getString(R.string.important_prompt),
                tmpStr,R.string.arr_check,R.string.say_next_time,
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        check.refreshData(info);

                    }

                    // This button refreshes the rows and also calls SystemUtil.setGps, so the
                    // driver can turn GPS on.
                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        check.refreshData(info);
                        SystemUtil.setGps(activity);
                    }
                });
    }

    /**
     * 无法签到dialog
     */
    private void showCheckUnableDialog(ArrangeInfoBean statusInfo) {
        // Shown when a check-in tap comes after the window end. Confirming dismisses the dialog
        // and refreshes, so the row is rebound and shows as disabled.
        WithImageDialogUtil.showConfirmInfoDialog(activity,
                activity.getString(R.string.cannot_arr_check),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        check.refreshData(statusInfo);
                    }
                });
    }

    /**
     * 设置原生button
     */
    final void setButtonOnFailure() {
        // Enables the last clicked button again; it does nothing when no button has been bound or
        // clicked yet.
        if (clickView != null) {
            clickView.setEnabled(true);
        }
    }


    /**
     * disable原生button
     */
    final void disableButton(View view) {
        clickView.setEnabled(false);
    }

    /**
     * @param view        当前view
     */
    private void showConfirmCompleteDialog(final View view, final ArrangeInfoBean statusInfo) {
        // Both labels go to the tracking call as well, so the log records which button the driver
        // chose.
        final String ok = activity.getString(R.string.just_cancel);
        final String btnContent = activity.getString(R.string.tfm_complete_btn);
        // The reward argument is null once usedLineUpReward is set, so the dialog no longer shows
        // the line-up reward.
        WithImageDialogUtil.confirmCompleteDialog(statusInfo, activity, btnContent, ok, usedLineUpReward ? null : arrangeListBean.getDriverLineUpReward(), new WithImageDialog.DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                //直接完成订单
                disableButton(view);
                complete(statusInfo);
                // 打点
                BeeperAspectHelper.collectDistributionEndLog(statusInfo.getTransEventId(), btnContent);
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                // 打点
                BeeperAspectHelper.collectDistributionEndLog(statusInfo.getTransEventId(), ok);
            }
        });

    }

    /**
     * 有运送单必须签收后才能完成,这里要做处理 提醒加单
     */
    private void showAddOrderDialog(ArrangeInfoBean info) {
        // Reminds the driver that orders must be added or signed before completing. Confirming
        // opens the itinerary page, and cancel does nothing.
        String content = activity.getString(R.string.must_input_rece_order_dialog_content);
        WithImageDialogUtil.showConfirmDialog(activity, activity
                        .getString(R.string.must_input_receipt_order_dialog_title), content,
                R.string.must_input_receipt_order_dialog_ok,
                R.string.just_cancel, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        toConfirmOrder(info);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }

    /**
     * 显示司机意外保险弹窗
     */
    private void showAccidentInsuranceDialog(final AccidentInsuranceAlert alert) {
        // The confirm button starts the insurance purchase and the cancel button opens the detail
        // page. Each also records its choice in statistics.
        WithImageDialogUtil.showDriverInsuranceDialog(activity, alert.getTitle(), alert.getMessage(),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        buyDriverInsurance();
                        StatisticsEvent.onEvent(activity, "driver_insurance_dialog", "buy");
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        // 查看详情
                        WebViewActivity.launch(activity, "", alert.getDetailUrl(),true);
                        StatisticsEvent.onEvent(activity, "driver_insurance_dialog", "detail");
                    }
                });
    }

    /**
     * 购买司机意外险
     */
    final void buyDriverInsurance() {
        // On success the returned detail URL opens in the web view; an error is left to
        // NetListener's default handling.
        WelfareControl control = new WelfareControl();
        control.buyDriverInsurance(new NetListener<BuyDriverInsuranceResultBean>(activity) {
            @Override
            protected void onControlResponseOk(ResponseData<BuyDriverInsuranceResultBean> data) {
                // 跳转到投保页
                WebViewActivity.launch(activity, "",
                        data.getData().getDetailUrl(),true);
            }
        });
    }

    /**
     * 录入单据.
     */
    private void showInputOrderDialog(ArrangeInfoBean statusInfo) {
        // Rejects order entry when the customer allows adding orders but neither image nor
        // handwork entry is open, the same combination setCheckView disables. Otherwise it opens
        // text entry.
        if (statusInfo.getIsCustomerAllowAddOrder() == 1
                && statusInfo.getOpenImgOrder() == 0 && statusInfo.getIsRequireAddOrderByHandwork() == 0) {
            UIUtil.showToast(R.string.can_not_input);
            return;
        }
        toTextOrder(statusInfo);// 跳转纯文字
    }

    /**
     * 显示单据
     */
    private void toImgOrder(ArrangeInfoBean info) {
        // Raises the application-wide refresh flag after launching the image order list.
        ImgOrderListActivity.launchActivity(activity, info);
        DriverApplication.setRefreshArrangements(true);
    }

    /**
     * 输入单据.
     */
    private void toTextOrder(ArrangeInfoBean info) {
        // Launches text order input and raises the same refresh flag as toImgOrder.
        TextOrderInputActivity.launchActivity(activity, info, false);
        DriverApplication.setRefreshArrangements(true);
    }

    // 工作服示例弹窗
    private InfoDialog workClothesDialog;

    /**
     * 是否需要穿工作服
     */
    private void beginCheckIn(final ArrangeInfoBean tag) {
        // Rows that need work clothes go through the example dialog and then the camera. An
        // existing dialog is dismissed first, so this field holds at most one. Other rows check in
        // directly.
        if (tag.isNeedWorkClothes()) {
            if (workClothesDialog != null) {
                dismissWorkClothesDialog();
            }
            workClothesDialog = DialogUtil.showWorkClothesExampleDialog(activity,
                    new DialogUtil.IConfirmCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog, Object extra) {
                            cameraGetWorkClothes(tag);
                        }
                    });
        } else {
            checkIn(tag);
        }
    }

    /**
     * 拍照
     */
    public void cameraGetWorkClothes(ArrangeInfoBean tag) {
        // The camera opens on the front lens with the work-clothes tip, and the row bean travels
        // as extra_data. uploadWorkClothes2Server later reads that bean from the "extra_rq_params"
        // bundle of the returned intent.
        CameraUIConfig config = CameraUIConfig.getDefaultConfig();
        config.setTopTip(activity.getString(R.string.dialog_title_arrive_work_example));
        config.setDefaultFront(true);

        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("camera_ui_config", config);
        intent.putExtra("extra_data", tag);

        if (fragment != null) {
            fragment.startActivityForResult(intent, RC_TAKE_PHOTO);
        } else {
            activity.startActivityForResult(intent, RC_TAKE_PHOTO);
        }
    }

    /**
     * 关闭工作服示例弹窗.
     */
    public void dismissWorkClothesDialog() {
        // The field is nulled after dismissing, so a second call does nothing.
        if (workClothesDialog != null) {
            workClothesDialog.dismiss();
            workClothesDialog = null;
        }
    }

    private Map<String, Object> getEventParamMap(ArrangeInfoBean statusInfo, double longitude, double latitude) {
        // Example: a server time of 12,345,678 ms gives collect_time "12345", because integer
        // division truncates the milliseconds. Coordinates and loc_type are sent as strings while
        // coord_sys stays an int.
        Map<String, Object> params = new ArrayMap<>(8);
        params.put("collect_time", String.valueOf(TimeUtil.getServerTimeByDiff() / 1000l));
        params.put("loc_type", String.valueOf(mLocType));
        params.put("lng", String.valueOf(longitude));
        params.put("lat", String.valueOf(latitude));
        params.put("coord_sys", mCoordSys);
        params.put("trans_event_id", statusInfo.getTransEventId());
        params.put("itinerary_id", statusInfo.getTmsId());
        params.put("customer_id", statusInfo.getCustomer().getCustomerId());
        return params;
    }

    private Map<String, Object> getSaasEventParamMap(ArrangeInfoBean statusInfo, double longitude, double latitude) {
        // SaaS requests send the network IP and longitude/latitude strings instead of loc_type,
        // lng/lat, collect_time and the itinerary and customer ids.
        Map<String, Object> params = new ArrayMap<>(8);
        params.put("ip", BaseUtils.getNetIp().getIp());
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("coord_sys", mCoordSys);
        params.put("trans_event_id", statusInfo.getTransEventId());
        return params;
    }

    /**
     * Asks ConfigHelper to reload the configuration with null arguments after each status change.
     */
    public void requestConfig(){
        ConfigHelper.getInstance().requestConfigData(null, null);
    }

    /**
     * Reads the local photo path and the round-tripped row bean from the camera result, then
     * uploads the photo. An empty or whitespace-only image id counts as a failed upload.
     */
    public void uploadWorkClothes2Server(Intent data) {
        String localPhotoPath = data.getStringExtra("img_local_path");
        Bundle bundle = data.getBundleExtra("extra_rq_params");
        final ArrangeInfoBean infoBean = (ArrangeInfoBean) bundle.getSerializable("extra_data");

        ImageUtil.uploadImageToServer(activity, localPhotoPath, new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {

            }

            @Override
            public void onUploadSuccess(String imId) {
                if(StringUtil.isEmptyOrWhite(imId)){
                    UIUtil.showToast(R.string.uploaded_choose_failed);
                    return;
                }
                syncServer(infoBean, imId);
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onUploadFail() {
                UIUtil.showToast(R.string.uploaded_choose_failed);
            }
        });
    }

    /** 同步服务器 **/
    final void syncServer(final ArrangeInfoBean infoBean, String imId) {
        // After the server stores the work-clothes image, the check-in continues through checkIn,
        // which fetches a new location and may still route to the photo-check screen. The rows are
        // then refreshed.
        arrangementControl.uploadWorkClothes(infoBean.getTransEventId(),
                imId, new NetListener<BaseBean>(activity) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> data) {
                        UIUtil.showToast(R.string.upload_work_clothes_success);
                        checkIn(infoBean);
                        check.refreshData(infoBean);
                    }
                });
    }

    /**
     * Drops the screen references so the helper stops holding the activity and fragment. After
     * this, onCheckClick stops early and only enables the button again.
     */
    public void destory(){
        this.activity = null;
        this.fragment = null;
    }
}
