/*
 * Shows one consumption record passed in through launch. initView reads the record from the intent
 * extra, and bindData fills the bound text views. The consume type decides which labels and values
 * fill the second and third rows and whether the llayout row is hidden. Each extra info entry adds
 * one ConsumptionDetailView to llOtherInfo.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.welfare.bean.ConsumptionBean;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import com.nortevex.driver.components.income.view.ConsumptionDetailView;

import java.util.List;

/**
 * 消费记录详情页
 */
public class ConsumptionRecordDetailActivity extends BaseActivity {

    @Bind(R.id.tv_order_id)
    TextView tvOrderId;

    @Bind(R.id.tv_consumption_type)
    TextView tvConsumptionType;

    @Bind(R.id.tv_consumption_money)
    TextView tvConsumptionMoney;

    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;

    @Bind(R.id.tv_commission_price)
    TextView tvCommissionPrice;

    @Bind(R.id.tv_deal_time)
    TextView tvDealTime;

    @Bind(R.id.tv_deal_status)
    TextView tvDealStatus;

    @Bind(R.id.ll_other_info)
    LinearLayout llOtherInfo;

    /**
     * Label views whose text bindData replaces for some consume types. tv2 and tv3 are relabeled
     * together with the values it writes into tvCouponPrice and tvCommissionPrice.
     */
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.llayout)
    LinearLayout llayout;

    /**
     * Stores the bean under the key that initView reads back, so the two key strings must stay
     * equal.
     */
    public static void launch(Context context, ConsumptionBean itemBean) {
        Intent intent = new Intent(context, ConsumptionRecordDetailActivity.class);
        intent.putExtra("extra_data", itemBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2130968639;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives null, which bindData treats as nothing to show, so the layout
        // keeps its default text.
        ConsumptionBean consumptionBean = (ConsumptionBean) intent.getSerializableExtra("extra_data");
        bindData(consumptionBean);
    }

    private void bindData(ConsumptionBean consumptionBean) {
        if (consumptionBean != null) {
            tvOrderId.setText(consumptionBean.getOid());
            tvConsumptionType.setText(consumptionBean.getConsumeTypeDisplay());

            tvDealTime.setText(consumptionBean.getUpdatedAt());
            tvDealStatus.setText(consumptionBean.getDealStatusDisplay());

            // The money display value goes through a format string resource instead of being shown
            // raw.
            tvConsumptionMoney.setText(getString(2131298245,
                    consumptionBean.getConsumeMoneyDisplay()));
            // 消费类型
            if (consumptionBean.getConsumeType() == 200
                    || consumptionBean.getConsumeType() == 300
                    || consumptionBean.getConsumeType() == 301) {

                // 这几类显示支付方式
                tv1.setText(2131297645);
                // For types 200, 300 and 301 the second row shows the pay way. For example, type
                // 300 puts the pay way there and, having no deal user, drops the llayout row.
                tv2.setText(2131297504);
                tvCouponPrice.setText(consumptionBean.getPayWay());
                // 只有类型 200 显示交易人
                if (consumptionBean.getConsumeType() == 200) {
                    tv3.setText(2131297479);
                    tvCommissionPrice.setText(consumptionBean.getDealUser());
                } else {
                    // Types 300 and 301 hide llayout, because only type 200 has a deal user to
                    // show.
                    llayout.setVisibility(View.GONE);
                }
            } else if (consumptionBean.getConsumeType() == 400) {
                // Type 400 reuses the pay way row, leaves tv1 with its layout text, and always
                // hides llayout.
                tv2.setText(2131297504);
                tvCouponPrice.setText(consumptionBean.getPayWay());
                llayout.setVisibility(View.GONE);
            } else {
                // Every other type keeps the layout's labels and shows coupon money and fee, each
                // through its own format string.
                tvCouponPrice.setText(getString(2131297328,
                        consumptionBean.getCouponMoneyDisplay()));
                tvCommissionPrice.setText(getString(2131297571,
                        consumptionBean.getFeeDisplay()));
            }

            // Appends one ConsumptionDetailView per extra entry, in list order. A null or empty
            // list adds nothing.
            List<ExtraBean> extraList = consumptionBean.getExtraInfos();
            if (extraList != null && extraList.size() > 0) {
                int size = extraList.size();
                for (int i = 0; i < size; i++) {
                    ConsumptionDetailView detailView = new ConsumptionDetailView(this);
                    detailView.bindData(extraList.get(i));
                    llOtherInfo.addView(detailView);
                }
            }
        }
    }

    @OnClick(R.id.ibtn_title_back)
    public void goBack(View v) {
        // Calls onBackPressed, so the title button acts like the system back key.
        onBackPressed();
    }
}
