/*
 * Wires SearchTaskActivity's search box, history area, history list, delete icon, pager and tab
 * strip to views under a root view, which defaults to the window's decor view. Every lookup is
 * required, so a missing id or a view of another class throws during construction. Tapping
 * legend_tv calls closeActivity with that view. unbind clears all seven fields and that listener,
 * and it may run only once per binding.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class SearchTaskActivity_ViewBinding implements Unbinder {
  private SearchTaskActivity target;

  /**
   * Holds the legend_tv view so that unbind can remove its listener.
   */
  private View view2131820730;

  @UiThread
  public SearchTaskActivity_ViewBinding(SearchTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTaskActivity_ViewBinding(final SearchTaskActivity target, View source) {
    this.target = target;

    View view;
    target.searchContentView = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContentView'", AutoCompleteTextView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'historyLl'", LinearLayout.class);
    target.llayoutHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'llayoutHistory'", LinearLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recylerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.deleteHistoryIv = Utils.findRequiredViewAsType(source, R.id.delete_history_iv, "field 'deleteHistoryIv'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tasklist_viewpager, "field 'viewPager'", YNViewPager.class);
    target.titleTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'titleTabsLayout'", MultiTabsLayout.class);
    // legend_tv is the view whose clicks reach closeActivity, and the handler receives the clicked
    // view as its argument.
    view = Utils.findRequiredView(source, R.id.legend_tv, "method 'closeActivity'");
    view2131820730 = view;
    // Debouncing drops rapid repeated taps, so closeActivity runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskActivity target = this.target;
    // A repeat call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentView = null;
    target.historyLl = null;
    target.llayoutHistory = null;
    target.historyRecyclerView = null;
    target.deleteHistoryIv = null;
    target.viewPager = null;
    target.titleTabsLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
