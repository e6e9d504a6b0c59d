/*
 * Shows one image full screen from a local file, a network address or a drawable resource, chosen
 * by the bean's address type. It can optionally delete it. The delete action either returns a
 * special result at once or removes a local image's MediaStore entry and returns RESULT_OK. Both
 * options come from intent extras read in initView.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.ZoomableView;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.File;

public class PreviewPhotoActivity extends BaseActivity {
    public static final String CAN_DELETED = "can_deleted";
    public static final String EDLETE_FINISH = "delete_finish";
    /**
     * Kept distinct from RESULT_OK, which is -1, so a caller can tell a plain close-on-delete
     * apart from a completed file deletion.
     */
    public static final int RESULT_DELETE_FINISH = -1001;
    @BindView(R.id.photo_view)
    ZoomableView photoView;

    @BindView(R.id.delete_tv)
    TextView deleteTv;

    /**
     * Overwritten in initView, where a missing extra gives false, so the delete view hides unless
     * the caller asks for it.
     */
    private boolean canDeleted = true;

    private boolean deleteBtnFinish = false;

    private YnImageBean bean;

    /**
     * Sets the data and the delete flag but not EDLETE_FINISH, so screens opened this way take the
     * file-deletion path.
     */
    public static void launch(Context context, YnImageBean data, boolean canDeleted) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("extra_data", data);
        intent.putExtra(CAN_DELETED, canDeleted);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.canDeleted = intent.getBooleanExtra(CAN_DELETED, false);
        this.deleteBtnFinish = intent.getBooleanExtra(EDLETE_FINISH, false);
        bean = (YnImageBean) intent.getSerializableExtra("extra_data"); // 要显示的图片描述

        if(!canDeleted) {
            deleteTv.setVisibility(View.GONE);
        }

        // 0: local file, 1: network address, 2: drawable resource
        switch (bean.getAddrType()) {
            case 1:
                // A blank or whitespace-only network address is skipped, leaving the view empty.
                if (!StringUtil.isEmptyOrWhite(bean.getNetAddr())) {
                    photoView.setImageUri(bean.getNetAddr(), null);
                }
                break;
            case 0:
                Uri uri = Uri.fromFile(new File(bean.getLocalAddr()));
                photoView.setImageURI(uri);
                // FIT_CENTER scales the whole local image to fit inside the view while keeping its
                // aspect ratio.
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 2:
                // A resource id of 0 is treated as none and nothing is shown.
                if (bean.getResId() != 0) {
                    photoView.setImageResource(bean.getResId());
                }
                break;
            default:
                UIUtil.showToast("Unkown addr type");
                break;
        }
    }

    @OnClick(R.id.delete_tv)
    public void onDeleted(View view) {
        // In this mode the screen only reports back without touching any file; the caller receives
        // the original intent as the result data.
        if (this.deleteBtnFinish) {
            setResult(RESULT_DELETE_FINISH, getIntent());
            finish();
            return;
        }
        // Only a bean with a non-empty local path can be deleted; otherwise the tap does nothing.
        if (null != bean && !StringUtil.isEmpty(bean.getLocalAddr())) {
            if (deleteImageFile(bean.getLocalAddr())) {
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                UIUtil.showToast(R.string.delete_photo_fail);
            }
        }
    }

    /**
     * Deletes the external MediaStore row whose DATA column equals the path, using a bound
     * argument, not string concatenation. Success means exactly one row was removed; zero rows,
     * for example for a path MediaStore does not know, gives false.
     */
    private boolean deleteImageFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String sWhere = MediaStore.Images.ImageColumns.DATA + "=?";
            ContentResolver cr = getContentResolver();
            int n = cr.delete(uri, sWhere, new String[]{path});
            if (n == 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Behaves like the back key, so it follows whatever back handling the activity has.
     */
    @OnClick(R.id.cancel)
    public void cancel(View view) {
        onBackPressed();
    }
}
