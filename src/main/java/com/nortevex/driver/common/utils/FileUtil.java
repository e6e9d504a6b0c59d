/*
 * Defines fixed directory paths under the external storage root and offers helpers that create
 * them, delete files or trees, list, sort and measure the plain files in a directory, remove .apk
 * files, and check a file's size. The path constants are computed once, when the class loads, from
 * Environment.getExternalStorageDirectory. Each helper is static and stands alone, except that
 * getSubfileSize builds on getSubfile and forkSDCalterelDir uses mkDir.
 */
package com.nortevex.driver.common.utils;

import android.content.Context;
import android.os.Environment;

import com.fenlavel.common.utils.LogUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作类
 * 
 */
public class FileUtil {

    public final static String APP_BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "calterel" + File.separator; // 文件根目录
    public final static String APP_APK_DIR = APP_BASE_DIR + "apk" + File.separator;// apk目录
    public final static String APP_IMAGE_DIR = APP_BASE_DIR + "image" + File.separator;// 图片目录
    public final static String APP_DSK_DIR = APP_IMAGE_DIR + "daishoukuan" + File.separator;// 代收款图片目录
    public final static String APP_QSD_DIR = APP_IMAGE_DIR + "qianshoudan" + File.separator;// 签收单图片目录
    public final static String APP_CACHE_DIR = APP_BASE_DIR + "cache" + File.separator; // 缓存文件目录
    public final static String APP_TMP_DIR = APP_BASE_DIR + "tmp" + File.separator; // tmp文件目录
    public final static String APP_IMAGE_TMP_DIR = APP_TMP_DIR + "image" + File.separator;// 临时图片目录
    public final static String APP_CACHE_TMP_DIR = APP_TMP_DIR + "cache" + File.separator; // 临时缓存文件目录

    /**
     * 
     * 获取磁盘缓存路径
     * 
     * @param context
     *            上下文
     * @param uniqueName
     *            缓存文件夹名称
     * @return 缓存存放文件夹File实例
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir;
        // The external cache is used when storage is mounted or cannot be removed; otherwise the
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * 在 SD卡创建目录
     */
    public static void forkSDCalterelDir() {
        // APP_IMAGE_DIR and APP_TMP_DIR are not listed because mkdirs creates them as parents of
        // their subdirectories.
        mkDir(new File(APP_BASE_DIR));
        mkDir(new File(APP_APK_DIR));
        mkDir(new File(APP_DSK_DIR));
        mkDir(new File(APP_QSD_DIR));
        mkDir(new File(APP_CACHE_DIR));
        mkDir(new File(APP_IMAGE_TMP_DIR));
        mkDir(new File(APP_CACHE_TMP_DIR));
    }

    /**
     * private 创建文件夹
     */
    private static void mkDir(File f) {
        if (!f.exists()) {
            // The result of mkdirs is ignored, so a failure to create a directory goes unreported.
            f.mkdirs();
        }
    }

    /**
     * 删除文件或文件夹
     * 
     * @param dir
     *            文件File实例
     * @return 是否删除成功
     */
    public static boolean deleteFile(File dir) {
        // Deletes depth first, because a directory can only be deleted once it is empty. It stops
        // at the first child that fails, leaving the rest in place, and returns false when the
        // listing is null.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取某个目录下的所有文件（不含文件夹）
     */
    public static File[] getSubfile(File dir) {
        // Returns null for a path that is missing or not a directory; subdirectories are filtered
        // out, so only plain files at this level are returned.
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.isDirectory()) {
                        return false;
                    }
                    return true;
                }
            });
            return files;
        }
        return null;
    }

    /**
     * 获取某个目录下面的文件集合，降序排列
     */
    public static List<File> sortFileList(File[] files) {
        // Insertion sort, newest first by lastModified. For example, times 5, 9, 7 give [5], then
        // [9, 5], then [9, 7, 5]. A file whose time equals an existing one is placed before it.
        if (files == null) {
            return null;
        }
        List<File> sortedFileList = new ArrayList<File>();
        for (File file : files) {
            if (sortedFileList.size() == 0) {
                sortedFileList.add(file);
            } else {
                long fileLastModified = file.lastModified();
                int i = 0;
                for (File subFile : sortedFileList) {
                    long lastModified = subFile.lastModified();
                    if (lastModified <= fileLastModified) {
                        break;
                    }
                    i++;
                }
                sortedFileList.add(i, file);
            }
        }
        return sortedFileList;
    }

    /**
     * 获取目录下所有文件大小 Byte
     */
    public static long getSubfileSize(File dir) {
        // Returns -1 for a missing or non-directory path and 0 when it has no plain files. Files
        // in subdirectories are not counted.
        if (!dir.exists() || !dir.isDirectory()) {
            return -1;
        }
        long size = 0;
        File[] files = getSubfile(dir);
        if (files == null || files.length == 0) {
            return 0;
        }
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    /**
     * 清除APK文件
     */
    public static void clearApkFile(File dir) {
        // The suffix check is case-sensitive, so only names ending in exactly ".apk" are deleted.
        // A failed delete is logged and the walk carries on.
        if (dir.isFile()) {
            if (dir.getName().endsWith(".apk")) {
                LogUtil.d("delete " + dir.getName());
                if (!dir.delete()) {
                    LogUtil.w("delete failed! file=" + dir.getAbsolutePath());
                }
            }
            return;
        }

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                clearApkFile(file);
            }
        }
    }

    /**
     * 校验文件是否存在，并且文件大小大于5000Byte
     */
    public static boolean exists(String filePath) {
        File file = new File(filePath);
        // The file must be strictly larger than 5000 bytes, so a file of exactly 5000 bytes
        // returns false.
        if (file.exists() && file.length() > 5L * 1000L) {
            return true;
        }
        return false;
    }
}
