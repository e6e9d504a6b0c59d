/*
 * Shared free-time constants: two integer type codes and time-of-day strings, where the end-of-day
 * value carries seconds while the others have only hours and minutes.
 */
package com.nortevex.driver.components.freetime;

public class FreeTimeConstants {
	public static final int TYPE_LOCAL = 100;
	public static final int TYPE_INTERCITY = 200;

	public static final String TIME_24 = "23:59:59";
	public static final String TIME_00 = "00:00";
	public static final String TIME_06 = "06:00";
	public static final String TIME_12 = "12:00";
	public static final String TIME_18 = "18:00";
}
