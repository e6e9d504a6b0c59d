package com.nortevex.driver.components.tegral.adapter;

import com.nortevex.driver.components.tegral.bean.TegralProductListSession$ProductItem;

/**
 * Called only for in-stock rows, since sold-out rows have no click listener.
 */
public interface ProductAdapter$IItemClickListener {
    void onItemClick(TegralProductListSession$ProductItem data);
}
