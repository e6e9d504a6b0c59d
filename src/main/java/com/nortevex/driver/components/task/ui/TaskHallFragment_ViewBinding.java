/*
 * Binds TaskHallFragment's views to a root view passed in by the caller. The constructor fills the
 * fragment's fields and routes clicks from seven views to the single onClick(View) handler, while
 * unbind clears those fields and detaches every listener. Because all clicks go to one method, the
 * View argument is the only thing that tells onClick which of the seven was tapped. The caller
 * must pass the fragment's inflated layout and call unbind once, when those views are torn down.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class TaskHallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private TaskHallFragment target;

  /**
   * Views with listeners, kept so unbind can detach them; clickViewA, clickViewB and clickViewC
   * hold iv_message, iv_search_task and rl_hall_warning, which have no field on the fragment.
   */
  private View scrollTopIvView;
  private View myBidIvView;
  private View tvHallSelectView;
  private View mWaitForWorkIvView;
  private View clickViewA;
  private View clickViewB;
  private View clickViewC;

  /**
   * The only constructor takes the search root explicitly; source must contain every id below, or
   * construction throws IllegalStateException naming the missing field or method.
   */
  @UiThread
  public TaskHallFragment_ViewBinding(final TaskHallFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the scrollTopIv field and the onClick handler; the untyped copy is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.scrollTopIv, "field 'scrollTopIv' and method 'onClick'");
    target.scrollTopIv = Utils.castView(view, R.id.scrollTopIv, "field 'scrollTopIv'", ImageView.class);
    scrollTopIvView = view;
    // The debounce state is shared by every DebouncingOnClickListener, so two quick taps on
    // different views here reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myBidIv, "field 'myBidIv' and method 'onClick'");
    target.myBidIv = Utils.castView(view, R.id.myBidIv, "field 'myBidIv'", ImageView.class);
    myBidIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootRl and rlayoutSelect are bound as fields only and get no listener.
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'rootRl'", RelativeLayout.class);
    target.rlayoutSelect = Utils.findRequiredViewAsType(source, R.id.rlayout_select, "field 'rlayoutSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hall_select, "field 'tvHallSelect' and method 'onClick'");
    target.tvHallSelect = Utils.castView(view, R.id.tv_hall_select, "field 'tvHallSelect'", TextView.class);
    tvHallSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHaveMessage = Utils.findRequiredViewAsType(source, R.id.img_have_message, "field 'imgHaveMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mWaitForWorkIv, "field 'mWaitForWorkIv' and method 'onClick'");
    target.mWaitForWorkIv = Utils.castView(view, R.id.mWaitForWorkIv, "field 'mWaitForWorkIv'", ImageView.class);
    mWaitForWorkIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", YNViewPager.class);
    target.titleTabsLayout = Utils.findRequiredViewAsType(source, R.id.title_tabs_layout, "field 'titleTabsLayout'", MultiTabsLayout.class);
    // Looked up only to attach onClick; clickViewA is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    clickViewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_task, "method 'onClick'");
    clickViewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hall_warning, "method 'onClick'");
    clickViewC = view;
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
    // Nulling target before clearing anything makes a second unbind throw at the null check.
    TaskHallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollTopIv = null;
    target.myBidIv = null;
    target.rootRl = null;
    target.rlayoutSelect = null;
    target.tvHallSelect = null;
    target.imgHaveMessage = null;
    target.mWaitForWorkIv = null;
    target.viewPager = null;
    target.titleTabsLayout = null;

    // Each listener captures the fragment, so detaching them breaks those references, and after
    // this no tap reaches onClick.
    scrollTopIvView.setOnClickListener(null);
    scrollTopIvView = null;
    myBidIvView.setOnClickListener(null);
    myBidIvView = null;
    tvHallSelectView.setOnClickListener(null);
    tvHallSelectView = null;
    mWaitForWorkIvView.setOnClickListener(null);
    mWaitForWorkIvView = null;
    clickViewA.setOnClickListener(null);
    clickViewA = null;
    clickViewB.setOnClickListener(null);
    clickViewB = null;
    clickViewC.setOnClickListener(null);
    clickViewC = null;
  }
}
