/*
 * Sends a driver's edited profile as a POST to /api/v2/driver/update with flag 16. The
 * NameValuePair list is set on the built request, and a CtrlHttpTask run directly parses the reply
 * as TmsUploadResult.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.BasicControl;
import com.calterel.android.netframework.control.IControlListener;
import com.fenlavel.tms.bean.TmsUploadResult;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ModifyAddressControl extends NetControl {

	/**
	 * 编辑司机个人信息
	 */
	public void modifyDriverInfo(ArrayList<NameValuePair> list, IControlListener listener) {

		RequestData reqData = RequestData.Builder.newBuilder().pathUrl("/api/v2/driver/update").method("POST")
				.flag(16).build();
		reqData.setRequestParams(list);
		BasicControl.CtrlHttpTask mRequest = new BasicControl.CtrlHttpTask(this, listener, TmsUploadResult.class);
		mRequest.exec(reqData);
	}
}
