package com.nortevex.driver.components.personalcenter.bean;

import java.io.Serializable;

/**
 * Image source holder. addrType stays 0 (ADDR_TYPE_LOCAL) until an address setter or setAddrType
 * runs.
 */
public class YnImageBean implements Serializable {

	private static final long	serialVersionUID	= -2130354575367273938L;

	/**
	 * 本地图片
	 */
	public static final int		ADDR_TYPE_LOCAL		= 0;
	/**
	 * 网络图片
	 */
	public static final int		ADDR_TYPE_NET		= 1;
	/**
	 * 资源图片
	 */
	public static final int		ADDR_TYPE_RES		= 2;

	/**
	 * 普通图片摆放样式
	 */
	public static final int		DISPLAY_STYLE_NORMAL		= 0;
	/**
	 * 矩形图片摆放样式
	 */
	public static final int		DISPLAY_STYLE_RECTANGLE		= 1;
	/**
	 * 圆形图片摆放样式
	 */
	public static final int		DISPLAY_STYLE_CIRCLE		= 2;


	/**
	 * 本地图片绝对地址
	 */
	private String				localAddr;

	/**
	 * 网络图片地址
	 */
	private String				netAddr;

	/**
	 * 本地图片上传成功后，该标记为true
	 */
	private boolean				isUploaded;

	/**
	 * 资源图片id
	 */
	private int					resId;

	/**
	 * 图片地址类型，当图片不是网络图片时，会存在localAddr或者netAddr，通过该属性来区分地址的来源
	 */
	private int					addrType;

	/**
	 * 图片的摆放样式,具体见DISPLAY_STYLE_NORMAL, DISPLAY_STYLE_RECTANGLE, DISPLAY_STYLE_CIRCLE
	 */
	private int					displayStyle = DISPLAY_STYLE_NORMAL;

	/**
	 * 以下是相关变量的setter、getter方法
	 */
	public String getLocalAddr() {
		return localAddr;
	}

	/**
	 * Each address setter also switches addrType, so the last of setLocalAddr, setNetAddr or
	 * setResId decides which source is read.
	 */
	public void setLocalAddr(String localAddr) {
		this.localAddr = localAddr;
		addrType = ADDR_TYPE_LOCAL;
	}

	public String getNetAddr() {
		return netAddr;
	}

	public void setNetAddr(String netAddr) {
		this.netAddr = netAddr;
		addrType = ADDR_TYPE_NET;
	}

	public boolean isUploaded() {
		return isUploaded;
	}

	public void setUploaded(boolean isUploaded) {
		this.isUploaded = isUploaded;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
		addrType = ADDR_TYPE_RES;
	}

	public int getAddrType() {
		return addrType;
	}

	/**
	 * Changes only the type and leaves the stored addresses alone, so the type can name a source
	 * that was never set.
	 */
	public void setAddrType(int addrType) {
		this.addrType = addrType;
	}

	public int getDisplayStyle() {
		return this.displayStyle;
	}

	public void setDisplayStyle(int style) {
		this.displayStyle = style;
	}
}
