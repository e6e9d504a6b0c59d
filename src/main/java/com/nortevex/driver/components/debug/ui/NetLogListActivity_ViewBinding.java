/*
 * Connects NetLogListActivity to its layout. The constructor looks up the count TextView and the
 * ListView by id and stores them in the activity's fields. It then hooks the back and map views to
 * onBack and onShowInMap through debouncing click listeners. unbind reverses all of this, and a
 * second call throws IllegalStateException because target is cleared first.
 */
package com.nortevex.driver.components.debug.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class NetLogListActivity_ViewBinding implements Unbinder {

  private NetLogListActivity target;

  private View view2131820730;

  private View view2131821946;

  @UiThread
  public NetLogListActivity_ViewBinding(NetLogListActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set; otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetLogListActivity_ViewBinding(final NetLogListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTmsLocationCount = Utils.findRequiredViewAsType(source, R.id.tv_tms_location_count, "field 'tvTmsLocationCount'", TextView.class);
    target.ptrlvTmsLocation = Utils.findRequiredViewAsType(source, R.id.ptrlv_tms_location, "field 'ptrlvTmsLocation'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_in_map, "method 'onShowInMap'");
    view2131821946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowInMap(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetLogListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTmsLocationCount = null;
    target.ptrlvTmsLocation = null;

    // The clicked views are kept in these fields so that their listeners can be removed here.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821946.setOnClickListener(null);
    view2131821946 = null;
  }
}
