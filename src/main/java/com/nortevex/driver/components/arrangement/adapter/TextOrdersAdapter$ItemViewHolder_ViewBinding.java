/*
 * Connects a TextOrdersAdapter.ItemViewHolder to its row layout: the constructor finds the five
 * text views by id and assigns them to the holder, and unbind sets them back to null.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextOrdersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TextOrdersAdapter.ItemViewHolder target;

  @UiThread
  public TextOrdersAdapter$ItemViewHolder_ViewBinding(TextOrdersAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the layout lacks one of these
    // ids, so the row layout must contain all five.
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderEdit = Utils.findRequiredViewAsType(source, R.id.tv_order_edit, "field 'tvOrderEdit'", TextView.class);
    target.tvOrderDelete = Utils.findRequiredViewAsType(source, R.id.tv_order_delete, "field 'tvOrderDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextOrdersAdapter.ItemViewHolder target = this.target;
    // unbind may run only once: target is cleared before the fields, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.tvOrderPhone = null;
    target.tvOrderAddress = null;
    target.tvOrderEdit = null;
    target.tvOrderDelete = null;
  }
}
