/*
 * Copies the current driver's identity into GrowingIO custom slots 1 to 4. The no-argument
 * overload reads id, phone, name and car number from AppUtil and passes them to the four-argument
 * overload, which writes them in order.
 */
package com.nortevex.driver.tools.statistics;

import com.growingio.android.sdk.collection.GrowingIO;
import com.nortevex.driver.util.AppUtil;

public class GrowingIOHelper {


    public static void setGrowingIOCS() {
        int driverId = AppUtil.getDriverId();
        String driverPhone = AppUtil.getDriverPhoneNumber();
        String driverName = AppUtil.getDriverName();
        String carNum = AppUtil.getCarNum();
        setGrowingIOCS(driverId, driverPhone, driverName, carNum);
    }


    public static void setGrowingIOCS(int driverId, String driverPhone, String driverName, String carNum) {

        GrowingIO gio = GrowingIO.getInstance();
        // 部署生产及测试环境，统一做上区分
        if (AppUtil.isProductEnv()) {
            gio.setCS1("driver_id", String.valueOf(driverId));
        } else {
            gio.setCS1("driver_id", "test" + driverId);

        }
        // Phone, name and car number go out unchanged in both environments.
        gio.setCS2("driver_mobile", driverPhone);
        gio.setCS3("driver_name", driverName);
        gio.setCS4("car_num", carNum);
    }

}
