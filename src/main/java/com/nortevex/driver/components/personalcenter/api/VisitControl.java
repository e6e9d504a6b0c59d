/*
 * Requests a driver's return-visit list, one visit's detail, and sign-up for a visit, each through
 * the inherited NetControl helpers that parse the reply into the given bean class for the caller's
 * listener. Only the list call adds a response callback, and for type 0 that callback drops visits
 * already applied for.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.VisitBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean.VisitBriefBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.ArrayList;
import java.util.List;

public class VisitControl extends NetControl {

    /**
     * 获取司机回访列表
     *
     * @param index
     * @param type  0 未报名 1 已报名
     * @param listener
     */
    public void getSignedVisitList(int index, int type, IControlListener<VisitListBean> listener) {
        // Type 0 means not yet applied. Any other value, including an unexpected one like 2, takes
        // the paged path and is sent unchanged as is_applied.
        final boolean isVisitUnsign = type == 0;
        // The unapplied list ignores index and asks for page 1 with up to 200 rows, because
        // filtering works on that single page. For example, type 0 with index 5 gives page 1 and
        // perpage 200, while type 1 with index 3 gives page 3 and perpage 20.
        final int page = isVisitUnsign ? 1 : index;
        final int lenght = isVisitUnsign ? 200 : 20;

        execReqInTaskWithCallback(RequestData.newBuilder().pathUrl(
                "/api/v2/visit/visit_list")
                .params("perpage", lenght)
                .params("page", page)
                .params("is_applied", type).build(), listener, VisitListBean.class,
                new DoInBackCallback<VisitListBean>() {

                    @Override
                    public void processResp(ResponseData<VisitListBean> httpResp) {
                        VisitListBean data;
                        // 未报名列表只保留尚未报名的回访
                        if (isVisitUnsign && ((data = httpResp.getData()) != null)) {
                            List<VisitBriefBean> list = data.getList();
                            if (list != null && list.size() > 0) {
                                List<VisitBriefBean> visitList = new ArrayList<VisitBriefBean>(list.size());
                                for (VisitBriefBean bean : list) {
                                    // Keeps only unapplied entries; for example, three returned
                                    // visits with one applied leave a list of two.
                                    if (!bean.isApplied()) {
                                        visitList.add(bean);
                                    }
                                }
                                data.setList(visitList);
                                // Count is reset to the filtered size so it matches the list. A
                                // null or empty list leaves data untouched.
                                data.setCount(visitList.size());
                            }

                        }

                    }

                });

    }

    /**
     * 获取司机回访详情
     *
     * @param vid
     * @param listener
     */
    public void getVisitDetail(int vid, IControlListener<VisitBean> listener) {
        execReqInTask(RequestData.newBuilder().pathUrl(
                "/api/v2/visit/visit_detail").params("vid", vid)
                .build(), listener, VisitBean.class);

    }

    /**
     * 回访报名
     * @param vid
     * @param listener
     */
    public void signForVisit(int vid, IControlListener<BaseBean> listener) {
        // Sign-up alone sets POST; the list and detail requests leave the method unset.
        execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/visit/visit_apply").
                method("POST").params("vid", vid).build(),
                listener, BaseBean.class);
    }
}
