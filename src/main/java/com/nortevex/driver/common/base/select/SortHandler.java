/*
 * Handler that forwards each message's what code to the activity's handleDo, and skips it when the
 * activity or the message is null.
 */
package com.nortevex.driver.common.base.select;

import android.os.Message;

import com.fenlavel.common.WeakRefHandler;

class SortHandler extends WeakRefHandler<BaseSortListActivity> {

	public SortHandler(BaseSortListActivity baseSortListActivity) {
		super(baseSortListActivity);
	}

	@Override
	protected void handleMessage(BaseSortListActivity context, Message msg) {

		if (context != null && msg != null) {

			context.handleDo(msg.what);
		}
	}
}
