/*
 * Defines a network API for a customer's history of delivery sites: listing past sites page by
 * page, and deleting one site by id. Callers get an implementation only through Factory.create,
 * which returns the nested NetControl subclass. Each method builds a RequestData and passes it to
 * execReqInTask, together with the listener and the bean class that the response is parsed into.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.HistoryDistriSiteBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 资源封装
 */
public interface DistriSiteControl {

    // 获取历史配送地点列表
    void getHistoryDistriSite(int customerId, int page, IControlListener<HistoryDistriSiteBean> listener);

    // 删除历史配送点
    void deleteDistriSite(long queryId, IControlListener<BaseBean> listener);

    final class Factory {
        public static DistriSiteControl create() {
            return new DistriSiteControlImpl();
        }
    }

    final class DistriSiteControlImpl extends NetControl implements DistriSiteControl {
        DistriSiteControlImpl() {
        }

        @Override
        public void getHistoryDistriSite(int customerId,
                                         int page, IControlListener<HistoryDistriSiteBean> listener) {
            // The page size is fixed at 20 per request, and the caller's page number is sent
            // unchanged, so a caller pages forward by raising page until fewer than 20 entries
            // come back.
            RequestData requestData = RequestData.newBuilder().pathUrl("/api/v1/history_distribution/list")
                    .params("customer_id", customerId).params("page", page)
                    .params("perpage", 20).build();
            execReqInTask(requestData, listener, HistoryDistriSiteBean.class);
        }

        @Override
        public void deleteDistriSite(long queryId, IControlListener<BaseBean> listener) {
            // Deletion is a POST keyed only by query_id, and its reply is parsed as a plain
            // BaseBean with no payload.
            RequestData requestData = RequestData.newBuilder().pathUrl("/api/v1/history_distribution/delete_by_id")
                    .params("query_id", queryId).method("POST").build();
            execReqInTask(requestData, listener, BaseBean.class);
        }
    }

}
