// Stand-in for iFlytek speech's SpeechRecognizer (cloud dictation). There is no recognition engine
// here: a dictation begins, ends at once and answers onError through the listener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        // Here onInit always gets SUCCESS on the main thread, with no engine behind it.
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            // Stored only: startListening reads ENGINE_TYPE for its error text, while the SDK
            // applies each parameter.
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener recognizerListener) {
        listener = recognizerListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != recognizerListener) {
                    return;
                }
                listener = null;
                recognizerListener.onBeginOfSpeech();
                recognizerListener.onEndOfSpeech();
                recognizerListener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED,
                        "no " + parameters.get(SpeechConstant.ENGINE_TYPE) + " recognition engine"));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void cancel() {
        listener = null;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
