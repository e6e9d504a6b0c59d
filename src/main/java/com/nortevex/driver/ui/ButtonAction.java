/*
 * Contract for a detail-screen button action run against the activity.
 */
package com.nortevex.driver.ui;

/**
 * 操作
 */
interface ButtonAction {
    void clickAction(TaskAndBidDetailActivity taskAndBidDetailActivity);
}
