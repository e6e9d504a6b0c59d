/*
 * Holds the check image, label view and position of one driver info row.
 */
package com.nortevex.driver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DriverInfoAdapterStateHolder {

    public ImageView selected;
    public TextView name;
    public int pos;
}
