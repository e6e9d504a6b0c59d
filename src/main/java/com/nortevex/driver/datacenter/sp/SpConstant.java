/*
 * Key names for values kept in local shared preference storage, such as the running version, the
 * ID card number and whether this is the first grab.
 */
package com.nortevex.driver.datacenter.sp;

public interface SpConstant {

    String AD_IMG_OBJ = "ad_img_obj";


    String DELIVERY_COUNT = "delivery_count";

    /**
     * 用户留在运鸟的时间
     */
    String STAY_CALTEREL_DAYS = "stay_calterel_days";



    /**
     * 司机身份证ID
     */
    String CITIZENID = "citizenid";

    /**
     * 当前app运行的版本号
     */
    String RUNNING_VERSION = "running_version";

    /**
     * 是否是第一次抢单
     */
    String IS_FIRST_GRAB = "is_first_grab";


}
