/*
 * Defines a fixed directory tree under the external storage root and helpers to create that tree,
 * delete recursively, list plain files, sort them newest first and total their sizes. Every path
 * constant ends with a separator, so file names can be appended directly.
 */
package com.nortevex.driver.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	/**
	 * Computed once when the class loads, from the external storage root at that moment.
	 */
	public static final String APP_BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "calterel" + File.separator;
	public static final String APP_APK_DIR = APP_BASE_DIR + "apk" + File.separator;
	public static final String APP_IMAGE_DIR = APP_BASE_DIR + "image" + File.separator;
	public static final String APP_DSK_DIR = APP_IMAGE_DIR + "daishoukuan" + File.separator;
	public static final String APP_QSD_DIR = APP_IMAGE_DIR + "qianshoudan" + File.separator;
	public static final String APP_CACHE_DIR = APP_BASE_DIR + "cache" + File.separator;
	public static final String APP_TMP_DIR = APP_BASE_DIR + "tmp" + File.separator;
    public static final String APP_IMAGE_TMP_DIR = APP_TMP_DIR + "image" + File.separator;
    public static final String APP_CACHE_TMP_DIR = APP_TMP_DIR + "cache" + File.separator;

    /**
     * External cache is used when storage is mounted or not removable. Otherwise it falls back to
     * the app's internal cache directory.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        final File cacheDir =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !Environment.isExternalStorageRemovable() ?
                        context.getExternalCacheDir() : context.getCacheDir();
        return new File(cacheDir, uniqueName);
    }
	
	/**
	 * mkdirs creates any missing parents, so APP_IMAGE_DIR and APP_TMP_DIR are created through
	 * their subfolders without being listed here.
	 */
	public static void forkSDCalterelDir() {
		File baseDir = new File(APP_BASE_DIR);
		mkDir(baseDir);
		
		File apkDir = new File(APP_APK_DIR);
		mkDir(apkDir);
		
		File imageDskDir = new File(APP_DSK_DIR);
		mkDir(imageDskDir);
		
		File imageQsdDir = new File(APP_QSD_DIR);
		mkDir(imageQsdDir);
			
		File cacheDir = new File(APP_CACHE_DIR);
		mkDir(cacheDir);

        File imageTmpDir = new File(APP_IMAGE_TMP_DIR);
        mkDir(imageTmpDir);

        File cacheTmpDir = new File(APP_CACHE_TMP_DIR);
        mkDir(cacheTmpDir);
	}

	public static void mkDir(File f) {
		if (!f.exists()) {
			// The mkdirs result is ignored, so a failure to create the directory is silent.
			f.mkdirs();
		}
	}

	/** 删除路径下的所有文件 */
	public static boolean deleteFile(File dir){
		// Deletion is depth-first, because a directory can be deleted only once it is empty.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			if (children == null) {
				return false;
			}
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteFile(new File(dir, children[i]));
				// It stops at the first failure and returns false, so entries already removed stay
				// deleted and the rest remain.
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/** 返回路径下的所有文件*/
	public static File[] getSubfile(File dir){
		if (dir.exists() && dir.isDirectory()) {
			// 过滤
			return dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return !pathname.isDirectory(); // 过滤规则: 不是文件夹
				}
			});
		}
		// Returns null when dir is missing or is not a directory. listFiles can also return null
		// on an I/O error.
		return null;
	}
	
	/** 以最后修改时间降序排列*/
	public static List<File> sortFileList(File[] f) {
		if (f == null) {
			return null;
		}
		List<File> fileList = new ArrayList<File>(); 
		// Insertion sort, newest first; it costs O(n²) comparisons.
		for (File file : f) {
			if (fileList.size() == 0) {
				fileList.add(file);
			} else {
				int i = 0;
				for (File tmpFile : fileList) {
					// i counts the leading files that are strictly newer. A file with an equal
					// timestamp is inserted before the existing ones. For example, times 5, 9, 7
					// become [5], then [9,5], then [9,7,5].
					if (tmpFile.lastModified() > file.lastModified()) {
						i++;
					} else {
						break;
					}
				}
				fileList.add(i, file);
			}
		}
		return fileList;
	}
	/** 返回文件夹下所有文件的总大小，如果没有文件返回0；如果不是文件夹返回-1*/
	public static long getSubfileSize(File dir) {
		long length = 0;
		if (dir.exists() && dir.isDirectory()) {
			// Only direct non-directory children are counted; subfolders are not walked.
			File[] subFiles = getSubfile(dir);
			if (subFiles != null && subFiles.length != 0) {
				for (File f : subFiles) {
					length += f.length();
				}
			}
		} else {
			length = -1;
		}
		return length;
	}
}
