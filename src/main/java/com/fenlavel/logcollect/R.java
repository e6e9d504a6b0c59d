package com.fenlavel.logcollect;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 2131361968;

		private string() {
		}
	}
}
