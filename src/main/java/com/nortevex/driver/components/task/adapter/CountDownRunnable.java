/*
 * One tick of that loop redraws every row, and that change notification schedules the next tick.
 */
package com.nortevex.driver.components.task.adapter;

class CountDownRunnable implements Runnable {
	final GrabTaskListRecyclerAdapter adapter; 
    CountDownRunnable(GrabTaskListRecyclerAdapter adapter) {
    	this.adapter=adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
