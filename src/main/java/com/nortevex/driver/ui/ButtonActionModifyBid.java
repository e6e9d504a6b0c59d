/*
 * Shared action for the modify-bid button; it runs the activity's ordinary bid flow, the same as a
 * new bid.
 */
package com.nortevex.driver.ui;

class ButtonActionModifyBid implements ButtonAction {

    public static ButtonAction instance = new ButtonActionModifyBid();

    @Override
    public void clickAction(TaskAndBidDetailActivity activity) {
        activity.actionToBid();
    }
}
