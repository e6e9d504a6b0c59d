/*
 * Runs a full-screen camera screen that switches between a live preview mode and a picture review
 * mode, with every switch routed through displayByMode. onCreate binds the views and click
 * handlers and loads the UI config, and onResume then either opens the camera or re-shows a saved
 * picture. A shutter press records the phone's orientation and asks the camera helper for a
 * picture. The bitmap comes back through onBitmapCallback, which crops it, rotates it, saves it
 * and shows it through toPreviewPage. "Use" hands the saved path to the subclass's
 * onPictureComplete, while re-photo or back deletes the file and returns to the camera.
 */
package com.nortevex.driver.util.camera.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.ui.widget.dialog.WithImageDialog;
import com.nortevex.driver.ui.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.ImageUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.camera.AnimationAutoFocusCallback;
import com.nortevex.driver.util.camera.CameraHelper;
import com.nortevex.driver.util.camera.CameraHelper.BitmapCallback;
import com.nortevex.driver.util.camera.CameraHelper.CameraOpenListener;
import com.nortevex.driver.util.camera.CameraUIConfig;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄照片，可直接跳转到相机界面
 */
@SuppressWarnings("deprecation")
public abstract class AbstractCameraActivity extends ActivityBase implements BitmapCallback, CameraOpenListener {

    // ui相关的配置信息
    protected CameraUIConfig uiConfig;
    /**
     * Bundle key for isFlashOn, so the torch choice survives recreation of the activity.
     */
    public static final String CAMARA_IS_FLASH_ON = "camera_is_flash_on";
    /**
     * True means torch mode was chosen; onCameraOpenSuc applies it again each time the camera
     * opens.
     */
    private boolean isFlashOn; // 闪光灯是否打开
    /**
     * Read by onFlashClick, which ignores flash taps made within 1000 ms of the last onResume.
     */
    private long onResumeTime; // 调用onresume的时间
    public static final String LOCAL_IMAGE_PATH = "local_image_path";
    public static final String DISPLAY_MODE = "display_mode";

    /**
     * 是否能点击拍照
     */
    protected boolean allowClickPhoto;
    /**
     * Created in the camera branch of displayByMode, released in onPause and replaced on the next
     * onResume; it stays null until camera mode is first shown.
     */
    protected CameraHelper cameraHelper;
    protected RelativeLayout titleRl;
    protected RelativeLayout bottomRl;
    protected ImageView podImageView;
    protected ImageView takePhotoView;
    protected TextView rePhotoView;
    protected TextView useView;

    protected SurfaceView surfaceView;
    protected AbsoluteLayout autoFocusLayout;
    protected ImageView maskIv;
    protected ImageView backIv;
    protected ImageView flashIv;
    protected TextView titleTv;
    protected TextView topTipTv;
    protected TextView bottomTipTv;

    private AnimationAutoFocusCallback autoFocusCallback;

    /**
     * Display modes; the mode goes into the saved bundle only while in picture mode.
     */
    public static final int DISPLAY_MODE_CAMERA = 0;
    public static final int DISPLAY_MODE_PICTURE = 1;

    // 当前显示的界面
    protected int displayMode = DISPLAY_MODE_CAMERA;

    // 标准模式 掩码模式(显示掩码)
    public static final int TAKE_PIC_MODE_NOR = 0;
    /**
     * Mask mode shows maskIv and turns on the rate-based crops in the calXxxCut methods; normal
     * mode crops only the title and bottom bars.
     */
    public static final int TAKE_PIC_MODE_MASK = 1;

    /**
     * 是否能点击再拍
     */
    protected boolean allowClickRePhoto;

    /**
     * 是否能点击使用
     */
    protected boolean allowClickUse;

    // 图片本地地址，
    static String imageLocalPath = null;

    // 上一次执行完 闪光灯变化的 事件
    private long lastParamChangeTime;

    /**
     * Screen size in pixels, read once in onCreate and used by the crop calculations.
     */
    protected float screenHeight;
    protected float screenWidth;

    // 切图信息
    protected int cutTop;
    /**
     * Set in onCreate to 48dp (top) and 84dp (bottom) in pixels, the strips cut off when the mask
     * crop is not in use.
     */
    protected int cutBottom;

    /**
     * Keeps onCameraOpenFail from stacking a second failure dialog; cleared by either dialog
     * button or by a later successful open.
     */
    boolean isDialogShow = false;

    private Dialog dialog;

    // 0:横屏 -1:反向横屏 1:其他
    int orient = 1;

    /**
     * Enabled in onResume and disabled in onStop; it only updates orient.
     */
    private OrientationEventListener orientationEventListener;

    /**
     * Copy of orient taken at shutter press, so the picture is rotated for how the phone was held
     * then, not when the bitmap arrives.
     */
    int picOri;

    /**
     * Both sizes are set by initSize on each camera open; preSize is handed to the next helper
     * created, so the first helper gets null.
     */
    private Size picSize;
    private Size preSize;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 去掉标题栏并全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, which is why the window flags are
        // set first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cameranew);

        StatisticsEvent.onEvent(this, "camera_enter");
        // 处理保存的数据
        if (bundle != null) {
            // Read only on recreation; the mode key exists only if picture mode was saved, so
            // otherwise the camera-mode default stays.
            displayMode = bundle.getInt(DISPLAY_MODE, displayMode);
            imageLocalPath = bundle.getString(LOCAL_IMAGE_PATH);
            // onIntent below assigns uiConfig again from the intent or the default, so this
            // restored value does not outlast onCreate.
            uiConfig = (CameraUIConfig) bundle.getSerializable("camera_ui_config");
            isFlashOn = bundle.getBoolean(CAMARA_IS_FLASH_ON);
        }

        titleRl = (RelativeLayout) findViewById(R.id.cameranew_rl_title);
        bottomRl = (RelativeLayout) findViewById(R.id.cameranew_rl_bottom);
        podImageView = (ImageView) findViewById(R.id.cameranew_img_pod);
        takePhotoView = (ImageView) findViewById(R.id.cameranew_img_take);
        useView = (TextView) findViewById(R.id.cameranew_txt_use);
        rePhotoView = (TextView) findViewById(R.id.cameranew_txt_rephoto);
        surfaceView = (SurfaceView) findViewById(R.id.cameranew_sv_surface);
        autoFocusLayout = (AbsoluteLayout) findViewById(R.id.cameranew_autofocus_layout);
        maskIv = (ImageView) findViewById(R.id.cameranew_iv_mask);
        backIv = (ImageView) findViewById(R.id.cameranew_iv_back);
        titleTv = (TextView) findViewById(R.id.cameranew_tv_title);
        topTipTv = (TextView) findViewById(R.id.cameranew_tv_top_tip);
        bottomTipTv = (TextView) findViewById(R.id.cameranew_tv_bottom_tip);
        flashIv = (ImageView) findViewById(R.id.cameranew_iv_flash);

        // Must run before uiConfig is first read a few lines below.
        onIntent(getIntent());

        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                // Degrees from the sensor: 100 gives |10| <= 30, so orient 0; 250 gives |-20|, so
                // -1; 0, 180 or the unknown value -1 all give 1.
                if (Math.abs(orientation - 90) <= 30)
                    orient = 0;
                else if (Math.abs(orientation - 270) <= 30)
                    orient = -1;
                else
                    orient = 1;
            }
        };

        titleTv.setText(uiConfig.getTitle());
        titleTv.setVisibility(View.GONE);
        topTipTv.setText(uiConfig.getTopTip());
        bottomTipTv.setText(uiConfig.getBottomTip());
        // A gravity value of 0 centres the tip vertically; any other value keeps the layout's
        // gravity.
        if (uiConfig.getBottomTipGravity() == 0)
            bottomTipTv.setGravity(Gravity.CENTER_VERTICAL);

        takePhotoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Snapshot the orientation before capture; cutAndRotateBitmap reads picOri later.
                picOri = orient;
                takePhoto(v);
            }
        });

        useView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsEvent.onEvent(AbstractCameraActivity.this, "camera_use_pic");
                // 文件存在时刷新图库
                if (new File(imageLocalPath).exists()) {
                    ImageUtil.addImageToSysGallery(AbstractCameraActivity.this, imageLocalPath);
                    onPictureComplete(imageLocalPath);
                } else {
                    UIUtil.showToast(R.string.phone_sdcard_error);
                }

            }
        });

        rePhotoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsEvent.onEvent(AbstractCameraActivity.this, "camera_rephoto");
                // In camera mode this button reads "cancel" (set in displayByMode) and closes the
                // screen.
                if (displayMode == DISPLAY_MODE_PICTURE) {
                    clickRePhoto(v);
                } else {
                    finish();
                }
            }
        });

        backIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeActivity(v);
            }
        });

        flashIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onFlashClick(v);
            }
        });


        // In normal mode these strips are cut from the top and bottom of every picture.
        cutTop = UIUtil.dip2px(48);
        cutBottom = UIUtil.dip2px(84);

        screenHeight = UIUtil.getHeight();
        screenWidth = UIUtil.getWith();


    }

    /**
     * 处理intent数据
     * 
     * @param intent
     */
    protected void onIntent(Intent intent) {
        // Falls back to the default config, so uiConfig is never null after this returns.
        uiConfig = (CameraUIConfig) intent.getSerializableExtra("camera_ui_config");
        if (uiConfig == null) {
            uiConfig = CameraUIConfig.getDefaultConfig();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Mode and path are saved only in picture mode, so a recreated activity in camera mode
        // starts the camera again.
        if (displayMode == DISPLAY_MODE_PICTURE) {
            bundle.putInt(DISPLAY_MODE, displayMode);
            bundle.putString(LOCAL_IMAGE_PATH, imageLocalPath);
        }
        bundle.putSerializable("camera_ui_config", uiConfig);
        bundle.putBoolean(CAMARA_IS_FLASH_ON, isFlashOn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationEventListener.enable();
        onResumeTime = System.currentTimeMillis();
        // After recreation in picture mode the saved image is shown without opening the camera; in
        // camera mode a new helper is created.
        if (displayMode == DISPLAY_MODE_PICTURE) {
            toPreviewPage(imageLocalPath);
        } else {
            displayByMode(false);
        }
    }

    /**
     * 调整surfaceview高度
     */
    private void adjustSurfaceView() {
        // Changes the existing LayoutParams object in place to the full screen width and height.
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.height = UIUtil.getHeight();
        layoutParams.width = UIUtil.getWith();
    }

    /**
     * 根据不同的模式显示界面
     * 
     * @param isRebuild 是否重新创建surfaceview
     */
    private void displayByMode(boolean isRebuild) {
        switch (displayMode) {
        case DISPLAY_MODE_CAMERA:
            titleRl.setBackgroundColor(getResources().getColor(R.color.color_ff000000));
            bottomRl.setBackgroundColor(getResources().getColor(R.color.color_ff000000));
            // Camera mode disables use and re-photo; the shutter stays disabled until the camera
            // reports it opened.
            allowClickUse = false;
            allowClickRePhoto = false;
            adjustSurfaceView();
            // Re-photo and back from the picture reuse the existing helper and only rebuild its
            // surface. Every other call creates a new helper, as after onPause released the
            // camera. allowClickPhoto is not set here; it waits for onCameraOpenSuc.
            if (isRebuild && cameraHelper != null) {
                cameraHelper.rebuildSurface(surfaceView);
            } else {
                cameraHelper = new CameraHelper(this, surfaceView, autoFocusLayout, this);
                cameraHelper.setBitmapCallback(this);
                cameraHelper.setPreSize(preSize);
            }
            surfaceView.setVisibility(View.VISIBLE);
            takePhotoView.setVisibility(View.VISIBLE);
            useView.setVisibility(View.GONE);
            rePhotoView.setText(R.string.cancel);
            rePhotoView.setVisibility(View.VISIBLE);
            podImageView.setVisibility(View.GONE);
            // The mask shows only in mask mode; a mask resource of 0 keeps whatever drawable
            // maskIv already has.
            if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_NOR)
                maskIv.setVisibility(View.GONE);
            else if (uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK) {
                maskIv.setVisibility(View.VISIBLE);
                if (uiConfig.getMaskRes() != 0)
                    maskIv.setImageResource(uiConfig.getMaskRes());
            }

            // 闪光灯问题
            if (!CameraHelper.isSupportFlash(this)) {
                // The button is hidden on devices without flash, but its icon is still set from
                // isFlashOn below.
                flashIv.setVisibility(View.GONE);
            } else {
                flashIv.setVisibility(View.VISIBLE);
            }
            // 设置图标
            if (isFlashOn)
                flashIv.setImageDrawable(getResources().getDrawable(R.drawable.camean_flash_btn_on));
            else
                flashIv.setImageDrawable(getResources().getDrawable(R.drawable.camean_flash_btn));
            break;
        case DISPLAY_MODE_PICTURE:
            titleRl.setBackgroundColor(getResources().getColor(R.color.color_ffffffff));
            bottomRl.setBackgroundColor(getResources().getColor(R.color.color_ffffffff));
            // Picture mode enables use and re-photo and disables the shutter.
            allowClickUse = true;
            allowClickPhoto = false;
            allowClickRePhoto = true;

            useView.setVisibility(View.VISIBLE);
            rePhotoView.setVisibility(View.VISIBLE);
            podImageView.setVisibility(View.VISIBLE);
            takePhotoView.setVisibility(View.GONE);
            maskIv.setVisibility(View.GONE);
            flashIv.setVisibility(View.GONE);
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraHelper != null) {
            // Releases the camera on every pause; onResume builds a new helper rather than reusing
            // this one.
            cameraHelper.releaseCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 跳转到 浏览图片页面
     * 
     * @param path 本地图片地址
     */
    public void toPreviewPage(String path) {
        // An empty path, as when capture or saving fails, leaves camera mode on: the shutter is
        // re-enabled, the progress dialog closed and the preview restarted on the existing helper.
        if (StringUtil.isEmpty(path)) {
            // 用于拍摄出错的时候
            allowClickPhoto = true;
            dismissCustomProgress();
            cameraHelper.startPreview();
        } else {
            // The path is stored so that use, delete and onSaveInstanceState all refer to this
            // file.
            podImageView.setImageURI(Uri.fromFile(new File(path)));
            imageLocalPath = path;
            // 开启浏览模式
            surfaceView.setVisibility(View.GONE);
            displayMode = DISPLAY_MODE_PICTURE;
            allowClickRePhoto = true;
            allowClickUse = true;
            dismissCustomProgress();
            displayByMode(false);

        }
    }

    /**
     * 拍摄照片
     * 
     * @param v
     */
    final void takePhoto(View v) {
        // The flag blocks a second capture while one is running; it is turned on again by
        // toPreviewPage on failure or by the next camera open.
        if (allowClickPhoto) {
            showCustomProgressDialog(R.string.phone_gen_picture);
            allowClickPhoto = false;
            cameraHelper.takePicture();
        }
    }

    @Override
    public void onBitmapCallback(Bitmap bitmap) {
        // Crop and rotate, save into the config's save path, then show the result; an empty
        // returned path takes the error branch of toPreviewPage.
        toPreviewPage(BitmapUtil.saveBitmapToFile(cutAndRotateBitmap(bitmap), null, uiConfig.getImgSavePath()));
    }

    @Override
    public void onCameraOpenSuc(Camera camera) {
        // The shutter is enabled only here, once the camera has actually opened.
        allowClickPhoto = true;
        if (isFlashOn) {
            // A chosen torch is turned on 1000 ms after the open; otherwise flash goes straight to
            // auto.
            backIv.postDelayed(new Runnable() {

                @Override
                public void run() {
                    cameraHelper.setCameraFlashState(Parameters.FLASH_MODE_TORCH);
                }
            }, 1000);
        } else {
            cameraHelper.setCameraFlashState(Parameters.FLASH_MODE_AUTO);
        }
        // A failure dialog still up from an earlier failed open is closed once a later open
        // succeeds.
        if (isDialogShow) {
            if (dialog != null) {
                isDialogShow = false;
                dialog.dismiss();
            }
        }
        // Picks picture and preview sizes from this camera for the next helper.
        initSize(camera);
    }

    @Override
    public void onCameraOpenFail() {
        // Disables the shutter and shows at most one failure dialog; both buttons clear
        // isDialogShow and dismiss it.
        allowClickPhoto = false;
        if (!isDialogShow) {
            isDialogShow = true;
            dialog =
                    WithImageDialogUtil.showConfirmInfoDialog(this, getResources().getString(R.string.phone_camera_open_fail),
                            new DialogCallback() {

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

    /**
     * 重新拍照，回到拍摄界面
     */
    final void clickRePhoto(View v) {
        // Passing true reuses the current helper and only rebuilds its surface; the file is
        // deleted after the UI switch, while imageLocalPath still names it.
        if (allowClickRePhoto) {
            displayMode = DISPLAY_MODE_CAMERA;
            // 重来一次
            displayByMode(true);
            deleteTmpFile();
        }
    }

    /**
     * 闪光灯控制
     * 
     * @param v
     */
    final void onFlashClick(final View v) {
        // Ignored until a camera is open.
        if (cameraHelper == null || cameraHelper.getCamera() == null)
            return;
        long curTime = System.currentTimeMillis();
        long timeLimilt = 500;
        // 限制闪光灯切换时间间隔
        if (curTime - lastParamChangeTime < timeLimilt || curTime - onResumeTime < 1000) {
            return;
        }
        lastParamChangeTime = curTime;
        // 如果闪光灯打开 将它设置成默认模式
        if (isFlashOn) {
            // 此时关闭闪光灯
            StatisticsEvent.onEvent(this, "camera_flash_auto");
            flashIv.setImageDrawable(getResources().getDrawable(R.drawable.camean_flash_btn));
            cameraHelper.setCameraFlashState(Parameters.FLASH_MODE_OFF);
            v.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 改为自动模式
                    cameraHelper.setCameraFlashState(Parameters.FLASH_MODE_AUTO);
                }
            }, 500);
        } else {
            // 开闪光灯
            StatisticsEvent.onEvent(this, "camera_flash_tourch");
            flashIv.setImageDrawable(getResources().getDrawable(R.drawable.camean_flash_btn_on));
            cameraHelper.setCameraFlashState(Parameters.FLASH_MODE_TORCH);
        }
        // Toggled only after the camera change was requested; throttled taps never reach here.
        isFlashOn = !isFlashOn;

    }

    private void deleteTmpFile() {
        // Skips empty paths, missing files and directories, and only logs a failed delete;
        // imageLocalPath is never cleared here.
        if (StringUtil.isEmpty(imageLocalPath))
            return;
        File file = new File(imageLocalPath);
        if (!file.exists())
            return;
        if (file.isFile()) {
            if (!file.delete())
                LogUtil.i("delete file fail!");
        }
    }

    /**
     * 关闭activity
     * 
     * @param v
     */
    final void closeActivity(View v) {
        // Used by the back icon and the back key: camera mode closes the screen, while picture
        // mode returns to the camera like re-photo, but without checking allowClickRePhoto.
        switch (displayMode) {
        case DISPLAY_MODE_CAMERA:
            StatisticsEvent.onEvent(this, "camera_exit");
            finish();
            break;
        case DISPLAY_MODE_PICTURE:
            StatisticsEvent.onEvent(this, "camera_back_photo");
            displayMode = DISPLAY_MODE_CAMERA;
            displayByMode(true);
            // 删除图片
            deleteTmpFile();
            break;
        }
    }

    /**
     * Keeps sizes whose height/width is within 0.01 of the screen's width/height and takes the
     * middle match. Example: a 1080x1920 screen gives 0.5625; 1920x1080 matches, 1280x960 (0.75)
     * does not. With five matches, index 2 is chosen; with none, the previous size is kept.
     */
    private void initSize(Camera camera) {
        Parameters params = camera.getParameters();
        // 计算出应该设置的大小
        float target = UIUtil.getWith() / (UIUtil.getHeight() + 0.00f);
        List<Size> retSize = new ArrayList<Size>();

        List<Size> list = params.getSupportedPictureSizes();
        for (Size size : list) {
            float cur = size.height / (size.width + 0.00f);
            if (Math.abs(cur - target) <= 0.01f)
                retSize.add(size);

        }
        if (retSize.size() > 0)
            picSize = retSize.get(retSize.size() / 2);

        // The same list is reused for preview sizes, so it must be cleared first.
        retSize.clear();
        List<Size> preList = params.getSupportedPreviewSizes();
        for (Size size : preList) {
            float cur = size.height / (size.width + 0.00f);
            if (Math.abs(cur - target) <= 0.01f)
                retSize.add(size);

        }
        if (retSize.size() > 0) {
            preSize = retSize.get(retSize.size() / 2);
        }
    }

    /**
     * Receives the path of the saved picture, only after the user taps use and the file exists.
     */
    protected abstract void onPictureComplete(String path);

    /**
     * The cut values go to cutBitmap as the left, top, right and bottom arguments; then orient 0
     * rotates 90, -1 rotates 270, and 1 leaves the image as it is.
     */
    private Bitmap cutAndRotateBitmap(Bitmap bitmap) {
        Bitmap topC = BitmapUtil.cutBitmap(bitmap, calLeftCut(), calTopCut(), calRightCut(), calBottomCut());
        // 根据拍摄时的方向进行旋转
        if (picOri == 0) {
            topC = BitmapUtil.rotateBitmap(topC, 90);
        } else if (picOri == -1) {
            topC = BitmapUtil.rotateBitmap(topC, 270);
        }

        // A forced turn adds a further 270 degrees on top of any orientation rotation.
        topC = uiConfig.isForceTurnPic() ? BitmapUtil.rotateBitmap(topC, 270) : topC;
        return topC;
    }


    protected int calLeftCut() {
        // In mask mode with a rate above 0, half the width outside the rate: width 1080 at rate
        // 0.8 gives (1080 - 864) / 2 = 108; otherwise 0.
        return uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK && uiConfig.getWidthCutRate() > 0 ? Float.valueOf((screenWidth - screenWidth
                * uiConfig.getWidthCutRate()) / 2).intValue() : 0;

    }

    protected int calRightCut() {
        // Same formula as calLeftCut, so the kept width is centred.
        return uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK && uiConfig.getWidthCutRate() > 0 ? Float.valueOf((screenWidth
                - screenWidth * uiConfig.getWidthCutRate()) / 2).intValue() : 0;
    }

    protected int calTopCut() {
        // Mask mode centres the kept height between the bars. With height 1920, cutTop 144,
        // cutBottom 252 and rate 0.5: (1920 - 252 - 144 - 960) / 2 = 282, plus 144 gives 426;
        // normal mode returns cutTop.
        return uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK && uiConfig.getHeightCutRate() > 0 ? Float.valueOf((screenHeight
                - cutBottom - cutTop - screenHeight * uiConfig.getHeightCutRate()) / 2 + cutTop).intValue() : cutTop;
    }

    protected int calBottomCut() {
        // Same half-margin as calTopCut plus cutBottom: 282 + 252 = 534 in that example; normal
        // mode returns cutBottom.
        return uiConfig.getTakePicMode() == TAKE_PIC_MODE_MASK && uiConfig.getHeightCutRate() > 0 ? Float.valueOf((screenHeight
                - cutBottom - cutTop - screenHeight * uiConfig.getHeightCutRate()) / 2 + cutBottom).intValue() : cutBottom;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press goes to closeActivity; key repeats from holding it go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeActivity(null);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops orientation updates; onResume enables them again.
        orientationEventListener.disable();
    }
}
