/*
 * Reacts to the screen broadcasts that LocationService registers. When the screen turns off, it
 * starts looping one of two raw resources on the ring stream. When the screen turns on or the user
 * unlocks, it stops and releases that player. The player is built on a new thread, so the volatile
 * stopped flag and the listener's lock decide whether a player prepared late is kept or released.
 */
package com.fenlavel.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class ScreenOnOffReceiver extends BroadcastReceiver {
    public interface ScreenStateListener {
        void onScreenOn(Context context);

        void onScreenOff(Context context);

        void onUserPresent(Context context);
    }

    private final ScreenStateListener mScreenStateListener = new ScreenStateListener() {
        MediaPlayer player;
        // Written by the screen callbacks and read on worker threads. true means the screen came
        // back, so a player that has just been prepared must be released.
        volatile boolean stopped;


        @Override
        public void onScreenOn(Context context) {
            stopped = true;
            // Stopping runs on a worker thread. stopPlayer takes the listener's lock, which orders
            // it against a playMedia that is still preparing.
            new Thread() {
                @Override
                public void run() {
                    stopPlayer();
                }
            }.start();
        }

        final synchronized void stopPlayer() {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                player.release();
                player = null;
            }
        }

        @Override
        public void onScreenOff(final Context context) {
            stopped = false;
            new Thread() {
                @Override
                public void run() {
                    try {
                        playMedia(context);
                    } catch (IllegalStateException e) {
                        stopPlayer();
                        playMedia(context);
                    }
                }
            }.start();
        }

        void playMedia(Context context) {
            MediaPlayer player = new MediaPlayer();
            if (!player.isPlaying()) {
                player.setAudioStreamType(AudioManager.STREAM_RING);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                    }
                });
                // Each call switches between the two raw resources. For example, currentId going 0
                // → 1 gives empty_bak, and the next call, 1 → 0, gives empty.
                int res = ScreenOnOffReceiver.this.getNextRes();
                AssetFileDescriptor resFd = context.getResources().openRawResourceFd(res);
                try {
                    if (resFd != null) {
                        player.setDataSource(resFd.getFileDescriptor(), resFd.getStartOffset(), resFd
                            .getLength());
                        resFd.close();
                        player.setLooping(true);
                        player.prepare();
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });

                        // Under the listener's lock the old player is released first. The new
                        // player is kept only if no screen-on or unlock arrived while it was being
                        // prepared.
                        synchronized (this) {
                            stopPlayer();
                            if (stopped) {
                                player.release();
                            } else {
                                this.player = player;
                            }
                        }
                    } else {
                        player.reset();
                    }
                } catch (Exception e) {
                    // Any failure while loading resets the new player and does not keep it.
                    player.reset();
                }
            }
        }

        @Override
        public void onUserPresent(Context context) {
            // Unlike screen-on, unlock stops the player on the calling thread.
            stopped = true;
            stopPlayer();
        }

    };

    int[] resArray = new int[]{R.raw.empty, R.raw.empty_bak};

    /**
     * Starts at 0, so the first screen-off uses index 1.
     */
    int currentId;

    final int getNextRes() {
        currentId = 1 - currentId;
        return resArray[currentId];
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            mScreenStateListener.onScreenOn(context);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            mScreenStateListener.onScreenOff(context);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            mScreenStateListener.onUserPresent(context);
        }
    }

}
