/*
 * Derives the load-more state from a loaded item count and a page size, which defaults to
 * Constant.DEFAULT_PERPAGE.
 */
package com.calterel.refresh;

public class LoadMoreConditionListener implements ILoadMoreConditionListener {

    private int size;
    private int perPageCount = Constant.DEFAULT_PERPAGE;

    LoadMoreConditionListener(int size) {
        this.size = size;
    }

    LoadMoreConditionListener(int size, int perPageCount) {
        this.size = size;
        this.perPageCount = perPageCount;
    }

    @Override
    public int setLoadMoreCondition(boolean canLoadMore) {
        // If canLoadMore is true, size 0 yields 3; otherwise size 0 yields 2. A count under
        // perPageCount yields 2, else 0: with 20 per page, size 5 gives 2 and size 20 gives 0.
        if (canLoadMore) {
            if (size == 0) {
                return 3;
            } else if (size < perPageCount) {
                return 2;
            } else {
                return 0;
            }
        } else {
            if (size < perPageCount) {
                return 2;
            } else {
                return 0;
            }
        }
    }
}
