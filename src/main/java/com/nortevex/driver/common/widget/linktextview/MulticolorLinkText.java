/*
 * Highlights every occurrence of some keywords in a link text view. The text is first set through
 * the parent's setClickableText. Each match is then registered with addClick and given one shared
 * config: no underline, and the highlight colour for both the normal and the pressed state.
 */
package com.nortevex.driver.common.widget.linktextview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A {@link LinkTextView} whose clickable ranges each carry their own colours.
 */
public class MulticolorLinkText extends LinkTextView {

    public static class LinkTextConfig extends LinkTextView.LinkTextConfig {
    }

    public interface OnClickInLinkText extends LinkTextView.OnClickInLinkText {
    }

    public MulticolorLinkText(Context context) {
        super(context);
    }

    public MulticolorLinkText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text with each occurrence of the important keys in the highlight colour.
     */
    public void setClickableText(String text, boolean clearClicks, List<String> importantKeys, int highlightColorRes) {
        setClickableText(text, clearClicks);
        if (text == null || importantKeys == null) {
            return;
        }
        LinkTextConfig config = new LinkTextConfig();
        config.mIsLinkUnderLine = false;
        config.mTextNormalColor = config.mTextPressedColor = getResources().getColor(highlightColorRes);
        config.mBackgroundPressedColor = 0;
        for (String key : importantKeys) {
            // Matches are found without overlap, resuming after each one. For example, key "aa" in
            // "aaaa" gives starts 0 and 2. A null or empty key is skipped, because indexOf finds
            // an empty key at every position and the loop would never end.
            for (int start = key == null || key.isEmpty() ? -1 : text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
                setNewConfig(addClick(start, start + key.length(), null, null), config);
            }
        }
    }
}
