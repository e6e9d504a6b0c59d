/*
 * Previews one image described by a YnImageBean, with an optional delete action. launch passes the
 * bean and a delete flag as extras. initView reads them, and initUi hides the delete button when
 * it is not allowed, then loads the image from a local file, a network address or a resource id
 * depending on the bean's address type. Deleting works only for a bean with a local path; success
 * finishes with RESULT_OK and the original intent.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.common.widget.ZoomableView;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.File;

/**
 * Title: PreviewImageActivity.
 * <p>
 * Description: 图片预览，可删除.
 */
public class PreviewImageActivity extends BaseActivity {
    public static final String CAN_DELETED = "can_deleted";
    private boolean canDeleted = true;

    private YnImageBean bean;

    @BindView(R.id.photo_view)
    ZoomableView photoView;
    @BindView(R.id.tv_delete)
    TextView deleteTv;

    public static void launch(Context context, YnImageBean bean, boolean canDeleted) {
        Intent in = new Intent(context, PreviewImageActivity.class);
        in.putExtra("extra_data", bean);
        in.putExtra(CAN_DELETED, canDeleted);
        // Started with startActivity, so the RESULT_OK set after a delete is not delivered back to
        // this caller.
        context.startActivity(in);
    }

    @Override
    protected int getLayoutId() {
            return R.layout.activity_preview_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LogUtil.d("initView");
        onIntent(getIntent());
        initUi();
    }

    private void onIntent(Intent intent) {
        // A missing flag means no deletion, overriding the field's initial true.
        canDeleted = intent.getBooleanExtra(CAN_DELETED, false);
        bean = (YnImageBean) intent.getSerializableExtra("extra_data");
    }

    private void initUi() {
        if (!canDeleted) {
            deleteTv.setVisibility(View.GONE);
        }
        // With no bean nothing is loaded, and onDeleted also returns without acting.
        if (bean == null) {
            return;
        }
        // 0: 本地路径, 1: 网络地址, 2: 资源 id
        switch (bean.getAddrType()) {
            case 0:
                File file = new File(bean.getLocalAddr());
                Uri uri = Uri.fromFile(file);
                photoView.setImageURI(uri);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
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

    @OnClick(R.id.ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_delete)
    public void onDeleted(View view) {
        // Network and resource images have no local path, so a tap on delete for them does
        // nothing.
        if (bean == null || StringUtil.isEmpty(bean.getLocalAddr())) {
            return;
        }
        if (FileUtil.deleteFile(new File((bean.getLocalAddr())))) {
            // The original intent goes back so its "extra_data" bean tells the caller which image
            // was removed.
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            UIUtil.showToast("删除图片失败！");
        }
    }

}
