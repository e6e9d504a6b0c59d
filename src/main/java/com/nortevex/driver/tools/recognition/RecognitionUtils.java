package com.nortevex.driver.tools.recognition;

import android.support.v4.util.ArrayMap;

import com.nortevex.driver.util.CommonCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Turns recognition results into the fields that the driver's data is saved with.
 */
public class RecognitionUtils {

    public static final String IS_AUTO_CERT_PASS = "is_auto_cert_pass";
    public static final String IS_AUTO_CERT_TOO_LOW = "is_auto_cert_too_low";

    /**
     * A face that matches above the set degree passes; otherwise the confidence is sent as too low.
     */
    public static Map<String, Object> verifyResultParamsWelvarex(double confidence) {
        Map<String, Object> body = new ArrayMap<>();
        if (confidence > CommonCache.getFaceDegree()) {
            body.put(IS_AUTO_CERT_PASS, "1");
        } else {
            body.put(IS_AUTO_CERT_TOO_LOW, confidence);
        }
        return body;
    }

    /**
     * A card valid for the long term ends one hundred years from today.
     */
    public static String forever2Date() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.YEAR, 100);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
