/*
 * Single callback with no arguments, so implementers receive no error details.
 */
package com.calterel.refresh;

/**
 * 网络错误监听
 */
public interface YnNetErrorListener {

	void onNetError();
}
