package com.nortevex.driver.common.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The app's name of the row holder of {@link com.calterel.android.baseutils.adapter.ViewHolder}.
 */
public class ViewHolder extends com.calterel.android.baseutils.adapter.ViewHolder {

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
    }
}
