/*
 * Shared stateless action that sends a button click to the activity's self-info editing flow.
 */
package com.nortevex.driver.ui;

class ButtonActionModifySelfInfo implements ButtonAction {

    public static ButtonAction instance = new ButtonActionModifySelfInfo();

    @Override
    public void clickAction(TaskAndBidDetailActivity activity) {
        activity.actionModifySelfInfo();
    }
}
