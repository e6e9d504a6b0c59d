/*
 * Turns an ArrangeListBean into a flat list of typed rows for a RecyclerView: one date header,
 * then SOP pre-job training rows, then arrangement rows, each row type with its own view holder.
 * setArrangementData rebuilds the rows, and getItemType, onCreateItemHolder and onBindItemHolder
 * all switch on the type stored in each ArrangementAdapterBean. Binding an arrangement row sets
 * the row's visibility state, works out delay warnings against server time, and wires click
 * listeners that open activities and dialogs or hand check-in to the owning fragment. A single
 * PopupWindow for the "more" actions is created on first use and reused, and the main activity
 * window is dimmed while it shows. navigationClick reports each call to TaskLogAspect in a finally
 * block.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ArrangementAdapterBean;
import com.nortevex.driver.components.arrangement.bean.SOPDailyTrainingBean;
import com.nortevex.driver.datacenter.bean.SecurityExtraBean;
import com.nortevex.driver.datacenter.bean.SopPreJobTrainingBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.nortevex.driver.tools.aspectj.TaskLogAspect;
import com.nortevex.driver.ui.ArrangementFragment;
import com.nortevex.driver.ui.GoodsRecordActivity;
import com.nortevex.driver.ui.MainActivity;
import com.nortevex.driver.ui.PositionRecordActivity;
import com.nortevex.driver.ui.SecurityPromoteActivity;
import com.nortevex.driver.ui.TemperatureActivity;
import com.nortevex.driver.ui.TrackDistributionActivity;
import com.nortevex.driver.ui.WayBillInfoActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.RouteGuideHelper;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TaskUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.TelsDialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.components.common.introview.IntroUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.nortevex.driver.components.arrangement.adapter.viewholder.ArrangeViewHolder;
import com.nortevex.driver.components.arrangement.adapter.viewholder.SopTrainingViewHolder;

public class ArrangementRecyclerAdapter extends BaseRecyclerViewAdapter<ArrangementAdapterBean> {

    /**
     * Row type codes stored in each ArrangementAdapterBean and returned by getItemType;
     * onCreateItemHolder creates no holder for any other value.
     */
    public static final int TYPE_ARRANGE = 1;
    public static final int TYPE_DATE = 0;
    public static final int TYPE_SOP_PRE_JOB_TRAINING = 2;

    /**
     * Static description of navigationClick, built once when the class loads and combined with the
     * runtime arguments in navigationClick.
     */
    private static final JoinPoint.StaticPart navigationClickJoinPoint;

    static {
        // join point for navigationClick, handed to TaskLogAspect
        Factory factory = new Factory("ArrangementRecyclerAdapter.java", ArrangementRecyclerAdapter.class);
        // The signature strings give the declaring class, the parameter types and names, and the
        // void return of navigationClick.
        navigationClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "navigationClick",
                        "com.nortevex.driver.adapter.ArrangementRecyclerAdapter",
                        "com.nortevex.driver.datacenter.bean.WareHouseBean:int", "wareHouseBean:trasId", "", "void"), 476);
    }

    /**
     * Owning fragment; used to confirm a check-in and to reload the latest data after the late
     * check-in dialog.
     */
    ArrangementFragment arrFragment;
    /**
     * Last data set through setArrangementData; bindData reads the event config and insurance
     * config from it, and arrangement rows exist only while it is non-null.
     */
    ArrangeListBean allArrange;
    /**
     * Created the first time showMoreAction runs and reused after that; its content view's default
     * tag holds the arrangement it currently acts on.
     */
    PopupWindow moreWindow;
    /**
     * Horizontal offset for the popup, the px_56 dimension negated so the popup shifts left; it is
     * computed only when the popup is first created.
     */
    private int xoffset;
    /**
     * Adapter position of the row whose check-in tap last opened the security promote screen; it
     * stays 0 until that happens.
     */
    int secPosition;
    /**
     * Index in the row list of the first arrangement row, or -1 when there is none; the intro
     * guide is shown only on that row.
     */
    private int firstArrangePos = -1;


    /**
     * The fragment's activity is passed to the base adapter, and the fragment itself is kept for
     * check-in and refresh calls.
     */
    public ArrangementRecyclerAdapter(ArrangementFragment arrF, YnRefreshLinearLayout refreshLayout) {
        super(arrF.getActivity(), refreshLayout);
        arrFragment = arrF;
    }

    /**
     * Returns secPosition, the row recorded when the security promote screen was launched.
     */
    public int getPosition() {
        return secPosition;
    }

    /**
     * Replaces the stored data and rebuilds every row; passing null clears the list.
     */
    public void setArrangementData(ArrangeListBean arrangement) {
        allArrange = arrangement;
        initDisplayData();
    }

    /**
     * Rebuilds the row list in a fixed order: one date row, then the SOP pre-job training rows,
     * then the arrangement rows. A null allArrange clears the rows already shown.
     */
    private void initDisplayData() {
        List<ArrangementAdapterBean> displaysData = new ArrayList<ArrangementAdapterBean>();
        // Reset before rebuilding so an index from earlier data is never applied to new rows.
        firstArrangePos = -1;

        if (null != allArrange) {
            LogUtil.i("allArrange=" + allArrange + ";运力天数="
                    + (allArrange.getList() == null ? 0 : allArrange.getList().size()));
            // The date header always goes at index 0 whenever data is present.
            ArrangementAdapterBean date = new ArrangementAdapterBean();
            date.setType(TYPE_DATE);
            date.setData(allArrange.getDate());
            displaysData.add(date);
            List<SopPreJobTrainingBean> sopPrejobTrainings = allArrange.getSopPrejobTrainings();
            if (sopPrejobTrainings != null && sopPrejobTrainings.size() > 0) {
                for (SopPreJobTrainingBean bean : sopPrejobTrainings) {
                    ArrangementAdapterBean data = new ArrangementAdapterBean();
                    data.setType(TYPE_SOP_PRE_JOB_TRAINING);
                    data.setData(bean);
                    displaysData.add(data);
                }
            }

            List<ArrangeInfoBean> dataLists = allArrange.getList();
            if (dataLists != null && dataLists.size() > 0) {
                // Taken before the arrangement rows are appended, so it equals the header plus the
                // SOP rows: with two SOP rows it is 3.
                firstArrangePos = displaysData.size();
                for (ArrangeInfoBean bean : dataLists) {
                    ArrangementAdapterBean data = new ArrangementAdapterBean();
                    data.setType(TYPE_ARRANGE);
                    data.setData(bean);
                    displaysData.add(data);
                }
            }
            // A list holding only the date header means there are no SOP rows and no arrangements;
            // the adapter is then given null so no header is shown on its own.
            if (displaysData.size() == 1) {
                // 只有date, 数据置空
                setData(null);
            } else {
                setData(displaysData);
            }

        } else {
            setData(null);
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        // The holder's class must match the one onCreateItemHolder made for this same type,
        // because each case casts it directly.
        final int viewType = this.getItemType(position);

        switch (viewType) {
            case TYPE_DATE: {
                DateViewHolder dateHolder = (DateViewHolder) holder;
                // For the date row the data is the raw date string, which feeds the formatted
                // date, the weekday and the "today" label.
                String dateStr = (String) this.data.get(position).getData();
                StringBuilder ss = new StringBuilder();
                ss.append(parseDateForUI(dateStr)).append(' ').append(TimeUtil.getWeekByStringDate(dateStr)).append(' ')
                        .append(TimeUtil.isStringDateToday(res, dateStr));
                dateHolder.dateView.setText(ss.toString());
                break;
            }
            case TYPE_ARRANGE: {
                final ArrangeViewHolder arrHolder = (ArrangeViewHolder) holder;
                final ArrangeInfoBean arrangeInfoBean = (ArrangeInfoBean) this.data.get(position).getData();
                // Arrangement rows are bound with the event config of the whole list, which
                // supplies the check-in buffers.
                bindData(arrHolder, allArrange.getEventConfig(), arrangeInfoBean, position);
                break;
            }
            case TYPE_SOP_PRE_JOB_TRAINING: {
                SopTrainingViewHolder sopHolder = (SopTrainingViewHolder) holder;
                SopPreJobTrainingBean sopPreJobTrainingBean = (SopPreJobTrainingBean) this.data.get(position).getData();
                sopHolder.setData(sopPreJobTrainingBean);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Binds one arrangement row. A null bean switches the row to its "no plan" state. Otherwise
     * every visibility is reset first and then set again from the bean, because holders are
     * recycled and may still show another row's state. Addition trips skip navigation, delivery
     * info, delay warnings and training, while regular trips can show all of these. Listeners are
     * reattached on every bind, so each one captures the current bean and position.
     */
    private void bindData(final ArrangeViewHolder holder, final ArrangeListBean.EventConfig eventCfg, final ArrangeInfoBean arrBean, final int position) {
        if (null == arrBean) {
            holder.noPlanView.setVisibility(View.VISIBLE);
            holder.customerInfoLayout.setVisibility(View.GONE);
            holder.scheduleLayout.setVisibility(View.GONE);
            holder.arriveWhView.setVisibility(View.INVISIBLE);// 处理：invisible占空间
            holder.btnLayout.setVisibility(View.GONE);
            holder.arriveTimeView.setVisibility(View.GONE);
            holder.dailyTrainingLayout.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.ivPractise.setVisibility(View.GONE);
            holder.dividerAbnormalityView.setVisibility(View.GONE);
            // Hides the arrangement body as well, so a recycled holder never shows another row's
            // content under the "no plan" view.
            holder.setArrangementVisible(false);
        } else {
            holder.noPlanView.setVisibility(View.GONE);
            holder.scheduleLayout.setVisibility(View.VISIBLE);
            holder.arriveWhView.setVisibility(View.VISIBLE);
            holder.btnLayout.setVisibility(View.VISIBLE);
            holder.arriveTimeView.setVisibility(View.VISIBLE);
            // The training block, divider and practise icon start hidden, and later checks only
            // switch them on, so a recycled holder cannot keep them from a previous row.
            holder.dailyTrainingLayout.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.ivPractise.setVisibility(View.GONE);
            // Clears any warning left by a previously bound row before the delay is worked out
            // again.
            holder.displayWarnByContent("");
            holder.enableView(holder.checkView);
            holder.checkView.setText(R.string.wait_for_check_in);
            holder.checkView.setTag(arrBean);
            int isAddition = arrBean.getIsAddition();
            long planWorkTime = TimeUtil.dateTimeToTimeStamp(arrBean.getWorkTime());
            // Latest check-in time before a confirmation is asked for: the planned work timestamp
            // plus the addition buffer when isAddition is 1, or else the normal buffer. The
            // check-in click compares the current server time against it.
            final long expectEts = planWorkTime + ((isAddition == 1) ? eventCfg.getAfterCheckInBufferForAddition() : eventCfg.getAfterCheckInBuffer());
            // Server-adjusted time read once at bind time and used for the delay warning; the
            // check-in click reads the time again when tapped.
            long serverTime = TimeUtil.getServerTimeByDiff();
            WareHouseBean wareHouseBean = arrBean.getWarehouse();
            LogUtil.i(arrBean.getTaskWorkBeginTime() + "的运力=" + JSON.toJSONString(arrBean));
            // The operate-time row shows when at least one of the check-in, departure or complete
            // times is non-empty.
            if (TextUtils.isEmpty(arrBean.getCheckInTime()) && TextUtils.isEmpty(arrBean.getDepartureTime()) && TextUtils.isEmpty(arrBean.getCompleteTime())) {
                holder.operateTimeLayout.setVisibility(View.GONE);
            } else {
                holder.operateTimeLayout.setVisibility(View.VISIBLE);
            }

            holder.arriveCheckView.setText(TimeUtil.getMonthDayHourMinute(arrBean.getCheckInTime()));
            holder.leaveCheckView.setText(TimeUtil.getMonthDayHourMinute(arrBean.getDepartureTime()));
            holder.finishCheckView.setText(TimeUtil.getMonthDayHourMinute(arrBean.getCompleteTime()));// 完成

            holder.tvCustomerName.setText(arrBean.getCustomer().getCustomerName());
            holder.tvWhName.setText(arrBean.getWarehouse().getWhName());

            // Any non-zero insurance type shows the insurance badge.
            if (arrBean.getInsuranceType() != 0) {
                holder.viewInSecurity.setVisibility(View.VISIBLE);
            } else {
                holder.viewInSecurity.setVisibility(View.GONE);
            }

            // x城市，x区域 ，xx仓库
            SpannableStringBuilder wareName = new SpannableStringBuilder();
            // City, area and address are joined with no separator between them.
            wareName.append(wareHouseBean.getWhCity()).append(wareHouseBean.getWhLoc()).append(wareHouseBean.getWhAddrLoc());
            holder.fromView.setText(wareName);
            holder.toView.setText(arrBean.getDistributionArea());
            holder.priceView.setText(arrBean.getTotalDpriceDisplay());
            if (TaskUtil.haveBonus(arrBean.getBonusMoneyDisplay())) {
                holder.commissionView.setVisibility(View.VISIBLE);
            } else {
                holder.commissionView.setVisibility(View.GONE);
            }
            // A tmsId of 0 hides the contract entry, which otherwise opens the itinerary when
            // tapped.
            if (arrBean.getTmsId() == 0) {
                holder.contractView.setVisibility(View.GONE);
            } else {
                holder.contractView.setVisibility(View.VISIBLE);
            }
            // Event type 200 shows the practise icon, which was hidden during the reset above.
            if (arrBean.getEventType() == 200) {
                holder.ivPractise.setVisibility(View.VISIBLE);
            }

            holder.insuranceInfoView.setData(arrBean, allArrange.getInsuranceConfig());
            holder.setArrangementItemView(eventCfg, arrBean);
            // Inspect status 200 or 400 hides the arrangement body after setArrangementItemView
            // ran and shows the matching abnormality text; any other status leaves the item view
            // as set.
            if (arrBean.getInspectStatus() == 200) {
                holder.setArrangementVisible(false);
                holder.abnormality.setText(R.string.arrangement_abnormality);
            } else if (arrBean.getInspectStatus() == 400) {
                holder.setArrangementVisible(false);
                holder.abnormality.setText(R.string.arrangement_error_volume);
            }
            // Additional trips show their sequence number in place of a start time and get no
            // navigation entry.
            if (isAddition == 1) {
                holder.displayWarnByContent("");
                holder.arriveTimeView.setText(String.format(res.getString(R.string.arrangement_time_seq), arrBean.getAdditionSeq()));// 续趟
                holder.arriveWhView.setText(R.string.continued_about);// 装卸货提示
                holder.tvNavigation.setVisibility(View.GONE);
                // 只要是续趟， 配送时间，配送闭环图 都 pass
                holder.setDeliveryInfoVisible(View.GONE);
            } else {
                holder.arriveTimeView.setText(arrBean.getTaskWorkBeginTime());
                holder.arriveWhView.setText(R.string.shipping_warehouse);// 装卸货提示
                holder.tvNavigation.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind, so navigation always uses this bean's
                // warehouse and trans event id.
                holder.tvNavigation.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigationClick(arrBean.getWarehouse(), arrBean.getTransEventId());
                    }
                });

                // 有配送时间，配送闭环图
                holder.setDeliveryInfoVisible(View.VISIBLE);

                // Only regular trips reach this check, so if the first arrangement row is an
                // addition trip no intro is shown.
                if (position == firstArrangePos) {
                    // 引导页
                    IntroUtil.showIntroInArrangment((Activity) context, holder.ivMore, holder.tvNavigation);
                }

                // 延迟显示
                final boolean checkedIn;
                if (arrBean.getCheckInTimeMS() > 0) {
                    // 如果到场时间大于0表示已经签到
                    checkedIn = true;
                } else {
                    checkedIn = false;
                }
                long delayMs;
                if (checkedIn) {
                    // Delay is measured from the planned start, to the actual check-in once
                    // checked in, or to the current server time otherwise. Before the planned
                    // start it is negative and no warning shows.
                    delayMs = arrBean.getCheckInTimeMS() - planWorkTime;
                } else {
                    delayMs = serverTime - planWorkTime;
                }
                // Example: a check-in 25 minutes late gives 1,500,000 ms, above the 60,000 ms
                // minimum and below the 7,200,000 ms alert limit, so the work_delay text plus the
                // hour-minute description is shown. Without a check-in the work_will_delay text is
                // used.
                if (delayMs > 1 * 60 * 1000) {
                    // 有一分钟以上的延迟，需要显示延迟提醒
                    if (delayMs > 2 * 60 * 60 * 1000) {
                        // 报警：有两个小时以上的延迟
                        holder.displayWarnByContent(res.getString(R.string.task_delay_alert));
                    } else {
                        String desc = TimeUtil.toHourMinute(context, delayMs);
                        if (checkedIn) {
                            holder.displayWarnByContent(res.getString(R.string.work_delay) + desc);
                        } else {
                            holder.displayWarnByContent(res.getString(R.string.work_will_delay) + desc);
                        }
                    }
                }
                // Daily training shows only when haveSop is non-zero, the training has a positive
                // stid and the manager has a non-empty nickname; in every other case it stays
                // hidden from the reset.
                if (false == AppUtil.isZero(arrBean.getHaveSop())) {
                    // 有SOP日常培训时显示培训信息
                    SOPDailyTrainingBean sopInfo = arrBean.getSopTraining();
                    if (sopInfo != null && sopInfo.getStid() > 0) {

                        if (arrBean.getFccMgr() != null && !TextUtils.isEmpty(arrBean.getFccMgr().getNick())) {
                            holder.dailyTrainingLayout.setVisibility(View.VISIBLE);
                            holder.viewDivider.setVisibility(View.VISIBLE);
                            String type = sopInfo.getTypeDisplay();
                            // An empty or null type label falls back to the generic SOP training
                            // text.
                            if (type != null && type.length() > 0) {
                                holder.tvTrainingType.setText(sopInfo.getTypeDisplay());
                            } else {
                                holder.tvTrainingType.setText(res.getString(R.string.sop_training));
                            }
                            holder.tvTrainingTime.setText(sopInfo.getStartTimeDisplay());
                        } else {
                            holder.dailyTrainingLayout.setVisibility(View.GONE);
                            holder.viewDivider.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // The check-in tap is handled in priority order: fast repeats are ignored, then the
            // security promote screen takes precedence, then a late check-in on an event with
            // status 100 asks for confirmation, and only otherwise is the check-in handed to the
            // fragment.
            holder.checkView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UIUtil.isFastDoubleClick()) {
                        // 防止重复点击.
                        return;
                    }
                    if (holder.canShowSecurityPromote(arrBean)) {
                        // 保价，跳转到升级保价界面.
                        SecurityExtraBean bean = new SecurityExtraBean();
                        bean.setBidId(arrBean.getBidId());
                        bean.setTaskId(arrBean.getTaskId());
                        bean.setCustomerName(arrBean.getCustomer().getCustomerName());
                        bean.setWhName(arrBean.getWarehouse().getWhName());
                        bean.setLineName(arrBean.getLineName());
                        bean.setInsuranceType(arrBean.getInsuranceType());
                        bean.setEffectiveTime(arrBean.getInsuranceOpenTimeDisplay());
                        bean.setInsuranceMoney(arrBean.getDriverInsuranceMoneyDisplay());
                        // allArrange is checked for null here, so a missing list config goes
                        // through as null.
                        bean.setInsuranceConfig(allArrange == null ? null : allArrange.getInsuranceConfig());
                        SecurityPromoteActivity.launchForResult((Activity) context, 4097, bean);
                        // Recorded after the launch so the result handling can find the row
                        // through getPosition.
                        secPosition = position;
                    } else if (arrBean.getEventStatus() == 100 && TimeUtil.getServerTimeByDiff() > expectEts) {
                        //确认签到提示
                        WithImageDialogUtil.showConfirmInfoDialog(context, context.getString(R.string.confirm_continue_checkin),
                                new WithImageDialog.DialogCallback() {
                                    @Override
                                    public void confirmCallback(WithImageDialog dialog) {
                                        dialog.dismiss();
                                        // Confirming does not check in; it only reloads the latest
                                        // data through the fragment.
                                        arrFragment.getLastestData();
                                    }

                                    @Override
                                    public void cancelCallback(WithImageDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // The fragment receives the tapped view, the bean and the position, and
                        // carries out the check-in.
                        arrFragment.confirmCheckIn((Activity) context, v, arrBean, position);
                    }
                }
            });

            holder.contractView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看行程
                    holder.toItineraryActivity(context, arrBean);
                }
            });

            holder.llTels.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打电话
                    TelsDialogUtil.showArrangementTelsInfoDialog(context, arrBean);
                }
            });

            holder.llMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shared popup anchored to the tapped view for this row's
                    // arrangement.
                    showMoreAction(v, arrBean);
                }
            });

            holder.rlTemperature.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到我的温度
                    if (UIUtil.isBleOpen()) {
                        // The temperature screen opens only when UIUtil.isBleOpen returns true;
                        // otherwise the tap does nothing.
                        TemperatureActivity.launch((Activity) v.getContext(), arrBean);
                    }
                }
            });

            // 吃掉点击事件，不然holder的点击事件会有冲突
            holder.clickDoNothing(holder.progressView);
            // The status and operate-time areas also take their own clicks so that taps there do
            // not reach the row's listener.
            holder.clickDoNothing(holder.statusLayout);
            holder.clickDoNothing(holder.operateTimeLayout);
        }
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Stays null for any type outside the three constants.
        ViewHolder holder = null;

        View rootView;

        switch (viewType) {
            case TYPE_DATE: {
                // Layouts are inflated without a parent, so the recycler's layout parameters are
                // applied later rather than at inflation.
                rootView = inflater.inflate(R.layout.list_item_main_arrangement_date, null);
                DateViewHolder dateHolder = new DateViewHolder(rootView);
                holder = dateHolder;
                break;
            }
            case TYPE_ARRANGE: {
                rootView = inflater.inflate(R.layout.list_item_main_todo, null);
                ArrangeViewHolder arrangeHolder = new ArrangeViewHolder(rootView);
                holder = arrangeHolder;
                break;
            }
            case TYPE_SOP_PRE_JOB_TRAINING: {
                rootView = inflater.inflate(R.layout.list_item_sop_pre_job_training, null);
                SopTrainingViewHolder sopHolder = new SopTrainingViewHolder(rootView);
                holder = sopHolder;
                break;
            }
        }

        return holder;
    }


    @Override
    public int getItemType(int position) {
        // The row bean's stored type decides the holder and the binding case for each position.
        return this.data.get(position).getType();
    }

    /**
     * Opens the map dialog for the warehouse position, or shows a toast when it is missing. The
     * call is then logged through TaskLogAspect.
     */
    final void navigationClick(WareHouseBean wareHouseBean, int trasId) {
        // The join point records this adapter as both caller and target, with the warehouse and
        // the id boxed as arguments.
        JoinPoint joinPoint = Factory.makeJP(navigationClickJoinPoint, this, this, wareHouseBean,
                Conversions.intObject(trasId));

        try {

            // With at least two entries in whJw, its entries at index 0 and 1 go to the map dialog.
            // Otherwise a toast says the warehouse position is unavailable.
            if (wareHouseBean != null && wareHouseBean.getWhJw() != null && wareHouseBean.getWhJw().length > 1) {
                // Index 0 and index 1 of whJw are passed in that order together with the warehouse
                // name.
                RouteGuideHelper.showMapDialog((Activity) context, wareHouseBean.getWhJw()[0], wareHouseBean.getWhJw()[1], wareHouseBean.getWhName());
            } else {
                UIUtil.showToast(R.string.failed_get_wh_position);
            }

            LogUtil.i("navigationClick");

        } finally {
            // TaskLogAspect 记录操作日志.
            TaskLogAspect.aspectOf().navigationClick(joinPoint);
        }
    }

    /**
     * Shows the shared "more" popup under the anchor for one arrangement. The popup, its dismiss
     * listener and its click listener are built only on the first call. Every call then stores the
     * arrangement and anchor in the content view's tags, shows or hides the delivery entry, dims
     * the background and disables the anchor until the popup is dismissed.
     */
    final void showMoreAction(final View event, final ArrangeInfoBean arrange) {
        View contentV = null;
        if (null == moreWindow) {
            Resources resources = res;
            xoffset = resources.getDimensionPixelSize(R.dimen.px_56) * -1;

            // This context comes from the first anchor and is kept by the click listener for every
            // later opening of the popup.
            final Context context = event.getContext();
            contentV = LayoutInflater.from(context).inflate(R.layout.popup_arrangement_more_action, null);
            // The true argument makes the popup focusable from creation, so a tap outside
            // dismisses it instead of reaching the views underneath.
            moreWindow = new PopupWindow(contentV, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            moreWindow.setOutsideTouchable(false);
            moreWindow.setTouchable(true);
            moreWindow.setFocusable(true);
            moreWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_random_code));

            // 关闭popupwindow后恢复背景灰度
            moreWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    popBackgroundUpdate(false);
                    // Re-enables the anchor that was disabled when the popup opened; the anchor is
                    // found under the tag key iv_arrangement_more.
                    View showEvent = (View) moreWindow.getContentView().getTag(R.id.iv_arrangement_more);
                    showEvent.setEnabled(true);
                }
            });

            OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    int id = v.getId();
                    // The listener is created once, so it reads the arrangement from the content
                    // view's tag at tap time and always acts on the row that opened the popup
                    // last.
                    ArrangeInfoBean data = (ArrangeInfoBean) moreWindow.getContentView().getTag();
                    switch (id) {
                        case R.id.tv_view_waybill:
                            // 查看仓库取件码
                            WayBillInfoActivity.launch((Activity) context, data.getCusId(), data.getTaskId(),
                                    data.getBlineId(), data.getEventId());
                            break;
                        case R.id.tv_view_autograph:
                            // 签收凭证
                            intent.setClass(context, GoodsRecordActivity.class);
                            // Both the signature and the tracking screens receive the trans event
                            // id under the same intent key.
                            intent.putExtra(com.nortevex.customer.driver.constants.IntentKey.TRAS_ID,
                                    data.getTransEventId());
                            context.startActivity(intent);
                            break;
                        case R.id.tv_view_distribution:
                            // 跟踪
                            intent.setClass(context, TrackDistributionActivity.class);
                            intent.putExtra(com.nortevex.customer.driver.constants.IntentKey.TRAS_ID,
                                    data.getTransEventId());
                            context.startActivity(intent);
                            break;
                        case R.id.layout_delivery_info:
                            // 轨迹
                            PositionRecordActivity.launch((Activity) context, data.getEventId());
                            break;
                        default:
                            break;
                    }
                    // Every tap dismisses the popup, and the dismiss listener then restores the
                    // background and the anchor.
                    moreWindow.dismiss();
                }
            };

            contentV.findViewById(R.id.tv_view_waybill).setOnClickListener(listener);
            contentV.findViewById(R.id.tv_view_autograph).setOnClickListener(listener);
            contentV.findViewById(R.id.tv_view_distribution).setOnClickListener(listener);
            contentV.findViewById(R.id.layout_delivery_info).setOnClickListener(listener);
        }

        // The content view is read again because contentV is still null on calls that reuse an
        // existing popup.
        contentV = moreWindow.getContentView();
        contentV.setTag(arrange);
        View showEvent = event.findViewById(R.id.iv_arrangement_more);
        contentV.setTag(R.id.iv_arrangement_more, showEvent);
        View deliveryInfoView = contentV.findViewById(R.id.layout_delivery_info);
        View deliveryDividerView = contentV.findViewById(R.id.divider_delivery_info);
        // The delivery info entry and its divider show only when havePod is exactly 1.
        if (arrange.getHavePod() == 1) {
            deliveryInfoView.setVisibility(View.VISIBLE);
            deliveryDividerView.setVisibility(View.VISIBLE);
        } else {
            deliveryInfoView.setVisibility(View.GONE);
            deliveryDividerView.setVisibility(View.GONE);
        }
        moreWindow.showAsDropDown(event, xoffset, 0);
        popBackgroundUpdate(true);
        // Disabling the anchor stops a second tap from reopening the popup before the dismiss
        // listener enables it again.
        showEvent.setEnabled(false);
    }


    /**
     * Dims the MainActivity window to alpha 0.5 or restores it to 1. It does nothing when
     * MainActivity.instance is null, and it changes that window rather than the adapter's context.
     */
    final void popBackgroundUpdate(boolean dim) {
        Window window;
        Activity mainAct = MainActivity.instance;
        if (null != mainAct) {
            window = mainAct.getWindow();
        } else {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if (dim) {
            layoutParams.alpha = 0.5f;
        } else {
            layoutParams.alpha = 1f;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Reformats a yyyy-MM-dd string into the MM月dd日 pattern. An empty or whitespace-only input, or
     * one that fails to parse, comes back unchanged, and a parse failure is also logged.
     */
    private String parseDateForUI(String date) {
        if (!StringUtil.isEmptyOrWhite(date)) {
            try {
                // New formatter instances are built on each call instead of being shared between
                // calls.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sdf.parse(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                return simpleDateFormat.format(d);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }

        return date;
    }

    /**
     * Does nothing if the popup has never been created.
     */
    public void dismissMoreWindow() {
        if (moreWindow != null) {
            moreWindow.dismiss();
        }
    }

}
