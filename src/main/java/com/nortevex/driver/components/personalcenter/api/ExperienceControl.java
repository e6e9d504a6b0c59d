/*
 * Wraps the driver-resume endpoints. Each method builds one RequestData with a fixed path and HTTP
 * method, then hands it to the inherited execReqInTask along with the bean class the listener's
 * result is typed as. Reads use GET with no parameters and writes use POST; addExperience and
 * delExperience forward the caller's map unchanged.
 */
package com.nortevex.driver.components.personalcenter.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.ExpCategoryBean;
import com.nortevex.driver.components.personalcenter.bean.ExpListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class ExperienceControl extends NetControl {

    public void getExpList(IControlListener<ExpListBean> callback) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_resume/resume_list").method("GET").build();
        execReqInTask(data, callback, ExpListBean.class);
    }

    public void getExpCategory(IControlListener<ExpCategoryBean> callback) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_resume/experience_list").method("GET").build();
        execReqInTask(data, callback, ExpCategoryBean.class);
    }

    /**
     * The caller owns the map's keys and values, and nothing here checks them or adds to them. The
     * fields the endpoint expects must be in the map before the call.
     */
    public void addExperience(Map<String, Object> params, IControlListener<BaseBean> callback) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_resume/do_single_resume").method("POST").paramsMap(params).build();
        execReqInTask(data, callback, BaseBean.class);
    }

    public void delExperience(Map<String, Object> params, IControlListener<BaseBean> callback) {
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_resume/delete_resume").method("POST").paramsMap(params).build();
        execReqInTask(data, callback, BaseBean.class);
    }
    
    public void setNoExperience(IControlListener<BaseBean> callback) {
        // Unlike the other writes, this one builds its parameters here instead of taking them from
        // the caller, so the request carries exactly one key, action.
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("action","");
        RequestData data = RequestData.newBuilder().pathUrl("/api/v2/driver_resume/set_empty_resume").method("POST").paramsMap(params).build();
        execReqInTask(data, callback, BaseBean.class);
    }
}
