/*
 * Wraps an external identity-check service: each test method puts the API credentials and an image
 * reference into a parameter map, sends it through DriverInfoControl, and turns the parsed
 * response into a field map for the listener. Face comparison, ID-card reading and driving-licence
 * reading each end in onTestSuccess with that map and a type code, or in onTestFailed with the
 * type. Error responses go into the same handler as successful ones, so the outcome depends only
 * on the parsed data. The constructor sets the credentials, and destroy cancels whatever requests
 * the control still holds.
 */
package com.nortevex.driver.components.personalcenter.helper;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.FaceAndCardBean;
import com.nortevex.driver.components.personalcenter.bean.IDCardBean;
import com.nortevex.driver.components.personalcenter.bean.IDLicenceBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.CommonCache;

import java.util.Map;

public class WelvaRexHelper {

    public static final String PATH_FACE_CARD = "http://cloudapi.welvarex.cn/identity/historical_selfie_verification";
    public static final String PATH_ID_CARD = "http://cloudapi.welvarex.cn/ocr/idcard";
    public static final String PATH_ID_LICENCE = "http://cloudapi.welvarex.cn/ocr/driving_license";

    private static final String API_ID_RELEASE = "YOUR_API_ID";
    private static final String API_SECRET_RELEASE = "YOUR_API_SECRET";
    private static final String FRONT = "front";
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;

    /**
     * Keys for the face-result body: the pass key maps to the string "1", while the too-low key
     * maps to the raw confidence value.
     */
    public static final String IS_AUTO_CERT_PASS = "is_auto_cert_pass";
    public static final String IS_AUTO_CERT_TOO_LOW = "is_auto_cert_too_low";
    public static final float MIN_DEGREE = 0.5f;

    /**
     * Type codes returned through the listener so one listener can tell which check finished;
     * testID and testLicence always report TEST_ID and TEST_LICENCE, while testFace passes back
     * whatever type its caller gave.
     */
    public static final int TEST_FACE = 0;
    public static final int TEST_ID = 1;
    public static final int TEST_LICENCE = 2;
    public static final int TEST_AVATAR = 3;

    private DriverInfoControl control;
    private String apiID;
    private String apiSecret;
    private Activity activity;
    OnLKTestListener listener;

    public WelvaRexHelper(OnLKTestListener listener, DriverInfoControl control, Activity activity) {
        this.listener = listener;
        this.control = control;
        this.activity = activity;
        // The credentials must be set here, before any test method copies apiID and apiSecret into
        // a request map.
        setReleaseVersion();
    }

    /**
     * Exactly one of these two callbacks fires per response, because the error path reuses the ok
     * path; the keys in body depend on the type.
     */
    public interface OnLKTestListener {
        void onTestSuccess(Map<String, Object> body, int type);

        void onTestFailed(int type);
    }

    private void setReleaseVersion() {
        apiID = API_ID_RELEASE;
        apiSecret = API_SECRET_RELEASE;
    }

    /**
     * Compares the selfie at score_url with the earlier one at versionUrl; type is not
     * interpreted, only echoed to the listener.
     */
    public void testFace(final int type, String score_url, String versionUrl) {
        final Map<String, Object> params = new ArrayMap<>();
        params.put("api_id", apiID);
        params.put("api_secret", apiSecret);
        params.put("selfie_url", score_url);
        params.put("historical_selfie_url", versionUrl);
        params.put("historical_selfie_auto_rotate", true);

        control.testFaceCard(params, new NetListener<FaceAndCardBean>(activity) {
            @Override
            protected void onControlResponseError(ResponseData<FaceAndCardBean> responseData) {
                // Error responses run through the same checks, so missing data ends in
                // onTestFailed.
                onControlResponseOk(responseData);
            }

            @Override
            protected void onControlResponseOk(ResponseData<FaceAndCardBean> responseData) {
                FaceAndCardBean faceCardBean = responseData.getData();
                if (faceCardBean != null && faceCardBean.getStatus().equals("OK")) {
                    Map<String, Object> body = new ArrayMap<>();
                    // In debug mode the raw confidence is shown in a toast before the threshold
                    // check.
                    if (LogUtil.isDebugMode()) {
                        Toast.makeText(activity, String.valueOf(faceCardBean.getConfidence()), Toast.LENGTH_LONG).show();
                    }
                    // The comparison is strict: with a cached threshold of 0.8, a confidence of
                    // exactly 0.8 takes the too-low branch and stores 0.8.
                    if (faceCardBean.getConfidence() > CommonCache.getFaceDegree()) {
                        body.put(IS_AUTO_CERT_PASS, "1");
                    } else {
                        body.put(IS_AUTO_CERT_TOO_LOW, faceCardBean.getConfidence());
                    }

                    listener.onTestSuccess(body, type);
                } else {
                    LogUtil.d("onTestFailed");
                    listener.onTestFailed(type);
                }
            }
        });
    }

    public void testID(String path) {
        final Map<String, Object> params = new ArrayMap<>();
        params.put("api_id", apiID);
        params.put("api_secret", apiSecret);
        params.put("url", path);
        params.put("auto_rotate", true);

        control.testID(params, new NetListener<IDCardBean>(activity) {

            @Override
            protected void onControlResponseOk(ResponseData<IDCardBean> responseData) {
                // A missing data, info or validity object counts as failure; only a complete
                // response builds a body.
                if (responseData.getData() == null || responseData.getData().getInfo() == null || responseData.getData().getValidity() == null) {
                    listener.onTestFailed(TEST_ID);
                } else {
                    IDCardBean idCardBean = responseData.getData();
                    submitIDCard(idCardBean, idCardBean.getInfo(), idCardBean.getValidity());
                }
            }

            private void submitIDCard(IDCardBean idCardBean, IDCardBean.InfoBean info, IDCardBean.ValidityBean
                    validity) {
                Map<String, Object> body = new ArrayMap<>();
                // The front side yields name, number and gender, and any other side yields only
                // the validity period. Each field is added only when its validity flag is true, so
                // the body can be empty and still be reported as success.
                if (idCardBean.getSide().equals(FRONT)) {
                    if (validity.isName()) {
                        body.put("driver_name", info.getName());
                    }
                    if (validity.isNumber()) {
                        body.put("citizenid", info.getNumber());
                    }
                    if (validity.isSex()) {
                        // Any sex value other than this literal is sent as the female code, 2.
                        if (info.getSex().equals("男")) {
                            body.put("gender", String.valueOf(GENDER_MALE));
                        } else {
                            body.put("gender", String.valueOf(GENDER_FEMALE));
                        }
                    }
                } else {
                    if (validity.isTimelimit()) {
                        String date = info.getTimelimit();
                        // Example: "20150101-20350101" splits into "20150101" and "20350101",
                        // giving "2015-01-01" and "2035-01-01"; an end part equal to the literal
                        // below is stored unchanged instead of reformatted.
                        String[] dates = date.split("-");
                        String startDate = changeDate(dates[0]);
                        String endDate;
                        if (!dates[1].equals("长期")) {
                            endDate = changeDate(dates[1]);
                        } else {
                            endDate = dates[1];
                        }
                        LogUtil.d("endDate = " + endDate);
                        body.put("citizen_id_start_time", startDate);
                        body.put("citizen_id_end_time", endDate);
                    }
                }
                listener.onTestSuccess(body, TEST_ID);
            }

            @Override
            protected void onControlResponseError(ResponseData<IDCardBean> responseData) {
                onControlResponseOk(responseData);
            }
        });
    }

    public void testLicence(String path) {
        final Map<String, Object> params = new ArrayMap<>();
        params.put("api_id", apiID);
        params.put("api_secret", apiSecret);
        params.put("url", path);

        control.testLicence(params, new NetListener<IDLicenceBean>(activity) {

            @Override
            protected void onControlResponseOk(ResponseData<IDLicenceBean> responseData) {
                // Failure is reported only when data or its result is missing; fields inside the
                // result are used as they come.
                if (responseData.getData() != null && responseData.getData().getResult() != null) {
                    IDLicenceBean.ResultBean resultBean = responseData.getData().getResult();
                    submitLicence(resultBean);
                } else {
                    listener.onTestFailed(TEST_LICENCE);
                }
            }

            private void submitLicence(IDLicenceBean.ResultBean result) {
                Map<String, Object> body = new ArrayMap<>();
                body.put("dlnum", result.getLicenseNumber());
                body.put("driver_licence_start_time", result.getValidFrom());
                // Version 1 gives a start date and a duration. Example: validFrom "2015-03-20" and
                // validFor "6年" split to 2015 and 6, so the end time is 2021-03-20, keeping the
                // start month and day.
                if (result.getVersion() == 1) {
                    String validFrom = result.getValidFrom();
                    String[] dates = validFrom.split("-");
                    String[] years = result.getValidFor().split("年");
                    int startYer = Integer.valueOf(dates[0]);
                    int endYear = Integer.valueOf(years[0]) + startYer;
                    body.put("driver_licence_end_time",
                            new StringBuilder().append(endYear).append("-").append(dates[1]).append("-").append(dates[2]));
                } else {
                    // Other versions are taken to hold the end date itself in validFor, so it is
                    // stored as given.
                    body.put("driver_licence_end_time", result.getValidFor());
                }
                body.put("driver_licence_level", result.getType());
                body.put("name", result.getName());
                listener.onTestSuccess(body, TEST_LICENCE);
            }


            @Override
            protected void onControlResponseError(ResponseData<IDLicenceBean> responseData) {
                onControlResponseOk(responseData);
            }
        });
    }

    // Turns "yyyyMMdd" into "yyyy-MM-dd"
    final String changeDate(String date) {
        StringBuilder builder = new StringBuilder();
        char[] chars = date.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            builder.append(chars[i]);
            // Dashes go after index 3 and index 5, so "20200115" becomes "2020-01-15"; longer
            // input keeps its trailing characters after the second dash.
            if (i == 3 || i == 5) {
                builder.append("-");
            }
        }
        return builder.toString();
    }

    public void destroy() {
        // The null check lets destroy be called in any state; it asks the control to cancel its
        // outstanding tasks once the helper is no longer needed.
        if (control != null) {
            control.cancelAllTasks();
        }
    }
}
