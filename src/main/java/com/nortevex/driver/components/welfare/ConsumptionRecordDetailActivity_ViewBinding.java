/*
 * Connects ConsumptionRecordDetailActivity's annotated fields and click handlers to views found by
 * id. The constructor looks up each required view in the source tree, casts it to the field type,
 * and attaches click listeners that call viewDetail and goBack. unbind reverses this by clearing
 * every field and both listeners, and it can run only once per binding.
 */
package com.nortevex.driver.components.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class ConsumptionRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private ConsumptionRecordDetailActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View view2131820766;

  private View view2131820730;

  @UiThread
  public ConsumptionRecordDetailActivity_ViewBinding(ConsumptionRecordDetailActivity target) {
    // With only an activity given, the window's decor view is the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumptionRecordDetailActivity_ViewBinding(final ConsumptionRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvConsumptionType = Utils.findRequiredViewAsType(source, R.id.tv_consumption_type, "field 'tvConsumptionType'", TextView.class);
    target.tvConsumptionMoney = Utils.findRequiredViewAsType(source, R.id.tv_consumption_money, "field 'tvConsumptionMoney'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCommissionPrice = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    target.couponLayout = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout'");
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llayout'", LinearLayout.class);
    target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
    // One lookup serves both the field and the click handler, so the button is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_view_detail, "field 'btnViewDetail' and method 'viewDetail'");
    target.btnViewDetail = Utils.castView(view, R.id.btn_view_detail, "field 'btnViewDetail'", TouchEffectButton.class);
    view2131820766 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap opens the detail
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewDetail(p0);
      }
    });
    // The back view has a handler but no field, so it is kept only here for later unbinding.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "method 'goBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionRecordDetailActivity target = this.target;
    // A second call throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tvOrderId = null;
    target.tvConsumptionType = null;
    target.tvConsumptionMoney = null;
    target.tvCouponPrice = null;
    target.tvCommissionPrice = null;
    target.couponLayout = null;
    target.tvDealTime = null;
    target.tvDealStatus = null;
    target.llOtherInfo = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.llayout = null;
    target.bottomShadow = null;
    target.btnViewDetail = null;

    // Listeners are removed because each one captures target.
    view2131820766.setOnClickListener(null);
    view2131820766 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
