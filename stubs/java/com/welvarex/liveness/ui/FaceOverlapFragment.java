// Stand-in for the face-liveness SDK's FaceOverlapFragment (camera preview and face detection, a
// device and a native engine that are not rebuilt here). It opens no camera and so never sees a face:
// it reports the wait (5000) and its end (5001), and when the time for a motion runs out while
// detection is on, it reports that the motion failed (-2044447950).
package com.welvarex.liveness.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvarex.liveness.LFLivenessSDK;

public class FaceOverlapFragment extends Fragment {

    static final int WAIT = 5000;
    static final int WAIT_DONE = 5001;
    static final int MOTION_FAILED = -2044447950;
    private static final long WAIT_MILLIS = 1500;

    public interface OnLivenessCallBack {
        void onLivenessDetect(int value, int status, byte[] livenessEncryptResult, byte[] videoResult,
                              LFLivenessSDK.LFLivenessImageResult[] imageResult);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLivenessCallBack callBack;
    private boolean waited;
    private boolean detecting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(inflater.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!waited) {
            waited = true;
            report(WAIT);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    report(WAIT_DONE);
                }
            }, WAIT_MILLIS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void registerLivenessDetectCallback(OnLivenessCallBack callBack) {
        this.callBack = callBack;
    }

    public void startLiveness() {
        detecting = true;
    }

    public void stopLiveness() {
        detecting = false;
    }

    public void onTimeEnd() {
        if (detecting) {
            detecting = false;
            report(MOTION_FAILED);
        }
    }

    /** the camera frame of the failed motion; there is none without a camera */
    public byte[] getFailedResult() {
        return null;
    }

    public Camera getCamera() {
        return null;
    }

    private void report(int value) {
        if (callBack != null) {
            callBack.onLivenessDetect(value, 0, null, null, null);
        }
    }
}
