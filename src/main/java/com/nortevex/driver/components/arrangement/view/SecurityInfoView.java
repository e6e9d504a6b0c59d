/*
 * Inflates a label, a LinkTextView for the content, a flag icon and a divider into itself, then
 * fills them from the XML attributes of the SecurityInfoView styleable. setLabel and setContent
 * can change the label and content later, and hidenBorder hides the divider.
 */
package com.nortevex.driver.components.arrangement.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

/**
 * A row of the insurance screens: a label, content whose phone numbers and links can be tapped,
 * an optional flag and a bottom divider.
 */
public class SecurityInfoView extends RelativeLayout {

    private TextView mLabelTv;

    private LinkTextView mContentTv;

    private View mDivider;

    /**
     * The shorter constructors delegate down to the three-argument one, so every path inflates the
     * layout and reads the attributes.
     */
    public SecurityInfoView(Context context) {
        this(context, null);
    }

    public SecurityInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot true puts the inflated views directly under this RelativeLayout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ltv_security_info, this, true);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mContentTv = (LinkTextView) findViewById(R.id.content_tv);
        mDivider = findViewById(R.id.divider);
        // positions in the SecurityInfoView styleable: content, label, show divider, has flag
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecurityInfoView);
        String label = a.getString(1);
        String content = a.getString(0);
        // When these attributes are not set, the divider shows and the flag stays hidden.
        boolean showDivider = a.getBoolean(2, true);
        boolean hasFlag = a.getBoolean(3, false);
        // The TypedArray is recycled only after all four values are copied out, and nothing reads
        // it afterwards.
        a.recycle();
        setLabel(label);
        setContent(content);
        findViewById(R.id.flag_iv).setVisibility(hasFlag ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public void setLabel(CharSequence label) {
        mLabelTv.setText(label);
    }

    public void setContent(CharSequence content) {
        // A null content becomes an empty string because the LinkTextView takes a String. The same
        // path runs when the content attribute is missing, since getString then returns null.
        mContentTv.setClickableText(content == null ? "" : content.toString(), true);
    }

    /**
     * The content is a LinkTextView.
     */
    public TextView getContentView() {
        return mContentTv;
    }

    /**
     * Has the same effect as setting the show-divider attribute to false.
     */
    public void hidenBorder() {
        mDivider.setVisibility(View.GONE);
    }
}
