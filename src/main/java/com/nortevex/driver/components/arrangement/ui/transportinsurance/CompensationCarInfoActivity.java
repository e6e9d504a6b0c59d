/*
 * Runs the vehicle-photo step of an insurance compensation claim, collecting four photos: left
 * front, left back, right front and right back. Each photo is taken by camera or picked from the
 * album, then uploaded, and its returned URL is kept in a per-slot field. Detail data passed in
 * pre-fills the slots and the status banner, and a status code of 3 opens the preview page
 * read-only. Request codes tie the steps together: 1–4 name the slot a camera or album result
 * belongs to, 5–8 name the slot whose preview asked for a retake, and 99 is the next step, whose
 * success finishes this screen too. nextStep() continues only when all four URLs are set, writing
 * them into the submit bean carried over from the previous step.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.arrangement.bean.CompensationSubmitBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean;
import com.nortevex.driver.components.arrangement.bean.TransportInsuranceCompensationBean.StatusBean;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 理赔车辆信息
 */
public class CompensationCarInfoActivity extends BaseActivity {

    /**
     * 上个步骤提交的数据
     */
    public static final String EXTRA_SUBMIT_DATA = "extra_submit_data";

    /**
     * 获取到的赔偿数据 用于设置回显
     */
    public static final String EXTRA_DETAIL_DATA = "extra_detail_data";

    /**
     * RESULT_OK from the next step closes this screen with RESULT_OK as well, so a finished claim
     * unwinds the whole chain.
     */
    private static final int REQ_CODE_NEXT_STEP = 99;

    /** 拍照或相册选择的请求码 */
    private static final int REQUEST_CODE_LEFT_FRONT = 1;
    /**
     * These codes are also the keys refreshImageView() uses to pick the slot and URL field; they
     * must stay distinct from 5–8 and 99, because onActivityResult treats any other code as an
     * image result.
     */
    private static final int REQUEST_CODE_LEFT_BACK = 2;
    private static final int REQUEST_CODE_RIGHT_FRONT = 3;
    private static final int REQUEST_CODE_RIGHT_BACK = 4;

    /** 图片预览页面的请求码 */
    private static final int REQ_CODE_PREVIEW_LEFT_FRONT = 5;
    /**
     * Returned from the preview page; RESULT_OK there reopens the photo chooser for the matching
     * slot code 1–4.
     */
    private static final int REQ_CODE_PREVIEW_LEFT_BACK = 6;
    private static final int REQ_CODE_PREVIEW_RIGHT_FRONT = 7;
    private static final int REQ_CODE_PREVIEW_RIGHT_BACK = 8;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /** 理赔状态的提示 */
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;

    /** 理赔审核状态提示框 */
    @BindView(R.id.layout_status_msg)
    LinearLayout layoutStatusMsg;

    /** 本页面隐藏 */
    @BindView(R.id.tv_action)
    TouchEffectTextView btnAction;

    @BindView(R.id.upload_photo_layout_left_front)
    YnSampleAndUploadPhotoLayout leftFrontLayout;

    @BindView(R.id.upload_photo_layout_left_back)
    YnSampleAndUploadPhotoLayout leftBackLayout;

    @BindView(R.id.upload_photo_layout_right_front)
    YnSampleAndUploadPhotoLayout rightFrontLayout;

    @BindView(R.id.upload_photo_layout_right_back)
    YnSampleAndUploadPhotoLayout rightBackLayout;

    private CompensationSubmitBean submitBean;
    private TransportInsuranceCompensationBean compensationBean;

    /** 是否可编辑*/
    private boolean editable = true;

    /**
     * Handle of the latest upload; starting another upload replaces it, and onDestroy() cancels
     * whichever task it still refers to.
     */
    private OSSAsyncTask ossAsyncTask;
    /**
     * Set once any image result comes back; while true, leaving the screen asks for confirmation
     * first.
     */
    private boolean isFilledIn;

    /**
     * An empty URL means the slot has no photo yet, which decides whether a tap opens the chooser
     * or the preview.
     */
    String mLeftFrontImageUrl;
    String mLeftBackImageUrl;
    String mRightFrontImageUrl;
    String mRightBackImageUrl;

    public static void launch(Activity activity, CompensationSubmitBean submitBean,
                              TransportInsuranceCompensationBean compensationBean, int requestCode) {
        Intent intent = new Intent(activity, CompensationCarInfoActivity.class);
        intent.putExtra(EXTRA_SUBMIT_DATA, submitBean);
        intent.putExtra(EXTRA_DETAIL_DATA, compensationBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.submitBean = (CompensationSubmitBean) intent.getSerializableExtra(EXTRA_SUBMIT_DATA);
        // May be absent, in which case setData() returns early and every slot starts empty.
        this.compensationBean = (TransportInsuranceCompensationBean) intent.getSerializableExtra(EXTRA_DETAIL_DATA);

        tvTitle.setText(R.string.title_compensation_car_info);
        btnAction.setVisibility(View.GONE);

        // Each lambda reads the URL field when tapped, not when registered, so a slot filled later
        // by an upload opens the preview on its next tap.
        leftFrontLayout.setOnUploadClickedListener(v -> onLayoutClick(mLeftFrontImageUrl, REQUEST_CODE_LEFT_FRONT, REQ_CODE_PREVIEW_LEFT_FRONT));
        leftBackLayout.setOnUploadClickedListener(v -> onLayoutClick(mLeftBackImageUrl, REQUEST_CODE_LEFT_BACK, REQ_CODE_PREVIEW_LEFT_BACK));
        rightFrontLayout.setOnUploadClickedListener(v -> onLayoutClick(mRightFrontImageUrl, REQUEST_CODE_RIGHT_FRONT, REQ_CODE_PREVIEW_RIGHT_FRONT));
        rightBackLayout.setOnUploadClickedListener(v -> onLayoutClick(mRightBackImageUrl, REQUEST_CODE_RIGHT_BACK, REQ_CODE_PREVIEW_RIGHT_BACK));

        setData(compensationBean);
    }

    private void setData(TransportInsuranceCompensationBean compensationBean) {
        // Without detail data, editable keeps its default of true.
        if (compensationBean == null) {
            return;
        }

        this.mLeftFrontImageUrl = compensationBean.getVehicleLeftFrontPhoto();
        this.mLeftBackImageUrl = compensationBean.getVehicleLeftBehindPhoto();
        this.mRightFrontImageUrl = compensationBean.getVehicleRightFrontPhoto();
        this.mRightBackImageUrl = compensationBean.getVehicleRightBehindPhoto();

        showImage(leftFrontLayout, mLeftFrontImageUrl);
        showImage(leftBackLayout, mLeftBackImageUrl);
        showImage(rightFrontLayout, mRightFrontImageUrl);
        showImage(rightBackLayout, mRightBackImageUrl);

        // A null status keeps the banner hidden and the screen editable; for example, code 3 makes
        // editable false, while code 1 or no status leaves it true.
        StatusBean status = compensationBean.getStatus();
        if (status != null) {
            tvTipTitle.setText(status.getDesc());
            layoutStatusMsg.setVisibility(View.VISIBLE);
            UIUtil.setViewBgSawtoothWave(layoutStatusMsg);
        }

        // 状态码为3时不可编辑
        editable = status == null || status.getCode() != 3;

        initUploadTips(editable);
    }

    /**
     * 不可编辑时设置上传提示
     * @param isEditable
     */
    private void initUploadTips(boolean isEditable) {
        // Editable screens keep the layouts' default tips; only read-only ones get replaced text.
        if (!isEditable) {
            leftFrontLayout.setUploadTip(getString(R.string.accident_negative_front));
            leftBackLayout.setUploadTip(getString(R.string.accident_negative_front));
            rightFrontLayout.setUploadTip(getString(R.string.accident_negative_front));
            rightBackLayout.setUploadTip(getString(R.string.accident_negative_front));
        }
    }

    /**
     * 点击布局，根据有无图片判断点击时显示弹框还是跳转预览页面
     * @param url
     */
    final void onLayoutClick(String url, int requestCode, int reqCodeReupload) {
        // Example: tapping the left-back slot with no URL opens the chooser with code 2; once it
        // holds a URL, the preview opens with code 6 and the current editable flag.
        if (StringUtil.isEmpty(url)) {
            showBottomButton(requestCode);
        } else {
            toPreviewActivity(reqCodeReupload, url, editable);
        }
    }

    /**
     * 跳转预览页面
     * @param requestCode
     * @param url
     */
    private void toPreviewActivity(int requestCode, String url, boolean isEditable) {
        PreviewImageOrReuploadActivity.launchActivity(this, url, 1, isEditable, requestCode);
    }

    /**
     * 直接弹底层弹框
     * @param requestCode
     */
    private void showBottomButton(int requestCode) {
        // -1 makes album picks reuse the same code as camera shots, so both kinds of result land
        // in the same slot.
        showBottomButton(requestCode, -1);
    }

    /**
     * 弹框拍照 从预览页面再次选择上传
     * @param requestCode1
     * @param requestCode2 从预览页面再次选择时的请求码，-1表示无
     */
    private void showBottomButton(final int requestCode1, final int requestCode2) {
        // Position 0 starts the camera and 1 the album; any other position does nothing.
        UIUtil.showPhotoBottomButton(this, (view, position) -> {
            if (position == 0) {
                onTakePhotoClicked(requestCode1);
            } else if (position == 1) {
                if (requestCode2 == -1) {
                    AppUtil.onSelectedAlbumClicked(CompensationCarInfoActivity.this, requestCode1); //首次选择时的requestCode
                } else {
                    AppUtil.onSelectedAlbumClicked(CompensationCarInfoActivity.this, requestCode2); //从预览页面再次选择时的requestCode
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isFilledIn) {
            showRemindDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 填写信息后后退，提示用户返回。
     */
    private void showRemindDialog() {
        DialogCallback callback = new DialogCallback() {
            @Override
            public void cancelCallback(WithImageDialog dialog) {
                // Leaving happens only through this callback, via the superclass so this class's
                // isFilledIn check is skipped; the confirm callback does nothing and the page
                // stays open.
                CompensationCarInfoActivity.super.onBackPressed();
            }

            @Override
            public void confirmCallback(WithImageDialog dialog) {
            }
        };

        WithImageDialogUtil.showNoSubmitDialog(this, callback);
    }

    @OnClick(R.id.tv_next_step)
    protected void nextStep() {
        // Checks run in the order left front, right front, left back, right back, and only the
        // first missing photo's toast is shown.
        if (TextUtils.isEmpty(mLeftFrontImageUrl)) {
            UIUtil.showToast(R.string.compensation_tip_car_left_front);
            return;
        }

        if (TextUtils.isEmpty(mRightFrontImageUrl)) {
            UIUtil.showToast(R.string.compensation_tip_car_right_front);
            return;
        }

        if (TextUtils.isEmpty(mLeftBackImageUrl)) {
            UIUtil.showToast(R.string.compensation_tip_car_left_back);
            return;
        }

        if (TextUtils.isEmpty(mRightBackImageUrl)) {
            UIUtil.showToast(R.string.compensation_tip_car_right_back);
            return;
        }

        // Arguments go front pair then back pair, not in the fields' declaration order.
        submitBean.setCarInfo(mLeftFrontImageUrl, mRightFrontImageUrl, mLeftBackImageUrl, mRightBackImageUrl);
        LogUtil.d(submitBean.toString());

        CompensationAccidentInfoActivity.launch(this, submitBean, compensationBean, REQ_CODE_NEXT_STEP);
    }

    private void showImage(YnSampleAndUploadPhotoLayout uploadPhotoLayout, String url) {
        // An empty URL leaves the slot's current display untouched rather than clearing it.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Null arrives when refreshImageView() gets a request code outside 1–4.
        if (uploadPhotoLayout == null) {
            return;
        }

        uploadPhotoLayout.displayUploadImageUrl(url);
    }

    final void onTakePhotoClicked(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        CameraUIConfig config = new CameraUIConfig();
        // Codes outside 1–4 still open the camera, just without a top tip.
        switch (requestCode) {
            case REQUEST_CODE_LEFT_FRONT:
                config.setTopTip(getString(R.string.carinfo_left_front_location));
                break;
            case REQUEST_CODE_LEFT_BACK:
                config.setTopTip(getString(R.string.sweep_photo_left_back));
                break;
            case REQUEST_CODE_RIGHT_FRONT:
                config.setTopTip(getString(R.string.sweep_photo_right_front));
                break;
            case REQUEST_CODE_RIGHT_BACK:
                config.setTopTip(getString(R.string.sweep_photo_right_back));
                break;
            default:
                break;
        }

        intent.putExtra("camera_ui_config", config);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored for every code, so backing out of the camera,
        // preview or next step changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_NEXT_STEP:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQ_CODE_PREVIEW_LEFT_FRONT:
                    showBottomButton(REQUEST_CODE_LEFT_FRONT);
                    break;
                case REQ_CODE_PREVIEW_LEFT_BACK:
                    showBottomButton(REQUEST_CODE_LEFT_BACK);
                    break;
                case REQ_CODE_PREVIEW_RIGHT_FRONT:
                    showBottomButton(REQUEST_CODE_RIGHT_FRONT);
                    break;
                case REQ_CODE_PREVIEW_RIGHT_BACK:
                    showBottomButton(REQUEST_CODE_RIGHT_BACK);
                    break;
                default:
                    // Reached for codes 1–4 from the camera or album; isFilledIn is set before the
                    // upload finishes, so even a failed upload triggers the leave confirmation.
                    String path = AppUtil.getImagePathFromIntent(this, intent);
                    uploadImage(requestCode, path);
                    isFilledIn = true;
            }
        }
    }

    private void uploadImage(final int requestCode, final String path) {
        // The upload result arrives through the listener; the returned task is kept so onDestroy()
        // can cancel it.
        ossAsyncTask = ImageUtil.uploadImageAli(this, path, "avatar", new ImageUtil.ImageUploadListen() {
            @Override
            public void onPreUpload() {
                showCustomProgressDialog(getString(R.string.uploading));
            }

            @Override
            public void onUploadSuccess(String url) {
                UIUtil.showToast(getString(R.string.take_photo_success));
                // The URL is stored before the progress dialog closes, so the next nextStep() call
                // already sees it.
                refreshImageView(requestCode, url);
                dismissCustomProgress();
            }

            @Override
            public void onUploadFail() {
                // On failure the slot keeps its previous URL, if any.
                dismissCustomProgress();
                UIUtil.showToast("图片上传失败，请重试");
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    /**
     * 上传成功后刷新对应位置的图片
     * @param requestCode
     * @param url
     */
    final void refreshImageView(int requestCode, String url) {
        // Starts null so an unmatched code reaches showImage(), which then returns without
        // drawing.
        YnSampleAndUploadPhotoLayout targetLayout = null;

        switch (requestCode) {
            case REQUEST_CODE_LEFT_FRONT:
                targetLayout = leftFrontLayout;
                mLeftFrontImageUrl = url;
                break;
            case REQUEST_CODE_LEFT_BACK:
                targetLayout = leftBackLayout;
                mLeftBackImageUrl = url;
                break;
            case REQUEST_CODE_RIGHT_FRONT:
                targetLayout = rightFrontLayout;
                mRightFrontImageUrl = url;
                break;
            case REQUEST_CODE_RIGHT_BACK:
                targetLayout = rightBackLayout;
                mRightBackImageUrl = url;
                break;
            default:
                break;
        }

        showImage(targetLayout, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an unfinished task is cancelled and released; a completed one keeps its reference.
        if (ossAsyncTask != null && !ossAsyncTask.isCompleted()) {
            ossAsyncTask.cancel();
            ossAsyncTask = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.compensation_car_info_layout;
    }
}
