/*
 * Inflates a layout with a single text view into itself and shows either a string resource or a
 * plain string there. Every constructor inflates before anything else, so setData works once
 * construction is done; the attribute constructor leaves the text as the layout defines it.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class BidConfirmInfoView extends LinearLayout {

    private TextView tvInfo;
    /**
     * Kept only for inflating the layout in initView.
     */
    private Context context;

    public BidConfirmInfoView(Context context, @StringRes int id) {
        super(context);
        this.context = context;
        initView();
        setData(id);
    }

    public BidConfirmInfoView(Context context, String info) {
        super(context);
        this.context = context;
        initView();
        setData(info);
    }

    public BidConfirmInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        // Passing this as root attaches the layout's children to this view, so findViewById below
        // finds the text view.
        LayoutInflater.from(context).inflate(R.layout.view_bid_confirm_info, this);
        tvInfo = (TextView) findViewById(R.id.tv_info);
    }

    public void setData(int resid) {
        // setText(int) treats the value as a string resource id and throws if no such resource
        // exists.
        tvInfo.setText(resid);
    }

    public void setData(String info) {
        tvInfo.setText(info);
    }


}
