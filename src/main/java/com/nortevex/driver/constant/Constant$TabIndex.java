package com.nortevex.driver.constant;

/**
 * Tab ids are multiples of 1000, not positions. Declaration order differs from numeric order.
 */
public interface Constant$TabIndex {

    int TASK = 1000;
    int INCOME = 4000;
    int DISPATCH_TASK = 6000;

    int WELFARE = 3000;
    int ARRANGEMENT = 2000;
    int MINE = 5000;
}
