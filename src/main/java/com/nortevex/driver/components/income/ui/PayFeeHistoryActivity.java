/*
 * Shows the driver's fee history as a paged list grouped by month. initView wires the refresh
 * layout's page requests to loadData and fetches page 1. transferData turns each reply into a flat
 * list of month header rows (view type 0) and record rows (view type 1); page 1 replaces the
 * adapter data and later pages are appended. transferData reads the adapter's current rows to
 * continue a month across pages. It gives the first record of each month run a top shadow and the
 * last a bottom shadow, leaving the bottom open at the end of a 20-item page.
 */
package com.nortevex.driver.components.income.ui;

import android.os.Bundle;
import android.view.View;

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
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean.PayFeeHistoryItemBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryViewBean;
import com.nortevex.driver.tools.net.NetListener;

import java.util.ArrayList;
import java.util.List;

public class PayFeeHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    private FinanceControl control;

    /**
     * Holds the shown rows; transferData reads its current data to continue from the last row.
     */
    PayFeeHistoryRecyclerAdapter adapter;
    /**
     * 是否加载过数据
     */
    boolean isLoadedData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fee_detail_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();

        adapter = new PayFeeHistoryRecyclerAdapter(this, recyclerLayout, 0);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        recyclerLayout.setEmptyImgRes(R.drawable.ic_shift);
        recyclerLayout.setEmptyText(getString(R.string.bill_fee_history_list_empty_text));

        // Initial load; page 1 is also the value that makes the reply replace the list instead of
        // appending.
        loadData(1);

    }

    final void loadData(final int pageNum) {
        control.getPayFeeHistoryList(pageNum, new NetListener<PayFeeHistoryListBean>(this) {

            @Override
            public void beforeResponse() {
                // Only loads before the first success run NetListener's default pre-response
                // behaviour; later pages skip it.
                if (!isLoadedData) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<PayFeeHistoryListBean> responseData) {

                // transferData runs before the adapter changes, so it still sees the previous rows
                // when continuing a month.
                if (pageNum == 1) {
                    adapter.setData(transferData(responseData.getData().getList(), pageNum));
                } else {
                    adapter.addData(transferData(responseData.getData().getList(), pageNum));
                }
                isLoadedData = true;
            }
        });
    }

    @OnClick(R.id.back_iv)
    public void onBackClicked(View v) {
        finish();
    }

    /**
     * Converts one page of records into view rows. Example: page 1 holds March, March, February (3
     * items). The output is a March header, then record 1 with a top shadow only, then record 2
     * with a bottom shadow only because the next record is February. Then come a February header
     * and record 3 with both shadows, because the page holds fewer than 20.
     */
    final List<PayFeeHistoryViewBean> transferData(List<PayFeeHistoryItemBean> list, int pageNum) {

        // An empty page adds a bottom shadow to the last shown record, refreshes the adapter and
        // returns null instead of rows.
        if (list == null || list.size() == 0) {
            List<PayFeeHistoryViewBean> currentDatas = adapter.getDatas();
            if (currentDatas != null && currentDatas.size() > 0) {
                PayFeeHistoryViewBean lastBean = currentDatas.get(currentDatas.size() - 1);
                lastBean.getBean().setShowBottomShadow(true);
                adapter.notifyDataSetChanged();
            }
            return null;
        }

        List<PayFeeHistoryViewBean> resultList = new ArrayList<>();

        List<PayFeeHistoryViewBean> currentDatas = adapter.getDatas();
        int compareMonth;
        int compareYear;
        PayFeeHistoryItemBean before = null;

        if (currentDatas == null || currentDatas.size() == 0 || pageNum == 1) {
            PayFeeHistoryViewBean headItem = new PayFeeHistoryViewBean();
            headItem.setViewType(0);
            compareMonth = list.get(0).getMonth();
            compareYear = list.get(0).getYear();
            headItem.setMonth(compareMonth);
            headItem.setYear(list.get(0).getYear());
            resultList.add(headItem);
        } else {
            // Continuing page: comparison starts from the last existing row, which is always a
            // record row, so a month that spans pages gets no second header.
            compareMonth = currentDatas.get(currentDatas.size() - 1).getMonth();
            compareYear = currentDatas.get(currentDatas.size() - 1).getYear();
            before = currentDatas.get(currentDatas.size() - 1).getBean();
        }

        int beanSize = list.size();
        PayFeeHistoryItemBean after = null;

        PayFeeHistoryViewBean contentItem;
        // after is the next record on this page, or null for the last one. before is the previous
        // record; for the first record of a continuing page it is the last existing record.
        for (int i = 0, length = beanSize; i < length; i++) {
            PayFeeHistoryItemBean bean = list.get(i);

            if (i < beanSize - 1) {
                after = list.get(i + 1);
            } else {
                after = null;
            }
            if (i > 0) {
                before = list.get(i - 1);
            }

            // Same month and year as the current group: only the shadow flags vary, and they are
            // set by comparing months with the neighbours.
            if (compareMonth == bean.getMonth() && compareYear == bean.getYear()) {

                contentItem = new PayFeeHistoryViewBean();
                contentItem.setBean(bean);
                contentItem.setMonth(compareMonth);
                contentItem.setYear(bean.getYear());

                if (before == null) {
                    if (after == null) {
                        if (beanSize == 20) {
                            bean.setShowTopShadow(true);
                            bean.setShowBottomShadow(false);
                        } else {
                            bean.setShowTopShadow(true);
                            bean.setShowBottomShadow(true);
                        }
                    } else {
                        if (compareMonth == after.getMonth()) {
                            bean.setShowTopShadow(true);
                            bean.setShowBottomShadow(false);
                        } else {
                            bean.setShowTopShadow(true);
                            bean.setShowBottomShadow(true);
                        }
                    }
                } else {
                    // Last record of the page: the bottom shadow is left off on a page of exactly
                    // 20; it is set later by the empty-page branch or by the next page's month
                    // change.
                    if (after == null) {
                        if (compareMonth == before.getMonth()) {
                            if (beanSize == 20) {
                                bean.setShowTopShadow(false);
                                bean.setShowBottomShadow(false);
                            } else {
                                bean.setShowTopShadow(false);
                                bean.setShowBottomShadow(true);
                            }
                        } else {
                            if (beanSize == 20) {
                                bean.setShowTopShadow(true);
                                bean.setShowBottomShadow(false);
                            } else {
                                bean.setShowTopShadow(true);
                                bean.setShowBottomShadow(true);
                            }
                        }
                    } else {
                        // Middle record: it gets a top shadow only when its month differs from the
                        // previous record, and a bottom shadow only when it differs from the next.
                        if (compareMonth == before.getMonth()) {
                            if (compareMonth == after.getMonth()) {
                                bean.setShowTopShadow(false);
                                bean.setShowBottomShadow(false);
                            } else {
                                bean.setShowTopShadow(false);
                                bean.setShowBottomShadow(true);
                            }
                        } else {
                            if (compareMonth == after.getMonth()) {
                                bean.setShowTopShadow(true);
                                bean.setShowBottomShadow(false);
                            } else {
                                bean.setShowTopShadow(true);
                                bean.setShowBottomShadow(true);
                            }
                        }
                    }
                }

                before = null;
                after = null;
                contentItem.setViewType(1);
                resultList.add(contentItem);
            } else {
                // 切到下一个月
                // 本页首条即换月时，上一条在已有数据中
                PayFeeHistoryViewBean beforeItem = resultList.isEmpty()
                        ? currentDatas.get(currentDatas.size() - 1)
                        : resultList.get(resultList.size() - 1);
                PayFeeHistoryItemBean beforeBean = beforeItem.getBean();
                // The row just before the month change closes its group with a bottom shadow.
                beforeBean.setShowBottomShadow(true);

                {
                    PayFeeHistoryViewBean headItem = new PayFeeHistoryViewBean();
                    headItem.setViewType(0);
                    // The new record's month and year become the comparison values for the records
                    // that follow.
                    compareMonth = bean.getMonth();
                    compareYear = bean.getYear();
                    headItem.setMonth(compareMonth);
                    headItem.setYear(bean.getYear());
                    resultList.add(headItem);
                }

                {
                    contentItem = new PayFeeHistoryViewBean();
                    contentItem.setBean(bean);
                    contentItem.setMonth(bean.getMonth());
                    contentItem.setYear(bean.getYear());
                    contentItem.setViewType(1);
                    // A record that starts a month always gets a top shadow. Its bottom shadow
                    // depends on the next record's month, or, for the last record, on whether the
                    // page holds fewer than 20.
                    bean.setShowTopShadow(true);
                    if (i < beanSize - 1) {
                        after = list.get(i + 1);
                        if (bean.getMonth() == after.getMonth()) {
                            bean.setShowBottomShadow(false);
                        } else {
                            bean.setShowBottomShadow(true);
                        }
                    } else {
                        if (beanSize < 20) {
                            bean.setShowBottomShadow(true);
                        } else {
                            bean.setShowBottomShadow(false);
                        }
                    }

                    resultList.add(contentItem);
                }
            }
        }
        return resultList;
    }

}
