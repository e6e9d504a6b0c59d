/*
 * Shared stateless action that opens the task's bid list screen through the activity.
 */
package com.nortevex.driver.ui;

class ButtonActionViewAllBids implements ButtonAction {

    public static ButtonAction instance = new ButtonActionViewAllBids();

    @Override
    public void clickAction(TaskAndBidDetailActivity activity) {
        activity.actionViewDriverBidList();
    }
}
