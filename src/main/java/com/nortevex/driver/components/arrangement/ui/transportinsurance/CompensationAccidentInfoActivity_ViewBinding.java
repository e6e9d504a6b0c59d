/*
 * Connects views from the activity's layout to fields on the activity and routes taps on some of
 * them to the activity's handler methods. The one-argument constructor passes the window's decor
 * view to the two-argument constructor, which does all the lookups, casts and listener set-up.
 * Each view that gets a listener is also kept in a field of this object so that unbind can detach
 * it later. unbind is meant to run once after binding: it nulls the activity's view fields,
 * removes the listeners, and throws if it is called again.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

/**
 * Implements Unbinder, so the activity holds this object and calls unbind when its views are torn
 * down. Until then the binding keeps a strong reference to the activity.
 */
public class CompensationAccidentInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CompensationAccidentInfoActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, only so unbind can detach
   * it. Views bound only as activity fields need no entry here. Views bound only to a method, such
   * as backView, have no matching activity field at all.
   */
  private View submitView;
  private View deleteIcon1View;
  private View deleteIcon2View;
  private View deleteIcon3View;
  private View deleteIcon4View;
  private View deleteIcon5View;
  private View deleteIcon6View;
  private View uploadLayout3View;
  private View uploadLayout5View;
  private View rlAccidentTimeView;
  private View rlAccidentDistrictView;
  private View backView;
  private View sampleView;
  private View uploadPhotoView1;
  private View uploadPhotoView2;
  private View uploadPhotoView3;
  private View uploadPhotoView4;
  private View addressView;

  @UiThread
  public CompensationAccidentInfoActivity_ViewBinding(CompensationAccidentInfoActivity target) {
    // The lookups search the decor view, so the activity's content view must already be set.
    // Otherwise every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. If any id is missing or its view has the wrong type,
   * ButterKnife throws IllegalStateException with the given description in the message. Fields
   * assigned before that point stay assigned, and the rest are left unset.
   */
  @UiThread
  public CompensationAccidentInfoActivity_ViewBinding(final CompensationAccidentInfoActivity target,
                                                      View source) {
    this.target = target;

    // Reused for each view that must be both stored in a field and given a listener, so that both
    // refer to the same object.
    View view;
    // findRequiredViewAsType finds and casts in one call. The quoted description is used only to
    // build the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.layoutStatusMsg = Utils.findRequiredViewAsType(source, R.id.layout_status_msg, "field 'layoutStatusMsg'", LinearLayout.class);
    target.tvAccidentDate = Utils.findRequiredViewAsType(source, R.id.tv_accident_date, "field 'tvAccidentDate'", TextView.class);
    target.tvAccidentTime = Utils.findRequiredViewAsType(source, R.id.tv_accident_time, "field 'tvAccidentTime'", TextView.class);
    target.tvAccidentDistrict = Utils.findRequiredViewAsType(source, R.id.tv_accident_dictrict, "field 'tvAccidentDistrict'", TextView.class);
    // The layout view with this id must be an EditText for the cast to succeed, even though the
    // field name begins with tv.
    target.tvAccidentAddress = Utils.findRequiredViewAsType(source, R.id.et_accident_address, "field 'tvAccidentAddress'", EditText.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TouchEffectTextView.class);
    // The lookup and the cast are done as two steps so that the raw view can also be kept in
    // submitView and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted after the
    // previous click has run. That state is shared by all such listeners, so a very fast tap on a
    // second bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.imgUpload1 = Utils.findRequiredViewAsType(source, R.id.img_upload1, "field 'imgUpload1'", SimpleDraweeView.class);
    target.imgUpload2 = Utils.findRequiredViewAsType(source, R.id.img_upload2, "field 'imgUpload2'", SimpleDraweeView.class);
    target.imgUpload3 = Utils.findRequiredViewAsType(source, R.id.img_upload3, "field 'imgUpload3'", SimpleDraweeView.class);
    target.imgUpload4 = Utils.findRequiredViewAsType(source, R.id.img_upload4, "field 'imgUpload4'", SimpleDraweeView.class);
    target.imgUpload5 = Utils.findRequiredViewAsType(source, R.id.img_upload5, "field 'imgUpload5'", SimpleDraweeView.class);
    target.imgUpload6 = Utils.findRequiredViewAsType(source, R.id.img_upload6, "field 'imgUpload6'", SimpleDraweeView.class);
    target.tvUploadTip1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip1, "field 'tvUploadTip1'", TextView.class);
    target.tvUploadTip2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip2, "field 'tvUploadTip2'", TextView.class);
    target.tvUploadTip3 = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip3, "field 'tvUploadTip3'", TextView.class);
    target.tvUploadTip4 = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip4, "field 'tvUploadTip4'", TextView.class);
    target.tvUploadTip5 = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip5, "field 'tvUploadTip5'", TextView.class);
    target.tvUploadTip6 = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip6, "field 'tvUploadTip6'", TextView.class);
    // All six delete icons call the same deleteCargoPhoto and pass the tapped view as p0. The
    // activity therefore has to tell the icons apart from that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_delete_photo1, "field 'deleteView1' and method 'deleteCargoPhoto'");
    target.deleteView1 = Utils.castView(view, R.id.iv_delete_photo1, "field 'deleteView1'", ImageView.class);
    deleteIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo2, "field 'deleteView2' and method 'deleteCargoPhoto'");
    target.deleteView2 = Utils.castView(view, R.id.iv_delete_photo2, "field 'deleteView2'", ImageView.class);
    deleteIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo3, "field 'deleteView3' and method 'deleteCargoPhoto'");
    target.deleteView3 = Utils.castView(view, R.id.iv_delete_photo3, "field 'deleteView3'", ImageView.class);
    deleteIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo4, "field 'deleteView4' and method 'deleteCargoPhoto'");
    target.deleteView4 = Utils.castView(view, R.id.iv_delete_photo4, "field 'deleteView4'", ImageView.class);
    deleteIcon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo5, "field 'deleteView5' and method 'deleteCargoPhoto'");
    target.deleteView5 = Utils.castView(view, R.id.iv_delete_photo5, "field 'deleteView5'", ImageView.class);
    deleteIcon5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo6, "field 'deleteView6' and method 'deleteCargoPhoto'");
    target.deleteView6 = Utils.castView(view, R.id.iv_delete_photo6, "field 'deleteView6'", ImageView.class);
    deleteIcon6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCargoPhoto(p0);
      }
    });
    // moreLayout, moreLayout2 and moreLayout3 are stored as fields only. No listener is attached
    // to them here.
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.layout_more1, "field 'moreLayout'", LinearLayout.class);
    // Only upload_layout3 and upload_layout5 are bound as clickable layouts. They share
    // uploadDamageCargoPhoto with the four fl_upload frames below, so that handler can receive six
    // different source views.
    view = Utils.findRequiredView(source, R.id.upload_layout3, "field 'uploadLayout3' and method 'uploadDamageCargoPhoto'");
    target.uploadLayout3 = Utils.castView(view, R.id.upload_layout3, "field 'uploadLayout3'", RelativeLayout.class);
    uploadLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDamageCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_layout5, "field 'uploadLayout5' and method 'uploadDamageCargoPhoto'");
    target.uploadLayout5 = Utils.castView(view, R.id.upload_layout5, "field 'uploadLayout5'", RelativeLayout.class);
    uploadLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDamageCargoPhoto(p0);
      }
    });
    target.moreLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_more2, "field 'moreLayout2'", LinearLayout.class);
    target.moreLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_more3, "field 'moreLayout3'", LinearLayout.class);
    // Both of these use the custom YnSampleAndUploadPhotoLayout type. If the layout declares a
    // different view class for these ids, the cast fails at bind time.
    target.moneyProveLayout = Utils.findRequiredViewAsType(source, R.id.layout_money_prove, "field 'moneyProveLayout'", YnSampleAndUploadPhotoLayout.class);
    target.accidentDescLayout = Utils.findRequiredViewAsType(source, R.id.layout_accident_desc, "field 'accidentDescLayout'", YnSampleAndUploadPhotoLayout.class);
    // The date row is stored as a field but given no listener, unlike the time and district rows
    // that follow.
    target.rlAccidentDate = Utils.findRequiredViewAsType(source, R.id.rl_accident_date, "field 'rlAccidentDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_accident_time, "field 'rlAccidentTime' and method 'selectAccidentTime'");
    target.rlAccidentTime = Utils.castView(view, R.id.rl_accident_time, "field 'rlAccidentTime'", RelativeLayout.class);
    rlAccidentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAccidentTime();
      }
    });
    // The id spelling rl_accident_dictrict must match the layout resource exactly. The same
    // spelling is used for the district text field above.
    view = Utils.findRequiredView(source, R.id.rl_accident_dictrict, "field 'rlAccidentDistrict' and method 'selectAccidentDistrict'");
    target.rlAccidentDistrict = Utils.castView(view, R.id.rl_accident_dictrict, "field 'rlAccidentDistrict'", RelativeLayout.class);
    rlAccidentDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAccidentDistrict();
      }
    });
    // The back, sample, fl_upload and address views are bound only to methods. No activity field
    // is set for them, so unbind only removes their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cargo_sample, "method 'showDamageCargoSample'");
    sampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDamageCargoSample();
      }
    });
    // Each of the four upload frames passes the tapped view to uploadDamageCargoPhoto, the same
    // way the two upload layouts above do.
    view = Utils.findRequiredView(source, R.id.fl_upload1, "method 'uploadDamageCargoPhoto'");
    uploadPhotoView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDamageCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_upload2, "method 'uploadDamageCargoPhoto'");
    uploadPhotoView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDamageCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_upload3, "method 'uploadDamageCargoPhoto'");
    uploadPhotoView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDamageCargoPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_upload4, "method 'uploadDamageCargoPhoto'");
    uploadPhotoView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDamageCargoPhoto(p0);
      }
    });
    // A tap on the whole address container calls selectAccidentAddress. This is separate from the
    // EditText bound as tvAccidentAddress.
    view = Utils.findRequiredView(source, R.id.ll_accident_address, "method 'selectAccidentAddress'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAccidentAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared at once while the rest of
    // the method still clears the activity's fields.
    CompensationAccidentInfoActivity target = this.target;
    // A second call finds target already null and throws. Callers must therefore unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives them. Activity code must not use these fields after unbind.
    target.tvTitle = null;
    target.tvTipTitle = null;
    target.layoutStatusMsg = null;
    target.tvAccidentDate = null;
    target.tvAccidentTime = null;
    target.tvAccidentDistrict = null;
    target.tvAccidentAddress = null;
    target.btnAction = null;
    target.btnSubmit = null;
    target.imgUpload1 = null;
    target.imgUpload2 = null;
    target.imgUpload3 = null;
    target.imgUpload4 = null;
    target.imgUpload5 = null;
    target.imgUpload6 = null;
    target.tvUploadTip1 = null;
    target.tvUploadTip2 = null;
    target.tvUploadTip3 = null;
    target.tvUploadTip4 = null;
    target.tvUploadTip5 = null;
    target.tvUploadTip6 = null;
    target.deleteView1 = null;
    target.deleteView2 = null;
    target.deleteView3 = null;
    target.deleteView4 = null;
    target.deleteView5 = null;
    target.deleteView6 = null;
    target.moreLayout = null;
    target.uploadLayout3 = null;
    target.uploadLayout5 = null;
    target.moreLayout2 = null;
    target.moreLayout3 = null;
    target.moneyProveLayout = null;
    target.accidentDescLayout = null;
    target.rlAccidentDate = null;
    target.rlAccidentTime = null;
    target.rlAccidentDistrict = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // keeping the activity reachable. These fields are all set in the constructor, so after a full
    // bind none of them is null here.
    submitView.setOnClickListener(null);
    submitView = null;
    deleteIcon1View.setOnClickListener(null);
    deleteIcon1View = null;
    deleteIcon2View.setOnClickListener(null);
    deleteIcon2View = null;
    deleteIcon3View.setOnClickListener(null);
    deleteIcon3View = null;
    deleteIcon4View.setOnClickListener(null);
    deleteIcon4View = null;
    deleteIcon5View.setOnClickListener(null);
    deleteIcon5View = null;
    deleteIcon6View.setOnClickListener(null);
    deleteIcon6View = null;
    uploadLayout3View.setOnClickListener(null);
    uploadLayout3View = null;
    uploadLayout5View.setOnClickListener(null);
    uploadLayout5View = null;
    rlAccidentTimeView.setOnClickListener(null);
    rlAccidentTimeView = null;
    rlAccidentDistrictView.setOnClickListener(null);
    rlAccidentDistrictView = null;
    // The method-only bindings are released the same way, even though they had no activity field
    // to clear.
    backView.setOnClickListener(null);
    backView = null;
    sampleView.setOnClickListener(null);
    sampleView = null;
    uploadPhotoView1.setOnClickListener(null);
    uploadPhotoView1 = null;
    uploadPhotoView2.setOnClickListener(null);
    uploadPhotoView2 = null;
    uploadPhotoView3.setOnClickListener(null);
    uploadPhotoView3 = null;
    uploadPhotoView4.setOnClickListener(null);
    uploadPhotoView4 = null;
    // This is the last listener to be detached. After it, the binding holds no view and no
    // activity reference.
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
