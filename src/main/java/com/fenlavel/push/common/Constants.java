/*
 * Holds the JSON key under which receivers store the push message text.
 */
package com.fenlavel.push.common;

/**
 * 配置
 * 
 */
public class Constants {
	public static final String TEXT = "text";
}
