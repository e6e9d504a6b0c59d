package com.nortevex.driver.common.widget;

/**
 * 获取 键盘 的状态
 * 
 *
 *  */
public interface LinearLayoutView$IKeyboardListener {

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
