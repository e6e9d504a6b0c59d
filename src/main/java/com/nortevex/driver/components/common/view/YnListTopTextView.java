/*
 * A list header label built in code, with 12sp text and fixed padding. It shows a count message
 * from a string resource, with the number drawn in a highlight colour. Colours come from the
 * constructor, or from resources when 0 or -1 is passed. setCount formats the resource with the
 * given count and colours the range StringUtil.getNumberIndex reports; setOnlyText shows the
 * unformatted resource instead.
 */
package com.nortevex.driver.components.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

public class YnListTopTextView extends AppCompatTextView {

    @ColorInt private int textColor;
    @ColorInt private int numColor;
    @StringRes private int textResId; //类似 "共 %s 个" / "共%d个"

    private Context mContext;
    private Resources res;

    public YnListTopTextView(Context context, @NonNull @StringRes int id) {
        // Passing -1 for both colours selects the resource colours.
        this(context, id, -1, -1);
    }

    public YnListTopTextView(Context context, @NonNull @StringRes int id,
                             @ColorInt int textColor, @ColorInt int numColor) {
        super(context);

        this.mContext = context;
        this.res = this.mContext.getResources();
        // Any value other than 0 and -1, the default, is used as given. 0 and -1
        // fall back to resource colours.
        if (textColor != 0 && textColor != -1) {
            this.textColor = textColor;
        } else {
            this.textColor = res.getColor(R.color.list_top_text);
        }

        if (numColor != 0 && numColor != -1) {
            this.numColor = numColor;
        } else {
            this.numColor = res.getColor(R.color.text_highlight);
        }

        this.textResId = id;

        // With a single argument, setTextSize takes scaled sp units.
        setTextSize(12);

        // Padding is given in dp and converted by UIUtil.dip2px: 20 left, 12 top, none right, 6
        // bottom.
        setPadding(UIUtil.dip2px(20), UIUtil.dip2px(12), 0, UIUtil
                .dip2px(6));
        setTextColor(this.textColor);
    }

    public void setCount(String count) {
        // Nothing changes unless a positive resource id is set.
        if (textResId > 0) {
            String content = mContext.getString(textResId , count);
            // The point's x and y are used as the start and end of the coloured range; when it is
            // null, the text already shown is left unchanged.
            Point point = StringUtil.getNumberIndex(content);
            if (point != null) {
                SpannableString spanString = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(numColor);
                spanString.setSpan(span, point.x, point.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spanString);
            }

        }
    }

    public void setTextResId(@StringRes int textResId) {
        // Only negative ids are rejected here; zero is accepted, after which setCount does
        // nothing.
        if (textResId < 0) {
            throw new RuntimeException("res id must > 0");
        }
        this.textResId = textResId;
    }

    /**
     * Shows the raw resource string, so a format placeholder in it is displayed as written.
     */
    public void setOnlyText() {
        if (textResId < 0) {
            throw new RuntimeException("res id must > 0");
        }
        setText(textResId);
    }
}
