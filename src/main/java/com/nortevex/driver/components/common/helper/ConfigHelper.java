/*
 * Fetches the remote driver configuration once and spreads its values across shared preferences,
 * CommonCache, the static Config flag and Session, then initialises RemoteServiceManager and
 * records the outcome in ProductEnv before notifying an optional ConfigListener. A second request
 * reads delivery statistics and stores them in Session only. Both requests go through one
 * ConfigControl owned by a lazily created singleton, so callers reach them through getInstance.
 */
package com.nortevex.driver.components.common.helper;

import android.app.Activity;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.common.config.Config;
import com.nortevex.driver.common.utils.env.ProductEnv;
import com.nortevex.driver.components.common.api.ConfigControl;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.bean.DriverDeliveryInfoBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SPStoreUtil;

public class ConfigHelper{

    private ConfigControl configControl;

    private static ConfigHelper instance;

    /**
     * configControl is always null at this point, so each new instance creates its own
     * ConfigControl.
     */
    private ConfigHelper(){
        if(configControl == null){
            configControl = new ConfigControl();
        }
    }

    /**
     * Lazily creates the single instance on first call without locking.
     */
    public static ConfigHelper getInstance(){
        if(instance == null){
            instance = new ConfigHelper();
        }
        return instance;
    }

    public void requestConfigData(Activity activity,final ConfigHelper.ConfigListener listener){

        configControl.getConfig(new NetListener<ConfigBean>(activity) {
            @Override
            protected void onControlResponseOk(ResponseData<ConfigBean> response) {

                ConfigBean resultBean = response.getData();

                // With no data, the method returns before ProductEnv is updated or the listener is
                // called, so the caller gets neither onSuccess nor onFailure.
                if(resultBean == null){
                    return;
                }
                // Any non-zero value is stored as true, e.g. 0 becomes false and 1 or 2 become
                // true.
                int inWhiteList = resultBean.getInWhiteList();
                // 将是否白名单标识 写入sp做缓存
                SPStoreUtil.getInstance().putBoolean("is_inwhitelist_of_withdraw", (inWhiteList == 0 ? false : true));

                int isOpenGpsWarning = resultBean.getIsOpenGpsWarning();
                SPStoreUtil.getInstance().putInt("SP_KEY_IS_OPEN_GPS_WARNING", isOpenGpsWarning);

                int isForceLocation = resultBean.getIsForceLocation();
                LogUtil.i("isForceLocation = " + isForceLocation);
                CommonCache.setIsForceLocation(isForceLocation);

                // Location collection is enabled only when the server sends exactly 1.
                CommonCache.setIsLocationCollect(resultBean.getNeedLocationCollect() == 1);
                CommonCache.setInviteRegisterUrl(resultBean.getInviteRegisterUrl());

                Config.IS_NETWORK_REQUEST_USING_HTTPDNS = resultBean.isOpenHttpDNS();

                // The same bean is stored under "config_bean" in both the session store and the
                // temporary store, so readers of either get this response.
                Session.putSessionObject("config_bean",resultBean);
                Session.putTempObject("config_bean",resultBean);
                Session.putSessionBoolean("is_open_signed_by_photo",resultBean.isOpenSignedByPhoto());
                Session.putSessionInt("checkin_inaccurate_location_distance",resultBean.getCheckinInaccurateLocationDistance());

                // Runs only after the config has been parsed and cached above, and never on the
                // error path.
                RemoteServiceManager.getInstance().init();

                // Marks that a config response was received; the error path below sets this to
                // false.
                ProductEnv.getInstance().setConfigResult(true);

                if (listener != null) {
                    listener.onSuccess(resultBean);
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<ConfigBean> errorResponse) {
                ProductEnv.getInstance().setConfigResult(false);
                if (listener != null) {
                    listener.onFailure(errorResponse);
                }

            }
        });
    }

    public void requestDeliveryInfo(){
        // The listener gets a null Activity, and only the success path is handled, so a failed
        // request leaves the session values unchanged.
        configControl.requestDeliveryInfo(new NetListener<DriverDeliveryInfoBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<DriverDeliveryInfoBean> response) {

                DriverDeliveryInfoBean infoBean = response.getData();

                if(infoBean == null){
                    return;
                }

                // Days since joining and check-in count are kept as session ints for other screens
                // to read.
                Session.putSessionInt("stay_calterel_days", infoBean.getJoinCalterelDays());
                Session.putSessionInt("delivery_count", infoBean.getCheckInCount());
            }
        });
    }

    /**
     * Callback for requestConfigData; onSuccess gets the non-null parsed bean, onFailure the raw
     * error response.
     */
    public interface ConfigListener {
        public void onSuccess(ConfigBean bean);
        public void onFailure(ResponseData<ConfigBean> errorResponse);
    }
}
