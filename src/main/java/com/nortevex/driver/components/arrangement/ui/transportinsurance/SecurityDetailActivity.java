/*
 * Shows the details of one transport insurance offer for a task and lets the driver buy it after
 * agreeing to the terms. A caller starts it with one of two launchForResult overloads, which put
 * the task data and either a normal or a "vainly" insurance config into the intent. initView reads
 * them back, turns whichever config is present into one IInsuranceConfig through makeConfig and
 * fills each section from it. Tapping buy checks the agreement box, asks for confirmation and
 * posts the purchase. On success it flags arrangements for refresh, shows a success dialog and
 * returns RESULT_OK when that dialog closes.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.DialogCallback;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.common.widget.linktextview.SubString;
import com.nortevex.driver.components.arrangement.api.IInsuranceConfig;
import com.nortevex.driver.components.arrangement.api.TransportInsuranceControl;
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

/**
 * 运单投保页
 *
 */
public class SecurityDetailActivity extends BaseActivity {

  @BindView(R.id.tv_task_id)
  TextView mTaskIdTv;

  @BindView(R.id.tv_claims_sentence)
  TextView mClaimsTv;

  @BindView(R.id.tv_profile)
  TextView mProfileTv;

  @BindView(R.id.layout_hotline)
  SecurityInfoView mHotlineLayout;

  @BindView(R.id.tv_need_price)
  TextView mPriceTv;

  @BindView(R.id.layout_content)
  LinearLayout detailLayout;

  @BindView(R.id.cb_rule)
  CheckBox mAgreeCheckBox;

  @BindView(R.id.tv_security_name)
  TextView mNameTv;

  // 保险详情
  @BindView(R.id.item_security_term)
  SecurityInfoView securityTerm;

  @BindView(R.id.tv_agreement)
  LinkTextView mAgreementTv;

  // 留言
  @BindView(R.id.layout_comment)
  LinearLayout mCommentLayout;

  /**
   * Task data from the intent; when it is null the page stays unfilled, though buySecurity still
   * reads its task id.
   */
  private SecurityExtraBean mExtra;

  /**
   * At most one of this and mVainlyInsuranceConfig is set by the launch overloads; if both were
   * present, the normal config wins everywhere.
   */
  private InsuranceConfig mInsuranceConfig;

  private DriverVainlyInsuranceConfig mVainlyInsuranceConfig;

  /**
   * Created on the first purchase and reused for later ones.
   */
  private TransportInsuranceControl mControl;

  // 保存投保协议文字，用于提示及协议页标题
  String agreementName;

  @Override
  protected int getLayoutId() {

    return R.layout.activity_security;
  }

  /**
   * 适用于普通保险配置，非虚无保险
   */
  public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean extra,
                                     InsuranceConfig insuranceConfig) {
    // The intent keys used here must match the ones read in initView(Bundle).
    Intent intent = new Intent(activity, SecurityDetailActivity.class);
    intent.putExtra("extra_data", extra);
    intent.putExtra("extra_insurance_config", insuranceConfig);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * 适用于虚无保险
   */
  public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean extra,
                                     DriverVainlyInsuranceConfig dirverVainlyInsuranceConfig) {
    Intent intent = new Intent(activity, SecurityDetailActivity.class);
    intent.putExtra("extra_data", extra);
    intent.putExtra("extra_vainly_insurance_config", dirverVainlyInsuranceConfig);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void initView(Bundle savedInstanceState) {

    Intent intent = getIntent();
    // The task data is read as a Parcelable and both configs as Serializable, so the bean types
    // must implement those interfaces.
    mExtra = intent.getParcelableExtra("extra_data");
    mInsuranceConfig = (InsuranceConfig) intent.getSerializableExtra("extra_insurance_config");
    mVainlyInsuranceConfig = (DriverVainlyInsuranceConfig) intent.getSerializableExtra("extra_vainly_insurance_config");
    initView();
  }

  public void initView() {
    if (mExtra == null) {
      return;
    }

    // 运单编号
    mTaskIdTv.setText(String.format(getString(R.string.name_task_id), mExtra.getTaskId()));

    // 货主、仓库
    initProfile();

    // 统一保险配置
    IInsuranceConfig insuranceConfig = null;
    // Same precedence as in onClickBuy and buySecurity: the normal config, then the vainly one,
    // else no insurance sections are filled.
    if (mInsuranceConfig != null) {
      insuranceConfig = mInsuranceConfig.makeConfig();
    } else if (mVainlyInsuranceConfig != null) {
      insuranceConfig = mVainlyInsuranceConfig.makeConfig();
    }
    if (insuranceConfig != null) {

      // 保险名称
      mNameTv.setText(String.format(getString(R.string.name_insurance_with_symbol), insuranceConfig.getInsuranceName()));

      // 保额（按配置显示或隐藏）
      if (insuranceConfig.showSubTitle()) {
        mClaimsTv.setVisibility(View.VISIBLE);
        mClaimsTv.setText(insuranceConfig.getHighestCompensationAmountDisplay());
      } else {
        mClaimsTv.setVisibility(View.GONE);
      }

      // 售卖信息
      securityTerm.setContent(insuranceConfig.getSecurityTerm());

      // 保险信息
      initInfo(insuranceConfig);

      // 保险热线
      initHotline(insuranceConfig.getHotline());

      // 投保协议
      initAgreement(String.format(getString(R.string.name_insurance_with_symbol), insuranceConfig.getInsuranceName()),
          insuranceConfig.getInsuranceArrangementUrl());

      // 承保留言
      initComment(insuranceConfig.getComments());

      // 投保价格
      initPrice(insuranceConfig.getInsuranceFee());
    }
  }

  /**
   * 货主、仓库
   */
  private void initProfile() {
    // Example: customer "A", warehouse "B", line "C" gives "A-B\nC"; with only a line name set it
    // is just "C", since separators are added only after existing text.
    StringBuilder builder = new StringBuilder();
    if (!StringUtil.isEmpty(mExtra.getCustomerName())) {
      builder.append(mExtra.getCustomerName());
    }
    if (!StringUtil.isEmpty(mExtra.getWhName())) {
      if (builder.length() > 0) {
        builder.append("-");
      }
      builder.append(mExtra.getWhName());
    }
    if (!StringUtil.isEmpty(mExtra.getLineName())) {
      if (builder.length() > 0) {
        builder.append("\n");
      }
      builder.append(mExtra.getLineName());
    }
    mProfileTv.setText(builder.toString());
  }

  /**
   * 保险详情
   */
  private void initInfo(IInsuranceConfig insuranceConfig) {
    List<KeyValueBean> infoList = insuranceConfig.getLableContentPairs();
    if (infoList != null && infoList.size() > 0) {
      // Every label row is 44dp high and full width, and all rows share one LayoutParams instance.
      int height = UIUtil.dip2px(44f);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
      int size = infoList.size();
      for (int i = 0; i < size; i++) {
        KeyValueBean item = infoList.get(i);
        SecurityInfoView view = new SecurityInfoView(this);
        view.setLabel(item.getKey());
        view.setContent(item.getVal());
        // 最后一项，隐藏分割线
        if (i == size - 1) {
          view.hidenBorder();
        }
        detailLayout.addView(view, lp);
      }
    } else {
      // With no label rows, securityTerm is the last visible row, so its divider is hidden
      // instead.
      securityTerm.hidenBorder();
    }
  }

  /**
   * 保险热线
   */
  private void initHotline(String hotline) {
    if (StringUtil.isEmpty(hotline)) {
      return;
    }
    String hotlineFormat = getString(R.string.name_insurance_hotline);
    // The hotline row's content view is cast to LinkTextView, so the layout must use one there.
    LinkTextView tv = (LinkTextView) mHotlineLayout.getContentView();
    tv.setClickableText(String.format(hotlineFormat, hotline));
    AppUtil.addPhoneNumberTouchEffect(tv);
  }

  /**
   * 投保协议
   */
  private void initAgreement(String name, final String url) {
    if (StringUtil.isEmpty(name)) {
      return;
    }
    // 保险协议
    agreementName = String.format(getString(R.string.name_insurance_agreement), name);

    // 我已经同意《xxx保险投保协议》设置可点击
    String clickableTxt = String.format(getString(R.string.name_has_agreed), agreementName);
    mAgreementTv.setClickableText(clickableTxt);
    int firstIndex = clickableTxt.indexOf("《");
    int lastIndex = clickableTxt.length();
    SubString clickableText = new SubString(firstIndex, lastIndex);
    LinkTextConfig config = new LinkTextConfig();
    config.mBackgroundPressedColor = 0;
    config.mBackgroundNormalColor = 0;
    config.mIsLinkUnderLine = false;
    config.mTextNormalColor = getResources().getColor(R.color.clickable_text);
    config.mTextPressedColor = getResources().getColor(R.color.primary);
    OnClickInLinkText onLinkTextClick = new OnClickInLinkText() {
      @Override
      public void onLinkTextClick(String clickstring, int pos, Object o) {
        // Reads the agreementName field at click time and uses it as the web page's title.
        WebViewActivity.launch(SecurityDetailActivity.this, agreementName, UrlConstant.getWebUrl(url));
      }
    };
    AppUtil.addTouchEffectText(mAgreementTv, clickableText, onLinkTextClick, config);
  }

  /**
   * 承保留言
   */
  private void initComment(String comments) {
    if (StringUtil.isEmpty(comments)) {
      return;
    }
    // 按行拆分为多条留言
    String[] comment = comments.split("\\n");
    String name = getString(R.string.name_customer_concerns_format);
    for (int i = 0; i < comment.length; i++) {
      NumberingView view = new NumberingView(this);
      mCommentLayout.addView(view);
      // The view gets its LayoutParams from addView above, and the parent is a LinearLayout, so
      // this cast only works after the add.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
      lp.topMargin = (int) getResources().getDimension(R.dimen.base_margin);
      view.setLayoutParams(lp);
      view.setText(comment[i], name);
    }
  }

  /**
   * 投保费用
   */
  private void initPrice(String fee) {
    if (StringUtil.isEmpty(fee)) {
      return;
    }
    SpannableStringBuilder spb = new SpannableStringBuilder();
    // Locates the currency unit so that only the number before it is colored; e.g. "12.5元" finds
    // it at 4 and colors "12.5".
    int length = fee.indexOf(getString(R.string.name_yuan));
    // 如果有“元”，直接显示
    if (length > 0) {
      spb.append(fee);
    } else {
      // 否则按格式加上单位
      length = fee.length();
      // The colored span covers the first fee.length() characters of the formatted text, which
      // matches the fee only if the format starts with it.
      spb.append(String.format(getString(R.string.dialog_insurance_fee_format), fee));
    }
    spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mPriceTv.setText(spb);
  }

  @OnClick(R.id.iv_back)
  protected void back() {

    onBackPressed();
  }

  @OnClick(R.id.tv_buy)
  protected void onClickBuy() {
    // The purchase is blocked until the agreement box is checked; the toast names the agreement
    // built in initAgreement.
    if (!mAgreeCheckBox.isChecked()) {
      // 不同意保险协议，无法继续
      UIUtil.showToast(String.format(getString(R.string.dialog_not_agree_agreement_transport_format), agreementName));
      return;
    }

    IInsuranceConfig insuranceConfig = null;
    if (mInsuranceConfig != null) {
      insuranceConfig = mInsuranceConfig.makeConfig();
    } else if (mVainlyInsuranceConfig != null) {
      insuranceConfig = mVainlyInsuranceConfig.makeConfig();
    }
    // Without any config there is nothing to confirm, so the click does nothing.
    if (insuranceConfig == null) {
      return;
    }
    // The purchase is only sent from the dialog's confirm callback; cancel just closes it.
    FullScreenDialogUtils.showConfirmSecurityDialog(this, insuranceConfig.getInsuranceFee(), insuranceConfig.getSecurityTerm(), new DialogCallback() {
      @Override
      public void confirmCallback(Dialog dialog) {
        buySecurity();
      }

      @Override
      public void cancelCallback(Dialog dialog) {

      }
    });
  }

  /**
   * 购买保险
   */
  final void buySecurity() {
    if (mControl == null) {
      mControl = new TransportInsuranceControl();
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("task_id", mExtra.getTaskId());
    String url;
    // The vainly endpoint is used only when the page was opened with a vainly config alone; every
    // other case posts to the normal endpoint.
    if (mInsuranceConfig == null && mVainlyInsuranceConfig != null) {
      url = "/api/v1/insurance/purchase_vainly_insurance";
    } else {
      url = "/api/v2/trans_bid/purchase_insure";
    }
    mControl.purchaseInsure(url, params, new NetListener<BaseBean>(this) {

      @Override
      protected void onControlResponseOk(ResponseData<BaseBean> response) {
        // A response that reaches here may still carry a business failure, which is shown as a
        // toast with the server's message.
        if (response.isOk()) {
          // Marks the arrangement list for reloading before the success dialog is shown.
          DriverApplication.setRefreshArrangements(true);
          buySuccess();
        } else {
          UIUtil.showToast(response.getDataMsg());
        }
      }
    });
    params.clear();
  }

  /**
   * 投保成功
   */
  final void buySuccess() {
    Dialog dialog = WithImageDialogUtil.showOnlyTitleDialog(this, getString(R.string.buy_insurance_successed), R.drawable.safe_big_icon, null);
    // The result is set and the page closed only when the success dialog is dismissed, so the
    // caller sees RESULT_OK after the driver closes it.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        LogUtil.d("Buy security success!");
        setResult(Activity.RESULT_OK);
        finish();
      }
    });
    // The success event is logged at once, without waiting for the dialog to close.
    StatisticsEvent.onEvent(this, "insure_successed");
  }

}
