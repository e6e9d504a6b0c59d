/*
 * Maps whether more data may load to a numeric load state.
 */
package com.calterel.refresh;

public interface ILoadMoreConditionListener {

    /**
     * 设置是否可以加载更多的条件监听
     *
     * @return state [3、没有数据；2、数据不足以进行加载；其他：可以进行加载]
     */
    int setLoadMoreCondition(boolean canLoadMore);

}
