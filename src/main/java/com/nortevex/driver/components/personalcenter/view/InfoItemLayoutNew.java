/*
 * Builds a label/content row on RelativeLayout from item_layout_info. It reads its text, colours,
 * bold and drawable flags from attributes like InfoItemLayout, but has no hint. It adds a tip icon
 * that is shown when the tip_icon attribute names a resource. Callers can restyle or rewire the
 * icon and label through the getters, setTipIconRes and setTipIconClickedListener.
 * Integer.MIN_VALUE means "keep the layout's colour".
 */
package com.nortevex.driver.components.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class InfoItemLayoutNew extends RelativeLayout {
    private TextView mContentTv;
    private TextView mLabelTv;
    private ImageView mTipIcon;

    public InfoItemLayoutNew(Context context) {
        this(context, null);
    }

    public InfoItemLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_layout_info, this, true);
        mLabelTv = (TextView) findViewById(R.id.tv_label);
        mContentTv = (TextView) findViewById(R.id.tv_content);
        mTipIcon = (ImageView) findViewById(R.id.tip_explain);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InfoItemLayoutNew);

        String label = array.getString(R.styleable.InfoItemLayoutNew_label_text);
        String content = array.getString(R.styleable.InfoItemLayoutNew_content_text);
        boolean showIcon = array.getBoolean(R.styleable.InfoItemLayoutNew_hide_drawables, false);
        // The default is -1; only a positive id sets the image and forces the icon visible, and
        // otherwise the layout's own visibility stands.
        int tipIcon = array.getResourceId(R.styleable.InfoItemLayoutNew_tip_icon, -1);
        int contentColor = array.getColor(R.styleable.InfoItemLayoutNew_content_textColor, Integer.MIN_VALUE);
        int labelColor = array.getColor(R.styleable.InfoItemLayoutNew_label_textColor, Integer.MIN_VALUE);
        boolean isBold = array.getBoolean(R.styleable.InfoItemLayoutNew_text_bold, false);

        array.recycle();

        if (tipIcon > 0) {
            mTipIcon.setImageResource(tipIcon);
            mTipIcon.setVisibility(VISIBLE);
        }
        if (isBold) {  // 加粗显示
            mLabelTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // hide_drawables true clears the content text's compound drawables.
        if (showIcon) {
            mContentTv.setCompoundDrawables(null, null, null, null);
        }

        // Passing false keeps any bold applied from attributes rather than resetting it.
        setLabel(label, labelColor, false);
        setContent(content, contentColor);
    }

    public void setLabel(String label, int textColor, boolean isBold) {
        mLabelTv.setText(label);
        // Sentinel check: Integer.MIN_VALUE leaves the colour from the layout unchanged.
        if (textColor != Integer.MIN_VALUE) {
            mLabelTv.setTextColor(textColor);
        }
        // Can only add bold, never remove it.
        if (isBold) {
            mLabelTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setContent(String content, int textColor) {
        mContentTv.setText(content);
        if (textColor != Integer.MIN_VALUE) {
            mContentTv.setTextColor(textColor);
        }
    }

    public void setLabel(String label) {
        setLabel(label, Integer.MIN_VALUE, false);
    }

    public void setContent(String content) {
        setContent(content, Integer.MIN_VALUE);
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

    public void setTipIconClickedListener(View.OnClickListener listener) {
        // Guards against a layout without a tip_explain view; a new listener replaces the previous
        // one.
        if (mTipIcon != null) {
            mTipIcon.setOnClickListener(listener);
        }
    }

    /**
     * Changes the image only, so an icon still hidden in the layout stays hidden unless made
     * visible through getTipIcon.
     */
    public void setTipIconRes(int resId) {
        if (mTipIcon != null) {
            mTipIcon.setImageResource(resId);
        }
    }
}
