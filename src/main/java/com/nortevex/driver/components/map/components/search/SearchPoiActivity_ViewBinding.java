/*
 * Wires SearchPoiActivity to its views. The constructor looks up each required view by id under a
 * root view, stores five of them on the activity's fields, and attaches debounced click listeners
 * that call the activity's handler methods. The view2131821429-style fields keep the clicked views
 * so unbind can later detach each listener and null out the activity's fields. Construct once and
 * unbind once, because a second unbind throws.
 */
package com.nortevex.driver.components.map.components.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ClearEditText;

/**
 * 搜索地址
 */

public class SearchPoiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private SearchPoiActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View view2131821429;

  private View view2131821828;

  private View view2131821829;

  private View view2131821830;

  private View view2131821034;

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoiActivity_ViewBinding(final SearchPoiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a ClearEditText, so the layout must contain every id bound here.
    target.searchContentStart = Utils.findRequiredViewAsType(source, R.id.searchContentStart, "field 'searchContentStart'", ClearEditText.class);
    target.searchContentEnd = Utils.findRequiredViewAsType(source, R.id.searchContentEnd, "field 'searchContentEnd'", ClearEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.sou_result_list_rv, "field 'mListView'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    // The confirm view is both stored as confirmMenu and given the onConfirm handler, hence the
    // description naming a field and a method.
    view = Utils.findRequiredView(source, R.id.confirm_menu, "field 'confirmMenu' and method 'onConfirm'");
    target.confirmMenu = view;
    view2131821429 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap triggers onConfirm once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // The three bottom address buttons get handlers but no activity field, so the kept view
    // reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.my_address_bottom, "method 'onMyPoi'");
    view2131821828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyPoi();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_address_bottom, "method 'onDeliveryPoi'");
    view2131821829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveryPoi();
      }
    });
    view = Utils.findRequiredView(source, R.id.warehouse_address_bottom, "method 'onWarehousePoi'");
    view2131821830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarehousePoi();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'close'");
    view2131821034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPoiActivity target = this.target;
    // Guards against double unbinding, since every reference below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that any later call hits the guard above.
    this.target = null;

    target.searchContentStart = null;
    target.searchContentEnd = null;
    target.mListView = null;
    target.emptyLayout = null;
    target.confirmMenu = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer hold the activity.
    view2131821429.setOnClickListener(null);
    view2131821429 = null;
    view2131821828.setOnClickListener(null);
    view2131821828 = null;
    view2131821829.setOnClickListener(null);
    view2131821829 = null;
    view2131821830.setOnClickListener(null);
    view2131821830 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
