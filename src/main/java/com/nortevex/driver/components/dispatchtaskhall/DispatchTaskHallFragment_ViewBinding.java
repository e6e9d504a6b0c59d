/*
 * Connects a DispatchTaskHallFragment to the views of its layout and later disconnects it. The
 * constructor looks up each required view under the given source view and stores typed references
 * in the fragment's fields. It attaches click listeners that all forward to the fragment's single
 * onClick, which must tell the views apart by id. Views that get a listener are also kept in this
 * object's own fields so unbind can detach them. Unbind may run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class DispatchTaskHallFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here marks the bindings as already
   * released, which is how a second unbind call is detected.
   */
  private DispatchTaskHallFragment target;

  /**
   * Each of these five fields holds a view that was given a click listener. They are kept only so
   * unbind can remove those listeners again.
   */
  private View view2131822230;

  private View view2131822229;

  private View view2131822225;

  private View view2131822227;

  private View view2131822223;

  @UiThread
  public DispatchTaskHallFragment_ViewBinding(final DispatchTaskHallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error. This view is both assigned to a field and wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.scrollTopIv, "field 'scrollTopIv' and method 'onClick'");
    target.scrollTopIv = Utils.castView(view, R.id.scrollTopIv, "field 'scrollTopIv'", ImageView.class);
    view2131822230 = view;
    // DebouncingOnClickListener filters quick repeat taps so a double tap does not reach onClick
    // twice, and doClick passes the tapped view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myBidIv, "field 'myBidIv' and method 'onClick'");
    target.myBidIv = Utils.castView(view, R.id.myBidIv, "field 'myBidIv'", ImageView.class);
    view2131822229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootRl and rlayoutSelect are bound by type only and get no listener, so unbind just clears
    // their fields.
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'rootRl'", RelativeLayout.class);
    target.rlayoutSelect = Utils.findRequiredViewAsType(source, R.id.rlayout_select, "field 'rlayoutSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_hall_message, "field 'imgHallMessage' and method 'onClick'");
    target.imgHallMessage = Utils.castView(view, R.id.img_hall_message, "field 'imgHallMessage'", ImageView.class);
    view2131822225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHaveMessage = Utils.findRequiredViewAsType(source, R.id.img_have_message, "field 'imgHaveMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_for_work_iv, "field 'mWaitForWorkIv' and method 'onClick'");
    target.mWaitForWorkIv = Utils.castView(view, R.id.tv_wait_for_work_iv, "field 'mWaitForWorkIv'", TextView.class);
    view2131822227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    // tip_iv gets a listener but no field on the fragment, so this binding's own field is the only
    // reference used to detach it.
    view = Utils.findRequiredView(source, R.id.tip_iv, "method 'onClick'");
    view2131822223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchTaskHallFragment target = this.target;
    // A second call fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the bound view hierarchy.
    target.scrollTopIv = null;
    target.myBidIv = null;
    target.rootRl = null;
    target.rlayoutSelect = null;
    target.imgHallMessage = null;
    target.imgHaveMessage = null;
    target.mWaitForWorkIv = null;
    target.recyclerLayout = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the target fragment.
    view2131822230.setOnClickListener(null);
    view2131822230 = null;
    view2131822229.setOnClickListener(null);
    view2131822229 = null;
    view2131822225.setOnClickListener(null);
    view2131822225 = null;
    view2131822227.setOnClickListener(null);
    view2131822227 = null;
    view2131822223.setOnClickListener(null);
    view2131822223 = null;
  }
}
