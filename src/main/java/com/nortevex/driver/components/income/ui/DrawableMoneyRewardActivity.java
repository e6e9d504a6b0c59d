/*
 * Shows the invitation-reward entries of the withdrawable-money details as a paged list in a
 * YnRefreshLinearLayout. initView creates the FinanceControl, asks for page 1 with the loading
 * indicator shown, and wires the layout's load-more callback to ask for later pages without it. A
 * page 1 response replaces the adapter's contents, and later pages are appended. Both paths first
 * pass through processBean2List, which tags the first and last entries with display types. Tapping
 * an entry opens the reward detail screen, and onDestroy cancels the control's outstanding
 * requests.
 */
package com.nortevex.driver.components.income.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.income.adapter.DrawableMoneyRewardRecyclerAdapter;
import com.nortevex.driver.components.income.adapter.DrawableMoneyRewardRecyclerAdapter.IItemClickListener;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.RewardListBean;
import com.nortevex.driver.components.income.bean.RewardListBean.RewardItem;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

/**
 * 可提现详情的 【邀请奖励】
 */
public class DrawableMoneyRewardActivity extends BaseActivity implements IItemClickListener {

    @BindView(R.id.ll_detail)
    YnRefreshLinearLayout lvDetail;

    @BindView(R.id.tv_title)
    TextView titleTv;

    private FinanceControl control;
    private int              page;

    private DrawableMoneyRewardRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawable_money_reward;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must exist before the request two lines down and before onDestroy, since both call into
        // it.
        control = new FinanceControl();
        titleTv.setText(R.string.drawable_money_reward_title);
        requestDrawableMoney(1, true);
        lvDetail.setCanDrawRefresh(false);
        lvDetail.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int pageNum) {
                // pageNum comes from the layout; passing false keeps the loading indicator hidden
                // during load-more.
                requestDrawableMoney(pageNum, false);
            }
        });
        adapter = new DrawableMoneyRewardRecyclerAdapter(this, lvDetail);
        adapter.setCanAutoLoadMore(true);
        adapter.setListener(this);
        lvDetail.setEmptyImgRes(R.drawable.order_empty);
        lvDetail.setEmptyText(getString(R.string.already_reward_subtitle));
    }

    @Override
    protected void onDestroy() {
        control.cancelAllTasks();
        super.onDestroy();
    }

    final void addData(RewardListBean bean) {
        List<RewardItem> list = processBean2List(bean);
        adapter.addData(list);
    }

    final void setData(RewardListBean bean) {
        List<RewardItem> list = processBean2List(bean);
        adapter.setData(list);
    }

    /**
     * 把bean转为实际item list, 并处理头部和尾部字段
     */
    private List<RewardItem> processBean2List(RewardListBean bean) {
        // A null bean and a bean with a null list are handled the same way.
        List<RewardItem> list = bean == null ? null : bean.getList();
        if ((list != null) && (list.size() > 0)) {
            int size = list.size();
            // With one item it gets type 3. With four items, index 0 gets type 1, index 3 gets
            // type 2, and indices 1 and 2 keep their existing type.
            if (size == 1) {
                list.get(0).setDisplayType(3);
            } else {
                list.get(0).setDisplayType(1);
                list.get(size - 1).setDisplayType(2);
            }
        }
        // An empty list is returned as null, so the adapter sees the same value for no bean, no
        // list and no items.
        return (list == null || list.size() == 0) ? null : list;
    }

    /**
     * 请求奖励明细
     */
    final void requestDrawableMoney(final int pageNum, final boolean showLoading) {
        control.requestRewardList(pageNum, new NetListener<RewardListBean>(this) {

            @Override
            public void beforeResponse() {
                // Only the initial request from initView passes true, so only it runs the base
                // listener's loading behaviour.
                if (showLoading) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<RewardListBean> data) {
                // Page 1 means a fresh load, so its items replace the list; any other page number
                // appends.
                if (pageNum == 1) {
                    setData(data.getData());
                } else {
                    addData(data.getData());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<RewardListBean> data) {
                // A failure on page 1 replaces the whole list with null; later pages keep what is shown.
                if (pageNum == 1) {
                    setData(null);
                }
            }

            @Override
            public void finalResponse() {
                // Runs after both success and error, so the layout's refresh state is always
                // cleared once a request ends.
                super.finalResponse();
                lvDetail.hideRefresh();
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Passes the invitee id and the already formatted display amount straight to the detail
     * screen; no lookup happens here.
     */
    @Override
    public void onItemClick(RewardItem item) {
        // 提现详情
        WithDrawRewardDetailActivity.startActivity(DrawableMoneyRewardActivity.this,
                item.getInvitee_did(), item.getReward_money_display());
    }

}
