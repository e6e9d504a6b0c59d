/*
 * Shows one undrawable-money reason and amount, taken from intent extras, above a paged detail
 * list. initView reads the extras and fills the two text views, adds a header to the list, wires
 * the page-load listener and requests page 1. Each response sets row display types, using a page
 * size of 20 to spot the final page. Page 1 replaces the adapter data and later pages append to
 * it. After the first non-empty page, isloaded makes later requests skip the base pre-response
 * handling.
 */
package com.nortevex.driver.components.income.ui;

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
import com.nortevex.driver.components.income.adapter.UndrawableMoneyDetailRecyclerAdapter;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class UndrawableMoneyDetailActivity extends BaseActivity {

    private FinanceControl control;


    UndrawableMoneyDetailRecyclerAdapter adapter;
    @BindView(R.id.recyclerLayout)
    YnRefreshLinearLayout recyclerLayout;

    /**
     * Filled from intent extras. code defaults to 0 and is sent with every page request.
     */
    private String       reson;
    private String       money;
    private int          code;

    @BindView(R.id.reson_tv)
    TextView resonTv;

    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * Becomes true only after a page with at least one row arrives, and is never reset.
     */
    boolean isloaded;
    @Override
    public void initView(Bundle savedInstanceState) {


        // Must run before initUi, which reads money. A missing extra_money leaves money null, and
        // money.equals then throws.
        onIntent(getIntent());
        initUi();

        control = new FinanceControl();

        adapter = new UndrawableMoneyDetailRecyclerAdapter(this, recyclerLayout);

        TextView headerTv = new TextView(this);
        headerTv.setTextColor(res.getColor(R.color.middle_font_color));
        headerTv.setTextSize(14);
        // Padding values are given in dp and converted to pixels.
        headerTv.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));
        headerTv.setText("明细");

        recyclerLayout.setHeader(headerTv);

        recyclerLayout.setCanDrawRefresh(false);

        // The layout reports which page it wants, and that number is passed straight on to the
        // fetch.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int currentPage) {
                getUndrawableDetail( currentPage);
            }
        });

        // Page 1 is requested directly because the listener only handles later loads.
        getUndrawableDetail(1);
    }

    private void onIntent(Intent intent) {
        reson = intent.getStringExtra("extra_reson");
        money = intent.getStringExtra("extra_money");
        code = intent.getIntExtra("extra_code", 0);
    }

    private void initUi() {
        resonTv.setText(reson);

        String symb = "";
        String amount = money;
        // Examples: "0.00" shows the money_symbol string before "0.00"; "-12.5" becomes "-¥12.5"
        // because substring(1) drops the leading minus; "8" becomes "+¥8".
        if (money.equals("0") || money.equals("0.0") || money.equals("0.00")) {
            symb = getString(R.string.money_symbol);
        } else if (money.contains("-")) {
            symb = "-¥";
            amount = money.substring(1);
        } else {
            symb = "+¥";
        }


        moneyTv.setText(symb + amount);
    }

    /**
     * The listener captures currentPage, which decides between replacing and appending the data.
     */
    final void getUndrawableDetail( int currentPage) {
        control.getUndrawableDetailInfo(new NetListener<UndrawableDetailBean>(this) {
            @Override
            public void beforeResponse() {
                // Until rows have loaded, the base pre-response step runs for each request. After
                // that it is skipped.
                if (!isloaded) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<UndrawableDetailBean> data) {
                List<UndrawableDetailBean.UndrawableDetailItemBean> list = data.getData().getList();
                // An empty first page still calls setData, which clears the list. An empty later
                // page changes nothing.
                if (list == null || list.size() == 0) {
                    if (currentPage == 1) {
                        adapter.setData(list);
                    }
                    return;
                }

                isloaded = true;
                int size = list.size();
                // On page 1 the first row gets 0. A single row becomes 3. A page of 2 to 19 rows
                // also marks its last row 1. A full page of 20 marks only the first row. On later
                // pages only a short page marks its last row 1, and then its rows are appended.
                if (currentPage == 1) {
                    list.get(0).setItemDisplayType(0);
                    if (size == 1) {
                        list.get(0).setItemDisplayType(3);
                    } else if (size < 20) {
                        list.get(size - 1).setItemDisplayType(1);
                    }
                    adapter.setData(list);
                } else {
                    if (size < 20) {
                        list.get(size - 1).setItemDisplayType(1);
                    }
                    adapter.addData(list);
                }
            }
        }, currentPage, code);

    }

    /**
     * Only calls through to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_undrawable_money_detail;
    }

    @OnClick(R.id.back)
    public void onBackClicked(View v) {
        finish();
    }

}
