/*
 * Wraps the bonus-point change carried by a response bean in an event and posts it on the default
 * EventBus. Subscribers can then show its description as a toast and read the amount. postEvent
 * drops null beans, beans without a point and zero changes, so a posted event normally carries a
 * non-zero value.
 */
package com.nortevex.driver.components.tegral.event;

import android.text.TextUtils;

import com.nortevex.driver.common.base.BaseEvent;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.base.bean.BaseBean.BonusPoint;

import de.greenrobot.event.EventBus;

/**
 * 积分变化提示的事件
 * 
 * 接收方需要调用EventBus.getDefault().register(this)
 */
public class ShowTegralChangedEvent extends BaseEvent {
    
    private int value;
    private String desc;

    /**
     * With a null point the fields keep their defaults, value 0 and desc null, so getToastMsg
     * returns an empty string.
     */
    public ShowTegralChangedEvent(BonusPoint point) {
        if (point == null) {
            return;
        }
        value = point.getBonusPointChanged();
        desc = point.getBonusPointDesc();
    }
    
    public static <T extends BaseBean> void postEvent(T bean) {
        if (bean == null) {
            return;
        }
        
        BonusPoint point = bean.getBonusPoint();
        if (point == null || point.getBonusPointChanged() == 0) {
            return;
        }
        
        EventBus.getDefault().post(new ShowTegralChangedEvent(point));
    }
    
    public String getToastMsg() {
        // An empty string comes back whenever the amount is 0 or the description is null or empty.
        if (value == 0 || TextUtils.isEmpty(desc)) {
            return "";
        }
        return desc;
    }

    public int getPoint() {
        return value;
    }
}
