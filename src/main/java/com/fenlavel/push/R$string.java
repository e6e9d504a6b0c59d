package com.fenlavel.push;

/**
 * ID of the app_name string resource; it must match the packaged resource table.
 */
public final class R$string {

	private R$string() {
	}

	public static final int app_name = 2131361968;
}
