/*
 * Looks up the nine views of the hall list header in the given source and stores each one in its
 * matching field on the target. Only the grab-task container gets a click listener, and that
 * listener forwards to the target's onClick through a debouncing wrapper. unbind sets all nine
 * fields back to null, so the header no longer refers to inflated views after teardown. Every
 * lookup is required, so the inflated layout must contain each listed id or binding fails with the
 * quoted field description.
 */
package com.nortevex.driver.components.task.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class YnHallListTopView$$ViewBinder<T extends YnHallListTopView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131756779, "field 'rlayoutNotice'");
    target.rlayoutNotice = finder.castView(view, 2131756779, "field 'rlayoutNotice'");
    view = finder.findRequiredView(source, 2131756781, "field 'imgNotice'");
    target.imgNotice = finder.castView(view, 2131756781, "field 'imgNotice'");
    view = finder.findRequiredView(source, 2131756782, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, 2131756782, "field 'tvNotice'");
    view = finder.findRequiredView(source, 2131756784, "field 'tvButton'");
    target.tvButton = finder.castView(view, 2131756784, "field 'tvButton'");
    // Of the nine bound views, this is the only one whose clicks are routed to the target's
    // onClick.
    view = finder.findRequiredView(source, 2131756785, "field 'llayoutTaskGrab' and method 'onClick'");
    target.llayoutTaskGrab = finder.castView(view, 2131756785, "field 'llayoutTaskGrab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131756786, "field 'tvGrabTaskCount'");
    target.tvGrabTaskCount = finder.castView(view, 2131756786, "field 'tvGrabTaskCount'");
    view = finder.findRequiredView(source, 2131756787, "field 'tvTaskCount'");
    target.tvTaskCount = finder.castView(view, 2131756787, "field 'tvTaskCount'");
    view = finder.findRequiredView(source, 2131756783, "field 'rlayoutButton'");
    target.rlayoutButton = finder.castView(view, 2131756783, "field 'rlayoutButton'");
    view = finder.findRequiredView(source, 2131756780, "field 'imgBg'");
    target.imgBg = finder.castView(view, 2131756780, "field 'imgBg'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, including the clickable grab-task container.
    target.rlayoutNotice = null;
    target.imgNotice = null;
    target.tvNotice = null;
    target.tvButton = null;
    target.llayoutTaskGrab = null;
    target.tvGrabTaskCount = null;
    target.tvTaskCount = null;
    target.rlayoutButton = null;
    target.imgBg = null;
  }
}
