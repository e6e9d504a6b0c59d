/*
 * Wraps an iFlytek cloud SpeechRecognizer for Mandarin dictation into text that already exists.
 * The constructor creates and configures the recognizer. startSpeak remembers the current text and
 * cursor, clears earlier results and starts listening. The listener swaps the bound ImageView
 * between two drawables as speech starts and ends, and forwards volume levels to an optional
 * VolumeChanged callback. Each result goes through printResult, which splices all text recognized
 * so far into the remembered text and passes it to PrintText. setPrintTextAndView must be called
 * before startSpeak, because the listener uses both without null checks.
 */
package com.nortevex.driver.components.arrangement.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.fenlavel.common.utils.LogUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechHelper {

	private SpeechRecognizer mIat;
	/**
	 * Segments are keyed by their "sn" value, and the LinkedHashMap keeps arrival order so they
	 * join in sequence. A repeated sn replaces its earlier text.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	private String mEngineType = "cloud";
	private static final String TAG = "SpeechHelper";
	ImageView imageView;
	Drawable voice[];
	/**
	 * Text that was in the field when dictation started; the new text is inserted at index cur.
	 */
	private String old;
	private int cur;
	Activity activity;
	VolumeChanged volumeChanged;
	private PrintText print;

	public SpeechHelper(Activity activity) {
		this.activity = activity;

		mIat = SpeechRecognizer.createRecognizer(activity, mInitListener);
		if (mIat == null) {
			// With no recognizer, voice and the parameters stay unset, and startSpeak then only
			// shows the uninitialized tip.
			return;
		}
		mEngineType = SpeechConstant.TYPE_CLOUD;

		voice = new Drawable[] { activity.getResources().getDrawable(
				R.drawable.voice),
				activity.getResources().getDrawable(R.drawable.voice2) };

		setParam();
	}

	public InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			LogUtil.d("Voice", "SpeechRecognizer init() code = " + code);
			if (code != ErrorCode.SUCCESS) {
				LogUtil.d(TAG, "初始化失败，错误码：" + code);
			}
		}
	};

	public void setVolume(VolumeChanged volumeChanged) {
		this.volumeChanged = volumeChanged;
	}

	public void setPrintTextAndView(PrintText print, ImageView imageView) {
		this.print = print;
		this.imageView = imageView;
	}

	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			imageView.setImageDrawable(voice[1]);
		}

		@Override
		public void onError(SpeechError error) {
			showTip(activity.getResources().getString(
					R.string.speech_helper_recognition));
			imageView.setImageDrawable(voice[0]);
		}

		@Override
		public void onEndOfSpeech() {
			imageView.setImageDrawable(voice[0]);
			// This drops the callback after each utterance, so setVolume must be called again
			// before the next session for volume updates to continue.
			volumeChanged = null;
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			LogUtil.d(TAG, results.getResultString());

			printResult(results);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			LogUtil.d(TAG, "返回音频数据：" + data.length);
			if (volumeChanged != null) {
				volumeChanged.getVolume(volume, imageView);
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	private void setParam() {
		// Setting PARAMS to null clears previously set parameters before the values below are
		// applied.
		mIat.setParameter(SpeechConstant.PARAMS, null);
		mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
		mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
		mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
		// The front and back silence limits are given in milliseconds, as strings like every other
		// parameter here.
		mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
		mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
		mIat.setParameter(SpeechConstant.ASR_PTT, "0");
		mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH,
				Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	public void startSpeak(String old, int cur) {
		// Clearing here keeps segments from an earlier session out of the new insertion.
		mIatResults.clear();
		this.old = old;
		this.cur = cur;
		if (mIat == null) {
			showTip(activity.getResources().getString(
					R.string.speech_helper_uninitialized));
			return;
		}
		int ret = mIat.startListening(mRecognizerListener);
		if (ret != ErrorCode.SUCCESS) {
			showTip(activity.getResources().getString(
					R.string.speech_helper_listen_failed));
		}
	}

	final void printResult(RecognizerResult results) {
		String text = VoiceJsonParser.parseIatResult(results.getResultString());
		if (StringUtil.isEmpty(text)) {
			return;
		}

		String sn = null;

		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// For example, with old "abcd", cur 2 and segments "你" then "好", the buffer becomes
		// "ab你好", position is 4, and "ab你好cd" is printed. If the JSON fails to parse, sn stays
		// null and is used as the key.
		mIatResults.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append(old.substring(0, cur));
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}

		int position = resultBuffer.toString().length();
		resultBuffer.append(old.substring(cur));
		print.print(resultBuffer.toString(), position);
	}

	public void destroy() {
		if (null != mIat) {
			// cancel stops any session in progress before destroy releases the recognizer.
			mIat.cancel();
			mIat.destroy();
		}
	}

	final void showTip(String str) {
		UIUtil.showToast(str);
	}

	/**
	 * 声音转文字输出到edittext 回调
	 * 
	 */
	public interface PrintText {
		/**
		 * 输出
		 * 
		 * @param text
		 *            文字
		 * @param position
		 *            设置光标的位置
		 */
		void print(String text, int position);
	}

	/**
	 * 监听音量变化 回调
	 * 
	 */
	public interface VolumeChanged {

		/**
		 * 获取音量
		 * 
		 * @param number
		 *            要设置的音量
		 * @param imageView
		 *            要设置的控件
		 */
		void getVolume(int number, ImageView imageView);
	}

}
