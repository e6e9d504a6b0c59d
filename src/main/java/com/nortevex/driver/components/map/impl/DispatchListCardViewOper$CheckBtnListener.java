package com.nortevex.driver.components.map.impl;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean$ItineraryOrderBean;
import com.nortevex.driver.util.AppUtil;

import java.lang.ref.WeakReference;

/**
 * Holds the card weakly, so a click on a discarded card does nothing. The marker may already be
 * collected, in which case null is passed on.
 */
class DispatchListCardViewOper$CheckBtnListener implements View.OnClickListener {

    private WeakReference<DispatchListCardViewOper> outClass;

    private ItineraryBean$ItineraryOrderBean bean;

    private WeakReference<Marker> weakRefMarker;

    /**
     * @param outClass
     */
    public DispatchListCardViewOper$CheckBtnListener(DispatchListCardViewOper outClass,
            ItineraryBean$ItineraryOrderBean bean, WeakReference<Marker> weakRefMarker) {
        this.outClass = new WeakReference<>(outClass);
        this.weakRefMarker = weakRefMarker;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        DispatchListCardViewOper cardViewOper = outClass.get();
        if (cardViewOper == null) {
            return;
        }
        Marker m = weakRefMarker.get();
        switch (v.getId()) {
            case R.id.btn_notreceipt:
                cardViewOper.notReceiptOn(bean, m);
                break;
            case R.id.iv_special_transit_tel:
            case R.id.tv_contact_name:
                // The tag is the mobile set in bindData. String.valueOf turns a null tag into
                // "null".
                AppUtil.callPhone(DispatchListCardViewOper.context, String.valueOf(v.getTag()));
                break;
            case R.id.tv_btnCheckIn:
                cardViewOper.checkOn(bean, m);
                break;
            case R.id.btn_alreadyreceipt:
                cardViewOper.alreadyReceiptOn(bean);
                break;
            default:
                break;
        }

    }
}
