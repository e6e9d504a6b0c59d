/*
 * Sends each location result to LocationHelper.saveLocation with a priority chosen by its source.
 * GPS results (type 61) get GPS priority, Wi-Fi network results ("wf") get Wi-Fi priority, and any
 * other result gets cell priority. On failure, the previously stored LocationData is saved again
 * at the failed priority.
 */
package com.nortevex.driver.location;

import com.nortevex.driver.util.LogUtil;

/**
 * 定位校验接口默认实现
 */
class LocationCheckListenerImpl extends LocationCheckListener {

    final LocationHelper locationHelper;

    LocationCheckListenerImpl(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    /**
     * @param data 保存定位信息
     */
    @Override
    public void onLocationSuccess(LocationData data) {
        LogUtil.d("initBaiduScanClient----onLocationSuccess");
        // 61: GPS定位结果
        if (data.getLocType() == 61) {
            locationHelper.saveLocation(data, LocationHelper.GPS_LOC_PRIORITY);
        } else if ("wf".equals(data.getNetworkLocationType())) {
            locationHelper.saveLocation(data, LocationHelper.WIFI_LOC_PRIORITY);
        } else {
            // Any non-GPS result whose network type is not "wf" lands here, including one with a
            // null type.
            locationHelper.saveLocation(data, LocationHelper.CELL_LOC_PRIORITY);

        }

    }

    @Override
    public void onLocationFailure(int errorCode, String errorMsg, LocationData data) {
        // 失败时以上一次的定位信息按失败优先级保存
        if (LocationHelper.getLocationData() != null) {
            // When no earlier fix exists nothing is saved, so a failure before the first success
            // leaves the latest-location store unchanged.
            locationHelper.saveLocation(LocationHelper.getLocationData(), LocationHelper.FAILED_LOC_PRIORITY);
        }
    }
}
