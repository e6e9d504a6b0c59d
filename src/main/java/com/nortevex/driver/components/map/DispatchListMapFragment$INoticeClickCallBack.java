package com.nortevex.driver.components.map;

public interface DispatchListMapFragment$INoticeClickCallBack {

		/**
		 * Called only when a listener has been set.
		 */
		void oNoticeClick();

	}
