package com.nortevex.driver.adapter;

/**
 * 客户评价列表项的视图持有者
 */
class StateHolder {

    /**
     * Only the field that matches the row's view type is ever set.
     */
    public WaitEvaluateStateHolder waitEvaluateHolder;
    public HasEvaluatedStateHolder hasEvaluatedHolder;
}
