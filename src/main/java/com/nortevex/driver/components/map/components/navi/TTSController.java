/*
 * Holds text that arrives while the engine is still starting and speaks it once the engine reports
 * success. Text that arrives after that goes to the engine in add-to-queue mode, so prompts play
 * in turn instead of cutting each other off.
 */
package com.nortevex.driver.components.map.components.navi;

import android.speech.tts.TextToSpeech;

import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks navigation and arrangement prompts through the system's text-to-speech engine. One
 * instance for the app; the engine starts on first use.
 */
public class TTSController {

    private static TTSController instance;

    private TextToSpeech tts;

    /**
     * Set only in the init callback on success; if the engine fails to start, it stays false and
     * text keeps collecting in pending.
     */
    private boolean ready;

    private final List<String> pending = new ArrayList<>();

    /**
     * Synchronized so that two threads asking at once cannot create two controllers.
     */
    public static synchronized TTSController getInstance() {
        if (instance == null) {
            instance = new TTSController();
        }
        return instance;
    }

    /**
     * Builds the engine only once; later calls see tts already set and do nothing.
     */
    public void init() {
        if (tts == null) {
            tts = new TextToSpeech(AppUtil.getContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // The language is set before any text is spoken, the queued text included.
                        tts.setLanguage(Locale.CHINESE);
                        ready = true;
                        for (String queued : pending) {
                            tts.speak(queued, TextToSpeech.QUEUE_ADD, null, null);
                        }
                        // Cleared after the replay so that each queued prompt is spoken once.
                        pending.clear();
                    }
                }
            });
        }
    }

    public void startSpeaking(String text) {
        init();
        if (!ready) {
            pending.add(text);
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    public void stopSpeaking() {
        // Clearing pending first also drops text not yet handed to the engine, not just what is
        // playing now.
        pending.clear();
        if (tts != null) {
            tts.stop();
        }
    }
}
