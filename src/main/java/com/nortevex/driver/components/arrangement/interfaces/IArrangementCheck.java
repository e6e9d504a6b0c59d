/*
 * Callback that receives an ArrangeInfoBean so the implementer can refresh its data.
 */
package com.nortevex.driver.components.arrangement.interfaces;

import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;

public interface IArrangementCheck {

    /**
     * 刷新数据 *
     * 
     * @param bean 排班的bean 对象。
     */
    public void refreshData(ArrangeInfoBean bean);
}
