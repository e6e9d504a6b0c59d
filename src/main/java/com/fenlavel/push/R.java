package com.fenlavel.push;

public final class R {

	private R() {
	}

	public static final class string {

		private string() {
		}

		/**
		 * ID of the app_name string resource; it must match the packaged resource table.
		 */
		public static final int app_name = 2131361968;
	}
}
