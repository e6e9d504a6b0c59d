/*
 * Holds the api_id and api_secret that WelvaRexHelper puts into every request, and the four
 * endpoint URLs that WelvaRexControl posts to, one for each recognition call.
 */
package com.nortevex.driver.tools.recognition.welvarex;

class WelvarexConstant {

    static final String API_ID_RELEASE = "YOUR_API_ID";

    static final String API_SECRET_RELEASE = "YOUR_API_SECRET";

    // 身份证识别
    static final String PATH_ID_CARD = "http://cloudapi.welvarex.cn/ocr/idcard";

    // 驾驶证识别
    static final String PATH_ID_LICENCE = "http://cloudapi.welvarex.cn/ocr/driving_license";

    // 行驶证识别
    static final String PATH_VEHICLE_LICENCE = "http://cloudapi.welvarex.cn/ocr/vehicle_license";

    // 身份证和人脸对比
    static final String PATH_FACE_CARD = "http://cloudapi.welvarex.cn/identity/historical_selfie_verification";
}
