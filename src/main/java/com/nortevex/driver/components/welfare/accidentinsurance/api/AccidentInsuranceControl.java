/*
 * Builds and sends the accident-insurance requests: loading the config, creating an order, paying
 * for it by two payment routes, listing the user's policies page by page, loading one policy's
 * detail and cancelling one. Each method builds a RequestData from a path, an optional POST method
 * and parameters. It then hands that RequestData to the inherited execReqInTask, together with the
 * caller's listener and the bean class the response is parsed into. The class keeps no state of
 * its own, so the calls are independent, and each result reaches the caller only through the
 * listener passed in.
 */
package com.nortevex.driver.components.welfare.accidentinsurance.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceConfig;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.AccidentInsuranceOrderBean;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.InsuranceDetailBean;
import com.nortevex.driver.components.welfare.accidentinsurance.bean.MyInsuranceListBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

public class AccidentInsuranceControl extends NetControl {

    public void getConfig(IControlListener<AccidentInsuranceConfig> controlListener) {
        // No method is set, so this request uses the builder's default method and carries no
        // parameters.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/insurance/accident_insurance_config")
                .build();

        execReqInTask(requestData, controlListener, AccidentInsuranceConfig.class);
    }

    /**
     * age arrives as a String, while gender, relationship, type and company are ints; each value
     * is sent as given under its server-side key, with no checks made here.
     */
    public void createOrder(String name, String phone, String age, String cardId, int gender,
                            int relationship, int insuranceType, int insuranceCompany,
                            IControlListener<AccidentInsuranceOrderBean> controlListener) {

        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("insured_name", name);
        paramsMap.put("insured_mobile", phone);
        paramsMap.put("insured_age", age);
        paramsMap.put("insured_citizen_id", cardId);
        paramsMap.put("insured_gender", gender);
        paramsMap.put("relationship", relationship);
        paramsMap.put("insurance_type", insuranceType);
        paramsMap.put("insurance_company", insuranceCompany);

        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/insurance/create_accident_insurance")
                .method("POST")
                .paramsMap(paramsMap)
                .build();

        paramsMap.clear();

        execReqInTask(requestData, controlListener, AccidentInsuranceOrderBean.class);

    }

    /**
     * Pays for an order from the wallet. The amount is sent as a float, while wechatPay takes it
     * as a String, and supplier is fixed at 1300 on every call.
     */
    public void walletPay(String orderId, float money, String cardId, IControlListener<BaseBean> controlListener) {
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("insurance_payment_amount", money);
        paramsMap.put("id", orderId);
        paramsMap.put("insured_citizen_id", cardId);
        paramsMap.put("supplier", 1300);

        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/insurance/ynqianbao_pay_accident_insurance")
                .method("POST")
                .paramsMap(paramsMap)
                .build();

        paramsMap.clear();

        execReqInTask(requestData, controlListener, BaseBean.class);
    }

    public void wechatPay(String orderId, String money, String cardId, IControlListener<PaymentBean> controlListener) {
        // Unlike walletPay, parameters are added one at a time through params, and user_type 9 and
        // pay_way 30 are fixed on every call; the listener receives a PaymentBean.
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v1/insurance/pay_accident_insurance")
                .params("id", orderId)
                .params("insurance_payment_amount", money)
                .params("user_type", 9)
                .params("pay_way", 30)
                .params("insured_citizen_id", cardId)
                .build();
        execReqInTask(requestData, controlListener, PaymentBean.class);

    }

    /**
     * status is sent through unchanged as the list filter and page picks the page, while
     * insurance_company is fixed at 100 on every call.
     */
    public void requestMyInsuranceList(String status, int page, IControlListener<MyInsuranceListBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/insurance/get_accident_insurance_list")
                .params("status", status)
                .params("page", page)
                .params("insurance_company", 100)
                .build();

        execReqInTask(requestData, controlListener, MyInsuranceListBean.class);
    }

    /**
     * Needs one entry's id, order id and insurance type, the same three values the list adapter
     * puts into the detail screen's intent.
     */
    public void requestMyInsuranceDetail(String id, String order_id, int insurance_type, IControlListener<InsuranceDetailBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/insurance/get_accident_insurance_detail")
                .params("order_id", order_id)
                .params("insurance_type", insurance_type)
                .params("id", id)
                .build();

        execReqInTask(requestData, controlListener, InsuranceDetailBean.class);

    }

    /**
     * Cancellation is a POST keyed only by the entry id, and the listener gets a plain BaseBean.
     */
    public void cancelAccidentInsurance(String id, IControlListener<BaseBean> controlListener) {
        RequestData requestData = RequestData.newBuilder()
                .method("POST")
                .pathUrl("/api/v1/insurance/cancel_accident_insurance")
                .params("id", id)
                .build();

        execReqInTask(requestData, controlListener, BaseBean.class);
    }
}
