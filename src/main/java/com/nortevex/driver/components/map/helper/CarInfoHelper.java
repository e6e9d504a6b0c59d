/*
 * Loads navigation setting info once and caches it in SPStoreUtil under sp_key_car_info. While any
 * object is stored there, calls return without sending a request. release cancels whatever
 * requests control still has running.
 */
package com.nortevex.driver.components.map.helper;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.components.personalcenter.api.NaveSettingControl;
import com.nortevex.driver.components.personalcenter.bean.NaveSettingBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.SPStoreUtil;

public class CarInfoHelper {
    private NaveSettingControl control = new NaveSettingControl();

    public void getNaveSettingInfo() {

        // 数据已缓存，取消刷新
        if (SPStoreUtil.getInstance().getObject("sp_key_car_info") != null) {
            return;
        }


        control.getNaveSettingInfo(new NetListener<NaveSettingBean>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<NaveSettingBean> response) {
                // Data is stored only when the response is OK and carries a body, so the next call
                // sends the request again.
                if (response.isOk()) {
                    if (response.getData() != null) {
                        NaveSettingBean car_info = response.getData();
                        SPStoreUtil.getInstance().putObject("sp_key_car_info", car_info);
                    }
                }
            }
        });
    }

    public void release() {
        control.cancelAllTasks();
    }
}
