package com.nortevex.driver.tools.recognition;

import android.app.Activity;

import com.nortevex.driver.tools.recognition.welvarex.WelvaRexHelper;

/**
 * Recognition of uploaded card pictures, done by the welvarex service from the picture's url.
 */
public class RecognitionHelper {

    private WelvaRexHelper welvaRexHelper;

    public RecognitionHelper(OnRecognitionListener listener, Activity activity) {
        welvaRexHelper = new WelvaRexHelper(listener, activity);
    }

    public void testDriverLicense(String url, String localPath) {
        welvaRexHelper.testLicence(url);
    }

    public void testID(String url, String localPath) {
        welvaRexHelper.testID(url);
    }

    public void destroy() {
        welvaRexHelper.destroy();
    }
}
