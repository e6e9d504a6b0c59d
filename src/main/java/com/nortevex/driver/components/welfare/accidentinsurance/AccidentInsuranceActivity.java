/*
 * Shows an accident-insurance offer page. On start it requests the insurance configuration and
 * fills the labels, the image and two description lists from it, then requests the driver's own
 * profile to preset the insured person as the driver. Every click handler except back returns
 * early while config is null, so the buttons do nothing until the first request succeeds.
 * recognizeeBean holds the chosen insured person: it starts as the driver, can be replaced through
 * onActivityResult, and is checked against the config's age limits before the confirmation screen
 * opens.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.freetime.api.FreeTimeCarControl;
import com.nortevex.driver.components.freetime.bean.DriverBaseInfoBean;
import com.nortevex.driver.components.welfare.accidentinsurance.api.AccidentInsuranceControl;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceConfig;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.RecognizeeBean;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

/**
 * 意外险首页
 */

public class AccidentInsuranceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;// 标题

    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;// 保险名称
    @BindView(R.id.img_instructions)
    SimpleDraweeView imgInstructions; // 意外险图片
    @BindView(R.id.tv_recognizee)
    TextView tvRecognizee;// 被保人姓名
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;// 保障期限
    @BindView(R.id.tv_eeffect_day)
    TextView tvEeffectDay;// 生效日期
    @BindView(R.id.tv_money)
    TextView tvMoney;// 需要支付金额
    @BindView(R.id.ll_insurance_desc)
    LinearLayout llInsuranceDesc; // 保险描述
    @BindView(R.id.ll_compensation_money_desc)
    LinearLayout compensationMoneyDescLayout;  // 保险金额赔偿情况描述

    /**
     * Created empty in initView, given the price in setData and the driver's details when the
     * profile arrives; onActivityResult replaces the whole object with the selection screen's
     * answer.
     */
    RecognizeeBean recognizeeBean; // 被保人数据
    /**
     * Stays null until the profile request succeeds, and selectRecognizee does nothing while it is
     * null.
     */
    RecognizeeBean myselfBean;  // 自己的的数据
    /**
     * Null until the config request succeeds; the click handlers check it before reading any of
     * its values.
     */
    AccidentInsuranceConfig config; // 意外险数据
    /**
     * Matched in onActivityResult so only the selection screen's answer replaces the insured
     * person.
     */
    private static final int REQUEST_CODE_RECOGNIZEE = 1;  // 请求被保人id
    /**
     * Extra key used both to send the current insured person to the selection screen and to read
     * the chosen one back.
     */
    public static final String RESULT_RECOGNIZEE_DATA = "result_recognizee_data";
    public static final String MYSELF_DATA = "myself_data";

    private AccidentInsuranceControl control;
    private FreeTimeCarControl freeTimeCarControl;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccidentInsuranceActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both helpers must exist before requestConfig runs, and onDestroy later cancels their
        // tasks.
        control = new AccidentInsuranceControl();
        freeTimeCarControl = new FreeTimeCarControl();
        // An empty bean exists from the start so setData can store the price and
        // requestDriverBaseInfo can fill the details before any selection is made.
        recognizeeBean = new RecognizeeBean();
        requestConfig();
    }

    @OnClick(R.id.img_title_left)
    void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tv_clause)
    void clause() {
        if (config == null || TextUtils.isEmpty(config.getGuaranteeClauseUrl())) {
            return;
        }
        WebViewActivity.launch(this, getString(R.string.insure_clause), UrlConstant.getWebUrl(config.getGuaranteeClauseUrl()));
    }

    /**
     * Checks run in order: config loaded, insured person present, then age within the config's
     * limits; only when all three pass does the confirmation screen open with the person and the
     * config.
     */
    @OnClick(R.id.tv_insure)
    void insure() {
        if (config == null) {
            return;
        }
        if (recognizeeBean == null) {
            UIUtil.showToast(R.string.tip_un_select_recognizee);
            return;
        }
        try {
            // Integer.valueOf throws NumberFormatException for a null, blank or non-numeric age,
            // and the catch below turns that into a toast instead of a crash.
            int age = Integer.valueOf(recognizeeBean.getAge());
            // Both limits are inclusive: with a minimum of 18 and a maximum of 60, ages 17 and 61
            // show the range toast, while 18, 35 and 60 all pass.
            if ((age < config.getInsuranceMinAge()) || (age > config.getInsuranceMaxAge())) {
                UIUtil.showToast(getString(R.string.tip_age_error, config.getInsuranceMinAge(), config.getInsuranceMaxAge()));
                return;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            UIUtil.showToast("请输入正确的年龄");
            return;
        }
        ConfirmInsuranceInfoActivity.launch(this, recognizeeBean, config);
    }

    @OnClick(R.id.tv_view_datail)
    void viewDetail() {
        if (config == null) {
            return;
        }
        InsuranceDetailActivity.launch(this, config.getInsuranceGuaranteeDetail());
    }

    /**
     * Needs both the config and the driver's own profile, because the current choice, the driver's
     * data and the config all go to the selection screen as extras.
     */
    @OnClick(R.id.layout_recognizee)
    void selectRecognizee() {
        if (config == null || myselfBean == null) {
            return;
        }
        Intent intent = new Intent(this, SelectRecognizeeActivity.class);
        intent.putExtra(RESULT_RECOGNIZEE_DATA, recognizeeBean);
        intent.putExtra(MYSELF_DATA, myselfBean);
        intent.putExtra("extra_data", config);
        startActivityForResult(intent, REQUEST_CODE_RECOGNIZEE);
    }

    @OnClick(R.id.tv_consult)
    void consult() {
        if (config == null || TextUtils.isEmpty(config.getInsuranceServiceHotline())) {
            return;
        }
        AppUtil.callPhone(this, config.getInsuranceServiceHotline());
    }

    @OnClick(R.id.tv_claims_flow)
    void goClaimsFlowActivity() {
        if (config == null) {
            return;
        }
        ClaimFlowActivity.launch(this, config.getInsuranceCompensationProcedure());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled selection or any other request code keeps the previous insured person and
        // label.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_RECOGNIZEE) {
            recognizeeBean = (RecognizeeBean) data.getSerializableExtra(RESULT_RECOGNIZEE_DATA);
            LogUtil.d(recognizeeBean.toString());
            tvRecognizee.setText(recognizeeBean.getName());
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels requests started through control and freeTimeCarControl, so their callbacks do
        // not reach views after the screen is destroyed.
        control.cancelAllTasks();
        freeTimeCarControl.cancelAllTasks();
        super.onDestroy();
    }

    /**
     * The profile request starts only after a non-null config arrives, so the driver's details are
     * written after setData has already set the price on the same bean. On error, the server's
     * message is shown as a toast.
     */
    private void requestConfig() {
        control.getConfig(new NetListener<AccidentInsuranceConfig>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<AccidentInsuranceConfig> data) {
                if (data != null) {
                    config = data.getData();
                    if (config != null) {
                        setData(config);
                        requestDriverBaseInfo();
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<AccidentInsuranceConfig> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }


    /**
     * Fills the page from the config, then appends one row per description entry and one per
     * compensation entry. Rows are added to the containers' existing children, so each call adds
     * another set.
     */
    final void setData(AccidentInsuranceConfig data) {
        ImageLoaderByFresco.getInstance().displayFullScreen(imgInstructions, data.getAccidentInsuranceImageUrl());
        tvTitle.setText(data.getInsuranceName());
        tvInsuranceType.setText(data.getInsuranceName());
        tvEndTime.setText(data.getInsuranceGuaranteePeriod());
        tvEeffectDay.setText(AppUtil.getFutureDate(data.getInsuranceEffectiveDay()));
        tvMoney.setText(getString(R.string.insure_money, data.getInsuranceMoney()));

        List<String> insuranceDesc = data.getInsuranceDesc();
        // A null or empty list adds no rows.
        if (insuranceDesc != null && insuranceDesc.size() > 0) {
            int size = insuranceDesc.size();
            for (int i = 0; i < size; i++) {
                TextView tempView = new TextView(this);
                tempView.setText(insuranceDesc.get(i));
                // Each row uses 14sp text, 15dp side padding and 12dp bottom spacing between rows;
                // dip2px converts dp to pixels.
                tempView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tempView.setTextColor(res.getColor(R.color.color_6));
                tempView.setPadding(UIUtil.dip2px(15), 0,
                        UIUtil.dip2px(15), UIUtil.dip2px(12));
                llInsuranceDesc.addView(tempView);
            }
        }
        // 保险金额赔偿情况
        List<AccidentInsuranceConfig.InsuranceCompensationMoneyDescBean> compensationMoneyDescBeans =
                data.getInsuranceCompensationMoneyDesc();
        if (compensationMoneyDescBeans != null && compensationMoneyDescBeans.size() > 0) {
            int size = compensationMoneyDescBeans.size();
            for (int i = 0; i < size; i++) {
                // Each compensation entry inflates its own item layout; the local tvTitle hides
                // the page's title field, so only the row's title is set here.
                View view = LayoutInflater.from(this).inflate(R.layout.ll_compensation_money_desc_item, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                tvTitle.setText(compensationMoneyDescBeans.get(i).getTitle());
                tvContent.setText(compensationMoneyDescBeans.get(i).getContent());
                compensationMoneyDescLayout.addView(view);
            }
        }
        // The price is stored on the current insured person so it reaches the confirmation screen
        // together with that person.
        recognizeeBean.setPrice(data.getInsuranceMoney());
    }

    /**
     * Fills the existing recognizeeBean with the driver's profile as relationship code 100 and the
     * "me" string, and builds a separate myselfBean with the same fields. The two ages come from
     * different sources: recognizeeBean derives it from the citizen id through
     * AppUtil.getAgeFromIdNumber, while myselfBean uses the profile's age value.
     */
    final void requestDriverBaseInfo() {
        freeTimeCarControl.requestDriverBaseInfo(new NetListener<DriverBaseInfoBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<DriverBaseInfoBean> data) {
                DriverBaseInfoBean bean = data.getData();
                if (bean != null) {
                    DriverBaseInfoBean.BaseInfoEntity baseInfo = bean.getBaseInfo();
                    if (baseInfo != null) {
                        recognizeeBean.setName(baseInfo.getName());
                        recognizeeBean.setPhoneNumber(baseInfo.getMobile());
                        recognizeeBean.setRelationshipCode(100);
                        recognizeeBean.setRelationship(res.getString(R.string.me));
                        recognizeeBean.setGender(baseInfo.getGender().getCode());
                        recognizeeBean.setIdNumber(baseInfo.getCitizenid());
                        recognizeeBean.setAge(AppUtil.getAgeFromIdNumber(baseInfo.getCitizenid()));

                        // A separate object, so replacing recognizeeBean with a selection result
                        // leaves the driver's own data available for the selection screen.
                        myselfBean = new RecognizeeBean();
                        myselfBean.setName(baseInfo.getName());
                        myselfBean.setPhoneNumber(baseInfo.getMobile());
                        myselfBean.setRelationshipCode(100);
                        myselfBean.setRelationship(res.getString(R.string.me));
                        myselfBean.setGender(baseInfo.getGender().getCode());
                        myselfBean.setIdNumber(baseInfo.getCitizenid());
                        myselfBean.setAge(String.valueOf(baseInfo.getAge()));
                        tvRecognizee.setText(baseInfo.getName());
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accidentinsurance;
    }

}
