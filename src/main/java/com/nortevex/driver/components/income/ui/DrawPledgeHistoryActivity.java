/*
 * Shows a paged history list for one fee type, chosen by the integer extra that one of the four
 * static starters puts on the intent. initView reads that type, sets up the refresh layout and its
 * adapter, then asks FinanceControl for page 1. Later pages arrive through the layout's load
 * listener into the same loadData. Each successful response goes through transferData, which turns
 * the flat server rows into month/year header rows and content rows with top and bottom shadow
 * flags. The result then replaces the adapter data for page 1 or is appended for any later page.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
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
import com.nortevex.driver.components.income.adapter.PayFeeHistoryRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryViewBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 退抵费
 */

public class DrawPledgeHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_simple_title)
    TextView titleTv;


    @BindView(R.id.ll_normal_refresh)
    YnRefreshLinearLayout refreshLayout;

    /**
     * Created in initialView. transferData reads its current rows to continue the last month group
     * across pages and to adjust shadows, so it must exist before the first response arrives.
     */
    PayFeeHistoryRecyclerAdapter adapter;

    /**
     * Stays false until the first successful response, so only the first request shows the base
     * loading animation. If the first load fails it stays false, and the next request shows the
     * animation again.
     */
    boolean isLoadedData;

    private FinanceControl control;

    /**
     * Intent extra key. The four TYPE_ values below are what the starters store under it, and they
     * are sent to the server as payType.
     */
    private static final String EXTRA_PAYTYPE = "extra_pay_type";

    private static final int TYPE_DEPOSIT = 100;
    private static final int TYPE_CREDIT = 200;
    private static final int TYPE_CONTRACT = 400;
    private static final int TYPE_CUSTOMER_PAY = 500;

    /**
     * Read once in initView, and 0 if the activity was started without the extra.
     */
    private int payType;

    /**
     * Each starter differs only in the type value it stores under EXTRA_PAYTYPE.
     */
    public static void startCreditTypeActivity(Context context) {
        Intent intent = new Intent(context, DrawPledgeHistoryActivity.class);
        intent.putExtra(EXTRA_PAYTYPE, TYPE_CREDIT);
        context.startActivity(intent);
    }

    public static void startDepositTypeActivity(Context context) {
        Intent intent = new Intent(context, DrawPledgeHistoryActivity.class);
        intent.putExtra(EXTRA_PAYTYPE, TYPE_DEPOSIT);
        context.startActivity(intent);
    }

    public static void startContractTypeActivity(Context context) {
        Intent intent = new Intent(context, DrawPledgeHistoryActivity.class);
        intent.putExtra(EXTRA_PAYTYPE, TYPE_CONTRACT);
        context.startActivity(intent);
    }

    public static void startCustomerPayTypeActivity(Context context) {
        Intent intent = new Intent(context, DrawPledgeHistoryActivity.class);
        intent.putExtra(EXTRA_PAYTYPE, TYPE_CUSTOMER_PAY);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_deposit_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before loadData(1), since every request sends it.
        payType = getIntent().getIntExtra(EXTRA_PAYTYPE, 0);
        initialView();
        control = new FinanceControl();
        loadData(1);
    }

    private void initialView() {
        titleTv.setText(R.string.history_title);

        adapter = new PayFeeHistoryRecyclerAdapter(this, refreshLayout, 1);
        // The page number comes from the layout, and this activity keeps no page counter of its
        // own.
        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        refreshLayout.setEmptyImgRes(R.drawable.zhanweifu);
        refreshLayout.setEmptyText(getString(R.string.no_freight_history));
        refreshLayout.setAdapter(adapter);
    }

    /**
     * 加载指定页的数据
     */
    final void loadData(final int pageNum) {
        // Page 1 replaces the adapter contents and any other page appends, so a request for page 1
        // rebuilds the list from scratch. Both branches call transferData before the adapter
        // changes, so it still sees the rows already shown.
        control.getCreditRefundHistoryList(pageNum, payType, new NetListener<PayFeeHistoryListBean>(this) {
            @Override
            public void beforeResponse() {
                // 只在第一次加载时显示加载动画
                if (!isLoadedData) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<PayFeeHistoryListBean> response) {
                if (pageNum == 1) {
                    adapter.setData(transferData(
                            response.getData().getList(), pageNum));
                } else {
                    adapter.addData(transferData(
                            response.getData().getList(), pageNum));
                }
                isLoadedData = true;
            }

        });
    }

    @OnClick(R.id.llyt_close)
    public void onBackClicked(View view) {
        finish();
    }

    /**
     * 将服务器端返回列表(详细信息列表)数据转换为供使用的数据
     *
     * @param rawData 原始数据
     * @param pageNo  页面
     * @return 转换后的用于界面展示的数据
     */
    final List<PayFeeHistoryViewBean> transferData(List<PayFeeHistoryListBean.PayFeeHistoryItemBean> rawData, int pageNo) {
        // An empty or missing page adds no rows. It closes the last shown group by giving its
        // final item a bottom shadow, redraws, and returns null to setData or addData.
        if (rawData == null || rawData.size() == 0) {
            List<PayFeeHistoryViewBean> childViewBeanList = adapter.getDatas();
            if (childViewBeanList != null && childViewBeanList.size() > 0) {
                PayFeeHistoryViewBean getLastItemViewBean = childViewBeanList.get(childViewBeanList.size() - 1);
                getLastItemViewBean.getBean().setShowBottomShadow(true);
                adapter.notifyDataSetChanged();
            }
            return null;
        }
        List<PayFeeHistoryViewBean> resultViewList = new ArrayList<>();

        // Rows already in the adapter. On a later page they let the first new row continue the
        // last group instead of starting a fresh header.
        List<PayFeeHistoryViewBean> prevData = adapter.getDatas();
        PayFeeHistoryListBean.PayFeeHistoryItemBean tempPerviousData = null;
        PayFeeHistoryListBean.PayFeeHistoryItemBean tempNextData = null;
        int targetMonth;
        int targetYear;
        // On page 1, or when nothing is shown yet, the list always opens with a header for the
        // first row's month and year. Otherwise the open group is the one the last shown row
        // belongs to, and that row's item becomes the previous neighbour of the first new row.
        if (prevData == null || prevData.size() == 0 || pageNo == 1) {
            PayFeeHistoryViewBean headerViewBean = new PayFeeHistoryViewBean();
            headerViewBean.setViewType(0);
            targetMonth = rawData.get(0).getMonth();
            headerViewBean.setMonth(targetMonth);
            headerViewBean.setYear(rawData.get(0).getYear());
            targetYear = rawData.get(0).getYear();
            resultViewList.add(headerViewBean);
        } else {
            targetMonth = prevData.get(prevData.size() - 1).getMonth();
            tempPerviousData = prevData.get(prevData.size() - 1).getBean();
            targetYear = tempPerviousData.getYear();
        }
        // Example on page 1 with rows in months 3, 3, 2 (total 3): a header for 3 comes first. Row
        // 0 has no previous row and a same-month next, so it gets a top shadow only. Row 1 has a
        // same-month previous and a different next, so it gets a bottom shadow only. Row 2 changes
        // month, so it gets header 2 and a content row with a top shadow, plus a bottom shadow
        // because 3 < 20. Result: H, C, C, H, C.
        int totalSize = rawData.size();
        for (int i = 0; i < totalSize; i++) {
            PayFeeHistoryListBean.PayFeeHistoryItemBean freightHistoryItemBean = rawData.get(i);
            // Neighbours come from this page only. The previous one is reloaded from rawData from
            // the second row on, so the item carried over from the prior page matters only for row
            // 0.
            if (i < totalSize - 1) {
                tempNextData = rawData.get(i + 1);
            } else {
                tempNextData = null;
            }
            if (i > 0) {
                tempPerviousData = rawData.get(i - 1);
            }
            // Same month and year as the open group, so only a content row is added and no new header.
            if (targetMonth == freightHistoryItemBean.getMonth() && targetYear == freightHistoryItemBean.getYear()) {
                PayFeeHistoryViewBean contentViewBean = new PayFeeHistoryViewBean();
                contentViewBean.setBean(freightHistoryItemBean);
                contentViewBean.setMonth(targetMonth);
                contentViewBean.setYear(freightHistoryItemBean.getYear());

                //这里判断顶部是否有阴影
                if (tempPerviousData == null) {
                    if (tempNextData == null) {
                        if (totalSize == 20) {
                            freightHistoryItemBean.setShowTopShadow(true);
                            freightHistoryItemBean.setShowBottomShadow(false);//需要加载更多时下面没阴影
                        } else {
                            freightHistoryItemBean.setShowTopShadow(true);
                            freightHistoryItemBean.setShowBottomShadow(true);
                        }
                    } else {
                        if (targetMonth == tempNextData.getMonth()) {
                            freightHistoryItemBean.setShowTopShadow(true);
                            freightHistoryItemBean.setShowBottomShadow(false);
                        } else {
                            freightHistoryItemBean.setShowTopShadow(true);
                            freightHistoryItemBean.setShowBottomShadow(true);
                        }
                    }
                } else {
                    if (tempNextData == null) {//贴尾判断
                        if (targetMonth == tempPerviousData.getMonth()) {//中间数据
                            if (totalSize == 20) {
                                freightHistoryItemBean.setShowTopShadow(false);
                                freightHistoryItemBean.setShowBottomShadow(false);//需要加载更多时下面没阴影
                            } else {
                                freightHistoryItemBean.setShowTopShadow(false);
                                freightHistoryItemBean.setShowBottomShadow(true);
                            }
                        } else {//尾部
                            if (totalSize == 20) {
                                freightHistoryItemBean.setShowTopShadow(true);
                                freightHistoryItemBean.setShowBottomShadow(false);//需要加载更多时下面没阴影
                            } else {
                                freightHistoryItemBean.setShowTopShadow(true);
                                freightHistoryItemBean.setShowBottomShadow(true);
                            }
                        }
                    } else {
                        if (targetMonth == tempPerviousData.getMonth()) {
                            if (targetMonth == tempNextData.getMonth()) {
                                freightHistoryItemBean.setShowTopShadow(false);
                                freightHistoryItemBean.setShowBottomShadow(false);
                            } else {
                                freightHistoryItemBean.setShowTopShadow(false);
                                freightHistoryItemBean.setShowBottomShadow(true);
                            }
                        } else {
                            if (targetMonth == tempNextData.getMonth()) {
                                freightHistoryItemBean.setShowTopShadow(true);
                                freightHistoryItemBean.setShowBottomShadow(false);
                            } else {
                                freightHistoryItemBean.setShowTopShadow(true);
                                freightHistoryItemBean.setShowBottomShadow(true);
                            }
                        }
                    }
                }

                // Cleared so the next row sees neither value from this one, since both are set
                // again from rawData at the top of the loop.
                tempNextData = null;
                tempPerviousData = null;

                // View type 1 is a content row and 0 is a header row.
                contentViewBean.setViewType(1);
                resultViewList.add(contentViewBean);
            } else {
                // A month change closes the group before it. The last row built on this page gets
                // a bottom shadow, or, on the first row of a later page, the last row already in
                // the adapter does.
                if (resultViewList.size() > 0) {
                    PayFeeHistoryViewBean preContentViewBean = resultViewList.get(resultViewList.size() - 1);
                    preContentViewBean.getBean().setShowBottomShadow(true);
                } else if (prevData != null && prevData.size() > 0) {
                    // 月份在分页处切换时，上一条数据在已加载的列表中
                    prevData.get(prevData.size() - 1).getBean().setShowBottomShadow(true);
                }

                // Every header added here is followed by its content row in the same step, so the
                // last element of resultViewList is always a content row, which the bean lookup
                // above relies on.
                PayFeeHistoryViewBean headerViewBean = new PayFeeHistoryViewBean();
                headerViewBean.setViewType(0);
                targetMonth = freightHistoryItemBean.getMonth();
                headerViewBean.setMonth(targetMonth);
                headerViewBean.setYear(freightHistoryItemBean.getYear());
                targetYear = freightHistoryItemBean.getYear();
                resultViewList.add(headerViewBean);

                PayFeeHistoryViewBean contentViewBean = new PayFeeHistoryViewBean();
                contentViewBean.setBean(freightHistoryItemBean);
                contentViewBean.setMonth(targetMonth);
                contentViewBean.setYear(freightHistoryItemBean.getYear());
                contentViewBean.setViewType(1);
                // The first row of a new group always gets a top shadow. It also gets a bottom
                // shadow when the next row is in another month, or when it ends a page shorter
                // than 20 rows.
                freightHistoryItemBean.setShowTopShadow(true);
                if (i < totalSize - 1) {
                    PayFeeHistoryListBean.PayFeeHistoryItemBean nextItemBean = rawData.get(i + 1);
                    if (freightHistoryItemBean.getMonth() == nextItemBean.getMonth()) {
                        freightHistoryItemBean.setShowBottomShadow(false);
                    } else {
                        freightHistoryItemBean.setShowBottomShadow(true);
                    }
                } else {
                    if (totalSize < 20) {
                        freightHistoryItemBean.setShowBottomShadow(true);
                    } else {
                        freightHistoryItemBean.setShowBottomShadow(false);
                    }
                }

                resultViewList.add(contentViewBean);
            }
        }
        return resultViewList;
    }
}
