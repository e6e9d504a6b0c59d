/*
 * Runs in one of two modes chosen by the OPERATE_TYPE extra: it either shows an existing image
 * file, or takes a sign photo with the device camera. In take-photo mode, SurfaceCallback opens
 * the camera when the preview surface is created and releases it when the surface is destroyed.
 * The shutter button and the hardware camera key both call takePicture with one shared callback.
 * That callback turns the JPEG bytes into a file through BitmapUtil.getSmallImagePath and switches
 * the screen to its confirm state. signImageLocalFile holds the current shot: retaking deletes it,
 * and using it returns its absolute path to the caller.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.WithImageDialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.File;

/**
 * 签单拍照/预览页面，用原生相机 (camera.takePicture) 拍照
 * 
 */
public class ItinerarySignImageTakePhotoActivity extends ActivityBase {

    public static final String       TAG                  = ItinerarySignImageTakePhotoActivity.class
                                                                  .getSimpleName();

    /**
     * Values for the OPERATE_TYPE extra; any value other than OPERATE_PREVIEW_PHOTO, including a
     * missing extra, runs take-photo mode.
     */
    public static final int          OPERATE_TAKE_PHOTO   = 1;
    public static final int          OPERATE_PREVIEW_PHOTO = 2;

    public static final String      OPERATE_TYPE         = "operate_type";
    /**
     * The same key carries the image to preview on input and the chosen photo's absolute path in
     * the RESULT_OK intent.
     */
    public static final String      PREVIEW_IMAGE_PATH     = "preview_image_path";

    private int                     operateType;

    /**
     * The shot currently shown for confirmation, or null before the first shot and after a retake.
     */
    private File                    signImageLocalFile;

    @ViewInject(R.id.wgt_selected_photo_layout)
    private View                    layoutOperatePreviewImage;

    // 拍照摄像头部分
    @ViewInject(R.id.itinerary_sign_take_photo_layout)
    private View                    layoutOperateTakePhoto;

    @ViewInject(R.id.surfaceView1)
    private SurfaceView             svTakePhoto;

    @ViewInject(R.id.takePhoto)
    private View                    takePhoto;

    @ViewInject(R.id.reTakePhoto)
    private View                    reTakePhoto;

    @ViewInject(R.id.usePhoto)
    private View                    usePhoto;

    @ViewInject(R.id.ivPreviewImage)
    private ImageView               ivPreviewImage;

    ActivityBase                    context;

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed, so takePhoto and the camera key
     * do nothing while it is null.
     */
    Camera                          camera;

    /**
     * Created lazily by getCameraPictureCallback and reused for every shot.
     */
    private Camera.PictureCallback  cameraPictureCallback;

    /**
     * Set once in onCreate, and only in take-photo mode; in preview mode it stays false.
     */
    boolean                         isCameraCanUsed;

    /**
     * Shared by the wrong-data and camera-permission dialogs, so confirming any of them closes the
     * screen.
     */
    private WithImageDialogCallback infoDialogCallback   = new WithImageDialogCallback() {
        @Override
        public void confirmCallback(WithImageDialog dialog) {
            finish();
        }
    };

    /**
     * 根据手机的方向获得相机预览画面的旋转角度值
     */
    public static int getPreviewDegree(Activity activity) {
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // Example: an upright phone reports ROTATION_0, so the preview is turned 90 degrees. An
        // unexpected rotation value falls through and leaves 0.
        int degree = 0;
        // 根据手机的方向计算相机预览画面应该旋转的角度
        switch (rotation) {
        case Surface.ROTATION_0:
            degree = 90;
            break;
        case Surface.ROTATION_90:
            degree = 0;
            break;
        case Surface.ROTATION_180:
            degree = 270;
            break;
        case Surface.ROTATION_270:
            degree = 180;
            break;
        default:
            break;
        }
        LogUtil.i("degree=" + degree);
        return degree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itinerary_sign_take_photo);
        context = this;
        ViewUtils.inject(context);

        operateType = getIntent().getIntExtra(OPERATE_TYPE, OPERATE_TAKE_PHOTO);
        if (operateType == OPERATE_PREVIEW_PHOTO) {
            layoutOperatePreviewImage.setVisibility(View.VISIBLE);
            String previewImagePath = getIntent().getStringExtra(PREVIEW_IMAGE_PATH);
            // A missing or empty path and a path to a nonexistent file end the same way: the
            // dialog closes the screen on confirm.
            if (TextUtils.isEmpty(previewImagePath)) {
                WithImageDialogUtil.showConfirmInfoDialog(context, getString(R.string.toast_wrong_data), infoDialogCallback);
            } else {
                File previewImageFile = new File(previewImagePath);
                if (previewImageFile.exists()) {
                    ivPreviewImage.setImageURI(Uri.parse(previewImagePath));
                } else {
                    WithImageDialogUtil.showConfirmInfoDialog(context, getString(R.string.toast_wrong_data), infoDialogCallback);
                }
            }
        } else { // OPERATE_TAKE_PHOTO
            ivPreviewImage.setVisibility(View.GONE);
            layoutOperateTakePhoto.setVisibility(View.VISIBLE);
            // Checked once here; later clicks and surface creation reuse this result instead of
            // checking again.
            isCameraCanUsed = AppUtil.cameraCanUse();
            if (isCameraCanUsed) {
                svTakePhoto.setVisibility(View.VISIBLE);
                svTakePhoto.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                svTakePhoto.getHolder().setFixedSize(176, 144);
                svTakePhoto.getHolder().setKeepScreenOn(true);
                // The camera is not opened here but in SurfaceCallback.surfaceCreated, once the
                // surface exists.
                svTakePhoto.getHolder().addCallback(new SurfaceCallback());
            } else {
                showCameraNotUsedTip();
            }
        }
    }

    /**
     * 去新的预览页面iv
     * 
     * @param previewImagePath
     *            图片文件本地绝对路径
     */
    final void toPreviewPage(String previewImagePath) {
        LogUtil.i("toPreviewPage");
        // Deletes the previous shot first, so this screen leaves at most one photo file behind; a
        // failed delete is only logged.
        if (signImageLocalFile != null) { // 先删除已有的
            if (signImageLocalFile.exists() && !signImageLocalFile.delete()) {
                LogUtil.w("delete failed! file = " + signImageLocalFile.getAbsolutePath());
            }
        }
        signImageLocalFile = new File(previewImagePath);
        // If the produced file is missing, an error is shown and the screen returns to shooting
        // controls.
        if (signImageLocalFile.exists()) {
            ivPreviewImage.setImageURI(Uri.fromFile(signImageLocalFile));
            // 拍照相关控件隐藏，显示签单相关更新
            svTakePhoto.setVisibility(View.GONE);
            takePhoto.setVisibility(View.GONE);
            // Disabling the shutter, not just hiding it, also blocks the hardware camera key,
            // which checks takePhoto.isEnabled().
            takePhoto.setEnabled(false);

            reTakePhoto.setVisibility(View.VISIBLE);
            reTakePhoto.setEnabled(true);
            usePhoto.setVisibility(View.VISIBLE);
            usePhoto.setEnabled(true);
            ivPreviewImage.setVisibility(View.VISIBLE);
        } else {
            AppUtil.showConfirmDialog(context, R.string.failed_take_photo);
            toTakePhotoView();
        }
    }

    /**
     * 重置界面
     */
    private void toTakePhotoView() {
        // Only resets the views; it neither deletes signImageLocalFile nor restarts the camera
        // preview.
        svTakePhoto.setVisibility(View.VISIBLE);
        takePhoto.setVisibility(View.VISIBLE);
        takePhoto.setEnabled(true);

        usePhoto.setVisibility(View.GONE);
        usePhoto.setEnabled(false);

        reTakePhoto.setVisibility(View.GONE);
        reTakePhoto.setEnabled(false);
        ivPreviewImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.takePhoto)
    private void takePhoto(View view) {
        if (isCameraCanUsed) {
            if (camera == null) {
                return;
            }
            // Disabled before capture so a second tap cannot start another takePicture while one
            // is running. toTakePhotoView or onResume enables it again.
            view.setEnabled(false);
            camera.takePicture(null, null, getCameraPictureCallback());
        } else {
            showCameraNotUsedTip();
        }
    }

    @OnClick(R.id.usePhoto)
    private void useImage(View view) {
        // Only an existing file is returned; otherwise an error dialog is shown and the screen
        // stays open.
        if (signImageLocalFile != null && signImageLocalFile.exists()) {
            Intent intent = new Intent();
            intent.putExtra(PREVIEW_IMAGE_PATH, signImageLocalFile.getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            AppUtil.showConfirmDialog(context, R.string.failed_take_photo);
        }
    }

    @OnClick(R.id.reTakePhoto)
    private void clickRePhoto(View view) {
        if (signImageLocalFile != null && signImageLocalFile.exists()) {
            if (!signImageLocalFile.delete()) {
                LogUtil.w("delete failed! file=" + signImageLocalFile.getAbsolutePath());
            }
        }
        // Cleared even when the delete failed, so useImage can no longer return the old shot.
        signImageLocalFile = null;
        toTakePhotoView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables all three buttons on every resume, even ones the current state has hidden; their
        // visibility is not changed.
        takePhoto.setEnabled(true);
        reTakePhoto.setEnabled(true);
        usePhoto.setEnabled(true);
    }

    @OnClick(R.id.deletePhotoIV)
    public void deletePhoto(View view) {
        // Returns RESULT_OK with the launching intent itself, so the caller gets back its own
        // extras rather than a new photo path.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @OnClick(R.id.close)
    public void close(View view) {
        finish();
    }

    @OnClick(R.id.cancel)
    public void cancel(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_CAMERA:
            // A repeat count of 0 makes a held key fire only once. The shutter's enabled flag
            // serves as the busy flag shared with the on-screen button.
            if (camera != null && event.getRepeatCount() == 0 && takePhoto.isEnabled()) {
                takePhoto.setEnabled(false);
                camera.takePicture(null, null, getCameraPictureCallback());
            }
            break;
        default:
            break;
        }
        // The key event is still passed to the superclass after handling, so the camera key is not
        // consumed here.
        return super.onKeyDown(keyCode, event);
    }

    public Camera.PictureCallback getCameraPictureCallback() {
        if (cameraPictureCallback == null) {
            cameraPictureCallback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    LogUtil.i("onPictureTaken");
                    try {
                        // Any exception while saving the picture or switching to the confirm view
                        // lands in the catch below.
                        String picPath = BitmapUtil.getSmallImagePath(data);
                        toPreviewPage(picPath);
                        LogUtil.i("拍照成功");
                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                        AppUtil.showConfirmDialog(context, R.string.failed_take_photo);
                        // After takePicture the camera stops its preview, so it is restarted here
                        // before the shooting controls return.
                        camera.startPreview();
                        toTakePhotoView();
                    }
                }
            };
        }
        return cameraPictureCallback;
    }

    final void showCameraNotUsedTip() {
        WithImageDialogUtil.showConfirmInfoDialog(context, getString(R.string.msg_allow_camera), infoDialogCallback);
    }

    /**
     * Ties the camera's lifetime to the preview surface: opened on creation, released on
     * destruction.
     */
    final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            params.setPictureFormat(PixelFormat.JPEG);
            params.setPreviewSize(width, height);
            params.setPreviewFrameRate(5);
            params.setPictureSize(width, height);
            params.setJpegQuality(80);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (isCameraCanUsed) {
                try {
                    // Camera.open() takes the default back-facing camera. If it is busy,
                    // unavailable or denied, the exception is caught and the permission dialog is
                    // shown.
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    int degree = getPreviewDegree(context);
                    // The rotation is computed once, when the surface is created, from the display
                    // rotation at that moment.
                    camera.setDisplayOrientation(degree);
                    camera.startPreview();
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showCameraNotUsedTip();
                }
            } else {
                showCameraNotUsedTip();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing frees the camera for other apps. Nulling it makes takePhoto and the camera
            // key do nothing until the surface is created again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

}
