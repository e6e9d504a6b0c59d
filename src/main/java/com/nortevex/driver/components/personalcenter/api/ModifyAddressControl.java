/*
 * Sends the driver-profile update as a POST whose parameters are a NameValuePair list. It runs
 * through a CtrlHttpTask that parses the reply into TmsUploadResult, instead of through
 * execReqInTask.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.fenlavel.tms.bean.TmsUploadResult;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.BasicControl.CtrlHttpTask;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.tools.net.NetControl;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ModifyAddressControl extends NetControl {

    //修改师傅个人资料
    public void modifyDriverInfo(ArrayList<NameValuePair> params, IControlListener callBack) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver/update")
                .method("POST")
                .flag(16)
                .build();
        // The list is attached to the already built request, not passed to the builder. The
        // callback is a raw type, so its result type is not checked.
        requestData.setRequestParams(params);
        CtrlHttpTask<TmsUploadResult> task = new CtrlHttpTask<TmsUploadResult>(this, callBack, TmsUploadResult.class);
        task.exec(requestData);
    }

}
