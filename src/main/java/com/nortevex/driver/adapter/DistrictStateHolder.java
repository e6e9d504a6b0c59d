/*
 * Holds the cached views and last bound position of one district row.
 */
package com.nortevex.driver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DistrictStateHolder {
    public ImageView selected;
    public TextView name;
    public int pos;
}
