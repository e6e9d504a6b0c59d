/*
 * Binds the text-order input screen's nineteen view fields and four click targets from a root
 * view, then reverses all of it in unbind. Plain fields are looked up and typed in one step.
 * Clickable views are found raw, cast for their field where they have one, and kept in private
 * fields so their listeners can be removed later. Every click goes to the single onViewClick(View)
 * method on the activity. unbind must follow construction exactly once.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.FilletImageView;

public class TextOrderInputActivity_ViewBinding implements Unbinder {
  private TextOrderInputActivity target;

  private View tvSaveView;

  private View tvAddressView;

  private View tvOrderTypeView;

  private View backView;

  @UiThread
  public TextOrderInputActivity_ViewBinding(TextOrderInputActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextOrderInputActivity_ViewBinding(final TextOrderInputActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_save is both a field and a click target, so it is found as a plain View, kept for
    // unbinding, and cast only for the field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Save, address, order type and back all pass the clicked view to the same onViewClick, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // viewWave is bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewWave = Utils.findRequiredView(source, R.id.view_wave, "field 'viewWave'");
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.rlayoutPhone = Utils.findRequiredViewAsType(source, R.id.rlayout_phone, "field 'rlayoutPhone'", RelativeLayout.class);
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType' and method 'onViewClick'");
    target.tvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    tvOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // The typed lookup throws if the view under fillet_img is not a FilletImageView, for example
    // if the layout uses a plain ImageView.
    target.filletImg = Utils.findRequiredViewAsType(source, R.id.fillet_img, "field 'filletImg'", FilletImageView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    target.rlayoutBill = Utils.findRequiredViewAsType(source, R.id.rlayout_bill, "field 'rlayoutBill'", RelativeLayout.class);
    target.imgBigger = Utils.findRequiredViewAsType(source, R.id.img_bigger, "field 'imgBigger'", ImageView.class);
    target.rlayoutPicture = Utils.findRequiredViewAsType(source, R.id.rlayout_picture, "field 'rlayoutPicture'", RelativeLayout.class);
    // Back has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextOrderInputActivity target = this.target;
    // The target reference is the single-use guard, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.tvTitle = null;
    target.tvSave = null;
    target.tvInfo = null;
    target.viewWave = null;
    target.edtName = null;
    target.edtPhone = null;
    target.tvAddressLabel = null;
    target.tvAddress = null;
    target.imgName = null;
    target.imgPhone = null;
    target.rlayoutPhone = null;
    target.tvTypeLabel = null;
    target.tvOrderType = null;
    target.imgArrow = null;
    target.filletImg = null;
    target.tvBill = null;
    target.rlayoutBill = null;
    target.imgBigger = null;
    target.rlayoutPicture = null;

    // Listeners go last because they are reached through the private view fields, not the
    // activity's fields.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvOrderTypeView.setOnClickListener(null);
    tvOrderTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
