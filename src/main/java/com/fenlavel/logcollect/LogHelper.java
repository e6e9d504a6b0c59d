/*
 * Process-wide singleton that holds the LogCollectService passed to init and relays server-time,
 * location, environment and driver queries to it. Until init has run, it returns fixed defaults.
 * Driver name and phone are cached once non-empty; the other values are fetched on each call.
 */
package com.fenlavel.logcollect;

import android.content.Context;
import android.text.TextUtils;

class LogHelper {
	public float getLastNetTraffic() {
		return lastNetTraffic;
	}

	public void setLastNetTraffic(float lastNetTraffic) {
		this.lastNetTraffic = lastNetTraffic;
	}

	/**
	 * Holder idiom: the instance is created when getInstance first touches this class.
	 */
	static class HelperFac{
		static LogHelper helper = new LogHelper();

		private HelperFac() {
		}
	}

    /**
     * Unlike the instance getters, this throws rather than returning a default before init.
     */
    public static Context getContext(){
        LogCollectService service = getInstance().logCollectService;
        if(service == null){
            throw new RuntimeException("helper 未初始化，使用前需要先调用init(service)方法");
        }
        return service.getApplicationContext();
    }

	public long getServerTimeByDiff(){
		if(logCollectService == null){
			return System.currentTimeMillis();
		}else{
			return logCollectService.getServerTimeByDiff();
		}
	}

	public String getLastLocationInfo(){
		if(logCollectService == null){
			return "";
		}else{
			return logCollectService.getLastLocationInfo();
		}
	}

	public boolean isProductEnv(){
		if(logCollectService == null){
			return false;
		}else{
			return logCollectService.isProductEnv();
		}
	}

	public String getDriverName(){
		// Empty results are not cached, so an empty answer from the service is asked for again on
		// the next call.
		if(TextUtils.isEmpty(driverName) && logCollectService != null){
			driverName = logCollectService.getDriverName();
		}
		return driverName;
	}


	public String getDriverPhoneNumber(){
		if(TextUtils.isEmpty(driverPhoneNumber) && logCollectService != null){
			driverPhoneNumber = logCollectService.getDriverPhoneNumber();
		}
		return driverPhoneNumber;
	}
	
	public int getDriverId() {
        if (logCollectService != null) {
            return logCollectService.getDriverId();
        }
        return 0;
    }


	public static LogHelper getInstance(){
		return HelperFac.helper;
	}

	private LogCollectService logCollectService;
	private String driverName;
	private String driverPhoneNumber;
    /** 最后请求时流量 */
	private float lastNetTraffic;
	/**
	 * LogCollectService.onCreate calls this; getContext throws until it has.
	 */
	public void init(LogCollectService service){
		logCollectService = service;
	}
}
