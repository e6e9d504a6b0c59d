/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and text;
 * focus and text changes toggle the icon, and a lift over that slot empties the field.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * An input with suggestions that shows a clear button at its right end while it has focus and
 * text; tapping the button empties it.
 */
public class ClearEditText extends AutoCompleteTextView implements View.OnFocusChangeListener {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A right drawable set in the layout becomes the icon; without one, the platform's clear
        // icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is square at 1.2 times the text size, for example 36 px for 30 px text.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // The view is its own focus listener; a later setOnFocusChangeListener call replaces it,
        // and the icon then stops following focus.
        super.setOnFocusChangeListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the strip between the text area's right edge and the right padding,
        // where the right drawable is drawn; the check passes only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor can report text before init runs, while clearDrawable is still
        // null.
        if (clearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }
}
