/*
 * Shared stateless action that routes a button click to the activity's on-board confirmation flow.
 */
package com.nortevex.driver.ui;

class ButtonActionConfirmOnBoard implements ButtonAction {

    public static ButtonAction instance = new ButtonActionConfirmOnBoard();

    @Override
    public void clickAction(TaskAndBidDetailActivity activity) {
        activity.actionConfirmOnBoard();
    }
}
