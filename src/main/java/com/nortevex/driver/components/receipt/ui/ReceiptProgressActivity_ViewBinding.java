/*
 * Connects ReceiptProgressActivity to its view tree: the constructor finds each view by id, stores
 * it in the activity's bound fields, and attaches debounced click listeners that call
 * receiptSuccessBtn, receiptExcepBtn and back. unbind reverses this by nulling those fields and
 * detaching the listeners. It can run once only, and a second call throws. The three view fields
 * exist so that unbind can reach the clicked views again.
 */
package com.nortevex.driver.components.receipt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ReceiptProgressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings are already gone.
   */
  private ReceiptProgressActivity target;

  /**
   * Holds the button wired to receiptSuccessBtn so that unbind can detach its listener.
   */
  private View view2131821757;

  /**
   * Holds the button wired to receiptExcepBtn, kept for the same reason.
   */
  private View view2131821756;

  /**
   * Holds the back icon wired to back, kept for the same reason.
   */
  private View view2131820730;

  @UiThread
  public ReceiptProgressActivity_ViewBinding(ReceiptProgressActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptProgressActivity_ViewBinding(final ReceiptProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in the message.
    target.expressFeePayer = Utils.findRequiredViewAsType(source, R.id.tv_express_fee_payer_value, "field 'expressFeePayer'", TextView.class);
    target.expressFeePayerLayout = Utils.findRequiredViewAsType(source, R.id.layout_express_fee_pay, "field 'expressFeePayerLayout'", LinearLayout.class);
    target.receiptDescribe = Utils.findRequiredViewAsType(source, R.id.tv_receipt_describe, "field 'receiptDescribe'", TextView.class);
    target.receiptDescribeLayout = Utils.findRequiredViewAsType(source, R.id.layout_receipt_describe, "field 'receiptDescribeLayout'", LinearLayout.class);
    target.firstProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_progress_title, "field 'firstProgressTitle'", TextView.class);
    target.firstProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_first_progress_comment, "field 'firstProgressDesc'", TextView.class);
    target.firstProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_first_progress_time, "field 'firstProgressTime'", TextView.class);
    target.receiptAddress = Utils.findRequiredViewAsType(source, R.id.tv_recept_info_address, "field 'receiptAddress'", TextView.class);
    target.receiptMobile = Utils.findRequiredViewAsType(source, R.id.tv_recept_info_phone, "field 'receiptMobile'", TextView.class);
    target.receiptUserName = Utils.findRequiredViewAsType(source, R.id.tv_recept_info_contact, "field 'receiptUserName'", TextView.class);
    target.receiptTypeDisplay = Utils.findRequiredViewAsType(source, R.id.tv_recept_info_type, "field 'receiptTypeDisplay'", TextView.class);
    target.receiptTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_receipt_time, "field 'receiptTimeTv'", TextView.class);
    // Fields declared as plain View need no type check, so findRequiredView is enough.
    target.excepExtendsLayout = Utils.findRequiredView(source, R.id.layout_first_excep_extends, "field 'excepExtendsLayout'");
    target.firstExcepTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_first_except_type_value, "field 'firstExcepTypeValue'", TextView.class);
    target.firstExcepCommentValue = Utils.findRequiredViewAsType(source, R.id.tv_first_except_comment_value, "field 'firstExcepCommentValue'", TextView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.layout_receipt_bottom_bar, "field 'bottomLayout'");
    target.receiptAddressLayout = Utils.findRequiredView(source, R.id.layout_receipt_info_address, "field 'receiptAddressLayout'");
    target.receiptContactLayout = Utils.findRequiredView(source, R.id.layout_receipt_info_contact, "field 'receiptContactLayout'");
    target.receiptTimeLayout = Utils.findRequiredView(source, R.id.layout_receipt_time, "field 'receiptTimeLayout'");
    target.firstProgressLine = Utils.findRequiredView(source, R.id.view_first_progress_line, "field 'firstProgressLine'");
    target.progressContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_progress_content, "field 'progressContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_right, "method 'receiptSuccessBtn'");
    view2131821757 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiptSuccessBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_left, "method 'receiptExcepBtn'");
    view2131821756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiptExcepBtn();
      }
    });
    // Same wiring for the back icon, which routes into onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the views are released; a null field means
    // unbind has already run.
    ReceiptProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.expressFeePayer = null;
    target.expressFeePayerLayout = null;
    target.receiptDescribe = null;
    target.receiptDescribeLayout = null;
    target.firstProgressTitle = null;
    target.firstProgressDesc = null;
    target.firstProgressTime = null;
    target.receiptAddress = null;
    target.receiptMobile = null;
    target.receiptUserName = null;
    target.receiptTypeDisplay = null;
    target.receiptTimeTv = null;
    target.excepExtendsLayout = null;
    target.firstExcepTypeValue = null;
    target.firstExcepCommentValue = null;
    target.bottomLayout = null;
    target.receiptAddressLayout = null;
    target.receiptContactLayout = null;
    target.receiptTimeLayout = null;
    target.firstProgressLine = null;
    target.progressContentLayout = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131821757.setOnClickListener(null);
    view2131821757 = null;
    view2131821756.setOnClickListener(null);
    view2131821756 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
