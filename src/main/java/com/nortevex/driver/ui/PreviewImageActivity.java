/*
 * Full-screen preview of one image, given as a local file path, a network address or a drawable
 * resource id, carried in a serializable YnImageBean under "extra_data". The lauchActivity helpers
 * build the bean and start the screen for result with request code 3847, while launch uses a plain
 * startActivity with a ready bean. When deletion is allowed, the delete action removes the local
 * file and returns RESULT_OK with the launching intent.
 */
package com.nortevex.driver.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.HttpTool;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.common.widget.ZoomableView;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.File;

public class PreviewImageActivity extends ActivityBase {
    /**
     * Intent extra key that decides whether the delete action is shown; it is read with a default
     * of false.
     */
    public static final String CAN_DELETED = "can_deleted";

    /**
     * Starts without a request code, so the caller never gets the delete result back.
     */
    public static void launch(Context context, YnImageBean yimage, boolean supportDeleted) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("extra_data", yimage);
        intent.putExtra(CAN_DELETED, supportDeleted);
        context.startActivity(intent);
    }

    public static void lauchActivity(ActivityBase activity, String addr, int addrType) {
        lauchActivity(activity, addr, false, addrType, 0);
    }

    public static void lauchActivity(ActivityBase activity, String addr, int addrType,
            boolean supportDeleted) {
        lauchActivity(activity, addr, supportDeleted, addrType, 0);
    }

    /**
     * Resource variant: no address, addrType 2, and the given resource id.
     */
    public static void lauchActivity(ActivityBase activity, int resId) {
        lauchActivity(activity, null, false, 2, resId);
    }

    // addrType: 0 本地文件, 1 网络地址, 2 资源id
    private static void lauchActivity(ActivityBase activity, String addr,
            boolean supportDeleted, int addrType, int resId) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);

        YnImageBean bean = new YnImageBean();

        // Only the setter that matches addrType is called; an unknown type leaves the bean with no
        // address set.
        switch (addrType) {
        case 0:
            bean.setLocalAddr(addr);
            break;
        case 1:
            bean.setNetAddr(addr);
            break;
        case 2:
            bean.setResId(resId);
            break;
        default:
            break;
        }
        intent.putExtra(CAN_DELETED, supportDeleted);
        intent.putExtra("extra_data", bean);
        // Callers check request code 3847 in onActivityResult to learn that the previewed file was
        // deleted.
        activity.startActivityForResult(intent, 3847);
    }

    /**
     * This default is always replaced in onIntent, which falls back to false when the extra is
     * missing.
     */
    private boolean canDeleted = true;

    @ViewInject(R.id.preivew_local_image_ZoomableView_image)
    private ZoomableView photoView;
    @ViewInject(R.id.preivew_local_image_TextView_delete)
    private TextView deleteTv;
    private YnImageBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");
        setContentView(R.layout.activity_preview_image);
        ViewUtils.inject(this);
        onIntent(getIntent());
        initUi();
    }

    private void onIntent(Intent intent) {
        canDeleted = intent.getBooleanExtra(CAN_DELETED, false);
        bean = (YnImageBean) intent.getSerializableExtra("extra_data");
    }

    private void initUi() {
        if (canDeleted == false) {
            deleteTv.setVisibility(View.GONE);
        }
        // A local path becomes a file Uri. A blank network address or a resource id of 0 leaves
        // the view empty. Any other type shows a toast.
        switch (bean.getAddrType()) {
        case 0:
            Uri uri = Uri.fromFile(new File(bean.getLocalAddr()));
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

    @Override
    protected ProgressDialog createProgressDialog() {
        return HttpTool.getBasicFunction().showProgressDialog(this);
    }

    @OnClick(R.id.title_left)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.preivew_local_image_TextView_delete)
    public void onDeleted(View v) {
        // Only local files can be deleted; without a local path the click does nothing, even if
        // the button is visible.
        if (bean == null || StringUtil.isEmpty(bean.getLocalAddr())) {
            return;
        }
        if (FileUtil.deleteFile(new File(bean.getLocalAddr()))) {
            // The launching intent is returned as the result data, so the caller gets back the
            // same extras, including the image bean.
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            UIUtil.showToast("删除图片失败！");
        }
    }
}
