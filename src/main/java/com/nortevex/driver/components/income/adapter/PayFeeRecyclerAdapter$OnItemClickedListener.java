package com.nortevex.driver.components.income.adapter;

import com.nortevex.driver.components.income.bean.PayFeeListBean.PayFeeItemBean;

/**
 * Called after a row's selection toggles. The bean already holds its new state.
 */
public interface PayFeeRecyclerAdapter$OnItemClickedListener {
    void onItemClicked(PayFeeItemBean bean);
}
