/*
 * Small helpers: a blank-text test, and a copy of a named app database file to the root of
 * external storage.
 */
package com.fenlavel.tms;

import android.os.Environment;

import com.calterel.android.baseutils.IOUtils;
import com.fenlavel.common.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {


	/**
	 * Trims the text first. Returns true for null, for whitespace-only text and for the word null
	 * in any case, so "  NULL " counts as empty.
	 */
	public static boolean isEmpty(CharSequence string) {
		return string == null || "".equalsIgnoreCase(string.toString().trim())
				|| "null".equalsIgnoreCase(string.toString().trim());
	}

	static void copyDb(String dbName, String newName) {
		String path = TmsHelper.getContext().getDatabasePath(dbName).getAbsolutePath();
		String dataGpsDb = Environment.getExternalStorageDirectory().getPath() + File.separator + newName;
		copyFile(path, dataGpsDb);
	}

	/**
	 * Returns 0 after a full copy and -1 if any open, read, write or close throws; copyDb ignores
	 * the result.
	 */
	private static int copyFile(String pathFrom, String pathTo) {
		int resultCode = -1;
		InputStream from = null;
		OutputStream to = null;
		try {
			from = new FileInputStream(pathFrom);
			to = new FileOutputStream(pathTo);
			byte[] buf = new byte[1024];
			int count;
			// Copies in 1 KB chunks until read reports the end of the stream.
			while ((count = from.read(buf)) > 0) {
				to.write(buf, 0, count);
			}
			from.close();
			to.close();
			resultCode = 0;
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			// Runs on every path, so streams opened before a failure are still released.
			IOUtils.closeStreamSilently(from, to);
		}
		return resultCode;
	}

}
