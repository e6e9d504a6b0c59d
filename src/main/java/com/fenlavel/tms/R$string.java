package com.fenlavel.tms;

public final class R$string {
	private R$string() {

	}

	/**
	 * Resource id of the app name string. It must match the app's resource table.
	 */
	public static final int app_name = 2131361968;
}
