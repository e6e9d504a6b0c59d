/*
 * Swaps the button's background among three drawables as a finger goes down, lifts, cancels or
 * slides out. The mode comes from the actionType attribute. Mode 0 (click) reacts on every press.
 * Mode 1 (toggle) reacts only while isTriggered is true, and setTriggered moves it between a
 * light, disabled look and a normal, enabled look. The drawable ids come from XML attributes or
 * setters, and the setters only store fields. onTouch returns false on every path, so the button's
 * own touch and click handling still runs after it.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevex.driver.R;

public final class TouchEffectButton extends AppCompatButton implements View.OnTouchListener {

    /** 点击型按钮 */
    private static final int ACTION_TYPE_CLICK = 0;
    /** 切换触发型按钮 */
    private static final int ACTION_TYPE_TOGGLE = 1;

    /**
     * Values other than 0 and 1 get no initial background and no touch reaction.
     */
    private int type = 0;
    /**
     * Light is shown by an untriggered toggle button, normal is the resting look and touch is the
     * pressed look.
     */
    private int lightResId = R.drawable.btn_rounded_rect_blue_light_bg;
    private int normalResId = R.drawable.btn_rounded_rect_blue_corner_bg;
    private int touchResId = R.drawable.btn_rounded_rect_blue_touch_bg;
    private Context context;
    /**
     * true表示可以点击，false表示不可点击
     */
    private boolean isTriggered = false;

    public TouchEffectButton(Context context) {
        this(context, null);
    }

    public TouchEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public TouchEffectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Each drawable id falls back to its field default, but actionType falls back to 0 rather than
     * the current type. With null attrs the defaults stand and only the initial background and the
     * listener are set.
     */
    private void init(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TouchEffectButton);

            type = array.getInt(R.styleable.TouchEffectButton_actionType, 0);
            lightResId = array.getResourceId(R.styleable.TouchEffectButton_lightId, lightResId);
            normalResId = array.getResourceId(R.styleable.TouchEffectButton_normalId, normalResId);
            touchResId = array.getResourceId(R.styleable.TouchEffectButton_touchId, touchResId);

            // A TypedArray must be recycled after reading so the framework can reuse it.
            array.recycle();
        }
        // 如果是切换触发型，则默认调用解触发显示
        if (type == ACTION_TYPE_TOGGLE) {
            setBackgroundResource(lightResId);
        } else if (type == ACTION_TYPE_CLICK) {
            setBackgroundResource(normalResId);
        }

        // The listener runs before the button's own onTouchEvent, so the background changes first
        // and default handling follows.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (type == ACTION_TYPE_CLICK) {
                    setBackgroundResource(touchResId);
                } else if (type == ACTION_TYPE_TOGGLE) {
                    if (isTriggered) {
                        setBackgroundResource(touchResId);
                    } else {
                        // An untriggered toggle button keeps its light background, and false
                        // leaves the event to default handling.
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                if (type == ACTION_TYPE_CLICK) {
                    setBackgroundResource(normalResId);
                } else if (type == ACTION_TYPE_TOGGLE) {
                    if (isTriggered) {
                        setBackgroundResource(normalResId);
                    } else {
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                // getDrawingRect and getX/getY both use view-local coordinates, so sliding past an
                // edge restores the resting background while the finger is still down. Sliding
                // back in does not bring the pressed look back.
                if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    if (type == ACTION_TYPE_CLICK) {
                        setBackgroundResource(normalResId);
                    } else if (type == ACTION_TYPE_TOGGLE) {
                        if (isTriggered) {
                            setBackgroundResource(normalResId);
                        } else {
                            return false;
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

        return false;
    }

    /**
     * Click buttons ignore this. For toggle buttons, true shows the normal background and enables
     * the view, and false shows the light background and disables it.
     */
    public void setTriggered(boolean isTriggered) {
        // 一次性按钮，不支持此属性
        if (type == ACTION_TYPE_CLICK) {
            return;
        }

        this.isTriggered = isTriggered;
        if (this.isTriggered) {
            setBackgroundResource(normalResId);
            setEnabled(true);
        } else {
            setBackgroundResource(lightResId);
            setEnabled(false);
        }
    }

    /**
     * Only stores the mode. The current background stays until the next touch event or
     * setTriggered call.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Like the next two setters, this only stores the id, which is used the next time that
     * background is applied.
     */
    public void setLightResId(int lightResId) {
        this.lightResId = lightResId;
    }

    public void setNormalResId(int normalResId) {
        this.normalResId = normalResId;
    }

    public void setTouchResId(int touchResId) {
        this.touchResId = touchResId;
    }

    public boolean isTriggered() {
        return isTriggered;
    }
}
