/*
 * Values come from three places. Most switches and all websocket settings come from the ConfigBean
 * stored in the session under config_bean. Other values are plain session entries, set here or
 * elsewhere. One flag comes from SPStoreUtil. Each getter reads its source again on every call and
 * nothing is kept in fields, so a newly stored config takes effect at once. Switches go through
 * isOn, and socket values go through socketConfig.
 */
package com.nortevex.driver.util;

import com.fenlavel.tms.bean.SocketConfigBean;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.datacenter.model.Session;

/**
 * The current driver's switches and settings from the server: what the config request gave
 * (ConfigBean, kept in the session) and what other screens hand in. A switch the server did not
 * send is off, a number 0 and a text "".
 */
public class CommonCache {

    /** Slow-request limit in seconds when the server names none. */
    private static final int DEFAULT_OVER_TIME = 10;

    /** Lowest face match a recognition needs when the server names none. */
    private static final float DEFAULT_FACE_DEGREE = 0.5f;

    /**
     * Returns null when nothing is stored or the stored object has another type, so callers fall
     * back to their defaults instead of failing on a cast.
     */
    private static ConfigBean config() {
        Object config = Session.getSessionObject("config_bean");
        return config instanceof ConfigBean ? (ConfigBean) config : null;
    }

    /**
     * Returns null when there is no config or the config has no websocket part; each socket getter
     * then gives 0 or false.
     */
    private static SocketConfigBean socketConfig() {
        ConfigBean config = config();
        return config == null ? null : config.getWebsocketConf();
    }

    /**
     * A switch is on only when its value is exactly 1, so a missing config or any other value,
     * such as 2, gives false.
     */
    private static boolean isOn(String key) {
        ConfigBean config = config();
        return config != null && config.getSwitch(key) == 1;
    }

    public static String getRecommKey() {
        return Session.getSessionString("recomm_key", "");
    }

    public static void setRecommKey(String recommKey) {
        Session.putSessionString("recomm_key", recommKey);
    }

    public static int getIsForceLocation() {
        return Session.getSessionInt("is_force_location", 0);
    }

    public static void setIsForceLocation(int isForceLocation) {
        Session.putSessionInt("is_force_location", isForceLocation);
    }

    public static boolean isLocationCollect() {
        return Session.getSessionBoolean("need_location_collect", false);
    }

    public static void setIsLocationCollect(boolean locationCollect) {
        Session.putSessionBoolean("need_location_collect", locationCollect);
    }

    public static String getInviteRegisterUrl() {
        return Session.getSessionString("invite_register_url", "");
    }

    public static void setInviteRegisterUrl(String url) {
        Session.putSessionString("invite_register_url", url);
    }

    /**
     * 提现白名单, as the config request stored it.
     */
    public static boolean isInWhiteList() {
        // Unlike the other getters, this one reads SPStoreUtil rather than Session.
        return SPStoreUtil.getInstance().getBoolean("is_inwhitelist_of_withdraw", false);
    }

    public static boolean useSocket() {
        SocketConfigBean conf = socketConfig();
        // The websocket is used only when the server set its flag to 1; otherwise this returns
        // false.
        return conf != null && conf.getWebsocket() == 1;
    }

    public static int getUpgradeTimeout() {
        SocketConfigBean conf = socketConfig();
        return conf == null ? 0 : conf.getUpgradeTimeout();
    }

    public static int getReconnectAttempts() {
        SocketConfigBean conf = socketConfig();
        return conf == null ? 0 : conf.getReconnectAttempts();
    }

    public static int getReconnectWait() {
        SocketConfigBean conf = socketConfig();
        return conf == null ? 0 : conf.getReconnectWait();
    }

    public static int getReconnectTime() {
        SocketConfigBean conf = socketConfig();
        return conf == null ? 0 : conf.getReconnectTime();
    }

    /**
     * Seconds after which a request counts as slow.
     */
    public static int getOverTime() {
        // Example: with no overtime value stored, a request counts as slow after 10 seconds.
        return Session.getSessionInt("overtime", DEFAULT_OVER_TIME);
    }

    /**
     * Seconds between reminders while the app is in the background; 0 for the app's own default.
     */
    public static int getLocalNotificationInterval() {
        return Session.getSessionInt("local_notification_interval", 0);
    }

    public static String getGpsWarning() {
        return Session.getSessionString("gps_warning", "");
    }

    /**
     * With no face_degree stored the threshold is 0.5. RecognitionUtils passes a face only when
     * its confidence is strictly above this value, so a confidence of exactly 0.5 fails.
     */
    public static float getFaceDegree() {
        return Session.getSessionFloat("face_degree", DEFAULT_FACE_DEGREE);
    }

    public static String getAdcId() {
        return Session.getSessionString("adcid", "");
    }

    public static boolean isWutong() {
        return isOn("is_wutong");
    }

    public static boolean isThunderbirdDriver() {
        return isOn("is_thunderbird_driver");
    }

    public static boolean isUseEmicCall() {
        return isOn("is_use_emic_call");
    }

    public static boolean isInsuranceFree() {
        return isOn("is_insurance_free");
    }

    public static boolean isAllowCancelInsure() {
        return isOn("is_allow_cancel_insure");
    }

    public static boolean enableCreateCarInsurance() {
        return isOn("enable_create_car_insurance");
    }

    public static boolean isOpenHealthInsurance() {
        return isOn("is_open_health_insurance");
    }

    public static boolean isOpenAccidentInsurance() {
        return isOn("is_open_accident_insurance");
    }

    public static boolean isOpenInformationCollection() {
        return isOn("is_open_information_collection");
    }

    /**
     * Gives an empty string when nothing is stored under the key, so callers test for a link with
     * isEmpty.
     */
    public static String getInformationCollectionUrl() {
        return Session.getSessionString("information_collection_url", "");
    }

    public static boolean isOpenDriverLineUp() {
        return isOn("is_open_driver_line_up");
    }

    public static String getDriverXueyuanUrl() {
        return Session.getSessionString("driver_xueyuan_url", "");
    }

    public static boolean isForceChangeBankCard() {
        return isOn("is_force_change_bank_card");
    }

    public static boolean isForceChangeBankCardHolder() {
        return isOn("is_force_change_bank_card_holder");
    }

    /**
     * Returns false until a config that has is_new_fee_adc set to 1 is stored in the session.
     */
    public static boolean isNewFeeAdc() {
        return isOn("is_new_fee_adc");
    }
}
