/*
 * Sends the driver's finance requests: income and withdrawal history, withdrawal info and
 * submission, bank-card lookup and update, undrawable balance, fee configs and history, payment
 * and refund. Each method builds one RequestData and passes it to the inherited execReqInTask,
 * along with the caller's listener and the bean class to parse into, and results reach the caller
 * through that listener. Only requestWithdrawMoney also returns execReqInTask's String result; the
 * other methods drop it. The class holds no state, so requests are independent and may be made in
 * any order.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.bean.BankCardBean;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.DrawableHistoryListBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DrawableMoneyDetailBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;
import com.nortevex.driver.components.income.bean.PayFeeListBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.bean.UndrawableBriefBean;
import com.nortevex.driver.components.income.bean.UndrawableDetailBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryCollectListBean;
import com.nortevex.driver.components.income.bean.WithdrawHistoryListBean;

import java.util.HashMap;

public class FinanceControl extends NetControl {

    public FinanceControl() {

    }

    /**
     * Unlike the other methods, the caller supplies a whole URL through url() instead of a path,
     * and no method is set, so the full address and any query must already be in the string.
     */
    public void requestBusinessList(String url, IControlListener<BusinessListBean> callBackListener) {
        super.execReqInTask(
                RequestData.newBuilder().url(url).build(),
                callBackListener,
                BusinessListBean.class);
    }

    /**
     * Takes a full URL like requestBusinessList, so the caller must encode the target and any
     * query in the string.
     */
    public void requestBusinessDetail(String url, IControlListener<BusinessDetailBean> callBackListener) {
        super.execReqInTask(RequestData.newBuilder().url(url).build(),
                callBackListener,
                BusinessDetailBean.class);
    }

    /**
     * The listener comes before page here, unlike most methods, and the page size is fixed at 20,
     * so only the page number changes between calls.
     */
    public void requestDrawableColHistory(IControlListener<WithdrawHistoryCollectListBean> callBackListener, int page) {
        super.execReqInTask(
                RequestData.newBuilder().pathUrl("/api/v2/driver_finance/driver_withdraw_log_model_all")
                        .method("GET")
                        .params("page", page)
                        .params("perpage", 20).build(),
                callBackListener,
                WithdrawHistoryCollectListBean.class);
    }

    /**
     * Fetches the entries of one withdrawal log, chosen by log_id, using the same fixed page size
     * of 20.
     */
    public void requestDrawableDetailHistory(int logId, int page, IControlListener<WithdrawHistoryListBean> callBackListener) {
        super.execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/driver_finance/driver_withdraw_log_model_detail")
                        .method("GET")
                        .params("log_id", logId)
                        .params("page", page)
                        .params("perpage", 20).build(),
                callBackListener,
                WithdrawHistoryListBean.class);
    }

    /**
     * Takes long values and lets the caller choose perpage instead of the fixed 20 used elsewhere.
     * No method is set, so the builder's default applies.
     */
    public void requestWithdrawDetail(long logId, long page, long perpage, IControlListener<DrawableMoneyDetailBean> callBackListener) {
        super.execReqInTask(RequestData.newBuilder()
                        .params("log_id", logId)
                        .params("page", page)
                        .params("perpage", perpage)
                        .pathUrl("/api/v2/driver_finance/get_withdraw_info_detail").build(),
                callBackListener,
                DrawableMoneyDetailBean.class);
    }

    /**
     * The amount is sent as a String without parsing, so its format is left to the caller.
     */
    public void requestWithdraw(String money, IControlListener<BaseBean> callBackListener) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("money", money);
        super.execReqInTask(RequestData.newBuilder()
                        .method("POST")
                        .paramsMap(map)
                        .pathUrl("/api/v2/driver_finance/do_withdraw").build(),
                callBackListener,
                BaseBean.class);
    }

    /**
     * Sends the same money key as requestWithdraw but sets no method and parses into
     * DrawableMoneyBean. Callers that need execReqInTask's result must keep the returned String.
     */
    public String requestWithdrawMoney(String money, IControlListener<DrawableMoneyBean> callBackListener) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("money", money);
        return super.execReqInTask(RequestData.newBuilder()
                        .paramsMap(map)
                        .pathUrl("/api/v2/driver_finance/get_withdraw_info").build(),
                callBackListener,
                DrawableMoneyBean.class);
    }

    /**
     * Here both page and perpage come from the caller, and they travel as map entries instead of
     * chained params calls.
     */
    public void requestDrawableHistory(int page, int perpage, IControlListener<DrawableHistoryListBean> callBackListener) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("page", page);
        map.put("perpage", perpage);
        super.execReqInTask(RequestData.newBuilder()
                        .paramsMap(map)
                        .pathUrl("/api/v2/driver_finance/get_driver_income_log").build(),
                callBackListener,
                DrawableHistoryListBean.class);
    }

    /**
     * The card number goes out as the single bank_card_num parameter with no method set, and the
     * reply is parsed into BankCardBean.
     */
    public void getBankByBankCardNumber(String bankCardNum, IControlListener<BankCardBean> callbackListener) {
        super.execReqInTask(
                RequestData.newBuilder().params("bank_card_num", bankCardNum).pathUrl("/api/v2/driver/get_bank_card_name_for_num").build(),
                callbackListener,
                BankCardBean.class);
    }

    /**
     * The caller's map is sent as POST parameters without any check, so its keys must match what
     * the update endpoint expects.
     */
    public void submitBankCard(HashMap<String, Object> params, IControlListener<BaseBean> callbackListener) {
        super.execReqInTask(
                RequestData.newBuilder().method("POST").paramsMap(params).pathUrl("/api/v2/driver/update_driver_bank_card").build(),
                callbackListener,
                BaseBean.class);
    }

    public void requestIncomeInfo(IControlListener<IncomeInfoBean> callBackListener) {
        super.execReqInTask(RequestData.newBuilder().method("GET").pathUrl("/api/v2/driver/driver_account_info").build(),
                callBackListener,
                IncomeInfoBean.class);
    }

    public void getUndrawableBriefInfo(IControlListener<UndrawableBriefBean> callbackListener) {
        super.execReqInTask(RequestData.newBuilder().method("GET").pathUrl("/api/v2/driver_finance/get_undrawable_balance").build(),
                callbackListener,
                UndrawableBriefBean.class);
    }

    /**
     * The listener comes first here; type is passed on unchanged next to page and the fixed page
     * size of 20.
     */
    public void getUndrawableDetailInfo(IControlListener<UndrawableDetailBean> callbackListener, int page, int type) {
        super.execReqInTask(RequestData.newBuilder().method("GET")
                        .params("perpage", 20)
                        .params("page", page)
                        .params("type", type)
                        .pathUrl("/api/v2/driver_finance/get_undrawable_balance_list").build(),
                callbackListener,
                UndrawableDetailBean.class);
    }

    public void getPayFeeList(IControlListener<PayFeeListBean> callbackListener) {
        super.execReqInTask(RequestData.newBuilder().method("GET")
                        .pathUrl("/api/v1/driver_payment/configs").build(),
                callbackListener,
                PayFeeListBean.class);
    }


    /**
     * The pay_status filter is fixed at 100 and the page size at 20, so only page varies between
     * calls.
     */
    public void getPayFeeHistoryList(int page, IControlListener<PayFeeHistoryListBean> callbackListener) {
        super.execReqInTask(RequestData.newBuilder().method("GET")
                        .pathUrl("/api/v1/driver_payment/driver_pay_list")
                        .params("page", page)
                        .params("perpage", 20)
                        .params("pay_status", 100).build(),
                callbackListener,
                PayFeeHistoryListBean.class);
    }

    /**
     * All three values are sent as parameters of a GET request, and payMoney is added as a float.
     */
    public void payment(float payMoney, int userType, int payWay, IControlListener<PaymentBean> callbackListener) {
        super.execReqInTask(RequestData.newBuilder().method("GET")
                        .pathUrl("/api/v1/driver_payment/pay")
                        .params("pay_money", payMoney)
                        .params("user_type", userType)
                        .params("pay_way", payWay).build(),
                callbackListener,
                PaymentBean.class);
    }

    /**
     * Sends money and log_id through chained params calls on a POST instead of a map.
     */
    public void draPledge(int money, int logId, IControlListener<BaseBean> callbackListener) {
        super.execReqInTask(RequestData.newBuilder().method("POST")
                        .pathUrl("/api/v1/driver_payment/do_driver_refund")
                        .params("money", money)
                        .params("log_id", logId).build(),
                callbackListener,
                BaseBean.class);
    }
}
