/*
 * Shows the details of one consumption record passed in through the launching intent. launch puts
 * a ConsumptionBean into the intent, and initView reads it back. bindData fills the fixed text
 * fields and adds one ConsumptionDetailView per extra info entry. setViewByType then relabels or
 * hides rows according to the consume type. The stored bean is later used by the detail button to
 * open its order page in WebViewActivity.
 */
package com.nortevex.driver.components.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.view.ConsumptionDetailView;
import com.nortevex.driver.components.welfare.bean.ConsumptionBean;
import com.nortevex.driver.components.welfare.bean.ExtraBean;

import java.util.List;

/**
 *
 * 消费明细记录详情
 *
 */
public class ConsumptionRecordDetailActivity extends BaseActivity {

    /**
     * Intent extra key that launch writes and initView reads; if the keys differ, the bean arrives
     * as null.
     */
    private static final String CONSUMPTION_RECORD_BEAN = "extra_data";

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_consumption_type)
    TextView tvConsumptionType;
    @BindView(R.id.tv_consumption_money)
    TextView tvConsumptionMoney;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;
    @BindView(R.id.coupon_layout)
    View couponLayout;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.ll_layout)
    LinearLayout llayout;
    @BindView(R.id.bottom_shadow)
    View bottomShadow;
    @BindView(R.id.btn_view_detail)
    TouchEffectButton btnViewDetail;

    /**
     * Kept as a field so viewDetail can read the order detail URL when the button is clicked,
     * after initView has finished.
     */
    private ConsumptionBean consumptionBean;

    /**
     * The bean travels as a serializable extra and is read back under the same key in initView.
     */
    public static void launch(Context cxt, ConsumptionBean bean) {
        Intent intent = new Intent(cxt, ConsumptionRecordDetailActivity.class);
        intent.putExtra(CONSUMPTION_RECORD_BEAN, bean);
        cxt.startActivity(intent);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when the activity was started without the extra; bindData then leaves every view at
        // its layout defaults.
        consumptionBean = (ConsumptionBean) getIntent().getSerializableExtra(CONSUMPTION_RECORD_BEAN);

        bindData(consumptionBean);
    }

    private void bindData(ConsumptionBean consumptionBean) {
        // Returning early also skips setViewByType, so no row is hidden or relabelled.
        if (consumptionBean == null) {
            return;
        }

        tvOrderId.setText(consumptionBean.getOid());
        tvConsumptionType.setText(consumptionBean.getConsumeTypeDisplay());
        tvDealTime.setText(consumptionBean.getUpdatedAt());
        tvDealStatus.setText(consumptionBean.getDealStatusDisplay());

        // The amount goes through the yuan_prefix string resource, with the display value as its
        // format argument.
        tvConsumptionMoney.setText(getString(R.string.yuan_prefix, consumptionBean.getConsumeMoneyDisplay()));

        List<ExtraBean> extraBeans = consumptionBean.getExtraInfos();
        // Each extra entry gets its own row view, appended in list order; with a null or empty
        // list, the section and its bottom shadow are hidden instead.
        if (extraBeans != null && extraBeans.size() > 0) {
            int len = extraBeans.size();

            for (int i = 0; i < len; i++) {
                ConsumptionDetailView consumptionDetailView = new ConsumptionDetailView(this);
                consumptionDetailView.bindData(extraBeans.get(i));

                llOtherInfo.addView(consumptionDetailView);
            }
        } else {
            llOtherInfo.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }

        setViewByType(consumptionBean);
    }

    /**
     * 设置不同类型对应的显示
     */
    private void setViewByType(ConsumptionBean consumptionBean) {
        switch (consumptionBean.getConsumeType()) {
            // Types 200, 300 and 301 reuse tvCouponPrice to show the pay way under the tv2 label.
            case WelfareConstant.CONSUME_TYPE_OIL_CARD:
            case WelfareConstant.CONSUME_TYPE_PHONE:
            case WelfareConstant.CONSUME_TYPE_FLOW:
                tv1.setText(R.string.hit_oil);
                tv2.setText(R.string.pay_way);
                tvCouponPrice.setText(consumptionBean.getPayWay());

                // Only the oil card keeps the third row, filled with the deal user; phone and flow
                // hide it.
                if (consumptionBean.getConsumeType() == WelfareConstant.CONSUME_TYPE_OIL_CARD) {
                    tv3.setText(R.string.suit_oil_guards);
                    tvCommissionPrice.setText(consumptionBean.getDealUser());
                } else {
                    llayout.setVisibility(View.GONE);
                }

                break;
            case WelfareConstant.CONSUME_TYPE_ROAD_RESCUE:
                tv2.setText(R.string.pay_way);
                tvCouponPrice.setText(consumptionBean.getPayWay());

                llayout.setVisibility(View.GONE);
                break;
            // Same as road rescue, but this is the only branch here that shows btnViewDetail, the
            // way to reach viewDetail.
            case WelfareConstant.CONSUME_TYPE_LUBRICANT:
                tv2.setText(R.string.pay_way);
                tvCouponPrice.setText(consumptionBean.getPayWay());

                llayout.setVisibility(View.GONE);
                btnViewDetail.setVisibility(View.VISIBLE);

                break;
            // Any other type: for example, coupon money 0 and fee 5 hide the coupon row and show
            // the commission row with the fee display text; tv1, tv2 and tv3 keep their layout
            // labels.
            default:
                if (consumptionBean.getCouponMoney() == 0) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    tvCouponPrice.setText(getString(R.string.coupon_forehead, consumptionBean.getCouponMoneyDisplay()));
                }
                if (consumptionBean.getFee() == 0) {
                    llayout.setVisibility(View.GONE);
                } else {
                    llayout.setVisibility(View.VISIBLE);
                    tvCommissionPrice.setText(getString(R.string.music_commission, consumptionBean.getFeeDisplay()));
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumption_record_detail;
    }

    /**
     * Bound to the back arrow; behaves like the system back key.
     */
    @OnClick(R.id.ll_go_back)
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * 查看润滑油订单详情
     */
    @OnClick(R.id.btn_view_detail)
    public void viewDetail(View view) {
        // Reads the URL from the bean stored by initView and titles the page with the view_detail
        // string.
        WebViewActivity.launch(this, getString(R.string.view_detail),
                consumptionBean.getOrderDetailUrl());
    }
}
