/*
 * Wraps the driver settings endpoints: city lists and selection, push-notification city districts,
 * update checks and location upload. Every method is static and starts one anonymous CtrlHttpTask
 * with the caller's listener, building the URL and any POST map inside doInBackground and
 * returning the resulting NetRequestResult. Reads go through HttpResultParser.getData, writes
 * through requestDataByMethod with "post", and checkUpdate is the only method that calls
 * requestInBackground with an explicit "get". No state is kept between calls.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.app.DriverApplication;

public class SettingControl extends BaseControl {

    /**
     * Fetches every configured city with a fixed GET and no parameters.
     */
    public static void getAllCities(final IControlListener listener) {

        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL + "/api/v2/config/get_citys";
                return HttpResultParser.getData(url, null);
            }
        }.exec();

    }

    /**
     * Reads the driver's current city selection, the counterpart of setSelectedCities.
     */
    public static void getSelectedCities(final IControlListener listener) {

        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL + "/api/v2/driver/show_selected_act";
                return HttpResultParser.getData(url, null);
            }
        }.exec();

    }

    /**
     * Sends the whole selection as one "act" entry holding a JSON array of city strings, replacing
     * the list rather than adding to it.
     */
    public static void setSelectedCities(final String[] selectedCities,
            final IControlListener listener) {

        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL + "/api/v2/driver/set_act";

                HashMap<String, Object> args = new HashMap<String, Object>(1);
                JSONArray ja = new JSONArray();
                // A null or empty array still posts "act", as an empty JSON array, so for example
                // passing null sends act = [].
                if (selectedCities != null && selectedCities.length > 0) {
                    for (String city : selectedCities) {
                        ja.put(city);
                    }
                }
                args.put("act", ja);

                return HttpResultParser.requestDataByMethod(url, args, "post");
            }
        }.exec();
    }

    /**
     * Fetches the full set of cities and districts available for push messages.
     */
    public static void getAllPushCityDistricts(IControlListener listener) {
        new CtrlHttpTask(listener) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL + "/api/v2/driver/get_all_push_city_districts";
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    /**
     * Reads the driver's chosen push districts, the counterpart of
     * setMsgPushSelectedCityDistricts.
     */
    public final static void getSelectedCityDistricts(IControlListener listener) {
        new CtrlHttpTask(listener) {
            @Override
            protected NetRequestResult doInBackground() {
                String url =
                        Globals.ServerURL + "/api/v2/driver/get_selected_push_city_districts";
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    public final static void setMsgPushSelectedCityDistricts(final String select,
            IControlListener listener) {
        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                String url =
                        Globals.ServerURL + "/api/v2/driver/set_msg_push_city_districts";
                HashMap<String, Object> args = new HashMap<String, Object>(1);
                // select is posted unchanged under "ntmcd"; its format is set by the caller.
                args.put("ntmcd", select);

                // The parameter map is logged before the request is sent.
                LogUtil.d(args.toString());
                return HttpResultParser.requestDataByMethod(url, args, "post");
            }
        }.exec();
    }

    public static void checkUpdate(IControlListener listener) {
        new CtrlHttpTask(listener) {
            @Override
            protected NetRequestResult doInBackground() {
                // Builds the update query with os fixed to Android, vc set to the app's version
                // code and cn to its channel, both read from the application context; with version
                // code 42 the path becomes /api/v2/check_update?os=Android&vc=42&cn= followed by
                // the channel.
                StringBuffer url = new StringBuffer(Globals.ServerURL);
                url.append("/api/v2/check_update");
                url.append("?os=Android&vc=");
                url.append(AppUtil.getVersionCode(DriverApplication.getAppContext()));
                url.append("&cn=");
                url.append(AppUtil.getAppChannel(DriverApplication.getAppContext()));

                NetRequestResult result =
                        HttpResultParser.requestInBackground(url.toString(), null,
                                "get");
                return result;
            }
        }.exec();
    }

    /**
     * 上传司机位置.
     */
    public final static void uploadLocation(
            final HashMap<String, Object> content, IControlListener listener) {
        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                // The caller's map is passed straight through as the POST body, and the full URL
                // comes from AppUtil.getWholeRequestUrl.
                String url = AppUtil.getWholeRequestUrl("/api/v2/navi/add");
                return HttpResultParser.requestDataByMethod(url, content, "post");
            }
        }.exec();
    }

}
