/*
 * Shows a driver's transport arrangements for one selected date in a refreshable list, with a
 * calendar and previous/next-day buttons for moving between dates. The field startDate is the
 * shared state: every way of changing the date sets it and calls getLastestData. That method
 * requests the list for that date and, on a reply that still matches it, feeds the adapter, the
 * session, temperature polling, a stored per-driver-and-date flag, the alarm service and the
 * price-change dialog. The stored flag is read back by shouldRequestLastData at creation and on
 * resume to decide whether yesterday should be shown instead of today. Adapter callbacks open
 * detail screens, dialogs and a popup menu, and their results come back through onActivityResult
 * and EventBus refresh events, which lead back to getLastestData.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.calendar.CalendarView;
import com.nortevex.driver.common.widget.calendar.CustomDate;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.TelsDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.adapter.ArrangementNewRecyclerAdapter;
import com.nortevex.driver.components.arrangement.adapter.ArrangementNewRecyclerAdapter.IItemButtonClickListener;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ReduceTaskItem;
import com.nortevex.driver.components.arrangement.bean.ReduceTasksInfo;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensateConfigBean;
import com.nortevex.driver.components.arrangement.bean.transportpath.PointBean;
import com.nortevex.driver.components.arrangement.event.RefreshArrangeListEvent;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.arrangement.interfaces.IArrangementCheck;
import com.nortevex.driver.components.arrangement.session.ArrangementBeanSession;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.CompensationBasicInfoActivity;
import com.nortevex.driver.components.arrangement.ui.transportpath.TransportPathActivity;
import com.nortevex.driver.components.arrangement.utils.TemperatureMachine;
import com.nortevex.driver.components.arrangement.utils.TemperatureRemindUtil;
import com.nortevex.driver.components.arrangement.view.ItineraryDialog;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.freetime.FreeTimeListActivity;
import com.nortevex.driver.components.freetime.api.FreeTimeCarControl;
import com.nortevex.driver.components.freetime.bean.FreeTimeButtonRedTag;
import com.nortevex.driver.components.personalcenter.api.CarPositionControl;
import com.nortevex.driver.components.receipt.api.ReceiptControl;
import com.nortevex.driver.components.receipt.bean.UnCompleteSession;
import com.nortevex.driver.components.receipt.ui.UnCompleteActivity;
import com.nortevex.driver.components.scanorder.ui.AllOrderListActivity;
import com.nortevex.driver.components.scanorder.ui.OrderScanActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.PopWindowHelper;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.TelsDialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ArrangementFragment extends HomeBaseFragment implements View.OnClickListener,
        IItemButtonClickListener, IArrangementCheck {

    /**
     * Request codes matched in onActivityResult; the last two derive from REQUEST_CODE_MAP_CHECK,
     * so RC_TAKE_PHOTO is 4099 and REQUEST_CODE_RECEIPT_PROGRESS is 4100, keeping all four codes
     * distinct.
     */
    private static final int REQUEST_CODE_REFRESH = 4097;
    private static final int REQUEST_CODE_MAP_CHECK = 4098;
    private static final int RC_TAKE_PHOTO = REQUEST_CODE_MAP_CHECK + 1;
    private static final int REQUEST_CODE_RECEIPT_PROGRESS = REQUEST_CODE_MAP_CHECK + 2;

    @BindView(R.id.calendar_view)
    CalendarView calendarView;

    @BindView(R.id.iv_today)
    ImageView anyDayView;

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    @BindView(R.id.iv_before)
    ImageView beforeLayout;

    @BindView(R.id.iv_after)
    ImageView afterLayout;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.date_arrangement)
    LinearLayout dateArrangement;

    /**
     * Public bound view, hidden in initializeView for SaaS drivers and shown for all others.
     */
    @BindView(R.id.iv_distance_range)
    public View unloadCarRangeView;

    @BindView(R.id.am_calendar_header)
    View calendarHeader;

    /**
     * While visible, this tab's tag holds the UnCompleteSession that gotoUnCompleteActivity
     * forwards; hideUnCompleteTab clears the tag again.
     */
    @BindView(R.id.tv_un_complete_tab)
    View unCompleteTab;

    @BindView(R.id.free_time_red_flag)
    View freeTimeRedFlag;

    /**
     * Date label inside the list header view; it is found by hand in initializeView because
     * ButterKnife binds only the fragment layout.
     */
    private TextView dataView;
    private Unbinder unbinder;

    private View clickView;
    private InfoDialog workClothesDialog;
    ArrangementNewRecyclerAdapter adapter;
    ItineraryDialog dialog;
    ArrangeListBean arrangeListBean;
    ArrangementCheckClickHelper arrangementHelper;
    /**
     * Set by every date change and consumed by the next successful reply, which scrolls the list
     * to the top once and clears it.
     */
    boolean shouldScroll2Top;
    /**
     * The selected date string, starting at today; every request uses it, and replies are dropped
     * when it has changed in the meantime.
     */
    String startDate = getTodayDateString();
    /**
     * Stays 0 until the first accepted reply; needUpdate treats 0 as "no timed refresh due".
     */
    long lastRequestTimeStamp = 0;
    /**
     * Static, so shared by all instances; onResume only tries the yesterday/today switch while it
     * is true and resets it to true at its end, so a false value skips that switch for one resume.
     */
    static boolean SHOULD_REQUEST_YESTERDAY_DATA = true;

    private ArrangementControl arrangementControl;
    private ReceiptControl receiptControl;

    private boolean isOperating = false;
    private boolean isResume = false;

    private int mCoordSys;
    private int mLocType;

    /**
     * Five minutes, 300000 ms, the age after which needUpdate asks for a reload on resume.
     */
    private static final long REQUEST_API_INTERVAL = 5 * 60 * 1000L;

    private boolean isIntroShowing = false;
    /**
     * Lets only the first successful reply start the arrangement_time statistics event; later
     * starts come from onResume.
     */
    boolean onlyOne = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrangenement, container, false);
        // Binding must happen before initializeView, which uses the bound calendar, list and range
        // views.
        unbinder = ButterKnife.bind(this, view);
        // Created before initializeView because the check-click helper built there receives this
        // control.
        arrangementControl = new ArrangementControl();

        initializeView();
        receiptControl = new ReceiptControl();
        // At creation, a stored true flag for yesterday switches the view to yesterday. Otherwise
        // today is requested only when the global refresh flag is off and the driver is not a
        // normal driver, because onResume always requests for normal drivers and, when visible,
        // requests while that flag is set.
        if (shouldRequestLastData()) {
            LogUtil.d("shouldRequestLastData--yes!");
            getYesterdayData();
        } else {
            LogUtil.d("shouldRequestLastData --no!");
            if (!DriverApplication.isRefreshArrangements() && !AppUtil.isNormalDriver()) {
                getLastestData();
            }
        }

        // Redraws the whole list whenever TemperatureMachine reports changed temperature data.
        TemperatureMachine.init(getActivity(), new TemperatureMachine.ITempStatusListener() {
            @Override
            public void onDataChange() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        TemperatureRemindUtil.initRemindData();
        return view;
    }

    private void initializeView() {
        // The fragment serves as both callback interfaces; REQUEST_CODE_REFRESH is passed along so
        // screens started by the helper can return into the reload case of onActivityResult.
        arrangementHelper = new ArrangementCheckClickHelper(getActivity(), this, this,
                arrangementControl, REQUEST_CODE_REFRESH);

        recyclerLayout.setEmptyImgRes(R.drawable.icon_nothing);

        // The header is inflated without a parent and handed to the refresh layout, which places
        // it above the list.
        View headView = View.inflate(getActivity(), R.layout.listview_header_view, null);
        dataView = (TextView) headView.findViewById(R.id.date_view);
        recyclerLayout.setHeader(headView);
        recyclerLayout.setEmptyText(getString(R.string.yn_refresh_layout_default_null_hint));

        adapter = new ArrangementNewRecyclerAdapter(getActivity(), recyclerLayout, this, arrangementHelper);
        // Paging is off: one request returns the full list for a date.
        adapter.setCanAutoLoadMore(false);

        // Pull-to-refresh reloads the current startDate; firstRow is not used.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int firstRow) {
                getLastestData();
            }
        });

        calendarView.initHedaderView(calendarHeader);
        // Opens the calendar on the current date before any selection is made.
        calendarView.changeDate(new CustomDate());

        // Choosing a day loads it immediately and shows the date bar again after the 500 ms delay
        // of showArrangementDateView.
        calendarView.setCalendarSelectedListener(new CalendarView.CalendarSelectedListener() {
            @Override
            public void onCalendarSelected(String date) {
                getAnyDayData(date);
                showArrangementDateView();
                StatisticsEvent.onEvent(getActivity(), "arrangement_someday");
            }
        });

        if (AppUtil.isSaasDriver()) {
            unloadCarRangeView.setVisibility(View.GONE);
        } else {
            unloadCarRangeView.setVisibility(View.VISIBLE);
        }

        RemoteServiceManager.getInstance().init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are acted on; cancelled screens leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both codes fall through to a plain reload of the current date.
                case REQUEST_CODE_REFRESH:
                case REQUEST_CODE_RECEIPT_PROGRESS:
                    getLastestData();
                    break;
                // After the map check, the list and config are reloaded, and when the result
                // carries an arrangement under "extra_data" the helper continues with order
                // confirmation for it.
                case REQUEST_CODE_MAP_CHECK: {
                    getLastestData();
                    requestConfig();
                    ArrangeInfoBean arrangement = (ArrangeInfoBean) data.getSerializableExtra("extra_data");
                    if (arrangement != null) {
                        arrangementHelper.toConfirmOrder(arrangement);
                    }
                }
                    break;
                // The work-clothes dialog is closed before the upload so the upload's own progress
                // dialog is the only one shown.
                case RC_TAKE_PHOTO: {
                    arrangementHelper.dismissWorkClothesDialog();
                    uploadWorkClothes2Server(data);
                }
                    break;
            }
        }
    }

    private void requestConfig() {
        ConfigHelper.getInstance().requestConfigData(null, null);
    }

    /**
     * The photo result carries the local image path and, in a nested bundle, the request
     * parameters holding the arrangement the photo belongs to.
     */
    private void uploadWorkClothes2Server(Intent data) {
        final String imgPath = data.getStringExtra("img_local_path");
        Bundle bundle = data.getBundleExtra("extra_rq_params");
        final ArrangeInfoBean arrangeInfo = (ArrangeInfoBean) bundle.getSerializable("extra_data");
        // A progress dialog is shown in onPreUpload and dismissed on both success and failure; an
        // empty or whitespace-only URL is treated like a failed upload.
        ImageUtil.uploadImageToServer(getActivity(), imgPath, new ImageUtil.ImageUploadListen() {

            @Override
            public void onPreUpload() {
                showOperatingProgressDialog();
            }

            @Override
            public void onUploadSuccess(String imgUrl) {
                dismissOperatingProgressDialog();
                if (!StringUtil.isEmptyOrWhite(imgUrl)) {
                    syncServer(arrangeInfo, imgUrl);
                } else {
                    UIUtil.showToast(R.string.msg_upload_failed_by_introduction);
                }
            }

            @Override
            public void onUploadFail() {
                dismissOperatingProgressDialog();
                UIUtil.showToast(R.string.msg_upload_failed_by_introduction);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Records the uploaded image URL for the arrangement's transport event; only when the server
     * accepts it does the helper proceed with check-in, followed by a reload.
     */
    final void syncServer(final ArrangeInfoBean bean, String imgUrl) {
        arrangementControl.uploadWorkClothes(bean.getTransEventId(), imgUrl,
                new NetListener<BaseBean>(getActivity()) {

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> result) {

                        UIUtil.showToast(R.string.upload_work_clothes_success);
                        arrangementHelper.checkIn(bean);
                        getLastestData();
                    }
                });
    }

    /**
     * False whenever the fragment is not visible to the user; true while the global refresh flag
     * is set; otherwise true only after at least one accepted reply that is older than five
     * minutes. Example: last reply at time T, resume at T+301000 ms gives true, at T+299000 ms
     * gives false.
     */
    private boolean needUpdate() {
        if (!getUserVisibleHint()) {
            return false;
        }
        if (DriverApplication.isRefreshArrangements()) {
            return true;
        }
        return lastRequestTimeStamp != 0 && System.currentTimeMillis() - lastRequestTimeStamp > REQUEST_API_INTERVAL;
    }

    /**
     * ButterKnife wires these six ids here; the idle and offline tabs both open the free-time
     * list.
     */
    @OnClick({ R.id.iv_before, R.id.iv_after, R.id.iv_today, R.id.tv_un_complete_tab, R.id.tv_idle_tab, R.id.tv_offline })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.today_view:
                getTodayData();
                break;
            case R.id.iv_before:
                getBeforeTodayData();
                break;
            case R.id.iv_after:
                getAfterTodayData();
                break;
            case R.id.iv_today:
                clickAnyDayIcon();
                break;
            case R.id.tv_idle_tab:
            case R.id.tv_offline:
                startPublishUnloadCarActivity();
                break;
            case R.id.tv_un_complete_tab:
                gotoUnCompleteActivity();
                break;
        }
    }

    /**
     * Opens the unfinished-bill screen only when showUnCompleteTab has stored a session in the
     * tab's tag; a null tag fails the instanceof test.
     */
    private void gotoUnCompleteActivity() {
        Object o = unCompleteTab.getTag();
        if (o != null && o instanceof UnCompleteSession) {
            Intent intent = new Intent(getActivity(), UnCompleteActivity.class);
            intent.putExtra("session", (UnCompleteSession) o);
            startActivity(intent);
        }
    }

    /**
     * Moves one day back from startDate. If the date cannot be parsed, a toast is shown, startDate
     * keeps its value and no request is sent; the beeper hook runs in both cases.
     */
    private void getBeforeTodayData() {
        shouldScroll2Top = true;
        try {
            startDate = TimeUtil.getBeforeOneDayDate(startDate);
            LogUtil.i("startDate ==== " + startDate);
            getLastestData();
        } catch (ParseException e) {
            UIUtil.showToast(R.string.arrangement_difference);
            LogUtil.e(e.getMessage());
        }
        BeeperAspectHelper.getBeforeTodayData();
    }

    private void startPublishUnloadCarActivity() {
        FreeTimeListActivity.launch(getActivity());
    }

    private void getYesterdayData() {
        shouldScroll2Top = true;
        startDate = getYesterdayDateString();
        LogUtil.i("getYesterdayData--startDate ==== " + startDate);
        getLastestData();
    }

    /**
     * Neither sets startDate nor sends a request here; it only drives calendarView to today's
     * date, so any reload depends on what clickDate triggers.
     */
    public void getTodayData() {
        shouldScroll2Top = true;
        calendarView.clickDate(new CustomDate());
        calendarView.setSelectedDay(new CustomDate());
        BeeperAspectHelper.getTodayData();
    }

    /**
     * Also called from the startDate field initializer, so it runs during construction before any
     * view exists.
     */
    final String getTodayDateString() {
        return TimeUtil.getTodayDateString();
    }

    /**
     * Formats yesterday through TimeUtil.getStringDate so the result can be compared with
     * startDate and used in the same storage key as saveSomeDayStatus.
     */
    private String getYesterdayDateString() {
        return TimeUtil.getStringDate(new Date(TimeUtil.getYesterdayTimestamp()));
    }

    /**
     * Same as getBeforeTodayData but moves one day forward.
     */
    public void getAfterTodayData() {
        shouldScroll2Top = true;
        try {
            startDate = TimeUtil.getAfterOneDayDate(startDate);
            getLastestData();
        } catch (ParseException e) {
            UIUtil.showToast(R.string.arrangement_difference);
            LogUtil.e(e.getMessage());
        }
        BeeperAspectHelper.getAfterTodayData();
    }

    /**
     * Toggles the calendar. The date bar is hidden while the calendar is open and shown again 500
     * ms after it closes; any other visibility state does nothing.
     */
    public void clickAnyDayIcon() {
        if (calendarView.getVisibility() == View.GONE) {
            calendarView.displayCalendarView();
            dateArrangement.setVisibility(View.GONE);
        } else if (calendarView.getVisibility() == View.VISIBLE) {
            calendarView.dismissCalendarView();
            showArrangementDateView();
        }
    }

    public void getAnyDayData(String date) {
        shouldScroll2Top = true;
        startDate = date;
        getLastestData();

        BeeperAspectHelper.getAnyDayData(date);
    }

    @Override
    public void getLastestData() {
        // The calendar selection and both date labels are updated before the request, so they show
        // the new date even if the request fails.
        calendarView.setSelectedDate(startDate);
        updateDateView(startDate);
        LogUtil.i("start=" + startDate);

        String url = AppUtil.getWholeRequestUrl("/api/v2/trans_event/list") + "?date=" + startDate + "&coord_sys=2";
        // Captured so the reply can be matched against startDate, which may have changed while the
        // request was in flight.
        final String requestDate = startDate;
        arrangementControl.getArrangements(url, new NetListener<ArrangeListBean>(getActivity()) {

            @Override
            protected void onControlResponseOk(ResponseData<ArrangeListBean> response) {
                // A reply for a date that is no longer selected is dropped.
                if (!requestDate.equals(startDate)) {
                    return;
                }
                // The refresh flag and timestamp change only for replies to the current date, and
                // even when the reply holds no data.
                DriverApplication.setRefreshArrangements(false);
                lastRequestTimeStamp = System.currentTimeMillis();

                ArrangeListBean data = response.getData();

                if (data == null) {
                    return;
                }
                arrangeListBean = data;

                // The session is filled before the adapter gets the list, so screens opened from
                // items read the same list.
                putDate(arrangeListBean);

                // Re-points the open itinerary dialog at the entry it was opened from, so the new
                // list still holds an item at dialogPosition.
                if (dialog != null && dialogPosition != -1
                        && dialogPosition < arrangeListBean.getList().size()) {
                    dialog.resetDate(arrangeListBean.getList().get(dialogPosition));
                }


                // The date stored in the bean is overwritten with the requested date string, so
                // the comparison below and later readers use the local format.
                arrangeListBean.setDate(startDate);

                // One of two fixed location-log messages is written, depending on whether the list
                // belongs to today.
                if (getTodayDateString().equals(arrangeListBean.getDate())) {
                    RemoteServiceManager.getInstance().locateLog("请求运力安排，刷新运力状态");
                } else {
                    RemoteServiceManager.getInstance().locateLog("请求运力安排，时间不是今天");
                }

                adapter.setArrangementData(startDate, arrangeListBean);
                if (shouldScroll2Top) {
                    shouldScroll2Top = false;
                    recyclerLayout.getRecyclerView().scrollToPosition(0);
                }

                // Starts temperature requests for every arrangement in the new list; their results
                // come back through the listener set in onCreateView.
                TemperatureMachine.staticRequestAllTemperature(arrangeListBean.getList());


                // Stores this driver's flag for the shown date, which shouldRequestLastData reads
                // back when that date has become yesterday.
                saveTodayArrangementStatus(arrangeListBean, startDate);

                // The alarm service only receives today's list, never lists for other dates.
                if (startDate.equals(getTodayDateString())) {
                    AlarmService.startService(getActivity(), arrangeListBean);
                }

                showPriceChangeDialog();

                // First accepted reply only; onlyOne stays false for the life of this instance.
                if (onlyOne) {
                    onlyOne = false;
                    startEvent();
                }

            }

        });
    }

    /**
     * Starts the timing event only for a non-empty list, matching the condition under which
     * onPause ends it.
     */
    final void startEvent() {
        if (arrangeListBean != null && arrangeListBean.getList().size() > 0) {
            StatisticsEvent.onEventStart(getActivity(), "arrangement_time");
        }
    }

    /**
     * The top bar shows the raw date string, while the list header shows it formatted by TimeUtil
     * for display.
     */
    private void updateDateView(String startDate) {
        tvDate.setText(startDate);
        dataView.setText(TimeUtil.parseDateForUI(getActivity(), startDate));
    }

    /**
     * Unregistering stops refresh events from arriving while paused; onResume registers again. The
     * timing event is ended only for a non-empty list.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isResume) {
            LogUtil.i("----onPause---");
            isResume = false;
        }
        if (arrangeListBean != null && arrangeListBean.getList().size() > 0) {
            StatisticsEvent.onEventEnd(getActivity(), "arrangement_time");
        }
    }

    /**
     * Normal drivers reload on every resume. For others, while SHOULD_REQUEST_YESTERDAY_DATA is
     * true: a date other than today or yesterday switches to yesterday if yesterday's stored flag
     * is true, and a date equal to yesterday switches to today if that flag is false. Example:
     * shown date is yesterday and its flag is false, so getTodayData runs and the timed reload
     * below is skipped. Without a switch, needUpdate decides.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (AppUtil.isNormalDriver()) {
            getLastestData();
        } else {
            boolean shouldRequestData = false;
            if (SHOULD_REQUEST_YESTERDAY_DATA) {
                if (!startDate.equals(getTodayDateString())) {
                    if (!startDate.equals(getYesterdayDateString())) {
                        if (shouldRequestLastData()) {
                            shouldRequestData = true;
                            LogUtil.d("shouldRequestLastData--yes!");
                            getYesterdayData();
                        }
                    } else {
                        if (!shouldRequestLastData()) {
                            shouldRequestData = true;
                            LogUtil.d("should Request Today Data !");
                            getTodayData();
                        }
                    }
                }
            }
            if (!shouldRequestData && needUpdate()) {
                getLastestData();
            }
        }

        // The unfinished-bill tab and the free-time red flag are re-checked on every resume, for
        // every driver type.
        checkUnCompleteBill();
        checkFreeTimeRedFlag();
        SHOULD_REQUEST_YESTERDAY_DATA = true;

        isResume = true;
        StatisticsEvent.onEvent(getActivity(), "tab_arrangement");
        startEvent();
    }

    /**
     * The red flag is shown when the returned visibility value is not zero and hidden when it is
     * zero.
     */
    private void checkFreeTimeRedFlag() {
        FreeTimeCarControl control = new FreeTimeCarControl();
        control.getPublishFreeTimeBtnRedFlag(new NetListener<FreeTimeButtonRedTag>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<FreeTimeButtonRedTag> response) {
                if (!AppUtil.isZero(response.getData().getVisable())) {
                    freeTimeRedFlag.setVisibility(View.VISIBLE);
                } else {
                    freeTimeRedFlag.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The tab is hidden first so a stale one disappears; it is shown again only when the server
     * returns a non-empty bill list.
     */
    private void checkUnCompleteBill() {
        hideUnCompleteTab();
        receiptControl.getUnCompleteList(new NetListener<UnCompleteSession>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<UnCompleteSession> response) {
                UnCompleteSession session = response.getData();
                if (session != null && session.getList() != null && session.getList().size() > 0) {
                    showUnCompleteTab(session);
                }
            }
        });
    }


    /**
     * Removing the tab also removes the list's bottom margin; showUnCompleteTab sets it back to 38
     * dp to leave room for the tab.
     */
    private void hideUnCompleteTab() {
        unCompleteTab.setVisibility(View.GONE);
        unCompleteTab.setTag(null);
        ((RelativeLayout.LayoutParams) recyclerLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
    }

    final void showUnCompleteTab(UnCompleteSession session) {
        unCompleteTab.setVisibility(View.VISIBLE);
        unCompleteTab.setTag(session);
        ((RelativeLayout.LayoutParams) recyclerLayout.getLayoutParams())
                .setMargins(0, 0, 0, UIUtil.dip2px(38));
    }

    // Remembers per driver and date whether any arrangement is still waiting (status 400 or 800)
    final void saveTodayArrangementStatus(ArrangeListBean arrangeListBean, String currentDate) {
        // Stays false for a null bean, a null or empty list, or a list without a matching status;
        // the loop stops at the first match.
        boolean statusTag = false;
        if (arrangeListBean != null) {
            LogUtil.d("arrangeListBean = " + arrangeListBean.getDate());
            List<ArrangeInfoBean> list = arrangeListBean.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ArrangeInfoBean arrangeInfoBean = list.get(i);
                    int eventStatus = arrangeInfoBean.getEventStatus();
                    if (eventStatus == 400 ||
                            eventStatus == 800) {
                        LogUtil.d("save today status = " + arrangeListBean.getDate());
                        statusTag = true;
                        break;
                    }
                }
            }
        }
        saveSomeDayStatus(currentDate, statusTag);
    }


    /**
     * The key is the driver id joined directly to the date string, so each driver keeps a separate
     * flag per date; true or false is written on every accepted reply.
     */
    private void saveSomeDayStatus(String currentDate, boolean tag) {
        SPStoreUtil.getInstance().putBoolean(AppUtil.getDriverId() + currentDate, tag);
    }

    /**
     * Reads the flag stored for yesterday under the current driver; a date never stored reads as
     * false.
     */
    private boolean shouldRequestLastData() {
        String jsonKey = getYesterdayDateString();
        LogUtil.i("jsonKey ==== " + jsonKey);
        return SPStoreUtil.getInstance().getBoolean(AppUtil.getDriverId() + jsonKey, false);
    }

    /**
     * When the calendar is open, back closes it, restores the date bar and consumes the press;
     * otherwise the press passes on.
     */
    @Override
    public boolean onBackPressed() {
        if (calendarView != null && calendarView.getVisibility() == View.VISIBLE) {
            calendarView.dismissCalendarView();
            showArrangementDateView();
            return true;
        }
        return false;
    }

    /**
     * Tears down in order: closes the calendar, releases the helper and its dialog, cancels
     * pending list requests and the temperature timer, and unbinds the views last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (calendarView != null && calendarView.getVisibility() == View.VISIBLE) {
            calendarView.dismissCalendarView();
        }
        if (arrangementHelper != null) {
            arrangementHelper.dismissWorkClothesDialog();
            arrangementHelper.destory();
            arrangementHelper = null;
        }
        if (arrangementControl != null) {
            arrangementControl.cancelAllTasks();
        }
        TemperatureMachine.staticCancelTimer();
        unbinder.unbind();
    }

    /**
     * The whole list for startDate is reloaded; the given arrangement is not used.
     */
    @Override
    public void refreshData(ArrangeInfoBean arrange) {
        getLastestData();
    }


    @Override
    public boolean isNeedBidInfoVisible() {
        return true;
    }

    /**
     * Non-null while a price-change dialog is open; showPriceChangeDialog returns early in that
     * state, so only one dialog shows at a time.
     */
    WithImageDialog mPriceChangeDialog = null;

    /**
     * Removes the answered item from the bean's list and shows the next head item, if any.
     * Example: with three pending items, answering the first leaves two, and the dialog reopens
     * for the new first item.
     */
    final void priceChangeHandled(ReduceTaskItem item) {
        if (arrangeListBean == null) {
            return;
        }
        ReduceTasksInfo reduceTasksInfo = arrangeListBean.getReduceTasksInfo();
        if (reduceTasksInfo == null) {
            return;
        }
        List<ReduceTaskItem> reduceTaskList = reduceTasksInfo.getReduceTaskList();
        if (reduceTaskList == null || reduceTaskList.size() == 0) {
            return;
        }
        reduceTaskList.remove(item);
        if (reduceTaskList.size() > 0) {
            showPriceChangeDialog();
        }
    }

    /**
     * Only for normal drivers, not while the intro is showing or another price dialog is open, and
     * only with at least one pending item; it always shows the first item of the list.
     */
    final void showPriceChangeDialog() {
        if (!AppUtil.isNormalDriver()) {
            return;
        }
        if(isIntroShowing){
            return;
        }
        if (mPriceChangeDialog != null) {
            return;
        }
        if (arrangeListBean == null) {
            return;
        }
        ReduceTasksInfo reduceTasksInfo = arrangeListBean.getReduceTasksInfo();
        if (reduceTasksInfo == null) {
            return;
        }
        List<ReduceTaskItem> reduceTaskList = reduceTasksInfo.getReduceTaskList();
        if (reduceTaskList == null || reduceTaskList.size() == 0) {
            return;
        }
        showPriceChangeDialog(reduceTasksInfo.getTitle(), reduceTasksInfo.getRemind(), reduceTaskList.get(0));
    }

    private void showPriceChangeDialog(String title, String remind, final ReduceTaskItem item) {
        if (item == null) {
            return;
        }

        // Each highlight text is colored red from its first occurrence in the message to that
        // position plus its length.
        SpannableString msg = new SpannableString(item.getMsg());
        List<String> colorText = item.getChangeColorText();
        if (colorText != null && colorText.size() > 0) {
            for (String s : colorText) {
                int indexStart = item.getMsg().indexOf(s);
                int length = indexStart + s.length();
                msg.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF6464")), indexStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // Both buttons send the driver's answer, true for confirm and false for cancel, and clear
        // the dialog field so the next item can be shown.
        mPriceChangeDialog = WithImageDialogUtil.showPriceChangeDialog(getActivity(), title, msg, remind, new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                confirmReduce(item, true);
                mPriceChangeDialog = null;
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                confirmReduce(item, false);
                mPriceChangeDialog = null;
            }
        });
    }

    /**
     * onFinally runs after either outcome, so the answered item leaves the queue and the next one
     * appears even if the server rejected the answer.
     */
    final void confirmReduce(final ReduceTaskItem item, boolean checked) {
        arrangementControl.confirmReduce(item.getId(), checked, new NetListener<BaseBean>(getActivity()) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> data) {
                super.onFinally(data);
                priceChangeHandled(item);
            }

        });
    }

    /**
     * Opens temperature monitoring with the arrangement's tms id, customer id and task id.
     */
    @Override
    public void onTemperateClick(ArrangeInfoBean arrangement) {
        Intent intent = new Intent(getActivity(), TemperatureMonitorActivity.class);
        intent.putExtra("tms_id", arrangement.getTmsId());
        intent.putExtra("cuid", arrangement.getCustomer().getCustomerId());
        intent.putExtra("trans_task_id", arrangement.getTaskId());
        startActivity(intent);
    }

    @Override
    public void onCheckClick(View view, ArrangeInfoBean arrangeInfoBean) {
        arrangementHelper.onCheckClick(view, arrangeInfoBean);
    }


    /**
     * One listener serves every popup row and dispatches on the clicked view id.
     */
    @Override
    public void onMoreActionClick(View anchorView, final ArrangeInfoBean bean) {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_drawback_info:
                        TaskAndBidDetailActivity.startActivity(getActivity(), bean.getTaskId(), 6);
                        break;

                    case R.id.ll_nn:
                        SeriousInconsistentActivity.launchActivity(getActivity(), bean.getTransEventId());
                        break;

                    case R.id.ll_pod_take_picture:
                        PodRecordActivity.startActivity(getActivity(), bean);
                        break;

                    case R.id.ll_order_scan:
                        toScanActivity(bean);
                        break;
                    case R.id.ll_car_tracks:


                        // Tracks are offered only when the config allows it; the path screen opens
                        // when the device reports online or the arrangement's status is 900, and
                        // the notice dialog appears in the other cases.
                        if (ConfigBean.getConfigBeanValue().getIsAllowViewTraceAndPosition() == 1) {
                            CarPositionControl positionControl = new CarPositionControl();
                            positionControl.getCarCurrentPosition(new NetListener<PointBean>(getActivity()) {
                                @Override
                                protected void onControlResponseOk(ResponseData<PointBean> response) {
                                    if (response.getData().getIsOnline() == 1 || bean.getEventStatus() == 900) {
                                        TransportPathActivity.startActivity(getActivity(), bean);
                                    } else {
                                        DialogUtil.showTransportPathNoticeDialog(getActivity(), null, null);

                                    }
                                }

                                @Override
                                protected void onControlResponseError(ResponseData<PointBean> data) {
                                    super.onControlResponseError(data);
                                    // A fixed error message is shown after the default error
                                    // handling.
                                    DialogUtil.showMsgDialog(getActivity(), "获取GPS设备在线状态失败", null,null);
                                }
                            });
                        } else {

                            DialogUtil.showTransportPathNoticeDialog(getActivity(), null, null);
                        }

                        break;

                    case R.id.ll_insurance_compensation:
                        showCompensationDialog(bean.getTransEventId(), bean.getCheckInTime());
                        break;
                }
            }
        };

        PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        };
        PopWindowHelper.Builder builder = new PopWindowHelper.Builder(getActivity())
                .anchorView(anchorView)
                .xOffSet(-getResources().getDimensionPixelSize(R.dimen.common_content_margin_size))
                .baseLayout(R.layout.popwindow_more_transportsevent)
                .backgroundRes(R.drawable.bg_popwindow)
                .addOnClickEvent(R.id.ll_order_scan, onClickListener)
                .addOnClickEvent(R.id.ll_drawback_info,onClickListener)
                .addOnClickEvent(R.id.ll_nn,onClickListener)
                .addOnClickEvent(R.id.ll_pod_take_picture,onClickListener)
                .addOnClickEvent(R.id.ll_insurance_compensation, onClickListener)
                .addOnClickEvent(R.id.ll_car_tracks, onClickListener)
                .dismissListener(onDismissListener);


        // Rows stay visible only when their flag equals 1: POD photo for getHavePod, order scan
        // for getOpenScanOrder, and insurance for the compensation config's display flag, which is
        // also hidden when the config is null.
        if (bean.getHavePod() != 1) {
            builder.hideViewById(R.id.ll_pod_take_picture,R.id.v_flag_pod_take_picture);
        }

        if (bean.getOpenScanOrder() != 1) {
            builder.hideViewById(R.id.ll_order_scan,R.id.v_flag_order_scan);
        }

        TransportInsuranceCompensateConfigBean compensateConfig = arrangeListBean.getCompensateConfig();

        if (compensateConfig == null || compensateConfig.getIsDisplay() != 1) {
            builder.hideViewById(R.id.ll_insurance_compensation,R.id.v_flag_insurance_compensation);
        }

        builder.build()
                .show();


    }

    /**
     * Status 100, 400 or 800 opens the scan screen, 900 opens the full order list, and any other
     * status does nothing.
     */
    final void toScanActivity(ArrangeInfoBean arrangement) {
        switch (arrangement.getEventStatus()) {
            case 100:
            case 400:
            case 800:
                OrderScanActivity.launch(getActivity(), arrangement);
                break;
            case 900:
                AllOrderListActivity.launch(getActivity(), arrangement, true, false);
                break;

        }
    }

    /**
     * Returns without a dialog when there is no compensation config. Row 0 calls the config's
     * hotline, row 1 opens the claim form with the shown date, and the dialog closes after any
     * row.
     */
    final void showCompensationDialog(final int transEventId, final String checkInTime) {
        final TransportInsuranceCompensateConfigBean compensateConfig = arrangeListBean.getCompensateConfig();
        if (compensateConfig == null) {
            return;
        }
        TelsDialogUtil.compensationDialog(getActivity(), new TelsDialog.OnItemClick() {
            @Override
            public void onItemClickListener(TelsDialog dialog, int position) {
                if (position == 0) {
                    AppUtil.callPhone(getActivity(), compensateConfig.getHotLine());
                } else if (position == 1) {
                    CompensationBasicInfoActivity.launch(getActivity(), transEventId, startDate, checkInTime);
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Index of the arrangement the itinerary dialog was opened for; -1 until onOpenClick sets it.
     */
    int dialogPosition = -1;

    /**
     * The itinerary detail is fetched first and passed to the map screen together with the
     * arrangement; the check-in button flag is true only for status 800.
     */
    @Override
    public void onNavigationClick(View view, final ArrangeInfoBean bean) {
        new ItineraryControl().getItineraryDetail(bean.getTmsId(), AppUtil.getDriverId(),
                new NetListener<ItineraryBean>(getActivity()) {
                    @Override
                    protected void onControlResponseOk(ResponseData<ItineraryBean> response) {
                        Intent intent = new Intent(getActivity(), MapViewGD2Activity.class);
                        intent.putExtra("extra_data", response.getData());
                        intent.putExtra("arrangement", bean);
                        intent.putExtra("tms_id", bean.getTmsId());
                        intent.putExtra("check_in_btn_status", bean.getEventStatus() == 800);
                        intent.putExtra("trans_event_id", bean.getTransEventId());
                        startActivity(intent);
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<ItineraryBean> response) {
                        UIUtil.showToast(response.getDataMsg());
                    }

                });
    }

    @Override
    public void toItineraryClick(ArrangeInfoBean arrangement) {
        ItineraryActivity.toItineraryActivity(getActivity(), arrangement);
        BeeperAspectHelper.toItineraryClick(arrangement);
    }

    @Override
    public void onTelsClick(ArrangeInfoBean arrangement) {
        TelsDialogUtil.showArrangementTelsInfoDialog(getActivity(), arrangement);
    }

    /**
     * A closed item only produces a toast; an open one creates a new dialog and records its
     * position for later refreshes.
     */
    @Override
    public void onOpenClick(ArrangeInfoBean arrange, int position, boolean openable) {
        if (openable) {
            dialog = new ItineraryDialog(getActivity(), arrange, arrangementHelper);
            dialogPosition = position;
            dialog.show();
        } else {
            UIUtil.showToast(R.string.msg_itinerary_out_of_date);
        }

    }

    /**
     * The explanation page receives the cached adcid and is_wutong values as query parameters.
     */
    @Override
    public void onInsuranceTipsClick() {
        WebViewActivity.launch(getActivity(),
                getString(R.string.txt_insurance_explain),
                UrlConstant.getWebUrl("/driver/accident_insurance_config")
                        + "?adcid=" + CommonCache.getAdcId() + "&is_wutong=" + CommonCache.isWutong());
    }

    /**
     * The date bar appears after 500 ms; the null check covers a view already cleared by unbind in
     * onDestroyView.
     */
    final void showArrangementDateView() {
        dateArrangement.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dateArrangement != null) {
                    dateArrangement.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    /**
     * The first receiver marks the event as handled so other subscribers ignore it; the list
     * reloads only when the event's date equals the shown date.
     */
    public void onEventMainThread(RefreshArrangeListEvent event) {
        if (event.isTreate()) {
            return;
        }
        event.setTreate(true);
        if (TextUtils.equals(startDate, event.getDate())) {
            getLastestData();
        }

    }

    /**
     * The new list is stored in the session under "current_arrangement_session" before the helper
     * resets its temporary session.
     */
    public void putDate(ArrangeListBean arrangeListBean) {
        Session.putSessionObject("current_arrangement_session",
                new ArrangementBeanSession(arrangeListBean));
        arrangementHelper.resetTempSession();
    }

}
