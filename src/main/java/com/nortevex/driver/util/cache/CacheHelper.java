/*
 * Keeps one CacheHelper per directory name in a static map, so repeated requests for the same name
 * share a single instance. The first request resolves the disk cache directory, creates it if
 * needed and opens an ACache over it with the given limits. put and getAsString delegate to that
 * ACache. Failures, including a cache that never opened, become logged warnings plus a false or
 * null result rather than exceptions.
 */
package com.nortevex.driver.util.cache;

import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.FileUtil;
import com.nortevex.driver.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 操作缓存的Helper类
 * 
 * 
 */
public class CacheHelper {

	// cache name : cache helper instance
	private static final Map<String, CacheHelper> mInstanceMap = new HashMap<String, CacheHelper>();

	/************* cahce dir and name *******************/
	private File cacheDir;
	private long maxSize;
	private int maxCount;

	private ACache aCache;

	/**
	 * 获取指定目录/名称的cache helper实例
	 * 
	 * @param dir
	 * @param maxSize
	 * @param maxCount
	 * @return
	 */
	public static CacheHelper getCacheHelper(String dir, long maxSize, int maxCount) {
		// The map is keyed only by dir. A later call with the same dir but a different maxSize or
		// maxCount gets the first instance back, with its original limits.
		CacheHelper cacheHelper = mInstanceMap.get(dir);
		if (cacheHelper == null) {
			File cacheDir = FileUtil.getDiskCacheDir(AppUtil.getContext(), dir);
			LogUtil.i("CacheHelper: cacheDir=" + cacheDir);

			// 如果文件不存在，则创建
			if (!cacheDir.exists()) {
				// A failed mkdirs is only logged and the helper is still built. ACache.get may
				// then throw in the constructor, which leaves aCache null.
				if (!cacheDir.mkdirs()) {
					LogUtil.w("mkdirs failed: " + cacheDir.getAbsolutePath());
				}
			}
			cacheHelper = new CacheHelper(cacheDir, maxSize, maxCount);
			mInstanceMap.put(dir, cacheHelper);
		}

		return cacheHelper;
	}

	/**
	 * 私有构造方法，不允许外部自行构造
	 * 
	 * @param cacheDir
	 * @param maxSize
	 * @param maxCount
	 */
	private CacheHelper(File cacheDir, long maxSize, int maxCount) {
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
		this.maxCount = maxCount;

		try {
			// If ACache.get throws, aCache stays null, so every later put or getAsString on this
			// instance takes the null branch and is only logged.
			aCache = ACache.get(cacheDir, maxSize, maxCount);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	public File getCacheDir() {
		return cacheDir;
	}

	public long getMaxSize() {
		return maxSize;
	}

	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * Returns true only when the cache exists and the put did not throw.
	 */
	public boolean put(String key, String value) {
		boolean ok = true;
		if (aCache != null) {
			try {
				aCache.put(key, value);
			} catch (Exception e) {
				LogUtil.e(e);
				ok = false;
			}
		} else {
			ok = false;
			LogUtil.w(String.format("put cache on null object! key:%s value:%s helper:%s", key, value, toString()));
		}
		return ok;
	}

	public boolean put(String key, String value, int saveTime) {
		boolean ok = true;
		if (aCache != null) {
			try {
				// saveTime is handed to ACache unchanged, so its unit and meaning are whatever
				// ACache applies.
				aCache.put(key, value, saveTime);
			} catch (Exception e) {
				LogUtil.e(e);
				ok = false;
			}
		} else {
			ok = false;
			LogUtil.w(String.format("put cache on null object! key:%s value:%s saveTime:%s helper:%s", key, value,
					"" + saveTime, toString()));
		}
		return ok;
	}

	/**
	 * Returns null in three cases: the cache never opened, the lookup threw, or ACache itself
	 * returned null. Callers cannot tell these cases apart.
	 */
	public String getAsString(String key) {
		String s = null;
		if (aCache != null) {
			try {
				s = aCache.getAsString(key);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		} else {
			LogUtil.w(String.format("getAsString cache on null object! key:%s helper:%s", key, toString()));
		}
		return s;
	}

	@Override
	public String toString() {
		return String.format("cacheDir:%s | maxSize:%s | maxCount:%s | this:%s",
				(cacheDir == null ? "null" : cacheDir.getAbsolutePath()), maxSize, maxCount, super.toString());
	}
}
