package com.nortevex.driver.common.widget.datepicker;

/**
 * Hears the item a {@link LoopView} stops on.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
