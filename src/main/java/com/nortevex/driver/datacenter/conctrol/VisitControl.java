/*
 * Sends the driver-visit requests through the request helpers inherited from NetControl: a visit
 * list, a visit detail and a sign-in. The list call chooses its paging from isApplied. For the
 * pending list it adds a DoInBackCallback that rewrites the parsed VisitListBean in place, while
 * detail and sign-in pass their typed result straight to the listener.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.bean.VisitBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean.VisitBriefBean;

import java.util.ArrayList;
import java.util.List;

public class VisitControl extends NetControl {

    /**
     * 获取待签到、已签到和错过的司机巡回列表
     *
     * @param page
     * @param isApplied 0：待签到，1：已签到或者已经过期
     * @param listener
     */
    public void getSignedVisitList(int page, int isApplied, final IControlListener<VisitListBean> listener) {

        //需求： 0-待签到:一次查询全部，1-已签到和过期:分页查询
        int per_page = 20;  // 已签到和过期分页请求
        // isApplied 0 ignores the caller's page and asks for up to 200 items on page 1; any other
        // value keeps 20 per page and the given page, e.g. isApplied=1, page=3 sends perpage 20,
        // page 3.
        final boolean isVisitUnsign = (0 == isApplied);
        if (isVisitUnsign) { // 待签到,一次性查询，下拉刷新全部
            per_page = 200;
            page = 1;
        }

        execReqInTaskWithCallback(RequestData.newBuilder().pathUrl("/api/v2/visit/visit_list").
                params("perpage", per_page).params("page", page).params("is_applied", isApplied).build(),
                listener, VisitListBean.class, new DoInBackCallback<VisitListBean>() {

                    @Override
                    public void processResp(ResponseData<VisitListBean> data) {
                        // 待签到列表只保留未签到的数据
                        if (isVisitUnsign) {
                            // A missing body or an empty list leaves the response untouched.
                            VisitListBean bean = data.getData();
                            if (null == bean) {
                                return;
                            }

                            List<VisitBriefBean> dataList = bean.getList();
                            if (null == dataList || dataList.size() <= 0) {
                                return;
                            }

                            // Keeps only items whose isApplied() is false and sets count to the
                            // filtered size, e.g. 5 items with 2 applied become a list of 3 and
                            // count 3; only the pending list gets this treatment.
                            List<VisitBriefBean> result = new ArrayList<>(dataList.size());
                            for (VisitBriefBean b : dataList) {
                                if (!b.isApplied()) {
                                    result.add(b);
                                }
                            }

                            bean.setList(result);
                            bean.setCount(result.size());
                        }
                    }
                });
    }

    /**
     * 查看巡回详情
     *
     * @param vid
     * @param listener
     */
    public void getVisitDetail(int vid, IControlListener<VisitBean> listener) {
        execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/visit/visit_detail").
                params("vid", vid).build(), listener, VisitBean.class);
    }

    /**
     *  签到
     *  
     * @param vid
     * @param listener
     */
    public void signForVisit(int vid, IControlListener<BaseBean> listener) {
        // Sign-in is the only request here that sets POST explicitly.
        execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/visit/visit_apply").
                method("POST").params("vid", vid).build(), listener, BaseBean.class);
    }
}
