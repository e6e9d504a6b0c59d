/*
 * EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon is tapped. The right compound drawable is replaced by a
 * two-level LevelListDrawable, so showing or hiding the icon is only a level change. The view
 * listens to its own focus and text changes to choose the level, and onTouchEvent checks that
 * level before treating a tap as a clear.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.nortevex.driver.R;

/**
 * 输入控件，带有清除按钮
 */
public class ClearEditView extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /** Drawable id为0，显示为空 */
    public static final int LEVEL_INVISIBLE = 0;
    /** Drawable id为1，显示为删除图标 */
    public static final int LEVEL_VISIBLE = 1;
    /** 删除图标 */
    private Drawable mClearDrawable;
    /** 获得焦点标志 */
    private boolean hasFoucs;

    public ClearEditView(Context context) {
        this(context, null);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initClearDrawable();
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 初始化删除图标
     */
    private void initClearDrawable() {
        // Index 2 is the right drawable; one set in layout XML is reused, otherwise the default
        // delete icon is loaded.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = getResources().getDrawable(R.drawable.ic_delete_blue);
        }
        int width = right.getIntrinsicWidth();
        int height = right.getIntrinsicHeight();
        right.setBounds(0, 0, width, height);


        // A transparent rectangle the size of the icon stands in at level 0, so the right-hand
        // space keeps the same width whether or not the icon shows.
        GradientDrawable gradiDrawble = new GradientDrawable();
        gradiDrawble.setShape(GradientDrawable.RECTANGLE);
        gradiDrawble.setColor(getResources().getColor(R.color.color_transparency));
        gradiDrawble.setSize(width, height);
        gradiDrawble.setBounds(0, 0, width, height);

        LevelListDrawable drawable = new LevelListDrawable();
        // Level 0 matches the placeholder first; level 1 fails that range and falls into the
        // second range (0..1), selecting the icon.
        drawable.addLevel(LEVEL_INVISIBLE, LEVEL_INVISIBLE, gradiDrawble);
        drawable.addLevel(LEVEL_INVISIBLE, LEVEL_VISIBLE, right);
        drawable.setBounds(0, 0, width, height);

        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
        mClearDrawable = drawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null && mClearDrawable.getLevel() == LEVEL_VISIBLE) {
                // The tap counts when x lies inside the right padding area that holds the
                // drawable; for example width 400, total right padding 60 and padding 10 give 340
                // < x < 390.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing is posted so that it runs after this touch event has been passed on
                    // to EditText.
                    post(clearTextRun);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private final Runnable clearTextRun = new Runnable() {

        @Override
        public void run() {
            setText("");
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only when there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置删除图标是否显示
     * 
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        mClearDrawable.setLevel(visible ? LEVEL_VISIBLE : LEVEL_INVISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Text changes move the icon only while focused, so setText on an unfocused view leaves it
        // hidden.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    
}
