/*
 * LinearLayout that reports soft-keyboard show and hide by watching its own height. Each size
 * change posts a message with the new and old heights to a handler. The handler later calls
 * resizeKeyboard, which compares the heights with the screen height minus the status bar and
 * notifies the listener. The handler is dropped on detach and recreated on attach.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.UIUtil;

public class LinearLayoutView extends LinearLayout {

    public final static int KEYBOARD_HIDE = 0;
    public final static int KEYBOARD_SHOW = 1;

    /**
     * A drop in height of more than this many pixels counts as the keyboard appearing.
     */
    private static final int SOFTKEYBOARD_MIN_HEITGHT = 50;// 视图高度缩小超过 50 时
                                                           // 认为软键盘弹出

    private int viewHeight;
    /**
     * Both values are read once, when the view is constructed.
     */
    private int statusHeight = UIUtil.getStatusHeight();
    private int screenHeight = UIUtil.getHeight();

    static final int WHAT_RESIZE_KEYBOARD = 0;

    /**
     * Nulled in clear on detach and recreated in onAttachedToWindow.
     */
    private Handler uiHandler;
    private IKeyboardListener keyboardListener;

    public LinearLayoutView(Context context) {
        super(context);

        init(context);
    }

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * 创建处理视图大小变化消息的 Handler
     *
     * @param context
     */
    private void init(Context context) {
        uiHandler = new LinearLayoutViewHandler(this);
    }

    /*
     * 每次 视图大小变化时 通知监听者 若视图小于 可视高度时通知 输入窗口出现
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 视图高度最大值 为 屏幕高度 除去状态栏 的大小
        viewHeight = screenHeight - statusHeight;

        LogUtil.d("h = " + h);
        LogUtil.d("oldh - h = " + ((oldh - h)));

        // The heights travel as arg1 (new) and arg2 (old), so the check runs on a later message
        // instead of during the size change.
        Message msg = uiHandler.obtainMessage();
        msg.what = WHAT_RESIZE_KEYBOARD;
        msg.arg1 = h;
        msg.arg2 = oldh;

        uiHandler.sendMessage(msg);
    }

    /**
     * Example with screen height 1920 and status bar 60, so viewHeight is 1860: h 1000 reports
     * SHOW, and h 1860 after oldh 1860 reports HIDE.
     */
    final void resizeKeyboard(int h, int oldh) {
        // 根据 视图高度变小 来判断输入法 的显示
        if (h < viewHeight) {// 小于 视图可视高度 键盘才能出来
            if (keyboardListener != null) {//输入法状态显示
                keyboardListener.stateChange(KEYBOARD_SHOW);
            }

            LogUtil.d("keyboard show");
        } else {// 视图大于可视高度，只有界面显示软键盘 才会缩小该视图

            // Reached only when h is at least viewHeight, so SHOW here needs the old height to be
            // more than 50 px larger.
            if (oldh - h > SOFTKEYBOARD_MIN_HEITGHT) {
                if (keyboardListener != null) {//输入法状态显示
                    keyboardListener.stateChange(KEYBOARD_SHOW);
                    LogUtil.d("keyboard show");
                }
            } else {
                if (keyboardListener != null) {//输入法状态隐藏
                    keyboardListener.stateChange(KEYBOARD_HIDE);
                    LogUtil.d("keyboard hide");
                }
            }

        }
    }

    /**
     * 设置 获取键盘状态 监听
     *
     * @param keyboardListener
     */
    public void setKeyboardListener(IKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending resize messages are removed before the detach finishes.
        clear();

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Needed because clear nulls the handler on detach.
        if (uiHandler == null) {
            uiHandler = new LinearLayoutViewHandler(this);
        }
    }

    /**
     * 
     *      移除 消息
     * 
     */
    private void clear() {
        if (uiHandler != null) {
            uiHandler.removeMessages(WHAT_RESIZE_KEYBOARD);
            uiHandler = null;
        }
    }

    /**
     * 获取 键盘 的状态
     * 
     *
     *  */
    public interface IKeyboardListener {

        /**
         * 
         *      用来返回 当前 键盘状态
         *
         * 
         * @param state <br>
         *            LinearLayoutView.KEYBOARD_SHOW
         * <br> LinearLayoutView.KEYBOARD_HIDE
         */
        public void stateChange(int state);
    }
}
