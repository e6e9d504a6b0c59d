/*
 * Counts null, empty and the text "null" (any case, ignoring surrounding spaces) as empty.
 */
package com.fenlavel.common.utils;

import android.text.TextUtils;

public class StringUtils { 

	public static boolean isEmptyOrNull(String str) {
		return TextUtils.isEmpty(str) ||  "null".equalsIgnoreCase(str.trim());
	}

}
