/*
 * Shows the outcome of an agent-collected payment from the bean passed in the launching intent,
 * including the amount, any reduction, the signature and the photos. For electronic type 1, each
 * resume that finds no finished upload captures the detail frame as a PNG. It uploads that file
 * through ImageUtil and then registers the returned URL for the customer and order through
 * ItineraryControl. A failure at either step clears the flags, so the next resume starts over.
 * Every exit returns result code 512 with the bean.
 */
package com.nortevex.driver.ui;

import com.nortevex.driver.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.custom.RoundImageViewByXfermode;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgentFundResultActivity extends ActivityBase {
	
	/**
	 * Frame whose drawing is captured as the receipt image in uploadImage.
	 */
	@ViewInject(R.id.item_detail_rl)
	private FrameLayout detailFl;
	@ViewInject(R.id.agent_rec_name_tv)
	private TextView recNameTv;
	@ViewInject(R.id.order_id_tv)
	private TextView orderIdTv;
	@ViewInject(R.id.third_order_id_tv)
	private TextView thirdOrderIdTv;
	@ViewInject(R.id.item_info_ll)
	private LinearLayout detailLl;
	@ViewInject(R.id.count_money_tv)
	private TextView actualRecMoneyTv;
	@ViewInject(R.id.discount_count_tv)
	private TextView otherInfoTv;
	@ViewInject(R.id.edit_ll)
	private LinearLayout reduceResonLl;
	@ViewInject(R.id.edit_tv)
	private TextView remarkTv;
	@ViewInject(R.id.signature_ll)
	private LinearLayout signedLl;
	@ViewInject(R.id.signed_image)
	private ImageView signedIv;
	@ViewInject(R.id.photos_ll)
	private LinearLayout photosLl;
	@ViewInject(R.id.pic_success_iv)
	private ImageView receiveSucIv;
	@ViewInject(R.id.bottom_ll)
	private LinearLayout timeLl;
	@ViewInject(R.id.bottom_time_tv)
	private TextView timeTv;
	@ViewInject(R.id.agent_fund_result_done_tv)
	private TextView comfirmTv;
	
	private AfaItineraryBean afaBean;
	private BitmapUtils bitmapUtils;
	
    /**
     * Set when the image upload succeeds and cleared by a failure at either step; onResume uses it
     * to decide whether to upload.
     */
    boolean isUploadedPicToAli = false;
	boolean isUploadedPicToYn = false;
	
	/**
	 * True from the start of the upload until the URL registration finishes or either step fails;
	 * the confirm button is refused while it is set.
	 */
	boolean isUploading;
	
	private ItineraryControl control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_fund_result);
		
		ViewUtils.inject(this);
		
		control = new ItineraryControl();
		
		onIntent(getIntent());
		initUi();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the first-stage flag is checked. A failed URL registration clears it, so returning
		// to the screen repeats the whole upload. Passing false keeps the screen open
		// afterwards.
		if(afaBean.getElectronicType() == 1 && !isUploadedPicToAli) {
			comfirmTv.postDelayed(new Runnable() {

				@Override
				public void run() {
					uploadImage(false);
				}
			}, 500);
		}
	}
	
	private void onIntent(Intent intent) {
		afaBean = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
	}
	
	private void initUi() {
		// The loader is built once, with placeholder images for loading and for failed loads.
		if(bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(this);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_near_item_info_bg);
			bitmapUtils.configDefaultLoadingImage(R.drawable.ic_no_image);
		}
		if(afaBean != null) {
			receiveSucIv.setVisibility(View.VISIBLE);
			recNameTv.setText(afaBean.getOrderBean().getCustomerName());
			orderIdTv.setText(afaBean.getOrderBean().getId() + "");
			thirdOrderIdTv.setText(afaBean.getThirdPlatId());
			actualRecMoneyTv.setText(StringUtil.getPriceStr(afaBean.getActualRecMoney()) + "元");
			// The reduction line is shown only for a positive amount, and it names the amount due,
			// the reduction type and the amount taken off.
			if (afaBean.getReduceMoney() > 0) {
				otherInfoTv.setVisibility(View.VISIBLE);
				otherInfoTv.setText(res.getString(R.string.agent_found_fund_order_cut_info, 
						StringUtil.getPriceStr(afaBean.getMoneyShouldRec()) + "", 
						afaBean.getReduceType().getName(), 
						StringUtil.getPriceStr(afaBean.getReduceMoney()) + ""));
			} else {
				otherInfoTv.setVisibility(View.GONE);
			}
			if(!StringUtil.isEmpty(afaBean.getReduceReson())) {
				reduceResonLl.setVisibility(View.VISIBLE);
				remarkTv.setText(afaBean.getReduceReson());
			}else {
				reduceResonLl.setVisibility(View.GONE);
			}
			// Type 1 shows the signature in its own section, while type 0 adds it as a thumbnail
			// among the photos further down.
			if(afaBean.getElectronicType() == 1) {
				signedLl.setVisibility(View.VISIBLE);
				bitmapUtils.display(signedIv, afaBean.getSignurationImage().getLocalAddr());
			}
			// The time shown is the moment the screen is built, not a time taken from the bean.
			SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			String timeStr = df.format(new Date());
			timeLl.setVisibility(View.VISIBLE);
			timeTv.setText(timeStr);
			List<YnImageBean> photoList = afaBean.getReducePhotos();
			if(photoList != null && photoList.size() > 0) {
				for(int i = 0; i < photoList.size(); i++) {
					RoundImageViewByXfermode iv = createImageView();
					final YnImageBean yib = photoList.get(i);
					// The local file is preferred, and the network address is used only when no
					// local path is set.
					if(StringUtil.isEmpty(yib.getLocalAddr())) {
						displayImage(yib.getNetAddr(), iv);
					}else {
						displayImage(yib.getLocalAddr(), iv);
					}
					iv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(AgentFundResultActivity.this, PreviewImageActivity.class);
							intent.putExtra("extra_data", yib);
							intent.putExtra("can_deleted", false);
							startActivity(intent);
						}
						
					});
					// Inserting at index i keeps the photos in list order, ahead of any child
					// already in the layout.
					photosLl.addView(iv, i);
				}
			}
			if(afaBean.getElectronicType() == 0 && afaBean.getSignurationImage() != null) {
				RoundImageViewByXfermode iv = createImageView();
				final YnImageBean yib = afaBean.getSignurationImage();
				displayImage(yib.getLocalAddr(), iv);
				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AgentFundResultActivity.this, PreviewImageActivity.class);
						intent.putExtra("extra_data", yib);
						intent.putExtra("can_deleted", false);
						startActivity(intent);
					}
					
				});
				photosLl.addView(iv);
			}else {
				// The photo row is hidden only when there are no photos and no type-0 signature
				// thumbnail.
				if(photoList == null || photoList.size() == 0) {
					photosLl.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public void displayImage(String url, ImageView imageView) {
		bitmapUtils.display(imageView, url);
    }
	
	private RoundImageViewByXfermode createImageView() {
		RoundImageViewByXfermode ziv = new RoundImageViewByXfermode(this);
		// Thumbnails are square at 56dp per side, and both the corner radius and the right margin
		// come from divide_distance.
		int width = res.getDimensionPixelSize(R.dimen.size_56dp);
		int rad = res.getDimensionPixelSize(R.dimen.divide_distance);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		ziv.setBorderRadius(rad);
		ziv.setType(1);
		params.rightMargin = res.getDimensionPixelSize(R.dimen.divide_distance);
		ziv.setLayoutParams(params);
		return ziv;
	}
	
	@OnClick(R.id.agent_fund_result_done_tv)
	private void onComfirmClicked(View v) {
		// The confirm button waits for an upload in progress, but the title and hardware back
		// paths below return at once.
		if(isUploading) {
			UIUtil.showToast("上传图片中，请稍后");
		}else {
			resultData(512);
		}
	}
	
	final void uploadImage(final boolean doResult) {
    	// The frame is drawn into its cache and saved as a PNG file, and the cache is turned off
    	// again before the file is uploaded.
    	detailFl.setDrawingCacheEnabled(true);
    	detailFl.buildDrawingCache();
    	String fileName = BitmapUtil.saveBitmapToFile(detailFl.getDrawingCache(), Bitmap.CompressFormat.PNG, null);
    	detailFl.setDrawingCacheEnabled(false);
    	
    	ImageUtil.uploadImageToServer(this, fileName, new ImageUtil.ImageUploadListen() {

			@Override
			public void onPreUpload() {
				// The dialog and the flag are set by the helper's pre-upload callback, not before
				// the call.
				showOperatingProgressDialog();
				isUploading = true;
			}

			@Override
			public void onUploadSuccess(String url) {
				// This is set before the URL registration, and a later failure there clears it
				// again.
				isUploadedPicToAli = true;
				aliUrl = url;
				uploadImgUrlToYn(aliUrl, doResult);
			}
			
			@Override
			public void onProgress(float progress) {
				
			}

			@Override
			public void onUploadFail() {
				UIUtil.showToast("上传代收款截图失败！");
				isUploading = false;
				isUploadedPicToAli = false;
				dismissOperatingProgressDialog();
			}
		});
    }
	
	/**
	 * URL returned by the image upload, which is then sent by uploadImgUrlToYn.
	 */
	String aliUrl;
	
	final void uploadImgUrlToYn(String aliUrl, final boolean doResult) {
		// Sends the customer id, the order id and the uploaded image URL.
		control.uploadAgentFundResultPic(afaBean.getCustomId(), 
				afaBean.getOrderBean().getId(), aliUrl, 
				new NetListener<BaseBean>(AgentFundResultActivity.this) {

			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				UIUtil.showToast("代收款成功！");
				dismissOperatingProgressDialog();
				isUploading = false;
				isUploadedPicToYn = true;
				// With doResult false, as onResume passes it, the screen stays open and the driver
				// closes it with confirm or back.
				if(doResult) {
					resultData(512);
				}
			}

			@Override
			protected void onControlResponseError(ResponseData<BaseBean> info) {
				// Clearing both flags makes the next onResume capture and upload the screenshot
				// again.
				dismissOperatingProgressDialog();
				isUploading = false;
				isUploadedPicToYn = false;
				isUploadedPicToAli = false;
				UIUtil.showToast("上传代收款截图失败！");
			}
		});
	}
	
	@OnClick(R.id.title_backbtn)
    private void closeActivity(View v) {
		// The title back button returns result 512 and the bean, whatever the upload state.
		resultData(512);
    }
	
	
  //手机物理键
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		if (keyCode == KeyEvent.KEYCODE_BACK) {
  			resultData(512);
	  		return true;
		}
		return super.onKeyDown(keyCode, event);
    }
  	
  	final void resultData(int resultCode) {
  		// The bean is returned under the same extra key it arrived with, and the screen finishes.
  		Intent data = new Intent();
  		data.putExtra("extra_data", afaBean);
		setResult(resultCode, data);
		finish();
  	}
  	
  	@Override
	protected ProgressDialog createProgressDialog() {
		// Supplies the progress dialog through the network framework's helper instead of the
		// default one.
		return HttpTool.getBasicFunction().showProgressDialog(this);
	}
}
