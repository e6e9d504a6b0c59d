/*
 * Shows one image full screen from a local file path, a network address or a bundled resource, and
 * can offer a reupload action. The static launchers pack the address into an image bean and a
 * boolean flag under two extra keys. onCreate reads them back in onIntent and then renders them in
 * initUi. Only the launchers that use startActivityForResult let the caller receive the reupload
 * result.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 *
 * 上传凭证时候预览或者重新上传
 *-->
 *     1.可以直接预览，不可以重传
 *     2.可以重传
 *     两种不同的状态
 *     根据reupload 这个判断
 * <-- 具体的业务定义
 *     本地图片  bean.localAddr
 *     网络图片  bean.netAddr
 *     本地资源文件: resImageId
 *
 *
 */
public class PreviewImageOrReuploadActivity extends ActivityBase {

    /**
     * Created lazily in initUi, and only when a network image has to be loaded.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Filled from the "extra_data" extra in onIntent; initUi dereferences it, so every launch path
     * must put a bean there.
     */
    private YnImageBean bean;

    @ViewInject(R.id.view_photo_preview)
    private PhotoView photoView;

    @ViewInject(R.id.layout_preview_reupload)
    private View layoutReupload; // 重新上传的layout

    /**
     * Stays false unless the intent carries true under CAN_REUPLOAD; it only decides whether the
     * reupload layout is made visible.
     */
    private boolean canReupload = false;// 是否可以重新上传

    public static final String CAN_REUPLOAD = "reupload";

    // 进入预览或者重传
    public static void launch(Context from, YnImageBean data, boolean canReupload) {
        // This uses plain startActivity, so no result reaches the caller even when reupload is
        // allowed; use a lauchActivity overload when the answer is needed.
        Intent intent = new Intent(from, PreviewImageOrReuploadActivity.class);
        intent.putExtra("extra_data", data);
        intent.putExtra(CAN_REUPLOAD, canReupload);
        from.startActivity(intent);
    }

    /**
     * 以 startActivityForResult 方式打开预览页
     *
     * @param from
     * @param uri 图片地址
     * @param type 地址类型
     */
    public static void lauchActivity(ActivityBase from, String uri, int type) {
        lauchActivity(from, uri, false, type, 0);
    }

    public static void lauchActivity(ActivityBase from, String uri, int type, boolean canReupload) {
        lauchActivity(from, uri, canReupload, type, 0);
    }

    // 指定 requestCode
    public static void lauchActivity(ActivityBase from, String uri, int type, boolean canReupload, int requestCode) {
        // Passes resource id 0 because this overload only handles address types, where the
        // resource id is not read.
        lauchActivity(from, uri, canReupload, type, 0, requestCode);
    }

    // 本地资源图片
    public static void lauchActivity(ActivityBase from, int resImageId) {
        // Type 2 means a resource image, so the uri is null and only resImageId is stored.
        lauchActivity(from, null, false, 2, resImageId);
    }

    private static void lauchActivity(ActivityBase from, String uri, boolean canReupload, int type, int resId) {
        // -1 is a sentinel meaning "no request code given"; the final overload replaces it with
        // the default 3850.
        lauchActivity(from, uri, canReupload, type, resId, -1);
    }

    private static void lauchActivity(ActivityBase from, String uri, boolean canReupload, int type, int localImageId,
            int requestCode) {
        Intent intent = new Intent(from, PreviewImageOrReuploadActivity.class);
        YnImageBean img = new YnImageBean();
        // The type codes 0 = local path, 1 = network address and 2 = resource id are the same
        // numbers initUi switches on; any other type leaves the bean empty.
        switch (type) {
        case 0:
            img.setLocalAddr(uri);
            break;
        case 1:
            img.setNetAddr(uri);
            break;
        case 2:
            img.setResId(localImageId);
            break;
        default:
            break;
        }
        intent.putExtra(CAN_REUPLOAD, canReupload);
        intent.putExtra("extra_data", img);
        // For example, lauchActivity(from, "/sdcard/a.jpg", 0) arrives here with requestCode -1
        // and starts the activity for result with request code 3850.
        from.startActivityForResult(intent, requestCode == -1 ? 3850 : requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_reupload_image);
        // Injection must run before initUi, or photoView and layoutReupload would still be null.
        ViewUtils.inject(this);
        onIntent(getIntent());
        initUi();
    }

    private void onIntent(Intent intent) {
        canReupload = intent.getBooleanExtra(CAN_REUPLOAD, false);
        bean = (YnImageBean) intent.getSerializableExtra("extra_data");
    }

    private void initUi() {
        if (canReupload) {
            layoutReupload.setVisibility(View.VISIBLE);
        }
        // Chooses how to load the image from the bean's address type, using the same 0/1/2 codes
        // as the launchers.
        switch (bean.getAddrType()) {
        case 0:
            Uri uri = Uri.fromFile(new File(bean.getLocalAddr()));
            photoView.setImageURI(uri);
            break;

        case 1:
            // A blank network address skips loading, so the preview stays empty and no progress
            // dialog is shown.
            if (StringUtil.isEmptyOrWhite(bean.getNetAddr())) {
                break;
            }
            if (bitmapUtils == null) {
                bitmapUtils = new BitmapUtils(this);
            }
            // The dialog is dismissed in both the failure and the completion callbacks, so it does
            // not stay on screen either way.
            showOperatingProgressDialog();
            bitmapUtils.display(photoView, bean.getNetAddr(), new BitmapLoadCallBack<PhotoView>() {

                @Override
                public void onLoadFailed(PhotoView container, String uri, Drawable drawable) {
                    PreviewImageOrReuploadActivity.this.dismissOperatingProgressDialog();
                }

                @Override
                public void onLoadCompleted(PhotoView container, String uri, Bitmap bitmap,
                        BitmapDisplayConfig config, BitmapLoadFrom loadedFrom) {
                    PreviewImageOrReuploadActivity.this.dismissOperatingProgressDialog();
                    // The bitmap is applied through the callback's setBitmap, because overriding
                    // onLoadCompleted takes over displaying the loaded image.
                    setBitmap(container, bitmap);
                }
            });

            break;

        case 2:
            // A resource id of 0 is treated as "none", which is also the value passed by the
            // address-only launchers.
            if (bean.getResId() != 0) {
                photoView.setImageResource(bean.getResId());
            }
            break;

        default:
            UIUtil.showToast("Unkown addr type");
            break;
        }
    }

    @Override
    protected ProgressDialog createProgressDialog() {
        return HttpTool.getBasicFunction().showProgressDialog(this);
    }

    @OnClick(R.id.btn_preview_close)
    public void closePreview(View view) {
        finish();
    }

    @OnClick(R.id.btn_preview_reupload)
    public void reUpload(View view) {
        // Returns the original intent, so the caller gets back the same "extra_data" bean and flag
        // it sent, along with RESULT_OK.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
