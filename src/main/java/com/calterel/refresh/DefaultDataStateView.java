/*
 * Inflates a layout holding an image and a text view, centres its content, and applies an optional
 * image resource and text given at construction. Afterwards the DataStateView methods change or
 * expose the two child views. Only the constructor taking a resource id and text sets initial
 * content, so instances built from XML attributes start with no image set and null text.
 * Subclasses may swap the layout through getDefaultLayout, but it must still contain both child
 * ids.
 */
package com.calterel.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultDataStateView extends LinearLayout implements DataStateView {

    private Context mContext;

    private ImageView iv;

    private TextView tv;

    /**
     * A value of -1 means no image, and init then leaves the ImageView's drawable alone.
     */
    private int resId = -1;

    private String text;

    public DefaultDataStateView(Context context, int resId, String text) {
        super(context);
        this.mContext = context;
        this.resId = resId;
        this.text = text;
        init();
    }

    public DefaultDataStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public DefaultDataStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    public DefaultDataStateView(Context context) {
        this(context, -1, null);
    }

    private void init() {
        // Passing this as root attaches the inflated children to this layout. getDefaultLayout
        // runs during construction, so an override must not rely on subclass fields.
        View root = LayoutInflater.from(mContext).inflate(getDefaultLayout(), this);
        iv = (ImageView) root.findViewById(R.id.view_state_image);
        tv = (TextView) root.findViewById(R.id.view_state_text);
        setGravity(Gravity.CENTER);
        if (resId != -1) {
            iv.setImageResource(resId);
        }
        tv.setText(text);
    }

    protected int getDefaultLayout() {
        return R.layout.view_def_data_state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent.obtain(event).recycle();
        // Returning true consumes every touch, so taps do not pass through to views behind this
        // one.
        return true;
    }

    @Override
    public void setImageRes(int imgRes) {
        iv.setImageResource(imgRes);
    }

    @Override
    public void setDisplayText(String text) {
        tv.setText(text);
    }

    @Override
    public TextView getTextView() {
        return tv;
    }

    @Override
    public ImageView getImageView() {
        return iv;
    }
}
