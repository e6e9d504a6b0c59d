/*
 * A labelled row whose content is a LinkTextView with clickable text, plus an optional flag and a
 * divider line. It is inflated from a layout and configured from the SecurityInfoView XML
 * attributes. The constructors chain to the three-argument one, which binds the children before
 * applying the attributes.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class SecurityInfoView extends RelativeLayout {

    private TextView mLabelTv;

    private LinkTextView mContentTv;

    private View mDivider;

    private TextView mFlagTv;

    public SecurityInfoView(Context context) {
        this(context, null);
    }

    public SecurityInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ltv_security_info, this, true);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mContentTv = (LinkTextView) findViewById(R.id.content_tv);
        mFlagTv = (TextView) findViewById(R.id.flag_iv);
        mDivider = findViewById(R.id.divider);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecurityInfoView);
        // These are positions in R.styleable.SecurityInfoView: 1 is the label and 0 the content. 3
        // shows the flag and defaults to hidden, and 2 shows the divider and defaults to shown.
        String label = a.getString(1);
        String content = a.getString(0);
        boolean hasFlag = a.getBoolean(3, false);
        boolean showDivider = a.getBoolean(2, true);
        a.recycle();

        setLabel(label);
        setContent(content);
        mFlagTv.setVisibility(hasFlag ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public void setLabel(CharSequence label) {
        mLabelTv.setText(label);
    }

    public void setContent(CharSequence content) {
        // Null is turned into an empty string because content.toString() would throw on null.
        if(null == content) {
            content = "";
        }
        mContentTv.setClickableText(content.toString(), true);
    }

    /**
     * Returns the LinkTextView typed as a plain TextView.
     */
    public TextView getContentView() {
        return mContentTv;
    }
}
