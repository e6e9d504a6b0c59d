/*
 * Binds the five view fields of an ImgOrderRecyclerAdapter.ItemViewHolder to views found in one
 * inflated list row, and clears them again. The constructor looks up each id under the source
 * view, and the ItemViewHolder constructor creates this through ButterKnife.bind. unbind() drops
 * the references and may run only once per binding.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class ImgOrderRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is nulled by unbind(), which marks the binding as cleared.
   */
  private ImgOrderRecyclerAdapter.ItemViewHolder target;

  @UiThread
  public ImgOrderRecyclerAdapter$ItemViewHolder_ViewBinding(ImgOrderRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the row; the typed
    // lookups also fail if the view has the wrong class.
    target.viewDivider = Utils.findRequiredView(source, R.id.log_content_v_divider, "field 'viewDivider'");
    target.viewDividerLine = Utils.findRequiredView(source, R.id.v_divider_line, "field 'viewDividerLine'");
    target.ivImgorderListitemPic = Utils.findRequiredViewAsType(source, R.id.iv_imgorder_listitem_pic, "field 'ivImgorderListitemPic'", SimpleDraweeView.class);
    target.tvImgorderListitemRetakepic = Utils.findRequiredViewAsType(source, R.id.tv_imgorder_listitem_retakepic, "field 'tvImgorderListitemRetakepic'", TextView.class);
    target.tvImgorderListitemStatus = Utils.findRequiredViewAsType(source, R.id.tv_imgorder_listitem_status, "field 'tvImgorderListitemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgOrderRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder.
    this.target = null;

    target.viewDivider = null;
    target.viewDividerLine = null;
    target.ivImgorderListitemPic = null;
    target.tvImgorderListitemRetakepic = null;
    target.tvImgorderListitemStatus = null;
  }
}
