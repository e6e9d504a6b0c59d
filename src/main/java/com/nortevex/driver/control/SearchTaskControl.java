/*
 * Issues HTTP calls for task search, city customers, report types, district lists and
 * driver-to-driver reports. Each method wraps one request in an anonymous CtrlHttpTask, builds the
 * URL or parameters inside doInBackground, and starts it with exec(), giving the task the caller's
 * listener. The NetRequestResult returned from doInBackground is the task's outcome, and since
 * every method returns void, callers only reach results through that listener.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.HashMap;
import com.nortevex.driver.util.AppUtil;

public class SearchTaskControl extends BaseControl {

    /**
     * Shared instance, created on the first getInstance call and then reused for every later call.
     */
    private static SearchTaskControl instance = null;

    public static SearchTaskControl getInstance() {
        if (instance == null)
            instance = new SearchTaskControl();
        return instance;
    }

    /**
     * The url is used exactly as given, with no Globals.ServerURL prefix, so callers must pass a
     * full address; the request is a GET with no parameters.
     */
    public void searchTask(final String url, IControlListener cl) {

        new CtrlHttpTask(cl, null) {
            @Override
            protected NetRequestResult doInBackground() {
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    /**
     * Same shape as searchTask: the caller supplies the complete URL and no parameters are added.
     */
    public void getCityCustomers(final String url, IControlListener cl) {
        new CtrlHttpTask(cl, null) {
            @Override
            protected NetRequestResult doInBackground() {
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    public void getReportType(ControlListener cl) {
        // The URL is fixed and built on the calling thread before the task starts.
        final String reportTypeUrl =
                Globals.ServerURL + "/api/v2/driver_to_driver_report/report_type";
        new CtrlHttpTask(cl, null) {

            @Override
            protected NetRequestResult doInBackground() {
                return HttpResultParser.getData(reportTypeUrl, null);
            }
        }.exec();
    }

    /**
     * Static, unlike its neighbours; city is concatenated into the query as given, and
     * AppUtil.getWholeRequestUrl turns the relative path into the full request URL.
     */
    public static void getWHDistrictList(String city, CControlListener listener) {
        final String url = AppUtil.getWholeRequestUrl("/api/v2/config/get_districts_by_city?city=" + city);
        new CtrlHttpTask(listener, null) {

            @Override
            protected NetRequestResult doInBackground() {
                return HttpResultParser.getData(url, null);
            }
        }.exec();
    }

    public void postReport(final int taskId, final int toDriverId, final int type,
            final String content, ControlListener cl) {

        new CtrlHttpTask(cl, null) {

            @Override
            protected NetRequestResult doInBackground() {

                String url = Globals.ServerURL + "/api/v2/driver_to_driver_report";

                // The four arguments become the POST body under the keys task_id, to_did, type and
                // content, which the report endpoint reads.
                HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                mHashMap.put("task_id", taskId);
                mHashMap.put("to_did", toDriverId);
                mHashMap.put("type", type);
                mHashMap.put("content", content);

                return HttpResultParser.requestDataByMethod(url, mHashMap, "post");
            }
        }.exec();

    }
}
