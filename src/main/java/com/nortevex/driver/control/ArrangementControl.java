/*
 * Starts the arrangement list, arrangement detail and check-in requests. Each one is a one-off
 * CtrlHttpTask from BaseControl, which runs the request off the UI thread and hands the
 * NetRequestResult to the listener. The two list methods and the detail method replace the
 * result's data with a bean parsed from its "info" object, but only when the request succeeded.
 * The check-in method returns the raw post result. Every task here passes a null task key, so
 * BaseControl.cancelTask cannot pick it out by key.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;
import com.nortevex.driver.util.AppUtil;

public class ArrangementControl extends BaseControl {

    /**
     * 获取班次列表
     * 
     * @param url
     * @param control
     */
    public static void getArrangementsInBackground(final String url, final ControlListener control) {
        // Uses HttpResultParser.requestInBackground with "get" rather than getData. parseObject
        // then swaps data for an ArrangeListBean only if the result is ok and data is a JSONObject
        // holding "info".
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult result = HttpResultParser.requestInBackground(url, null, "get");
                parseObject(result, ArrangeListBean.class);
                return result;
            }
        }.exec();
    }
    
    /**
     * 获取班次列表
     * 
     * @param url
     * @param control
     */
    public static void getArrangements(final String url, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult result = HttpResultParser.getData(url, null);
                // Both log lines run before parseObject, so they print the raw JSON. If data is
                // null, the toString call throws; CtrlTask.doInBackground catches that and the
                // listener gets NetRequestResult.createErrorResult instead.
                LogUtil.i("test", "result.isOk="  + result.isOk());
                LogUtil.i("test", "result=" + result.data.toString());
                parseObject(result, ArrangeListBean.class);
                return result;
            }
        }.exec();
    }

    /**
     * 班次运营操作
     * 
     * @param operateUrl
     * @param params
     * @param control
     */
    public static void arrangeCheckIn(final String operateUrl, final HashMap<String, Object> params,
                                      final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                // operateUrl is expanded by AppUtil.getWholeRequestUrl before posting, while the
                // other methods here use url exactly as given.
                String url = AppUtil.getWholeRequestUrl(operateUrl);
                // The check-in response is not parsed, so the listener sees whatever data
                // HttpResultParser returned.
                return HttpResultParser.requestDataByMethod(url, params, "post");
            }
        }.exec();
    }

    /**
     * 获取班次详细信息
     * 
     * @param url
     * @param control
     */
    public static void getArrangementInfo(final String url, final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult result = HttpResultParser.getData(url, null);
                // Same conversion as the list call, but into ArrangeInfoBean, taken from the
                // "info" key of the detail response.
                parseObject(result, ArrangeInfoBean.class);
                return result;
            }
        }.exec();
    }
}
