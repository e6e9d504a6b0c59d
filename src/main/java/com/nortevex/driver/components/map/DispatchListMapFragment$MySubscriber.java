package com.nortevex.driver.components.map;

import com.calterel.android.baseutils.push.PushMsg;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;

/**
 * Runs on the main thread for the fragment it was created with, and is unregistered in onDestroy.
 */
class DispatchListMapFragment$MySubscriber extends SimpleSubscriber<DispatchListMapFragment> {

		public DispatchListMapFragment$MySubscriber(DispatchListMapFragment t) {
			super(t);
		}

		@Override
		public boolean onEventMainThread(PushMsg msg, DispatchListMapFragment t) {
			// 运单状态变化时，标记为需要刷新
			if (msg != null && msg.what == 65529) {
				// Only marks the fragment; the reload happens on the next onResume.
				t.setRefreshStatus(true);
				return true;
			}
			return super.onEventMainThread(msg, t);
		}


	}
