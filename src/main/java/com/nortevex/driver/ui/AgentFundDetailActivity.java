/*
 * Shows the collection record for one order: customer, order and third-party ids, amount received,
 * any reduction with its reason, remark and photos. The static launcher derives these values from
 * the order, sets the status to 450 and sends the bean as "extra_data" with request 3842. Status
 * 450 hides the collect and re-collect buttons and shows the signature entry. That entry opens the
 * signature screen and forwards its non-cancel result. Leaving returns 256 when the status is 450
 * and 2 otherwise, while re-collect returns the amount screen's start-over code.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.custom.RoundImageViewByXfermode;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ReductionReason;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class AgentFundDetailActivity extends ActivityBase {

	@ViewInject(R.id.agent_fund_detail_money_tv)
	private TextView actualRecMoneyTv;

	@ViewInject(R.id.agent_fund_detail_name_order_tv)
	private TextView recNameTv;

	@ViewInject(R.id.agent_fund_detail_id_tv)
	private TextView orderIdTv;

	@ViewInject(R.id.agent_fund_detail_id_third_tv)
	private TextView thirdOrderIdTv;

	@ViewInject(R.id.agent_fund_detail_order_diff_msg_tv)
	private TextView otherInfoTv;

	@ViewInject(R.id.agent_fund_detail_diff_layout)
	private View line1;

	@ViewInject(R.id.agent_fund_detail_remark_ll)
	private LinearLayout reduceResonLl;

	@ViewInject(R.id.agent_fund_detail_remark_tv)
	private TextView remarkTv;

	@ViewInject(R.id.agent_fund_detail_no_receive_tv)
	private TextView signatureTv;

	@ViewInject(R.id.agent_fund_detail_operate_layout_ll)
	private LinearLayout layoutOperateLl;

	@ViewInject(R.id.agent_fund_detail_pic_main_ll)
	private LinearLayout photosLl;

	/**
	 * Bean received in extra_data; initUi reads it, and onPaySuccess and the back handlers read or
	 * change its status.
	 */
	private AfaItineraryBean bean;

	/**
	 * Created on the first displayImage call and reused for every later image.
	 */
	private BitmapUtils bitmapUtils;

	public static void lauchActivity(ActivityBase act,
			ItineraryBean bean, ItineraryOrderBean orderBean,
			String notOkReason) {
		Intent intent = new Intent(act, AgentFundDetailActivity.class);

		AfaItineraryBean itineray = new AfaItineraryBean(bean.getId(),
				orderBean);
		itineray.setNotOkReson(notOkReason);
		itineray.setCustomId(bean.getCuid());

		// 实收款，app传回时，返回的为应收款
		itineray.setMoneyShouldRec(orderBean.getCargoPrice());
		itineray.setActualRecMoney(orderBean.getReceivedMoney());
		// 因客户减免住的金额
		itineray.setReduceMoney(orderBean.getCargoPrice()
				- orderBean.getReceivedMoney());
		itineray.setPayId(orderBean.getOriginId());
		// 已收款的状状态
		itineray.setStatus(450);
		// 因客户减面住的内容
		itineray.setReduceReson(orderBean.getReductionReason());
		itineray.setThirdPlatId(orderBean.getOriginId());

		// 客户减免住的类型
		int reasonCode = orderBean.getReasonCode();
		// Takes the first reason whose code matches the order's; with no match the type stays
		// unset and initUi shows an empty name.
		for (ReductionReason reson : bean.getReductionReason()) {
			if (reson.getCode() == reasonCode) {
				itineray.setReduceType(reson);
				break;
			}
		}


		// 因减免所拍的图片
		String[] uris = orderBean.getReductionImages();
		// Photos from the order carry only network addresses; a null or empty array leaves the
		// bean's photo list unset.
		if (uris != null && uris.length > 0) {
			List<YnImageBean> reducePhotos = new ArrayList<YnImageBean>();
			for (String uri : uris) {
				YnImageBean image = new YnImageBean();
				image.setNetAddr(uri);
				reducePhotos.add(image);
			}

			itineray.setReducePhotos(reducePhotos);
		}

		intent.putExtra("extra_data", itineray);
		act.startActivityForResult(intent, 3842);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_fund_detail);
		ViewUtils.inject(this);
		onIntent(getIntent());
		initUi();
	}

	private void onIntent(Intent intent) {
		bean = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
	}

	private void initUi() {
		if (bean != null) {
			recNameTv.setText(bean.getOrderBean().getCustomerName());
			orderIdTv.setText("" + bean.getOrderBean().getId());
			thirdOrderIdTv.setText(bean.getThirdPlatId());
			actualRecMoneyTv.setText(StringUtil.getPriceStr(bean.getActualRecMoney()) + "元");
			// Only a positive reduction is described, using the amount owed, the reason name and
			// the reduced amount.
			if (bean.getReduceMoney() > 0) {
				otherInfoTv.setVisibility(View.VISIBLE);
				otherInfoTv.setText(res.getString(R.string.agent_fund_fill_order_diff_content,
								"" + StringUtil.getPriceStr(bean.getMoneyShouldRec()),
								bean.getReduceType() == null ? "" : bean.getReduceType().getName(),
								"" + StringUtil.getPriceStr(bean.getReduceMoney())));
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

			// 450 means collected, so the signature entry takes the place of the operate buttons.
			if (bean.getStatus() != 450) {
				signatureTv.setVisibility(View.GONE);
				layoutOperateLl.setVisibility(View.VISIBLE);
			} else {
				// 已收的电子签名
				signatureTv.setVisibility(View.VISIBLE);
				layoutOperateLl.setVisibility(View.GONE);
			}

			List<YnImageBean> photos = bean.getReducePhotos();
			if (photos != null && photos.size() > 0) {
				for (int i = 0; i < photos.size(); i++) {
					RoundImageViewByXfermode imageView = createImageView();
					final YnImageBean photo = photos.get(i);

					// A local file path, when present, is shown instead of the network address.
					if (StringUtil.isEmpty(photo.getLocalAddr())) {
						displayImage(photo.getNetAddr(), imageView);
					} else {
						displayImage(photo.getLocalAddr(), imageView);
					}

					// The preview opens with deletion turned off, since this screen only displays
					// the photos.
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(AgentFundDetailActivity.this,
									PreviewImageActivity.class);
							intent.putExtra("extra_data", photo);
							intent.putExtra("can_deleted", false);
							startActivity(intent);

						}
					});

					// Each image is inserted at index i, so the new ones keep list order and come
					// before any children the layout already holds.
					photosLl.addView(imageView, i);
				}
			} else {
				// With no photos, the whole photo row is hidden.
				photosLl.setVisibility(View.GONE);
			}

		}

	}

	public void displayImage(String uri, ImageView view) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(this);

			bitmapUtils.configDefaultLoadFailedImage(R.drawable.photo_default);
			bitmapUtils.configDefaultLoadingImage(R.drawable.image_holder);
		}

		bitmapUtils.display(view, uri);
	}


	/**
	 * Builds a square rounded thumbnail; the round_corner_size dimension serves both as the corner
	 * radius and as the right margin between thumbnails.
	 */
	private RoundImageViewByXfermode createImageView() {
		RoundImageViewByXfermode imageView = new RoundImageViewByXfermode(this);

		int size = res
				.getDimensionPixelSize(R.dimen.payfee_select_type_img_width_height);

		int radius = res.getDimensionPixelSize(R.dimen.round_corner_size);
		android.widget.LinearLayout.LayoutParams p = new android.widget.LinearLayout.LayoutParams(
				size, size);
		imageView.setBorderRadius(radius);
		imageView.setType(1);
		p.rightMargin = res.getDimensionPixelSize(R.dimen.round_corner_size);
		imageView.setLayoutParams(p);
		return imageView;
	}

	@OnClick(value = R.id.common_back_layout)
	private void closeActivity(View view) {
		if (bean.getStatus() == 450) {
			// 已收款详情中进入，该页面为数据展示，所以返回时返回正常返回吗
			resultData(256, null);

		} else {
			resultData(2, null);
		}
	}

	@OnClick(R.id.agent_fund_detail_operate_reget_msg_img)
	private void reReceiveMoney(View view) {
		// Returns the re-collect code defined on the amount screen, which that screen treats like
		// a cancel rather than forwarding it.
		resultData(AgentFundAmountActivity.RESULT_CODE_RECOLLECT, null);
	}

	@OnClick(R.id.agent_fund_detail_operate_receive_img)
	private void comfirm(View view) {
		resultData(2, null);
	}

	@OnClick(R.id.agent_fund_detail_no_receive_tv)
	private void signature(View view) {
		Intent intent = new Intent(this,
				ElectronicSignatureActivity.class);
		intent.putExtra("extra_data", bean);
		startActivityForResult(intent, 3848);
	}


	/**
	 * Marks the bean collected and swaps the buttons for the signature entry, matching what initUi
	 * shows for status 450.
	 */
	public void onPaySuccess() {
		UIUtil.showToast("支付成功!");
		bean.setStatus(450);
		layoutOperateLl.setVisibility(View.GONE);
		signatureTv.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Uses the same result choice as the on-screen back control.
			if (bean.getStatus() == 450) {
				resultData(256, null);
			} else {
				resultData(2, null);
			}

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void resultData(int result, Intent data){
		setResult(result, data);
		finish();
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 签名完后返回时
			case 3848:
				// A non-cancel result from signing is forwarded and this screen closes; a cancel
				// keeps it open.
				if (resultCode != RESULT_CANCELED) {
					resultData(resultCode, data);
				}
				break;

			default:
				break;
		}
	}
}
