// Stand-in for the face-liveness SDK's LFMediaPlayer: plays a prompt sound from the app's assets; a
// sound that is missing or can't be played is skipped.
package com.welvarex.liveness.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class LFMediaPlayer {

    private MediaPlayer player;

    public void setMediaSource(Context context, String assetName, boolean loop) {
        release();
        MediaPlayer newPlayer = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            newPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            newPlayer.setLooping(loop);
            newPlayer.prepare();
            newPlayer.start();
            player = newPlayer;
        } catch (Exception e) {
            Log.w("LFMediaPlayer", "no sound " + assetName + ": " + e);
            newPlayer.release();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
