/*
 * Retrieves visit lists and details and applies for a visit. getSignedVisitList requests a page,
 * parses it into VisitListBean and, in unsigned mode, filters the parsed list before handing it
 * on. getVisitDetail parses the response into VisitBean, and signForVisit posts the visit id
 * without parsing the reply.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.personalcenter.bean.VisitBean;
import com.nortevex.driver.components.personalcenter.bean.VisitListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VisitControl extends BaseControl {

    /**
     * isAppied equal to 0 selects unsigned mode; any other value is sent as is_applied together
     * with the caller's page and a page size of 20.
     */
    public static void getSignedVisitList(final int page, final int isAppied, IControlListener listener) {

        new CtrlHttpTask(listener) {
            @Override
            protected NetRequestResult doInBackground() {
                boolean isVisitUnsign = (isAppied == 0);
                // unsigned visits are fetched in one large first page and filtered locally
                int pageStatus = isVisitUnsign ? 1 : page;
                // For example, isAppied 0 with page 3 requests page=1 and perpage=200, while
                // isAppied 1 with page 3 requests page=3 and perpage=20.
                int pageSize = isVisitUnsign ? 200 : 20;
                StringBuffer buf = new StringBuffer(Globals.ServerURL);

                // Query order is perpage, page, is_applied, giving for example
                // /api/v2/visit/visit_list?perpage=20&page=3&is_applied=1.
                buf.append("/api/v2/visit/visit_list").append('?').append("perpage").append('=')
                        .append(pageSize).append('&').append("page")
                        .append('=').append(pageStatus).append('&').append("is_applied").append('=').append(isAppied);


                NetRequestResult ret = HttpResultParser.getData(buf.toString(), null);
                parseObject(ret, VisitListBean.class);
                if (isVisitUnsign) {
                    VisitListBean data = (VisitListBean) ret.data;
                    // Filtering runs only when parsed data exists and its list is non-empty;
                    // otherwise the result is returned as parsed.
                    if (data != null) {
                        List<VisitListBean.VisitBriefBean> list = data.getList();
                        if (list != null && list.size() > 0) {
                            List<VisitListBean.VisitBriefBean> newList =
                                    new ArrayList<VisitListBean.VisitBriefBean>(list.size());

                            // Keeps only entries whose isApplied() is false, on top of the
                            // server-side is_applied=0 filter.
                            for (VisitListBean.VisitBriefBean visitBriefBean : list) {
                                if (!visitBriefBean.isApplied()) {
                                    newList.add(visitBriefBean);
                                }
                            }

                            data.setList(newList);
                            // The count is reset to the filtered size so it matches the list; for
                            // example, 200 fetched entries with 5 already applied leaves count
                            // 195.
                            data.setCount(newList.size());
                        }
                    }
                }
                return ret;
            }

        }.exec();
    }

    public static void getVisitDetail(final int vid, IControlListener listener) {
        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                // The visit id goes in the vid query parameter and the response is parsed into
                // VisitBean.
                NetRequestResult ret =
                        HttpResultParser.getData(Globals.ServerURL + "/api/v2/visit/visit_detail?vid="
                                + vid, null);
                parseObject(ret, VisitBean.class);
                return ret;
            }
        }.exec();
    }

    public static void signForVisit(final int vid, IControlListener listener) {
        new CtrlHttpTask(listener) {

            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL + "/api/v2/visit/visit_apply";
                HashMap<String, Object> params = new HashMap<String, Object>(1);
                // The visit id is the only POST parameter, so the map is sized for one entry.
                params.put("vid", vid);
                return HttpResultParser.requestDataByMethod(url, params, "post");
            }
        }.exec();
    }
}
