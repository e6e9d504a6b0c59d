/*
 * Shows an ad image through Fresco and, once it has loaded, runs a four-second countdown that
 * reports each tick and the end to a CountdownListener. displayAdsPicture starts the image load
 * and stores the listener on the helper, and a successful load calls startTimer. MyCountDownTimer
 * reads that listener back through a weak reference on every tick. cancelTimer stops the countdown
 * and drops the timer, so the next startTimer builds a fresh one. downloadFile and fileIsExists
 * separately fetch a file by URL and check whether its local copy is on disk.
 */
package com.nortevex.driver.components.common.helper;

import android.content.Context;
import android.os.CountDownTimer;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.DownloadUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class AdPicHelper {

    private Context context;

    private MyCountDownTimer countDownTimer;

    /**
     * Total countdown length in milliseconds; INTERVAL below is the tick spacing, so about four
     * ticks happen before onFinish.
     */
    private static final long TIME = 4000; // 倒计时时间
    private static final long INTERVAL = 1000;

    public interface CountdownListener{
        public void onCountdown(int sec);
        public void onFinish();
    }

    /**
     * Read by MyCountDownTimer on each tick; when null, ticks and finish are silently dropped.
     */
    CountdownListener listener;

    public AdPicHelper(Context context){
        this.context = context;
    }

    public void downloadFile(String url){
        // On success only the existence check for the same URL is logged; the downloaded File
        // itself is not used here.
        DownloadUtil.downloadFile(url,new DownloadUtil.IDownloadSuccess() {
            @Override
            public void onSuccess(File file) {
                LogUtil.d(fileIsExists(url));
            }
        });
    }

    /**
     * Maps the URL to its local path via DownloadUtil and reports whether that file exists; an
     * exception while building or checking the File is reported as false.
     */
    public boolean fileIsExists(String url){
        String filePath = DownloadUtil.getFileAbsolutePath(url);
        try{
            File f = new File(filePath);
            if(f.exists()){
                return true;
            }

        }catch(Exception e){
            return false;
        }

        return false;
    }

    public void displayAdsPicture(SimpleDraweeView img, String url, CountdownListener listener){
        // Only onSuccess has behaviour, so a failed load never starts the countdown and the
        // listener gets no callback.
        ImageLoaderByFresco.getInstance().display(context, img, url, 0, true, new ImageLoaderByFresco.Callback() {
            @Override
            public void onSuccess() {
                startTimer();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }
        });
        this.setCountdownListener(listener);
    }

    /**
     * Static nested class holding the helper weakly, so a pending countdown does not keep the
     * helper alive; once the helper is collected, ticks and finish do nothing.
     */
    public static class MyCountDownTimer extends CountDownTimer {
        private WeakReference<AdPicHelper> helperWeakReference;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, AdPicHelper adPicHelper) {
            super(millisInFuture, countDownInterval);
            helperWeakReference = new WeakReference<AdPicHelper>(adPicHelper);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Integer division truncates, e.g. 3999 ms remaining gives 3.
            final int seconds = (int) millisUntilFinished / 1000;
            LogUtil.d("--MyCountDownTimer--"+seconds);
            AdPicHelper adPicHelper = helperWeakReference.get();
            if (adPicHelper == null) {
                return;
            }
            if(adPicHelper.listener != null){
                if(seconds <= 1000L){
                    adPicHelper.listener.onCountdown(seconds);
                }else{
                    adPicHelper.listener.onFinish();
                }

            }

        }

        @Override
        public void onFinish() { // 计时完毕时触发
            AdPicHelper adPicHelper = helperWeakReference.get();
            if (adPicHelper == null) {
                return;
            }
            if(adPicHelper.listener != null){
                adPicHelper.listener.onFinish();
            }
        }
    }

    public void setCountdownListener(CountdownListener listener){
        this.listener = listener;
    }

    /**
     * 启动计时器
     */
    public void startTimer() {

        // An existing timer is reused, so repeated calls restart the same countdown instead of
        // stacking timers.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(TIME, INTERVAL, this);
        }
        countDownTimer.start();
    }

    /**
     * 取消计时器
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field lets the next startTimer create a new timer bound to this helper.
            countDownTimer = null;
        }
    }
}
