/*
 * Connects WelfareFragment to its inflated layout. The constructor looks up fifteen required views
 * into the fragment's fields and attaches one debounced click listener to each of eighteen view
 * ids, all forwarding to target.onClick. unbind reverses this by nulling those fields and
 * detaching every listener, and it works only once per binding, after which target and clickViews
 * are null. Construction must happen after the layout exists, since each required lookup throws
 * when its view is missing.
 */
package com.nortevex.driver.components.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.welfare.view.MyBannerView;

/**
 * Binds WelfareFragment's views and routes every listed click to its onClick.
 */
public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks the binding as already cleared.
   */
  private WelfareFragment target;

  /**
   * Keeps every view that was given a click listener so unbind can detach them. Some ids, such as
   * tv_tegral and img_market, have no matching field and are bound only for clicks.
   */
  private View[] clickViews;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MyBannerView.class);
    target.mLotteryTv = Utils.findRequiredViewAsType(source, R.id.wttv_lottery, "field 'mLotteryTv'", TextView.class);
    target.mCollectInfoIv = Utils.findRequiredViewAsType(source, R.id.information_edit_img, "field 'mCollectInfoIv'", ImageView.class);
    target.llayoutBuyCar = Utils.findRequiredViewAsType(source, R.id.rlayout_buy_car, "field 'llayoutBuyCar'", LinearLayout.class);
    target.llayoutWt = Utils.findRequiredViewAsType(source, R.id.llayout_wt, "field 'llayoutWt'", LinearLayout.class);
    target.mDriverLoanLayout = Utils.findRequiredViewAsType(source, R.id.llayout_driver_loan, "field 'mDriverLoanLayout'", LinearLayout.class);
    target.mIvDriverLoan = Utils.findRequiredViewAsType(source, R.id.iv_driver_loan, "field 'mIvDriverLoan'", ImageView.class);
    target.mIvDriverDxm = Utils.findRequiredViewAsType(source, R.id.iv_driver_dxm, "field 'mIvDriverDxm'", ImageView.class);
    target.tvAddOil = Utils.findRequiredViewAsType(source, R.id.tv_add_oil, "field 'tvAddOil'", TextView.class);
    target.rlDriverInsurance = Utils.findRequiredViewAsType(source, R.id.rl_driver_insurance, "field 'rlDriverInsurance'", RelativeLayout.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.rlayoutInvitation = Utils.findRequiredViewAsType(source, R.id.rlayout_invation, "field 'rlayoutInvitation'", RelativeLayout.class);
    target.rlayoutSticker = Utils.findRequiredViewAsType(source, R.id.rlayout_sticker, "field 'rlayoutSticker'", RelativeLayout.class);
    target.imgCarInsurance = Utils.findRequiredViewAsType(source, R.id.img_car_insurance, "field 'imgCarInsurance'", ImageView.class);
    target.insuranceTitleLayout = Utils.findRequiredViewAsType(source, R.id.insurance_title, "field 'insuranceTitleLayout'", LinearLayout.class);

    // Each view gets an identical listener that passes the tapped view itself to onClick, so this
    // order only fixes positions in clickViews.
    int[] ids = {
        R.id.tv_my_order, R.id.tv_tegral, R.id.iv_driver_loan, R.id.iv_driver_dxm, R.id.tv_add_oil,
        R.id.rlayout_invation, R.id.rlayout_sticker, R.id.img_car_insurance, R.id.tv_my_insurance,
        R.id.information_edit_img, R.id.wttv_lottery, R.id.rlayout_buy_car, R.id.tv_invite,
        R.id.rl_driver_insurance, R.id.tv_wt, R.id.img_editor, R.id.img_group, R.id.img_market};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
      // the current one, so a quick double tap reaches doClick once. doClick then hands the tapped
      // view to the fragment.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A second call to unbind fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mLotteryTv = null;
    target.mCollectInfoIv = null;
    target.llayoutBuyCar = null;
    target.llayoutWt = null;
    target.mDriverLoanLayout = null;
    target.mIvDriverLoan = null;
    target.mIvDriverDxm = null;
    target.tvAddOil = null;
    target.rlDriverInsurance = null;
    target.tvMyOrder = null;
    target.rlayoutInvitation = null;
    target.rlayoutSticker = null;
    target.imgCarInsurance = null;
    target.insuranceTitleLayout = null;

    // Listeners are removed as well as fields, because each anonymous listener captures target and
    // would otherwise keep a reference from the views back to the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
