/*
 * File helpers for the cache separators and the delete strategy: recursive deletion, listing the
 * plain files directly inside a directory, sorting them newest first, and adding up their sizes.
 */
package com.calterel.filemgr;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {
    
    /**
     * 删除文件或目录
     */
    public static boolean deleteFile(File dir) {
       // A plain file goes straight to delete. A directory is first emptied depth-first, and it
       // stops at the first child that cannot be deleted.
       if (dir.isDirectory()) {
          String[] children = dir.list();
          // list returns null on an I/O error, so the directory is reported as not deleted.
          if (children == null) {
             return false;
          }
          //递归删除目录中的子目录下
          for (int i=0; i<children.length; i++) {
             boolean success = deleteFile(new File(dir, children[i]));
             if (!success) {
                return false;
             }
          }
       }
       // 目录此时为空，可以删除
       return dir.delete();
    }


    /**
     * 获得目录下所有子文件（不含子目录）
     */
    public static File[] getSubfile(File cacheFile) {
        if(cacheFile.exists() && cacheFile.isDirectory()){
            // Subdirectories are excluded, so separators work only on files directly in the cache
            // folder.
            File[] children = cacheFile.listFiles(new FileFilter() {
                
                @Override
                public boolean accept(File pathname) {
                    if(pathname.isDirectory()){
                        return false;
                    }
                    return true;
                }
            }); 
            return children;
        }else{
            return null;
        }
    }
    
    /**
     * Builds a new list sorted newest first by insertion sort, and returns null for null input.
     */
    public static List<File> sortFileList(File[] fileArr){
        if(fileArr == null){
            return null;
        }
        List<File> flist = new ArrayList<File>();
        //按修改时间从新到旧排序
        for(File file : fileArr){
            if(flist.size() == 0){
                flist.add(file);
            }else{
                //遍历已有数据，将此条数据放入相应的位置
                int i = 0;
                for(File _file : flist){
                    // The new file goes before the first entry that is not newer than it. For
                    // example, times 5, 9, 7 produce [5], then [9,5], then [9,7,5]; a file with an
                    // equal time is placed ahead of the existing one.
                    if(_file.lastModified() > file.lastModified()){
                        i++;
                    }else{
                        break;
                    }
                }
                flist.add(i, file);
            }
        }
        return flist;
    }
    
    /**
     * Returns -1 for a missing directory, 0 when there are no files, and otherwise the total bytes
     * of the direct files only.
     */
    public static long getSubfileSize(File cacheFile){
        if(cacheFile.exists() && cacheFile.isDirectory()){
            File[] fileArr = getSubfile(cacheFile);
            if(fileArr == null || fileArr.length == 0){
                return 0;
            }
            long size = 0;
            for(File subfile : fileArr){
                size += subfile.length();
            }
            return size;
        }else{
            return -1;
        }
    }


}
