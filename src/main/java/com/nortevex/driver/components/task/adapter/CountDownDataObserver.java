/*
 * Drives a one-second refresh loop: each full data change on the adapter cancels any pending tick
 * and posts another one second later.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;

class CountDownDataObserver extends RecyclerView.AdapterDataObserver {
    final GrabTaskListRecyclerAdapter adapter;

    CountDownDataObserver(GrabTaskListRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.mHandler.removeCallbacks(adapter.mCountDownAction);
        adapter.mHandler.postDelayed(adapter.mCountDownAction, 1000L);

    }
}
