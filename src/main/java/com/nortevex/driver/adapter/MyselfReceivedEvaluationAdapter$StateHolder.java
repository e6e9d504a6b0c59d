package com.nortevex.driver.adapter;

/**
 * Attached as a view's tag. Header views get only headerHolder, item views only itemHolder; the
 * other field stays null.
 */
class MyselfReceivedEvaluationAdapter$StateHolder {
    public MyselfReceivedEvaluationAdapter$HeaderHolder headerHolder;
    public MyselfReceivedEvaluationAdapter$ItemHolder itemHolder;

}
