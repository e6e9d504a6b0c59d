/*
 * Runs a camera preview on a SurfaceView through the android.hardware.Camera API, with
 * tap-to-focus, flash mode, front/back switching and still capture. The constructor calls
 * rebuildSurface, which registers this class as the surface callback and opens the camera at once
 * if the surface is already valid. Otherwise surfaceCreated opens the camera, and surfaceDestroyed
 * releases it. Open success or failure and each switch are reported through CameraStatusListener,
 * and captured frames through BitmapCallback. While camera is null, methods that need it return
 * early or report false.
 */
package com.nortevex.driver.components.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.fenlavel.common.utils.LogUtil;

import java.util.List;

/**
 * 相机: 在 SurfaceView 上预览、点击对焦、闪光灯、前后摄像头切换和拍照
 */
public class CameraHelper implements SurfaceHolder.Callback {

    /**
     * 拍照结果
     */
    public interface BitmapCallback {
        void onBitmapCallback(Bitmap bitmap);
    }

    /**
     * 相机打开与切换的状态
     */
    public interface CameraStatusListener {
        void onCameraOpenSuc(Camera camera);

        void onCameraOpenFail();

        void onCameraSwitched(boolean isFrontCamera);
    }

    private final CameraStatusListener statusListener;
    private final AnimationAutoFocusCallback autoFocusCallback;
    private BitmapCallback bitmapCallback;
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Passed to Camera.open. switchCamera toggles it between the CAMERA_FACING_FRONT and
     * CAMERA_FACING_BACK values.
     */
    private int cameraId;
    /**
     * Applied only inside openCamera, so setPreSize takes effect at the next open, not on a
     * running preview.
     */
    private Camera.Size preSize;

    public CameraHelper(Activity activity, SurfaceView surfaceView, AbsoluteLayout focusLayout,
                        CameraStatusListener statusListener, int defaultCameraId) {
        this.statusListener = statusListener;
        this.cameraId = defaultCameraId;
        autoFocusCallback = new AnimationAutoFocusCallback(activity, this, focusLayout);
        rebuildSurface(surfaceView);
    }

    /**
     * Checks only the device feature, so this can be true while the open camera has no flash.
     * setCameraFlashState checks the open camera.
     */
    public static boolean isSupportFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 预览的 SurfaceView 重新显示时调用; surface 已可用则立即打开相机, 否则在 surfaceCreated 中打开
     */
    public void rebuildSurface(SurfaceView surfaceView) {
        // The callback and touch listener are added only for a new view, so calling again with the
        // same view does not register this helper twice.
        if (this.surfaceView != surfaceView) {
            this.surfaceView = surfaceView;
            surfaceView.getHolder().addCallback(this);
            surfaceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (camera != null) {
                        // Touch focus runs only while a camera is open. The listener returns true
                        // either way, so the view consumes every touch.
                        autoFocusCallback.focusOnTouch(event, 0);
                    }
                    return true;
                }
            });
        }
        // surfaceCreated does not fire again for a surface that already exists, so an already
        // valid surface has to be handled here.
        if (camera == null && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The null check keeps this from opening a second camera when rebuildSurface has already
        // opened one.
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface releases the camera; a later rebuildSurface or surfaceCreated opens
        // it again.
        releaseCamera();
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // When no size was set, the camera's default preview size stays.
            if (preSize != null) {
                parameters.setPreviewSize(preSize.width, preSize.height);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.e(e);
            // Any failure along the chain, including Camera.open on a busy or missing camera,
            // releases whatever was opened and resets camera to null before the failure callback.
            // The success callback is reached only when every step passed.
            releaseCamera();
            statusListener.onCameraOpenFail();
            return;
        }
        statusListener.onCameraOpenSuc(camera);
    }

    public void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release, and the field is cleared so that later calls see
            // no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The Camera API stops the preview after takePicture, so callers use this method to resume it.
     */
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (bitmapCallback != null) {
                    // data holds the encoded image. decodeByteArray returns null when it cannot
                    // decode, and that null is passed to the callback as is.
                    bitmapCallback.onBitmapCallback(BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            }
        });
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {
        // A cameraId equal to the front value becomes the back value; any other id becomes the
        // front value.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        releaseCamera();
        openCamera();
        // This fires after openCamera even when opening failed, so a listener can get
        // onCameraOpenFail followed by onCameraSwitched.
        statusListener.onCameraSwitched(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * 相机不支持的闪光灯模式不设置
     */
    public void setCameraFlashState(String flashMode) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            return;
        }
        List<String> modes = parameters.getSupportedFlashModes();
        // A mode the camera does not list is ignored without error. A null list means the camera
        // reports no flash modes at all.
        if (modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            // getParameters hands out a copy, so the change takes effect only once it is written
            // back here.
            camera.setParameters(parameters);
        }
    }

    public boolean isSupportAutoFocus() {
        return isSupportFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public boolean isSupportContinuePictureFocus() {
        return isSupportFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    private boolean isSupportFocusMode(String focusMode) {
        Camera.Parameters parameters = getCameraParameters();
        // Returns false while no camera is open, because the answer comes from the open camera's
        // parameters.
        return parameters != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode);
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Parameters getCameraParameters() {
        return camera == null ? null : camera.getParameters();
    }

    public void setBitmapCallback(BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    public void setPreSize(Camera.Size preSize) {
        this.preSize = preSize;
    }
}
