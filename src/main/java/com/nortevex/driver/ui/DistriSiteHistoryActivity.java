/*
 * Lists a customer's past addresses page by page and lets the user pick one to return to the
 * caller, or delete one on the server. Pages come from DistriSiteControl: page 1 replaces the
 * adapter data and later pages append to it. After each page, the item whose id equals the static
 * TOP_BEAN_ID is marked as pinned and shown in a separate row inserted into the layout. Selecting
 * an item stores its id in TOP_BEAN_ID, so a later opening of this screen pins the same address;
 * deleting the pinned item resets it to 0.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.DistriSiteHistoryAdapter;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.datacenter.bean.DistriSiteBean;
import com.nortevex.driver.datacenter.bean.HistoryDistriSiteBean;
import com.nortevex.driver.datacenter.conctrol.DistriSiteControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

public class DistriSiteHistoryActivity extends ActivityBase {
    // 客人id
    private int customerId;
    @ViewInject(R.id.recycler)
    private YnRefreshLinearLayout recyclerLayout;

    private DistriSiteHistoryAdapter.ViewHolder topHolder;

    // 选中置顶的地址id
    public static long TOP_BEAN_ID = 0;
    DistriSiteControl control = DistriSiteControl.Factory.create();
    DistriSiteHistoryAdapter adapter;
    /**
     * The bean shown in the pinned row; null hides that row.
     */
    DistriSiteBean topItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distri_site_history);
        ViewUtils.inject(this);
        initialize();
    }

    private void initialize() {
        // When the Intent has no customer_id, -1 is passed on to every request.
        customerId = getIntent().getIntExtra("customer_id", -1);
        adapter = new DistriSiteHistoryAdapter(this, recyclerLayout);
        // The layout reports the page to load through onLoadData, which forwards it to
        // getHistoryList.
        adapter.setCanAutoLoadMore(true);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int page) {
                getHistoryList(page);
            }
        });
        // First page; page 1 replaces any data already in the adapter.
        getHistoryList(1);
    }

    final void getHistoryList(final int page) {
        control.getHistoryDistriSite(customerId, page, new NetListener<HistoryDistriSiteBean>(
                this) {

            @Override
            protected void onControlResponseOk(ResponseData<HistoryDistriSiteBean> data) {
                HistoryDistriSiteBean bean = data.getData();
                // A missing body leaves items null, which is still passed to setData or addData.
                List<DistriSiteBean> items = null;
                if (bean != null) {
                    items = bean.getList();
                }

                if (page == 1) {
                    adapter.setData(items);
                } else {
                    adapter.addData(items);
                }

                // 清除上一次选中的
                if (topItem != null && topItem.getId() != TOP_BEAN_ID) {
                    topItem = null;
                }

                // The search runs over all loaded pages, not only the new one, so the pinned item
                // is found whichever page held it. Example: with TOP_BEAN_ID 42 and id 42 on page
                // 2, that bean is marked top and checked once page 2 arrives.
                if (TOP_BEAN_ID > 0 && adapter.getDatas() != null && !adapter.getDatas().isEmpty()) {
                    // 在列表中查找置顶的地址
                    List<DistriSiteBean> cacheBeans = adapter.getDatas();
                    DistriSiteBean ti = null;
                    for (int i = 0, size = cacheBeans.size(); i < size; i++) {
                        if (cacheBeans.get(i).getId() == TOP_BEAN_ID) {
                            ti = cacheBeans.get(i);
                            break;
                        }
                    }
                    if (ti != null) {
                        ti.setBeTop(true);
                        ti.setChecked(true);
                        // Compared by reference, so a new object with the pinned id, such as one
                        // from a reloaded page, replaces the old topItem, which is unmarked first.
                        if (topItem != ti) {
                            if (topItem != null) {
                                topItem.setChecked(false);
                                topItem.setBeTop(false);
                            }
                            topItem = ti;
                        }
                    }
                }

                // Runs after every successful page so that the pinned row matches topItem.
                updateTopItemView();
            }
        });
    }

    final void updateTopItemView() {
        if (topItem != null) {
            // The pinned row is a single holder created once from the adapter and added to
            // recyclerLayout at child index 1, starting hidden.
            if (topHolder == null) {
                topHolder = (DistriSiteHistoryAdapter.ViewHolder) adapter.onCreateItemHolder(null, 0);
                topHolder.itemView.setVisibility(View.GONE);
                recyclerLayout.addView(topHolder.itemView, 1);
            }
            topHolder.bindItem(topItem);
            topHolder.itemView.setVisibility(View.VISIBLE);

        } else if (topHolder != null) {
            // With no pinned item the row is hidden rather than removed, so the same holder can be
            // reused.
            topHolder.itemView.setVisibility(View.GONE);
        }
    }

    public void deleteItem(final DistriSiteBean bean) {
        // The event is recorded even when bean is null, in which case no dialog appears.
        StatisticsEvent.onEvent(this, "deldete_dp");
        if (bean != null) {
            DialogUtil.showDeleteDistriSiteDialog(this, new InfoDialog.InfoDialogCallback() {

                @Override
                public void confirmCallback(InfoDialog dialog) {
                    // 删除服务器上该地址
                    control.deleteDistriSite(bean.getId(), new NetListener<BaseBean>(
                            DistriSiteHistoryActivity.this) {

                        @Override
                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                            // The item leaves the list only after the server confirms the
                            // deletion.
                            adapter.notifyItemRemove(bean);
                            // 删除的是当前置顶的地址时，清除置顶
                            if (bean.getId() == TOP_BEAN_ID) {
                                topItem = null;
                                TOP_BEAN_ID = 0;
                                updateTopItemView();
                            }
                        }
                    });
                }
            });
        }
    }

    public void selectItem(final DistriSiteBean bean) {
        StatisticsEvent.onEvent(this, "select_dp");
        // bean must not be null; its id is kept so that the next opening of this screen pins it.
        TOP_BEAN_ID = bean.getId();

        Intent intent = new Intent();
        // The caller receives the chosen bean under extra_data with RESULT_OK.
        intent.putExtra("extra_data", bean);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @OnClick(R.id.back)
    private void close(View v) {
        onBackPressed();
    }
}
