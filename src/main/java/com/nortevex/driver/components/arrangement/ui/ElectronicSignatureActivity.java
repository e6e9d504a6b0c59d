/*
 * Lets a driver sign for a delivery in one of two ways: by drawing on a SignatureView placed in
 * the signature frame, or by taking a photo through CameraActivity, which is opened from a popup
 * menu. Both paths build a YnImageBean holding the local file path, attach it to the
 * AfaItineraryBean from the launching intent, set the electronic type (1 for drawn, 0 for photo)
 * and call uploadImage. When the upload succeeds, the network address is stored and toNextStep
 * reports the signed delivery through ItineraryControl. A successful response opens
 * AgentFundResultActivity, and its result is handed back to this activity's caller before this
 * screen finishes.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.view.SignatureView;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.ImageUtil.ImageUploadListen;
import com.nortevex.driver.util.UIUtil;

import com.calterel.android.netframework.ResponseData;

/**
 * 电子签收
 */
public class ElectronicSignatureActivity extends BaseActivity implements SignatureView.IPaintOnTouch {

	/**
	 * Filled in by the binding class when the view is bound; tvTips is the prompt that stays
	 * visible until the first stroke is drawn.
	 */
	@BindView(R.id.text_tips)
	TextView  tvTips;
	@BindView(R.id.layout_signature)
	FrameLayout flSignature;
	@BindView(R.id.iv_more)
	ImageView  ivMore;
	/**
	 * Created in code in initView rather than inflated, so it exists only after initView has run.
	 */
	private SignatureView mPaintView;
	private ItineraryControl control;

	/**
	 * Read from the "extra_data" extra, changed by both signature paths, then sent on to the
	 * result screen.
	 */
	AfaItineraryBean afaBean;
	/**
	 * Replaced on every confirm and every camera result; the upload callback writes the network
	 * address into whichever instance this field holds when it fires.
	 */
	YnImageBean      imageBean;

	/**
	 * Built on the first tap of iv_more and reused afterwards.
	 */
	PopupWindow popupWindow;

	@Override
	protected int getLayoutId() {
		// Android requires requestWindowFeature to be called before the content view is added,
		// which is why the title bar and fullscreen flags are set here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_deposit_electronic_signature;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// afaBean must be set before any signature path runs, because confirm, the camera result
		// and toNextStep all dereference it.
		onIntent(getIntent());
		control = new ItineraryControl();
		mPaintView = new SignatureView(this);
		flSignature.addView(mPaintView);
		mPaintView.requestFocus();
		// Registers this activity so the view calls paintTouched when it is touched, which hides
		// the tip.
		mPaintView.setiPaintOnTouch(this);
	}

	private void onIntent(Intent intent) {
		afaBean = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
	}

	@OnClick(R.id.back)
	protected void back(View view) {
		finish();
	}

	@OnClick(R.id.iv_more)
	protected void more(View view) {
		showAction(ivMore);
	}


	@OnClick(R.id.text_reset)
	protected void reset(View view) {
		// The canvas is blank again after clear, so the prompt comes back.
		tvTips.setVisibility(View.VISIBLE);
		mPaintView.clear();
	}

	@OnClick(R.id.text_confirm)
	protected void confirm(View view) {

		// An empty canvas is rejected with a toast, and nothing is saved or uploaded.
		if (!mPaintView.isHaveDrawing()) {
			UIUtil.showToast(R.string.signature_modify);
			return;
		}
		// The drawing cache is switched on and built only long enough to snapshot the strokes into
		// a bitmap, then switched off and destroyed.
		mPaintView.setDrawingCacheEnabled(true);
		mPaintView.buildDrawingCache();
		Bitmap bgBmp = Bitmap.createBitmap(mPaintView.getDrawingCache());
		String filePath = BitmapUtil.saveBitmapToFile(bgBmp, CompressFormat.PNG, null);
		mPaintView.setDrawingCacheEnabled(false);
		mPaintView.destroyDrawingCache();

		imageBean = new YnImageBean();
		afaBean.setSignurationImage(imageBean);
		// Type 1 marks a drawn signature; the camera path in onActivityResult sets 0 instead.
		afaBean.setElectronicType(1);
		imageBean.setLocalAddr(filePath);
		// The upload runs through ImageUtil, and its outcome arrives only through the listener in
		// uploadImage.
		uploadImage(filePath);

	}

	/**
	 * Shared by the drawn and photo paths. The progress dialog opened in onPreUpload is dismissed
	 * in onUploadFail or in toNextStep's response callbacks.
	 */
	private void uploadImage(String filePath) {
		ImageUtil.uploadImageToServer(this, filePath, new ImageUploadListen() {
			@Override
			public void onPreUpload() {
				UIUtil.showToast("开始上传！");
				showCustomProgressDialog(getString(R.string.arrangement_uplaod_ing));
			}

			@Override
			public void onProgress(float ratio) {

			}

			@Override
			public void onUploadSuccess(String netAddr) {
				UIUtil.showToast("上传成功！");
				// The address must be stored before toNextStep runs, because toNextStep reads it
				// from imageBean.
				imageBean.setNetAddr(netAddr);
				toNextStep();
			}

			@Override
			public void onUploadFail() {
				UIUtil.showToast("上传失败！");
				// On failure only the dialog is closed, so the user can tap confirm or take a
				// photo again, which builds a fresh image bean.
				dismissCustomProgress();
			}
		});
	}

	/**
	 * Sends the arrange id, order id, not-ok reason, uploaded image address, electronic type and
	 * receipt flag taken from afaBean and imageBean.
	 */
	final void toNextStep() {
		control.signedAndDelivedOk(this, afaBean.getArrangeId(), afaBean.getOrderBean().getId(),
				afaBean.getNotOkReson(), imageBean.getNetAddr(), afaBean.getElectronicType(),
				afaBean.getIsNeedOrderReceipt(), new NetListener<BaseBean>(this) {
					@Override
					protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
						dismissCustomProgress();
						Intent intent = new Intent(ElectronicSignatureActivity.this, AgentFundResultActivity.class);
						intent.putExtra("extra_data", afaBean);
						// Request code 3849 routes the result screen's outcome to resultData in
						// onActivityResult.
						startActivityForResult(intent, 3849);
					}

					@Override
					protected void onControlResponseError(ResponseData<BaseBean> responseData) {
						dismissCustomProgress();
					}
				});
	}

	@Override
	public void paintTouched() {
		tvTips.setVisibility(View.GONE);
	}

	private void showAction(View view) {
		// The first call inflates the menu and configures the popup; later calls only show the
		// existing popup again.
		if (popupWindow == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R
					.layout.control_deposit_action, null);
			ImageView ivCamera = (ImageView) layout.findViewById(R.id.iv_camera);
			ivCamera.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ElectronicSignatureActivity.this, CameraActivity.class);
					CameraUIConfig config = CameraUIConfig.getDefaultConfig();
					config.setTopTip(res.getString(R.string.deposit_please_camera));
					intent.putExtra("camera_ui_config", config);
					// Request code 3846 is handled in onActivityResult as a photo signature.
					startActivityForResult(intent, 3846);
					popupWindow.dismiss();

				}
			});
			popupWindow = new PopupWindow(view);
			popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			// A non-null background together with outside-touchable lets a tap outside the popup
			// close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setContentView(layout);
			// Anchored below the more icon, shifted left by UIUtil.dip2px(85f) and down by
			// UIUtil.dip2px(5f).
			popupWindow.showAsDropDown(view, -UIUtil.dip2px(85f), UIUtil.dip2px(5f));
			popupWindow.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					popupWindow.dismiss();
				}
			});
		} else {
			popupWindow.showAsDropDown(view, -UIUtil.dip2px(85f), UIUtil.dip2px(5f));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// photo taken by the camera instead of a drawn signature
		case 3846:
			if (resultCode == RESULT_OK) {
				// The camera screen returns the photo's path in the "img_local_path" extra.
				String filePath = data.getStringExtra("img_local_path");
				imageBean = new YnImageBean();
				imageBean.setLocalAddr(filePath);
				// Type 0 marks a photo signature, in contrast to 1 in confirm.
				afaBean.setElectronicType(0);
				afaBean.setSignurationImage(imageBean);
				uploadImage(filePath);
			}
			break;
		// returned from the result screen
		case 3849:
			resultData(resultCode, data);
			break;
		default:
			break;

		}

	}
	private void resultData(int resultCode, Intent data) {
		// The result code and data from the result screen are passed on unchanged to whoever
		// started this activity.
		setResult(resultCode, data);
		finish();
	}

}
