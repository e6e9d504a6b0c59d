/*
 * Shows an image and a text centred in itself and consumes every touch. The content comes from the
 * three-argument constructor or later from the DataStateView setters and getters. The XML
 * constructors keep the layout's image and clear the text.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 1.因没有数据或没有网络情况显示的View 2.默认无点击效果
 * 3.可以嵌套在其他的view或layout里面
 */
public class DefaultDataStateView extends LinearLayout implements DataStateView {

    /**
     * -1 means no image was given, so init keeps whatever image the layout defines.
     */
    private int resId = -1;
    private String text;
    private Context mContext;
    private ImageView iv;
    private TextView tv;

    public DefaultDataStateView(Context context) {
        this(context, -1, null);
    }

    public DefaultDataStateView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * resId and text must be stored before init, which reads them; a null text leaves the TextView
     * empty.
     */
    public DefaultDataStateView(final Context context, int resId, String text) {
        super(context);
        mContext = context;
        this.resId = resId;
        this.text = text;
        init();
    }

    public DefaultDataStateView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_default_data_status, this);
        iv = (ImageView) view.findViewById(R.id.default_network_image);
        tv = (TextView) view.findViewById(R.id.default_network_text);
        setGravity(Gravity.CENTER);
        if (resId != -1) {
            iv.setImageResource(resId);
        }
        tv.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 去除点击效果
        MotionEvent.obtain(event).recycle();
        // Returning true consumes every touch event, so it is not passed on to the parent's
        // onTouchEvent. The copy made by obtain is recycled at once and has no effect.
        return true;
    }

    public void setImageRes(int resId) {
        iv.setImageResource(resId);
    }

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
