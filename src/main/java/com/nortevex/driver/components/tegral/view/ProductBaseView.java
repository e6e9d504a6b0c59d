/*
 * Shows one redeemable product as an image loaded through Fresco, a name line whose count part is
 * coloured, and a cost line. In the cost line the point amount and any cash part are coloured.
 * bindData builds both styled lines, and each span uses the same yellow colour resource. The child
 * views are looked up by id right after the layout is inflated in the constructor.
 */
package com.nortevex.driver.components.tegral.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.util.AppUtil;

/**
 * 兑换其中一个物品的基础信息
 */
public class ProductBaseView extends LinearLayout {
    
    TextView productName;
    
    TextView costView;
    
    CircleImageView imageView;
    
    public ProductBaseView(Context context) {
        this(context, null);
    }

    public ProductBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_product_base_info, this);
        imageView = (CircleImageView) view.findViewById(R.id.img_view);
        productName = (TextView) view.findViewById(R.id.name_view);
        costView = (TextView) view.findViewById(R.id.cost_view);
    }
    
    /**
     * 显示数据, 积分+现金(单位是分)
     */
    public void bindData(String imgUrl, String name, int count, String cost, int costCash) {
        ImageLoaderByFresco.getInstance().display(imageView, imgUrl);
        
        // The format resource takes the name and the count. nameStyle colours from index
        // name.length() to the end, e.g. with a three-character name, everything from index 3
        // onward is coloured, so name must not be null.
        String str = getContext().getString(R.string.tegral_product_count, name, count);
        productName.setText(nameStyle(str, name.length()));
        
        costView.setText(costStyle(cost, costCash));
    }
    
    /**
     * 消费额度的样式, "共%s积分+%s元"
     */
    private CharSequence costStyle(String cost, int costCash) {
        // A null or empty cost is returned as is, so no cash part is shown even when costCash is
        // positive.
        if (TextUtils.isEmpty(cost)) {
            return cost;
        }

        // Builds "共" + cost + "积分"; the span from 1 to cost.length()+1 covers exactly the cost
        // characters after the one-character prefix, e.g. cost "120" colours indices 1 to 4.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("共");
        ssb.append(cost);
        ssb.append("积分");

        // 积分数量着色
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tegral_yellow)),
                1, cost.length() + 1, 0);
        
        // Cash is in cents and is appended only when positive. The span starts at "+" and covers
        // it plus the converted yuan text, leaving "元" uncoloured, e.g. with cost "120" start is 6
        // and the span runs to 7 + yuan length.
        if (costCash > 0) {
            int start = ssb.length();
            ssb.append("+");
            String yuan = AppUtil.transformCentToYuan(costCash);
            ssb.append(yuan);
            ssb.append("元");
            ssb.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.tegral_yellow)),
                    start, start + 1 + yuan.length(), 0);
        }
        return ssb;
    }
    
    /**
     * 物品的样式, 从start到末尾着色
     */
    private CharSequence nameStyle(String name, int start) {
        // A null or empty text is returned unchanged. start must not exceed the text length, or
        // setSpan throws.
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(name);
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.tegral_yellow)),
                start, name.length(), 0);
        return ssb;
    }
}
