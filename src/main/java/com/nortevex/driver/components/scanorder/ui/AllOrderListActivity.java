/*
 * Shows the scanned orders of one arrangement in a paged pull-to-refresh list. The arrangement,
 * the load/unload choice and the delete permission come as intent extras read in initView.
 * load(page) asks ScanOrderControl for one page and replaces the rows on page 1 or appends them
 * otherwise. Reloads are driven by the static shouldRefresh flag: initView sets it, and onResume
 * loads page 1 and clears it. Other screens call setShouldRefresh to force a reload on the next
 * resume.
 */
package com.nortevex.driver.components.scanorder.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.scanorder.adapter.OrderListAdapter;
import com.nortevex.driver.components.scanorder.api.ScanOrderControl;
import com.nortevex.driver.components.scanorder.bean.ScanOrderBean;
import com.nortevex.driver.components.scanorder.bean.ScanOrderListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

/**
 * 全部扫单: every order scanned for an arrangement as loaded (type 100) or unloaded (type 200),
 * page by page; from here the driver can search them, and delete them while the arrangement runs.
 */
public class AllOrderListActivity extends BaseActivity implements OrderListAdapter.IDeleteOrderListener {

    /**
     * Intent keys for the two flags; the arrangement travels under the literal key extra_data.
     */
    private static final String EXTRA_LOAD = "extra_load";
    private static final String EXTRA_DELETE = "extra_delete";

    /**
     * Set by screens that changed the scanned orders; onResume reloads and clears it.
     */
    private static boolean shouldRefresh;

    YnRefreshLinearLayout refreshLayout;
    ArrangeInfoBean arrangeInfoBean;
    /**
     * Controls the adapter's delete buttons and is passed on to the search screen.
     */
    boolean canDelete;
    /**
     * 100 for loaded orders, 200 for unloaded, chosen in initView from EXTRA_LOAD.
     */
    int type;
    private ScanOrderControl control;
    private OrderListAdapter adapter;

    /**
     * The arrangement must not be null, because initView calls getTmsId on it at once; it is read
     * back with getSerializableExtra.
     */
    public static void launch(Context context, ArrangeInfoBean arrangeInfoBean, boolean load, boolean canDelete) {
        Intent intent = new Intent(context, AllOrderListActivity.class);
        intent.putExtra("extra_data", arrangeInfoBean);
        intent.putExtra(EXTRA_LOAD, load);
        intent.putExtra(EXTRA_DELETE, canDelete);
        context.startActivity(intent);
    }

    /**
     * Static, so any screen can ask for a reload without a reference to this activity; all
     * instances share the flag.
     */
    public static void setShouldRefresh(boolean refresh) {
        shouldRefresh = refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        arrangeInfoBean = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");
        // Without the extra, type defaults to 100 (load), and delete defaults to allowed.
        type = getIntent().getBooleanExtra(EXTRA_LOAD, true) ? 100 : 200;
        canDelete = getIntent().getBooleanExtra(EXTRA_DELETE, true);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 100 ? R.string.load_title : R.string.unload_title);
        refreshLayout = (YnRefreshLinearLayout) findViewById(R.id.refresh_layout);
        control = new ScanOrderControl();
        adapter = new OrderListAdapter(this, refreshLayout, control, arrangeInfoBean.getTmsId());
        adapter.setDeleteListener(this);
        adapter.setShowDeleteBtn(canDelete);
        refreshLayout.setEmptyText(getString(R.string.no_data_search));
        // The refresh layout requests pages through this listener, and each request goes to load
        // with its page number.
        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                load(page);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same arrangement and delete permission.
                OrderSearchActivity.launch(AllOrderListActivity.this, arrangeInfoBean, canDelete);
            }
        });
        // Makes the first onResume load page 1.
        shouldRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            // Cleared before loading, so one request for a refresh causes one reload. Coming back
            // from the search screen reloads only if something set the flag in the meantime.
            shouldRefresh = false;
            load(1);
        }
    }

    final void load(final int page) {
        // Sends type, the arrangement's customer id, trans event id and getTmsId value, and the
        // page number.
        control.requestOrderList(type, 1, arrangeInfoBean.getCustomer().getCustomerId(),
                arrangeInfoBean.getTransEventId(), arrangeInfoBean.getTmsId(), page,
                new NetListener<ScanOrderListBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<ScanOrderListBean> response) {
                        // Page 1 replaces the rows so that a reload drops stale orders, and later
                        // pages are appended. Example: load(1) then load(2) shows both pages,
                        // while a new load(1) leaves only the first page.
                        if (page == 1) {
                            adapter.setData(response.getData().getList());
                        } else {
                            adapter.addData(response.getData().getList());
                        }
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<ScanOrderListBean> response) {
                        // Shows the server's message and keeps the rows already on screen.
                        UIUtil.showToast(response.getDataMsg());
                    }

                    @Override
                    protected void onFinally(ResponseData<ScanOrderListBean> response) {
                        // Runs after success or error, so the refresh indicator is hidden either
                        // way.
                        refreshLayout.hideRefresh();
                    }
                });
    }

    @Override
    public void onOrderDelete(ScanOrderBean bean) {
        // Only flags OrderScanActivity to reload on its next resume; this callback does not reload
        // this list.
        OrderScanActivity.setShouldRefresh(true);
    }
}
