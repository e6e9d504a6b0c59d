package com.nortevex.driver.components.map;

public interface DispatchListMapFragment$IMarkerClickCallBack {

	/**
	 * warehouse and index come from the clicked marker's bean.
	 */
	void onMarkerClick(boolean warehouse,int index);

}
