/*
 * Connects ConsumptionRecordDetailActivity to its inflated layout. bind finds each required view
 * by id, casts it into the matching activity field, and gives the title back button a debounced
 * listener that calls goBack. unbind clears the same fields, so bind must run before the fields
 * are read, and unbind only once the activity no longer uses them.
 */
package com.nortevex.driver.components.income.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ConsumptionRecordDetailActivity$$ViewBinder<T extends ConsumptionRecordDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call throws if its id is missing from source, and the error names the
   * field, so a layout that lacks any of these views fails here rather than later with a null
   * field. castView then turns the view into the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_consumption_type, "field 'tvConsumptionType'");
    target.tvConsumptionType = finder.castView(view, R.id.tv_consumption_type, "field 'tvConsumptionType'");
    view = finder.findRequiredView(source, R.id.tv_consumption_money, "field 'tvConsumptionMoney'");
    target.tvConsumptionMoney = finder.castView(view, R.id.tv_consumption_money, "field 'tvConsumptionMoney'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_commission_price, "field 'tvCommissionPrice'");
    target.tvCommissionPrice = finder.castView(view, R.id.tv_commission_price, "field 'tvCommissionPrice'");
    view = finder.findRequiredView(source, R.id.tv_deal_time, "field 'tvDealTime'");
    target.tvDealTime = finder.castView(view, R.id.tv_deal_time, "field 'tvDealTime'");
    view = finder.findRequiredView(source, R.id.tv_deal_status, "field 'tvDealStatus'");
    target.tvDealStatus = finder.castView(view, R.id.tv_deal_status, "field 'tvDealStatus'");
    view = finder.findRequiredView(source, R.id.ll_other_info, "field 'llOtherInfo'");
    target.llOtherInfo = finder.castView(view, R.id.ll_other_info, "field 'llOtherInfo'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.llayout, "field 'llayout'");
    target.llayout = finder.castView(view, R.id.llayout, "field 'llayout'");
    view = finder.findRequiredView(source, R.id.ibtn_title_back, "method 'goBack'");
    // DebouncingOnClickListener ignores repeat clicks that land in the same burst, so a fast
    // double tap on back runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding the views. The back
   * button's listener set in bind stays in place.
   */
  @Override public void unbind(T target) {
    target.tvOrderId = null;
    target.tvConsumptionType = null;
    target.tvConsumptionMoney = null;
    target.tvCouponPrice = null;
    target.tvCommissionPrice = null;
    target.tvDealTime = null;
    target.tvDealStatus = null;
    target.llOtherInfo = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.llayout = null;
  }
}
