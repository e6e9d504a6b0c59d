package com.calterel.filemgr;

import static org.junit.Assert.assertEquals;

import com.calterel.filemgr.impl.CacheCleaner;
import com.calterel.filemgr.impl.CacheCountSeperator;
import com.calterel.filemgr.impl.CacheDeleteStrategy;
import com.calterel.filemgr.impl.CacheSizeSeperator;
import com.calterel.filemgr.impl.CacheTimeSeperator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

/**
 * The separators pick the files of a cache folder by their parameters (as the cache config
 * gives them) and the delete strategy removes them, newest files kept.
 */
public class FileCacheTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Files "0".."4" of 400 KB, file k modified k days ago. */
    private static File cacheDir() throws IOException {
        File dir = Files.createTempDirectory("cache").toFile();
        long now = System.currentTimeMillis();
        for (int k = 0; k < 5; k++) {
            File file = new File(dir, String.valueOf(k));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[400 * 1024]);
            }
            file.setLastModified(now - k * DAY - 1000);
        }
        return dir;
    }

    private static String clean(AbstractFileCacheSeperator seperator, String parameter) throws IOException {
        File dir = cacheDir();
        seperator.setParameter(parameter);
        new CacheCleaner(seperator, new CacheDeleteStrategy(), dir.getAbsolutePath()).clearCache();
        return new TreeSet<>(Arrays.asList(dir.list())).toString();
    }

    @Test
    public void separatorsCleanAsConfigured() throws Exception {
        // older than three days, older than 36 hours
        assertEquals("[0, 1, 2]", clean(new CacheTimeSeperator(), "time=3d"));
        assertEquals("[0, 1]", clean(new CacheTimeSeperator(), "time=36h"));
        // 4 files or more: keep the 2 newest
        assertEquals("[0, 1]", clean(new CacheCountSeperator(), "trigger=4&desc=2"));
        assertEquals("[0, 1, 2, 3, 4]", clean(new CacheCountSeperator(), "trigger=6&desc=2"));
        // over 1 MB: keep the newest within 0.5 MB
        assertEquals("[0]", clean(new CacheSizeSeperator(), "maxsize=1&descsize=0.5"));
        assertEquals("[0, 1, 2, 3, 4]", clean(new CacheSizeSeperator(), "maxsize=3"));
    }
}
