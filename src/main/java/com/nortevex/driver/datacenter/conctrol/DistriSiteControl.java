/*
 * Declares two history-distribution calls as an interface, with a final implementation built on
 * NetControl and a Factory that creates it. The implementation's constructor is package-private,
 * so code outside this package gets an instance only through Factory.create.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.datacenter.bean.HistoryDistriSiteBean;

/**
 * 历史配货地址
 */
public interface DistriSiteControl {

    void getHistoryDistriSite(int customerId, int page, IControlListener<HistoryDistriSiteBean> listener);

    void deleteDistriSite(long queryId, IControlListener<BaseBean> listener);

    final class DistriSiteControlImpl extends NetControl implements DistriSiteControl {

        DistriSiteControlImpl() {
            super();
        }

        /**
         * 历史配货地址
         * @param customerId
         * @param page
         * @param listener
         */
        @Override
        public void getHistoryDistriSite(int customerId, int page, IControlListener<HistoryDistriSiteBean> listener) {
            // The page size is fixed at 20; no HTTP method is set here, while deleteDistriSite
            // sets POST.
            RequestData requestData = RequestData.newBuilder()
                    .pathUrl("/api/v1/history_distribution/list")
                    .params("customer_id", customerId)
                    .params("page", page)
                    .params("perpage", 20)
                    .build();
            execReqInTask(requestData, listener, HistoryDistriSiteBean.class);
        }

        /**
         *  删除历史配货地址
         * @param queryId
         * @param listener
         */
        @Override
        public void deleteDistriSite(long queryId, IControlListener<BaseBean> listener) {
            // Deletes by the given query id as a POST; the reply carries only the BaseBean fields.
            RequestData requestData = RequestData.newBuilder()
                    .pathUrl("/api/v1/history_distribution/delete_by_id")
                    .params("query_id", queryId)
                    .method("POST")
                    .build();
            execReqInTask(requestData, listener, BaseBean.class);
        }

    }

    final class Factory {

        /**
         * Returns a new implementation on every call; nothing is cached or shared between callers.
         */
        public static DistriSiteControl create() {
            return new DistriSiteControlImpl();
        }
    }
}
