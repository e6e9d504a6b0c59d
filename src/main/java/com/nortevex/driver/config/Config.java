package com.nortevex.driver.config;

/**
 * 配置信息
 */
public class Config {
    
    /** 是否支持加密请求 */
    public static final boolean isSupportRequestEncrypt = true;

    /** 是否显示用户引导页 */
    public static final boolean isShowGuidePage = true;

    /**
     * 针对老版本引导页配置，star
     */
    /** 最小版本。如果app的versioncode大于等于改值，则显示用户引导页 */
    public static final int GUIDE_FOR_VERSION = 300000000;
    /**
     * 针对老版本引导页配置，end
    */
    
    
    /** 是否针对提现版本显示提现须知*/
    public static final int WITHDRAW_TIP_FOR_MIN_VERSION = 200060000;

    /** 网络请求是否使用HttpDNS解析地址 */
    public static boolean IS_NETWORK_REQUEST_USING_HTTPDNS = false;

    /** 上传图片时，是否使用阿里oss上传，为false时使用老版本模式 */
    public static boolean IS_USING_ALIYUN_OSS_UPLOAD_PIC = true;
}
