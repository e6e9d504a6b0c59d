/*
 * Shows a text with tappable ranges, each a start and end index with its own listener, tag and
 * colours. Any change to the text, the ranges or a range's style calls render, which rebuilds
 * every span from originText so the pressed range gets its pressed colours. In link mode a touch
 * down on a range presses it, and the listener fires when the finger lifts over that same range; a
 * cancel or a lift elsewhere only releases it. Range ids are indices into the clicks list, so
 * after clearing, old ids refer to new ranges.
 */
package com.nortevex.driver.common.widget.linktextview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text ({@link #setClickableText}) with clickable ranges ({@link #addClick}); a range shows its
 * pressed colours while touched and reports a tap to its listener.
 */
public class LinkTextView extends TextView {

    /** Taps go to the view itself; ranges only show their colours. */
    public static final int MODE_TEXT = 0;

    /** Taps on a range go to the range's listener. */
    public static final int MODE_LINK = 1;

    public interface OnClickInLinkText {
        /**
         * @param clickStr the text of the range
         * @param position where the range starts
         * @param tag      the tag given with the range
         */
        void onLinkTextClick(String clickStr, int position, Object tag);
    }

    public static class LinkTextConfig {
        public boolean mIsLinkUnderLine = true;
        public int mTextNormalColor = 0xFF2F7ED8;
        public int mTextPressedColor = 0xFF1B5AA6;
        public int mBackgroundNormalColor = 0;
        public int mBackgroundPressedColor = 0x22000000;

        public static LinkTextConfig getDefaultConfig(Context context) {
            return new LinkTextConfig();
        }
    }

    private static class Click {
        int start;
        int end;
        OnClickInLinkText listener;
        Object tag;
        /**
         * Each range starts with its own default style object, so setNewConfig replaces one
         * range's style without touching the others.
         */
        LinkTextConfig config = new LinkTextConfig();
    }

    /**
     * Never null; null text is stored as empty.
     */
    private String originText = "";

    private final List<Click> clicks = new ArrayList<Click>();

    private int mode = MODE_LINK;

    /**
     * The range under a finger held down, or null; render draws it with pressed colours.
     */
    private Click pressed;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickableText(String text) {
        setClickableText(text, true);
    }

    /**
     * @param clearClicks whether the ranges added for the former text are dropped
     */
    public void setClickableText(String text, boolean clearClicks) {
        originText = text == null ? "" : text;
        if (clearClicks) {
            // With clearClicks false the old ranges are kept and now index into the new text; any
            // that no longer fit are skipped by render and clickAt.
            clicks.clear();
        }
        // Any press in progress ends, since its range may no longer fit the text.
        pressed = null;
        render();
    }

    public String getOriginText() {
        return originText;
    }

    /**
     * The view's own background, normally and while it is pressed.
     */
    public void setBackgroundPressedColor(int normalColor, int pressedColor) {
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes first because a StateListDrawable uses the first matching state,
        // and the empty state set matches every state.
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[0], new ColorDrawable(normalColor));
        setBackground(background);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @return the range's id, for {@link #setNewConfig}
     */
    public int addClick(int start, int end, OnClickInLinkText listener, Object tag) {
        Click click = new Click();
        click.start = start;
        click.end = end;
        click.listener = listener;
        click.tag = tag;
        clicks.add(click);
        // The range isn't checked here; an invalid one is kept but skipped when drawing and
        // hit-testing.
        render();
        return clicks.size() - 1;
    }

    public int addClick(int start, int end, OnClickInLinkText listener, Object tag, boolean underLine,
            int textNormalColor, int textPressedColor, int backgroundNormalColor, int backgroundPressedColor) {
        LinkTextConfig config = new LinkTextConfig();
        config.mIsLinkUnderLine = underLine;
        config.mTextNormalColor = textNormalColor;
        config.mTextPressedColor = textPressedColor;
        config.mBackgroundNormalColor = backgroundNormalColor;
        config.mBackgroundPressedColor = backgroundPressedColor;
        int clickId = addClick(start, end, listener, tag);
        // The range is rendered twice, first with the default style, then with this one.
        setNewConfig(clickId, config);
        return clickId;
    }

    public void setNewConfig(int clickId, LinkTextConfig config) {
        // A null config or an unknown id changes nothing.
        if (config != null && clickId >= 0 && clickId < clicks.size()) {
            clicks.get(clickId).config = config;
            render();
        }
    }

    private void render() {
        SpannableString text = new SpannableString(originText);
        for (Click click : clicks) {
            // Skips ranges outside the text or empty, e.g. 2 to 9 on a 5-character text, or 3 to
            // 3.
            if (click.start < 0 || click.end > originText.length() || click.start >= click.end) {
                continue;
            }
            boolean down = click == pressed;
            LinkTextConfig config = click.config;
            text.setSpan(new ForegroundColorSpan(down ? config.mTextPressedColor : config.mTextNormalColor),
                    click.start, click.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int background = down ? config.mBackgroundPressedColor : config.mBackgroundNormalColor;
            // A colour of 0 adds no background span, and 0 is the default normal background.
            if (background != 0) {
                text.setSpan(new BackgroundColorSpan(background), click.start, click.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (config.mIsLinkUnderLine) {
                text.setSpan(new UnderlineSpan(), click.start, click.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In MODE_TEXT or without ranges the view behaves as a plain TextView.
        if (mode == MODE_TEXT || clicks.isEmpty()) {
            return super.onTouchEvent(event);
        }
        Click hit = clickAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (hit != null) {
                    pressed = hit;
                    // Returning true keeps the rest of the gesture coming here.
                    render();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null) {
                    // Moves are consumed while a range is held; the press stays even if the finger
                    // leaves the range.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed != null) {
                    Click click = pressed;
                    pressed = null;
                    render();
                    // Fires only if the finger lifts over the range it pressed, passing the
                    // range's text, start and tag.
                    if (click == hit && click.listener != null) {
                        click.listener.onLinkTextClick(originText.substring(click.start, click.end),
                                click.start, click.tag);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel releases the range without firing, then lets TextView handle the event.
                if (pressed != null) {
                    pressed = null;
                    render();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private Click clickAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the touch point to layout coordinates by removing padding and adding scroll,
        // then takes the nearest character offset on that line.
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        for (Click click : clicks) {
            // The end is exclusive, as in the spans; with overlapping ranges the one added first
            // wins.
            if (click.start >= 0 && click.end <= originText.length() && offset >= click.start
                    && offset < click.end) {
                return click;
            }
        }
        return null;
    }
}
