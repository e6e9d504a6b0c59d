/*
 * Fetches the car type list and the district list from fixed config paths under Globals.ServerURL,
 * each in a CtrlHttpTask with a null key. getCarTypeList is static and converts the whole response
 * into a CarTypeListBean. getDistrictList is an instance method that passes the raw JSON result
 * through unchanged.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

public class CarDistrictInfoControl extends BaseControl {

    public static void getCarTypeList(final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult netRequestResult = HttpResultParser.getData(Globals.ServerURL
                                                            + "/api/v2/config/get_all_car_type", null);
                parseAllObject(netRequestResult, CarTypeListBean.class);
                // parseAllObject runs first, so on success this logs the bean's toString rather
                // than the JSON; if data is null the call throws and the listener gets an error
                // result.
                LogUtil.d("----" + netRequestResult.data.toString());
                return netRequestResult;
            }
        }
        .exec();
    }

    public void getDistrictList(final IControlListener control) {
        new CtrlHttpTask(control, null) {
            @Override
            protected NetRequestResult doInBackground() {
                NetRequestResult netRequestResult = HttpResultParser.getData(Globals.ServerURL
                                                            + "/api/v2/config/get_districts", null);
                // No conversion is done, so the listener receives the district data as the raw
                // JSONObject.
                LogUtil.d("----" + netRequestResult.data.toString());
                return netRequestResult;
            }
        }.exec();
    }

}
