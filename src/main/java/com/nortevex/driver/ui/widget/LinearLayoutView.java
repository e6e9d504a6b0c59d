/*
 * A layout that infers whether the soft keyboard is open from its own size changes and reports
 * KEYBOARD_SHOW or KEYBOARD_HIDE to an optional listener set through setKeyboardListener. Each
 * onSizeChanged posts the check to a Handler, so the listener runs after the current layout pass
 * rather than inside it.
 */
package com.nortevex.driver.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

public class LinearLayoutView extends LinearLayout {
    
    // 软键盘最小增加或减少的高度
    private static final int SOFTKEYBOARD_MIN_HEITGHT = 50;
    /**
     * A no-arg Handler binds to the looper of the thread that builds the view, normally the UI
     * thread.
     */
    private Handler uiHandler = new Handler();
    // 状态栏高度
    private int statusHeight = UIUtil.getStatusHeight();
    private int screenHeight = UIUtil.getHeight();
    int viewHeight;
    IKeyboardListener keyboardListener;

    public LinearLayoutView(Context context) {
        super(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the height the layout would have with the keyboard closed. For example, a screen
        // of 1920 and a status bar of 60 give 1860, so h 1100 reports show, as does any shrink of
        // more than 50 from oldh, while h 1860 after oldh 1100 reports hide.
        viewHeight = screenHeight - statusHeight;
        LogUtil.d("h = " + h);
        LogUtil.d("oldh - h = " + (oldh - h));
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (h < viewHeight) {
                    if (null != keyboardListener) {
                        keyboardListener.stateChange(KEYBOARD_SHOW);
                    }
                    LogUtil.d("keyboard show");
                } else if (oldh - h > SOFTKEYBOARD_MIN_HEITGHT) {
                    if (null != keyboardListener) {
                        keyboardListener.stateChange(KEYBOARD_SHOW);
                        LogUtil.d("keyboard show");
                    }
                } else {
                    if (null != keyboardListener) {
                        keyboardListener.stateChange(KEYBOARD_HIDE);
                        LogUtil.d("keyboard hide");
                    }
                }
            }
        });
    }

    public void setKeyboardListener(IKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_HIDE = 0;

    public interface IKeyboardListener {
        void stateChange(int state);
    }

}
