package com.nortevex.driver.common.widget.linktextview;

import android.content.Context;
import android.util.AttributeSet;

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
}
