/*
 * Reports itinerary events to the server: detail lookup, check-in, sign-code check, manual order
 * insertion, and per-order sign or reject. Most reports attach collect_time, and the device fields
 * os_type, os_var, imei, imsi and app_ver. Several also attach the current high-accuracy location
 * from LocationHelper, read when the request is built. Signing with pictures goes through
 * receiptSignChecked. It uploads each image path one after another through AliOSSUtil, joins the
 * returned URLs with commas, and only then builds the sign request through an
 * ItineraryOrderSignRequest callback. Upload progress, tips and completion reach the caller
 * through SignFormControlListener, and upload failure is turned into an error response.
 */
package com.nortevex.driver.control.net;

import android.content.Context;
import android.text.TextUtils;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.common.utils.DiagnosisUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.ali.UploadCallBack;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.util.TimeUtil;

public class ItineraryControl extends NetControl {
    /**
     * Sends a GET to the detail_v3 endpoint with the itinerary id and did, and the response parses
     * into ItineraryBean.
     */
    public void getItineraryDetail(long id, int did, IControlListener<ItineraryBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .method("GET")
                .pathUrl("/api/v2/itinerary/detail_v3")
                .params("id", id)
                .params("did", did)
                .build();
        execReqInTask(requestData, controlListener, ItineraryBean.class);
    }

    /**
     * Posts to the sign endpoint with type 10 and no sign_status. That sets it apart from the
     * per-order sign and reject calls below, which share the same path.
     */
    public void checkIn(long itineraryId, long dp_id, IControlListener controlListener) {

        // The location is read once, when the request is built, and its latitude and longitude are
        // copied into the parameters.
        DriverLocation dLocation = LocationHelper.getInstance().getHighAccuracyLocation();
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/itinerary/sign")
                .params("is_warehouse", 0)
                .params("itid", itineraryId)
                .params("dp_id", dp_id)
                .params("collect_time", TimeUtil.getServerTimeByDiff()/1000)
                .params("latitude", dLocation.getLatitude())
                .params("longitude", dLocation.getLongitude())
                .params("os_type", SystemUtil.getOSType())
                .params("os_var", SystemUtil.getOSVersionInt())
                .params("imei", SystemUtil.getIMEI())
                .params("imsi", SystemUtil.getImsi())
                .params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
                .params("type", 10)
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    /**
     * Posts the sign code together with collect_time and the device fields, but no location. It
     * returns whatever string execReqInTask returns.
     */
    public String verifySignCode(long itineraryId, long dp_id, String code, IControlListener controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/itinerary/sign_order_code")
                .params("itid", itineraryId)
                .params("dp_id", dp_id)
                .params("sign_code", code)
                .params("collect_time", TimeUtil.getServerTimeByDiff()/1000)
                .params("os_type", SystemUtil.getOSType())
                .params("os_var", SystemUtil.getOSVersionInt())
                .params("imei", SystemUtil.getIMEI())
                .params("imsi", SystemUtil.getImsi())
                .params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
                .build();
        return execReqInTask(requestData, controlListener, BaseBean.class);
    }

    /**
     * orderType is sent under the key "dp_contact_name". The current location goes as
     * complete_latitude and complete_longitude.
     */
    public void addOrderManul(long itineraryId, String orderType, IControlListener controlListener) {
        DriverLocation dLocation = LocationHelper.getInstance().getHighAccuracyLocation();
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/itinerary/insert_order_v2")
                .params("itid", itineraryId)
                .params("collect_time", TimeUtil.getServerTimeByDiff()/1000)
                .params("dp_contact_name", orderType)
                .params("complete_latitude", dLocation.getLatitude())
                .params("complete_longitude", dLocation.getLongitude())
                .params("os_type", SystemUtil.getOSType())
                .params("os_var", SystemUtil.getOSVersionInt())
                .params("imei", SystemUtil.getIMEI())
                .params("imsi", SystemUtil.getImsi())
                .params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    /**
     * 单拒收
     */
    public void receiptCheckNot(long iid, long dpId, String refusedReason, IControlListener controlListener) {
        // Same parameters as checkIn, but with type 11 and sign_status 2, and the refusal text
        // sent as reject_reason.
        DriverLocation dLocation = LocationHelper.getInstance().getHighAccuracyLocation();
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v2/itinerary/sign")
                .params("is_warehouse", 0)
                .params("itid", iid)
                .params("dp_id", dpId)
                .params("collect_time", TimeUtil.getServerTimeByDiff()/1000)
                .params("latitude", dLocation.getLatitude())
                .params("longitude", dLocation.getLongitude())
                .params("os_type", SystemUtil.getOSType())
                .params("os_var", SystemUtil.getOSVersionInt())
                .params("imei", SystemUtil.getIMEI())
                .params("imsi", SystemUtil.getImsi())
                .params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
                //单签收
                .params("type", 11)
                //  2 -- 表示已拒收
                .params("sign_status", 2)
                .params("reject_reason", refusedReason)
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    /**
     * 单签收，可附带签收单图片
     */
    public void receiptCheckAlread(final Context context, final long iid, final long dpId, final String receiptOkType, String[] signImagePath, final SignFormControlListener controlListener) {
        // The anonymous request builder runs only after every image has uploaded, or at once if
        // there are none. So the location and collect_time reflect the moment the request is sent,
        // not the moment this method was called.
        receiptSignChecked(context, iid, dpId, signImagePath, controlListener, new ItineraryOrderSignRequest() {
            @Override
            public RequestData getSignRequestBody(String imagesUrls) {
                DriverLocation dLocation = LocationHelper.getInstance().getHighAccuracyLocation();
                RequestData.Builder builder = RequestData.newBuilder()
                        .method("POST")
                        .pathUrl("/api/v2/itinerary/sign")
                        .params("is_warehouse", 0)
                        .params("itid", iid)
                        .params("dp_id", dpId)
                        .params("collect_time", TimeUtil.getServerTimeByDiff()/1000)
                        .params("latitude", dLocation.getLatitude())
                        .params("longitude", dLocation.getLongitude())
                        .params("os_type", SystemUtil.getOSType())
                        .params("os_var", SystemUtil.getOSVersionInt())
                        .params("imei", SystemUtil.getIMEI())
                        .params("imsi", SystemUtil.getImsi())
                        .params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
                                //单签收
                        .params("type", 11)
                                //  1 -- 表示已签收
                        .params("sign_status", 1);

                // sign_images is added only when at least one URL came back. The no-image path
                // passes null and leaves the key out.
                if (!TextUtils.isEmpty(imagesUrls)) {
                    builder.params("sign_images", imagesUrls);
                }
                // A non-empty receiptOkType is sent under the key "reject_reason".
                if (!TextUtils.isEmpty(receiptOkType)) {
                    builder.params("reject_reason", receiptOkType);
                }
                return builder.build();
            }
        });
    }

    /**
     * Uploads the images one at a time, each success starting the next, then sends the sign
     * request built by signRequest. With a null or empty array the request is sent at once with
     * null image URLs.
     */
    private void receiptSignChecked(final Context context, final long iid, final long dpId,
            final String[] signImagePath, final SignFormControlListener controlListener,
            final ItineraryOrderSignRequest signRequest) {

        final int length = signImagePath == null ? 0 : signImagePath.length;
        if (length <= 0) {
            RequestData requestData = signRequest.getSignRequestBody(null);
            execReqInTask(requestData, controlListener, BaseBean.class);

        } else {
            // Collects uploaded URLs in order, since each upload starts only after the one before
            // has succeeded.
            final List<String> urls = new ArrayList<>(length);
            // Format string with one slot, filled with the 1-based number of the image being
            // uploaded.
            final String tipMsg = AppUtil.getContext().getString(2131231895);
            final long uploadStartTime = System.currentTimeMillis();
            // A single callback object is reused for every image. Its field mImageUploadStartTime
            // is reset each time the next upload starts.
            UploadCallBack uploadCallback = new UploadCallBack() {
                private long mImageUploadStartTime = System.currentTimeMillis();

                @Override
                public void onProgress(long current, long max) {
                    // Converts bytes to a percentage with a guard against zero. For example,
                    // current 512 of max 2048 gives 512*100/2048 = 25.
                    controlListener.onProgress(max == 0 ? 0 : (int) (current * 100 / max));
                }

                @Override
                public void onSuccess(String url) {
                    long cur = System.currentTimeMillis();
                    urls.add(url);
                    int uploadCount = urls.size();
                    // The first image is timed from uploadStartTime, later ones from mImageUploadStartTime.
                    // getOverTime is in seconds, so 30 means 30000 ms. A slow upload is reported
                    // only when diagnosis is initialised.
                    if (cur - (uploadCount == 1 ? uploadStartTime : mImageUploadStartTime) > CommonCache.getOverTime()*1000 //预计传完时间(秒) x 1000
                            && DiagnosisUtil.getInstance().isInitSucc()) {
                        DiagnosisUtil.getInstance().collectNetworkError("uploading " + uploadCount + " picture elapse over time");
                    }
                    // After the nth success, urls.size() is n, which is also the index of the next
                    // path. With three paths, the first success uploads signImagePath[1] and the
                    // second uploads signImagePath[2].
                    if (uploadCount != length) {    //传多张，递归
                        String signAliImgResult = AliOSSUtil.uploadItinerarySignImage(signImagePath[uploadCount], iid, dpId, this);
                        // null means the next upload did not start: a toast is shown and the flow
                        // ends as a failed upload.
                        if (signAliImgResult == null) {
                            UIUtil.showToast(2131231896);
                            onFailure("uploading " + (uploadCount + 1) + " picture not started");
                        } else {
                            StatisticsEvent.onEvent(context, "upload_tmsorder_picture");
                            mImageUploadStartTime = System.currentTimeMillis();
                            controlListener.onUploadTipChanged(String.format(tipMsg, uploadCount + 1));
                            controlListener.onProgress(0);
                        }
                    } else {
                        // Joins the URLs with commas and then drops the trailing comma, so "a",
                        // "b", "c" become "a,b,c".
                        final StringBuffer sb = new StringBuffer();
                        for (String u : urls) {
                            sb.append(u).append(',');
                        }
                        if (sb.length() > 0) {
                            sb.setLength(sb.length() - 1);
                        }
                        // onUploadFinish fires before the sign request is queued. The request
                        // itself is built and run on the UI thread.
                        controlListener.onUploadFinish();
                        AppUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                RequestData requestData = signRequest.getSignRequestBody(sb.toString());
                                execReqInTask(requestData, controlListener, BaseBean.class);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LogUtil.e(msg);
                    StatisticsEvent.onEventTruncation(context, "upload_tmsorder_picture_error", msg);
                    AppUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Turns the upload failure into an error ResponseData with the
                                // arguments 200 and 1 and a resource message. That way the
                                // listener handles it through its normal response path.
                                ResponseData responseData = ResponseData.createErrorResp(200, 1, AppUtil.getContext().getString(2131231894), null);
                                controlListener.onControlResponse(responseData);
                            } finally {
                                controlListener.onUploadFinish();
                            }
                        }
                    });

                }
            };
            // Starts the chain with the first path. Later paths are started from onSuccess.
            String signAliImgResult = AliOSSUtil.uploadItinerarySignImage(signImagePath[0], iid, dpId, uploadCallback);
            // The pre-upload and tip callbacks fire only when the first upload started. Otherwise
            // only a toast is shown.
            if (signAliImgResult != null) {
                StatisticsEvent.onEvent(context, "upload_tmsorder_picture");
                controlListener.onPreUpload();
                controlListener.onUploadTipChanged(String.format(tipMsg, 1));
            } else {
                UIUtil.showToast(2131231896);
            }
        }
    }

    /**
     * Adds upload lifecycle hooks to IControlListener. onPreUpload runs once the first image
     * starts, onUploadTipChanged runs as each image starts, and onUploadFinish runs at the end of
     * the upload phase, whether it succeeded or failed.
     */
    public interface SignFormControlListener extends IControlListener {
        public void onPreUpload();
        public void onUploadTipChanged(String tip);
        public void onUploadFinish();
    }

    /**
     * Lets the caller build the sign request only once the comma-joined image URLs are known, or
     * null when there are none.
     */
    public interface ItineraryOrderSignRequest {

        RequestData getSignRequestBody(String imagesUrls);

    }
}
