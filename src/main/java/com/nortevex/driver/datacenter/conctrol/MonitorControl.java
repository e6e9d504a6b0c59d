/*
 * Uploads collected monitoring data: the given map becomes the POST parameters of
 * /api/v2/driver_data_collect/upload with flag 17, and the reply is parsed as BaseBean for the
 * listener.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;

import java.util.HashMap;

public class MonitorControl extends NetControl {
	/**
	 * 发送监控数据给服务端
	 * 
	 * @param map
	 */
	public void upMonitorInfo(HashMap<String, Object> map, IControlListener<BaseBean> listener) {

		RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/driver_data_collect/upload")
				.method("POST").flag(17).paramsMap(map);
		RequestData reqData = builder.build();
		execReqInTask(reqData, listener, BaseBean.class);
	}
}
