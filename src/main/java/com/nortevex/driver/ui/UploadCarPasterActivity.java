/*
 * Lets a driver photograph and upload three car-sticker images (left, right and back), then submit
 * their server tokens together, with a limit of three successful submissions per driver per day.
 * Clicking a slot opens CameraActivity with that slot's request code; once the slot has a token,
 * it opens a preview screen instead, and an OK result from the preview reopens the camera for a
 * retake. onActivityResult passes each captured path to uploadImage, whose listener stores the
 * returned token, shows the image and enables submit. A single isUploading flag blocks slot
 * actions and submission while any upload is in flight. The daily count is kept in a string stored
 * through SPStoreUtil; canUpload reads it in onCreate, and it is rewritten after a successful
 * submission.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 上传车贴页面
 *
 */
public class UploadCarPasterActivity extends ActivityBase {

    /**
     * Camera request codes, one per slot, so onActivityResult knows which slot's path to store and
     * upload.
     */
    private static final int REQ_LEFT_UPLOAD = 1;
    private static final int REQ_RIGHT_UPLOAD = 2;
    private static final int REQ_BACK_UPLOAD = 3;

    /**
     * Preview request codes; an OK result for one of these relaunches the camera with the matching
     * upload code.
     */
    private static final int REQ_LEFT_PREVIEW = 4;
    private static final int REQ_RIGHT_PREVIEW = 5;
    private static final int REQ_BACK_PREVIEW = 6;


    // 左一图，右一图，背面图
    @ViewInject(R.id.mLeftPasterLayout)
    YnSampleAndUploadPhotoLayout leftPasterLayout;
    @ViewInject(R.id.mRightPasterLayout)
    YnSampleAndUploadPhotoLayout rightPasterLayout;
    @ViewInject(R.id.mBackPasterLayout)
    YnSampleAndUploadPhotoLayout backPasterLayout;

    @ViewInject(R.id.mTipTv)
    private TextView tipTv;

    @ViewInject(R.id.mSubmitTv)
    TextView submitTv;

    // 左一图，右一图，背面图的本地路径
    private String leftPasterPath;
    /**
     * Each path is set as soon as the camera returns, before its upload finishes, and is what the
     * preview screen shows for a slot that already has a token.
     */
    private String rightPasterPath;
    private String backPasterPath;

    // 左一图，右一图，背面图的token
    String leftPasterToken;
    /**
     * A non-empty token marks a slot as uploaded: its clicks then go to the preview instead of the
     * camera, and submission needs all three tokens.
     */
    String rightPasterToken;
    String backPasterToken;

    private DriverInfoControl control;

    /**
     * Gates the three slot clicks; canUpload sets it false when this driver's stored count for
     * today is 3 or more, and otherwise it stays true.
     */
    private boolean canUploadPaster = true;
    // 今天已提交次数
    int uploadCount = 0;
    // 存储上传车贴的记录
    String uploadPasterStr;

    // 用于比较，当前是否正在被上传
    boolean isUploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_car_paster);
        ViewUtils.inject(this);

        UIUtil.setViewBgSawtoothWave(tipTv);

        // Stays disabled until the first image upload succeeds.
        submitTv.setEnabled(false);

        control = new DriverInfoControl();

        // Runs before any slot can be clicked, so canUploadPaster, uploadCount and uploadPasterStr
        // are ready for the click handlers and the submit callback.
        canUpload();

        // Each slot's upload button forwards to its own handler; the three handlers differ only in
        // the token, path and request codes they use.
        leftPasterLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onLeftUploadClicked(view);
            }
        });

        rightPasterLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onRightUploadClicked(view);
            }
        });

        backPasterLayout.setOnUploadClickedListener(new YnSampleAndUploadPhotoLayout.OnUploadClickedListener() {

            @Override
            public void onUploadClicked(View view) {
                onBackUploadClicked(view);
            }
        });

    }

    private void showTip() {
        WithImageDialogUtil.showConfirmInfoDialog(this, getString(R.string.tv_upload_car_paster_limit_tip),
                getString(R.string.txt_didnt_work),
                getString(R.string.iknow), null);
    }

    /**
     * 每天只能上传三次车贴
     */
    private void canUpload() {
        // The record has the form date#id&count_id&count and holds only one day; the empty default
        // takes the else branch.
        uploadPasterStr = SPStoreUtil.getInstance().getString("key_upload_car_paster_count", "");
        // 若提交记录是否是今天
        if (!StringUtil.isEmpty(uploadPasterStr)
                && getTodayDate().equals(uploadPasterStr.split("#")[0])) {
            // Rebuilds today's prefix from every other driver's entry, each followed by '_', and
            // leaves out the current driver's entry so the submit callback can append it with the
            // new count. Example: the stored record today#7&2_9&1 for driver 9 gives uploadCount
            // 1, canUploadPaster true and uploadPasterStr today#7&2_, and a successful submit then
            // writes today#7&2_9&2.
            StringBuilder sb = new StringBuilder();
            sb.append(getTodayDate() + "#");
            String dateStr;
            // 看是否超过当天3次提交车贴的次数
            String[] strs = uploadPasterStr.split("#")[1].split("_");
            String driverId = "" + AppUtil.getDriverId();
            for (String str : strs) {
                if (driverId.equals(str.split("&")[0])) {
                    uploadCount = Integer.valueOf(str.split("&")[1]);
                    // Three is the daily limit: a count of 0 to 2 allows uploads, and 3 or more
                    // blocks them.
                    canUploadPaster = uploadCount < 3 ? true : false;
                } else {
                    sb.append(str + "_");
                }
            }
            dateStr = sb.toString();
            uploadPasterStr = dateStr;
        } else {
            // A record from an earlier day is dropped entirely, so every driver's count resets
            // when the date changes, and uploadCount keeps its initial 0.
            uploadPasterStr = getTodayDate() + "#";
            canUploadPaster = true;
        }
    }

    @OnClick(R.id.mSubmitTv)
    private void onSubmitClicked(View v) {

        // Submitting is refused while an image is uploading, because that image's token has not
        // been set yet.
        if (isUploading) {
            UIUtil.showToast(getString(R.string.tv_file_is_uploading));
            return;
        }

        // The checks run in slot order, so the toast names the first missing image.
        if (StringUtil.isEmpty(leftPasterToken)) {
            UIUtil.showToast(getString(R.string.tv_upload_car_paster_first_tip));
            return;
        }
        if (StringUtil.isEmpty(rightPasterToken)) {
            UIUtil.showToast(getString(R.string.tv_upload_car_paster_right_tip));
            return;
        }
        if (StringUtil.isEmpty(backPasterToken)) {
            UIUtil.showToast(getString(R.string.tv_upload_car_paster_last_tip));
            return;
        }

        UIUtil.showToast(getString(R.string.tv_uploading_car_paster));

        // This listener overrides only the success callback, so the count is written and the page
        // closes only after a successful submission.
        control.uploadCarPasterToken(leftPasterToken, rightPasterToken, backPasterToken,
                new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(getString(R.string.tv_upload_car_paster_success));

                // 更新SP中的车贴上传统计
                uploadCount++;
                // Appends this driver's entry with the incremented count to the prefix built by
                // canUpload, replacing the old entry.
                SPStoreUtil.getInstance().putString("key_upload_car_paster_count",
                        uploadPasterStr + AppUtil.getDriverId() + "&" + uploadCount);

                finish();

            }
        });

    }

    @OnClick(R.id.mHistoryTv)
    private void onHistoryClicked(View v) {

        startActivity(new Intent(getApplicationContext(), UploadCarPasterHistoryActivity.class));

    }

    /**
     * Checks run in this order: the daily limit, then any in-flight upload, then the camera for an
     * empty slot or the preview for an uploaded one.
     */
    final void onLeftUploadClicked(View view) {
        if (!canUploadPaster) {
            showTip();
            return;
        }

        if (isUploading) {
            UIUtil.showToast(getString(R.string.tv_file_is_uploading));
            return;
        }

        if (StringUtil.isEmpty(leftPasterToken)) {
            toCameraActivity(REQ_LEFT_UPLOAD);
        } else {
            toPreviewActivity(REQ_LEFT_PREVIEW, leftPasterPath);
        }
    }

    /**
     * Same flow as onLeftUploadClicked, using the right slot's token, path and codes.
     */
    final void onRightUploadClicked(View view) {
        if (!canUploadPaster) {
            showTip();
            return;
        }

        if (isUploading) {
            UIUtil.showToast(getString(R.string.tv_file_is_uploading));
            return;
        }

        if (StringUtil.isEmpty(rightPasterToken)) {
            toCameraActivity(REQ_RIGHT_UPLOAD);
        } else {
            toPreviewActivity(REQ_RIGHT_PREVIEW, rightPasterPath);
        }
    }

    /**
     * Same flow as onLeftUploadClicked, using the back slot's token, path and codes.
     */
    final void onBackUploadClicked(View view) {
        if (!canUploadPaster) {
            showTip();
            return;
        }

        if (isUploading) {
            UIUtil.showToast(getString(R.string.tv_file_is_uploading));
            return;
        }

        if (StringUtil.isEmpty(backPasterToken)) {
            toCameraActivity(REQ_BACK_UPLOAD);
        } else {
            toPreviewActivity(REQ_BACK_PREVIEW, backPasterPath);
        }
    }

    private void toPreviewActivity(int reqCode, String path) {

        // Uses the preview request code, so the result comes back to onActivityResult, where an OK
        // triggers a retake.
        PreviewImageOrReuploadActivity.lauchActivity(this, path, 0, true, reqCode);
    }

    private void toCameraActivity(int requestCode) {
        Intent i = new Intent(getApplicationContext(), CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();
        String txt = null;
        // Picks the camera's top tip for the slot; both codes of a slot map to the same text, and
        // any other code leaves txt null.
        switch (requestCode) {
            case REQ_LEFT_UPLOAD:
            case REQ_LEFT_PREVIEW:
                txt = getString(R.string.tv_upload_car_paster_frist);
                break;
            case REQ_RIGHT_UPLOAD:
            case REQ_RIGHT_PREVIEW:
                txt = getString(R.string.tv_upload_car_paster_right);
                break;

            case REQ_BACK_UPLOAD:
            case REQ_BACK_PREVIEW:
                txt = getString(R.string.tv_upload_car_paster_last);
                break;
            default:
                break;
        }
        config.setTopTip(txt);
        // The config is passed under the extra key camera_ui_config.
        i.putExtra("camera_ui_config", config);
        startActivityForResult(i, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, leaving the slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_LEFT_UPLOAD:
                    // The camera returns the photo's local path in img_local_path; an empty path
                    // skips the upload.
                    String path = data.getStringExtra("img_local_path");
                    if (!StringUtil.isEmpty(path)) {
                        leftPasterPath = path;
                        // Types 0, 1 and 2 mean left, right and back in uploadImage.
                        uploadImage(0, path);
                    }
                    break;

                case REQ_RIGHT_UPLOAD:
                    String pathRight = data.getStringExtra("img_local_path");
                    if (!StringUtil.isEmpty(pathRight)) {
                        rightPasterPath = pathRight;
                        uploadImage(1, pathRight);
                    }
                    break;

                case REQ_BACK_UPLOAD:
                    String pathBack = data.getStringExtra("img_local_path");
                    if (!StringUtil.isEmpty(pathBack)) {
                        backPasterPath = pathBack;
                        uploadImage(2, pathBack);
                    }
                    break;

                // An OK from the preview means a retake: the camera opens again for the same slot,
                // and its result goes through the upload case above.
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
                    break;
            }
        }
    }

    private void uploadImage(final int type, final String imgPath) {
        // onPreUpload sets isUploading, and both success and failure clear it; on failure the slot
        // keeps any earlier token.
        ImageUtil.uploadImageToServer(this, imgPath, new ImageUtil.ImageUploadListen() {

            @Override
            public void onUploadSuccess(String token) {
                UIUtil.showToast(getString(R.string.tv_uploading_success));

                isUploading = false;

                // The token is set only here, so a slot counts as uploaded only after the server
                // accepts its image.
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

                // Enabled after any single success; onSubmitClicked still checks that all three
                // tokens are present.
                submitTv.setEnabled(true);
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onPreUpload() {
                UIUtil.showToast(getString(R.string.tv_uploading));

                isUploading = true;
            }

            @Override
            public void onUploadFail() {
                isUploading = false;
                UIUtil.showToast(getString(R.string.tv_uploading_fail));
            }
        });
    }

    @OnClick(R.id.mTitleBackIv)
    protected void back(View v) {
        finish();
    }

    private String getTodayDate() {
        Date now = new Date();
        // Device-local date in the form yyyy-MM-dd, the same text stored before '#' in the record,
        // so canUpload compares dates by plain string equality.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(now);
    }

}
