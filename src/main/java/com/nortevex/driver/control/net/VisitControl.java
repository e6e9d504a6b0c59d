/*
 * Fetches visit lists and visit details and submits visit sign-ins, each as a RequestData passed
 * to an inherited execReqInTask variant. getSignedVisitList is the only call with post-processing.
 * When it asks for unsigned visits, it widens the page and installs a DoInBackCallback that
 * rewrites the parsed VisitListBean in place.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.VisitBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean.VisitBriefBean;

import java.util.ArrayList;
import java.util.List;

public class VisitControl extends NetControl {

    /**
     * 获取拜访列表
     *
     * @param isApplied 0:获取待签到拜访
     */
    public void getSignedVisitList(int page, int isApplied, IControlListener<VisitListBean> listener) {

        // An isApplied of 0 switches to a single 200-row page and ignores the caller's page, so
        // page 4 still asks for page 1; any other value keeps 20 rows and the given page. The flag
        // is final because the anonymous callback below reads it.
        final boolean isVisitUnsign = isApplied == 0;
        int pageSize = 20;
        if (isVisitUnsign) {
            pageSize = 200;
            page = 1;
        }

        RequestData data = RequestData.newBuilder()
                                      .pathUrl("/api/v2/visit/visit_list")
                                      .params("perpage", pageSize)
                                      .params("page", page)
                                      .params("is_applied", isApplied)
                                      .build();

        execReqInTaskWithCallback(data, listener, VisitListBean.class, new DoInBackCallback<VisitListBean>() {
            @Override
            public void processResp(ResponseData<VisitListBean> responseData) {
                // 请求待签到拜访列表时 perpage = 200, page = 1，结果中去掉已签到的
                if (isVisitUnsign) {
                    // A missing body is left as it is, and a null or empty list also skips the
                    // filtering, keeping the server's count.
                    VisitListBean bean = responseData.getData();
                    if (bean == null) {
                        return;
                    }
                    List<VisitBriefBean> originList = bean.getList();
                    if (originList != null && originList.size() > 0) {
                        // result list
                        List<VisitBriefBean> unsignVisitList = new ArrayList<>(originList.size());
                        // filter signed
                        for (VisitBriefBean visitBriefBean : originList) {
                            if (!visitBriefBean.isApplied()) {
                                unsignVisitList.add(visitBriefBean);
                            }
                        }

                        bean.setList(unsignVisitList);
                        bean.setCount(unsignVisitList.size());
                    }

                }
            }

        });
    }

    /**
     * 获取拜访详情
     *
     * @param id       拜访id
     */
    public void getVisitDetail(int id, IControlListener<VisitBean> listener) {
        RequestData data = RequestData.newBuilder()
                                      .pathUrl("/api/v2/visit/visit_detail")
                                      .params("vid", id)
                                      .build();
        execReqInTask(data, listener, VisitBean.class);
    }

    /**
     * 提交签到请求
     *
     * @param id 拜访id
     */
    public void signForVisit(int id, IControlListener<BaseBean> listener) {
        // The visit id goes out as vid in a POST, and only the base bean is parsed from the reply.
        RequestData data = RequestData.newBuilder()
                                      .pathUrl("/api/v2/visit/visit_apply")
                                      .method("POST")
                                      .params("vid", id)
                                      .build();
        execReqInTask(data, listener, BaseBean.class);
    }
}
