package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.multitab.BaseTabsActivity;
import com.nortevex.driver.common.widget.multitab.YnTitleTabsLayout;
import com.nortevex.driver.components.personalcenter.api.NotificationControl;
import com.nortevex.driver.components.personalcenter.bean.NotificationListBean;
import com.nortevex.driver.components.task.adapter.NotificationListRecyclerAdapter;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;

import java.util.Map;

/**
 * Hosts two notification tabs: tab 0 uses the notification endpoints and tab 1 the
 * system_notification endpoints. Each tab keeps its own paging cursor, loaded flag and unread
 * count, and they must not be mixed.
 */
public class NotificationActivity extends BaseTabsActivity {

    NotificationControl control;

    /** 上次拉取的时间  */
    long ynBeforeTime;
    /**
     * Paging cursor for the system tab. It holds the pts of the last item of the latest non-empty
     * page and is sent as "before" for every page after the first.
     */
    long sysBeforeTime;

    /**是否加载过雲鸟通知 */
    boolean isLoadedLeft;
    /**是否加载过系统通知 */
    boolean isLoadedRight;
    /**雲鸟未读数量 */
    int ynUnreadedCount;
    /** 系统未读数量*/
    int sysUnreadedCount;

    /**
     * onActivityResult uses these request codes to decide which tab's count and row to update. The
     * code that opens a detail screen must use the matching one.
     */
    public static final int REQ_CODE_YN_DETAIL = 1;
    public static final int REQ_CODE_SYS_DETAIL = 2;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleTabsLayout.setTitleText(getString(R.string.message));
        titleTabsLayout.setOperateText(getString(R.string.notification_all_readed));
        titleTabsLayout.setOperateListener(new YnTitleTabsLayout.OnOperateClickedListener() {

            @Override
            public void onOperateClicked(View view) {
                // "All read" acts on whichever tab is selected at the moment of the click.
                if (curSelectedTab == 0) {
                    BeeperAspectHelper.onClick("Task_MessageList_Calterel_Allread");
                    control.postAllReaded("/api/v2/notification/set_mine_notification_all_read",
                        new NetListener<BaseBean>(NotificationActivity.this) {

                            @Override
                            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                                //更新tab title ,更新列表
                                ((NotificationListRecyclerAdapter) leftAdapter).setAllReaded();

                                // The title is reset with no count suffix. Zeroing the local count
                                // keeps later returns from a detail screen from bringing a suffix
                                // back.
                                titleTabsLayout.setTabText(getString(R.string.notification_calterel), 0);

                                ynUnreadedCount = 0;
                            }
                        });
                } else {

                    BeeperAspectHelper.onClick("Task_MessageList_System_Allread");
                    control.postAllReaded("/api/v2/system_notification/set_all_read",
                        new NetListener<BaseBean>(NotificationActivity.this) {

                            @Override
                            protected void onControlResponseOk(ResponseData<BaseBean> response) {

                                ((NotificationListRecyclerAdapter) rightAdapter).setAllReaded();

                                titleTabsLayout.setTabText(getString(R.string.notification_system), 1);

                                sysUnreadedCount = 0;

                            }
                        });
                }

            }
        });

        // This must be created before requestSysCount and onLoadData, which both use it straight
        // away.
        control = new NotificationControl();

        //第一次请求下系统通知，得到未读数量
        requestSysCount();

        // Only the selected tab is loaded here; the other tab's title count comes from
        // requestSysCount.
        onLoadData(1);
    }

    /**
     * Page 1 replaces the list and takes the unread count; later pages append and send the cursor.
     * Example: if page 1 ends with pts 1000, page 2 sends before=1000.
     */
    @Override
    public void onLoadData(final int pageNum) {

        String url;
        Map<String, Object> param = new ArrayMap<>();
        final int requestTab = curSelectedTab;
        if (curSelectedTab == 0) {
            url = "/api/v2/notification/list_mine";
            param.put("ntype", 2);
            //第一次不需要这个参数
            if (pageNum > 1) {
                param.put("before", ynBeforeTime);
            }

        } else {
            url = "/api/v2/system_notification/list_mine";
            param.put("type", 1);
            //第一次不需要这个参数
            if (pageNum > 1) {
                param.put("before", sysBeforeTime);
            }
        }

        control.requestNotificationList(url, param, new NetListener<NotificationListBean>(NotificationActivity.this) {

            @Override
            public void beforeResponse() {

                //只有当前列表还没加载过时才走通用逻辑
                if ((curSelectedTab == 0 && !isLoadedLeft) || (curSelectedTab == 1 && !isLoadedRight)) {
                    super.beforeResponse();
                }

            }

            @Override
            protected void onControlResponseOk(ResponseData<NotificationListBean> response) {
                NotificationListBean listBean = response.getData();
                if (listBean != null) {

                    int unReadCount = listBean.getUnReadCount();

                    // Title suffix shows the unread count in brackets, capped for width: 5 gives
                    // "(5)", 100 or more gives "(99+)", and 0 gives no suffix.
                    if (requestTab == 0) {
                        //更新tab title
                        titleTabsLayout.setTabText(getString(R.string.notification_calterel)
                            + (unReadCount > 0 ? ("(" + (unReadCount >= 100 ? "99+" : unReadCount) + ")") : ""), 0);

                        // The cursor only moves on a non-empty page, so an empty page keeps the
                        // previous cursor.
                        if (listBean.getList() != null && listBean.getList().size() > 0) {
                            ynBeforeTime = listBean.getList().get(listBean.getList().size() - 1).getPts();
                        }

                        // The unread count is taken only from the first page; appended pages do
                        // not change it.
                        if (pageNum == 1) {
                            ynUnreadedCount = unReadCount;
                            leftAdapter.setData(listBean.getList());
                        } else {
                            leftAdapter.addData(listBean.getList());
                        }

                        // From here on, beforeResponse skips the inherited behaviour for this tab.
                        isLoadedLeft = true;
                    } else {
                        //更新tab title
                        titleTabsLayout.setTabText(getString(R.string.notification_system)
                            + (unReadCount > 0 ? ("(" + (unReadCount >= 100 ? "99+" : unReadCount) + ")") : ""), 1);

                        loadedRightData = true;

                        if (listBean.getList() != null && listBean.getList().size() > 0) {
                            sysBeforeTime = listBean.getList().get(listBean.getList().size() - 1).getPts();
                        }
                        if (pageNum == 1) {
                            sysUnreadedCount = unReadCount;
                            rightAdapter.setData(listBean.getList());
                        } else {
                            rightAdapter.addData(listBean.getList());
                        }

                        isLoadedRight = true;
                    }

                }
            }
        });
    }

    /**  first tab will request the system's count*/
    private void requestSysCount() {
        // Fetches the first system page only to fill tab 1's title. It does not fill the list or
        // set sysUnreadedCount.
        Map<String, Object> param = new ArrayMap<>();
        param.put("type", 1);
        control.requestNotificationList("/api/v2/system_notification/list_mine", param,
            new NetListener<NotificationListBean>(null) {

                @Override
                protected void onControlResponseOk(ResponseData<NotificationListBean> response) {
                    NotificationListBean listBean = response.getData();
                    LogUtil.i("unReadCountSystem ");
                    // When the returned list is empty, the title is left as it was, even if the
                    // count is above zero.
                    if (listBean != null && listBean.getList() != null && listBean.getList().size() >= 1) {
                        int unReadCount = listBean.getUnReadCount();
                        titleTabsLayout.setTabText(getString(R.string.notification_system)
                            + (unReadCount > 0 ? ("(" + (unReadCount >= 100 ? "99+" : unReadCount) + ")") : ""), 1);
                    }
                }
            });
    }

    @Override
    protected BaseRecyclerViewAdapter initLeftRecyclerAdapter() {
        // Both adapters page by 5. The left adapter gets 2 and the right gets 1.
        NotificationListRecyclerAdapter adapter = new NotificationListRecyclerAdapter(NotificationActivity.this,
            leftRecyclerView, 2);
        adapter.setPerPageCount(5);
        return adapter;
    }

    @Override
    protected BaseRecyclerViewAdapter initRightRecyclerAdapter() {
        NotificationListRecyclerAdapter adapter = new NotificationListRecyclerAdapter(NotificationActivity.this,
            rightRecyclerView, 1);
        adapter.setPerPageCount(5);
        return adapter;
    }

    @Override
    protected void onTabClick(int pos) {
        LogUtil.d(Integer.valueOf(pos));

        if (pos == 0) {
            BeeperAspectHelper.onClick("Task_MessageList_Calterel");
        } else {
            BeeperAspectHelper.onClick("Task_MessageList_System");
        }
    }

    @Override
    public boolean isShowListTopTip() {

        return false;
    }

    @Override
    protected boolean isNeedRefreshOnResume() {

        return false;
    }

    @Override
    protected int getArrayRes() {

        return R.array.notification_tabs;
    }

    @Override
    protected int getLeftListTopTipRes() {
        return R.string.notification_top_tip;
    }

    @Override
    protected int getRightListTopTipRes() {
        return R.string.notification_top_tip;
    }

    //从详情返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //表示点击过
        if (resultCode == RESULT_OK) {

            // If the position is missing it comes back as -1, and then neither the count nor the
            // row changes.
            int pos = data.getIntExtra("extra_position", -1);

            switch (requestCode) {
                case REQ_CODE_YN_DETAIL:
                    if (pos >= 0) {
                        // One decrement per result. The detail screen returns RESULT_OK only after
                        // its read post succeeded.
                        --ynUnreadedCount;
                        titleTabsLayout.setTabText(
                            getString(R.string.notification_calterel)
                                + (ynUnreadedCount > 0
                                    ? ("(" + (ynUnreadedCount >= 100 ? "99+" : ynUnreadedCount) + ")") : ""),
                            0);

                        ((NotificationListRecyclerAdapter) leftAdapter).setNotificationReaded(pos);
                    }
                    break;
                case REQ_CODE_SYS_DETAIL:
                    if (pos >= 0) {
                        --sysUnreadedCount;
                        titleTabsLayout.setTabText(getString(R.string.notification_system)
                            + (sysUnreadedCount > 0 ? ("(" + (sysUnreadedCount >= 100 ? "99+" : sysUnreadedCount)
                                + ")") : ""), 1);

                        ((NotificationListRecyclerAdapter) rightAdapter).setNotificationReaded(pos);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected String getLeftEmptyText() {
        return super.getLeftEmptyText();
    }

    @Override
    protected String getRightEmptyText() {
        return super.getRightEmptyText();
    }

}
