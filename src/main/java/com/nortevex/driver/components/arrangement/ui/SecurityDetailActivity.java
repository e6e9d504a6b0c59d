/*
 * Shows an insurance offer for one task and lets the driver buy it. launchForResult puts a
 * SecurityExtraBean and one of two config types into the Intent. initView reads them back, turns
 * the config that is present into an IInsuranceConfig, and fills in the header, the label rows,
 * the hotline, the agreement link, the numbered notes and the price. Tapping buy needs the
 * agreement checkbox to be ticked, then shows a confirm dialog, then posts the task id to one of
 * two purchase endpoints, chosen by the config type. On success it flags arrangements for refresh
 * and shows a dialog; closing that dialog returns RESULT_OK and finishes the screen.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog.DialogCallback;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.common.widget.linktextview.SubString;
import com.nortevex.driver.components.arrangement.api.IInsuranceConfig;
import com.nortevex.driver.components.arrangement.api.SecurityControl;
import com.nortevex.driver.components.arrangement.bean.DriverVainlyInsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.InsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.SecurityExtraBean;
import com.nortevex.driver.ui.view.NumberingView;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.KeyValueBean;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;
import java.util.Map;

public class SecurityDetailActivity extends BaseActivity {

    @Bind(R.id.tv_task_id)
    TextView mTaskIdTv;

    @Bind(R.id.tv_security_name)
    TextView mNameTv;

    @Bind(R.id.security_claims)
    TextView mClaimsTv;

    @Bind(R.id.order_profile)
    TextView mProfileTv;

    @Bind(R.id.security_term)
    SecurityInfoView securityTerm;

    @Bind(R.id.security_hotline_layout)
    SecurityInfoView mHotlineLayout;

    @Bind(R.id.agree_checkbox)
    CheckBox mAgreeCheckBox;

    @Bind(R.id.tv_agreement)
    LinkTextView mAgreementTv;

    @Bind(R.id.comment_layout)
    LinearLayout mCommentLayout;

    @Bind(R.id.tv_security_price)
    TextView mPriceTv;

    @Bind(R.id.detail_layout)
    LinearLayout detailLayout;

    /**
     * Filled from the launch Intent. The header, the profile and the purchase request all read the
     * task id from it.
     */
    private SecurityExtraBean mExtra;

    private SecurityControl mControl;

    /**
     * Each launch helper fills only one of these two configs. If both were present,
     * mInsuranceConfig takes precedence in initView, onClickBuy and buySecurity.
     */
    private InsuranceConfig mInsuranceConfig;

    private DriverVainlyInsuranceConfig mVainlyInsuranceConfig;

    /**
     * Set in initAgreement and reused by the link click and by the not-agreed toast. It stays null
     * when initAgreement does not run.
     */
    String agreementName;

    /**
     * Opens the screen with a regular insurance config. After a successful purchase the caller's
     * onActivityResult gets this requestCode with RESULT_OK.
     */
    public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean extra,
            InsuranceConfig insuranceConfig) {
        Intent intent = new Intent(activity, SecurityDetailActivity.class);
        intent.putExtra("extra_data", extra);
        intent.putExtra("extra_insurance_config", insuranceConfig);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the other overload, but stores the config under the vainly key, and that key
     * later selects the vainly purchase endpoint.
     */
    public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean extra,
            DriverVainlyInsuranceConfig vainlyInsuranceConfig) {
        Intent intent = new Intent(activity, SecurityDetailActivity.class);
        intent.putExtra("extra_data", extra);
        intent.putExtra("extra_vainly_insurance_config", vainlyInsuranceConfig);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the extras under the same keys the launch helpers write. The bean comes back as a
        // Parcelable and both configs as Serializable values, then the no-argument initView fills
        // the screen.
        Intent intent = getIntent();
        mExtra = intent.getParcelableExtra("extra_data");
        mInsuranceConfig = (InsuranceConfig) intent.getSerializableExtra("extra_insurance_config");
        mVainlyInsuranceConfig = (DriverVainlyInsuranceConfig) intent.getSerializableExtra(
                "extra_vainly_insurance_config");
        initView();
    }

    public void initView() {
        // With no extra bean nothing is filled. With a bean but no config, only the task id and
        // the profile are shown.
        if (mExtra != null) {
            mTaskIdTv.setText(String.format(getString(R.string.fmt_task_id), mExtra.getTaskId()));
            initProfile();
            IInsuranceConfig securityConfig = null;
            if (mInsuranceConfig != null) {
                // makeConfig turns either config type into the shared IInsuranceConfig that every
                // section below reads.
                securityConfig = mInsuranceConfig.makeConfig();
            } else if (mVainlyInsuranceConfig != null) {
                securityConfig = mVainlyInsuranceConfig.makeConfig();
            }
            if (securityConfig != null) {
                mNameTv.setText(String.format(getString(R.string.fmt_security_buy), securityConfig.getInsuranceName()));
                if (securityConfig.showSubTitle()) {
                    mClaimsTv.setVisibility(View.VISIBLE);
                    mClaimsTv.setText(securityConfig.getHighestCompensationAmountDisplay());
                } else {
                    // GONE, rather than INVISIBLE, removes the compensation subtitle's space when
                    // the config says not to show it.
                    mClaimsTv.setVisibility(View.GONE);
                }
                securityTerm.setContent(securityConfig.getSecurityTerm());
                initInfo(securityConfig);
                initHotline(securityConfig.getHotline());
                // The agreement title reuses the same formatted name that the header shows.
                initAgreement(
                        String.format(getString(R.string.fmt_security_buy), securityConfig.getInsuranceName()),
                        securityConfig.getInsuranceArrangementUrl());
                initComment(securityConfig.getComments());
                initPrice(securityConfig.getInsuranceFee());
            }
        }
    }

    /**
     *
     * @description 初始化订单简介
     *
     */
    private void initProfile() {
        // Joins the non-empty parts as customer, then "-" and warehouse, then a line break and the
        // line name. For example, customer A, warehouse W and line L give "A-W\nL". Only W and L
        // give "W\nL", so no separator ever leads the text.
        StringBuilder profileBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(mExtra.getCustomerName())) {
            profileBuilder.append(mExtra.getCustomerName());
        }
        if (!StringUtil.isEmpty(mExtra.getWhName())) {
            if (profileBuilder.length() > 0) {
                profileBuilder.append("-");
            }
            profileBuilder.append(mExtra.getWhName());
        }
        if (!StringUtil.isEmpty(mExtra.getLineName())) {
            if (profileBuilder.length() > 0) {
                profileBuilder.append("\n");
            }
            profileBuilder.append(mExtra.getLineName());
        }
        mProfileTv.setText(profileBuilder.toString());
    }

    private void initInfo(IInsuranceConfig securityConfig) {
        // Adds one full-width, 44dp-high SecurityInfoView to detailLayout for each label and
        // content pair, and hides the border of the last one. When there are no pairs, the term
        // row's border is hidden instead.
        List<KeyValueBean> infoList = securityConfig.getLableContentPairs();
        if (infoList != null && infoList.size() > 0) {
            int dip44Height = UIUtil.dip2px(44f);
            // A single LayoutParams instance is shared by every row added in the loop.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dip44Height);
            int size = infoList.size();
            for (int i = 0; i < size; i++) {
                KeyValueBean keyValueBean = infoList.get(i);
                SecurityInfoView infoView = new SecurityInfoView(this);
                infoView.setLabel(keyValueBean.getKey());
                infoView.setContent(keyValueBean.getVal());
                if (i == (size - 1)) {
                    infoView.hidenBorder();
                }
                detailLayout.addView(infoView, params);
            }
        } else {
            securityTerm.hidenBorder();
        }
    }

    /**
     *
     * @description 初始化保险电话
     *
     */
    private void initHotline(String hotline) {
        // An empty hotline skips this step and leaves the row's content as laid out. Otherwise the
        // cast needs the row's content view to be a LinkTextView.
        if (!StringUtil.isEmpty(hotline)) {
            String phoneTip = getString(R.string.fmt_phone_tip);
            LinkTextView linkTextView = (LinkTextView) mHotlineLayout.getContentView();
            linkTextView.setClickableText(String.format(phoneTip, hotline));
            AppUtil.addPhoneNumberTouchEffect(linkTextView);
        }
    }

    /**
     *
     * @description 初始化协议
     *
     */
    private void initAgreement(String securityName, final String parrangeFile) {
        if (!StringUtil.isEmpty(securityName)) {
            agreementName = String.format(getString(R.string.security_agreement), securityName);
            // 同意保险安排书
            String agreement = String.format(getString(R.string.fmt_agree_agreement), agreementName);
            mAgreementTv.setClickableText(agreement);
            int startIndex = agreement.indexOf("《");
            int endIndex = agreement.length();
            SubString subString = new SubString(startIndex, endIndex);
            LinkTextConfig config = new LinkTextConfig();
            // With transparent backgrounds and no underline, the link shows only as text that
            // switches from app_red to red_deep while pressed.
            config.mBackgroundPressedColor = Color.TRANSPARENT;
            config.mBackgroundNormalColor = Color.TRANSPARENT;
            config.mIsLinkUnderLine = false;
            config.mTextNormalColor = getResources().getColor(R.color.app_red);
            config.mTextPressedColor = getResources().getColor(R.color.red_deep);
            AppUtil.addTouchEffectText(mAgreementTv, subString, new OnClickInLinkText() {
                @Override
                public void onLinkTextClick(String content, int type, Object extras) {
                    // The tap opens the agreement page titled agreementName, with its address
                    // built by UrlConstant.getWebUrl from the config's file value.
                    WebViewActivity.launch(SecurityDetailActivity.this, agreementName, UrlConstant.getWebUrl(parrangeFile));
                }
            }, config);
        }
    }

    /**
     *
     * @description 初始化保险说明
     *
     */
    private void initComment(String commentStr) {
        if (!StringUtil.isEmpty(commentStr)) {
            // Each line of the comment string becomes one NumberingView with the numbering_title
            // text. For example, "a\nb" gives two views. split also drops trailing empty lines.
            String[] comments = commentStr.split("\\n");
            String numTitle = getString(R.string.numbering_title);
            for (int i = 0; i < comments.length; i++) {
                NumberingView view = new NumberingView(this);
                // The view is added before its params are read, because addView gives it
                // LinearLayout params that can be cast and then given a size_10 top margin.
                mCommentLayout.addView(view);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = (int) getResources().getDimension(R.dimen.size_10);
                view.setLayoutParams(params);
                view.setText(comments[i], numTitle);
            }
        }
    }

    /**
     *
     * @description 初始化价格
     *
     */
    private void initPrice(String price) {
        if (!StringUtil.isEmpty(price)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // If money_title appears past the first character, the price is shown unchanged and
            // coloured up to that text. Otherwise the price is wrapped in fmt_security_price, and
            // the first price.length() characters of the result are coloured; for "12", characters
            // 0 to 2 are coloured.
            int endIndex = price.indexOf(getString(R.string.money_title));
            if (endIndex > 0) {
                builder.append(price);
            } else {
                endIndex = price.length();
                builder.append(String.format(getString(R.string.fmt_security_price), price));
            }
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_title_bg)), 0, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mPriceTv.setText(builder);
        }
    }

    @OnClick(R.id.iv_return)
    protected void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_do_buy)
    protected void onClickBuy() {
        // If the box is not ticked, a toast names the agreement, and no dialog opens and no
        // request is sent.
        if (!mAgreeCheckBox.isChecked()) {
            UIUtil.showToast(String.format(getString(R.string.toast_agree_agreement), agreementName));
            return;
        }
        // The config is rebuilt the same way as in initView, to supply the fee and the term that
        // the confirm dialog shows.
        IInsuranceConfig securityConfig = null;
        if (mInsuranceConfig != null) {
            securityConfig = mInsuranceConfig.makeConfig();
        } else if (mVainlyInsuranceConfig != null) {
            securityConfig = mVainlyInsuranceConfig.makeConfig();
        }
        if (securityConfig != null) {
            FullScreenDialogUtils.showConfirmSecurityDialog(this, securityConfig.getInsuranceFee(),
                    securityConfig.getSecurityTerm(), new DialogCallback() {
                        @Override
                        public void confirmCallback(FullScreenDialog dialog) {
                            buySecurity();
                        }

                        @Override
                        public void cancelCallback(FullScreenDialog dialog) {

                        }
                    });
        }
    }

    /**
     *
     * @description 去购买保险
     *
     */
    final void buySecurity() {
        // The SecurityControl is created on the first purchase attempt and reused by later ones.
        if (mControl == null) {
            mControl = new SecurityControl();
        }
        Map<String, Object> httpParams = new ArrayMap<>();
        httpParams.put("task_id", mExtra.getTaskId());

        String url = "/api/v2/trans_bid/purchase_insure";
        // The vainly endpoint is used only when no regular config is present. Either way the body
        // carries just the task id.
        if (mInsuranceConfig == null && mVainlyInsuranceConfig != null) {
            url = "/api/v1/insurance/purchase_vainly_insurance";
        }
        mControl.purchaseInsure(url, httpParams, new NetListener<BaseBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> response) {
                        // Only a response where isOk is true marks arrangements for refresh and
                        // shows the success dialog. Otherwise the server's message is shown as a
                        // toast and the screen stays open.
                        if (response.isOk()) {
                            DriverApplication.setRefreshArrangements(true);
                            buySuccess();
                        } else {
                            UIUtil.showToast(response.getDataMsg());
                        }
                    }
                }
        );
        httpParams.clear();
    }

    /**
     *
     * @description 保险购买成功后提示
     *
     */
    final void buySuccess() {
        // Setting the result and finishing wait for the success dialog to close, so the caller
        // gets RESULT_OK only after the user dismisses it. The statistics event is sent at once.
        final Dialog dialog = WithImageDialogUtil.showOnlyTitleDialog(this, getString(R.string.txt_insuring_success),
                R.drawable.payment_dlg_ico_ok, null);
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtil.d("Buy security success!");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        StatisticsEvent.onEvent(this, "insure_successed");
    }

}
