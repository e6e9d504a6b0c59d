/*
 * Posts driver-profile updates to the server. Name-value pairs are set on the request after it is
 * built, and the request runs through BasicControl's CtrlHttpTask, which parses the reply as
 * TmsUploadResult.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.BasicControl;
import com.calterel.android.netframework.control.IControlListener;
import com.fenlavel.tms.bean.TmsUploadResult;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ModifyAddressControl extends NetControl {

    public void modifyDriverInfo(ArrayList<NameValuePair> params, IControlListener ctrlListener) {
        RequestData mReqtask = RequestData.Builder.newBuilder()
                .pathUrl("/api/v2/driver/update")
                .method("POST")
                .flag(16)
                .build();
        // The parameters are attached here rather than through the builder, because they arrive as
        // a NameValuePair list instead of a map.
        mReqtask.setRequestParams(params);
        new BasicControl.CtrlHttpTask<TmsUploadResult>(this, ctrlListener, TmsUploadResult.class).exec(mReqtask);
    }
}
