/*
 * Collects a signature for the itinerary passed in as extra_data, either drawn with a finger on a
 * SignatureView or taken as a photo through CameraActivity, and submits it. Both paths end in
 * uploadImage. A drawn signature is rendered to a PNG file and marked electronic type 1, while a
 * photo's returned local path is marked type 0; each path first sets a new YnImageBean on the
 * itinerary bean. A successful upload stores the server path on that bean and calls toNextStep,
 * which reports the signature through ItineraryControl and opens AgentFundResultActivity. That
 * screen's result is passed back unchanged to this screen's caller.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.datacenter.conctrol.ItineraryControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.components.arrangement.view.SignatureView;
import com.nortevex.driver.components.arrangement.view.SignatureView.IPaintOnTouch;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;

public class ElectronicSignatureActivity extends ActivityBase implements IPaintOnTouch {

	@ViewInject(R.id.tv_signature_tips)
	private TextView tvTips;

	@ViewInject(R.id.fl_signature)
	private FrameLayout flSignature;

	/**
	 * Created in code in onCreate and added to flSignature rather than injected; it reports
	 * touches through paintTouched.
	 */
	private SignatureView mPaintView;

	private ItineraryControl control;

	@ViewInject(R.id.iv_more)
	private ImageView ivMore;

	/**
	 * Built on the first tap of ivMore and reused on later taps.
	 */
	PopupWindow popupWindow;

	private String serverImgUrl;

	/**
	 * Itinerary from the launching Intent; the signature image and type are set on it before it
	 * goes to the result screen.
	 */
	AfaItineraryBean afaBean;
	/**
	 * Image for the current attempt, replaced on each confirm or camera result, so the upload
	 * callback writes the server path to the latest one.
	 */
	YnImageBean imageBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above and this flag are both applied before setContentView, since
		// window features must be requested before content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_electronic_signature);
		// Fills the @ViewInject fields and binds the @OnClick methods, so flSignature is usable
		// only after this call.
		ViewUtils.inject(this);
		onIntent(getIntent());
		control = new ItineraryControl();

		mPaintView = new SignatureView(this);

		flSignature.addView(mPaintView);

		mPaintView.requestFocus();
		// Registers this activity so the tip text hides as soon as the user starts drawing.
		mPaintView.setiPaintOnTouch(this);
	}

	private void onIntent(Intent intent) {
		afaBean = (AfaItineraryBean) intent
				.getSerializableExtra("extra_data");
	}

	@OnClick(R.id.iv_back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.iv_more)
	private void more(View v) {
		showAction(ivMore);
	}

	@OnClick(R.id.btn_reset)
	private void reset(View v) {
		// The cleared canvas is empty again, so the tip is shown until paintTouched hides it at
		// the next touch.
		tvTips.setVisibility(View.VISIBLE);
		mPaintView.clear();
	}

	@OnClick(R.id.btn_confirm)
	private void confirm(View v) {
		// 判断是否可以提交
		if (!mPaintView.isHaveDrawing()) {
			// An empty canvas only shows a toast, and nothing is saved or uploaded.
			UIUtil.showToast(R.string.electronic_signature_cant_save);
		} else {
			// Building the drawing cache renders the current strokes into the bitmap that
			// getDrawingCache returns.
			mPaintView.setDrawingCacheEnabled(true);
			mPaintView.buildDrawingCache();
			Bitmap mBitmap = Bitmap.createBitmap(mPaintView.getDrawingCache());

			// The bitmap is written to a file before the cache is disabled and destroyed below;
			// the returned path becomes both the local address and the upload source.
			String filePath = BitmapUtil.saveBitmapToFile(mBitmap,
					Bitmap.CompressFormat.PNG, null);

			// 销毁缓存信息
			mPaintView.setDrawingCacheEnabled(false);
			mPaintView.destroyDrawingCache();

			imageBean = new YnImageBean();
			afaBean.setSignurationImage(imageBean);
			// Type 1 marks a drawn signature; the camera branch in onActivityResult sets 0 on the
			// same field.
			afaBean.setElectronicType(1);
			imageBean.setLocalAddr(filePath);

			uploadImage(filePath);
		}
	}

	private void uploadImage(String localPath) {
		// onPreUpload opens the progress dialog and failure closes it. Success leaves the dialog
		// open for toNextStep, whose response handlers close it.
		ImageUtil.uploadImageToServer(this, localPath,
				new ImageUploadListen() {

					@Override
					public void onPreUpload() {
						UIUtil.showToast("开始上传！");
						showOperatingProgressDialog();
					}

					@Override
					public void onUploadSuccess(String netPath) {
						UIUtil.showToast("上传成功！");
						// The server path must be on imageBean before toNextStep reads it back
						// through getNetAddr.
						imageBean.setNetAddr(netPath);
						toNextStep();
					}

					@Override
					public void onUploadFail() {
						UIUtil.showToast("上传失败！");
						dismissOperatingProgressDialog();
					}

					@Override
					public void onProgress(float progress) {
					}
				});
	}

	/**
	 * Sends the arrange id, order id, not-ok reason, uploaded image path and electronic type. An
	 * ok response opens the result screen with request code 3849, which onActivityResult routes to
	 * resultData. An error only closes the dialog, so the user can confirm again.
	 */
	final void toNextStep() {
		control.signedAndDelivedOk(this, afaBean.getArrangeId(), afaBean
				.getOrderBean().getId(), afaBean.getNotOkReson(), imageBean
				.getNetAddr(), afaBean.getElectronicType(),
				new NetListener<BaseBean>(this) {

					@Override
					protected void onControlResponseOk(
							ResponseData<BaseBean> responseData) {
						dismissOperatingProgressDialog();
						// 跳到流水界面
						Intent intent = new Intent(ElectronicSignatureActivity.this,
								AgentFundResultActivity.class);
						intent.putExtra("extra_data", afaBean);
						startActivityForResult(intent, 3849);
					}
					
					@Override
					protected void onControlResponseError(
							ResponseData<BaseBean> responseData) {
						dismissOperatingProgressDialog();
					}
				});
	}

	@Override
	public void paintTouched() {
		tvTips.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 3846 is the camera request started from the popup; 3849 is the result screen started by
		// toNextStep.
		switch (requestCode) {
		case 3846:

			// A cancelled camera leaves the itinerary bean and imageBean as they were.
			if (resultCode == RESULT_OK) {
				String path = data.getStringExtra("img_local_path");
				imageBean = new YnImageBean();
				imageBean.setLocalAddr(path);
				// Type 0 marks a photographed signature.
				afaBean.setElectronicType(0);
				afaBean.setSignurationImage(imageBean);
				uploadImage(path);
			}
			break;
		case 3849:
			resultData(resultCode, data);
			break;
		default:
			break;
		}
	}

	private void resultData(int resultCode, Intent data) {
		// Hands the result screen's code and data straight back to this activity's caller.
		setResult(resultCode, data);
		finish();
	}
	
	private void showAction(View parent) {
		if (popupWindow == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.popup_window_electronic, null);
			ImageView cameral = (ImageView) layout
					.findViewById(R.id.iv_camera_action);
			// 照相
			cameral.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(ElectronicSignatureActivity.this,
							CameraActivity.class);
					CameraUIConfig config = CameraUIConfig.getDefaultConfig();
					// The camera screen is given the take-photo hint as its bottom tip.
					config.setBottomTip(res
							.getString(R.string.take_photo_hint));
					intent.putExtra("camera_ui_config", config);
					startActivityForResult(intent, 3846);
					popupWindow.dismiss();
				}
			});

			popupWindow = new PopupWindow(parent);
			popupWindow
					.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow
					.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background together with outside-touchable and focusable lets a tap outside the
			// popup close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setContentView(layout);
			// Shown below ivMore, shifted 85dp left and 5dp down; the else branch uses the same
			// offsets, so later taps place it in the same spot.
			popupWindow.showAsDropDown(parent, -UIUtil.dip2px(85),
					UIUtil.dip2px(5));
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					popupWindow.dismiss();
				}
			});
		} else {
			popupWindow
					.showAsDropDown(parent, -UIUtil.dip2px(85), UIUtil.dip2px(5));
		}
	}
	
	@Override
	protected ProgressDialog createProgressDialog() {
		// Supplies the progress dialog from HttpTool's basic functions instead of the base class's
		// own.
		return  HttpTool.getBasicFunction().showProgressDialog(this);
	}
}
