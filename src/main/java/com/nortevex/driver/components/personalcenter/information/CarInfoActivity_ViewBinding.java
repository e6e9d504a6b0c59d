/*
 * Binds the car information screen's views and click handlers onto a CarInfoActivity and later
 * releases them. The constructor looks up each view by id under a root view, stores it in the
 * activity's field, and attaches a debounced click listener that forwards to the matching activity
 * method. It also keeps its own reference to each clickable view, because the back button has no
 * activity field. unbind() uses those references to detach every listener, and it must be called
 * at most once per instance.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.InfoItemLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() clears it first, so a second unbind() call
   * finds null and throws.
   */
  private CarInfoActivity target;

  /**
   * These view references let unbind() detach listeners without going through the activity, and
   * one is needed for the back button, which has no activity field.
   */
  private View mCarTypeLayoutView;

  private View mCarNumberLayoutView;

  private View mCarRegLayoutView;

  private View mCommercialInsuranceLayoutView;

  private View mRoadTransportCertificateLayoutView;

  private View mPassCertificateLayoutView;

  private View mTvOperateView;

  private View mBackButtonView;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity must already have its content view set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView, and puts the quoted description into the error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // so a missing view reports what depended on it.
    view = Utils.findRequiredView(source, R.id.yungor_car_type_layout, "field 'mCarTypeLayout' and method 'onClickCarTypeLayout'");
    target.mCarTypeLayout = Utils.castView(view, R.id.yungor_car_type_layout, "field 'mCarTypeLayout'", InfoItemLayout.class);
    // Keeps the uncast view here so unbind() can clear its listener after the activity field is
    // nulled.
    mCarTypeLayoutView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind()
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCarTypeLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yungor_car_num_layout, "field 'mCarNumberLayout' and method 'onClickCarNumberLayout'");
    target.mCarNumberLayout = Utils.castView(view, R.id.yungor_car_num_layout, "field 'mCarNumberLayout'", InfoItemLayout.class);
    mCarNumberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCarNumberLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yungor_car_reg_layout, "field 'mCarRegLayout' and method 'onClickCarRegLayout'");
    target.mCarRegLayout = Utils.castView(view, R.id.yungor_car_reg_layout, "field 'mCarRegLayout'", InfoItemLayout.class);
    mCarRegLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCarRegLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yungor_commercial_insurance_layout, "field 'mCommercialInsuranceLayout' and method 'onClickCommercialInsuranceLayout'");
    target.mCommercialInsuranceLayout = Utils.castView(view, R.id.yungor_commercial_insurance_layout, "field 'mCommercialInsuranceLayout'", InfoItemLayout.class);
    mCommercialInsuranceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommercialInsuranceLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yungor_road_transport_certificate_layout, "field 'mRoadTransportCertificateLayout' and method 'onClickRoadTransportCertificateLayout'");
    target.mRoadTransportCertificateLayout = Utils.castView(view, R.id.yungor_road_transport_certificate_layout, "field 'mRoadTransportCertificateLayout'", InfoItemLayout.class);
    mRoadTransportCertificateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoadTransportCertificateLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yungor_pass_certificate_layout, "field 'mPassCertificateLayout' and method 'onClickPassCertificateLayout'");
    target.mPassCertificateLayout = Utils.castView(view, R.id.yungor_pass_certificate_layout, "field 'mPassCertificateLayout'", InfoItemLayout.class);
    mPassCertificateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPassCertificateLayout(v);
      }
    });
    // tvOperate is bound as a plain TextView, unlike the InfoItemLayout rows above, and its clicks
    // go to clickOperate.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'clickOperate'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    mTvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOperate(v);
      }
    });
    // ibtn_back only routes clicks to onClickBackBtn; nothing on the activity receives the view
    // itself.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClickBackBtn'");
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackBtn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A repeat unbind() fails fast with an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.mTitleTv = null;
    target.mCarTypeLayout = null;
    target.mCarNumberLayout = null;
    target.mCarRegLayout = null;
    target.mCommercialInsuranceLayout = null;
    target.mRoadTransportCertificateLayout = null;
    target.mPassCertificateLayout = null;
    target.tvOperate = null;

    // Each listener is removed before the reference is dropped; otherwise the views would keep
    // calling into an activity whose bindings were cleared.
    mCarTypeLayoutView.setOnClickListener(null);
    mCarTypeLayoutView = null;
    mCarNumberLayoutView.setOnClickListener(null);
    mCarNumberLayoutView = null;
    mCarRegLayoutView.setOnClickListener(null);
    mCarRegLayoutView = null;
    mCommercialInsuranceLayoutView.setOnClickListener(null);
    mCommercialInsuranceLayoutView = null;
    mRoadTransportCertificateLayoutView.setOnClickListener(null);
    mRoadTransportCertificateLayoutView = null;
    mPassCertificateLayoutView.setOnClickListener(null);
    mPassCertificateLayoutView = null;
    mTvOperateView.setOnClickListener(null);
    mTvOperateView = null;
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
  }
}
