/*
 * Holds a block of status settings as four int fields plus a nested SocketConfigBean, with plain
 * getters and setters and no validation or defaults, so every int reads 0 until it is set.
 */
package com.fenlavel.tms.bean;

import java.io.Serializable;

public class TmsStatusConfig implements Serializable {

	private static final long serialVersionUID = -2544431238611904519L;
	private int needLocationCollect;
	private int locationsUploadInterval;
	private int contractLocationInterval;
	private  int isForceLocation;
	
	/**
	 * Stays null until set, so code that reads the socket settings through getSocketConfig must
	 * handle a missing block.
	 */
	private SocketConfigBean socketConfig;

	public SocketConfigBean getSocketConfig() {
		return socketConfig;
	}

	public void setSocketConfig(SocketConfigBean socketConfig) {
		this.socketConfig = socketConfig;
	}

	public int getNeedLocationCollect() {
		return needLocationCollect;
	}

	public void setNeedLocationCollect(int needLocationCollect) {
		this.needLocationCollect = needLocationCollect;
	}

	public int getLocationsUploadInterval() {
		return locationsUploadInterval;
	}

	public void setLocationsUploadInterval(int locationsUploadInterval) {
		this.locationsUploadInterval = locationsUploadInterval;
	}

	public int getContractLocationInterval() {
		return contractLocationInterval;
	}

	public void setContractLocationInterval(int contractLocationInterval) {
		this.contractLocationInterval = contractLocationInterval;
	}

	public int getIsForceLocation() {
		return isForceLocation;
	}

	public void setIsForceLocation(int isForceLocation) {
		this.isForceLocation = isForceLocation;
	}
	
}
