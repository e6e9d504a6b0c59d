/*
 * Lets callers set and reach the image and text of an empty-state view.
 */
package com.nortevex.driver.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

public interface DataStateView {

    void setImageRes(int resId);

    void setDisplayText(String text);

    TextView getTextView();

    ImageView getImageView();
}
