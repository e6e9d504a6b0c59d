/*
 * Lets a driver photograph, upload and submit three car stickers (left, right, back), with at most
 * three submissions per driver per day. Tapping a side opens the camera if that side has no token
 * yet, or else a preview screen whose OK result reopens the camera. A camera result uploads the
 * photo, then stores the returned token and shows the image. Submit needs all three tokens and
 * sends them through DriverInfoControl. The daily count lives in one shared-preferences string
 * that canUpload parses at start and the submit callback writes back; isUploading blocks new
 * captures and submits while an upload runs.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: UploadCarPasterActivity
 * @Description: 上传车贴
 */
public class UploadCarPasterActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tipTv;
    @BindView(R.id.tv_submit)
    TextView submitTv;
    @BindView(R.id.layout_left_paster)
    YnSampleAndUploadPhotoLayout leftPasterLayout;
    @BindView(R.id.layout_right_paster)
    YnSampleAndUploadPhotoLayout rightPasterLayout;
    @BindView(R.id.layout_back_paster)
    YnSampleAndUploadPhotoLayout backPasterLayout;

    /**
     * Server tokens for each side's uploaded photo; a null or empty token means that side still
     * needs a photo, and submit refuses until all three are set.
     */
    String leftPasterToken;
    String rightPasterToken;
    String backPasterToken;

    /**
     * Request codes for startActivityForResult: 1 to 3 return from the camera with a photo path,
     * while 4 to 6 return from the preview screen and, on OK, restart the camera for that side.
     */
    private static final int REQ_LEFT_UPLOAD = 1;
    private static final int REQ_RIGHT_UPLOAD = 2;
    private static final int REQ_BACK_UPLOAD = 3;
    private static final int REQ_LEFT_PREVIEW = 4;
    private static final int REQ_RIGHT_PREVIEW = 5;
    private static final int REQ_BACK_PREVIEW = 6;

    /**
     * Local paths of the last captured photos, handed to the preview screen when a side that
     * already has a token is tapped.
     */
    private String leftPasterPath;
    private String rightPasterPath;
    private String backPasterPath;

    /**
     * Set false by canUpload once the current driver has three or more submissions today; each
     * upload tap then shows the limit dialog instead.
     */
    private boolean canUploadPaster = true;

    /**
     * uploadCount is the driver's submissions today as read by canUpload (0 if none).
     * uploadPasterStr is today's stored record with this driver's entry removed, so the new entry
     * can be appended on submit.
     */
    int uploadCount = 0;
    String uploadPasterStr;

    private DriverInfoControl control;

    /**
     * True from the upload's pre-upload callback until its success or failure callback; while it
     * is set, taps on the three areas and on submit only show a toast.
     */
    boolean isUploading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_car_paster;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        UIUtil.setViewBgSawtoothWave(tipTv);
        submitTv.setEnabled(false);
        control = new DriverInfoControl();

        canUpload();

        leftPasterLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onLeftUploadClicked(v);
            }
        });
        rightPasterLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onRightUploadClicked(v);
            }
        });

        backPasterLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {
            @Override
            public void onUploadClicked(View v) {
                onBackUploadClicked(v);
            }
        });
    }

    private void showTip() {
        WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.upload_paster_limit_tip), getString(R.string.car_paster_fail_tip),
                getString(R.string.confirm), null);
    }

    //判断今天是否还可以上传
    private void canUpload() {
        // The stored format is date#entry_entry_..., where each entry is driverId&count and the
        // date is yyyy-MM-dd as produced by getTodayDate.
        uploadPasterStr = SPStoreUtil.getInstance().getString("key_upload_car_paster_count", "");
        // A missing record, or one from another day, is discarded: the string restarts as today's
        // date plus '#', so every driver starts again at zero.
        if (StringUtil.isEmpty(uploadPasterStr) || !getTodayDate().equals(uploadPasterStr.split("#")[0])) {
            uploadPasterStr = getTodayDate() + "#";
            canUploadPaster = true;
            return;
        }


        StringBuilder sb = new StringBuilder();
        sb.append(getTodayDate()).append("#");

        // Rebuilds today's record without this driver's entry while reading its count. Example:
        // with the stored value '<today>#12&2_34&1' and driver 12, uploadCount becomes 2,
        // canUploadPaster is true (2 < 3) and uploadPasterStr becomes '<today>#34&1_'. After a
        // submit the value saved is '<today>#34&1_12&3', and on the next start 3 < 3 fails.
        String[] split2 = uploadPasterStr.split("#")[1].split("_");
        String driverId = AppUtil.getDriverId() + "";
        for (String s1 : split2) {
            if (driverId.equals(s1.split("&")[0])) {
                //存在当前司机
                uploadCount = Integer.valueOf(s1.split("&")[1]);
                canUploadPaster = uploadCount < 3;
            } else {
                //不存在 则保存
                sb.append(s1).append("_");
            }
        }

        uploadPasterStr = sb.toString();
    }


    /*左侧车贴点击上传*/
    final void onLeftUploadClicked(View view) {
        if (!canUploadPaster) {
            showTip();
            return;
        }

        // A side cannot be retaken while any upload is running, because isUploading is one flag
        // shared by all three sides.
        if (isUploading) {
            UIUtil.showToast(getString(R.string.upload_is_loading));
            return;
        }

        // With no token yet, a new photo is taken; otherwise the uploaded photo is shown, and the
        // driver can choose to retake it from there.
        if (StringUtil.isEmpty(leftPasterToken)) {
            toCameraActivity(REQ_LEFT_UPLOAD);
        } else {
            toPreviewActivity(REQ_LEFT_PREVIEW, leftPasterPath);
        }
    }

    /*右侧车贴点击上传*/
    final void onRightUploadClicked(View view) {
        // Same checks, in the same order, as onLeftUploadClicked, using the right side's fields
        // and request codes.
        if (!canUploadPaster) {
            showTip();
            return;
        }
        if (isUploading) {
            UIUtil.showToast(getString(R.string.upload_is_loading));
            return;
        }
        if (StringUtil.isEmpty(rightPasterToken)) {
            toCameraActivity(REQ_RIGHT_UPLOAD);
        } else {
            toPreviewActivity(REQ_RIGHT_PREVIEW, rightPasterPath);
        }
    }

    /*后置车贴点击上传*/
    final void onBackUploadClicked(View view) {
        // Same checks, in the same order, as onLeftUploadClicked, using the back side's fields and
        // request codes.
        if (!canUploadPaster) {
            showTip();
            return;
        }
        if (isUploading) {
            UIUtil.showToast(getString(R.string.upload_is_loading));
            return;
        }

        if (StringUtil.isEmpty(backPasterToken)) {
            toCameraActivity(REQ_BACK_UPLOAD);
        } else {
            toPreviewActivity(REQ_BACK_PREVIEW, backPasterPath);
        }
    }

    /**
     * Opens the preview for a result, so that its OK result reaches onActivityResult, which then
     * relaunches the camera for the same side.
     */
    private void toPreviewActivity(int requestCode, String imgPath) {
        //需要返回值
        PreviewImageOrReuploadActivity.launchActivity(this, imgPath, 0, true, requestCode);
    }

    /*启动相机拍照*/
    private void toCameraActivity(int requestCode) {
        Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
        CameraUIConfig cameraUIConfig = new CameraUIConfig();
        String topTip = null;

        // Picks the hint shown at the top of the camera for the side being shot. Preview codes map
        // to the same side as their upload codes, and an unknown code leaves the hint null.
        switch (requestCode) {
            case REQ_LEFT_UPLOAD:
            case REQ_LEFT_PREVIEW:
                topTip = getString(R.string.upload_paster_left_tip);
                break;
            case REQ_RIGHT_UPLOAD:
            case REQ_RIGHT_PREVIEW:
                topTip = getString(R.string.upload_paster_right_tip);
                break;
            case REQ_BACK_UPLOAD:
            case REQ_BACK_PREVIEW:
                topTip = getString(R.string.upload_paster_back_tip);
                break;
            default:
                break;
        }

        cameraUIConfig.setTopTip(topTip);
        intent.putExtra("camera_ui_config", cameraUIConfig);

        // The request code comes back in onActivityResult and tells it which side the photo
        // belongs to.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, leaving tokens and paths unchanged.
        if (resultCode == RESULT_OK) {
            String imgLocalPath;
            switch (requestCode) {
                case REQ_LEFT_UPLOAD:
                    // A new photo replaces the old path and clears the old token before the upload
                    // starts, so if the upload fails that side counts as missing and submit stops
                    // at it.
                    imgLocalPath = data.getStringExtra("img_local_path");
                    if (!StringUtil.isEmpty(imgLocalPath)) {
                        leftPasterPath = imgLocalPath;
                        leftPasterToken = null;
                        uploadImage(0, leftPasterPath);
                    }
                    break;
                case REQ_RIGHT_UPLOAD:
                    imgLocalPath = data.getStringExtra("img_local_path");
                    if (!StringUtil.isEmpty(imgLocalPath)) {
                        rightPasterPath = imgLocalPath;
                        rightPasterToken = null;
                        uploadImage(1, rightPasterPath);
                    }
                    break;
                case REQ_BACK_UPLOAD:
                    imgLocalPath = data.getStringExtra("img_local_path");
                    if (!StringUtil.isEmpty(imgLocalPath)) {
                        backPasterPath = imgLocalPath;
                        backPasterToken = null;
                        uploadImage(2, backPasterPath);
                    }
                    break;
                // OK from the preview means the driver chose to retake, so the camera reopens for
                // the same side.
                case REQ_LEFT_PREVIEW:
                    toCameraActivity(REQ_LEFT_UPLOAD);
                    break;
                case REQ_RIGHT_PREVIEW:
                    toCameraActivity(REQ_RIGHT_UPLOAD);
                    break;
                case REQ_BACK_PREVIEW:
                    toCameraActivity(REQ_BACK_UPLOAD);
                    break;
                default:
            }
        }
    }

    /**
     * type selects the side (0 left, 1 right, 2 back); the success callback stores the token and
     * shows the image in that side's layout.
     */
    private void uploadImage(final int type, final String imgPath) {
        ImageUtil.uploadImageToServer(this, imgPath, new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {
                UIUtil.showToast(getString(R.string.is_uploading));
                isUploading = true;
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onUploadSuccess(String token) {
                UIUtil.showToast(getString(R.string.upload_success));
                isUploading = false;
                if (type == 0) {
                    leftPasterLayout.displayUploadImageSrc(imgPath);
                    leftPasterToken = token;
                } else if (type == 1) {
                    rightPasterToken = token;
                    rightPasterLayout.displayUploadImageSrc(imgPath);
                } else if (type == 2) {
                    backPasterToken = token;
                    backPasterLayout.displayUploadImageSrc(imgPath);
                }
                // Enabled after any single success; sides that are still missing are caught by the
                // token checks in onSubmitClicked.
                submitTv.setEnabled(true);
            }

            @Override
            public void onUploadFail() {
                isUploading = false;
                UIUtil.showToast(getString(R.string.upload_fail));
            }
        });
    }


    @OnClick(R.id.tv_submit)
    protected void onSubmitClicked(View view) {
        if (isUploading) {
            UIUtil.showToast(getString(R.string.upload_is_loading));
            return;
        }

        // The checks run in the order left, right, back, so only the first missing side is
        // reported.
        if (StringUtil.isEmpty(leftPasterToken)) {
            UIUtil.showToast(getString(R.string.please_upload_left_paster_tip));
            return;
        }

        if (StringUtil.isEmpty(rightPasterToken)) {
            UIUtil.showToast(getString(R.string.please_upload_right_paster_tip));
            return;
        }

        if (StringUtil.isEmpty(backPasterToken)) {
            UIUtil.showToast(getString(R.string.please_upload_back_paster_tip));
            return;
        }

        UIUtil.showToast(getString(R.string.submitting));
        control.uploadCarPasterToken(leftPasterToken, rightPasterToken, backPasterToken, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(getString(R.string.submit_success));

                //重新保存上传次数
                uploadCount++;
                String temp = uploadPasterStr + AppUtil.getDriverId() + "&" + uploadCount ;
                SPStoreUtil.getInstance().putString("key_upload_car_paster_count", temp);

                finish();
            }
        });
    }

    @OnClick(R.id.tv_history)
    protected void onHistoryClicked(View view) {
        startActivity(new Intent(getApplicationContext(), UploadCarPasterHistoryActivity.class));
    }

    @OnClick(R.id.img_cancel)
    protected void back(View view) {
        finish();
    }

    /**
     * Local date as yyyy-MM-dd, used as the day key of the stored upload record.
     */
    private String getTodayDate() {
        Date now = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        return date.format(now);
    }
}
