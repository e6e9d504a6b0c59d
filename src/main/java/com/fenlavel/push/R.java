package com.fenlavel.push;

public final class R {

	private R() {
	}
}
