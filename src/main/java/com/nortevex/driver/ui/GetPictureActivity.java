/*
 * Lets the user get a picture from the camera or the gallery, optionally crop it square, shrink it
 * if it is large, upload it, and return the resulting URL to the caller. Callers start it through
 * launchForResult, and onIntent reads those extras to choose the preview, tip text, crop mode,
 * camera route and camera UI config. Capture, pick and crop results all arrive in
 * onActivityResult, which passes the file either to requestCropImage, whose output comes back
 * through the same method, or to handleImageFile, which compresses large files on a background
 * thread before calling uploadFile. The imageFile field holds the pending camera or crop output
 * between these calls and is kept in the instance state so it survives recreation.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.SingleProgressDialog;
import com.nortevex.driver.R;
import com.nortevex.driver.config.Config;
import com.nortevex.driver.datacenter.conctrol.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.tools.aliyun.UploadCallBack;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.nortevex.driver.constant.NetConstant;

/**
 * 图片选择
 */
public class GetPictureActivity extends ActivityBase {

	public static final String EXT_PIC_URL = "ext_pic_url";
	public static final String EXT_PIC_RES_ID = "ext_pic_res_id";
	public static final String EXT_TIP_RES_ID = "ext_tip_res_id";

	/**
	 * Marks that no resource was given; initView only uses ids above zero, so this value leaves
	 * the default tip and preview in place.
	 */
	private static final int DEFAULT_RES_ID = -1;

	/**
	 * Passed to ImageUtil.getThumbnailPath together with 1600 when a large file is compressed.
	 */
	private static final int PIC_LIMIT_SIZE = 500;

	/**
	 * Request codes that onActivityResult switches on; both camera routes share REQUEST_CAMERA.
	 */
	public static final int REQUEST_CAMERA = 0xfff1;
	public static final int REQUEST_PICK = 0xfff2;

	/**
	 * Values of the "take_photo_way" extra; with any other value takePic starts nothing.
	 */
	public static final int TAKE_PHOTO_WAY_SYS = 1;
	public static final int TAKE_PHOTO_WAY_APP = 2;

	// 图片地址
	private String mPicUrl;

	@ViewInject(R.id.fl_preview)
	FrameLayout mPreviewFl;
	@ViewInject(R.id.iv_pic)
	SimpleDraweeView mIvPic;
	@ViewInject(R.id.iv_see_large)
	ImageView mIvSeeLarge;
	@ViewInject(R.id.tv_tip)
	TextView mTvTip;
	@ViewInject(R.id.tv_take_pic)
	TextView mTvTakePic;
	@ViewInject(R.id.tv_pick_pic)
	TextView mTvPickPic;
	@ViewInject(R.id.tv_cancel)
	TextView mTvCancel;

	/**
	 * Output of the system camera, replaced by the crop target once cropping starts; it is saved
	 * and restored through the instance state.
	 */
	private File imageFile;

	private DriverInfoControl control;

	private int picId;
	private int tipId;
	private int takePhotoWay = TAKE_PHOTO_WAY_SYS;

	private boolean isCropImage;

	private CameraUIConfig config;

	public static final int REQUEST_CROP = 0xfff3;

	public static final String EXT_CROP_IMG = "ext_crop_img";

	/**
	 * Drawable-id overloads show a bundled resource as the preview and pass a null URL.
	 */
	public static void launchForResult(Activity activity, int reqCode, int picId, int tipId) {
		launchForResult(activity, reqCode, picId, tipId, false);
	}

	public static void launchForResult(Activity activity, int reqCode, int picId, int tipId,
			boolean isCropImg) {
		launchForResult(activity, reqCode, null, picId, tipId, isCropImg);
	}

	/**
	 * URL overloads pass DEFAULT_RES_ID as the picture id, so initView loads the URL instead.
	 */
	public static void launchForResult(Activity activity, int reqCode, String picUrl, int tipId) {
		launchForResult(activity, reqCode, picUrl, tipId, false);
	}

	public static void launchForResult(Activity activity, int reqCode, String picUrl, int tipId,
			boolean isCropImg) {
		launchForResult(activity, reqCode, picUrl, DEFAULT_RES_ID, tipId, isCropImg);
	}

	/**
	 * Every overload ends here; the shorter forms default the crop flag to false.
	 */
	private static void launchForResult(Activity activity, int reqCode, String picUrl, int picId,
			int tipId, boolean isCropImg) {
		Intent intent = new Intent(activity, GetPictureActivity.class);
		intent.putExtra(EXT_PIC_URL, picUrl);
		intent.putExtra(EXT_PIC_RES_ID, picId);
		intent.putExtra(EXT_TIP_RES_ID, tipId);
		intent.putExtra(EXT_CROP_IMG, isCropImg);
		activity.startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_picture);
		control = new DriverInfoControl();
		ViewUtils.inject(this);

		// Extras must be read before initView, which depends on tipId, picId and mPicUrl.
		onIntent(getIntent());
		// Restores the pending output path, so a camera result that arrives after the activity is
		// recreated still finds its file.
		if (savedInstanceState != null) {
			String imagePath = savedInstanceState.getString("image_file_path");
			if (imagePath != null) {
				imageFile = new File(imagePath);
			}
		}
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (imageFile != null) {
			outState.putString("image_file_path", imageFile.getAbsolutePath());
		}
	}

	private void onIntent(Intent intent) {
		mPicUrl = intent.getStringExtra(EXT_PIC_URL);
		picId = intent.getIntExtra(EXT_PIC_RES_ID, DEFAULT_RES_ID);
		tipId = intent.getIntExtra(EXT_TIP_RES_ID, DEFAULT_RES_ID);
		isCropImage = intent.getBooleanExtra(EXT_CROP_IMG, false);
		// These two keys have no constants here; a missing "take_photo_way" falls back to the
		// system camera, and a missing config is null and is passed on to CameraActivity as it is.
		takePhotoWay = intent.getIntExtra("take_photo_way", TAKE_PHOTO_WAY_SYS);
		config = (CameraUIConfig) intent.getSerializableExtra("camera_ui_config");
	}

	@Override
	public void initView() {
		if (tipId > 0) {
			mTvTip.setText(tipId);
		}

		// A resource preview takes priority over a URL; for a URL the enlarge icon appears only
		// after Fresco reports a successful load.
		if (picId > 0) {
			mIvPic.setImageResource(picId);
			mIvSeeLarge.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(mPicUrl)) {
			ImageLoaderByFresco.getInstance().display(mIvPic, mPicUrl,
					new ImageLoaderByFresco.Callback() {

						@Override
						public void onSuccess() {
							mIvSeeLarge.setVisibility(View.VISIBLE);
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailed() {
						}
					});
		}
	}

	/**
	 * 查看大图
	 */
	@OnClick(R.id.iv_see_large)
	public void seeLargePic(View v) {
		PreviewImageActivity.lauchActivity(this, mPicUrl, 1);
	}

	@OnClick(R.id.iv_pic)
	public void onPreviewImageViewClick(View v) {
		// Only a URL-based preview opens the large view, because a bundled drawable has no URL to
		// pass.
		if (picId <= 0) {
			seeLargePic(v);
		}
	}

	@OnClick(R.id.fl_preview)
	public void closeActivity(View v) {
		// Tapping the backdrop acts like Back.
		super.onBackPressed();
	}

	/**
	 * 拍照
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_take_pic)
	protected void takePic(View v) {
		// 拍照方式由外部调用时指定

		if (takePhotoWay == TAKE_PHOTO_WAY_SYS) {
			Intent intentPic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The timestamp gives each capture its own file; the camera is asked not to return
			// data, so the result is read back from this path.
			imageFile = new File(BitmapUtil.getExternalImageDir(), "calterel_approve" + String.valueOf(System.currentTimeMillis()) + ".jpg");

			intentPic.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			intentPic.putExtra("return-data", false);
			startActivityForResult(intentPic, REQUEST_CAMERA);
		} else if (takePhotoWay == TAKE_PHOTO_WAY_APP) {
			// The in-app camera reports its output through the "img_local_path" result extra
			// rather than through imageFile.
			Intent toCameraIntent = new Intent(this, CameraActivity.class);
			toCameraIntent.putExtra("camera_ui_config", config);
			AppUtil.startActivityForResultWithRequestCode(this, toCameraIntent, REQUEST_CAMERA);
		}
	}

	/**
	 * 选择照片
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_pick_pic)
	protected void pickPic(View v) {
		Intent intentPick = new Intent(Intent.ACTION_PICK);
		intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The action becomes GET_CONTENT, while the image type and the gallery URI set above
		// remain.
		intentPick.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intentPick, REQUEST_PICK);
	}

	@OnClick(R.id.tv_cancel)
	protected void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch resolves at most one local file; if none results, or the file does not
		// exist, captureImageFail runs.
		File file = null;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				if (takePhotoWay == TAKE_PHOTO_WAY_SYS) {
					// If the camera wrote nothing, the file is absent and the capture counts as
					// failed.
					if (imageFile != null && imageFile.exists()) {
						file = imageFile;
					}
				} else if (takePhotoWay == TAKE_PHOTO_WAY_APP) {
					file = new File(data.getStringExtra("img_local_path"));
				}
				break;
			// requestCropImage already pointed imageFile at the crop output.
			case REQUEST_CROP:
				// 裁切后的图片
				file = imageFile;

				break;
			case REQUEST_PICK:
				Uri uri = data.getData();
				if (uri != null) {
					// A gallery result is a URI; ImageUtil resolves it to a file path, and an
					// empty path counts as failure.
					String path = ImageUtil.getImagePath(this, uri);
					if (!StringUtil.isEmpty(path)) {
						file = new File(path);
					}
				}
				break;
			default:
				break;
			}

			if (file != null && file.exists()) {
				// With cropping on, an uncropped file first goes to the crop screen; its
				// REQUEST_CROP result comes back here and goes on to upload, so each picture is
				// cropped once.
				if (!isCropImage || requestCode == REQUEST_CROP) {
					handleImageFile(requestCode, file);
				} else {
					requestCropImage(file);
				}
			} else {
				captureImageFail();
			}
		} else {
			// A cancelled or failed result of any request also ends in captureImageFail.
			captureImageFail();
		}
	}

	protected void requestCropImage(File rawImageFile) {
		try {
			Uri fromUri = Uri.fromFile(rawImageFile);
			// The crop output gets its own timestamped file, so the source image is not
			// overwritten.
			File file = new File(BitmapUtil.getExternalImageDir(), "calterel_approve_crop_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			Uri toUri = Uri.fromFile(file);
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(fromUri, "image/*");
			intent.putExtra("crop", true);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			// Requests a 1:1 crop scaled to 300x300 and written as JPEG to toUri.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri);
			startActivityForResult(intent, REQUEST_CROP);

			// 由于裁切图像使用的file对象与原始图像不同，这里直接给imageFile赋值，在onActivityResult中直接取用
			imageFile = file;
		} catch (Exception e) {
			// Any exception while building or starting the crop, for example when no app handles
			// the crop action, is logged and treated as a capture failure.
			captureImageFail();
			LogUtil.e("requestCropImage error: " + rawImageFile, e);
		}
	}

	protected void handleImageFile(final int requestCode, final File file) {
		// Files under 500*1024 = 512000 bytes are uploaded as they are; larger ones are compressed
		// first, so a 3 MB camera photo takes the second branch.
		if (file.length() < 500*1024 ) {
			uploadFile(file);
		} else {
			// This dialog covers only the compression and is dismissed in onCompleted or onError.
			showOperatingProgressDialog();
			// 压缩图片并上传
			Observable.create(new Observable.OnSubscribe<File>() {

				@Override
				public void call(Subscriber<? super File> subscriber) {
					// compressBitmap runs on an io thread; onNext arrives on the main thread,
					// where uploadFile shows dialogs.
					subscriber.onNext(compressBitmap(file, requestCode));
					subscriber.onCompleted();
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<File>() {

						@Override
						public void onCompleted() {
							dismissOperatingProgressDialog();
						}

						@Override
						public void onError(Throwable e) {
							// On error nothing is uploaded and the screen stays open.
							dismissOperatingProgressDialog();
							LogUtil.e("handleImageFile error: " + file, e);
						}

						@Override
						public void onNext(File result) {
							uploadFile(result);
						}
					});
		}
	}

	private void captureImageFail() {
	}

	/**
	 * Returns the thumbnail when one exists and otherwise the original file, including when
	 * building the thumbnail throws, so the caller still gets a file to upload.
	 */
	final File compressBitmap(File file, int requestCode) {
		try {
			File thumbnailFile = new File(ImageUtil.getThumbnailPath(file.getPath(),
					1600, PIC_LIMIT_SIZE ));
			if (thumbnailFile.exists()) {
				// 如果是拍照，需要将原始图片删除
				switch (requestCode) {
				// Only a REQUEST_CAMERA original is deleted; gallery and crop files are kept, and
				// a failed delete is only logged.
				case REQUEST_CAMERA:
					if (!file.delete()) {// 返回false表示删除文件失败
						LogUtil.w("delete failed! file=" + file.getAbsolutePath());
					}
					break;

				default:
					break;
				}
				file = thumbnailFile;
			}
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
		return file;
	}

	final void uploadFile(final File file) {
		StatisticsEvent.onEvent(this, "upload_photo_begin");
		// A config flag chooses the upload route, AliOSSUtil or the upload endpoint through
		// DriverInfoControl; both end in uploadSuccessResult when the URL is non-empty.
		if (Config.IS_USING_ALIYUN_OSS_UPLOAD_PIC) {
			final String fileName = file.getAbsolutePath();
			UploadCallBack callBack = new UploadCallBack() {

				@Override
				public void onProgress(long currentSize, long totalSize) {
					if (SingleProgressDialog.getProgressDialog() instanceof CustomProgressDialog) {
						// The percentage is currentSize*100/totalSize in long arithmetic, guarded
						// against a zero total; for example 256000 of 512000 bytes shows 50%.
						int progress = 0;
						if (totalSize != 0) {
							progress = (int) ((currentSize * 100) / totalSize);
						}
						((CustomProgressDialog) SingleProgressDialog.getProgressDialog())
								.setLoadingText(progress + "%");
					}
				}

				@Override
				public void onSuccess(String url) {
					// An empty URL goes to onFailure, which dismisses the dialog, records the
					// failure and shows the message.
					if (!StringUtil.isEmpty(url)) {
						SingleProgressDialog.dismissInThis();
						StatisticsEvent.onEvent(GetPictureActivity.this, "upload_photo_suc");
						uploadSuccessResult(url, fileName);
					} else {
						onFailure("Failure: callback success but result url invalid. url=" + url);
					}
				}

				@Override
				public void onFailure(String msg) {
					SingleProgressDialog.dismissInThis();
					StatisticsEvent.onEvent(GetPictureActivity.this, "upload_photo_fail");
					UIUtil.showToast(msg);
				}
			};
			// The dialog is shown before the task starts, so progress callbacks can find it.
			SingleProgressDialog.showInThis(this);
			Object uploadTask = AliOSSUtil.uploadStaticImage(fileName, "avatar",
					callBack);
			// A null task means the upload never started, so the failure path runs at once and
			// closes the dialog.
			if (uploadTask == null) {// Fallback
				callBack.onFailure("Failure: create oss task failed");
			}
		} else {
			String requestUrl = AppUtil.getWholeRequestUrl(NetConstant.URL_UPLOAD_IMAGE) + "?type=100&res_type=100";
			control.upload(requestUrl, file.getPath(), new NetListener<JSONObject>(this) {

				@Override
				protected void onControlResponseOk(ResponseData<JSONObject> data) {
					JSONObject json = data.getData();
					String url = json.getString("origin_uri");
					// Only a non-empty "origin_uri" completes the screen with a result.
					if (!StringUtil.isEmpty(url)) {
						StatisticsEvent.onEvent(GetPictureActivity.this, "upload_photo_suc");
						uploadSuccessResult(url, file.getAbsolutePath());
					}
				}

				@Override
				protected void onControlResponseError(ResponseData<JSONObject> data) {
					StatisticsEvent.onEvent(GetPictureActivity.this, "upload_photo_fail");
					UIUtil.showToast(data.getDataMsg());
				}

				@Override
				public void onProgress(int progress) {
					if (SingleProgressDialog.getProgressDialog() instanceof CustomProgressDialog) {
						((CustomProgressDialog) SingleProgressDialog.getProgressDialog())
								.setLoadingText(progress + "%");
					}
				}
			});
		}
	}

	protected void uploadSuccessResult(String url) {
		uploadSuccessResult(url, null);
	}

	/**
	 * Returns the remote URL as "extra_data" and the local path as "img_local_path", then closes
	 * the screen.
	 */
	protected void uploadSuccessResult(String url, String localImgPath) {
		Intent intent = new Intent();
		intent.putExtra("extra_data", url);
		intent.putExtra("img_local_path", localImgPath);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		control.cancelAllTasks();
	}

	protected void onBeforeUpload() {
		showUploadProgress(R.string.doing_loading_data);
	}

	protected void onAfterUpload() {
		dismissUploadProgress();
	}
}
