/*
 * Dialog that draws the invite registration URL as a QR code bitmap in an image view, with a
 * cancel button that finishes it. The bitmap is built once in initView, kept in a field and
 * recycled in onDestroy.
 */
package com.nortevex.driver.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.QRCodeUtil;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.UIUtil;

/**
 * 弹出, 分享二维码
 *
 */
public class QRCodeDialogActivity extends BaseActivity {

    @BindView(R.id.dialog_qrcode)
    ImageView imgQRCode;

    private Bitmap qrBitmap;
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qrcode;
    }

    /**
     * Starts the dialog, then reports the QR-code share.
     */
    public static void launch(Context cxt) {
        cxt.startActivity(new Intent(cxt, QRCodeDialogActivity.class));
        BeeperAspectHelper.shareByQrCode(cxt);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showRqCode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one; the QR code is
        // not rebuilt here.
        setIntent(intent);
    }

    @OnClick(R.id.dialog_btn_cancel)
    public void cancel(View view) {
        finish();
    }
    
    private void showRqCode() {
        // Both sides use 220 sp converted to pixels, so the code stays square and scales with the
        // font-size setting.
        qrBitmap = QRCodeUtil.createQRBmp(CommonCache.getInviteRegisterUrl()
                , UIUtil.sp2px(this, 220.0F), UIUtil.sp2px(this, 220.0F));
        imgQRCode.setImageBitmap(qrBitmap);
    }

    @Override
    protected void onDestroy() {
        // The null and isRecycled checks stop a second pass from touching a bitmap already freed.
        if (this.qrBitmap != null && !this.qrBitmap.isRecycled()) {
            this.qrBitmap.recycle();
            this.qrBitmap = null;
        }
        super.onDestroy();
    }

}
