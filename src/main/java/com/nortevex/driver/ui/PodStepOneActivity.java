/*
 * First step of cash-on-delivery collection: the camera base class takes a photo and hands over
 * its local path. The photo is uploaded to Aliyun OSS or to the app's own upload endpoint, chosen
 * by a config flag. A successful upload stores the returned URL and opens step two for result code
 * 1, passing the arrangement, the image URL and the trans event id. A failed upload enables retake
 * and use and disables the shutter. When the later steps report RESULT_OK, this screen closes.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.SingleProgressDialog;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.config.Config;
import com.nortevex.driver.datacenter.conctrol.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.ali.UploadCallBack;
import com.nortevex.driver.components.common.camera.ui.AbstractCameraActivity;
import com.nortevex.driver.constant.NetConstant;

/**
 * 代收款 / step1 拍照
 */
public class PodStepOneActivity extends AbstractCameraActivity {

	/**
	 * Defaults to 0 when the intent has no "trans_event_id".
	 */
	private int transEventId;
	private ArrangeInfo arrange;
	private DriverInfoControl control;
	/**
	 * Set only by a successful upload; toStepTwo does nothing while it is empty.
	 */
	String imageServerPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onIntent(Intent intent) {
		super.onIntent(intent);
		// The control is created here and onDestroy cancels its tasks, so that cleanup relies on
		// onIntent having run first.
		control = new DriverInfoControl();
		transEventId = intent.getIntExtra("trans_event_id", 0);
		arrange = (ArrangeInfo) intent.getSerializableExtra("arrangement");

	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 上传图片到远程服务器
     */
	public void uploadImageToServer(String path) {
		StatisticsEvent.onEvent(PodStepOneActivity.this, "upload_tmsorder_picture");
		if (Config.IS_USING_ALIYUN_OSS_UPLOAD_PIC) {
			UploadCallBack callBack = new UploadCallBack() {
				@Override
				public void onSuccess(String uploadUrl) {
					// An empty URL is passed to onFailure, so the dialog and button state are
					// restored the same way as for a real error.
					if (!StringUtil.isEmpty(uploadUrl)) {
						SingleProgressDialog.dismissInThis();
						StatisticsEvent.onEvent(PodStepOneActivity.this, "upload_tmsorder_picture_suc");
						imageServerPath = uploadUrl;
						// Resets the inherited displayMode before moving on to step two.
						displayMode = 0;
						LogUtil.i("imageServerPath=" + imageServerPath);
						toStepTwo();
					} else {
						onFailure("Failure: callback success but result url invalid. url=" + uploadUrl);
					}
				}

				@Override
				public void onFailure(String errorMsg) {
					SingleProgressDialog.dismissInThis();
					StatisticsEvent.onEvent(PodStepOneActivity.this, "upload_tmsorder_picture_error");
					UIUtil.showToast(errorMsg);
					// Retake and use are enabled and the shutter is disabled, so the user can
					// retry the upload with the same photo or take a new one.
					allowClickRePhoto = true;
					allowClickPhoto = false;
					allowClickUse = true;
				}

				@Override
				public void onProgress(long currentSize, long totalSize) {
					if (SingleProgressDialog.getProgressDialog() instanceof CustomProgressDialog) {
						// Uses long arithmetic and guards against a zero total; for example, 512
						// of 2048 bytes gives (512*100)/2048 = 25, shown as "25%".
						int progress = (totalSize == 0) ? 0 : (int) ((currentSize * 100) / totalSize);
						((CustomProgressDialog) SingleProgressDialog.getProgressDialog()).setLoadingText(progress + "%");
					}
				}
			};
			// The dialog must be showing before the upload starts, because the progress and result
			// callbacks update and dismiss it.
			SingleProgressDialog.showInThis(this);
			// A null task means no upload began and no callback will arrive, so failure is
			// reported directly to dismiss the dialog and restore the buttons.
			if (AliOSSUtil.uploadStaticImage(path, "receivables", callBack) == null) {
				callBack.onFailure("Failure: create oss task failed");
			}
		} else {
			// Both query parameters, type and res_type, are sent as 100 on this endpoint.
			control.upload(AppUtil.getWholeRequestUrl(NetConstant.URL_UPLOAD_IMAGE) + "?type=100&res_type=100", path,
					new NetListener<JSONObject>(PodStepOneActivity.this) {

						@Override
						protected void onControlResponseOk(ResponseData<JSONObject> netResData) {
							StatisticsEvent.onEvent(PodStepOneActivity.this, "upload_tmsorder_picture_suc");
							// The image URL is read from the "origin_uri" field of the response
							// data.
							imageServerPath = netResData.getData().getString("origin_uri");
							displayMode = 0;
							LogUtil.i("imageServerPath=" + imageServerPath);
							toStepTwo();
						}

						/**
						 * 图片上传进度
						 */
						@Override
						public void onProgress(int progress) {
							if (SingleProgressDialog.getProgressDialog() instanceof CustomProgressDialog) {
								((CustomProgressDialog) SingleProgressDialog.getProgressDialog()).setLoadingText(progress + "%");
							}
						}

						@Override
						protected void onControlResponseError(ResponseData<JSONObject> netResData) {
							StatisticsEvent.onEvent(PodStepOneActivity.this, "upload_tmsorder_picture_error");
							UIUtil.showToast(netResData.getDataMsg());
							allowClickRePhoto = true;
							allowClickPhoto = false;
							allowClickUse = true;
						}
					});
		}
	}

	/**
	 * 跳转到step2
	 */
	public void toStepTwo() {
		if (!TextUtils.isEmpty(imageServerPath)) {
			Intent intent = new Intent(PodStepOneActivity.this, PodStepTwoActivity.class);
			intent.putExtra("arrangement", arrange); // 任务单信息
			intent.putExtra("info", imageServerPath); // 图片地址
			intent.putExtra("trans_event_id", transEventId);
			// Request code 1 is the code onActivityResult checks for before closing.
			AppUtil.startActivityForResultWithRequestCode(PodStepOneActivity.this, intent, 1);
		}
	}

	@Override
	protected void onPictureComplete(String realPath) {
		// Called by the camera base class with the local file path once a picture is taken.
		uploadImageToServer(realPath);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from request 1 closes the screen; any other result keeps it open for
		// another attempt.
		if ((resultCode == RESULT_OK) && (requestCode == 1)) { // 后续步骤已完成，关闭当前界面
			finish();
		}
	}

}
