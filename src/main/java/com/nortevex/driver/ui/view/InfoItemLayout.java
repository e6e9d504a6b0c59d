/*
 * A labelled row made of a label, a content text and an optional tip icon, inflated from a layout,
 * with starting values read from the InfoItemLayout XML attributes. The constructors chain to the
 * three-argument one. It inflates, looks up the children, and only then applies the attributes
 * through the same setters callers use later.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class InfoItemLayout extends RelativeLayout {

    TextView mLabelTv;

    TextView mContentTv;

    ImageView mTipIcon;

    public InfoItemLayout(Context context) {
        this(context, null);
    }

    public InfoItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ltv_info_item, this, true);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mTipIcon = (ImageView) findViewById(R.id.tip_icon);

        // The numbers are positions in the R.styleable.InfoItemLayout array: 2 is the label, 0 the
        // content, 1 the remove-drawables flag and 3 the tip icon. If the declared attributes
        // change, these positions must be checked again.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoItemLayout);
        String label = a.getString(2);
        String content = a.getString(0);
        boolean removeDrawables = a.getBoolean(1, false);
        int tipIconRes = a.getResourceId(3, -1);
        a.recycle();

        setLabel(label);
        setContent(content);
        // The icon keeps its layout visibility unless a resource id above zero was given; -1 marks
        // a missing attribute.
        if (tipIconRes > 0) {
            mTipIcon.setImageResource(tipIconRes);
            mTipIcon.setVisibility(View.VISIBLE);
        }
        if (removeDrawables) {
            // Clearing the compound drawables removes any icons the layout attached around the
            // content text.
            mContentTv.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setLabel(String label) {
        mLabelTv.setText(label);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public TextView getContentView() {
        return mContentTv;
    }

    public TextView getLabelTv() {
        return mLabelTv;
    }

    public ImageView getTipIcon() {
        return mTipIcon;
    }

    public void setTipIconClickedListener(OnClickListener listener) {
        // mTipIcon is null only when the layout has no tip_icon view, and then these calls do
        // nothing.
        if (mTipIcon != null) {
            mTipIcon.setOnClickListener(listener);
        }
    }

    public void setTipIconRes(int resId) {
        if (mTipIcon != null) {
            mTipIcon.setImageResource(resId);
        }
    }
}
