/*
 * Shows one task's insurance details and lets the driver cancel the insurance, call the hotline or
 * open the terms page. A caller starts it through one of two launchForResult overloads, each
 * storing the task bean plus either a normal or a "vainly" insurance config in the intent.
 * initView reads these back and fills the bound views. Every handler turns the config into an
 * IInsuranceConfig through makeConfig, preferring the normal config when both are present.
 * Cancelling goes through a dialog, then posts to an endpoint chosen by config kind; on success it
 * flags arrangements for refresh and finishes with RESULT_OK.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.baseutils.DialogStyleBuilder;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.arrangement.api.IInsuranceConfig;
import com.nortevex.driver.components.arrangement.api.SecurityControl;
import com.nortevex.driver.components.arrangement.bean.DriverVainlyInsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.InsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.SecurityExtraBean;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;

import java.util.Map;

public class MySecurityActivity extends BaseActivity {

    @Bind(R.id.tv_task_id)
    TextView mTaskIdTv;
    @Bind(R.id.tv_insurance_name)
    TextView mNameTv;
    @Bind(R.id.tv_insurance_claims)
    TextView mClaimsTv;
    @Bind(R.id.tv_insurance_profile)
    TextView mProfileTv;
    @Bind(R.id.layout_effective_time)
    SecurityInfoView mStartTimeLayout;
    @Bind(R.id.layout_service_charge)
    SecurityInfoView mServiceChargeLayout;
    @Bind(R.id.layout_hotline)
    SecurityInfoView mHotlineLayout;
    @Bind(R.id.layout_content)
    SecurityInfoView mContentLayout;
    @Bind(R.id.btn_cancel)
    Button mCancelBtn;
    @Bind(R.id.tv_security_term)
    TextView securityTermTv;

    /**
     * Task data read from the intent; when it is null, initView leaves every view as the layout
     * defines it.
     */
    private SecurityExtraBean mExtra;
    /**
     * Created lazily on the first cancellation and then reused.
     */
    private SecurityControl mControl;
    /**
     * Each launch overload fills only one of these two configs, so normally exactly one is
     * non-null; both can be null if the activity is started another way.
     */
    private InsuranceConfig mInsuranceConfig;
    private DriverVainlyInsuranceConfig mVainlyInsuranceConfig;
    /**
     * 跳转到当前Activity
     */
    public static void launchForResult(Activity fromActivity, int requestCode,
                                       SecurityExtraBean extra, InsuranceConfig insuranceConfig) {
        // The intent keys must match those read in initView(Bundle). requestCode returns to the
        // caller's onActivityResult, with RESULT_OK only after a successful cancellation.
        Intent intent = new Intent(fromActivity, MySecurityActivity.class);
        intent.putExtra("extra_data", extra);
        intent.putExtra("extra_insurance_config", insuranceConfig);
        fromActivity.startActivityForResult(intent, requestCode);
    }
    /**
     * 跳转到当前Activity
     */
    public static void launchForResult(Activity fromActivity, int requestCode,
                                       SecurityExtraBean extra, DriverVainlyInsuranceConfig vainlyInsuranceConfig) {
        // The vainly config goes under its own key, so mInsuranceConfig stays null, which routes
        // cancellation to the vainly endpoint.
        Intent intent = new Intent(fromActivity, MySecurityActivity.class);
        intent.putExtra("extra_data", extra);
        intent.putExtra("extra_vainly_insurance_config", vainlyInsuranceConfig);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_security;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The task bean travels as a Parcelable and both configs as Serializable, so each must be
        // read back with the matching getter.
        mExtra = getIntent().getParcelableExtra("extra_data");
        mInsuranceConfig = (InsuranceConfig) getIntent().getSerializableExtra("extra_insurance_config");
        mVainlyInsuranceConfig =
                (DriverVainlyInsuranceConfig)getIntent().getSerializableExtra("extra_vainly_insurance_config");
        initView();
    }

    public void initView() {
        if (mExtra != null) {
            // The cancel button is hidden when the server flag is 0. It is also hidden when a
            // normal config is present and the cached setting forbids cancelling; with a vainly
            // config only the flag decides.
            if (mExtra.getCanCancelInsure() == 0
                    || (mInsuranceConfig != null && !CommonCache.isAllowCancelInsure())) {
                mCancelBtn.setVisibility(View.GONE);
            }
            mTaskIdTv.setText(String.format(getString(R.string.task_id), mExtra.getTaskId()));
            mStartTimeLayout.setContent(mExtra.getEffectiveTime());
            mServiceChargeLayout.setContent(mExtra.getInsuranceMoney());

            initProfile();
            // If neither config was passed, config stays null, and the title, subtitle, terms,
            // hotline, content and cancel label keep their layout defaults.
            IInsuranceConfig config = null;

            if (mInsuranceConfig != null) {
                config = mInsuranceConfig.makeConfig();
            } else if (mVainlyInsuranceConfig != null) {
                config = mVainlyInsuranceConfig.makeConfig();
            }
            if (config != null) {
                if (config.showBottomTips()) {
                    securityTermTv.setText(config.getSecurityTerm());
                    securityTermTv.setVisibility(View.VISIBLE);
                } else {
                    securityTermTv.setVisibility(View.GONE);
                }
                // The same security_title format is reused for the content row, so the title and
                // the terms link show the same insurance name.
                mNameTv.setText(String.format(getString(R.string.security_title), config.getInsuranceName()));
                if (config.showSubTitle()) {
                    mClaimsTv.setVisibility(View.VISIBLE);
                    mClaimsTv.setText(config.getHighestCompensationAmountDisplay());
                } else {
                    mClaimsTv.setVisibility(View.GONE);
                }
                mCancelBtn.setText(String.format(getString(R.string.label_cancel_security), config.getInsuranceName()));

                initHotline(config.getHotline());
                initContent(String.format(getString(R.string.security_title), config.getInsuranceName()), config.getInsuranceArrangementUrl());
            }
        }
    }

    /**
     * Builds "customer-warehouse\nline", adding a separator only when something precedes it. For
     * example, customer A, warehouse B and line L give "A-B\nL"; an empty customer gives "B\nL";
     * only a line gives "L".
     */
    private void initProfile() {
        StringBuilder profile = new StringBuilder();
        if (!StringUtil.isEmpty(mExtra.getCustomerName())) {
            profile.append(mExtra.getCustomerName());
        }
        if (!StringUtil.isEmpty(mExtra.getWhName())) {
            if (profile.length() > 0) {
                profile.append("-");
            }
            profile.append(mExtra.getWhName());
        }
        if (!StringUtil.isEmpty(mExtra.getLineName())) {
            if (profile.length() > 0) {
                profile.append("\n");
            }
            profile.append(mExtra.getLineName());
        }
        mProfileTv.setText(profile.toString());
    }

    /**
     * An empty hotline leaves the row as laid out; otherwise the cast requires that row's content
     * view to be a LinkTextView.
     */
    private void initHotline(String hotline) {
        if (!StringUtil.isEmpty(hotline)) {
            LinkTextView hotline_view = (LinkTextView) mHotlineLayout.getContentView();
            hotline_view.setClickableText(hotline);
            AppUtil.addPhoneNumberTouchEffect(hotline_view);
        }
    }

    /**
     * Turns the content row into a link to the insurance terms page, with pressed-color feedback.
     * The touch and click listeners cooperate through performClick, so a press dragged off the
     * view does not open the page.
     */
    private void initContent(final String insuranceName, final String insuranceArrangementUrl) {
        if (!StringUtil.isEmpty(insuranceName)) {
            final String name = String.format(getString(R.string.security), insuranceName);
            final String content = String.format(getString(R.string.content_security_content), name);
            final TextView contentView = mContentLayout.getContentView();
            contentView.setText(content);
            contentView.setTextColor(getResources().getColor(R.color.common_color_9));
            ((LinkTextView) contentView).setMode(0);
            // A normal tap opens WebViewActivity with the formatted name as title and the URL made
            // absolute by UrlConstant.getWebUrl. A click that follows a drag outside the view is
            // swallowed instead, and the flag is reset so the next tap works.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (performClick) {
                        WebViewActivity.launch(MySecurityActivity.this, name,
                                UrlConstant.getWebUrl(insuranceArrangementUrl));
                    } else {
                        performClick = true;
                    }
                }
            });
            // Down shows the pressed color, and up or cancel restores the normal color. Returning
            // false for these lets the view's own click handling go on, which in turn fires the
            // click listener above.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            contentView.setTextColor(getResources().getColor(R.color.common_color_d));
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            contentView.setTextColor(getResources().getColor(R.color.common_color_9));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Coordinates are relative to the view, so they are compared against
                            // its own drawing rect rather than screen positions.
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            Rect rect = new Rect();
                            v.getDrawingRect(rect);
                            // Once the finger leaves the view, the color is restored and
                            // performClick is cleared, because the release can still produce a
                            // click that must be ignored.
                            if (!rect.contains(x, y)) {
                                contentView.setTextColor(getResources().getColor(R.color.common_color_9));
                                performClick = false;
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Goes through onBackPressed without setting a result, so the caller receives the default
     * canceled result.
     */
    @OnClick(R.id.btn_back)
    protected void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btn_cancel)
    protected void onClickCancelBtn(View view) {
        // The same config choice as in initView: the normal config wins over the vainly one.
        IInsuranceConfig config = null;
        if (mInsuranceConfig != null) {
            config = mInsuranceConfig.makeConfig();
        } else if (mVainlyInsuranceConfig != null) {
            config = mVainlyInsuranceConfig.makeConfig();
        }
        if (config != null) {
            // The dialog shows the loss tip from the config. Only its cancelCallback leads to
            // cancelSecurity; confirmCallback does nothing.
            FullScreenDialogUtils.cancelSecurityDialog(this, config.gettipLoss(), new FullScreenDialog.DialogCallback() {
                @Override
                public void confirmCallback(FullScreenDialog dialog) {

                }

                @Override
                public void cancelCallback(FullScreenDialog dialog) {
                    cancelSecurity();
                }
            });
        }
    }

    @OnClick(R.id.btn_request_service)
    protected void onClickClaimsBtn(View view) {
        //联系客服
        IInsuranceConfig config = null;
        if (mInsuranceConfig != null) {
            config = mInsuranceConfig.makeConfig();
        } else if (mVainlyInsuranceConfig != null) {
            config = mVainlyInsuranceConfig.makeConfig();
        }
        // With no config, tapping the claims button does nothing; otherwise a dial dialog for the
        // config's hotline is shown.
        if (config != null) {
            DialogStyleBuilder dialogStyleBuilder = new DialogStyleBuilder(this);
            dialogStyleBuilder.buildShowDialPhone(config.getHotline());
        }
    }

    /**
     * Shared between the touch and click listeners of the content row; it starts true so the first
     * tap opens the page.
     */
    boolean performClick = true;

    /**
     * mExtra is dereferenced without a check, so this must run only after initView found task
     * data.
     */
    final void cancelSecurity() {

        if (mControl == null) {
            mControl = new SecurityControl();
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("task_id", mExtra.getTaskId());
        String url;
        // The vainly endpoint is used only when the normal config is absent and the vainly one is
        // present; every other case, including both null, posts to the trans_bid cancel endpoint.
        if (mInsuranceConfig == null && mVainlyInsuranceConfig != null) {
            url = "/api/v1/insurance/cancel_vainly_insurance";
        } else {
            url = "/api/v2/trans_bid/cancel_insure";
        }
        mControl.cancelInsure(url, params, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(final ResponseData<BaseBean> responseData) {
                // A transport-level success can still carry a business failure: isOk separates the
                // two, and on failure the server's message is shown as a toast while the screen
                // stays open.
                if (responseData.isOk()) {
                    // Set before finishing so the arrangement list reloads and no longer shows the
                    // cancelled insurance.
                    DriverApplication.setRefreshArrangements(true);
                    cancelSuccess();
                } else {
                    UIUtil.showToast(responseData.getDataMsg());
                }
            }
        });
        params.clear();
    }

    /**
     * Logs the cancel event, then sets RESULT_OK before finish, so the launching activity's
     * onActivityResult can tell cancellation apart from a plain back press.
     */
    final void cancelSuccess() {
        StatisticsEvent.onEvent(this, "insure_cancel");
        setResult(RESULT_OK);
        finish();
    }
}
