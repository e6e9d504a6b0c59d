/*
 * Runs a full-screen camera screen that switches between a live preview mode and a review mode for
 * the captured photo. A shutter tap records the device orientation and asks CameraHelper for a
 * picture. The bitmap that comes back through onBitmapCallback is cropped to the mask area,
 * rotated, saved, and then shown in review mode by toPreviewPage. From review the user can keep
 * the photo, which goes to the subclass through onPictureComplete, or retake it, which deletes the
 * saved file and rebuilds the preview. The camera is released in onPause and rebuilt in onResume,
 * while display mode, file path, config and flash state survive recreation through the
 * saved-instance bundle.
 */
package com.nortevex.driver.components.common.camera.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.camera.AnimationAutoFocusCallback;
import com.nortevex.driver.components.common.camera.CameraHelper;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照相界面, 使用该类传递参数：CameraUIConfig config;
 */
public abstract class AbstractCameraActivity extends BaseActivity implements
        CameraHelper.BitmapCallback, CameraHelper.CameraStatusListener {

    /**
     * Values of displayMode: camera shows the live preview and shutter, picture shows the saved
     * image with the Use and Retake buttons.
     */
    public static final int DISPLAY_MODE_CAMERA = 0;
    public static final int DISPLAY_MODE_PICTURE = 1;

    /**
     * Values compared against uiConfig.getTakePicMode(): mask mode shows the overlay image and
     * enables the rate-based crop in the calXxxCut methods, while normal mode crops only the title
     * and bottom bars.
     */
    public static final int TAKE_PIC_MODE_NOR = 0;
    public static final int TAKE_PIC_MODE_MASK = 1;

    /**
     * Bundle keys written by onSaveInstanceState and read back in initView.
     */
    public static final String DISPLAY_MODE = "display_mode";
    public static final String LOCAL_IMAGE_PATH = "local_image_path";
    public static final String CAMARA_IS_FLASH_ON = "camera_is_flash_on";

    /**
     * Static, so the current image path is shared by every instance of this class and its
     * subclasses in the process; toPreviewPage sets it, and the Use button, deleteTmpFile and
     * state saving read it.
     */
    static String imageLocalPath;
    /**
     * Time of the last accepted flash toggle, used for the 500 ms debounce in onFlashClick.
     */
    private long lastParamChangeTime;

    /**
     * Button gates; allowClickPhoto turns true when the camera opens or a save yields no file, and
     * false while a picture is being taken or after an open failure.
     */
    protected boolean allowClickPhoto;
    protected boolean allowClickRePhoto;
    protected boolean allowClickUse;

    protected RelativeLayout bottomRl;
    protected RelativeLayout titleRl;

    protected ImageView podImageView;
    protected ImageView takePhotoView;
    protected TextView useView;
    protected TextView rePhotoView;
    //预览视图控件
    protected SurfaceView surfaceView;
    //自动聚焦区域
    protected AbsoluteLayout autoFocusLayout;
    //遮罩
    protected ImageView maskIv;
    private AnimationAutoFocusCallback autoFocusCallback;
    protected CameraHelper cameraHelper;

    protected TextView titleTv;
    protected ImageView backIv;
    protected ImageView flashIv;
    protected ImageView switchBtnTv;
    protected TextView topTipTv;
    protected TextView bottomTipTv;

    private OrientationEventListener orientationEventListener;
    protected int displayMode = DISPLAY_MODE_CAMERA;

    /**
     * Pixel heights of the top and bottom bars, which are cropped from every photo; set at the end
     * of initView.
     */
    protected int cutTop;
    protected int cutBottom;
    protected float screenHeight;
    protected float screenWidth;

    /**
     * Restored from the bundle and then replaced by onIntent, so the intent's config wins whenever
     * one is present.
     */
    protected CameraUIConfig uiConfig;
    private boolean isFlashOn;
    /**
     * Stays 0, the back-facing camera id, unless the config asks for the front camera.
     */
    private int defaultCameraId;

    /**
     * Set on every resume so that flash taps in the first second after it are ignored.
     */
    private long onResumeTime;
    /**
     * Stops failure dialogs from stacking; cleared when the dialog is closed or when a later open
     * succeeds.
     */
    boolean isDialogShow = false;
    private Dialog dialog;
    /**
     * Coarse orientation from the sensor: 0 near 90 degrees, -1 near 270 degrees, 1 otherwise;
     * copied into picOri at the moment of the shutter tap.
     */
    int orient = 1;

    @Override
    protected int getLayoutId() {
        // Android only honours requestWindowFeature before the content view is installed, so the
        // window is made title-less and full-screen here, before the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatisticsEvent.onEvent(this, "camera_enter");
        // After recreation, this brings back the review mode, image path, config and flash state
        // saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            displayMode = savedInstanceState.getInt(DISPLAY_MODE, displayMode);
            imageLocalPath = savedInstanceState.getString(LOCAL_IMAGE_PATH);
            uiConfig = (CameraUIConfig) savedInstanceState.getSerializable("camera_ui_config");
            isFlashOn = savedInstanceState.getBoolean(CAMARA_IS_FLASH_ON);
        }
        titleRl = (RelativeLayout) findViewById(R.id.main_top_layout);
        bottomRl = (RelativeLayout) findViewById(R.id.main_bottom_layout);
        podImageView = (ImageView) findViewById(R.id.iv_pod_image);
        takePhotoView = (ImageView) findViewById(R.id.btn_take_pic);
        useView = (TextView) findViewById(R.id.btn_use);
        rePhotoView = (TextView) findViewById(R.id.btn_rephoto);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview_sv);
        autoFocusLayout = (AbsoluteLayout) findViewById(R.id.auto_focus_layout);
        maskIv = (ImageView) findViewById(R.id.white_block_iv);
        backIv = (ImageView) findViewById(R.id.left_btn_iv);
        titleTv = (TextView) findViewById(R.id.center_tv);
        topTipTv = (TextView) findViewById(R.id.top_tip_tv);
        bottomTipTv = (TextView) findViewById(R.id.bottom_tip_tv);
        flashIv = (ImageView) findViewById(R.id.flash_iv);
        switchBtnTv = (ImageView) findViewById(R.id.switch_iv);

        // Runs after the bundle restore, so a config from the intent replaces the restored one; a
        // default config is used if the intent has none.
        onIntent(getIntent());

        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientR) {

                // Each branch accepts 30 degrees either side: a reading of 75 gives 0, 250 gives
                // -1, and 10 or 180 give 1.
                if (Math.abs(orientR - 90) <= 30) {
                    orient = 0;
                } else if (Math.abs(orientR - 270) <= 30) {
                    orient = -1;
                } else {
                    orient = 1;
                }
            }
        };

        titleTv.setText(uiConfig.getTitle());
        titleTv.setVisibility(View.GONE);
        topTipTv.setText(uiConfig.getTopTip());
        bottomTipTv.setText(uiConfig.getBottomTip());

        if (uiConfig.isDefaultFront()) {
            defaultCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        // Only gravity value 0 is handled; other values keep the gravity from the layout.
        if (uiConfig.getBottomTipGravity() == 0) {
            bottomTipTv.setGravity(Gravity.CENTER_VERTICAL);
        }

        takePhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The orientation is taken now because the bitmap callback arrives later and
                // orient may change in the meantime.
                picOri = orient;
                takePhoto(v);
            }
        });
        useView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsEvent.onEvent(AbstractCameraActivity.this, "camera_use_pic");
                // The Use button is shown only in review mode; if the saved file is missing, the
                // user gets a toast and stays on the screen.
                File file = new File(imageLocalPath);
                if (file.exists()) {
                    ImageUtil.addImageToSysGallery(AbstractCameraActivity.this, imageLocalPath);
                    onPictureComplete(imageLocalPath);
                } else {
                    UIUtil.showToast(R.string.tip_file_not_exist);
                }
            }
        });
        rePhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsEvent.onEvent(AbstractCameraActivity.this, "camera_rephoto");
                // In camera mode this button is labelled Cancel, so it closes the screen instead
                // of retaking.
                if (displayMode == DISPLAY_MODE_PICTURE) {
                    clickRePhoto(v); // 重拍
                } else {
                    finish(); // 没有拍照前，点重拍就是取消按钮
                }
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(v);
            }
        });

        flashIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFlashClick(v);
            }
        });
        switchBtnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The helper reports the switch back through onCameraSwitched, which shows or
                // hides the flash button.
                cameraHelper.switchCamera();
            }
        });

        // 此处要求遮罩高度为48dp, 底部为84dp
        cutTop = UIUtil.dip2px(48);
        cutBottom = UIUtil.dip2px(84);
        // Screen size in pixels is kept as float so the cut calculations stay in floating point
        // until the final truncation.
        screenHeight = UIUtil.getHeight();
        screenWidth = UIUtil.getWith();
    }

    protected void onIntent(Intent intent) {
        // Uses the same key as the saved-instance bundle.
        uiConfig = (CameraUIConfig) intent.getSerializableExtra("camera_ui_config");
        if (uiConfig == null) {
            uiConfig = CameraUIConfig.getDefaultConfig();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mode and path are stored only in review mode, so a camera-mode screen comes back in
        // camera mode.
        if (displayMode == DISPLAY_MODE_PICTURE) {
            outState.putInt(DISPLAY_MODE, displayMode);
            outState.putString(LOCAL_IMAGE_PATH, imageLocalPath);
        }
        outState.putSerializable("camera_ui_config", uiConfig);
        outState.putBoolean(CAMARA_IS_FLASH_ON, isFlashOn);
    }


    protected abstract void onPictureComplete(String pathStr);

    /**
     * Orientation captured at shutter time and read by cutAndRotateBitmap.
     */
    int picOri;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with disable in onStop.
        orientationEventListener.enable();
        onResumeTime = System.currentTimeMillis();
        // Review mode reloads the saved image without opening the camera; camera mode builds a new
        // CameraHelper because onPause released the previous one.
        if (displayMode == DISPLAY_MODE_PICTURE) {
            toPreviewPage(imageLocalPath);
        } else {
            displayByMode(false);
        }
    }

    private void adjustSurfaceView() {
        // Changes the existing layout params object in place so the preview surface covers the
        // full screen in pixels.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.height = UIUtil.getHeight();
        params.width = UIUtil.getWith();
    }

    /**
     * 根据displayMode调整页面: displayByMode(boolean recreateSurfaceView)
     *
     */
    private void displayByMode(boolean recreateSurfaceView) {
        switch (displayMode) {
            case DISPLAY_MODE_CAMERA:
                // 拍照模式
                titleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
                bottomRl.setBackgroundColor(getResources().getColor(R.color.transparent));
                allowClickUse = false;
                allowClickRePhoto = false;

                adjustSurfaceView();
                // 重建预览
                if (recreateSurfaceView && cameraHelper != null) {

                    // Retake and back-from-review pass true, which reuses the current helper and
                    // only rebuilds its surface; onResume passes false, so a fresh helper is
                    // created.
                    cameraHelper.rebuildSurface(surfaceView);

                } else {
                    // 正常回调
                    cameraHelper = new CameraHelper(this, surfaceView, autoFocusLayout, this, defaultCameraId);
                    // The helper gets this activity as both status listener and bitmap callback;
                    // preSize holds whatever initSize found on an earlier camera open and is null
                    // before the first one.
                    cameraHelper.setBitmapCallback(this);
                    cameraHelper.setPreSize(preSize);
                }
                surfaceView.setVisibility(View.VISIBLE);

                takePhotoView.setVisibility(View.VISIBLE);

                useView.setVisibility(View.GONE);

                rePhotoView.setText(R.string.cancel);
                rePhotoView.setVisibility(View.VISIBLE);

                podImageView.setVisibility(View.GONE);

                if (uiConfig.isSupportSwitchCamera()) {
                    switchBtnTv.setVisibility(View.VISIBLE);
                } else {
                    switchBtnTv.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(uiConfig.getTopTip())) {
                    topTipTv.setVisibility(View.GONE);
                } else {
                    topTipTv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(uiConfig.getBottomTip())) {
                    bottomTipTv.setVisibility(View.GONE);
                } else {
                    bottomTipTv.setVisibility(View.VISIBLE);
                }

                // A mask resource turns the tip bars orange; without one they are dark.
                if (uiConfig.getMaskRes() > 0) {
                    topTipTv.setBackgroundColor(getResources().getColor(R.color.orange_90));
                    bottomTipTv.setBackgroundColor(getResources().getColor(R.color.orange_90));
                } else {
                    topTipTv.setBackgroundColor(getResources().getColor(R.color.black_85));
                    bottomTipTv.setBackgroundColor(getResources().getColor(R.color.black_85));
                }

                if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_NOR) {
                    maskIv.setVisibility(View.GONE);
                } else if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK) {
                    maskIv.setVisibility(View.VISIBLE);
                    // In mask mode with resource 0, the mask view keeps whatever image it already
                    // shows.
                    if (uiConfig.getMaskRes() != 0) {
                        maskIv.setImageResource(uiConfig.getMaskRes());
                    }
                }

                if (!CameraHelper.isSupportFlash(this)) {
                    flashIv.setVisibility(View.GONE);
                } else {
                    flashIv.setVisibility(View.VISIBLE);
                }

                // The icon shows the remembered flash state; the camera's actual flash mode is set
                // later in onCameraOpenSuc.
                if (isFlashOn) {
                    flashIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_open));

                } else {
                    flashIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_auto));
                }

                break;
            case DISPLAY_MODE_PICTURE:
                // 预览图片模式
                titleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
                bottomRl.setBackgroundColor(getResources().getColor(R.color.transparent));

                // Review mode hides every camera control and shows the captured image with Use and
                // Retake.
                allowClickUse = true;
                allowClickPhoto = false;
                allowClickRePhoto = true;

                useView.setVisibility(View.VISIBLE);

                rePhotoView.setText(R.string.take_photo_again);
                rePhotoView.setVisibility(View.VISIBLE);

                podImageView.setVisibility(View.VISIBLE);

                takePhotoView.setVisibility(View.GONE);

                maskIv.setVisibility(View.GONE);
                flashIv.setVisibility(View.GONE);
                switchBtnTv.setVisibility(View.GONE);
                topTipTv.setVisibility(View.GONE);
                bottomTipTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the camera each time the screen leaves the foreground; onResume then creates a
        // new helper.
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 跳转到预览页面
    public void toPreviewPage(String pathStr) {

        // An empty path means no image was saved, so the screen stays in camera mode, re-enables
        // the shutter and restarts the preview.
        if (StringUtil.isEmpty(pathStr)) {
            allowClickPhoto = true;
            dismissCustomProgress();
            cameraHelper.startPreview(); // 继续预览
            return;
        }
        // The surface is hidden before the switch to review mode so the captured image replaces
        // the live preview.
        podImageView.setImageURI(Uri.fromFile(new File(pathStr)));
        imageLocalPath = pathStr;
        surfaceView.setVisibility(View.GONE);
        displayMode = DISPLAY_MODE_PICTURE;
        allowClickRePhoto = true;
        allowClickUse = true;
        dismissCustomProgress();
        displayByMode(false);

    }

    /**
     * 拍照
     *
     */
    final void takePhoto(View position) {
        // The flag is cleared before takePicture so repeated taps during processing do nothing;
        // toPreviewPage with an empty path or a new camera open sets it again.
        if (allowClickPhoto) {

            showCustomProgressDialog(getString(R.string.processing));

            allowClickPhoto = false;
            cameraHelper.takePicture();
        }
    }

    /**
     * 图片返回
     *
     */
    @Override
    public void onBitmapCallback(Bitmap bitmap) {
        // Crops and rotates first, then saves to the configured path; the returned path, possibly
        // empty, decides whether review mode is entered.
        bitmap = cutAndRotateBitmap(bitmap);
        toPreviewPage(BitmapUtil.saveBitmapToFile(bitmap, null, uiConfig.getImgSavePath()));
    }

    /**
     * 相机启动完成
     *
     */
    @Override
    public void onCameraOpenSuc(Camera camera) {
        allowClickPhoto = true;
        // When the flash was on, torch is applied after a one second delay; otherwise flash stays
        // automatic.
        if (isFlashOn) {
            backIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraHelper.setCameraFlashState(Camera.Parameters.FLASH_MODE_TORCH);
                }
            }, 1000);
        } else {
            cameraHelper.setCameraFlashState(Camera.Parameters.FLASH_MODE_AUTO);
        }
        // A successful open closes any failure dialog left from an earlier attempt.
        if (isDialogShow && dialog != null) {
            isDialogShow = false;
            dialog.dismiss();
        }
        // Picks preview and picture sizes that match the screen aspect.
        initSize(camera);
    }

    /**
     * 相机启动失败
     *
     */
    @Override
    public void onCameraOpenFail() {
        // The shutter stays disabled until a later open succeeds.
        allowClickPhoto = false;
        if (!isDialogShow) {
            isDialogShow = true;
            dialog = WithImageDialogUtil.showConfirmInfoDialog(this,
                    getResources().getString(R.string.tip_camera_open_fail),
                    new WithImageDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            isDialogShow = false;
                            dialog.dismiss();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            isDialogShow = false;
                        }
                    });
        }
    }

    @Override
    public void onCameraSwitched(boolean isFrontCamera) {
        // The front camera gets no flash button.
        flashIv.setVisibility(isFrontCamera ? View.GONE : View.VISIBLE);
    }

    final void clickRePhoto(View position) {

        // Returns to camera mode with the surface rebuilt, then removes the rejected file.
        if (allowClickRePhoto) {
            displayMode = DISPLAY_MODE_CAMERA;
            displayByMode(true);
            deleteTmpFile();
        }
    }

    final void onFlashClick(View position) {
        // With no open camera there is nothing to configure.
        if (cameraHelper == null || cameraHelper.getCamera() == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // 防抖
        if (now - lastParamChangeTime < 500 || now - onResumeTime < 1000) {
            return;
        } else {
            lastParamChangeTime = now;
        }

        // Turning off sets OFF first and AUTO 500 ms later, so the torch goes off before auto
        // flash is restored; turning on sets TORCH at once.
        if (isFlashOn) {
            StatisticsEvent.onEvent(this, "camera_flash_auto");
            flashIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_auto));
            cameraHelper.setCameraFlashState(Camera.Parameters.FLASH_MODE_OFF);
            position.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraHelper.setCameraFlashState(Camera.Parameters.FLASH_MODE_AUTO);
                }
            }, 500);
        } else {
            StatisticsEvent.onEvent(this, "camera_flash_tourch");
            flashIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_open));
            cameraHelper.setCameraFlashState(Camera.Parameters.FLASH_MODE_TORCH);
        }
        // The flag flips only after a tap passes the debounce.
        isFlashOn = !isFlashOn;
    }

    private void deleteTmpFile() {
        // There is nothing to delete before a photo has been saved; a failed delete is only
        // logged.
        if (StringUtil.isEmpty(imageLocalPath)) {
            return;
        }

        File file = new File(imageLocalPath);
        if (file.exists() && file.isFile()) {
            if (!file.delete()) {
                LogUtil.i("delete file fail!");
            }
        }
    }

    final void closeActivity(View posotion) {
        // In review mode, back returns to the camera and discards the photo instead of closing the
        // screen.
        switch (displayMode) {
            case DISPLAY_MODE_CAMERA:
                StatisticsEvent.onEvent(this, "camera_exit");
                finish();
                break;
            case DISPLAY_MODE_PICTURE: {
                StatisticsEvent.onEvent(this, "camera_back_photo");
                displayMode = DISPLAY_MODE_CAMERA;
                displayByMode(true);
                deleteTmpFile();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Chosen by initSize from the sizes whose aspect matches the screen.
     */
    private Camera.Size picSize;
    private Camera.Size preSize;

    private void initSize(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Screen width over height is compared with each size's height over width, because camera
        // sizes are listed in landscape; a 1080x1920 screen gives 0.5625, and a 1920x1080 size
        // gives 1080/1920 = 0.5625, within the 0.01 tolerance.
        float ratio = (UIUtil.getWith() + 0.0f) / UIUtil.getHeight();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<Camera.Size> reals = new ArrayList<>();
        float newRatio;
        for (Camera.Size size : pictureSizes) {
            newRatio = (size.height + 0.0f) / size.width;
            if (Math.abs(newRatio - ratio) <= 0.01f) {
                reals.add(size);
            }
        }
        if (reals.size() > 0) {
            // Takes the middle match: with five matches, index 5/2 = 2. With no match, the earlier
            // value is kept.
            picSize = reals.get(reals.size() / 2);
        }
        reals.clear();
        // The same list is cleared and reused for preview sizes.
        List<Camera.Size> preSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : preSizes) {
            newRatio = (size.height + 0.0f) / size.width;
            if (Math.abs(newRatio - ratio) <= 0.01f) {
                reals.add(size);
            }
        }
        if (reals.size() > 0) {
            preSize = reals.get(reals.size() / 2);
        }
    }

    private Bitmap cutAndRotateBitmap(Bitmap bitmap) {
        Bitmap rst = null;

        // The four margins come from the calXxxCut methods and are in screen pixels.
        rst = BitmapUtil.cutBitmap(bitmap,
                calLeftCut(),
                calTopCut(),
                calRightCut(),
                calBottomCut());

        // A shutter tap near 90 degrees rotates the crop by 90, one near 270 rotates it by 270,
        // and any other orientation leaves it as is; a forced turn adds another 270 on top.
        if (picOri == 0) {
            rst = BitmapUtil.rotateBitmap(rst, 90);
        } else if (picOri == -1) {
            rst = BitmapUtil.rotateBitmap(rst, 270);
        }

        if (uiConfig.isForceTurnPic()) {
            rst = BitmapUtil.rotateBitmap(rst, 270);
        }

        return rst;
    }

    protected int calLeftCut() {
        int res = 0;
        if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK) {
            if (uiConfig.getWidthCutRate() > 0) {
                // The kept width is widthCutRate of the screen, and the rest is split evenly;
                // width 1080 and rate 0.8 give (1080 - 864) / 2 = 108 on each side. A rate of 0 or
                // less, or normal mode, cuts nothing.
                float tmp = screenWidth - uiConfig.getWidthCutRate() * screenWidth;
                tmp = tmp / 2;
                res = ((Float) tmp).intValue();
            }
        }
        return res;
    }

    protected int calRightCut() {
        int res = 0;
        if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK) {
            if (uiConfig.getWidthCutRate() > 0) {
                // Same margin as calLeftCut, so the kept area is centred horizontally.
                float tmp = screenWidth - uiConfig.getWidthCutRate() * screenWidth;
                tmp = tmp / 2;
                res = ((Float) tmp).intValue();
            }
        }
        return res;
    }

    protected int calTopCut() {
        // Without a mask rate, the top bar height is cut.
        int res = cutTop;
        if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK) {
            if (uiConfig.getHeightCutRate() > 0) {
                // The kept height is heightCutRate of the screen, centred in the space between the
                // bars; height 1920, bars 144 and 252, and rate 0.5 give (1920 - 252 - 144 - 960)
                // / 2 = 282, plus 144 = 426 from the top.
                float tmp = screenHeight - cutBottom - cutTop - screenHeight * uiConfig.getHeightCutRate();
                tmp = tmp / 2.0f + cutTop;
                res = ((Float) tmp).intValue();
            }
        }
        return res;
    }

    protected int calBottomCut() {
        int res = cutBottom;
        if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK) {
            if (uiConfig.getHeightCutRate() > 0) {
                float tmp = screenHeight - cutBottom - cutTop - screenHeight * uiConfig.getHeightCutRate();
                // Same centred gap plus the bottom bar: with the numbers from calTopCut, 282 + 252
                // = 534.
                tmp = tmp / 2.0f + cutBottom;
                res = ((Float) tmp).intValue();
            }
        }
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event acts, so a held back key does not call closeActivity again
        // and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeActivity(null); // KeyDown会执行两次
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops sensor updates while the screen is hidden; onResume enables them again.
        orientationEventListener.disable();
    }
}
