/*
 * Builds the ordered rows shown for one itinerary: an optional SOP training row, a warehouse row,
 * a status row, then either a completion row or the pending orders. getList fills the warehouse,
 * status and complete beans from the event status, the help type and the lateness, and appends
 * them to the incomplete list field, which it returns. setInfo and displayWarnByContent write into
 * those same beans, and setInfo relies on the arrangement field that getList sets first.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryAddressBean;
import com.nortevex.driver.components.arrangement.bean.SOPDailyTrainingBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 行程 途经多地 helper
 */
public class ItineraryAddressHelper {


    private ArrangeInfoBean arrangement;
    /**
     * Rows are appended here, and this same list object is what getList returns.
     */
    private List<ItineraryAddressBean> incomplete = new ArrayList<ItineraryAddressBean>();
    private ItineraryAddressBean warehouse = new ItineraryAddressBean();
    private ItineraryAddressBean dailyTraining;// sop
    private ItineraryAddressBean status = new ItineraryAddressBean();
    private ItineraryAddressBean complete = new ItineraryAddressBean();
    /**
     * Only a weak reference is kept, and both getList and setInfo read the context back from it on
     * each use.
     */
    private WeakReference<Context> mWeakRefActivity;

    /**
     * Values for getList's type argument: ARRANGEMENT shows only the first pending order, while
     * any other value, such as DIALOG, shows them all.
     */
    public static final int DIALOG = 1;
    public static final int ARRANGEMENT = 2;

    public ItineraryAddressHelper(Context context) {
        mWeakRefActivity = new WeakReference<Context>(context);
    }

    /**
     * Returns null for a null arrangement; otherwise returns the row list in the order training,
     * warehouse, status, then completion or orders.
     */
    public List<ItineraryAddressBean> getList(ArrangeInfoBean arrange, int type) {
        if (arrange == null) {
            return null;
        }
        // Must be assigned before the switch, because setInfo reads this field to choose between
        // help and normal strings.
        arrangement = arrange;
        Context context = mWeakRefActivity.get();
        Resources r = context.getResources();

        int status = arrange.getEventStatus();
        int addition = arrange.getIsAddition();

        // 设置点1（仓库）- 地址和状态
        if (isHelpType(arrange)) {
            // For the help type the warehouse row shows the rescue position instead of the
            // warehouse address.
            warehouse.setAddress(arrange.getRescueInfoBean().getRescuePosition());
        } else {
            warehouse.setAddress(arrange.getWarehouse().getWHAddr());
        }

        this.status.setStatusItem(true);
        complete.setCompleteItem(true);

        // 设置检入、发车、完成等状态，时间
        switch (status) {
            case 400:
                // Status 400: the status row invites order input only when orders are unconfirmed
                // and the customer allows adding orders, and offers departure otherwise. Both
                // paths put the check-in time on the warehouse row, with colors 1 and 2.
                if (arrange.getOrderConfirmed() == 0 && arrange.getIsCustomerAllowAddOrder() == 1) {
                    setInfo(
                            R.string.already_arrive_warehouse,
                            R.string.already_arrived,
                            TimeUtil.getHourMinute(arrange.getCheckInTime()),
                            R.string.input_orders,
                            R.string.input_orders, 1, 2);
                } else {
                    setInfo(R.string.already_arrive_warehouse,R.string.already_arrived,
                            TimeUtil.getHourMinute(arrange.getCheckInTime()),R.string.depart_wh,
                        R.string.left, 1, 2);
                }
                break;

            // Status 900 gives both rows color 1 and sets the finish text on the complete row,
            // which later makes getList append that row instead of any orders.
            case 900:
                setInfo(R.string.already_arrive_warehouse,R.string.already_arrived,
                        TimeUtil.getHourMinute(arrange.getCheckInTime()),R.string.already_leave_warehouse,
                        R.string.already_left, 1, 1);

                this.status.setSignTime(TimeUtil.getHourMinute(arrange.getDepartureTime()));

                this.complete.setStatusDisplay(r.getString(R.string.finish));
                this.complete.setColorStatus(1);
                this.complete.setSignTime(TimeUtil.getHourMinute(arrange.getCompleteTime()));
                break;

            // Status 800 is like 900, but the complete row gets the finish text, with color 3 and
            // no time, only when there are no orders or none incomplete.
            case 800:
                setInfo(R.string.already_arrive_warehouse,R.string.already_arrived,
                        TimeUtil.getHourMinute(arrange.getCheckInTime()),R.string.already_leave_warehouse,
                        R.string.already_left, 1, 1);

                this.status.setSignTime(TimeUtil.getHourMinute(arrange.getDepartureTime()));

                if (arrange.getOrders() == null || arrange.getOrders().getIncomplete().size() == 0) {
                    this.complete.setStatusDisplay(r.getString(R.string.finish));
                    this.complete.setColorStatus(3);
                }
                break;

            // Status 100 sets no check-in time. The help type shows the help address and tip,
            // other types show the task work begin time, and both rows get color 3.
            case 100:
                // 仓库状态
                if (isHelpType(arrange)) {
                    this.warehouse.setStatusDisplay(r.getString(R.string.help_address));
                    this.warehouse.setTimeOutDisplay(r.getString(R.string.help_tips));
                } else {
                    this.warehouse.setStatusDisplay(r.getString(R.string.arrive_warehouse));
                    this.warehouse.setSignTime(arrange.getTaskWorkBeginTime());
                }

                this.warehouse.setColorStatus(3);
                this.status.setColorStatus(3);

                if (arrange.getIsCustomerAllowAddOrder() == 0) {
                    if (isHelpType(arrange)) {
                        this.status.setStatusDisplay(r.getString(R.string.left));
                    } else {
                        this.status.setStatusDisplay(r.getString(R.string.depart_wh));
                    }
                } else {
                    this.status.setStatusDisplay(r.getString(R.string.input_orders));
                }

                break;

            default:
                break;
        }

        // 补单
        if (addition == 1) {
            // When addition is 1, the warehouse row shows the customer-required note and its time
            // is cleared, overriding any time set above; no lateness is computed.
            this.warehouse.setTimeOutDisplay(r.getString(R.string.customer_require));
            this.warehouse.setSignTime("");
        } else {

            // 此处看检入时间是否有值，有值则计算检入时间和上车点时间的差值，没有的话计算和系统时间的差值
            String checkInTime = arrange.getCheckInTime();// 有值走另外一个流程

            boolean isCheckInTime = !StringUtil.isEmpty(checkInTime);

            String workBeginTime = arrange.getWorkTime();
            long workBeginTimestamp = 0;
            long lateTimestamp = 0;

            // 上车点时间转成时间戳
            workBeginTimestamp = TimeUtil.dateTimeToTimeStamp(workBeginTime);
            // 系统时间的时间戳
            long systemTimestamp = TimeUtil.getServerTimeByDiff();
            if (isCheckInTime) {
                // 优先使用检入点的时间戳
                if (arrange.getCheckInTimeMS() > 0) {
                    lateTimestamp = arrange.getCheckInTimeMS() - workBeginTimestamp;
                } else {
                    // 没有时间戳时解析检入时间字符串
                    try {
                        // The string is parsed in the device's default time zone. A ParseException
                        // leaves lateTimestamp at 0, which is below the warning bound, so no
                        // warning shows.
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dateTime = dataFormat.parse(checkInTime);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(dateTime);
                        lateTimestamp = cal.getTimeInMillis() - workBeginTimestamp;

                        Log.d("lateTS", "" + lateTimestamp);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                lateTimestamp = systemTimestamp - workBeginTimestamp;
            }

            // 小于59秒，按照后台那样以一分钟+计算 59000
            // 超过100小时，不显示
            if (lateTimestamp > 59000L
                    && lateTimestamp < 360000000L) {
                // A warning shows only for lateness above 59 s and below 100 h, and beyond 2 h
                // (7200000 ms) a fixed text is used. For example, a work time of 08:00:00 and a
                // check-in at 08:05:00 give 300000 ms, so the check-in late text plus that
                // duration in hours and minutes is shown.
                if (lateTimestamp > 7200000L) {
                    // noinspection ConstantConditions
                    displayWarnByContent(r.getString(R.string.late_two_hours));
                } else {
                    String showHourAndMinute = TimeUtil.toHourMinute(context, lateTimestamp);
                    if (isCheckInTime) {
                        displayWarnByContent(r.getString(R.string.checkin_late_time) + showHourAndMinute);
                    } else {
                        displayWarnByContent(r.getString(R.string.late_time) + showHourAndMinute);
                    }
                }
            }

        }


        // The training row is added only when have-SOP is non-zero, the training has a positive
        // stid and getFccMgr has a non-empty nick; it then comes first in the list.
        if (!AppUtil.isZero(arrange.getHaveSop())) {
            SOPDailyTrainingBean sopDailyTraining = arrange.getSopTraining();
            if (sopDailyTraining != null && sopDailyTraining.getStid() > 0&&arrange.getFccMgr() != null&&!TextUtils.isEmpty(arrange.getFccMgr().getNick())) {
                dailyTraining = new ItineraryAddressBean();
                String statusDisplay = sopDailyTraining.getTypeDisplay();
                // A null or empty type display falls back to the standard training label.
                if (statusDisplay != null && statusDisplay.length() > 0) {
                    dailyTraining.setStatusDisplay(sopDailyTraining.getTypeDisplay());
                } else {
                    dailyTraining.setStatusDisplay(r.getString(R.string.sop_normal_training));
                }

                dailyTraining.setSignTime(sopDailyTraining.getStartTimeDisplay());
                String trainingAddress = sopDailyTraining.getTrainingAddress();
                String mgrName = sopDailyTraining.getBidMgrNick();
                String mgrPhone = sopDailyTraining.getBidMgrMobile();
                // The address and manager details share one text: the address, a line break, then
                // the name and phone joined with no separator. A null part appears as the text
                // null.
                dailyTraining.setAddress(trainingAddress + "\n" + mgrName
                        + mgrPhone);
                incomplete.add(dailyTraining);
            }
        }

        incomplete.add(warehouse);
        incomplete.add(this.status);
        // 假如完成了，添加完成的item
        if (complete.getStatusDisplay().equals(r.getString(R.string.finish))) {
            incomplete.add(complete);
        } else if (arrange.getOrders() != null && arrange.getOrders().getIncomplete().size() > 0) {
            // 待完成
            if (type == ItineraryAddressHelper.ARRANGEMENT) {
                incomplete.add(arrange.getOrders().getIncomplete().get(0));
            } else {
                incomplete.addAll(arrange.getOrders().getIncomplete());
            }
        }
        return incomplete;
    }

    /**
     * 是否是特事特办类型
     * @param arrange
     * @return
     */
    private boolean isHelpType(ArrangeInfoBean arrange) {
        // Event type 300 selects the help strings and the rescue address throughout this class.
        return arrange.getEventType() == 300;
    }

    /**
     * 警告
     */
    private void displayWarnByContent(String str) {
        this.warehouse.setTimeOutDisplay(str);
    }
    /**
     * 登车、发车、完成的状态，具体显示的字符串，然后将状态值更新到登车、发车
     *
     * @param normalWarehouse   正常订单下的仓库显示内容
     * @param helpWarehouse     特事特办订单下的仓库显示内容
     * @param warehouseTimeInfo 仓库服务的时间
     * @param normalStatus      正常订单下登车状态信息/发车/完成
     * @param helpStatus        特事特办下登车状态信息/发车/完成
     * @param statusWarehouse   仓库的状态
     * @param statusLoad        登车的状态
     */
    private void setInfo(int normalWarehouse, int helpWarehouse,
                         String warehouseTimeInfo, int normalStatus, int helpStatus,
                         int statusWarehouse, int statusLoad) {

        // Picks help or normal text from the arrangement field, so this method must run only after
        // getList has set that field; the same time and the two colors apply in both cases.
        Context activity = mWeakRefActivity.get();
        Resources r = activity.getResources();
        if (isHelpType(arrangement)) {
            warehouse.setStatusDisplay(r.getString(helpWarehouse));
            this.status.setStatusDisplay(r.getString(helpStatus));
        } else {
            warehouse.setStatusDisplay(r.getString(normalWarehouse));
            this.status.setStatusDisplay(r.getString(normalStatus));
        }
        warehouse.setSignTime(warehouseTimeInfo);

        warehouse.setColorStatus(statusWarehouse);
        this.status.setColorStatus(statusLoad);

    }
}
