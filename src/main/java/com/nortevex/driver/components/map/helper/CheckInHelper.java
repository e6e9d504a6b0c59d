/*
 * Runs the arrival check-in for one order of an itinerary and the follow-up flow for changing that
 * order's delivery address. The constructor loads the itinerary, tmsId and event status from the
 * temporary session value "current_itinerary_session", and later calls read them. checkIn
 * validates the itinerary and order, can require GPS, stored coordinates and a distance threshold,
 * then sends the check-in through ItineraryControl and refreshes the view and itinerary screens
 * with a push message. changeAddress records the order id and the chosen reason, then opens the
 * address picker. modifyOrder is called afterwards with the picked address and submits curOrderId
 * and curReason.
 */
package com.nortevex.driver.components.map.helper;

import android.app.Activity;
import android.content.res.Resources;

import com.amap.api.maps.model.Marker;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;
import com.fenlavel.location.utils.LocMath;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.widget.dialog.ModifyOrderDialog;
import com.nortevex.driver.common.widget.dialog.ModifyOrderDialog.ModifyCallback;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ModifyOrderBean;
import com.nortevex.driver.components.arrangement.bean.OrderReasonBean;
import com.nortevex.driver.components.arrangement.ui.ChooseOrderAddrActivity;
import com.nortevex.driver.components.arrangement.ui.DeleteModifyOrderApplyActivity;
import com.nortevex.driver.components.arrangement.ui.OrderCheckDistanceActivity;
import com.nortevex.driver.components.map.inter.api.ICheckInView;
import com.nortevex.driver.components.map.session.ItineraryBeanStatuSession;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CheckInHelper {

    /**
     * Threshold compared with LocMath.getDistance between the driver's high-accuracy fix and the
     * order's delivery point; a result below it lets check-in go ahead with no prompt.
     */
    private final int checkinInaccurateLocationDistance = 1500;

    /**
     * Set by changeAddress and read later by modifyOrder to decide whether the apply screen is
     * opened after a successful change.
     */
    boolean visible = false;

    /**
     * Receives check-in results; release nulls it, and the check-in callbacks test for null before
     * each use.
     */
    ICheckInView checkStatusView;
    protected ItineraryControl itineraryControl;

    /** 行程对象 */
    ItineraryBean itineraryBean;
    private long tmsId;
    private int eventStatus;
    /**
     * Held weakly so the helper does not keep the activity alive; the methods that need it return
     * early once it has been cleared.
     */
    private WeakReference<Activity> mWeakRefActivity;
    /** 订单更改目的地时，订单目前的id */
    private long curOrderId;
    /**
     * Reason picked in the modify dialog, kept until modifyOrder sends it along with the new
     * address.
     */
    String curReason;

    public CheckInHelper(Activity activity, ItineraryControl itineraryControl, ICheckInView checkStatusView) {
        this.checkStatusView = checkStatusView;
        mWeakRefActivity = new WeakReference<Activity>(activity);
        // With no session value the fields keep their defaults (0 and null), and checkIn and
        // changeAddress then stop at their null itinerary checks.
        resetTempSession();
        this.itineraryControl = itineraryControl;
    }

    /***
     * 从临时会话中恢复当前行程信息
     */
    public void resetTempSession() {
        // A missing value leaves any previously loaded fields unchanged, so calling this again
        // only refreshes them.
        ItineraryBeanStatuSession beanStatuSession = (ItineraryBeanStatuSession) Session.getTempValue("current_itinerary_session");
        if (beanStatuSession != null) {
            tmsId = beanStatuSession.getTmsId();
            eventStatus = beanStatuSession.getEventStatus();
            itineraryBean = beanStatuSession.getItineraryBean();
        }
    }

    /***
     * 签到
     * @param bean
     * @param marker
     */
    public void checkIn(final ItineraryOrderBean bean, final Marker marker) {

        // Any order in the itinerary with a status above 300 blocks arrival for every order,
        // including this one.
        boolean haveDelayOrder = this.getCheckOrder(); // 判断行程是否有未完成的订单

        if (haveDelayOrder) {
            // 订单未完成不能到达
            UIUtil.showToast(R.string.err_order_checking_in);
            return;
        }

        // 检查这个订单自己是否可以点击到达
        if (bean.getWillBeModify() != null || bean.getWillBeDelete() != null) {
            UIUtil.showToast(R.string.err_order_checking_in_willbemodify);
            return;
        }

        if (itineraryBean == null || itineraryBean.getCustomerDeliverySetting() == null) {
            // 如果行程bean不存在，return;
            return;
        }

        // Distance checking counts as on only when this setting is exactly 1.
        int checkDistanceSetting = itineraryBean.getCustomerDeliverySetting().getIsCheckOrderDeliveryPointTruth();
        boolean checkCustomerDeliverySetting = checkDistanceSetting == 1; /*开启配货单据到达距离校验*/

        // 签到关闭设置
        boolean warnNotCheckIn = itineraryBean.getCustomerDeliverySetting().getFenceSwitcher() == 0;

        // With the fence switch at 0 or distance checking off, no GPS, coordinate or distance
        // check is made before sending.
        if (warnNotCheckIn || !checkCustomerDeliverySetting) {
            // 直接开始签到
            checkIn(tmsId, bean, marker);
        } else {
            // 打开了配货单校验,开始检验这一单
            Activity activity = mWeakRefActivity.get();
            if (activity == null) {
                return;
            }

            Resources resources = activity.getResources();
            // 1. 开始检测gps是否开启
            boolean gpsStatus = SystemUtil.isGpsEnable();

            if (checkCustomerDeliverySetting) {
                // 判断是否打开了GPS
                if (!gpsStatus) {
                    // [没有打开GPS]直接弹dialog
                    displayOpenGps(activity);
                    return;
                }
                // 判断订单是否有经纬度信息
                if (StringUtil.isEmpty(bean.getDpLatitude()) || StringUtil.isEmpty(bean.getDpLongitude()) || bean.getDpLatitude().equals("0") || bean.getDpLongitude().equals("0")) {
                    // 订单没有经纬度信息，弹框提醒管理员修改订单地址
                    String message = resources.getString(R.string.insure_again_msg);

                    // Empty or literal "0" coordinates cannot be measured against, so the driver
                    // is only offered an address change; cancelling does nothing and no check-in
                    // is sent.
                    WithImageDialogUtil.showConfirmDialog(activity, null, message,
                            resources.getString(R.string.change_address), resources.getString(R.string.btn_cancel), new DialogCallback() {

                                @Override
                                public void confirmCallback(WithImageDialog dialog) {
                                    // 确定更改地址
                                    changeAddress(bean);
                                }

                                @Override
                                public void cancelCallback(WithImageDialog dialog) {
                                }
                            });
                    return;
                }
            }

            // 通过所有的检验，可以进行签到了
            curOrderId = bean.getId();
            // curOrderId is recorded first so an address change started from the far-distance
            // dialog targets this order.
            LatLng computedLocation = new LatLng(Double.parseDouble(bean.getDpLatitude()), Double.parseDouble(bean.getDpLongitude()));

            RemoteServiceManager manager = RemoteServiceManager.getInstance();
            DriverLocation driverLocation = manager.getHighAccuracyLocation();
            // Distance from the driver's current fix to the order's point; for example, a result
            // of 1200 is under 1500 and checks in at once, while 1600 opens the far-distance
            // dialog.
            double distance = LocMath.getDistance(new LatLng(driverLocation.getLatitudeDouble(), driverLocation.getLongitudeDouble()), computedLocation);

            if (distance < checkinInaccurateLocationDistance) {
                // 距离没有超过一定范围，可以进行签到了
                checkIn(tmsId, bean, marker);
            } else {
                String title = resources.getString(R.string.distance_far_title);
                String msg = resources.getString(R.string.distance_far_msg);

                // Here confirm changes the address and cancel means the driver insists on having
                // arrived, which opens the distance-check screen with 4 instead of checking in
                // directly.
                WithImageDialogUtil.showConfirmDialog(activity, title, msg,
                        resources.getString(R.string.change_address), resources.getString(R.string.btn_arrived), new DialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                changeAddress(bean);
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                OrderCheckDistanceActivity.launch(activity, bean, itineraryBean, 4);

                            }
                        });
            }
        }
    }

    /**
     * Offers to open the GPS settings; either choice leaves this check-in aborted, so the driver
     * must tap arrive again.
     */
    private void displayOpenGps(final Activity activity) {
        WithImageDialogUtil.showGpsOpenDialog(activity, new DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                // 去设置开启gps
                SystemUtil.setGps(activity);
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
            }
        });
    }

    /***
     * 是否有未完成的订单
     * @return
     */
    private boolean getCheckOrder() {
        // Without an itinerary no order counts as unfinished; checkIn then stops at its own null
        // check.
        if (itineraryBean == null) {
            return false;
        }
        List<ItineraryOrderBean> orderBeans = itineraryBean.getScheduleOrderList();
        for (ItineraryOrderBean order : orderBeans) {
            // One order above 300 is enough; a status equal to 300 does not count.
            if (order.getOrderStatus() > 300) {
                return true;
            }
        }
        return false;
    }

    /** 修改订单目的地 */
    public void changeAddress(final ItineraryOrderBean bean) {
        final Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        if (itineraryBean == null || itineraryBean.getCustomerDeliverySetting() == null) {
            // 如果行程bean不存在，return;
            return;
        }

        // Reset on each call so the value from a previous order does not carry over into this
        // dialog.
        visible = false;
        curOrderId = bean.getId();
        List<OrderReasonBean> reasons = StringToOrderReasonList(itineraryBean.getModifyReason());

        int checkDistanceSetting = itineraryBean.getCustomerDeliverySetting().getIsCheckOrderDeliveryPointTruth();
        boolean checkCustomerDeliverySetting = checkDistanceSetting == 1; /*开启配货单据到达距离校验*/

        if (checkCustomerDeliverySetting) {
            // Sets visible for orders whose source is not "s_handwork" at any event status, and
            // for handwork orders once eventStatus reaches 800.
            if (!bean.getSource().equals("s_handwork") || eventStatus >= 800) {
                visible = true;
            }
        }

        // Only the reason is captured here; the address change itself is sent later by modifyOrder
        // once the picker returns.
        ModifyOrderDialog modifyOrderDialog = new ModifyOrderDialog(activity, reasons, visible, ModifyOrderDialog.MODIFY, new ModifyCallback() {
            @Override
            public void callBack(String reason) {
                curReason = reason;
                ChooseOrderAddrActivity.startActivity(activity, bean.getDpContactName(),
                        bean.getDpContactMobile(), AppUtil.getDriverId(), itineraryBean.getCuid(), 10);
            }
        });
        modifyOrderDialog.show();
    }

    /**
     * Wraps each reason string in an unselected OrderReasonBean, keeping the array order; an empty
     * array gives an empty list.
     */
    private List<OrderReasonBean> StringToOrderReasonList(String[] modifyReason) {
        List<OrderReasonBean> reasons = new ArrayList<OrderReasonBean>();
        for (int i = 0; i < modifyReason.length; i++) {
            OrderReasonBean reason = new OrderReasonBean();
            reason.setSelected(false);
            reason.setTypeDisplay(modifyReason[i]);

            reasons.add(reason);
        }
        return reasons;
    }

    /** 修改订单 */
    public void modifyOrder(String address, double[] location) {
        // Leaves the calling activity open after a successful change.
        modifyOrder(address, location, false);
    }

    /** 修改订单 */
    public void modifyOrder(String address, double[] location, final boolean isFinish) {
        final Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // Sends location[1] before location[0], plus curReason from the modify dialog and
        // curOrderId set by changeAddress or checkIn.
        itineraryControl.orderModify(curReason, itineraryBean.getId(), AppUtil.getDriverId(), curOrderId, address, location[1], location[0], new NetListener<ModifyOrderBean>(activity) {
            @Override
            protected void onControlResponseOk(ResponseData<ModifyOrderBean> response) {
                // When visible, the time since the server's updatedAt is taken from the
                // server-adjusted clock and passed to the apply screen with the primary officer
                // contact text; for example, now at 10:30 and updatedAt at 10:00 give 1,800,000
                // ms.
                if (visible) {
                    // 提示用户可以申请开泉
                    // 申请开通订单写的主要联系人和电话
                    String phoneNumber = activity.getString(R.string.app_service_tel, itineraryBean.getCustomerDeliverySetting().getPrimaryOfficerName(), itineraryBean.getCustomerDeliverySetting()
                            .getPrimaryOfficerMobile());
                    // 货的提醒消息，两个小时内可以申请开泉
                    long deffTime = TimeUtil.getServerTimeByDiff() - TimeUtil.getTimeMilliSecond(response.getData().getUpdatedAt());
                    DeleteModifyOrderApplyActivity.launch(activity, DeleteModifyOrderApplyActivity.MODIFY, deffTime, phoneNumber);
                }
                // The refresh message is posted whether or not the apply screen opened, and before
                // the activity is finished.
                activityResultOk();

                if (isFinish) {
                    activity.finish();
                }
            }
        });
    }

    final void activityResultOk() {
        // Posts a refresh request on the main thread so the itinerary screens reload.
        PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY));
    }

    public void checkIn(long tmsId, final ItineraryOrderBean bean, final Marker marker) {
        // This listener gets no activity; the wrapper inside checkInOperate carries it and
        // forwards each response here.
        checkInOperate(tmsId, bean, new NetListener((Activity) null) {

            @Override
            protected void onControlResponseError(ResponseData response) {
                if (checkStatusView == null) {
                    return;
                }
                // The server's error text is shown in the view's confirm dialog.
                checkStatusView.showConfirmDialog(response.getDataMsg());
                return;
            }

            @Override
            protected void onControlResponseOk(ResponseData response) {
                DriverApplication.setRefreshArrangements(true);
                UIUtil.showToast(response.getDataMsg());
                // Marks the order as arrived locally before the view refresh: arrival time in
                // seconds from the server-adjusted clock, and status 400.
                bean.setArrivedTime(TimeUtil.getServerTimeByDiff() / 1000);
                bean.setOrderStatus(400);
                if (checkStatusView == null) {
                    return;
                }
                checkStatusView.refreshData(marker, bean);

                // 行程界面也会刷新， 这里传递一个电消息过去
                activityResultOk();
            }
        });
    }

    /**
     * 核心主逻辑，开始checkin
     * @param tmsId
     * @param bean
     */
    private void checkInOperate(long tmsId, final ItineraryOrderBean bean, final NetListener listener) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }

        // Flags the order as in progress until a response arrives; the wrapper below clears the
        // flag for success and failure alike before passing the response on.
        bean.setIsCheckingIn(true);
        if (itineraryControl == null) {
            return;
        }
        itineraryControl.checkIn(tmsId, bean.getId(), new NetListener(activity) {

            @Override
            public void onControlResponse(ResponseData response) {
                // 签到完成，无论成功还是失败，
                bean.setIsCheckingIn(false);
                // Forwards the raw response to the caller's listener; the inner ok handler stays
                // empty because all handling happens in that listener.
                listener.onControlResponse(response);
            }

            @Override
            protected void onControlResponseOk(ResponseData response) {
            }
        });
    }

    /**
     * After this the check-in callbacks skip their view updates, since they test for a null view.
     */
    public void release() {
        if (checkStatusView != null) {
            checkStatusView = null;
        }
    }

}
