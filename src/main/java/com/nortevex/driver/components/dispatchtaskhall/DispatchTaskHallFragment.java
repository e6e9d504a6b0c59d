/*
 * Shows a paged list of dispatch tasks fetched through GrabTaskControl, five per page, and
 * rebuilds one combined list for the adapter after every response. Each page is split into pending
 * tasks (history status display 0) and already dispatched tasks, which are capped at twenty;
 * pending rows come first, and a placeholder row stands in when there are none. Page 1 is loaded
 * when the view is created, by pull-to-refresh and by a new-dispatch push message; later pages
 * come from the load-more listener. Whether to reload on resume depends on a global refresh flag
 * or on the last request being more than five minutes old. onCreateView must create the controls
 * and lists before the first load, and onDestroy cancels requests and unregisters the push
 * subscriber.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.ILoadMoreConditionListener;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.widget.dialog.NewsDialog;
import com.nortevex.driver.common.widget.dialog.NewsDialog.DialogCallback;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.income.ui.PayFeeOnlineActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.api.NotificationControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.UnreadMsgBean;
import com.nortevex.driver.components.personalcenter.ui.NotificationActivity;
import com.nortevex.driver.components.task.adapter.GrabTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.api.TaskControl;
import com.nortevex.driver.components.task.bean.AuxiliaryBean;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.components.task.ui.MyBidTaskListActivity;
import com.nortevex.driver.components.task.view.DefaultDataStatsTaskView;
import com.nortevex.driver.components.task.view.HallListTopView;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.weex.WXPageActivity;

import java.util.ArrayList;
import java.util.List;

public class DispatchTaskHallFragment extends HomeBaseFragment implements View.OnClickListener {

    /**
     * Five minutes in milliseconds (5 * 60 * 1000 = 300000), the age after which
     * isUpdateDataOnResume treats the list as stale.
     */
    private static final long REQUEST_API_INTERVAL = 5 * 60 * 1000;

    /**
     * 消息icon
     */
    @BindView(R.id.img_hall_message)
    ImageView imgHallMessage;

    /**
     * 有未读消息的列表提示
     */
    @BindView(R.id.img_have_message)
    ImageView imgHaveMessage;
    @BindView(R.id.rlayout_select)
    RelativeLayout rlayoutSelect;
    @BindView(R.id.myBidIv)
    ImageView myBidIv;
    @BindView(R.id.scrollTopIv)
    ImageView scrollTopIv;
    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;
    /**
     * Created in onCreateView, so the lifecycle methods check it for null before starting or
     * stopping its countdown.
     */
    GrabTaskListRecyclerAdapter adapter;
    @BindView(R.id.rootRl)
    RelativeLayout rootRl;
    @BindView(R.id.tv_wait_for_work_iv)
    protected TextView mWaitForWorkIv;

    /**
     * Created in onCreateView and only updated by getAuxiliaryInfo, which shows or hides its
     * notice.
     */
    HallListTopView recyclerHeaderView;
    private GrabTaskControl control;
    private TaskControl taskControl;
    /**
     * Zero means no request has been made yet. It is set when a request starts, not when it
     * returns, so staleness is measured from the request time.
     */
    private long lastRequestTimeStamp = 0;

    /**
     * Cleared as soon as the deposit dialog is shown, so that prompt appears at most once per
     * fragment instance.
     */
    boolean showDepositDialog = true;
    private boolean isResume = false;
    /**
     * Holds pending tasks, or only the placeholder when there are none.
     */
    List<GrabTaskBean> dispatchTaskList;
    /**
     * Holds tasks whose history status display is not 0, never more than DISPATCHED_COUNT.
     */
    List<GrabTaskBean> dispatchedTaskList;
    /**
     * Cleared on every response and refilled with pending rows followed by dispatched rows; this
     * is the list handed to the adapter.
     */
    List<GrabTaskBean> allTaskList;
    /**
     * Placeholder row with scene 500 and task id -1. It is removed before each merge and re-added
     * only when no pending task is left, so it never appears twice.
     */
    GrabTaskBean defaultEmptyBean;
    private MySubscriber mySubscriber;
    /**
     * Page counter advanced by the load-more listener and reset to 1 whenever page 1 is requested.
     */
    int currentPageNum = 1;
    /**
     * Number of rows held before the latest page was merged, which is the index of the first newly
     * added row.
     */
    int currentPosition;
    /**
     * Size of the last fetched page; a value below PERPAGE stops further loading.
     */
    int oneceCount;
    private static final int DISPATCHED_COUNT = 20;
    private static final int PERPAGE = 5;
    @Override
    public boolean isUpdateDataOnResume() {
        // The global flag takes priority. It is set by onActivityResult and cleared by a
        // successful load.
        if (DriverApplication.isRefreshDispatchTaskHall()) {
            return true;
        }

        // Skipped while nothing has been requested yet. For example, a request made 6 minutes ago
        // gives 360000 > 300000, so the list reloads.
        if (lastRequestTimeStamp != 0 && (System.currentTimeMillis() - lastRequestTimeStamp) > REQUEST_API_INTERVAL) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isNeedBidInfoVisible() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.f_dispatch_list, container, false);
        ButterKnife.bind(this, view);
        taskControl = new TaskControl();
        control = new GrabTaskControl();
        mySubscriber = new MySubscriber(this);
        // Driver info is only requested when the user role type is 0.
        if (AppUtil.getUserRoleType() == 0) {
            getDriverInfo();
        }

        recyclerHeaderView = new HallListTopView(getActivity());
        // The local counter is incremented rather than taking the page number passed in; any value
        // of 1 or less restarts from page 1.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int pageNum) {
                LogUtil.d("pageNum = " + pageNum);

                if (pageNum > 1) {
                    currentPageNum++;
                } else {
                    currentPageNum = 1;
                }
                loadTaskList(currentPageNum, false);
            }
        });

        // 搜索结果为空的提示
        DefaultDataStatsTaskView emptyView = new DefaultDataStatsTaskView(getActivity());
        emptyView.setDisplayText(res.getString(R.string.txt_search_filter_result_display_empty));
        emptyView.setImageRes(R.drawable.ic_not_found);
        emptyView.setPadding(0, UIUtil.dip2px(90), 0, 0);
        recyclerLayout.setEmptyDataView(emptyView);
        // The empty view starts hidden until the list layout decides to show it.
        recyclerLayout.getEmptyView().setVisibility(View.GONE);

        adapter = new GrabTaskListRecyclerAdapter(getActivity(), recyclerLayout, true);
        // Must match the PERPAGE page size sent in loadTaskList so the adapter pages consistently.
        adapter.setPerPageCount(PERPAGE);
        adapter.setLoadMoreConditionListener(new ILoadMoreConditionListener() {

            // Returns 2 to stop loading and 0 to allow it. For example, a last page of 3 items
            // gives 5 > 3, so loading stops; loading also stops once 20 dispatched tasks are held.
            @Override
            public int setLoadMoreCondition(boolean isNoMoreData) {
                // 不足一页
                if (PERPAGE > oneceCount) {
                    return 2;
                } else if (dispatchedTaskList.size() >= DISPATCHED_COUNT) {
                    // 已经到20个调单，不再加载数据
                    return 2;
                }
                return 0;
            }

        });

        // The lists are created before getLastestData below, because the response callback uses
        // them.
        dispatchTaskList = new ArrayList<>();
        dispatchedTaskList = new ArrayList<>();
        allTaskList = new ArrayList<>();
        defaultEmptyBean = new GrabTaskBean();
        // 无待调单任务时的占位项
        defaultEmptyBean.setScene(500);
        defaultEmptyBean.setTaskId(-1);

        getLastestData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("----onResume---");
        LogUtil.i("----onResume---" + DriverApplication.isRefreshDispatchTaskHall());
        // The adapter countdown runs only while the fragment is resumed and is stopped again in
        // onPause.
        if (adapter != null) {
            adapter.startCountDown();
        }
        isResume = true;
        StatisticsEvent.onEvent(getActivity(), "tab_dispatch_task");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResume) {
            LogUtil.i("----onPause---");
            isResume = false;

        }
        if (adapter != null) {
            adapter.stopCountDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks no longer update this fragment's views
        // after it is destroyed.
        if (control != null) {
            control.cancelAllTasks();
        }
        if (taskControl != null) {
            taskControl.cancelAllTasks();
        }

        if (mySubscriber != null) {
            // Unregistering stops push messages from reaching the fragment. Nulling the field
            // makes a second onDestroy a no-op.
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    @Override
    public void getLastestData() {
        // Skipped while detached, because loading needs the activity and the bound views.
        if (!isAdded()) {
            return;
        }

        // Resets the inherited scroll direction before a fresh first-page load.
        scrollDirection = "";
        loadTaskList(1, false);
    }

    final void showDepositDialog() {
        // The flag is cleared before the dialog is built, so a later response will not show the
        // dialog again.
        showDepositDialog = false;

        DialogUtil.showNewsDialog(getActivity(), null, null, "res:///" + R.drawable.ic_depsit_alert,
                new DialogCallback() {

                    @Override
                    public void confirmCallback(NewsDialog dialog) {
                        dialog.dismiss();
                        PayFeeOnlineActivity.startActivityForResult(getActivity(), 100, 3852);
                    }

                    @Override
                    public void cancelCallback(NewsDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * showPageLoading chooses the blocking progress dialog. Otherwise only page 1 shows the
     * pull-refresh spinner, and later pages show none.
     */
    final void loadTaskList(final int pageNum, final boolean showPageLoading) {

        LogUtil.d("loadTaskList");
        // Recorded before the request so isUpdateDataOnResume measures time from the last attempt.
        lastRequestTimeStamp = System.currentTimeMillis();
        if (pageNum == 1) {
            currentPageNum = 1;
        }

        control.getGrabTaskList(pageNum, PERPAGE, new NetListener<GrabTaskListBean>(getActivity()) {

            @Override
            public void beforeResponse() {

                if (showPageLoading) {
                    showOperatingProgressDialog();
                } else {
                    if (pageNum == 1) {
                        recyclerLayout.showRefresh();
                    }
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<GrabTaskListBean> response) {

                // A response without data leaves the lists, the adapter and the global refresh
                // flag untouched.
                if (response.getData() == null) {
                    return;
                }

                DriverApplication.setRefreshDispatchTaskHall(false);

                // Page 1 replaces both lists; any later page appends to them.
                if (pageNum == 1) {
                    dispatchTaskList.clear();
                    dispatchedTaskList.clear();
                }
                dispatchTaskList.remove(defaultEmptyBean);
                allTaskList.clear();
                // Counted after the placeholder is removed. For example, with 4 pending and 3
                // dispatched tasks held, this gives 7, the row scrolled to after the new page is
                // appended.
                currentPosition = dispatchTaskList.size() + dispatchedTaskList.size();
                GrabTaskListBean listBean = response.getData();
                listBean.getCount();
                if (listBean != null) {
                    List<GrabTaskBean> fetchedList = listBean.getList();
                    if (fetchedList != null) {
                        int fetchedSize = fetchedList.size();
                        for (int i = 0; i < fetchedSize; i++) {
                            GrabTaskBean bean = fetchedList.get(i);
                            // Dispatched tasks beyond the first 20 are dropped, even if they
                            // arrive on later pages.
                            if (bean.getHistoryStatusDisplay() == 0) {
                                dispatchTaskList.add(bean);
                            } else {
                                if (dispatchedTaskList.size() < DISPATCHED_COUNT) {
                                    dispatchedTaskList.add(bean);
                                }
                            }
                        }
                        // Only updated when the page has a list, otherwise the previous page size
                        // is kept.
                        oneceCount = fetchedList.size();
                    }
                }

                // With no pending task, the placeholder goes into both lists so the combined list
                // still starts with a pending section.
                if (dispatchTaskList != null && dispatchTaskList.size() > 0) {
                    allTaskList.addAll(dispatchTaskList);
                } else {
                    dispatchTaskList.add(defaultEmptyBean);
                    allTaskList.add(defaultEmptyBean);
                }
                if (dispatchedTaskList != null && dispatchedTaskList.size() > 0) {
                    allTaskList.addAll(dispatchedTaskList);
                }


                int theSize = allTaskList.size();
                // 重置
                for (int i = 0; i < theSize; i++) {
                    allTaskList.get(i).setShowDocuments(false);
                }

                if (dispatchedTaskList != null && dispatchedTaskList.size() > 0) {
                    // The first dispatched row sits at dispatchTaskList.size(), which counts the
                    // placeholder. For example, with no pending tasks the placeholder is at index
                    // 0 and the first dispatched row is at 1.
                    GrabTaskBean existBean = allTaskList.get(dispatchTaskList.size());
                    if (existBean != null) {
                        existBean.setShowDocuments(true);
                    }
                }
                adapter.setData(allTaskList);

                // Later pages scroll to the first newly added row; page 1 keeps its position.
                if (pageNum > 1) {
                    recyclerLayout.getRecyclerView().smoothScrollToPosition(currentPosition);
                }

                // 第一次进入app是否需要交抓单押金提示
                if (showDepositDialog) {
                    // 接口返回(1需要，0不需要)
                    if (listBean.getIsPopDisplay() == 1) {
                        // 是否需要显示过选车的引导页，如果需要，这次不显示
                        if (!MainActivity.isShowGuide()) {
                            showDepositDialog();
                        } else {
                            MainActivity.setShowGuide(false);
                        }
                    }
                }

            }

            @Override
            protected void onControlResponseError(ResponseData<GrabTaskListBean> response) {
                // Server errors only show a toast; the current list stays on screen.
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<GrabTaskListBean> response) {
                // Hides the pull-refresh spinner after the request finishes.
                recyclerLayout.hideRefresh();
            }
        });
    }

    /**
     * Clicks reach this method through the ButterKnife binding on these five views.
     */
    @OnClick({ R.id.tip_iv, R.id.img_hall_message, R.id.tv_wait_for_work_iv, R.id.scrollTopIv, R.id.myBidIv })
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            // 提示
            case R.id.tip_iv:
                showRemindDialog();
                BeeperAspectHelper.onClick("Task_RespondTask_Introduce");
                break;

            case R.id.img_hall_message:
                toMsgActivity();
                break;
            case R.id.tv_wait_for_work_iv:
                waitForWork();
                break;

            case R.id.scrollTopIv:
                recyclerLayout.getRecyclerView().smoothScrollToPosition(0);
                BeeperAspectHelper.onClick("Task_Return_Top");
                break;
            case R.id.myBidIv:
                toMyBidActivity();
                BeeperAspectHelper.onClick("Task_MyOffer");
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three rule strings gets the same highlighting from getInfo.
     */
    private void showRemindDialog() {
        WithImageDialogUtil.showGrabIntroduceDialog(getActivity(),
                getInfo(getResources().getString(R.string.grab_rule_warn_txt_1)),
                getInfo(getResources().getString(R.string.grab_rule_warn_txt_2)),
                getInfo(getResources().getString(R.string.grab_rule_warn_txt_3)));
    }

    // 对前5个字进行着色、加粗显示
    private SpannableStringBuilder getInfo(String str) {
        // Colours and bolds characters 0 to 5. Each string must be at least five characters long,
        // or the span ranges fall outside the text.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(str);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bidding_detail_money_price)),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    private void toMsgActivity() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
        BeeperAspectHelper.onClick("Task_MessageList");
    }

    /**
     * 排班日历入口
     */
    private void waitForWork() {
        // The driver id is sent as a JSON string to the calendar page that the launched activity
        // opens.
        JSONObject body = new JSONObject();
        body.put("driver_id", AppUtil.getDriverId());
        WXPageActivity.launch(getActivity(), WeexConstant.getApiPath("/pages/CheckInCalendar.js"), body.toJSONString());
        BeeperAspectHelper.onClick("Task_WaitForWork");
    }

    private void toMyBidActivity() {
        startActivity(new Intent(getActivity(), MyBidTaskListActivity.class));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        LogUtil.d("--onActivityResult--");
        // A result without an intent returns early, even with RESULT_OK, so no refresh is flagged.
        if (intent == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            LogUtil.d("onActivityResult--" + requestCode);
            // The flag makes the next isUpdateDataOnResume check return true, so the list reloads
            // on resume.
            DriverApplication.setRefreshDispatchTaskHall(true);
            BeeperAspectHelper.collectTaskFilterLog("", "");
        }
    }

    private void getAuxiliaryInfo() {
        // Does nothing when offline, leaving the current notice as it is.
        if (!AppUtil.isNetWorkConnected(getActivity())) {
            return;
        }

        taskControl.getAuxiliaryInfo(new NetListener<AuxiliaryBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<AuxiliaryBean> response) {
                AuxiliaryBean ret = response.getData();
                // A missing bulletin hides the header notice instead of keeping an old one.
                if (ret != null && ret.getBulletinInfo() != null) {
                    recyclerHeaderView.setTextNotice(ret);
                    StatisticsEvent.onEvent(getActivity(), "public_"
                            + ret.getBulletinInfo().getAdcid(), String.valueOf(ret.getBulletinInfo().getBuaid()));
                } else {
                    recyclerHeaderView.setNoticeGone();
                }
            }
        });
    }

    private void getDriverInfo() {
        DriverInfoControl dControl = new DriverInfoControl();
        dControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> responseData) {
                if (responseData.getData() != null) {
                    CurrDriverInfoBean bean = responseData.getData();
                    // Saves the fetched info, then posts on the main thread whether the driver
                    // still needs to complete their profile.
                    AppUtil.saveDriverInfo(bean);
                    boolean isPerfectInfoAftersubmitted = !AppUtil.isNeedPerfectInfo(bean);
                    PushUtil.getInstance().postAllMainThread(
                            new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, isPerfectInfoAftersubmitted));
                }

            }

            // Overridden with an empty body.
            @Override
            protected void onFinally(ResponseData<CurrDriverInfoBean> response) {
            }
        });
    }

    private void requestHaveUnreadMsg() {
        NotificationControl conctrol = new NotificationControl();
        conctrol.isHaveUnreadMsg(new NetListener<UnreadMsgBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<UnreadMsgBean> response) {
                UnreadMsgBean bean = response.getData();
                // The response data is read without a null check before its flag is used.
                boolean isHaveUnreadMsg = bean.isHaveUnreadMsg();
                LogUtil.d("haveUnreadMsg = " + isHaveUnreadMsg);
                // The view may be unbound, so visibility is only changed when it exists.
                if (imgHaveMessage != null) {
                    imgHaveMessage.setVisibility(isHaveUnreadMsg ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    /**
     * Shows the unread dot directly, without asking the server.
     */
    public void refreshMsgRedPontVisible() {
        if (imgHaveMessage != null) {
            imgHaveMessage.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSignEntrance() {
        boolean isSingUp = CommonCache.isOpenDriverLineUp();
        // Visibility only changes when it differs from the cached line-up setting.
        boolean isVisible = mWaitForWorkIv.getVisibility() == View.VISIBLE;
        if (isSingUp != isVisible) {
            mWaitForWorkIv.setVisibility(isSingUp ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives push messages on the main thread; SimpleSubscriber passes in the fragment
     * registered in onCreateView.
     */
    static class MySubscriber extends SimpleSubscriber<DispatchTaskHallFragment> {

        public MySubscriber(DispatchTaskHallFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean onEventMainThread(PushMsg event, DispatchTaskHallFragment fragment) {
            if (event == null) {
                // Null events go straight to the base handler.
                return super.onEventMainThread(event, fragment);
            }
            switch (event.what) {
                // 刷新调单大厅
                case Constant.SUB_MSG_NEW_DISPATCH_TASK:
                    // A new dispatch task reloads page 1 without a progress dialog, and returning
                    // true marks the message as handled; every other message goes to the base
                    // handler.
                    fragment.loadTaskList(1, false);
                    return true;
                default:
                    break;
            }
            return super.onEventMainThread(event, fragment);
        }
    }

}
