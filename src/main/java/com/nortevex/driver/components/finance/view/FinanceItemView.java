/*
 * One label-and-value row of the loan process screen. It inflates view_finance_item into itself
 * and binds the two TextViews, which callers fill through the getters.
 */
package com.nortevex.driver.components.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;

/**
 * One label and value row of the loan process screen.
 */
public class FinanceItemView extends RelativeLayout {

    @BindView(R.id.label_tv)
    protected TextView mLabelTv;
    @BindView(R.id.content_tv)
    protected TextView mContentTv;

    public FinanceItemView(Context context) {
        // Passes null attrs so rows built in code take the same inflate and bind path.
        this(context, null);
    }

    public FinanceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout as its children, so bind must come
        // after it or the two fields stay null.
        LayoutInflater.from(context).inflate(R.layout.view_finance_item, this);
        ButterKnife.bind(this);
    }

    public TextView getLabelView() {
        return mLabelTv;
    }

    public TextView getContentView() {
        return mContentTv;
    }
}
