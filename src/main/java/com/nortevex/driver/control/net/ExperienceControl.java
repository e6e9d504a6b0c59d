/*
 * Wraps the driver-resume endpoints of the server as asynchronous calls on top of NetControl.
 * Every method builds a RequestData with a fixed API path and HTTP method and hands it to the
 * inherited execReqInTask. The JSON response is parsed into the given bean class and delivered to
 * the caller's listener. The class keeps no state of its own, so its calls may be made in any
 * order.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ExpCategoryBean;
import com.nortevex.driver.components.personalcenter.bean.ExpListBean;

import java.util.HashMap;

public class ExperienceControl extends NetControl {

    /**
     * Takes no parameters; the response parses into ExpListBean.
     */
    public void getExpList(IControlListener<ExpListBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_resume/resume_list")
                .method("GET")
                .build();
        execReqInTask(requestData, controlListener, ExpListBean.class);
    }

    /**
     * Same pattern as getExpList, but hits a different endpoint and parses into ExpCategoryBean.
     */
    public void getExpCategory(IControlListener<ExpCategoryBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_resume/experience_list")
                .method("GET")
                .build();
        execReqInTask(requestData, controlListener, ExpCategoryBean.class);
    }

    /**
     * The caller builds the whole POST body; paramsMap is passed through unchanged.
     */
    public void addExperience(HashMap<String, Object> paramsMap,
                              IControlListener<BaseBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_resume/do_single_resume")
                .method("POST")
                .paramsMap(paramsMap)
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    public void delExperience(HashMap<String, Object> paramsMap,
                              IControlListener<BaseBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_resume/delete_resume")
                .method("POST")
                .paramsMap(paramsMap)
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    /**
     * Unlike the other POSTs here, the body is built inside the method and holds only the single
     * "action" key.
     */
    public void setNoExperience(IControlListener<BaseBean> controlListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "");
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_resume/set_empty_resume")
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }

}
