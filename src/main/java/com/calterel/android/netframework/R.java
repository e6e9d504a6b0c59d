package com.calterel.android.netframework;

public final class R {

  private R() {
    // Prevent instantiation
  }
}
