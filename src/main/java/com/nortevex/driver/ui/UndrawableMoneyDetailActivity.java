/*
 * Shows the reason and signed amount of one undrawable entry, passed in intent extras, then pages
 * its detail records into a recycler under a fixed "明细" header. onCreate reads the extras, fills
 * the text views, builds the header and registers a load listener that fetches any requested page,
 * then requests page 1. The isloaded flag, set once a non-empty page arrives, makes later requests
 * skip the base listener's beforeResponse.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.income.adapter.UndrawableMoneyDetailRecyclerAdapter;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.List;

public class UndrawableMoneyDetailActivity extends ActivityBase {

    @ViewInject(R.id.reson_tv)
    private TextView resonTv;
    @ViewInject(R.id.money_tv)
    private TextView moneyTv;

    @ViewInject(R.id.recyclerLayout)
    private YnRefreshLinearLayout recyclerLayout;

    UndrawableMoneyDetailRecyclerAdapter adapter;
    private String reson;
    private String money;
    /**
     * Entry code from the extra, 0 when absent, sent with every page request.
     */
    private int code;
    private FinanceControl control;
    /**
     * False until a request returns at least one item, and never reset after that.
     */
    boolean isloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undrawable_money_detail);
        ViewUtils.inject(UndrawableMoneyDetailActivity.this);
        onIntent(getIntent());
        initUi();

        control = new FinanceControl();
        adapter = new UndrawableMoneyDetailRecyclerAdapter(UndrawableMoneyDetailActivity.this, recyclerLayout);

        // recycler view头部固定布局
        TextView headerTextView = new TextView(this);
        headerTextView.setTextColor(res.getColor(R.color.textcolor_999999));
        headerTextView.setTextSize(14f);
        // Padding values are in dp, converted to pixels by dip2px: 20 left, 12 top, 6 bottom.
        headerTextView.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(12), 0, UIUtil.dip2px(6));
        headerTextView.setText("明细");
        recyclerLayout.setHeader(headerTextView);

        // Pull-down refresh drawing is disabled; further pages come only through the load-data
        // listener.
        recyclerLayout.setCanDrawRefresh(false);

        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int pagenum) {
                getUndrawableDetail(pagenum);
            }
        });

        getUndrawableDetail(1);
    }

    private void onIntent(Intent intent) {
        reson = intent.getStringExtra("extra_reson");
        money = intent.getStringExtra("extra_money");
        code = intent.getIntExtra("extra_code", 0);
    }

    private void initUi() {
        resonTv.setText(reson);
        String temp = "";
        // Example: "-12.5" becomes "-¥12.5" (substring(1) drops the leading character), and "30"
        // becomes "+¥30". money must be non-null here.
        if (money.contains("-")) {
            temp = "-" + "\u00A5" + money.substring(1);
        } else {
            temp = "+" + "\u00A5" + money;
        }
        moneyTv.setText(temp);
    }

    final void getUndrawableDetail(final int pagenum) {

        control.getUndrawableDetailInfo(new NetListener<UndrawableDetailBean>(UndrawableMoneyDetailActivity.this) {

            @Override
            public void beforeResponse() {
                // Until data has arrived, the superclass's beforeResponse runs as usual; after
                // that it is skipped for every later page.
                if (!isloaded) {
                    super.beforeResponse();
                }
            }

            @Override
            protected void onControlResponseOk(ResponseData<UndrawableDetailBean> response) {
                UndrawableDetailBean bean = response.getData();
                List<UndrawableDetailBean.UndrawableDetailItemBean> list = bean.getList();
                // An empty page 1 is still passed to the adapter, while an empty later page
                // changes nothing and leaves isloaded as it is.
                if (list == null || list.size() == 0) {
                    if (pagenum == 1) {
                        adapter.setData(list);
                    }
                    return;
                }
                int size = list.size();
                isloaded = true; // 请求到数据后不再调用父类的beforeResponse
                // A page shorter than 20 items is treated as the last one, and its final item is
                // marked 1. Example: page 1 with 7 items gives item 0 → 0 and item 6 → 1. With 20
                // items only item 0 is marked, and a single item gets 3.
                if (pagenum == 1) {
                    list.get(0).setItemDisplayType(0);

                    if (size == 1) {
                        list.get(0).setItemDisplayType(3);
                    } else if (size < 20) {
                        // 修改分隔线颜色
                        list.get(size - 1).setItemDisplayType(1);
                    }

                    adapter.setData(list);
                } else {
                    // Later pages are appended with addData. Example: page 3 with 5 items marks
                    // item 4 as 1 before appending.
                    if (size < 20) {
                        // 修改分隔线颜色
                        list.get(size - 1).setItemDisplayType(1);
                    }
                    adapter.addData(list);
                }
            }
        }, pagenum, code);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.iv_title_back)
    private void onBackClicked(View v) {
        finish();
    }

}
