/*
 * Shows an arrangement's insurance message, with a label that depends on whether insurance exists,
 * and makes the whole view a tap target that opens an insurance page. setData must run before any
 * tap, because onClick reads the cached ArrangeInfoBean and InsuranceConfig to build the
 * SecurityExtraBean for the page it launches.
 */
package com.nortevex.driver.custom;

import android.app.Activity;
import android.content.Context;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.ArrangeInfoBean;
import com.nortevex.driver.datacenter.bean.InsuranceConfig;
import com.nortevex.driver.datacenter.bean.SecurityExtraBean;
import com.nortevex.driver.ui.MySecurityActivity;
import com.nortevex.driver.ui.SecurityDetailActivity;

public class DriverInsuranceInfoView extends RelativeLayout implements View.OnClickListener {

    /**
     * onClick casts this to Activity, so the view must be inflated with an Activity context.
     */
    private Context context;

    private TextView tvInsuranceMsg;

    private TextView tvInsuranceInfo;

    private ArrangeInfoBean arrangeInfo;

    private InsuranceConfig insuranceConfig;

    public DriverInsuranceInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DriverInsuranceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_driver_info_insurance_info, this);
        tvInsuranceMsg = (TextView) findViewById(R.id.tv_insurance_msg);
        tvInsuranceInfo = (TextView) findViewById(R.id.tv_insurance_info);
        // The whole view is registered as the tap target, not a single child.
        setOnClickListener(this);

    }

    /**
     * 初始化
     */
    public void setData(ArrangeInfoBean arrangeInfo, InsuranceConfig insuranceConfig) {
        this.arrangeInfo = arrangeInfo;
        this.insuranceConfig = insuranceConfig;
        tvInsuranceMsg.setText(arrangeInfo.getInsuranceMsg());
        int insuranceType = arrangeInfo.getInsuranceType();
        // Insurance type 0 shows the buy label and any other value shows the info label, the same
        // split that onClick uses to choose a page.
        if (insuranceType != 0) {
            tvInsuranceInfo.setText(R.string.arrange_detail_insurance_info);
        } else {
            tvInsuranceInfo.setText(R.string.arrange_detail_insurance_buy);
        }
    }

    @Override
    public void onClick(View v) {
        SecurityExtraBean extra = new SecurityExtraBean();
        extra.setBidId(arrangeInfo.getBidId());
        extra.setTaskId(arrangeInfo.getTaskId());

        // Customer and warehouse are used without null checks, so arrangeInfo must carry both.
        extra.setCustomerName(arrangeInfo.getCustomer().getCustomerName());
        extra.setWhName(arrangeInfo.getWarehouse().getWhName());
        extra.setLineName(arrangeInfo.getLineName());
        extra.setInsuranceType(arrangeInfo.getInsuranceType());
        extra.setEffectiveTime(arrangeInfo.getInsuranceOpenTimeDisplay());
        extra.setInsuranceMoney(arrangeInfo.getDriverInsuranceMoneyDisplay());
        extra.setInsuranceConfig(insuranceConfig);
        // Both pages get request code 4097, so the host's result handler sees the same code
        // whichever page was opened.
        if (arrangeInfo.getInsuranceType() == 0) {
            // 立即投保
            SecurityDetailActivity.launchForResult((Activity) context, 4097, extra);
        } else {
            // 查看保险
            MySecurityActivity.launchForResult((Activity) context, 4097, extra);
        }

    }

}
