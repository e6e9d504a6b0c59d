/*
 * Shows the details of a transport insurance attached to a task and lets the driver cancel it.
 * Callers open it through one of the two launchForResult overloads, which put the task data and
 * either an InsuranceConfig or a DriverVainlyInsuranceConfig into the intent. initView reads these
 * back and builds an IInsuranceConfig from whichever is present to fill the name, terms,
 * compensation amount, hotline and agreement link. Cancelling shows a dialog and posts the task id
 * to an endpoint chosen by the config type. On success it marks arrangements for refresh, returns
 * RESULT_OK and finishes.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.DialogCallback;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.arrangement.api.IInsuranceConfig;
import com.nortevex.driver.components.arrangement.api.TransportInsuranceControl;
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
  @BindView(R.id.tv_profile)
  TextView                               mProfileTv;
  @BindView(R.id.layout_start_time)
  SecurityInfoView                       mStartTimeLayout;
  @BindView(R.id.layout_service_charge)
  SecurityInfoView                       mServiceChargeLayout;
  @BindView(R.id.layout_hotline)
  SecurityInfoView                       mHotlineLayout;
  @BindView(R.id.layout_content)
  SecurityInfoView                       mContentLayout;
  @BindView(R.id.layout_insurance)
  SecurityInfoView                       insuranceGuideLayout;
  @BindView(R.id.btn_cancel)
  Button                                 mCancelBtn;
  @BindView(R.id.tv_security_term)
  TextView                               securityTermTv;
  @BindView(R.id.tv_amount)
  TextView                               mClaimsTv;
  @BindView(R.id.tv_name)
  TextView                               mNameTv;
  @BindView(R.id.tv_id)
  TextView                               mTaskIdTv;

  /**
   * Task data read from the intent; when it is null, initView returns before filling any view.
   */
  private SecurityExtraBean              mExtra;
  /**
   * Each launchForResult overload sets only one of these two configs; wherever both are checked,
   * InsuranceConfig is tested first.
   */
  private InsuranceConfig                mInsuranceConfig;
  private DriverVainlyInsuranceConfig    mVainlyInsuranceConfig;
  /**
   * Created on the first cancellation and reused on later attempts.
   */
  private TransportInsuranceControl      mControl;

  // Cleared when a touch on the agreement text leaves the view, so the following click is ignored
  boolean                                performClick = true;

  /**
   * Opens the screen for a regular insurance; the caller receives requestCode with RESULT_OK after
   * a successful cancel.
   */
  public static void launchForResult(Activity activity, int requestCode,
      SecurityExtraBean securityExtraBean, InsuranceConfig insuranceConfig) {
    Intent intent = new Intent(activity, MySecurityActivity.class);
    intent.putExtra("extra_data", securityExtraBean);
    intent.putExtra("extra_insurance_config", insuranceConfig);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Uses a different extra key from the other overload, so initView can tell which kind of config
   * was supplied.
   */
  public static void launchForResult(Activity activity, int requestCode, SecurityExtraBean securityExtraBean,
      DriverVainlyInsuranceConfig vainlyInsuranceConfig) {
    Intent intent = new Intent(activity, MySecurityActivity.class);
    intent.putExtra("extra_data", securityExtraBean);
    intent.putExtra("extra_vainly_insurance_config", vainlyInsuranceConfig);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_security;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // A missing extra comes back as null, and the null checks in initView depend on that.
    mExtra = getIntent().getParcelableExtra("extra_data");
    mInsuranceConfig = (InsuranceConfig) getIntent().getSerializableExtra("extra_insurance_config");
    mVainlyInsuranceConfig = (DriverVainlyInsuranceConfig) getIntent().getSerializableExtra("extra_vainly_insurance_config");
    initView();
  }

  public void initView() {
    if (mExtra == null) {
      return;
    }
    // Hides the cancel button when the task forbids cancelling. For a regular insurance it is also
    // hidden when the cached setting disallows it; the cache is not consulted for the vainly
    // config.
    if (mExtra.getCanCancelInsure() == 0
        || (mInsuranceConfig != null && !CommonCache.isAllowCancelInsure())) {
      mCancelBtn.setVisibility(View.GONE);
    }
    mTaskIdTv.setText(String.format(getString(R.string.format_task_id), mExtra.getTaskId()));
    mStartTimeLayout.setContent(mExtra.getEffectiveTime());
    mServiceChargeLayout.setContent(mExtra.getInsuranceMoney());
    initProfile();
    // Built from whichever config exists; with neither, the name, terms, amount, hotline and
    // agreement views keep their layout defaults.
    IInsuranceConfig insuranceConfig = null;
    if (mInsuranceConfig != null) {
      insuranceConfig = mInsuranceConfig.makeConfig();
    } else if (mVainlyInsuranceConfig != null) {
      insuranceConfig = mVainlyInsuranceConfig.makeConfig();
    }
    if (insuranceConfig != null) {
      if (insuranceConfig.showBottomTips()) {
        securityTermTv.setText(insuranceConfig.getSecurityTerm());
        securityTermTv.setVisibility(View.VISIBLE);
      } else {
        securityTermTv.setVisibility(View.GONE);
      }
      mNameTv.setText(String.format(getString(R.string.format_yn_driver),
          insuranceConfig.getInsuranceName()));
      if (insuranceConfig.showSubTitle()) {
        mClaimsTv.setVisibility(View.VISIBLE);
        mClaimsTv.setText(insuranceConfig.getHighestCompensationAmountDisplay());
      } else {
        mClaimsTv.setVisibility(View.GONE);
      }
      mCancelBtn.setText(String.format(getString(R.string.format_cancel),
          insuranceConfig.getInsuranceName()));
      initHotline(insuranceConfig.getHotline());
      // The agreement link title reuses the same formatted insurance name that is shown in
      // mNameTv.
      initContent(String.format(getString(R.string.format_yn_driver),
          insuranceConfig.getInsuranceName()), insuranceConfig.getInsuranceArrangementUrl());
    }
    // The claims guide row appears only when no regular InsuranceConfig was passed, which covers
    // the vainly case and the case with no config.
    if (mInsuranceConfig != null) {
      insuranceGuideLayout.setVisibility(View.GONE);
    } else {
      insuranceGuideLayout.setVisibility(View.VISIBLE);
      TextView guide = insuranceGuideLayout.getContentView();
      guide.setTextColor(getResources().getColor(R.color.link_text_normal));
      // Colours the guide text as a link and makes it open the same claims guide page as
      // insuranceGuide.
      guide.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WebViewActivity.launch(MySecurityActivity.this,
              getString(R.string.apply_insurance_claims),
              UrlConstant.getWebUrl("/driver/vainly_insurance_guide"));
        }
      });
    }
  }

  /**
   * Joins the customer and warehouse names with a dash and puts the line name on a new line,
   * skipping empty parts. For example, customer A, an empty warehouse and line L give A with L on
   * the next line. A lone warehouse W gives just W, with no leading separator.
   */
  private void initProfile() {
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
   * An empty hotline leaves the row's default content. Otherwise the content view is cast to
   * LinkTextView, so the layout must supply one.
   */
  private void initHotline(String hotline) {
    if (StringUtil.isEmpty(hotline)) {
      return;
    }
    LinkTextView phone = (LinkTextView) mHotlineLayout.getContentView();
    phone.setClickableText(hotline);
    AppUtil.addPhoneNumberTouchEffect(phone);
  }

  /**
   * Turns the agreement row into a link that opens the agreement page in a WebView. An empty name
   * leaves the row untouched. The touch listener and performClick together cancel the click when a
   * press slides off the text.
   */
  private void initContent(final String insuranceName, final String resource) {
    if (StringUtil.isEmpty(insuranceName)) {
      return;
    }
    final String title = String.format(getString(R.string.format_service_agreement), insuranceName);
    String contentText = String.format(getString(R.string.format_book_name), title);
    final TextView contentView = mContentLayout.getContentView();
    contentView.setText(contentText);
    contentView.setTextColor(getResources().getColor(R.color.link_text_normal));
    ((LinkTextView) contentView).setMode(0);
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A click that follows a drag off the text is swallowed and the flag is reset, so the next
        // clean tap opens the page.
        if (performClick) {
          WebViewActivity.launch(MySecurityActivity.this, title,
              UrlConstant.getWebUrl(resource));
        } else {
          performClick = true;
        }
      }
    });
    // Highlights the text while pressed and cancels the click when the finger moves outside
    contentView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            contentView.setTextColor(getResources().getColor(R.color.link_text_pressed));
            break;
          case MotionEvent.ACTION_MOVE:
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            Rect drawingRect = new Rect();
            v.getDrawingRect(drawingRect);
            // For an unscrolled view, the drawing rect spans 0 to width and 0 to height in the
            // same local coordinates as the event. A move to y = -10 therefore counts as leaving
            // the text.
            if (!drawingRect.contains(x, y)) {
              contentView.setTextColor(getResources().getColor(R.color.link_text_normal));
              performClick = false;
              // Consuming this move keeps the view from handling it further.
              return true;
            }
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            contentView.setTextColor(getResources().getColor(R.color.link_text_normal));
            break;
          default:
            break;
        }
        // Returning false leaves the view's own touch handling in place, so the click listener
        // still fires on release.
        return false;
      }
    });
  }

  @OnClick(R.id.iv_back)
  protected void back(View view) {
    onBackPressed();
  }

  /**
   * Tapping anywhere on the guide row opens the claims guide; for a regular insurance the row is
   * GONE, so this cannot fire.
   */
  @OnClick(R.id.layout_insurance)
  protected void insuranceGuide(View view) {
    WebViewActivity.launch(this, getString(R.string.apply_insurance_claims),
        UrlConstant.getWebUrl("/driver/vainly_insurance_guide"));
  }

  @OnClick(R.id.btn_cancel)
  protected void onClickCancelBtn(View view) {
    // Rebuilds the config instead of keeping the one from initView; without a config, no dialog is
    // shown.
    IInsuranceConfig insuranceConfig = null;
    if (mInsuranceConfig != null) {
      insuranceConfig = mInsuranceConfig.makeConfig();
    } else if (mVainlyInsuranceConfig != null) {
      insuranceConfig = mVainlyInsuranceConfig.makeConfig();
    }
    if (insuranceConfig == null) {
      return;
    }
    // The dialog shows the config's loss tip. cancelSecurity runs from cancelCallback, while
    // confirmCallback does nothing.
    FullScreenDialogUtils.cancelSecurityDialog(this, insuranceConfig.gettipLoss(),
        new DialogCallback() {
          @Override
          public void confirmCallback(Dialog dialog) {
          }

          @Override
          public void cancelCallback(Dialog dialog) {
            cancelSecurity();
          }
        });
  }

  final void cancelSecurity() {
    if (mControl == null) {
      mControl = new TransportInsuranceControl();
    }
    Map<String, Object> map = new ArrayMap<>();
    map.put("task_id", mExtra.getTaskId());
    String url;
    // The vainly endpoint is chosen only when a vainly config was supplied without a regular one.
    // In every other case, including when neither exists, the regular endpoint is used.
    if (mInsuranceConfig != null ||
        mVainlyInsuranceConfig == null) {
      url = "/api/v2/trans_bid/cancel_insure";
    } else {
      url = "/api/v1/insurance/cancel_vainly_insurance";
    }
    // Even when onControlResponseOk is called, isOk is checked again; a non-ok response shows the
    // server message as a toast and leaves the screen open.
    mControl.cancelInsure(url, map, new NetListener<BaseBean>(this) {
      @Override
      protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
        if (responseData.isOk()) {
          // Flags the arrangement lists for reloading, since the task's insurance state has
          // changed.
          DriverApplication.setRefreshArrangements(true);
          cancelSuccess();
        } else {
          UIUtil.showToast(responseData.getDataMsg());
        }
      }
    });
    map.clear();
  }

  /**
   * Logs the cancellation event, then returns RESULT_OK to the launching activity before closing.
   */
  final void cancelSuccess() {
    StatisticsEvent.onEvent(this, "insure_cancel");
    setResult(RESULT_OK);
    finish();
  }
}
