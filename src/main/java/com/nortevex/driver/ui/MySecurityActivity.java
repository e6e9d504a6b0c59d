/*
 * Shows the insurance attached to one task, read from the SecurityExtraBean that launchForResult
 * stores under extra_data, and lets the driver read the clause, call the claims hotline or cancel
 * the insurance. onCreate injects views, reads the extra and calls initView, which fills the task
 * fields when the extra is present and the name, claims text, hotline and clause link only when an
 * InsuranceConfig is present. Cancelling goes through a dialog and cancelSecurity; a successful
 * server reply flags the arrangement list for refresh, returns RESULT_OK to the caller and closes
 * the screen.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.DialogStyleBuilder;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.datacenter.bean.InsuranceConfig;
import com.nortevex.driver.datacenter.bean.SecurityExtraBean;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.conctrol.SecurityControl;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;

import java.util.HashMap;

public class MySecurityActivity extends ActivityBase {

    /**
     * The caller's onActivityResult receives RESULT_OK with this requestCode after the insurance
     * is cancelled.
     */
    public static void launchForResult(Activity context, int requestCode, SecurityExtraBean bean) {
        Intent intent = new Intent(context, MySecurityActivity.class);
        intent.putExtra("extra_data", bean);
        context.startActivityForResult(intent, requestCode);
    }

    private SecurityControl mControl;

    @ViewInject(R.id.tv_title)
    TextView mTitleTv;

    @ViewInject(R.id.tv_name)
    TextView mNameTv;
    @ViewInject(R.id.tv_profile)
    TextView mProfileTv;
    @ViewInject(R.id.tv_task_id)
    TextView mTaskIdTv;

    @ViewInject(R.id.sv_start_time)
    SecurityInfoView mStartTimeLayout;
    @ViewInject(R.id.sv_service_charge)
    SecurityInfoView mServiceChargeLayout;
    @ViewInject(R.id.sv_hotline)
    SecurityInfoView mHotlineLayout;
    @ViewInject(R.id.sv_content)
    SecurityInfoView mContentLayout;
    @ViewInject(R.id.btn_cancel)
    Button mCancelBtn;
    @ViewInject(R.id.tv_claims)
    TextView mClaimsTv;

    private SecurityExtraBean mExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_security);
        ViewUtils.inject(this);

        mTitleTv.setText(R.string.my_security);
        // The extra must be read before initView, which fills nothing but the name arrow when it
        // is null.
        mExtra = (SecurityExtraBean) getIntent().getParcelableExtra("extra_data");
        initView();
    }

    @Override
    public void initView() {

        mNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_next_icon, 0);

        if (mExtra != null) {
            // The cancel button is hidden when the config's disable value is anything
            // AppUtil.isZero does not treat as zero.
            if (mExtra.getInsuranceConfig() != null
                    && !AppUtil.isZero(mExtra.getInsuranceConfig().getDisableCancelDriverInsurance())) {
                mCancelBtn.setVisibility(View.GONE);
            }

            mTaskIdTv.setText(String.format(getString(R.string.task_id), mExtra.getTaskId()));
            mStartTimeLayout.setContent(mExtra.getEffectiveTime());
            mServiceChargeLayout.setContent(mExtra.getInsuranceMoney());
            initProfile();
            final InsuranceConfig insuranceConfig = mExtra.getInsuranceConfig();
            // Without an InsuranceConfig the name, claims text, cancel label, hotline and clause
            // keep their layout defaults.
            if (insuranceConfig != null) {
                mNameTv.setText(String.format(getString(R.string.something_insurance), insuranceConfig.getInsuranceName()));
                mClaimsTv.setText(Html.fromHtml(String.format(getString(R.string.claims_after_call_hotline),
                        getString(R.string.click_to_call))));
                mCancelBtn.setText(String.format(getString(R.string.cancel_something_insurance), insuranceConfig.getInsuranceName()));

                initHotline(insuranceConfig.getHotline());
                // initContent receives the already formatted insurance title, not the bare name,
                // and wraps it again in the clause string.
                initContent(String.format(getString(R.string.something_insurance), insuranceConfig.getInsuranceName()));
            }
        }
    }

    /**
     * Joins customer name, wh name and line name, skipping empty parts; a hyphen goes before the
     * wh name and a full-width colon before the line name whenever text precedes it. Example:
     * customer A, empty wh name and line L gives "A：L"; all three give "A-W：L".
     */
    private void initProfile() {
        StringBuffer sb = new StringBuffer();
        if (!StringUtil.isEmpty(mExtra.getCustomerName())) {
            sb.append(mExtra.getCustomerName());
        }
        if (!StringUtil.isEmpty(mExtra.getWhName())) {
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append(mExtra.getWhName());
        }
        if (!StringUtil.isEmpty(mExtra.getLineName())) {
            if (sb.length() > 0) {
                sb.append("：");
            }
            sb.append(mExtra.getLineName());
        }
        mProfileTv.setText(sb.toString());
    }

    /**
     * Cleared when a touch on the clause text moves outside the view; the click listener then
     * skips opening the clause once and sets it back to true.
     */
    boolean performClick = true;

    private void initHotline(String hotline) {
        if (!StringUtil.isEmpty(hotline)) {
            // The hotline content view is used as a LinkTextView; an empty hotline leaves it
            // untouched.
            LinkTextView linkTextView = (LinkTextView) mHotlineLayout.getContentView();
            linkTextView.setClickableText(hotline);
            AppUtil.addPhoneNumberTouchEffect(linkTextView);
        }

    }

    private void initContent(String insuranceName) {
        if (!StringUtil.isEmpty(insuranceName)) {
            final String agreementName = String.format(getString(R.string.insurance_clause), insuranceName);
            String content = String.format(getString(R.string.insure_declaration), agreementName);
            final TextView contentView = mContentLayout.getContentView();
            contentView.setText(content);
            contentView.setTextColor(getResources().getColor(R.color.theme_color_c));
            ((LinkTextView) contentView).setMode(0);

            // Opens the clause page at the full URL built by NetUtil, unless the touch was dragged
            // out of the view, in which case this click only resets the flag.
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (performClick) {
                        WebViewActivity.launch(MySecurityActivity.this, agreementName,
                                NetUtil.getWholeRequestUrl("/api/v2/config/get_driver_insure_clause"));
                    } else {
                        performClick = true;
                    }
                }
            });

            contentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Gives press feedback by colour: pressed colour on down, normal colour on up
                    // or cancel.
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时的文字颜色
                        contentView.setTextColor(getResources().getColor(R.color.theme));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Coordinates are relative to the view and checked against its drawing
                        // rect; leaving its bounds restores the colour, clears performClick and
                        // consumes that move event.
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        boolean isInside = true;
                        Rect rect = new Rect();
                        v.getDrawingRect(rect);
                        if (!rect.contains(x, y)) {
                            isInside = false;
                        }

                        // 判断手指的位置是否在控件内
                        if (!isInside) {
                            contentView.setTextColor(getResources().getColor(R.color.theme_color_c));
                            performClick = false;
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // 恢复文字颜色
                        contentView.setTextColor(getResources().getColor(R.color.theme_color_c));
                        break;
                    default:
                        break;
                    }

                    // Returning false in the other cases leaves the view's own touch handling, and
                    // with it the click listener, in effect.
                    return false;
                }
            });
        }
    }

    @OnClick(R.id.ll_back)
    protected void back(View view) {
        onBackPressed();
    }


    @OnClick(R.id.btn_cancel)
    protected void onClickCancelBtn(View view) {
        if (mExtra.getInsuranceConfig() != null) {
            String msg = getString(R.string.cancel_security_warn);

            InsuranceConfig insuranceConfig = mExtra.getInsuranceConfig();
            // The warning template is filled with four values in this order: disability fee,
            // disability name, medical fee, medical name.
            msg = String.format(msg, insuranceConfig.getAccidentDisabilityInsuranceFee(), insuranceConfig.getAccidentDisabilityInsuranceName(),
                    insuranceConfig.getAccidentMedicalInsuranceFee(), insuranceConfig.getAccidentMedicalInsuranceName());
            FullScreenDialogUtils.cancelSecurityDialog(MySecurityActivity.this,
                    msg, new FullScreenDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(FullScreenDialog dialog) {

                        }

                        // The cancellation is wired to the dialog's cancelCallback;
                        // confirmCallback runs no code here.
                        @Override
                        public void cancelCallback(FullScreenDialog dialog) {
                            cancelSecurity();
                        }
                    });
        }
    }

    @OnClick(R.id.btn_claims)
    protected void onClickClaimsBtn(View view) {
        // Shows a dial dialog for the config's hotline; nothing happens when there is no config.
        if (mExtra.getInsuranceConfig() != null) {
            DialogStyleBuilder builder = new DialogStyleBuilder(this);
            InsuranceConfig insuranceConfig = mExtra.getInsuranceConfig();
            builder.buildShowDialPhone(insuranceConfig.getHotline());
        }
    }

    final void cancelSecurity() {
        // SecurityControl is created on first use and reused for later cancellations; the request
        // sends only bid_id.
        if (mControl == null) {
            mControl = new SecurityControl();
        }

        HashMap<String, Object> params = new HashMap<String, Object>(1);
        params.put("bid_id", mExtra.getBidId());
        mControl.cancelInsure(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // An OK callback can still carry a rejection: when isOk is false the server's
                // message is toasted and the screen stays open.
                if (data.isOk()) {
                    DriverApplication.setRefreshArrangements(true);
                    cancelSuccess();
                } else {
                    UIUtil.showToast(data.getData().getMsg());
                }
            }

        });
    }

    final void cancelSuccess() {
        // Records the insure_cancel event, then sets RESULT_OK before finish so the caller of
        // launchForResult receives it.
        StatisticsEvent.onEvent(this, "insure_cancel");
        setResult(RESULT_OK);
        finish();
    }

}
