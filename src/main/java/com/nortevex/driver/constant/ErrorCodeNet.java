package com.nortevex.driver.constant;

/**
 * 自定义网络请求错误码
 */
public interface ErrorCodeNet {

	/** socket异常 */
	public static final int SOCKETEXCEPTION = -4001;

	/** IO异常 */
	public static final int IOEXCEPTION = -4002;

}
