/*
 * Shows how much money was collected for one order and sends the user's choice back to the caller
 * as a result code. launchActivity builds an AfaItineraryBean from the itinerary and the order,
 * passes it as the "extra_data" extra, and starts this screen for a result; initView reads it back
 * and fills the views. The bean's status decides whether the signature entry or the operate row is
 * shown. Closing by the back key or the back view returns 256 when the status is 450 and 2
 * otherwise. Signing goes through ElectronicSignatureActivity, and any result from it other than a
 * cancel is passed on to the caller unchanged.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ReductionReason;
import com.nortevex.driver.components.common.ui.PreviewImageActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代收货款明细
 */
public class AgentFundDetailActivity extends BaseActivity {

	@BindView(R.id.tv_rec_name)
	TextView recNameTv;
	@BindView(R.id.tv_order_id_label)
	TextView orderIdTv;
	@BindView(R.id.tv_third_order_id)
	TextView thirdOrderIdTv;
	@BindView(R.id.tv_actual_rec_money)
	TextView actualRecMoneyTv;
	@BindView(R.id.tv_other_info)
	TextView otherInfoTv;
	@BindView(R.id.ll_operate)
	LinearLayout layoutOperateLl;
	@BindView(R.id.tv_signature)
	TextView signatureTv;
	@BindView(R.id.tv_remark_info)
	TextView remarkTv;
	@BindView(R.id.ll_photos)
	LinearLayout photosLl;
	@BindView(R.id.ll_reduce_reson)
	LinearLayout reduceResonLl;
	@BindView(R.id.view_line1)
	View line1;

	/**
	 * Set once from the intent in onIntent; the click handlers and onKeyDown read it, and
	 * onPaySuccess changes its status.
	 */
	private AfaItineraryBean bean;
	/**
	 * The loop over itineraryBean.getReductionReason() needs a non-null list, or the enhanced for
	 * throws.
	 */
	public static void launchActivity(Activity activity, ItineraryBean itineraryBean, ItineraryOrderBean orderBean, String notOkReason) {
		Intent intent = new Intent(activity, AgentFundDetailActivity.class);
		AfaItineraryBean afaItineraryBean = new AfaItineraryBean(itineraryBean.getId(), orderBean);
		afaItineraryBean.setNotOkReson(notOkReason);
		afaItineraryBean.setCustomId(itineraryBean.getCuid());
		afaItineraryBean.setMoneyShouldRec(orderBean.getCargoPrice());
		afaItineraryBean.setActualRecMoney(orderBean.getReceivedMoney());
		// The reduction is the gap between price and received amount: a cargo price of 5000 with
		// 4200 received gives 800, while 0 or less hides the extra info line in initUi.
		afaItineraryBean.setReduceMoney(orderBean.getCargoPrice() - orderBean.getReceivedMoney());
		afaItineraryBean.setPayId(orderBean.getOriginId());
		// Because the status is fixed here, a screen opened through this method starts with the
		// signature entry shown and the operate row hidden.
		afaItineraryBean.setStatus(450); // 收钱完成后的状态
		afaItineraryBean.setReduceReson(orderBean.getReductionReason());
		afaItineraryBean.setThirdPlatId(orderBean.getOriginId());
		afaItineraryBean.setIsNeedOrderReceipt(itineraryBean.getIsNeedOrderReceiptInt());
		// Takes the first reduction reason whose code equals the order's reason code; if none
		// matches, setReduceType is not called and initUi shows an empty type name when the type
		// is null.
		int reasonCode = orderBean.getReasonCode();
		for (ReductionReason r : itineraryBean.getReductionReason()) {
			if (r.getCode() == reasonCode) {
				afaItineraryBean.setReduceType(r);
				break;
			}
		}
		String[] imgs = orderBean.getReductionImages(); // 优惠金额的照片
		// Only the network address is set on each photo built here.
		if (imgs != null && imgs.length > 0) {
			List<YnImageBean> photos = new ArrayList<YnImageBean>();
			for (String img : imgs) {
				YnImageBean ynImageBean = new YnImageBean();
				ynImageBean.setNetAddr(img);
				photos.add(ynImageBean);
			}
			afaItineraryBean.setReducePhotos(photos);
		}

		intent.putExtra("extra_data", afaItineraryBean);
		// The caller's onActivityResult must match request code 3842 to receive the codes that
		// resultData sets.
		activity.startActivityForResult(intent, 3842);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// onIntent must run before initUi, which returns early and leaves the layout's defaults
		// when the bean is null.
		onIntent(getIntent());
		initUi();
	}

	private void onIntent(Intent intent) {
		bean = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
	}

	private void initUi() {
		if (bean == null) {
			return;
		}
		recNameTv.setText(bean.getOrderBean().getCustomerName());
		// Concatenating with "" makes setText receive text; an int passed directly would be taken
		// as a string resource id.
		orderIdTv.setText("" + bean.getOrderBean().getId());
		thirdOrderIdTv.setText(bean.getThirdPlatId());
		actualRecMoneyTv.setText(StringUtil.getPriceStr(bean.getActualRecMoney()) + "元");
		int reduceMoney = bean.getReduceMoney();
		if (reduceMoney > 0) {
			otherInfoTv.setVisibility(View.VISIBLE);
			// Fills other_info_desc with, in order, the amount that should have been received, the
			// reduction type's name (empty when unset) and the reduction amount.
			otherInfoTv.setText(res.getString(R.string.other_info_desc,
					"" + StringUtil.getPriceStr(bean.getMoneyShouldRec()), bean.getReduceType() == null ? "" : bean.getReduceType().getName(), "" + StringUtil.getPriceStr(bean.getReduceMoney())));
		} else {
			otherInfoTv.setVisibility(View.GONE);
		}

		if (!StringUtil.isEmpty(bean.getReduceReson())) {
			line1.setVisibility(View.VISIBLE);
			reduceResonLl.setVisibility(View.VISIBLE);
			remarkTv.setText(bean.getReduceReson());
		} else {
			line1.setVisibility(View.GONE);
			reduceResonLl.setVisibility(View.GONE);
		}
		// Any status other than 450 shows the operate row and hides the signature entry;
		// onPaySuccess later switches the screen to the 450 layout.
		if(bean.getStatus() != 450) {
			signatureTv.setVisibility(View.GONE);
			layoutOperateLl.setVisibility(View.VISIBLE);
		} else {
			signatureTv.setVisibility(View.VISIBLE);
			layoutOperateLl.setVisibility(View.GONE);
		}

		List<YnImageBean> photos = bean.getReducePhotos();
		if (photos != null && photos.size() > 0) {
			for (int i = 0; i < photos.size(); i++) {
				SimpleDraweeView viewChild = createImageView();
				// This local shadows the bean field, so inside the loop and its click listener
				// bean means the photo; final lets the listener capture it.
				final YnImageBean bean = photos.get(i);
				// A local path is used when present; otherwise the network address is loaded, and
				// both are drawn rounded with the same placeholder and failure images.
				if (StringUtil.isEmpty(bean.getLocalAddr())) {
					ImageLoaderByFresco.getInstance().displayRoundImg(viewChild, bean.getNetAddr(), R.drawable.headimg, R.drawable.photo_fail);
				} else {
					ImageLoaderByFresco.getInstance().displayRoundLocalPic(viewChild, bean.getLocalAddr(), R.drawable.headimg, R.drawable.photo_fail);
				}

				viewChild.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AgentFundDetailActivity.this, PreviewImageActivity.class);
						intent.putExtra("extra_data", bean);
						// Opens the preview with deletion turned off.
						intent.putExtra("can_deleted", false);
						startActivity(intent);
					}
				});
				// Inserting at index i keeps the photos in list order, ahead of any children the
				// layout already holds.
				photosLl.addView(viewChild, i);
			}
		} else {
			photosLl.setVisibility(View.GONE);
		}
	}

	private SimpleDraweeView createImageView() {
		SimpleDraweeView viewChild = new SimpleDraweeView(this);
		// Each thumbnail is 58dp square with a 5dp gap on its right.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(58f), UIUtil.dip2px(58f));
		params.rightMargin = UIUtil.dip2px(5f);
		viewChild.setLayoutParams(params);
		return viewChild;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_agent_fund_detail;
	}

	@OnClick(R.id.ll_back)
	protected void closeActivity(View view) {
		// Makes the same choice as the back key in onKeyDown, and both close the screen through
		// resultData.
		if(bean.getStatus() == 450) {
			resultData(256, null);
		} else {
			resultData(2, null);
		}
	}

	@OnClick(R.id.tv_re_receive_money)
	protected void reReceiveMoney(View view) {
		// Returns 4112 with no data.
		resultData(4112, null);
	}

	@OnClick(R.id.ntv_pop_confirm)
	protected void comfirm(View view) {
		resultData(2, null);
	}

	@OnClick(R.id.tv_signature)
	protected void signature(View view) {
		Intent intent = new Intent(this, ElectronicSignatureActivity.class);
		intent.putExtra("extra_data", bean);
		startActivityForResult(intent, 3848);
	}

	/**
	 * Updates the status and the two views directly instead of running initUi again, which would
	 * add the photos a second time.
	 */
	public void onPaySuccess() {
		UIUtil.showToast("支付成功!");
		bean.setStatus(450);
		layoutOperateLl.setVisibility(View.GONE);
		signatureTv.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling, which would finish
		// without these codes, does not run.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(bean.getStatus() == 450) {
				resultData(256, null);
			} else {
				resultData(2, null);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void resultData(int resultCode, Intent intent) {
		// setResult must come before finish for the caller to receive the code.
		setResult(resultCode, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the signature request is handled: a cancel keeps this screen open, and any other
		// code is passed on with its data before this screen finishes.
		if(requestCode == 3848) {
			if(resultCode == Activity.RESULT_CANCELED) {
				return;
			}
			resultData(resultCode, data);
		}
	}
}
