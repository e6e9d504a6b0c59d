/*
 * Wraps the oil-card endpoints: reading the driver's card info, applying for a card, paying a fee,
 * confirming receipt, changing the recharge ratio and recharging in advance. Each method builds
 * one RequestData and passes it, with the caller's listener and an expected response class, to
 * execReqInTask inherited from NetControl. getOilCards parses into OilCardsBean, and every other
 * method parses into BaseBean. No fields are held, so nothing in this class ties one call to
 * another.
 */
package com.nortevex.driver.components.welfare.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.welfare.bean.OilCardsBean;
import com.nortevex.driver.tools.net.NetControl;

import java.util.Map;

/**
 * 加油卡接口
 */
public class OilCardControl extends NetControl {



    /**
     * 获取加油卡列表
     *
     * @param listener
     */
    public void getOilCards(IControlListener<OilCardsBean> listener) {
        // A GET with no parameters, whose body is parsed into OilCardsBean.
        execReqInTask(RequestData.newBuilder()
            .pathUrl("/api/v2/driver_discount_refuel/get_oil_card_info")
            .method("GET")
            .build(), listener, OilCardsBean.class);
    }

    /**
     * 申请加油卡
     *
     * @param cardSource
     * @param mailingName
     * @param mailingMobile
     * @param mailingAddress
     * @param rechargeRatio
     * @param rechargeMoney
     * @param drivingLicenseImg 驾驶证图片
     * @param inviterId 邀请人ID
     */
    public void applyOilCar(String cardSource, String mailingName, String mailingMobile, String mailingAddress,
            float rechargeRatio, long rechargeMoney, String drivingLicenseImg, String inviterId,
            String inviterMobile, IControlListener<BaseBean> listener) {
        // All nine fields are put unconditionally, so a null string goes in as a null value, and
        // unlike the car order there is no empty check. rechargeRatio stays a float and
        // rechargeMoney a long in the map, so the request builder decides how each is written.
        Map<String, Object> params = new ArrayMap<>();
        params.put("card_source", cardSource);
        params.put("mailing_name", mailingName);
        params.put("mailing_mobile", mailingMobile);
        params.put("mailing_address", mailingAddress);
        params.put("recharge_ratio", rechargeRatio);
        params.put("driving_license_img", drivingLicenseImg);
        params.put("inviter_id", inviterId);
        params.put("inviter_mobile", inviterMobile);
        params.put("recharge_money", rechargeMoney);

        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_discount_refuel/apply_oil_card").method("POST").paramsMap(params).build();
        params.clear();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 手续费支付
     *
     * @param money
     * @param id
     * @param listener
     */
    public void ynPay(float money, String id, IControlListener<BaseBean> listener) {
        // Besides the caller's money and id, a fixed supplier value of 200 is always sent. The
        // request goes to a driver payment path, not the refuel paths used by the other methods
        // here.
        Map<String, Object> params = new ArrayMap<>();
        params.put("money", money);
        params.put("id", id);
        params.put("supplier", 200);
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v1/driver_payment/calterel_pay")
                .method("POST")
                .paramsMap(params)
                .build();
        params.clear();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 通知服务器已经确认收到加油卡
     *
     * @param listener
     */
    public void confirmCard(IControlListener<BaseBean> listener) {
        // A GET with no parameters, so the request itself names no card, only the endpoint.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_discount_refuel/receive_oil_card")
                .method("GET")
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 修改充值比例
     *
     * @param proportionRate
     * @param oilcardId
     * @param listener
     */
    public void modifyRatio(float proportionRate, String oilcardId,
            IControlListener<BaseBean> listener) {
        // Unlike applyOilCar, the values are added one by one with params() instead of through a
        // map. The ratio key here is proportion_rate, not recharge_ratio.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_discount_refuel/update_proportion_rate")
                .method("POST")
                .params("proportion_rate", proportionRate)
                .params("oilcard_id", oilcardId)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }


    /**
     * 预先充值油卡
     *
     * @param rechargeRatio 充值比例
     * @param money 充值金额
     * @param listener
     */
    public void rechargeOilCardPre(float rechargeRatio, int money, IControlListener<BaseBean> listener) {
        // money is an int here, while applyOilCar takes a long amount; the two values go out under
        // recharge_ratio and money.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/driver_discount_refuel/refuel_advance")
                .method("POST")
                .params("recharge_ratio", rechargeRatio)
                .params("money", money)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

}
