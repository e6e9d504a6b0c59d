/*
 * Plays a short raw sound and vibrates for 200 ms each time playBeepSoundAndVibrate is called,
 * using the activity given to the constructor for both.
 */
package com.nortevex.driver.components.scanorder;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.nortevex.driver.R;

/**
 * Beeps and vibrates briefly when the scanner has read a code.
 */
public class QrBeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;

    public QrBeepManager(Activity activity) {
        this.activity = activity;
    }

    public void playBeepSoundAndVibrate() {
        // A new MediaPlayer is made per call and released when playback ends. create returns null
        // when the resource cannot be prepared, and then only the vibration happens.
        MediaPlayer player = MediaPlayer.create(activity, R.raw.qrcode_completed);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Skips vibration when the service is unavailable.
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
