/*
 * Runs a face liveness check screen. It reads the action sequence, output directory and sound and
 * result options from the launching intent, builds one progress dot per action, and hosts a
 * FaceOverlapFragment that reports detection events through mLivenessListener. Each event goes
 * through onLivenessDetectCallBack on the UI thread, which switches on the event value to do one
 * of several things: show the wait layout, start the first action, move to the next action's text,
 * animation, dot and voice prompt, save the outputs on success, or open a retry dialog on failure.
 * A TimeViewContoller drives the countdown and tells the fragment when time runs out, while the
 * light sensor tints the animation frame. Success writes files under EXTRA_RESULT_PATH and returns
 * RESULT_OK with an LFReturnResult; failure, back and error paths finish with their own result
 * codes.
 */
package com.welvarex.liveness.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.R;
import com.welvarex.liveness.util.LFMediaPlayer;
import com.welvarex.liveness.util.LFReturnResult;
import com.welvarex.liveness.util.LFSensorManager;
import com.welvarex.liveness.util.LivenessUtils;
import com.welvarex.liveness.view.CircleTimeView;
import com.welvarex.liveness.view.LFGifView;
import com.welvarex.liveness.view.WelvarexAlertDialog;
import com.welvarex.liveness.view.TimeViewContoller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 入口类
 */
@SuppressLint("NewApi")
public class LivenessActivity extends Activity {
    public static final String EXTRA_INFO = "com.welvarex.liveness.info";
    public static final String COMPLEXITY = "complexity";
    public static final String EXTRA_MOTION_SEQUENCE = "com.welvarex.liveness.motionSequence";// 动作顺序
    /**
     * Read from the launching intent as a boolean that decides whether image results are returned,
     * and reused as the output extra key: it carries the LFReturnResult on success and the
     * failure-frame path on failure.
     */
    public static final String KEY_DETECT_IMAGE_RESULT = "key_detect_image_result";// 检测成功，是否传送图片
    /**
     * Boolean intent extra; when true and video bytes arrive, the saved video path is put into the
     * returned LFReturnResult.
     */
    public static final String KEY_DETECT_VIDEO_RESULT = "key_detect_video_result";// 检测成功，是否传送视频
    /**
     * Name used under EXTRA_RESULT_PATH both for the encrypted result on success and for the
     * failure frame written by saveFailedImg.
     */
    public static final String LIVENESS_FILE_NAME = "livenessResult";//加密文件名
    public static final String LIVENESS_VIDEO_NAME = "livenessVideoResult.mp4";//保存的视频文件名

    public static final int RESULT_SDK_INIT_FAIL_OUT_OF_DATE = 1005;
    public static final int RESULT_SDK_INIT_FAIL_APPLICATION_ID_ERROR = 1004;
    public static final int RESULT_INTERNAL_ERROR = 1003;
    public static final int RESULT_CAMERA_ERROR_NOPRERMISSION_OR_USED = 1002;
    public static final int RESULT_CREATE_HANDLE_ERROR = 1001;
    /**
     * Result code set by detectFailed, and only when a failure image path is present.
     */
    public static final int RESULT_DETECT_FAILED = -105;

    /**
     * onCreate reads it as the extra key for the output directory, then replaces it with the
     * directory path itself; every save and the retry-time deleteFiles call use that path.
     */
    public static String EXTRA_RESULT_PATH = "com.welvarex.liveness.resultPath";// 文件路径
    public static final String SOUND_NOTICE = "soundNotice";
    public static final String OUTTYPE = "outType";// 选择输出的数据类型（原图，人脸）
    public static String SEQUENCE_JSON = "sequence_json";// 动作顺序
    /**
     * Static copy of the OUTTYPE extra, set on each onCreate.
     */
    public static String OUTPUT_TYPE = "";
    private static final String TAG = "LivenessActivity";
    /**
     * Sentinel for startAnimation meaning keep the current GIF and only restart the timer.
     */
    private static final int CURRENT_ANIMATION = -1;
    private Context mContext;
    /**
     * 传感器,据此控制屏幕的亮度
     */
    private LFSensorManager mSensorManger;
    /**
     * Countdown view; the sensor listener also gives it the lux reading and a light step from 1 to
     * 3.
     */
    private CircleTimeView mTimeView;
    /**
     * 计时控制
     */
    private TimeViewContoller mTimeViewContoller;
    /**
     * 是否已显示等待提示布局,恢复界面时据此弹出重试对话框
     */
    private boolean mIsStart = false;
    /**
     * 是否进行语音提示
     */
    private boolean mSoundNoticeOrNot = true;
    /**
     * 声音播放
     */
    private LFMediaPlayer mMediaPlayer = new LFMediaPlayer();
    /**
     * 检测要求展示布局
     */
    private LFGifView mGvView;
    /**
     * 动画框
     */
    private View mAnimFrame;
    private TextView mNoteTextView;
    private RelativeLayout mWaitDetectView;
    private LinearLayout mLlytTitle;
    /**
     * Action names parsed from EXTRA_MOTION_SEQUENCE; its length sets the dot count, and
     * playSoundNotice indexes it with step minus one.
     */
    private String[] mDetectList = null;
    /**
     * Motion values parsed from the same sequence; only entry 0 is used, to start the first action
     * after the wait.
     */
    private LFLivenessSDK.LFLivenessMotion[] mMotionList = null;
    /**
     * Overlay fragment that owns the camera and detection; found from the layout in initView and
     * detached in onDestroy.
     */
    FaceOverlapFragment mFragment;
    /**
     * 动作要求的底部小圆点提示
     */
    ViewGroup mVGBottomDots;
    /**
     * 检测失败重试Dialog
     */
    private WelvarexAlertDialog mDialog;
    /**
     * Path of the saved failure frame, handed to detectFailed; null until a failure saves a frame,
     * and reset on retry.
     */
    String detectFailedFilepath;
    /**
     * One-based index of the action currently requested, updated on every callback and used on
     * retry to replay that action's voice prompt.
     */
    int mCurrentDetectStep = 0;
    /**
     * The fragment's status argument is passed on as finishCount, so it is read as the zero-based
     * count of completed actions.
     */
    FaceOverlapFragment.OnLivenessCallBack mLivenessListener = new FaceOverlapFragment.OnLivenessCallBack() {

        @Override
        public void onLivenessDetect(int value, int status, byte[] livenessEncryptResult, final byte[] videoResult, LFLivenessSDK.LFLivenessImageResult[] imageResult) {
            Log.i(TAG, "onLivenessDetect***value***" + value);

            onLivenessDetectCallBack(value, status, livenessEncryptResult, videoResult, imageResult);
        }
    };
    /**
     * 传感器的listener，用来通过光强度控制亮暗度
     */
    SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Maps lux to a darkening level. Below 10 gives 0 and step 1. From 10 to under 40 the
            // level ramps down from -0.1 by 0.003 per lux with step 2, so 25 lux gives -0.145. At
            // 40 or more it is -0.2 with step 3.
            float lux = event.values[0];
            mTimeView.setLux(lux);
            int saturation = 0;
            float brightness = 0;
            if (event.values[0] < 10) {
                saturation = 0;
                brightness = 0;
                mTimeView.setStep(1);
            } else if (event.values[0] < 40) {
                saturation = 0;
                brightness = -0.1f - (0.003f * (event.values[0] - 10));
                mTimeView.setStep(2);
            } else {
                saturation = 0;
                brightness = -0.2f;
                mTimeView.setStep(3);

            }
            // getBackgroud turns the level into translucent black, so brighter surroundings give a
            // more opaque, darker frame.
            mAnimFrame.setBackgroundDrawable(new ColorDrawable(getBackgroud(brightness, saturation)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry extras, because the bundle is used below without a null check.
        super.onCreate(savedInstanceState);
        // Remove title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welvarex_activity_liveness);
        mContext = this;
        mSensorManger = new LFSensorManager(this);

        // 取得相关信息
        Bundle bundle = getIntent().getExtras();
        // 选择输出的数据类型（原图，人脸）
        OUTPUT_TYPE = bundle.getString(OUTTYPE);
        // 声音开关设置
        mSoundNoticeOrNot = bundle.getBoolean(SOUND_NOTICE);
        // Both action arrays come from the same sequence string, so their entries line up by
        // index.
        mDetectList = LivenessUtils.getDetectActionOrder(bundle.getString(EXTRA_MOTION_SEQUENCE));
        mMotionList = LivenessUtils.getMctionOrder(bundle.getString(EXTRA_MOTION_SEQUENCE));

        EXTRA_RESULT_PATH = bundle.getString(EXTRA_RESULT_PATH);

        // Without a supplied path, results go to a liveness folder on external storage, which is
        // created if it does not exist.
        if (EXTRA_RESULT_PATH == null) {
            EXTRA_RESULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "liveness" + File.separator;
        }

        File file = new File(EXTRA_RESULT_PATH);

        if (!file.exists()) {
            file.mkdirs();
        }
        // Runs after mDetectList is parsed, because initView sizes the dots from it.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The light sensor is only listened to while the screen is visible, and voice prompts stop
        // when it is left.
        mSensorManger.unregisterListener(mSensorEventListener);
        mMediaPlayer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps prompts silent while a retry dialog is still on screen.
        if (isDialogShowing()) {
            mMediaPlayer.stop();
        }
        mSensorManger.registerListener(mSensorEventListener);
        // Once the wait layout has been shown, every return to the screen brings up the retry
        // dialog; showDialog does nothing if one is already visible.
        if (mIsStart) {
            showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks so the fragment and timer stop calling back into this destroyed
        // activity.
        if (mFragment != null) {
            mFragment.registerLivenessDetectCallback(null);
            mFragment = null;
        }
        if (mTimeViewContoller != null) {
            mTimeViewContoller.setCallBack(null);
            mTimeViewContoller = null;
        }
    }

    private void initView() {
        // Starting state: the animation frame and action title are hidden and the wait layout is
        // shown, until removeDetectWaitUI reveals them.
        mAnimFrame = findViewById(R.id.anim_frame);
        mAnimFrame.setVisibility(View.INVISIBLE);
        // 初始化时显示等待布局
        mWaitDetectView = (RelativeLayout) findViewById(R.id.wait_time_notice);
        mWaitDetectView.setVisibility(View.VISIBLE);
        mLlytTitle = (LinearLayout) findViewById(R.id.noticeLinearLayout);
        mLlytTitle.setVisibility(View.INVISIBLE);
        mGvView = (LFGifView) findViewById(R.id.id_gv_play_action);
        mNoteTextView = (TextView) findViewById(R.id.noteText);

        mTimeView = (CircleTimeView) findViewById(R.id.time_view);
        mTimeViewContoller = new TimeViewContoller(mTimeView);

        mFragment = (FaceOverlapFragment) getFragmentManager().findFragmentById(R.id.overlapFragment);
        // From here on, fragment events reach onLivenessDetectCallBack.
        mFragment.registerLivenessDetectCallback(mLivenessListener);

        ImageView iv_mask = (ImageView) findViewById(R.id.image_mask);
        iv_mask.setImageBitmap(readBitMap(this, R.drawable.welvarex_mask_background));
        ((ImageButton) findViewById(R.id.welvarex_return_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The return button ends the screen the same way as the dialog's cancel button,
                // passing any saved failure-frame path.
                detectFailed(detectFailedFilepath);
            }
        });

        // 要求底部提示动作小圆点说明
        mVGBottomDots = (ViewGroup) findViewById(R.id.viewGroup);

        // Adds one 8 dp dot per action with an 8 dp left margin, all enabled; updateUi, showDialog
        // and restartAnimationAndLiveness toggle them by index.
        if (mDetectList.length >= 1) {
            for (int i = 0; i < mDetectList.length; i++) {
                // 循环添加小圆点，动态添加TextView
                TextView textView = new TextView(LivenessActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(8), dp2px(8));
                textView.setBackgroundResource(R.drawable.drawable_liveness_detect_bottom_cicle_bg_selector);
                textView.setEnabled(true);
                layoutParams.leftMargin = dp2px(8);
                // 将每个圆点添加入ViewGroup中
                mVGBottomDots.addView(textView, layoutParams);
            }
        }
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four, halving the mask bitmap's memory.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The raw stream is closed even when decoding throws; a failure to close is only
            // logged.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String getStringWithID(int resID) {
        Resources res = getResources();
        String info = res.getString(resID);
        return info;
    }

    /**
     * 根据colorLevel和saturationLevel取得对应的颜色
     *
     * @param colorLevel      亮度，取值范围为[-1,0]
     * @param saturationLevel 饱和度，取值范围为[0,1]
     * @return ARGB值
     */
    private int getBackgroud(float colorLevel, int saturationLevel) {
        // 透明度
        int alpha = 0;
        // Only the alpha byte is set and RGB stays zero. The lightness is -1 minus colorLevel,
        // scaled by 255, truncated and masked to 8 bits. Level 0 gives -255 & 0xFF = 1, -0.1 gives
        // -229 → 27, and -0.2 gives -204 → 52, so the colour is black at alpha 1, 27 or 52.
        float lightness = -1.0f - colorLevel;
        int value = ((int) (255 * lightness) & 0xFF) << 24;
        return alpha | value;
    }

    private void startAnimation(int resId) {
        // A real resource swaps the GIF, then returns before starting the timer if the retry
        // dialog is up. CURRENT_ANIMATION skips both steps and always restarts the timer.
        if (resId != CURRENT_ANIMATION) {
            mGvView.setMovieResource(resId);
            // 对话框显示时不开始计时
            if (isDialogShowing()) {
                return;
            }
        }
        mTimeViewContoller.start();
        // When the countdown ends, the fragment is told through onTimeEnd; this callback is
        // cleared by showDetectWaitUI and onDestroy.
        mTimeViewContoller.setCallBack(new TimeViewContoller.CallBack() {
            @Override
            public void onTimeEnd() {
                mFragment.onTimeEnd();
            }

        });
    }

    /**
     * 设置是否开启动作检测
     *
     * @param toPause true，暂停检测 false,继续检测
     */
    private void setLivenessState(boolean toPause) {
        // Does nothing before the fragment is found or after onDestroy clears it.
        if (mFragment != null) {
            if (toPause) {
                mFragment.stopLiveness();
            } else {
                mFragment.startLiveness();
            }
        }
    }

    /**
     * 在UI线程中处理检测回调
     *
     * @param detectActionResult    检测结果：动作返回值、动作检测完成返回值、动作检测失败返回值、等待状态等
     * @param finishCount           完成活体检测动作的数目，下标从0开始
     * @param livenessEncryptResult 活体检测的加密结果
     * @param livenessVideoResult   活体检测的视频
     * @param imageResults          活体检测的图片结果
     */
    final void onLivenessDetectCallBack(final int detectActionResult, final int finishCount, final byte[] livenessEncryptResult,
                                        final byte[] livenessVideoResult, final LFLivenessSDK.LFLivenessImageResult[] imageResults) {
        // All view work happens inside the posted runnable; when called on the UI thread, as
        // removeDetectWaitUI does, the runnable runs at once.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // finishCount is zero-based, so finishCount 2 makes the third action current, step
                // 3.
                mCurrentDetectStep = finishCount + 1;

                // Each motion value chooses its note text and GIF; updateUi then marks the
                // previous dot and plays the prompt for that step.
                if (detectActionResult == LFLivenessSDK.LFLivenessMotion.BLINK.getValue()) {
                    updateUi(R.string.note_blink, R.raw.raw_liveness_detect_blink, finishCount + 1);

                } else if (detectActionResult == LFLivenessSDK.LFLivenessMotion.MOUTH.getValue()) {
                    updateUi(R.string.note_mouth, R.raw.raw_liveness_detect_mouth, finishCount + 1);

                } else if (detectActionResult == LFLivenessSDK.LFLivenessMotion.NOD.getValue()) {
                    updateUi(R.string.note_nod, R.raw.raw_liveness_detect_nod, finishCount + 1);

                } else if (detectActionResult == LFLivenessSDK.LFLivenessMotion.YAW.getValue()) {
                    updateUi(R.string.note_yaw, R.raw.raw_liveness_detect_yaw, finishCount + 1);

                } else if (detectActionResult == -2044447951) {
                    // 动作检测完成
                    updateTheLastStepUI(mVGBottomDots);
                    // Releases the player and then saves the outputs; the screen closes with
                    // RESULT_OK only if encrypted bytes were passed.
                    saveFinalEncrytFile(livenessEncryptResult, livenessVideoResult, imageResults);

                } else if (detectActionResult == -2044447950) {

                    // 动作检测失败
                    showDialog();
                    // The dialog opens first. The failure frame is saved only when the fragment
                    // holds a non-empty frame, and its path is kept for detectFailed.
                    if (mFragment != null && mFragment.getFailedResult() != null && mFragment.getFailedResult().length > 0) {
                        detectFailedFilepath = saveFailedImg();
                    }
                    Log.d(TAG, "path1 === " + detectFailedFilepath);
                } else if (detectActionResult == -2044447949) {
                    // 动作检测失败
                    showDialog();
                    // Same handling as the branch above, apart from the log label.
                    if (mFragment != null && mFragment.getFailedResult() != null && mFragment.getFailedResult().length > 0) {
                        detectFailedFilepath = saveFailedImg();
                    }
                    Log.d(TAG, "path2 === " + detectFailedFilepath);
                } else if (detectActionResult == 5000) {
                    // 检测等待
                    showDetectWaitUI();

                } else if (detectActionResult == 5001) {
                    // 等待完毕，开始检测
                    removeDetectWaitUI();
                }
            }
        });
    }

    final String saveFailedImg() {
        String path = null;
        // Without a camera no image is made and null is returned.
        if (mFragment.getCamera() != null) {

            try {
                Camera.Parameters parameters = mFragment.getCamera().getParameters();
                Camera.Size mPreviewSize = parameters.getPreviewSize();
                // The failure frame is read as NV21 at the current preview size, compressed to
                // JPEG at quality 80, decoded to a Bitmap and saved; any exception is logged and
                // null is returned.
                YuvImage yuv = new YuvImage(mFragment.getFailedResult(), ImageFormat.NV21, mPreviewSize.width, mPreviewSize.height,
                        null);
                if (yuv != null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    yuv.compressToJpeg(new Rect(0, 0, mPreviewSize.width, mPreviewSize.height), 80, outputStream);
                    path = LivenessUtils.saveBitmapToFile(
                            BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size()), null,
                            EXTRA_RESULT_PATH, LIVENESS_FILE_NAME);
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 检测时初次等待时显示等待布局
     */
    final void showDetectWaitUI() {
        // mIsStart is never cleared in this class, so from now on onResume shows the retry dialog.
        // Clearing the timer callback stops a time-out from firing during the wait.
        mWaitDetectView.setVisibility(View.VISIBLE);
        mIsStart = true;
        if (mTimeViewContoller != null) {
            mTimeViewContoller.setCallBack(null);
        }
        mLlytTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * 检测时第一次等待结束，隐藏等待布局
     */
    final void removeDetectWaitUI() {
        // 动作说明也显示，开启动作检测
        mWaitDetectView.setVisibility(View.GONE);
        // Resumes detection and reveals the title and frame. It then feeds the first motion with
        // finishCount 0 through the normal callback path, so step 1's text, GIF, timer and prompt
        // start; mMotionList needs at least one entry.
        setLivenessState(false);
        mLlytTitle.setVisibility(View.VISIBLE);
        mAnimFrame.setVisibility(View.VISIBLE);
        // 直接手动进入第一个动作
        onLivenessDetectCallBack(mMotionList[0].getValue(), 0, null, null, null);
    }

    /**
     * 最后一个动作完成时UI的变化，释放声音播放
     *
     * @param dotsLayout 底部动作提示小圆点
     */
    final void updateTheLastStepUI(ViewGroup dotsLayout) {
        // Releases the player so no prompt plays after the last action.
        mMediaPlayer.release();
    }

    /**
     * 查找动作文案,更新动作示意图和底部小圆点,含有动画过程
     *
     * @param noteResId   文案id
     * @param resId       当前动作id
     * @param finishCount 当前是第几个动作
     */
    final void updateUi(int noteResId, int resId, int finishCount) {
        mNoteTextView.setText(getStringWithID(noteResId));
        // A zero resource skips both the GIF change and the timer restart.
        if (resId != 0) {
            startAnimation(resId);
        }
        // At step n the dot at index n-2 is disabled, so step 2 disables dot 0 and step 1 disables
        // none.
        if (finishCount - 2 >= 0) {
            View view = mVGBottomDots.getChildAt(finishCount - 2);
            view.setEnabled(false);
        }
        playSoundNotice(finishCount);
    }

    /**
     * 根据动作播放声音提示
     *
     * @param currentMotionOrder 第几个动作
     */
    private void playSoundNotice(int currentMotionOrder) {
        // A step of 0 or less plays nothing. Otherwise mDetectList[step-1] is compared, ignoring
        // case, with the localized blink, nod, mouth and yaw strings, and a match loads its prompt
        // only when sound is on.
        if (currentMotionOrder > 0) {

            if (mDetectList[currentMotionOrder - 1].equalsIgnoreCase(getString(R.string.blink))) {
                if (mSoundNoticeOrNot) {
                    mMediaPlayer.setMediaSource(mContext, "welvarex_notice_blink.mp3", true);
                }
            } else if (mDetectList[currentMotionOrder - 1].equalsIgnoreCase(getString(R.string.nod))) {
                if (mSoundNoticeOrNot) {
                    mMediaPlayer.setMediaSource(mContext, "welvarex_notice_nod.mp3", true);
                }

            } else if (mDetectList[currentMotionOrder - 1].equalsIgnoreCase(getString(R.string.mouth))) {
                if (mSoundNoticeOrNot) {
                    mMediaPlayer.setMediaSource(mContext, "welvarex_notice_mouth.mp3", true);
                }

            } else if (mDetectList[currentMotionOrder - 1].equalsIgnoreCase(getString(R.string.yaw))) {
                if (mSoundNoticeOrNot) {
                    mMediaPlayer.setMediaSource(mContext, "welvarex_notice_yaw.mp3", true);
                }
            }
        }
    }

    /**
     * 检测成功，保存最终的加密文件，并且界面返回上个界面
     */
    final void saveFinalEncrytFile(byte[] livenessEncryptResult, byte[] livenessVideoResult, LFLivenessSDK.LFLivenessImageResult[] imageResults) {
        Intent data = new Intent();
        LFReturnResult returnResult = new LFReturnResult();
        // Image results are attached only when the caller set the boolean image extra to true.
        boolean detectResult = getIntent().getBooleanExtra(KEY_DETECT_IMAGE_RESULT, false);
        if (detectResult) {
            returnResult.setImageResults(imageResults);
        }
        if (livenessVideoResult != null) {
            // Video bytes are written to disk whenever present, but the path is attached only if
            // the video extra is true.
            String livenessVideoPath = LivenessUtils.saveFile(livenessVideoResult, EXTRA_RESULT_PATH, LIVENESS_VIDEO_NAME);
            detectResult = getIntent().getBooleanExtra(KEY_DETECT_VIDEO_RESULT, false);
            if (detectResult) {
                returnResult.setVideoResultPath(livenessVideoPath);
            }
        }
        data.putExtra(KEY_DETECT_IMAGE_RESULT, returnResult);
        // With no encrypted bytes, nothing is saved and the screen stays open without setting a
        // result.
        if (livenessEncryptResult != null) {
            LivenessUtils.saveFile(livenessEncryptResult, EXTRA_RESULT_PATH, LIVENESS_FILE_NAME);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 检测失败，返回失败图片路径并结束界面
     */
    final void detectFailed(String filePath) {
        // A null or empty path finishes without setting a result here, so the caller gets whatever
        // was set before, RESULT_CANCELED by default.
        if (!TextUtils.isEmpty(filePath)) {
            Intent data = new Intent();
            data.putExtra(KEY_DETECT_IMAGE_RESULT, filePath);
            setResult(RESULT_DETECT_FAILED, data);
        }

        finish();

    }

    /**
     * 显示失败重试Dialog，显示之前隐藏不必要的布局
     */
    final void showDialog() {
        // Skipped while a dialog is showing, so repeated failures or onResume calls do not stack
        // dialogs.
        if (!isDialogShowing()) {
            // 恢复底部小圆点的显示
            if (mDetectList.length >= 1) {
                View child;
                // Re-enables every dot, undoing the marks made by updateUi.
                for (int i = 0; i < mDetectList.length; i++) {
                    child = mVGBottomDots.getChildAt(i);
                    if (child != null) {
                        child.setEnabled(true);
                    }
                }
            }
            // The timer and action hints are hidden before the dialog appears.
            hideTimeContoller();
            // 动作提示隐藏
            hideIndicateView();
            // The dialog cannot be cancelled, so the user must choose cancel, which finishes
            // through detectFailed, or retry.
            mDialog = new WelvarexAlertDialog(mContext).builder().setCancelable(false)
                    .setTitle(getStringWithID(R.string.welvarex_failure_dialog_title))
                    .setNegativeButton(getStringWithID(R.string.cancel), new View.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            detectFailed(detectFailedFilepath);

                        }
                    })
                    .setPositiveButton(getStringWithID(R.string.restart_preview), new View.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(View arg0) {
                            VdsAgent.onClick(this, arg0);
                            // 恢复提示布局并重新开始检测
                            showIndicateView();
                            // Retry re-registers the listener before restarting detection.
                            mFragment.registerLivenessDetectCallback(mLivenessListener);
                            restartAnimationAndLiveness();
                        }
                    });
            // Nothing is shown while finishing; the player is released only when the dialog
            // actually shows.
            if (!((Activity) mContext).isFinishing()) {
                mDialog.show();
                mMediaPlayer.release();
            }
        }
    }

    /**
     * 失败Dialog出现时，隐藏动画框,动画要求说明、底部提示小圆点
     */
    private void hideIndicateView() {
        // 提示动画要求说明隐藏
        if (mGvView != null) {
            mGvView.setVisibility(View.GONE);
        }
        // 底部小圆点说明隐藏
        if (mVGBottomDots != null) {
            mVGBottomDots.setVisibility(View.GONE);
        }
        // 动作要求文案隐藏

        if (mNoteTextView != null) {
            mNoteTextView.setVisibility(View.GONE);
        }

    }

    /**
     * 重试时，出现之前隐藏的动画框,动画要求说明、底部提示小圆点
     */
    final void showIndicateView() {
        // 提示动画要求说明显示
        if (mGvView != null) {
            mGvView.setVisibility(View.VISIBLE);
        }
        // 底部小圆点说明显示
        if (mVGBottomDots != null) {
            mVGBottomDots.setVisibility(View.VISIBLE);
        }
        // 动作要求文案显示

        if (mNoteTextView != null) {
            mNoteTextView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTimeContoller() {
        if (mTimeViewContoller != null) {
            mTimeViewContoller.hide();
        }
    }

    /**
     * 失败Dialog重试，活体检测重新开始,动作说明第一个的小圆点置为空心
     */
    final void restartAnimationAndLiveness() {
        // 开始活体检测
        setLivenessState(false);
        // 清除保存的文件
        LivenessUtils.deleteFiles(EXTRA_RESULT_PATH);
        // deleteFiles was given the folder the failure frame was saved in, so its path is dropped
        // as well.
        detectFailedFilepath = null;
        // 第一个动作的小圆点未选中
        if (mDetectList.length >= 1) {
            mVGBottomDots.getChildAt(0).setEnabled(false);
        }
        // CURRENT_ANIMATION skips the dialog check, so the countdown restarts with the current
        // GIF.
        startAnimation(CURRENT_ANIMATION);
        mMediaPlayer.release();
        // Replays the prompt for the step reached before the failure.
        playSoundNotice(mCurrentDetectStep);
    }

    /**
     * 检测失败弹出的Dialog是否正在显示
     */
    private boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void onErrorHappen(int errorCode) {
        // Finishes with the given code and no data intent.
        setResult(errorCode);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Back cancels with RESULT_CANCELED and a message under the "result" key.
        Intent data = new Intent();
        Bundle result = new Bundle();
        result.putString("result", "活体检测被取消!");
        data.putExtras(result);
        setResult(RESULT_CANCELED, data);
        super.onBackPressed();
        finish();

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(float dpValue) {
        // densityDpi divided by 160 (DENSITY_DEFAULT) scales the dp value, so 8 dp at 480 dpi
        // gives 24 px; the cast drops any fraction.
        final float scale = getResources().getDisplayMetrics().densityDpi;
        return (int) (scale / DisplayMetrics.DENSITY_DEFAULT * dpValue);
    }

}
