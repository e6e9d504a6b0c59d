/*
 * Searches the scan orders of one arrangement by the text the user types and shows the results as
 * a paged pull-to-refresh list. launch packs the ArrangeInfoBean and the delete flag into the
 * Intent, and initView reads them back and builds the ScanOrderControl and the adapter. initView
 * also routes the refresh layout's page loads and the keyboard search action into search(int). A
 * result for page 1 replaces the list, later pages are appended, and each finished request hides
 * the refresh indicator. Deletions made in the adapter flag two other screens for refresh, and
 * outstanding requests are cancelled in onDestroy.
 */
package com.nortevex.driver.components.scanorder.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.scanorder.adapter.OrderListAdapter;
import com.nortevex.driver.components.scanorder.adapter.OrderListAdapter.IDeleteOrderListener;
import com.nortevex.driver.components.scanorder.api.ScanOrderControl;
import com.nortevex.driver.components.scanorder.bean.ScanOrderBean;
import com.nortevex.driver.components.scanorder.bean.ScanOrderListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class OrderSearchActivity extends BaseActivity implements IDeleteOrderListener {

    /**
     * 删除标识
     */
    private static final String EXTRA_DELETE = "delete";

    @BindView(R.id.refresh_layout)
    YnRefreshLinearLayout refreshLinearLayout;
    @BindView(R.id.search_content_view)
    AutoCompleteTextView searchContentView;

    /**
     * Built in initView with the same control and refresh layout as this screen; it keeps the rows
     * actually shown.
     */
    OrderListAdapter orderListAdapter;
    /**
     * Holds only the page most recently received, because each successful response overwrites it.
     */
    List<ScanOrderBean> list;

    /**
     * Read from the launching Intent; its tms id, customer id and trans event id are sent with
     * every search.
     */
    private ArrangeInfoBean arrangeInfoBean;

    /**
     * Shared with the adapter and used for every request; its tasks are cancelled when the screen
     * is destroyed.
     */
    private ScanOrderControl control;
    /**
     * 是否允许删除
     */
    private boolean canDelete;

    /**
     * @param canDelete       是否允许扫描单据删除
     */
    public static void launch(Context context, ArrangeInfoBean arrangeInfoBean, boolean canDelete) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        // The "extra_data" key must match the one read back in initView.
        intent.putExtra("extra_data", arrangeInfoBean);
        intent.putExtra(EXTRA_DELETE, canDelete);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        arrangeInfoBean = (ArrangeInfoBean) intent.getSerializableExtra("extra_data");
        // Defaults to true when the extra is absent, so a caller that omits it gets delete
        // buttons.
        canDelete = intent.getBooleanExtra(EXTRA_DELETE, true);
        control = new ScanOrderControl();
        // The Intent must carry the arrangement, because its tms id is read here and later in
        // every search.
        orderListAdapter = new OrderListAdapter(this, refreshLinearLayout, control, arrangeInfoBean.getTmsId());
        orderListAdapter.setDeleteListener(this);
        orderListAdapter.setShowDeleteBtn(canDelete);
        refreshLinearLayout.setAdapter(orderListAdapter);
        refreshLinearLayout.setEmptyText(getString(R.string.no_data_search));
        refreshLinearLayout.setEmptyImgRes(R.drawable.empty_view);
        // The refresh layout asks for pages through this listener, and the page number goes
        // straight to search.
        refreshLinearLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int curPage) {
                search(curPage);
            }
        });
        searchContentView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query and is consumed; any other
                // action returns false so default handling goes on. A keyboard search always
                // restarts at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(1);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_close)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * The search button always starts again at page 1, so its results replace whatever list is
     * showing.
     */
    @OnClick(R.id.search_view)
    public void search(final View view) {
        search(1);
    }

    /**
     * Reads the trimmed query and, when it is empty, shows a toast instead of calling the server;
     * otherwise it requests the given page with the arrangement's ids.
     */
    private void search(final int curPage) {
        String input = searchContentView.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            UIUtil.showToast(R.string.input_serach_something);
            // A pull or load-more may already have shown the indicator before this check, so it is
            // hidden here too.
            refreshLinearLayout.hideRefresh();
            return;
        }
        control.searchOrderList(input, arrangeInfoBean.getCustomer().getCustomerId(),
                arrangeInfoBean.getTransEventId(), arrangeInfoBean.getTmsId(), curPage, new NetListener<ScanOrderListBean>(this) {

                    @Override
                    protected void onControlResponseOk(
                            ResponseData<ScanOrderListBean> responseData) {

                        ScanOrderListBean scanOrderListBean = responseData.getData();

                        list = scanOrderListBean.getList();
                        // Page 1 replaces the adapter's rows, and any other page adds to them; for
                        // example, page 3 appends its rows after those of pages 1 and 2.
                        if (curPage == 1) {
                            orderListAdapter.setData(list);
                        } else {
                            orderListAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onControlResponseError(
                            ResponseData<ScanOrderListBean> responseData) {
                        UIUtil.showToast(responseData.getDataMsg());
                    }

                    @Override
                    protected void onFinally(ResponseData<ScanOrderListBean> responseData) {
                        // Hides the indicator once the request completes, whichever of the
                        // callbacks above ran.
                        refreshLinearLayout.hideRefresh();
                    }
                });
    }

    @Override
    public void onOrderDelete(ScanOrderBean scanOrderBean) {
        AllOrderListActivity.setShouldRefresh(true);
        OrderScanActivity.setShouldRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }
}
