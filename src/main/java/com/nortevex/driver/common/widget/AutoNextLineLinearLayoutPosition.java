/*
 * Plain holder for one child's computed left, top, right and bottom edges, plus the layout that
 * owns it.
 */
package com.nortevex.driver.common.widget;

/**
 * AutoNextLineLinearLayout内部保存子组件位置的类
 */
class AutoNextLineLinearLayoutPosition {
    final AutoNextLineLinearLayout layout;
    int top;
    int bottom;
    int left;
    int right;

    AutoNextLineLinearLayoutPosition(AutoNextLineLinearLayout autoNextLineLinearLayout) {
        layout = autoNextLineLinearLayout;
    }
}
