/*
 * Handles row taps for SelectActivity by returning the tapped row's name and code through
 * setResultMessage, which finishes the page.
 */
package com.nortevex.driver.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectActivity activity;

    SelectItemClickListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Positions at or beyond the size of the code list are ignored, so a tap never reads past
        // the end of the parallel lists.
        if (activity.itemCodeList.size() > position) {
            activity.setResultMessage(activity.itemNameList.get(position),
                    activity.itemCodeList.get(position));
        }
    }
}
