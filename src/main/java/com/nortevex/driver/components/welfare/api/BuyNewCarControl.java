/*
 * Builds the two requests of the new-car purchase flow: a GET for the selection config of one car
 * type, and a POST that submits the order and expects a PaymentBean back. Each method packs its
 * values into a RequestData and passes it, with the caller's listener and the response class, to
 * execReqInTask inherited from NetControl, and the listener receives the parsed result. No fields
 * are held, so the two calls share no state.
 */
package com.nortevex.driver.components.welfare.api;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.welfare.purchasecar.bean.PurchaseCarConfigBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

/**
 * @file BuyNewCarControl.java
 * @brief com.nortevex.driver.components.welfare.api
 * @desc 购买新车接口
 */
public class BuyNewCarControl extends NetControl {


    /**
     * 选车配置
     *
     * @param carTypeId
     * @param listener
     */
    public void getConfig(int carTypeId, IControlListener<PurchaseCarConfigBean> listener) {

        // car_type_id is the only query parameter, and the reply is parsed into
        // PurchaseCarConfigBean.
        execReqInTask(RequestData.newBuilder()
                .pathUrl("/api/v1/welfare_config/purchase_car_config")
                .method("GET")
                .params("car_type_id", carTypeId)
                .build(), listener, PurchaseCarConfigBean.class);
    }



    /**
     * 提交购车订单
     *
     * @param payWay
     * @param deposit
     * @param name 司机姓名
     * @param mobile 司机电话号码
     * @param address 司机收货地址
     * @param carTypeId 汽车类型id
     * @param equipmentId 设备ID
     * @param depositTypeId 保证金类型ID
     * @param isInstallment 是否分期
     * @param listener
     */
    public void submit(int payWay, int deposit, String name, String mobile,
            String address, int carTypeId, String equipmentId, int depositTypeId, int isInstallment, String referrer
            , String comment, String referrerSource, IControlListener<PaymentBean> listener) {
        // The required fields are put every time, even when a string is null. The optional ones
        // below are added only when they carry text, so an unset value is left out rather than
        // sent empty.
        Map<String, Object> params = new ArrayMap<>();
        params.put("pay_way", payWay);
        params.put("deposit", deposit);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);

        params.put("car_type_id", carTypeId);
        if (!TextUtils.isEmpty(equipmentId)) {
            params.put("equipment_id", equipmentId);
        }
        params.put("deposit_type_id", depositTypeId);
        params.put("is_installment", isInstallment);
        // A referrer that is null, empty or the literal text "undefined" is dropped; for example,
        // referrer "undefined" sends no referrer key at all. referrer_source below follows the
        // same rule.
        if (!TextUtils.isEmpty(referrer) && !referrer.equals("undefined")) {
            params.put("referrer", referrer);
        }
        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }
        if (!TextUtils.isEmpty(referrerSource) && !referrerSource.equals("undefined")) {
            params.put("referrer_source", referrerSource);
        }
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/welfare_purchase_car/pay_purchase_car")
                .method("POST")
                .paramsMap(params)
                .build();
        params.clear();
        execReqInTask(requestData, listener, PaymentBean.class);
    }

}
