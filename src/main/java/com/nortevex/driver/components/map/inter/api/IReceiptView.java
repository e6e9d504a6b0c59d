/*
 * Receipt screen callbacks: the caller builds the Intents for preview and camera screens and the
 * view only starts them, while orderFinished and addLocalOrderSuccess report completed work;
 * showConfirmDialog is re-declared from IBaseApiView unchanged.
 */
package com.nortevex.driver.components.map.inter.api;

import android.content.Intent;

import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.map.inter.IBaseApiView;

public interface IReceiptView extends IBaseApiView {

    void startPreviewActivity(Intent intent);

    void startCameraActivity(Intent mIntent);

    /**
     * 退货后生成的订单号
     * 
     * @param msg
     */
    @Override
    void showConfirmDialog(String msg);

    /**
     * 退货完成后删除订单
     * 
     * @param itineraryOrderBean
     */
    void orderFinished(ItineraryOrderBean itineraryOrderBean);

    /**
     * 添加本地订单成功
     */
    void addLocalOrderSuccess();

}
