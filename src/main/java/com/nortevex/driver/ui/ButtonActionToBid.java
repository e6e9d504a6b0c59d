/*
 * Shared stateless action that sends a button click into the activity's bid flow.
 */
package com.nortevex.driver.ui;

class ButtonActionToBid implements ButtonAction {

    public static ButtonAction instance = new ButtonActionToBid();

    @Override
    public void clickAction(TaskAndBidDetailActivity activity) {
        activity.actionToBid();
    }
}
