/*
 * Turns a touch on the camera preview into a focus request: focusOnTouch checks which focus modes
 * the camera supports, plays an indicator animation at the touch point, and at most once every 2.5
 * seconds applies the focus mode and the focus and metering areas to the camera. The areas come
 * from calculateTapArea, which maps the raw touch point onto the camera's area grid using the
 * current preview size from getResolution. The same instance is passed to Camera.autoFocus, so its
 * onAutoFocus receives the result. Analytics events are logged at each stage.
 */
package com.nortevex.driver.components.common.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class AnimationAutoFocusCallback implements Camera.AutoFocusCallback {

    Context       mContext;
    private CameraHelper cHelper;
    View          focusView;
    private AbsoluteLayout focusLayout;
    /**
     * Time in milliseconds when camera parameters were last applied; it starts at 0, so the first
     * touch always passes the 2500 ms check.
     */
    private long lastFocus;

    public AnimationAutoFocusCallback(Context context, CameraHelper cHelper, AbsoluteLayout focusLayout) {
        this.mContext = context;
        this.focusLayout = focusLayout;
        this.cHelper = cHelper;
    }

    // focusMode: 0 auto, 1 continuous-video, 2 edof, 3 fixed, 4 infinity, 5 macro, 6 continuous-picture
    @TargetApi(14)
    public synchronized void focusOnTouch(MotionEvent event, int focusMode) {
        StatisticsEvent.onEvent(mContext, "camera_auto_focus_start");

        if (focusMode == 0 && !cHelper.isSupportAutoFocus()) {
            StatisticsEvent.onEvent(mContext, "camera_auto_focus_not_support");
            return;
        }
        // If continuous-picture focus is requested but not supported, fall back to plain auto
        // focus, or give up if that is not supported either.
        if (focusMode == 6 &&
            !cHelper.isSupportContinuePictureFocus()) {
            StatisticsEvent.onEvent(mContext, "camera_continue_focus_not_support");
            if (cHelper.isSupportAutoFocus()) {
                focusMode = 0;
            } else {
                return;
            }
        }
        // The indicator animates only on ACTION_DOWN, but the focus request below can run for any
        // action of the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            playAutoFocusAnim(event);
        }
        long currentFocus = System.currentTimeMillis();
        // Throttle: touches within 2500 ms of the last applied focus still animate but do not
        // reconfigure the camera, so repeated taps do not pile up autoFocus calls.
        if (currentFocus - lastFocus > 2500) {
            setFocusParameters(event, focusMode);
            lastFocus = currentFocus;
        }
        StatisticsEvent.onEvent(mContext, "camera_auto_focus_end");
    }

    private void playAutoFocusAnim(MotionEvent event) {
        if (focusLayout == null) {
            return;
        }
        // The first child of focusLayout is used as the focus indicator; when the layout has no
        // children, nothing is shown.
        focusView = focusLayout.getChildAt(0);

        if (focusView == null) {
            return;
        }
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) focusView.getLayoutParams();
        // Uses view-relative touch coordinates, which become the indicator's top-left corner
        // inside the AbsoluteLayout.
        layoutParams.x = (int) event.getX();
        layoutParams.y = (int) event.getY();
        focusView.setLayoutParams(layoutParams);
        focusView.setVisibility(View.VISIBLE);

        Animation focusAnim = AnimationUtils.loadAnimation(mContext, R.anim.camera_focus);
        focusView.startAnimation(focusAnim);
        focusAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                StatisticsEvent.onEvent(mContext, "camera_auto_focus_anim_start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The indicator is hidden when the animation ends, so it is visible only while the
                // animation runs.
                if (focusView != null) {
                    focusView.setVisibility(View.GONE);
                }
                StatisticsEvent.onEvent(mContext, "camera_auto_focus_anim_end");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setFocusParameters(MotionEvent event, int focusMode) {
        if (cHelper == null) {
            return;
        }
        // The focus mode is applied through its own Parameters object and setParameters call
        // before the area parameters are read below. On versions below API 14 this is the only
        // change made.
        setFocusMode(focusMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Camera.Parameters cameraParameters = cHelper.getCameraParameters();
            if (cameraParameters == null) {
                return;
            }
            // Focus uses a 300-unit square and metering a 450-unit square (300 × 1.5), both
            // centered on the raw screen position of the touch and each given the maximum weight
            // of 1000.
            int maxNumFocusAreas = cameraParameters.getMaxNumFocusAreas();
            Rect focusRect = calculateTapArea(event.getRawX(), event.getRawY(), 1f /*视图默认大小的等比例系数*/);
            // Areas are set only when the camera reports support for at least one area of that
            // kind.
            if (maxNumFocusAreas > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(focusRect, 1000));
                cameraParameters.setFocusAreas(focusAreas);
            }
            int maxMeteringAreas = cameraParameters.getMaxNumMeteringAreas();
            Rect meteringRect = calculateTapArea(event.getRawX(), event.getRawY(), 1.5f /*视图默认大小的等比例系数*/);
            if (maxMeteringAreas > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                cameraParameters.setMeteringAreas(meteringAreas);
            }
            try {
                cHelper.getCamera().setParameters(cameraParameters);
                StatisticsEvent.onEvent(mContext, "camera_auto_focus_ope_start");
                // Passing this class as the callback means onAutoFocus below ends each focus
                // cycle.
                cHelper.getCamera().autoFocus(this);
            } catch (Exception e) {
                StatisticsEvent.onEvent(mContext, "camera_auto_focus_except");
                // Failures from setParameters or autoFocus are reported with an analytics event
                // and a short toast.
                Toast.makeText(mContext, "对焦失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Rect calculateTapArea(float x, float y, float coefficient) {
        float focusAreaSize = 300f /*裁剪框大小*/;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        Camera.Size size = getResolution();
        // Camera areas use a -1000..1000 grid on both axes. The tap is scaled by the preview size
        // onto that grid, e.g. x=960 with width 1920 gives 960/1920*2000-1000, so centerX=0.
        int centerX = (int) (x / size.width * 2000 - 1000);
        int centerY = (int) (y / size.height * 2000 - 1000);
        // The right and bottom edges are derived from the already-clamped left and top edges. For
        // example, centerX=-1000 with size 300 gives left=-1000 and right=-700, keeping the full
        // width. centerX=950 gives left=800 and right=1000 after clamping, so the area narrows to
        // 200.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int right = clamp(left + areaSize, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        int bottom = clamp(top + areaSize, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Reads a fresh Parameters object from the camera and returns its preview size. Returns null
     * when there is no helper or no open camera.
     */
    public Camera.Size getResolution() {
        if (cHelper == null || cHelper.getCamera() == null) {
            return null;
        }
        Camera.Parameters params = cHelper.getCamera().getParameters();
        Camera.Size s = params.getPreviewSize();
        return s;
    }

    public void setFocusMode(int focusMode) {
        if (cHelper == null || cHelper.getCamera() == null) {
            return;
        }
        List<String> supportedModes;
        Camera.Parameters parameters = cHelper.getCamera().getParameters();
        if (parameters == null) {
            return;
        }
        supportedModes = parameters.getSupportedFocusModes();
        // Each code maps to one Camera.Parameters focus mode. An unsupported mode or an unknown
        // code leaves the current mode unchanged, but setParameters is still called.
        switch (focusMode) {
            case 0:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                break;
            case 6:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                break;
            case 1:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                break;
            case 2:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
                }
                break;
            case 3:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                }
                break;
            case 4:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                }
                break;
            case 5:
                if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                }
                break;
            default:
                break;
        }
        try {
            cHelper.getCamera().setParameters(parameters);
        } catch (RuntimeException e) {
            UIUtil.showToast(R.string.camera_format_not_support);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The focus cycle is cancelled whether or not focusing succeeded. The result flag is not
        // used.
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    /**
     * Bounds are inclusive, so a value equal to min or max is returned unchanged.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
