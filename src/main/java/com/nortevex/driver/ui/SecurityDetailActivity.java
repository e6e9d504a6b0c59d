/*
 * Shows the details of an insurance offer for one bid and lets the driver buy it. A caller starts
 * it with launchForResult, passing a parcelable extra. onCreate reads that extra back, and
 * initView fills the task id, the customer/warehouse/line summary, three coverage rows, the
 * hotline, the clause link, numbered notes and the red-highlighted premium from its insurance
 * config. Buying requires the agreement checkbox and then a confirmation dialog before buySecurity
 * posts the bid id. On success, the arrangement list is flagged for refresh, and RESULT_OK is
 * returned once the success dialog is dismissed.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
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
import com.nortevex.driver.ui.view.NumberingView;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.common.widget.linktextview.SubString;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.HashMap;

public class SecurityDetailActivity extends ActivityBase {

    @ViewInject(R.id.tv_activity_title)
    TextView mTitleTv;

    // 运单ID
    @ViewInject(R.id.tv_task_id)
    TextView mTaskIdTv;
    // 客户、仓、线路简述
    @ViewInject(R.id.tv_profile)
    TextView mProfileTv;
    // 保险名称
    @ViewInject(R.id.tv_name)
    TextView mNameTv;
    // 保险内容简述
    @ViewInject(R.id.tv_claims)
    TextView mClaimsTv;
    // 投保范围(货物/意外伤残/意外医疗)
    @ViewInject(R.id.layout_insurance_info1)
    SecurityInfoView mInfoLayout1;
    @ViewInject(R.id.layout_insurance_info2)
    SecurityInfoView mInfoLayout2;
    @ViewInject(R.id.layout_insurance_info3)
    SecurityInfoView mInfoLayout3;
    // 服务热线
    @ViewInject(R.id.layout_hotline)
    SecurityInfoView mHotlineLayout;
    // 保险合同
    @ViewInject(R.id.cb_agreement)
    CheckBox mAgreeCheckBox;
    @ViewInject(R.id.tv_agreement)
    LinkTextView mAgreementTv;
    // 注意事项
    @ViewInject(R.id.layout_comment)
    LinearLayout mCommentLayout;
    // 保费
    @ViewInject(R.id.tv_price)
    TextView mPriceTv;
    // 购买
    @ViewInject(R.id.btn_buy)
    Button mBuyBtn;

    /**
     * Created on the first purchase attempt and reused for later attempts.
     */
    private SecurityControl mControl;

    /**
     * Stays null when the activity is started without the extra. Then initView fills nothing and
     * onClickBuy shows no dialog.
     */
    private SecurityExtraBean mExtra;

    /**
     * Set in initAgreement. It is reused for the must-agree toast and as the title of the clause
     * web page.
     */
    String agreementName;

    /**
     * The caller receives RESULT_OK in onActivityResult only after a successful purchase, which
     * buySuccess sets when its dialog is dismissed.
     */
    public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean extra) {
        Intent intent = new Intent(activity, SecurityDetailActivity.class);
        intent.putExtra("extra_data", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_detail);
        ViewUtils.inject(this);

        mTitleTv.setText(R.string.txt_security_detail_title);
        // The key must match the one written in launchForResult.
        mExtra = getIntent().getParcelableExtra("extra_data");

        initView();
    }

    @Override
    public void initView() {
        // Without an extra, every field keeps its layout default. Without a config, only the task
        // id and the profile line are filled.
        if (mExtra != null) {
            // 运单ID
            mTaskIdTv.setText(String.format(getString(R.string.txt_bid_id_prefix), mExtra.getTaskId()));
            initProfile();
            InsuranceConfig config = mExtra.getInsuranceConfig();
            if (config != null) {
                // 保险名称
                mNameTv.setText(String.format(getString(R.string.txt_security_name), config.getInsuranceName()));
                // 保险内容简述
                mClaimsTv.setText(Html.fromHtml(String.format(getString(R.string.txt_security_claims),
                        getString(R.string.txt_caiyuninsurance_content_range))));
                initInfo(config);
                initHotline(config.getHotline());
                initAgreement(String.format(getString(R.string.txt_security_name), config.getInsuranceName()));
                initComment(config.getComments());
                initPrice(config.getInsuranceFee());
            }
        }
    }

    /**
     * Joins the non-empty parts with "-" after the customer and "：" before the line. Customer A,
     * warehouse B and line C give "A-B：C", and only B and C give "B：C".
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

    private void initInfo(InsuranceConfig config) {
        // Each row takes a label and a value string straight from the config: cargo, accidental
        // disability and accidental medical, in that order.
        mInfoLayout1.setLabel(config.getCargoInsuranceName());
        mInfoLayout1.setContent(config.getCargoInsuranceFee());
        mInfoLayout2.setLabel(config.getAccidentDisabilityInsuranceName());
        mInfoLayout2.setContent(config.getAccidentDisabilityInsuranceFee());
        mInfoLayout3.setLabel(config.getAccidentMedicalInsuranceName());
        mInfoLayout3.setContent(config.getAccidentMedicalInsuranceFee());
    }

    private void initHotline(String hotline) {
        if (!StringUtil.isEmpty(hotline)) {
            String formatString = getString(R.string.txt_security_hotline_format);
            // 设置电话号码手指按压效果
            LinkTextView tv = (LinkTextView) mHotlineLayout.getContentView();
            tv.setClickableText(String.format(formatString, hotline));
            AppUtil.addPhoneNumberTouchEffect(tv);
        }
    }

    /**
     * The same formatted product name is used for the title line and here, so the clause name
     * wraps the product name once more in the agreement format.
     */
    private void initAgreement(String productName) {
        if (!StringUtil.isEmpty(productName)) {
            agreementName = String.format(getString(R.string.txt_security_insurance_name), productName);

            String str = String.format(getString(R.string.txt_security_agreement_format), agreementName);
            mAgreementTv.setClickableText(str);

            // 点击《》起的条款名称跳转条款
            int startIndex = str.indexOf("《");
            int endIndex = str.length();
            SubString item = new SubString(startIndex, endIndex);

            LinkTextConfig config = new LinkTextConfig();
            // Transparent backgrounds and no underline mean only the normal and pressed text
            // colours mark the link.
            config.mBackgroundPressedColor = Color.TRANSPARENT;
            config.mBackgroundNormalColor = Color.TRANSPARENT;
            config.mIsLinkUnderLine = false;
            config.mTextNormalColor = getResources().getColor(R.color.dark_blue_color);
            config.mTextPressedColor = getResources().getColor(R.color.blue_dot_pressed_color);

            AppUtil.addTouchEffectText(mAgreementTv, item, new OnClickInLinkText() {

                @Override
                public void onLinkTextClick(String clickedStr, int tag, Object mSpecialTaskStat) {
                    // Opens the clause page in WebViewActivity, using the full URL that NetUtil
                    // builds from the relative endpoint.
                    WebViewActivity.launch(SecurityDetailActivity.this, agreementName,
                            NetUtil.getWholeRequestUrl("/api/v2/config/get_driver_insure_clause"));
                }
            }, config);
        }
    }

    private void initComment(String comment) {
        if (!StringUtil.isEmpty(comment)) {
            // Each line of the notes becomes one NumberingView, and each gets the same suffix from
            // resources.
            String[] comments = comment.split("\\n");
            String suffix = getString(R.string.txt_security_comment_dot);
            for (int i = 0; i < comments.length; i++) {
                NumberingView item = new NumberingView(this);
                // The view is added before its layout params are read because LinearLayout gives a
                // child default LinearLayout.LayoutParams when it is added. That makes the cast
                // valid and lets the top margin be set.
                mCommentLayout.addView(item);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                params.topMargin = (int) getResources().getDimension(R.dimen.margin_small);
                item.setLayoutParams(params);
                item.setText(comments[i], suffix);
            }
        }
    }

    private void initPrice(String fee) {
        if (!StringUtil.isEmpty(fee)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // If the marker text appears after index 0, the fee is shown as is and only the part
            // before the marker is red. For example, with the marker at index 3, characters 0 to 2
            // are red.
            int endIndex = fee.indexOf(getString(R.string.txt_security_bao));
            if (endIndex > 0) {
                sb.append(fee);
            } else {
                // When the marker is absent or at index 0, the fee is wrapped in the price format,
                // and red covers the first fee.length() characters of the result.
                endIndex = fee.length();
                sb.append(String.format(getString(R.string.txt_security_price_format), fee));
            }
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_color)), 0, endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mPriceTv.setText(sb);
        }
    }

    @OnClick(R.id.iv_back)
    protected void back(View view) {
        onBackPressed();
    }

    @OnCompoundButtonCheckedChange(R.id.cb_agreement)
    protected void agreeCheckedChange(CompoundButton button, boolean checked) {

    }

    @OnClick(R.id.btn_buy)
    protected void onClickBuy(View view) {
        // No purchase dialog appears until the agreement box is ticked. The toast names the
        // agreement that must be accepted.
        if (!mAgreeCheckBox.isChecked()) {
            UIUtil.showToast(String.format(getString(R.string.txt_tip_security_agree_protocol), agreementName));
            return;
        }
        // 保费确认对话框
        InsuranceConfig config = mExtra != null ? mExtra.getInsuranceConfig() : null;
        if (config != null) {
            // The premium shown for confirmation is the config's insurance fee. Cancelling leaves
            // the page unchanged.
            FullScreenDialogUtils.showConfirmSecurityDialog(this, config.getInsuranceFee(), new DialogCallback() {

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
     * Only reached from the confirm dialog, which onClickBuy shows only when mExtra and its config
     * are non-null, so mExtra is set here.
     */
    final void buySecurity() {
        if (mControl == null) {
            mControl = new SecurityControl();
        }
        // The request carries a single parameter: the bid id from the extra.
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        params.put("bid_id", mExtra.getBidId());
        mControl.purchaseInsure(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                // A response can reach this callback and still be rejected by the server. In that
                // case the server's message from the BaseBean is shown and the page stays open.
                if (data.isOk()) {
                    // 标记司机安排列表需刷新
                    DriverApplication.setRefreshArrangements(true);
                    buySuccess();
                } else {
                    BaseBean baseBean = data.getData();
                    UIUtil.showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 保险购买成功
     */
    final void buySuccess() {
        // The result and finish wait for the success dialog to be dismissed, so the driver sees
        // the confirmation first. The statistics event is recorded right away when the dialog is
        // shown.
        WithImageDialogUtil.showOnlyTitleDialog(SecurityDetailActivity.this,
                getString(R.string.txt_security_buy_success), R.drawable.success, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.d("Buy security success!");
                setResult(RESULT_OK);
                finish();
            }
        });
        StatisticsEvent.onEvent(this, "insure_successed");
    }
}
