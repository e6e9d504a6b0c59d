package com.nortevex.driver.components.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 增加 加粗 描述
 * <p> 将左右两边的 TextView 封装，只是为了方便设置 layout_weight 属性。在 todo_driver_info_item_layout.xml 布局中
 * <br>可设置的属性有：
 * 内容， textColor, 文字风格(粗体 bold), icon显示或隐藏
 */

public class InfoItemLayout extends LinearLayout {
    private TextView mContentTv;
    private TextView mLabelTv;

    public InfoItemLayout(Context context) {
        this(context, null);
    }

    public InfoItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.todo_driver_info_item_layout, this, true);
        mLabelTv = (TextView) findViewById(R.id.tv_label);
        mContentTv = (TextView) findViewById(R.id.tv_content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InfoItemLayout);

        String label = array.getString(R.styleable.InfoItemLayout_label_text);
        String content = array.getString(R.styleable.InfoItemLayout_content_text);
        String hint = array.getString(R.styleable.InfoItemLayout_hint);
        // hide_drawables defaults to false; when true, the content text's compound drawables are
        // cleared below.
        boolean showIcon = array.getBoolean(R.styleable.InfoItemLayout_hide_drawables, false);
        // A real colour whose int value is Integer.MIN_VALUE (0x80000000) would be treated as
        // unset and ignored.
        int contentColor = array.getColor(R.styleable.InfoItemLayout_content_textColor, Integer.MIN_VALUE);
        int labelColor = array.getColor(R.styleable.InfoItemLayout_label_textColor, Integer.MIN_VALUE);
        boolean isBold = array.getBoolean(R.styleable.InfoItemLayout_text_bold, false);

        array.recycle();

        // Bold from attributes is applied here; the following setLabel call passes false, which
        // adds nothing and does not reset it.
        if (isBold) {  // 加粗显示
            mLabelTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (showIcon) {
            mContentTv.setCompoundDrawables(null, null, null, null);
        }

        setLabel(label, labelColor, false);
        setContent(content, contentColor);

        // The hint shows whenever the content text is empty.
        mContentTv.setHint(hint);
    }

    public void setLabel(String label, int textColor, boolean isBold) {
        mLabelTv.setText(label);
        if (textColor != Integer.MIN_VALUE) {
            mLabelTv.setTextColor(textColor);
        }
        // false never removes bold already applied; this method can only add it.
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

    /**
     * Both one-argument overloads pass the sentinel, so the current text colour stays.
     */
    public void setLabel(String label) {
        setLabel(label, Integer.MIN_VALUE, false);
    }

    public void setContent(String content) {
        setContent(content, Integer.MIN_VALUE);
    }

    public TextView getContentView() {
        return mContentTv;
    }

}
