package com.nortevex.driver.components.arrangement.adapter;

/**
 * Receives the adapter position of the delivery point row that was tapped.
 */
public interface OrderMapviewDeliveryPointAdapter$IItemClick {
    void onItemClick(int position);
}
