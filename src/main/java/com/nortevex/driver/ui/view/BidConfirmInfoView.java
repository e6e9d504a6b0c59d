/*
 * Shows one line of information text inflated from a layout, set either from a string resource id
 * or a plain string. The context is stored before initView, which inflates with it. The code-side
 * constructors set the text at once, while the XML constructor leaves the layout's text until
 * setData is called.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class BidConfirmInfoView extends LinearLayout {

    private Context context;

    private TextView tvInfo;

    public BidConfirmInfoView(Context context, int resId) {
        super(context);
        this.context = context;
        initView();
        setData(resId);
    }

    public BidConfirmInfoView(Context context, String infoStr) {
        super(context);
        this.context = context;
        initView();
        setData(infoStr);
    }

    public BidConfirmInfoView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_bid_confirm_head_info, this);
        tvInfo = (TextView) findViewById(R.id.tv_bid_confirm_info);
    }

    /**
     * TextView.setText(int) looks the id up in the resources, so an id with no string resource
     * throws.
     */
    public void setData(int resId) {
        tvInfo.setText(resId);
    }

    public void setData(String infoStr) {
        tvInfo.setText(infoStr);
    }
}
