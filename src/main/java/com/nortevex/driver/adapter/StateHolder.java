/*
 * Row tag; only the field for the row's view type is set.
 */
package com.nortevex.driver.adapter;

import android.widget.TextView;

class StateHolder {
    public TextView dateView;

    public ArrangementHolder arrangementHolder;

    public SopPreJobTrainingHolder sopPreJobTrainingHolder;

}
