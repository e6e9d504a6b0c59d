/*
 * Runs every cleaner in the shared CalterelFileCacheManager list, one after another, on the thread
 * that executes it.
 */
package com.nortevex.driver.util.filecache.impl;

final class CleanerRunnable implements Runnable {
    @Override
    public void run() {

        if (CalterelFileCacheManager.cleaners != null && CalterelFileCacheManager.cleaners.size() > 0) {

            for (CacheCleaner cleaner : CalterelFileCacheManager.cleaners) {

                cleaner.clearCache();
            }
        }
    }
}
