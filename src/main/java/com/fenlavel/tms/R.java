package com.fenlavel.tms;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {

		}

		/**
		 * Resource id of the app name string. It must match the app's resource table.
		 */
		public static final int app_name = 2131361968;
	}
}
