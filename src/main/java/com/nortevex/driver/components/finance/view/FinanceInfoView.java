/*
 * Compound row that inflates its own layout into itself, binds the child views, then styles them
 * from XML attributes: an optional icon, a label, content text with a hint, a trailing arrow and a
 * bottom divider. Callers can reach the label and content views afterwards to change their text at
 * run time.
 */
package com.nortevex.driver.components.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;

public class FinanceInfoView extends RelativeLayout {

    @BindView(R.id.icon_iv)
    protected ImageView mIconIv;
    @BindView(R.id.label_tv)
    protected TextView mLabelTv;
    @BindView(R.id.content_tv)
    protected TextView mContentTv;
    @BindView(R.id.arrow_iv)
    protected ImageView mArrowIv;
    @BindView(R.id.divider)
    protected View mDivider;

    public FinanceInfoView(Context context) {
        this(context, null);
    }

    public FinanceInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating must come before binding, because the bind step looks up the child ids inside
        // this view and fails if they are not yet attached.
        LayoutInflater.from(context).inflate(R.layout.view_finance_info, this);
        ButterKnife.bind(this);

        // 初始化
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FinanceInfoView);

        // Values are read by position in the FinanceInfoView styleable array, so these indexes
        // must follow that array's order; an absent attribute gives 0, null or false.
        int icon = typedArray.getResourceId(2, 0);
        String label = typedArray.getString(3);
        String content = typedArray.getString(0);
        String hint = typedArray.getString(1);
        boolean arrow = typedArray.getBoolean(4, false);
        boolean divider = typedArray.getBoolean(5, false);

        // Recycled right after reading, since every value used below has already been copied into
        // locals.
        typedArray.recycle();

        // A missing icon attribute yields 0, which hides the icon and removes its space.
        if (icon > 0) {
            mIconIv.setImageResource(icon);
            mIconIv.setVisibility(View.VISIBLE);
        } else {
            mIconIv.setVisibility(View.GONE);
        }

        mLabelTv.setText(label);

        mContentTv.setHint(hint);
        mContentTv.setText(content);

        // INVISIBLE keeps the hidden arrow's space in the layout, while GONE removes the hidden
        // divider's space.
        mArrowIv.setVisibility(arrow ? View.VISIBLE : View.INVISIBLE);

        mDivider.setVisibility(divider ? View.VISIBLE : View.GONE);
    }

    public TextView getLabelView() {
        return mLabelTv;
    }

    public TextView getContentView() {
        return mContentTv;
    }
}
