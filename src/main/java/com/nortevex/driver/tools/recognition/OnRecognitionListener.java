package com.nortevex.driver.tools.recognition;

import java.util.Map;

/**
 * Results of a recognition: type 1 ID card, 2 driver licence, 4 vehicle licence, or the face type the caller gave.
 */
public interface OnRecognitionListener {

    void onTestSuccess(Map<String, Object> map, int type);

    void onTestFailed(int type);
}
