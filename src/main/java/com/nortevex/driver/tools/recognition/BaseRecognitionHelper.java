package com.nortevex.driver.tools.recognition;

import android.app.Activity;

/**
 * Base of the recognition helpers: keeps the screen that the results come back to.
 */
public abstract class BaseRecognitionHelper {

    protected Activity baseActivity;

    protected void initBaseHelper(Activity activity) {
        this.baseActivity = activity;
    }
}
