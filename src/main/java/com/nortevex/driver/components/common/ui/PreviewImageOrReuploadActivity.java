/*
 * Previews one image and can offer a re-upload button whose tap returns RESULT_OK to the starter.
 * The launchActivity overloads build a YnImageBean from a local path, a network address or a
 * resource id and start the activity for a result, using request code 3850 unless a code is given.
 * launch passes a ready bean and starts it without a result. initView takes the bean and flag from
 * the intent, falls back to saved state, and finishes when neither supplies a bean; otherwise
 * initUi shows the image.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.ZoomableView;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.File;

/**
 * Title: PreviewImageOrReuploadActivity.
 * <p>
 * Description: 图片预览，可重新上传.
 */
public class PreviewImageOrReuploadActivity extends BaseActivity {

	public static final String CAN_REUPLOAD = "reupload";
	private static final String IN_DATA_IMAGE = "extra_in_data_image";
	private static final String IN_DATA_RELOAD_ABLE = "extra_in_data_reload_able";
	@BindView(R.id.photo_view)ZoomableView photoView;
	@BindView(R.id.layout_reupload)View layoutReupload;
	private YnImageBean bean;
	private boolean canReupload = false;

	public static void launch(Context context, YnImageBean bean, boolean canReupload) {
		Intent in = new Intent(context, PreviewImageOrReuploadActivity.class);
		in.putExtra("extra_data", bean);
		in.putExtra(CAN_REUPLOAD, canReupload);
		context.startActivity(in);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so a recreated instance whose intent lacks the bean can still restore it in
		// initView.
		outState.putSerializable(IN_DATA_IMAGE, bean);
		outState.putBoolean(IN_DATA_RELOAD_ABLE, canReupload);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 从本地路径或者网络加载图片.
	 * @param activity .
	 * @param localOrNetUrl .
	 * @param loadType .
	 */
	public static void launchActivity(Activity activity, String localOrNetUrl, int loadType) {
		// The five-argument private overload passes -1, which becomes the default request code
		// 3850.
		launchActivity(activity, localOrNetUrl, false, loadType, 0);
	}

	/**
	 * 从本地路径或者网络加载图片.
	 * @param activity .
	 * @param localOrNetUrl .
	 * @param loadType .
	 * @param canReUpload .
	 */
	public static void launchActivity(Activity activity, String localOrNetUrl, int loadType, boolean canReUpload) {
		launchActivity(activity, localOrNetUrl, canReUpload, loadType, 0);
	}

	/**
	 * 从本地路径或者网络加载图片，并指定请求码.
	 * @param activity .
	 * @param localOrNetUrl .
	 * @param loadType .
	 * @param canReUpload .
	 * @param requestCode .
	 */
	public static void launchActivity(Activity activity, String localOrNetUrl, int loadType, boolean canReUpload,
			int requestCode) {
		// Passing -1 as requestCode here also selects 3850.
		launchActivity(activity, localOrNetUrl, canReUpload, loadType, 0, requestCode);
	}

	/**
	 * 从资源中加载图片.
	 * @param activity .
	 * @param resourceId .
	 */
	public static void launchActivity(Activity activity, int resourceId) {
		// Load type 2 means the image comes from resourceId, so the path is null.
		launchActivity(activity, null, false, 2, resourceId);
	}

	/**
	 * 直接加载图片
	 * @param context .
	 * @param Url .
	 * @param canReUpload .
	 * @param loadType 0: 本地路径, 1: 网络地址, 2: 资源 id.
	 * @param resourceId .
	 * @param requestCode -1 时使用默认请求码.
	 */
    private static void launchActivity(Activity context, String Url, boolean canReUpload,
			int loadType, int resourceId, int requestCode) {
    	Intent in = new Intent(context, PreviewImageOrReuploadActivity.class);
    	YnImageBean bean = new YnImageBean();
    	// Only the address that matches loadType is set; an unknown loadType leaves the bean with
    	// none.
    	switch (loadType) {
		case 0:
			bean.setLocalAddr(Url);
			break;
		case 1:
			bean.setNetAddr(Url);
			break;
		case 2:
			bean.setResId(resourceId);
			break;
		default:
			break;
		}
    	in.putExtra(CAN_REUPLOAD, canReUpload);
    	in.putExtra("extra_data", bean);
    	// Example: launchActivity(a, path, 0) arrives here with requestCode -1 and starts for
    	// result with 3850; an explicit code such as 7 is used as is.
    	context.startActivityForResult(in, requestCode == -1 ? 3850 : requestCode);
	}

    private static void launchActivity(Activity context, String Url,
			boolean canReUpload, int loadType, int resourceId) {
    	launchActivity(context, Url, canReUpload, loadType, resourceId, -1);
	}

	/**
	 * Setting full screen inside getLayoutId applies it whenever the base class requests the
	 * layout id.
	 */
	@Override
	protected int getLayoutId() {
		//全收起状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_preview_image_or_reupload;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		parseIntent(getIntent());
		// The intent wins; saved state is used only when the intent carries no bean.
		if(null == bean && null != savedInstanceState) {
			bean = (YnImageBean) savedInstanceState.getSerializable(IN_DATA_IMAGE);
			canReupload = savedInstanceState.getBoolean(IN_DATA_RELOAD_ABLE);
		}
		if (null == bean) {
			finish();
			return;
		}
    	initUi();
	}

	private void parseIntent(Intent intent) {
		canReupload = intent.getBooleanExtra(CAN_REUPLOAD, false);
		bean = (YnImageBean)intent.getSerializableExtra("extra_data");
	}

	private void initUi() {
		// The reupload layout is only ever made visible here, never hidden.
		if (canReupload) {
			layoutReupload.setVisibility(View.VISIBLE);
		}
		switch (bean.getAddrType()) {
		case 0:
			File file = new File(bean.getLocalAddr());
            Uri uri = Uri.fromFile(file);
			photoView.setImageURI(uri);
			break;
		case 1:
			if (!StringUtil.isEmptyOrWhite(bean.getNetAddr())) {
				photoView.setImageUri(bean.getNetAddr(), null);
			}
			break;
		case 2:
			if (bean.getResId() != 0) {
				photoView.setImageResource(bean.getResId());
			}
			break;
		default:
			UIUtil.showToast("Unkown addr type");
			break;
		}
	}

	@OnClick(R.id.btn_back)
	public void closePreview(View view) {
		finish();
	}

	@OnClick(R.id.btn_reupload)
	public void reUpload(View view) {
		// The original intent, with its bean, goes back so the caller knows which image to
		// replace; closePreview sets no result, so the caller sees RESULT_CANCELED.
		setResult(Activity.RESULT_OK, getIntent());
		finish();
	}
}
