/*
 * Lays out a short number prefix and its text side by side, splitting one string at a separator,
 * for example "1." in front of an item. The constructor reads content, separator, size and colour
 * from the NumberingView attributes. It then builds both TextViews in code and applies size and
 * colour before the text. setText shows the prefix only when the separator sits at index 1 or 2.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

public class NumberingView extends LinearLayout {

    private TextView mNumberingTv;

    private TextView mContentTv;

    public NumberingView(Context context) {
        this(context,null);
    }

    public NumberingView(Context context,AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.NumberingView);
        // These defaults are used when an attribute is absent: the default_text_size dimension,
        // already in pixels, and the divider colour.
        float defTextSize = getResources().getDimension(R.dimen.default_text_size);
        int defTextColor = getResources().getColor(R.color.divider);
        String content = a.getString(1);
        float textSize = a.getDimension(3, defTextSize);
        int textColor = a.getColor(2, defTextColor);
        String separator = a.getString(0);
        a.recycle();
        initView();
        setTextSize(textSize);
        setTextColor(textColor);
        setText(content,separator);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        //编号
        TextView mNumberingTv = new TextView(getContext());
        mNumberingTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mNumberingTv.setPadding(0, 0, (int) getResources().getDimension(R.dimen.padding_small), 0);
        addView(mNumberingTv);

        //内容
        TextView mContentTv = new TextView(getContext());
        mContentTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mContentTv);
        this.mNumberingTv = mNumberingTv;
        this.mContentTv = mContentTv;
    }

    public void setText(String content,String separator) {
        // Empty content returns before either view is touched, so the previous text and visibility
        // stay.
        if(StringUtil.isEmpty(content)) {
            return;
        }
        if(StringUtil.isEmpty(separator)) {
            mContentTv.setText(content);
            mNumberingTv.setVisibility(View.GONE);
            return;
        }
        String str = content;
        int separatorIndex = str.indexOf(separator);
        // Only a separator at index 1 or 2 counts, so one or two characters come before it. Index
        // 0, an absent separator (-1) or a later one shows the whole string as content. Example
        // with ".": "12.Bring ID" gives "12." and "Bring ID", while "123.x" stays whole.
        if(separatorIndex > 0 && separatorIndex <= 2) {
            mNumberingTv.setText(str.substring(0, separatorIndex + 1));
            mNumberingTv.setVisibility(View.VISIBLE);
            // When nothing follows the separator, the content view keeps its earlier text.
            if (str.length() > separatorIndex + 1) {
                mContentTv.setText(str.substring(separatorIndex + 1));
            }
        } else {
            mContentTv.setText(content);
            mNumberingTv.setVisibility(View.GONE);
        }
    }

    public void setTextSize(float size) {
        // Sizes are in pixels because TypedArray.getDimension returns pixels.
        mNumberingTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }

    public void setTextColor(int color) {
        mNumberingTv.setTextColor(color);
        mContentTv.setTextColor(color);
    }
}
