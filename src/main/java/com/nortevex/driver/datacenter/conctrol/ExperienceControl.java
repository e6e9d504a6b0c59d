/*
 * Sends the driver-resume requests: each method builds a RequestData for one endpoint under
 * /api/v2/driver_resume and passes it to the inherited execReqInTask, together with the caller's
 * listener and the bean class to parse into. The two list methods use GET with no parameters,
 * while add and delete forward the caller's map on a POST. The class keeps no state, so the calls
 * are independent and need no order.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ExpCategoryBean;
import com.nortevex.driver.components.personalcenter.bean.ExpListBean;

import java.util.HashMap;

public class ExperienceControl extends NetControl {

    public ExperienceControl() {

    }

    // request exp list
    public void getExpList(IControlListener<ExpListBean> callBackListener) {
        super.execReqInTask(
                RequestData.newBuilder().pathUrl("/api/v2/driver_resume/resume_list").method("GET").build(),
                callBackListener,
                ExpListBean.class);
    }

    // request exp category list
    public void getExpCategory(IControlListener<ExpCategoryBean> callBackListener) {
        super.execReqInTask(
                RequestData.newBuilder().pathUrl("/api/v2/driver_resume/experience_list").method("GET").build(),
                callBackListener,
                ExpCategoryBean.class);
    }

    // submit add exp
    public void addExperience(HashMap<String, Object> params, IControlListener<BaseBean> callBackListener) {
        // The caller's map becomes the request parameters without any check, so its keys must
        // match what the endpoint expects.
        super.execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/driver_resume/do_single_resume").method("POST").paramsMap(params).build(), callBackListener,
                BaseBean.class);
    }

    // del exp
    public void delExperience(HashMap<String, Object> params, IControlListener<BaseBean> callBackListener) {
        super.execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/driver_resume/delete_resume").method("POST").paramsMap(params).build(), callBackListener,
                BaseBean.class);
    }

    // submit no exp
    public void setNoExperience(IControlListener<BaseBean> callBackListener) {
        // Unlike add and delete, the parameters are built here on each call, so the caller passes
        // only a listener and cannot change what is sent.
        HashMap<String, Object> nParams = new HashMap<>();
        nParams.put("action", "");
        super.execReqInTask(
                RequestData.newBuilder().pathUrl("/api/v2/driver_resume/set_empty_resume").method("POST").paramsMap(nParams).build(),
                callBackListener,
                BaseBean.class);
    }

}
