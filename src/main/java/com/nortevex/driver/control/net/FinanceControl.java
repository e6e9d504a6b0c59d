/*
 * Wraps the driver finance and bank-card endpoints as asynchronous requests built on NetControl.
 * Each method fills a RequestData with either a full URL or a fixed API path plus parameters. It
 * then passes the request to execReqInTask, which parses the response into the matching bean and
 * reports it to the listener. The class holds no fields.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.income.bean.BankCardBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.datacenter.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;

import java.util.HashMap;

public class FinanceControl extends NetControl {

    /**
     * This method and the next two take a complete URL from the caller instead of a path. They set
     * no method or parameters, so paging or filters must already be in the URL.
     */
    public void requestBusinessList(String url, IControlListener<BusinessListBean> controlListener) {
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, controlListener, BusinessListBean.class);
    }

    public void requestBusinessDetail(String url, IControlListener<BusinessDetailBean> controlListener) {
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, controlListener, BusinessDetailBean.class);
    }

    public void requestDrawableHistory(String url, IControlListener<WithdrawHistoryListBean> controlListener) {
        RequestData requestData = RequestData.newBuilder().url(url).build();
        execReqInTask(requestData, controlListener, WithdrawHistoryListBean.class);
    }

    /**
     * The prePage argument is sent under the key "perpage". It gives the page size beside "page"
     * for the detail of the withdrawal identified by log_id.
     */
    public void requestWithdrawDetail(long wId, long page , long prePage, IControlListener<DrawableMoneyDetailBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .params("log_id", wId)
                .params("page", page)
                .params("perpage", prePage)
                .pathUrl("/api/v2/driver_finance/get_withdraw_info_detail")
                .build();
        execReqInTask(requestData, controlListener, DrawableMoneyDetailBean.class);
    }

    /**
     * Submits the withdrawal as a POST. The amount is sent as the caller's string, as given, with
     * no parsing or checking here.
     */
    public void requestWithdraw(String money, IControlListener<BaseBean> controlListener) {
        HashMap<String, Object> paramsMap = new HashMap<>(1);

        paramsMap.put("money", money);

        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .paramsMap(paramsMap)
                .pathUrl("/api/v2/driver_finance/do_withdraw")
                .build();

        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    /**
     * Sends the same "money" key as requestWithdraw, but to the info endpoint and without setting
     * a method. It returns whatever string execReqInTask returns for this request.
     */
    public String requestWithdrawMoney(String money, IControlListener<DrawableMoneyBean> controlListener) {
        HashMap<String, Object> paramsMap = new HashMap<>(1);

        paramsMap.put("money", money);

        RequestData requestTask = RequestData.newBuilder()
                .paramsMap(paramsMap)
                .pathUrl("/api/v2/driver_finance/get_withdraw_info")
                .build();

        return execReqInTask(requestTask, controlListener, DrawableMoneyBean.class);
    }

    /**
     * An overload of requestDrawableHistory that pages by number instead of taking a URL. It
     * parses into DrawableHistoryListBean, not WithdrawHistoryListBean.
     */
    public void requestDrawableHistory(int curPage, int pageSize, IControlListener<DrawableHistoryListBean> controlListener) {
        // Initial capacity 1 is only a sizing hint. The HashMap still grows to hold both keys.
        HashMap<String, Object> paramsMap = new HashMap<>(1);
        paramsMap.put("page", curPage);
        paramsMap.put("perpage", pageSize);

        RequestData requestTask = RequestData.newBuilder()
                .paramsMap(paramsMap)
                .pathUrl("/api/v2/driver_finance/get_driver_income_log")
                .build();

        execReqInTask(requestTask, controlListener, DrawableHistoryListBean.class);
    }

    /**
     * Sends the card number as "bank_card_num", and the matching bank comes back as a
     * BankCardBean.
     */
    public void getBankByBankCardNumber(String bankCardNumber, IControlListener<BankCardBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .params("bank_card_num", bankCardNumber)
                .pathUrl("/api/v2/driver/get_bank_card_name_for_num")
                .build();
        execReqInTask(requestData, controlListener, BankCardBean.class);
    }

    /**
     * The caller supplies every field of the card update as a POST body.
     */
    public void submitBankCard(HashMap<String, Object> paramsMap, IControlListener<BaseBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .paramsMap(paramsMap)
                .pathUrl("/api/v2/driver/update_driver_bank_card")
                .build();
        execReqInTask(requestData, controlListener, BaseBean.class);
    }
}
