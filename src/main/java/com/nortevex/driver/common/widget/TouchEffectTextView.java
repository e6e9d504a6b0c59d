/*
 * Gives a text view pressed feedback. On ACTION_DOWN it switches the text to touchColor and either
 * fades its compound drawables or tints them with filterColor. On lift, cancel or slide-out it
 * puts back the saved text color and undoes the drawable change. The colors, the drawable mode and
 * whether feedback is on at all come from XML attributes, and some of them also have setters.
 * onTouch returns false on every path, so normal click handling continues.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevex.driver.R;

public class TouchEffectTextView extends AppCompatTextView implements View.OnTouchListener {
    protected Context mContext;
    protected int touchColor = Color.parseColor("#0082cc");
    /**
     * Color.WHITE equals -1 as an int, which is the value onTouch checks for, so the real text
     * color is read on the first press. If that color is itself white, it is read again on each
     * press with the same result.
     */
    protected int textColor = Color.WHITE;
    protected boolean canTouch = true;
    /**改变Drawable的模式：0表示alpha，1表示颜色滤镜*/
    protected int drawableMode = 0;
    /**
     * Tint used in mode 1.
     */
    protected int filterColor = Color.parseColor("#0082cc");

    public TouchEffectTextView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public TouchEffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public TouchEffectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Every attribute falls back to the current field value, except canTouch, which falls back
        // to true.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.TouchEffectTextView);
        touchColor = array.getColor(R.styleable.TouchEffectTextView_touchTextColor, touchColor);
        canTouch = array.getBoolean(R.styleable.TouchEffectTextView_canTouch, true);
        drawableMode = array.getInt(R.styleable.TouchEffectTextView_drawableMode, drawableMode);
        filterColor = array.getColor(R.styleable.TouchEffectTextView_drawableFilterColor, filterColor);
        array.recycle();
        // A view that is not clickable does not consume ACTION_DOWN when the listener returns
        // false. Without this, the UP or CANCEL that restores the colors would never reach
        // onTouch.
        setClickable(true);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // With feedback off nothing changes, and the event still goes on to default handling.
        if (!canTouch) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saves the color to restore later; see the note on textColor.
                if (textColor == -1) {
                    textColor = getCurrentTextColor();
                }
                setTextColor(touchColor);
                changeDrawable();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setTextColor(textColor);
                resetDrawable();
                break;

            case MotionEvent.ACTION_MOVE:
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                // Sliding past an edge restores the colors immediately. Coming back in while still
                // pressed does not reapply the pressed colors.
                if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    setTextColor(textColor);
                    resetDrawable();
                }
                break;
            default:
        }
        return false;
    }

    /**
     * 根据drawableMode来设置对应模式
     */
    private void changeDrawable() {
        // getCompoundDrawables returns left, top, right and bottom in that order, with null for a
        // side that has none. Mode 0 sets each alpha to 100 of 255, mode 1 tints each one, and any
        // other mode leaves them unchanged.
        Drawable[] drawables = getCompoundDrawables();
        if (drawableMode == 0) {
            // 透明度
            if (drawables[0] != null) {
                drawables[0].setAlpha(100);
            }
            if (drawables[1] != null) {
                drawables[1].setAlpha(100);
            }
            if (drawables[2] != null) {
                drawables[2].setAlpha(100);
            }
            if (drawables[3] != null) {
                drawables[3].setAlpha(100);
            }
        } else if (drawableMode == 1) {
            // 颜色滤镜
            if (drawables[0] != null) {
                setColorFilter(drawables[0]);
            }
            if (drawables[1] != null) {
                setColorFilter(drawables[1]);
            }
            if (drawables[2] != null) {
                setColorFilter(drawables[2]);
            }
            if (drawables[3] != null) {
                setColorFilter(drawables[3]);
            }
        }
    }

    /**
     * Undoes changeDrawable using the current drawableMode. If the mode changes between a press
     * and its release, the undo does not match what was applied.
     */
    private void resetDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        if (drawableMode == 0) {
            // 透明度
            if (drawables[0] != null) {
                drawables[0].setAlpha(255);
            }
            if (drawables[1] != null) {
                drawables[1].setAlpha(255);
            }
            if (drawables[2] != null) {
                drawables[2].setAlpha(255);
            }
            if (drawables[3] != null) {
                drawables[3].setAlpha(255);
            }
        } else if (drawableMode == 1) {
            // 颜色滤镜
            if (drawables[0] != null) {
                clearColorFilter(drawables[0]);
            }
            if (drawables[1] != null) {
                clearColorFilter(drawables[1]);
            }
            if (drawables[2] != null) {
                clearColorFilter(drawables[2]);
            }
            if (drawables[3] != null) {
                clearColorFilter(drawables[3]);
            }
        }
    }

    private void setColorFilter(Drawable drawable) {
        // SRC_IN keeps each pixel's alpha and replaces its color with filterColor, so an icon
        // becomes a flat silhouette in that color.
        drawable.setColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
    }


    private void clearColorFilter(Drawable drawable) {
        drawable.clearColorFilter();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Before any press textColor is still white, so this sets white. After a press it restores the
     * color captured on the first press.
     */
    public void resetTextColor() {
        setTextColor(textColor);
    }

    /**
     * Used from the next ACTION_DOWN. A press already in progress keeps the old color.
     */
    public void setTouchColor(int touchColor) {
        this.touchColor = touchColor;
    }
}
