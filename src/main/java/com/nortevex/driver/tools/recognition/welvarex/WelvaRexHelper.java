/*
 * Runs four cloud recognition calls and turns each reply into a flat map of form fields for the
 * OnRecognitionListener. The calls are a face against a historical selfie, an ID card, a driving
 * licence and a vehicle licence. Each public test method builds a params map with the shared
 * api_id and api_secret plus the image URL, hands it to the matching WelvaRexControl method, and
 * handles the reply in an anonymous NetListener. Error and OK replies take the same path, ending
 * in onTestSuccess with a map and a result type, or in onTestFailed with that type.
 * StatisticsEvent records start, then success or fail, for each call.
 */
package com.nortevex.driver.tools.recognition.welvarex;

import com.nortevex.driver.components.personalcenter.bean.FaceAndCardBean;
import com.nortevex.driver.components.personalcenter.bean.IDCardBean;
import com.nortevex.driver.components.personalcenter.bean.IDLicenceBean;
import com.nortevex.driver.components.personalcenter.bean.VehicleLicenceBean;
import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.recognition.BaseRecognitionHelper;
import com.nortevex.driver.tools.recognition.OnRecognitionListener;
import com.nortevex.driver.tools.recognition.RecognitionUtils;
import com.nortevex.driver.tools.statistics.StatisticsEvent;

import java.util.Map;

/**
 * Linkface识别
 */
public class WelvaRexHelper extends BaseRecognitionHelper {

    /**
     * Created once in the constructor and shared by all four test methods; destroy cancels its
     * tasks.
     */
    private WelvaRexControl control;

    /**
     * Set from the release constants in the constructor and put into every request as api_id and
     * api_secret.
     */
    private String apiID;
    private String apiSecret;

    /**
     * Receives each parsed result; the result type passed with it is 1 for ID cards, 2 for driving
     * licences, 4 for vehicle licences, and the caller's own value for faces.
     */
    OnRecognitionListener listener;

    /**
     * Used as the context for toasts, statistics events and every NetListener created here.
     */
    private Activity activity;

    public WelvaRexHelper(OnRecognitionListener listener, Activity act) {
        this.listener = listener;
        this.activity = act;
        control = new WelvaRexControl();
        apiID = WelvarexConstant.API_ID_RELEASE;
        apiSecret = WelvarexConstant.API_SECRET_RELEASE;
        initBaseHelper(act);
    }

    /**
     * Compares selfieUrl with historicalSelfieUrl; resultType is not sent in the request and is
     * only echoed back to the listener on success or failure.
     */
    public void testFace(final int resultType, String selfieUrl, String historicalSelfieUrl) {
        StatisticsEvent.onEvent(activity, "welvarex_face", "start");
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("api_id", apiID);
        map.put("api_secret", apiSecret);
        map.put("selfie_url", selfieUrl);
        map.put("historical_selfie_url", historicalSelfieUrl);
        map.put("historical_selfie_auto_rotate", true);
        control.testFaceCard(map, new NetListener<FaceAndCardBean>(activity) {
            @Override
            protected void onControlResponseError(ResponseData<FaceAndCardBean> responseData) {
                // Error replies go through the same handling as OK ones, so a failed request ends
                // in onTestFailed whenever its bean is null or its status is not OK.
                onControlResponseOk(responseData);
            }

            @Override
            protected void onControlResponseOk(ResponseData<FaceAndCardBean> responseData) {
                FaceAndCardBean bean = responseData.getData();
                // Only a non-null bean whose status is exactly "OK" counts as a match; any other
                // status goes to onTestFailed.
                if (bean != null && bean.getStatus().equals("OK")) {
                    if (LogUtil.isDebugMode()) {
                        Toast.makeText(activity, String.valueOf(bean.getConfidence()), Toast.LENGTH_LONG).show();
                    }
                    double confidence = bean.getConfidence();
                    // The raw confidence is not passed on;
                    // RecognitionUtils.verifyResultParamsWelvarex turns it into the value the
                    // listener receives.
                    listener.onTestSuccess(RecognitionUtils.verifyResultParamsWelvarex(confidence), resultType);
                    StatisticsEvent.onEvent(activity, "welvarex_face", "success");
                } else {
                    LogUtil.d("onTestFailed");
                    listener.onTestFailed(resultType);
                    StatisticsEvent.onEvent(activity, "welvarex_face", "fail");
                }
            }
        });
    }

    /**
     * Reads one side of an ID card from url and reports with result type 1 in every case.
     */
    public void testID(String url) {
        StatisticsEvent.onEvent(activity, "welvarex_id", "start");
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("api_id", apiID);
        map.put("api_secret", apiSecret);
        map.put("url", url);
        map.put("auto_rotate", true);
        control.testID(map, new NetListener<IDCardBean>(activity) {
            @Override
            protected void onControlResponseError(ResponseData<IDCardBean> responseData) {
                onControlResponseOk(responseData);
            }

            @Override
            protected void onControlResponseOk(ResponseData<IDCardBean> responseData) {
                // Data, info and validity must all be present before any field is read; otherwise
                // the listener gets onTestFailed(1).
                if (responseData.getData() != null && responseData.getData().getInfo() != null && responseData.getData()
                                                                                                               .getValidity() != null) {
                    IDCardBean bean = responseData.getData();
                    submitIDCard(bean, bean.getInfo(), bean.getValidity());
                    StatisticsEvent.onEvent(activity, "welvarex_id", "success");
                } else {
                    listener.onTestFailed(1);
                    StatisticsEvent.onEvent(activity, "welvarex_id", "fail");
                }
            }

            // Copies only the fields that the validity flags mark as valid, and always ends with
            // onTestSuccess(map, 1), even when the map holds nothing but side or is empty.
            private void submitIDCard(IDCardBean bean, IDCardBean.InfoBean info, IDCardBean.ValidityBean validity) {
                Map<String, Object> map = new ArrayMap<String, Object>();
                if (bean.getSide().equals(FRONT)) {
                    if (validity.isName()) {
                        map.put("driver_name", info.getName());
                    }
                    if (validity.isNumber()) {
                        map.put("citizenid", info.getNumber());
                    }
                    if (validity.isSex()) {
                        // A sex value equal to 男 becomes "1"; any other value becomes "2".
                        if (info.getSex().equals("男")) {
                            map.put("gender", "1");
                        } else {
                            map.put("gender", "2");
                        }
                    }
                    map.put("side", FRONT);
                } else {
                    if (bean.getSide().equals(BACK)) {
                        if (validity.isTimelimit()) {
                            String timelimit = info.getTimelimit();
                            // The validity range is two dates joined by '-'. For example,
                            // "20150101-20250101" gives start "2015-01-01" and end "2025-01-01"
                            // through changeDate.
                            String[] times = timelimit.split("-");
                            String startLong = changeDate(times[0]);
                            String endLong;
                            // The text 长期 in place of an end date is replaced by the value of
                            // RecognitionUtils.forever2Date().
                            if (!times[1].equals("长期")) {
                                endLong = changeDate(times[1]);
                            } else {
                                endLong = RecognitionUtils.forever2Date();
                            }
                            LogUtil.d("endDate = " + endLong);
                            map.put("citizen_id_start_time", startLong);
                            map.put("citizen_id_end_time", endLong);
                            // Side is only set to back when the validity range was read; a back
                            // side without a valid range produces an empty map.
                            map.put("side", BACK);
                        }
                    } else {
                        // Any side value other than front or back is reported as auto, with no
                        // other fields.
                        map.put("side", AUTO);
                    }
                }
                LogUtil.d(map.toString());
                listener.onTestSuccess(map, 1);
            }
        });
    }

    /**
     * Reads a driving licence from url and reports with result type 2.
     */
    public void testLicence(String url) {
        StatisticsEvent.onEvent(activity, "welvarex_license", "start");
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("api_id", apiID);
        map.put("api_secret", apiSecret);
        map.put("url", url);
        control.testLicence(map, new NetListener<IDLicenceBean>(activity) {
            @Override
            protected void onControlResponseError(ResponseData<IDLicenceBean> responseData) {
                onControlResponseOk(responseData);
            }

            @Override
            protected void onControlResponseOk(ResponseData<IDLicenceBean> responseData) {
                // A missing body or result ends in onTestFailed(2), and the success event is
                // skipped.
                if (responseData.getData() == null || responseData.getData().getResult() == null) {
                    listener.onTestFailed(2);
                    StatisticsEvent.onEvent(activity, "welvarex_license", "fail");
                    return;
                }
                submitLicence(responseData.getData().getResult());
                StatisticsEvent.onEvent(activity, "welvarex_license", "success");
            }

            // Maps the recognised licence fields to form keys; the start date is passed through
            // unchanged.
            private void submitLicence(IDLicenceBean.ResultBean bean) {
                Map<String, Object> map = new ArrayMap<String, Object>();
                map.put("dlnum", bean.getLicenseNumber());
                map.put("driver_licence_start_time", bean.getValidFrom());
                // Version 1 licences give a duration rather than an end date, so the end is
                // derived. For example, validFrom "2015-03-10" with validFor "6年" gives 2015 + 6 =
                // 2021 and end "2021-03-10". For this, validFrom needs three '-' parts and
                // validFor must start with a number.
                if (bean.getVersion() == 1) {
                    String[] startTime = bean.getValidFrom().split("-");
                    String[] validFor = bean.getValidFor().split("年");
                    int year = Integer.valueOf(startTime[0]) + Integer.valueOf(validFor[0]);
                    map.put("driver_licence_end_time",
                            new StringBuilder().append(year).append("-").append(startTime[1]).append("-").append(startTime[2]));
                } else {
                    // Other versions carry the end date itself in validFor.
                    map.put("driver_licence_end_time", bean.getValidFor());
                }
                map.put("driver_licence_level", bean.getType());
                map.put("name", bean.getName());
                listener.onTestSuccess(map, 2);
            }
        });
    }

    /**
     * Reads a vehicle licence from url and reports with result type 4.
     */
    public void testVehicleLicence(String url) {
        StatisticsEvent.onEvent(activity, "welvarex_vehicle_license", "start");
        Map<String, Object> map = new ArrayMap<String, Object>();
        map.put("api_id", apiID);
        map.put("api_secret", apiSecret);
        map.put("url", url);
        control.testVehicleLicence(map, new NetListener<VehicleLicenceBean>(activity) {
            @Override
            protected void onControlResponseError(ResponseData<VehicleLicenceBean> responseData) {
                onControlResponseOk(responseData);
            }

            @Override
            protected void onControlResponseOk(ResponseData<VehicleLicenceBean> responseData) {
                // A missing body or result ends in onTestFailed(4), and the success event is
                // skipped.
                if (responseData.getData() == null || responseData.getData().getResult() == null) {
                    listener.onTestFailed(4);
                    StatisticsEvent.onEvent(activity, "welvarex_vehicle_license", "fail");
                    return;
                }
                analysis(responseData.getData().getResult());
                StatisticsEvent.onEvent(activity, "welvarex_vehicle_license", "success");
            }

            // Copies the plate, owner, model, VIN, engine number and registration date straight
            // into form keys, with no checks or conversion.
            private void analysis(VehicleLicenceBean.ResultBean bean) {
                Map<String, Object> map = new ArrayMap<String, Object>();
                map.put("car_num", bean.getPlateNo());
                map.put("vehicle_licence_owner", bean.getOwner());
                map.put("vehicle_licence_model", bean.getModel());
                map.put("vehicle_licence_VIN", bean.getVin());
                map.put("vehicle_licence_engine_NO", bean.getEngineNo());
                map.put("car_reg_date", bean.getRegisterDate());
                listener.onTestSuccess(map, 4);
            }
        });
    }

    /**
     * Inserts '-' after the fourth and sixth characters, turning "20150101" into "2015-01-01".
     * Shorter input gets fewer dashes, so "2015" becomes "2015-".
     */
    final String changeDate(String date) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = date.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            buffer.append(chars[i]);
            if (i == 3 || i == 5) {
                buffer.append("-");
            }
        }
        return buffer.toString();
    }

    /**
     * Side values compared with IDCardBean.getSide() and written back as the side entry of the
     * result map.
     */
    public static final String BACK = "back";
    public static final String FRONT = "front";
    public static final String AUTO = "auto";
    public static final String SIDE = "side";

    /**
     * Asks the control to cancel its tasks through cancelAllTasks; the null check skips the call
     * when control is unset.
     */
    public void destroy() {
        if (control != null) {
            control.cancelAllTasks();
        }
    }
}
