/*
 * Read-only view of a repayment record: its status code, display text, id and creation time.
 */
package com.nortevex.driver.interfaces;

public interface IDriverRepay {

    int getRepayStatus();
    String getContentDescription();
    String getRepayStatusDisplay();
    String getNumberId();
    String getRepayCreatedTime();
}
