/*
 * Provides null-tolerant readers over org.json objects and arrays. Each reader returns a fixed
 * default (0, 0.0, false, "" or null) when the container is null, the key is absent or the
 * conversion throws, and prints the stack trace of any exception.
 */
package com.nortevex.driver.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 判断json数组是否为空
	 */
	public static boolean isJsonArrayNull(JSONArray jsonArray) {
		// Both null and a zero-length array count as empty.
		return jsonArray == null || jsonArray.length() <= 0;
	}

	public static boolean isFastJsonArrayNull(com.alibaba.fastjson.JSONArray jsonArray) {
		return jsonArray == null || jsonArray.size() <= 0;
	}

	/**
	 * 获取任意类型的值
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getJsonValue(JSONObject jsonObject, String key, T defaultValue) {
		T result = defaultValue;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// The cast is unchecked because of erasure, so it never throws here. A type
				// mismatch shows up as a ClassCastException where the caller uses the result.
				result = (T) jsonObject.opt(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从json对象中获取int类型key对应的int值
	 *
	 * @param jsonObject
	 *            json对象
	 * @param key
	 *            需要获取的key
	 */
	public static int getJsonInt(JSONObject jsonObject, String key) {
		int result = 0;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// org.json's getInt also accepts numeric strings, so "12" gives 12. A non-numeric
				// value throws, is caught, and leaves 0.
				result = jsonObject.getInt(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从json对象中获取double类型key对应的double值
	 */
	public static double getJsonDouble(JSONObject jsonObject, String key) {
		double result = 0.0d;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				result = jsonObject.getDouble(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从json对象中获取boolean类型key对应的boolean值
	 */
	public static boolean getJsonBoolean(JSONObject jsonObject, String key) {
		boolean result = false;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				result = jsonObject.getBoolean(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static long getJsonLong(JSONObject jsonObject, String key) {
		long result = 0;

		if (jsonObject != null && jsonObject.has(key)) {
			try {
				result = jsonObject.getLong(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 从json对象中获取String类型key对应的String值
	 *
	 * @param jsonObject
	 *            json对象
	 * @param key
	 *            需要获取的key
	 */
	public static String getJsonString(JSONObject jsonObject, String key) {

		String result = "";
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// getString converts non-string values to text, so a number 5 returns "5".
				result = jsonObject.getString(key) ;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从json数组中获取String数据
	 *
	 * @param postion
	 *            需要获取的元素下标
	 */
	public static String getJsonString(JSONArray jsonArray, int postion) {
		String result = "";

		// The upper bound is checked here. A negative position passes this check, throws in
		// getString, and the catch returns "".
		if (jsonArray != null && jsonArray.length() > postion) {
			try {
				result = jsonArray.getString(postion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从json对象中获取key对应的json对象
	 */
	public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
		JSONObject result = null;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				result = jsonObject.getJSONObject(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从json数组中获取对应下标的json对象
	 *
	 * @param postion
	 *            需要获取的元素下标
	 * @return 没有值时,返回null
	 */
	public static JSONObject getJsonObject(JSONArray jsonArray, int postion) {
		JSONObject result = null;
		// Only emptiness is checked. An out-of-range position throws in getJSONObject, which is
		// caught, so null is returned.
		if (jsonArray != null && jsonArray.length() > 0) {
			try {
				result = jsonArray.getJSONObject(postion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取对应key的json数组
	 */
	public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
		JSONArray result = null;
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				// A value that exists but is not an array throws, is caught, and leaves null.
				result = jsonObject.getJSONArray(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
