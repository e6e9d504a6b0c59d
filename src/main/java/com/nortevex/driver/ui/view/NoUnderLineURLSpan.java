/*
 * A link span that draws its text in one fixed color with no underline, overriding the default
 * link styling after super applies it.
 */
package com.nortevex.driver.ui.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderLineURLSpan extends URLSpan {

    public NoUnderLineURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#786547"));
        ds.setUnderlineText(false);
    }
}
