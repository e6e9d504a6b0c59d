/*
 * Shows a paged list of products that can be redeemed with points, under a header that shows the
 * driver's current point balance, and opens the detail, history and help pages. initView puts the
 * inflated header into the refresh layout and sets the layout's page requests to go to getList.
 * Each onResume asks tegralControl for the balance and reloads page 1. Scrolling fades in a
 * separate title bar and swaps it with the header's own title row. tegralControl is assigned at
 * the end of initView, so both requests need initView to have run before onResume.
 */
package com.nortevex.driver.components.tegral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.tegral.adapter.ProductAdapter;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.tegral.bean.CPointBean;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession.ProductItem;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.weex.WXPageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天够宝
 */

public class TegralMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code whose RESULT_OK result onActivityResult consumes instead of passing it to the
     * superclass.
     */
    private static final int RC_CONFIRM = 0x1001;

    @BindView(R.id.refresh_layout)
    YnRefreshLinearLayout refreshLayout;
    /**
     * Separate title bar outside the list. Its background alpha follows the scroll, and it is
     * visible while the header's title row is scrolled away.
     */
    @BindView(R.id.view_title_layout)
    View titleLayout1;
    @BindView(R.id.view_empty)
    View emptyView;

    /**
     * Title row inside the inflated list header, shown in place of titleLayout1 when the header is
     * at rest.
     */
    View titleLayout;
    TextView tvTotalAccount;

    /**
     * Scroll distance in pixels at which titleLayout1 becomes fully opaque.
     */
    int topHeight;
    ProductAdapter listAdapter;

    /**
     * How far the first list row has scrolled up, as a fraction of topHeight, capped at 1.
     */
    float topOutPercent;

    @Override
    public void initView(Bundle savedInstanceState) {
        topHeight = UIUtil.dip2px(105.0F);

        // 标题header
        View view = View.inflate(this, R.layout.head_tegral_product_list, null);
        view.findViewById(R.id.tv_detail).setOnClickListener(this);
        view.findViewById(R.id.tv_exchange_log).setOnClickListener(this);
        view.findViewById(R.id.btn_help).setOnClickListener(this);
        // 头部的back，与 back() 作用相同
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        titleLayout = view.findViewById(R.id.title_layout);
        tvTotalAccount = (TextView) view.findViewById(R.id.tv_total_account);
        // Shows the cached balance straight away; updatePoints replaces it once the network
        // answers.
        tvTotalAccount.setText(String.valueOf(SessionManager.getCurrentPoint()));

        refreshLayout.setHeader(view);
        // The refresh layout calls this with the page number it wants, and getList decides whether
        // to replace or append.
        refreshLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                getList(page);
            }
        });
        refreshLayout.onScrollStatusListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 计算scroll距离
                View topView = recyclerView.getLayoutManager().findViewByPosition(0);
                if (topView == null) {
                    scrollTitleView();
                    topOutPercent = 1;
                } else {
                    // Example: with topHeight 300 px and the header top at -150 px, the fraction
                    // is 0.5.
                    topOutPercent = -topView.getTop() / (float) topHeight;
                    // Only an exact zero counts as at rest, which brings back the header's own
                    // title row.
                    if (topOutPercent == 0) {
                        stopTitleView();
                    } else {
                        scrollTitleView();
                        if (topOutPercent > 1) {
                            topOutPercent = 1;
                        }
                    }
                }
                // Continuing the example, 0.5 × 255 = 127.5, and intValue truncates it to an alpha
                // of 127.
                titleLayout1.getBackground().setAlpha(Float.valueOf(topOutPercent * 255).intValue());
            }
        });
        refreshLayout.setCanDrawRefresh(false);

        listAdapter = new ProductAdapter(this, refreshLayout);
        listAdapter.setListener(new ProductAdapter.IItemClickListener() {
            @Override
            public void onItemClick(ProductItem item) {
                startProductDetail(item);
            }
        });
        // Auto-loading starts enabled; getList turns it off once a page comes back short.
        listAdapter.setShowHeaderEmpty(true);
        listAdapter.setCanAutoLoadMore(true);
        refreshLayout.setAdapter(listAdapter);

        tegralControl = new TegralControl();
    }

    void scrollTitleView() {
        titleLayout1.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.INVISIBLE);
    }

    void stopTitleView() {
        titleLayout1.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds nested JSON with the driver's name, phone and address under current_driver, plus the
     * product id and the cached balance, and passes it to the Weex detail page.
     */
    final void startProductDetail(ProductItem item) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("name", AppUtil.getDriverName());
        paramMap.put("mobile", AppUtil.getDriverPhoneNumber());
        // Missing session values are sent as empty strings.
        paramMap.put("city", Session.getSessionString("city", ""));
        paramMap.put("district", Session.getSessionString("district", ""));
        paramMap.put("addr", Session.getSessionString("addr", ""));

        Map<String, Object> paramMap1 = new HashMap<>();
        paramMap1.put("product_id", item.getProductId());
        // Uses the cached balance, which updatePoints may not have refreshed yet.
        paramMap1.put("current_points", SessionManager.getCurrentPoint());
        paramMap1.put("current_driver", paramMap);

        WXPageActivity.launch(this, WeexConstant.getApiPath("/pages/BonusProductDetail.js"),
                JSON.toJSONString(paramMap1));

        BeeperAspectHelper.gotoProductDetail(item.getProductId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from another page shows only page 1
        // again.
        updatePoints();
        reload();
    }

    private void updatePoints() {
        tegralControl.getCurrentPoint(new NetListener<CPointBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<CPointBean> response) {
                // Writes the value to SessionManager as well as the header, so later detail
                // launches send the fresh balance.
                long point = response.getData().getPoint();
                SessionManager.setCurrentPoint(point);
                tvTotalAccount.setText(String.valueOf(point));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_CONFIRM && resultCode == RESULT_OK) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void reload() {
        getList(1);
    }

    /**
     * Page 1 replaces the adapter's data and shows the empty view if the list is empty; later
     * pages append. A page of fewer than 20 items turns auto-loading off. For example, 20 items
     * leaves it on and 19 turns it off.
     */
    final void getList(final int page) {
        tegralControl.getProductList(page, new NetListener<TegralProductListSession>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<TegralProductListSession> response) {
                TegralProductListSession data = response.getData();
                List<ProductItem> list = data.getList();
                if (list.size() < 20) {
                    listAdapter.setCanAutoLoadMore(false);
                } else {
                    listAdapter.setCanAutoLoadMore(true);
                }
                // Hidden first so that a non-empty reload clears an earlier empty state.
                emptyView.setVisibility(View.GONE);
                if (page == 1) {
                    listAdapter.setData(list);
                    if (list.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    listAdapter.addData(list);
                }
            }
        });
    }

    private void startHelpPage() {
        WebViewActivity.launch(this, getString(R.string.txt_tiangoubao_exchange_light_spot),
                UrlConstant.getWebUrl("/driver/point"));

        BeeperAspectHelper.gotoHelpPage();
    }

    /**
     * sub_iv_close is part of the activity layout and is wired through the view binding. The
     * header's iv_back goes through onClick instead.
     */
    @OnClick(R.id.sub_iv_close)
    void back() {
        onBackPressed();
    }

    private void startExchangeLogActivity() {
        String jsPath = WeexConstant.getApiPath("/pages/BonusPointOrderList.js");

        WXPageActivity.launch(this, jsPath, null);

        BeeperAspectHelper.gotoExchangeLogActivity();
    }

    private void startTegralDetailActivity() {
        String jsPath = WeexConstant.getApiPath("/pages/BonusPointLogList.js");

        WXPageActivity.launch(this, jsPath, null);

        BeeperAspectHelper.gotoTegralDetailActivity();
    }

    /**
     * Assigned in initView and used by updatePoints and getList.
     */
    TegralControl tegralControl;

    @Override
    public void onClick(View v) {
        // Only the four header views registered in initView send clicks here.
        switch (v.getId()) {
            case R.id.tv_detail:
                startTegralDetailActivity();
                break;
            case R.id.tv_exchange_log:
                startExchangeLogActivity();
                break;
            case R.id.btn_help:
                startHelpPage();
                break;

            case R.id.iv_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tegral_product_list;
    }

}
