/*
 * Read-only detail screen for one exchange record. initView takes the ExchangeLogBean passed in
 * the "exchange_item" extra and fills in the time, description and product summary. It shows the
 * address, consignee and mobile rows only when each value is non-empty. onDestroy cancels any
 * tasks on the TegralControl that initView creates.
 */
package com.nortevex.driver.components.tegral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.tegral.bean.ExchangeLogBean;
import com.nortevex.driver.components.tegral.view.ProductBaseView;

public class ExchangeDetailActivity extends BaseActivity {

    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.exchange_info)
    TextView exchangeInfo;
    @BindView(R.id.product_base_info)
    ProductBaseView productBaseInfoView;
    @BindView(R.id.delivery_address_view)
    TextView addressView;
    @BindView(R.id.contact_user_view)
    TextView contactUserView;
    @BindView(R.id.mobile_view)
    TextView mobileView;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.mobile_layout)
    LinearLayout mobileLayout;
    private TegralControl tegralControl;

    @Override
    public void initView(Bundle savedInstanceState) {

        tegralControl = new TegralControl();

        // The launching intent must carry an ExchangeLogBean under "exchange_item"; without it the
        // cast yields null and the calls below fail.
        ExchangeLogBean exchangeLogBean = (ExchangeLogBean) getIntent().getSerializableExtra("exchange_item");
        exchangeInfo.setText(exchangeLogBean.getProductDesc());
        timeView.setText(exchangeLogBean.getDateStr());

        // The count and costs come straight from the record and are passed unchanged to the shared
        // product summary view.
        productBaseInfoView.bindData(exchangeLogBean.getSmallImg(), exchangeLogBean.getTitle(), exchangeLogBean.getCount(),
                exchangeLogBean.getPointCost(), exchangeLogBean.getPriceCost());

        // Each optional row hides its whole layout, label included, when the value is null or
        // empty, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(exchangeLogBean.getAddress())) {
            addressView.setText(exchangeLogBean.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(exchangeLogBean.getConsignee())) {
            contactUserView.setText(exchangeLogBean.getConsignee());
        } else {
            contactLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(exchangeLogBean.getMobile())) {
            mobileView.setText(exchangeLogBean.getMobile());
        } else {
            mobileLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.head_left)
    void back() {
        // Tapping head_left behaves like the system back key.
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initView has created the control.
        if (tegralControl != null) {
            tegralControl.cancelAllTasks();
        }
    }
}
