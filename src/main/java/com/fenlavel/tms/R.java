package com.fenlavel.tms;

public final class R {
	private R() {
	}
}
