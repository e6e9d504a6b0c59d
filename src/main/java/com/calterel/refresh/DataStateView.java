/*
 * Contract for a view that shows a data state as an image with display text, and exposes both
 * child views.
 */
package com.calterel.refresh;

import android.widget.ImageView;
import android.widget.TextView;

public interface DataStateView {

    public void setImageRes(int imgRes);

    public void setDisplayText(String text);

    public TextView getTextView();

    public ImageView getImageView();

}
