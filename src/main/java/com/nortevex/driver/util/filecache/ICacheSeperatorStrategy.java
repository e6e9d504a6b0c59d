package com.nortevex.driver.util.filecache;

import java.io.File;
import java.util.List;

/**
 * 缓存分割保留接口
 */
public interface ICacheSeperatorStrategy {

    /**
     * 分割缓存文件，分割出来的list文件需要处理，没有被分割的不处理
     *
     * @param dirPath 缓存目录 路径
     */
    List<File> seperateCacheFile(String dirPath);

}
