/*
 * Plays the video whose URI arrives as the launching intent's data, with standard media controls.
 * A progress dialog opens after the URI is set and closes when the video is prepared, completes or
 * fails. Once prepared, playback starts, and when playback completes the screen closes. On an
 * error a dialog shows the player's what and extra codes, and confirming it closes the screen.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 播放视频
 *
 **/
public class VideoPlayActivity extends BaseActivity {

	/**
	 * Looked up by id in initView rather than bound by annotation.
	 */
	VideoView videoView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_play;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));

		// 播放结束
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// 播放结束后
				dismissCustomProgress();
				closeInternal();
			}
		});

		// 播放出错
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				dismissCustomProgress();
				WithImageDialogUtil.showConfirmInfoDialog(VideoPlayActivity.this, String.format(getString(R.string.can_not_play_video), what, extra), new WithImageDialog.WithImageDialogCallback() {

					@Override
					public void confirmCallback(WithImageDialog dialog) {
						finish();
					}
				});
				// Returning true marks the error as handled, so VideoView neither shows its own
				// error dialog nor calls the completion listener.
				return true;
			}
		});

		// 视频准备
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				dismissCustomProgress();
				videoView.start();
			}
		});

		// 播放
		videoView.setVideoURI(getIntent().getData());
		// Shown only after the listeners are in place, since those listeners are the only code
		// that dismisses it.
		showCustomProgressDialog(getString(R.string.operating));
	}

	/**
	 * Shared exit path used when playback completes.
	 */
	final void closeInternal() {
		finish();
	}

}
