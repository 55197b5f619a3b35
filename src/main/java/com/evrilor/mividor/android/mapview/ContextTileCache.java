/*
 * Stores map tiles as private files in the app's files directory, each named from the URL hash,
 * level and tile column and row, and indexes the names in a static insertion-ordered set. Reading
 * a tile moves its name to the end of the set, and eviction deletes names from the front, so the
 * least recently written or read tiles go first. Writes, evictions and bulk deletes run on the
 * secondary executor, while the startup scan of existing files runs on the primary executor. The
 * set, not the disk, answers contains, so a file only counts as cached once its name is indexed.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StatFs;
import android.util.Log;

import com.evrilor.mividor.android.internal.CacheExecutorService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ContextTileCache extends TileCache {

    final Context cacheContext;
    /**
     * Iteration order is oldest first; the set is static, so every instance shares one index over
     * the same directory.
     */
    final static Set<String> cachSet = Collections.synchronizedSet(new LinkedHashSet<String>());
    /**
     * Recomputed by each constructor from the files directory and cacheSize, so the most recent
     * instance sets the limit for all.
     */
    static long maxCacheCount;
    static volatile long cacheSize = MapView.CONTEXT_TILE_CACHE_SIZE;

    public ContextTileCache(Context contex) {
        cacheContext = contex;
        File cacheDir = contex.getFilesDir();
        //推算可缓存的瓦片个数
        maxCacheCount = getMaxNumberOfCache(cacheDir, cacheSize);
        //初始化缓存瓦片状态
        CacheExecutorService.primaryExecutor.submit(new Runnable() {
            public void run() {
                // With logging on, cached files are deleted at startup instead of being
                // registered, so every session starts empty.
                if (TileCache.logEnabled) {// 调试状态时，清除缓存
                    removeAll();
                } else {// 非调试状态时，登记目录中已有的文件
                    for (String file : cacheContext.getFilesDir().list()) {
                        if (file.startsWith("tile")) {
                            cachSet.add(file);
                            Log.d("MiviDor 瓦片缓存", "init filecache:" + file);
                        }
                    }

                }
            }
        });
        Log.d("MiviDor 生命周期", "contextcache inited.");
    }

    void removeOldestEntries() {
        CacheExecutorService.secondaryExecutor.execute(new Runnable() {
            public void run() {
                // With t starting at 3, --t > 0 holds twice, so one call evicts at most two
                // entries.
                int t = 3;
                while (--t > 0) {
                    try {
                        String oldEntry = null;
                        // Iterating a synchronized set needs a manual lock on it; on an empty set
                        // next() throws NoSuchElementException, which the catch below turns into
                        // an early return.
                        synchronized (cachSet) {
                            oldEntry = cachSet.iterator().next();
                            if (oldEntry != null) {
                                cachSet.remove(oldEntry);
                            }
                        }
                        if (oldEntry != null) {
                            // The file is deleted outside the lock so disk work does not block
                            // other threads using the index.
                            cacheContext.deleteFile(oldEntry);
                            Log.d("MiviDor 瓦片缓存", "removed:" + oldEntry + "<<<<<<<<<<<<");
                        }
                    } catch (Exception errors) {
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void cache(final int urlhash, final int level, final int x, final int y, final byte[] data)
            throws Exception {
        CacheExecutorService.secondaryExecutor.execute(new Runnable() {
            public void run() {
                // Empty data is skipped: nothing is written and nothing is indexed.
                if (data.length > 0) {
                    // For example urlhash 12345, level 3, x 6 and y 2 give the name
                    // "tile12345.3.6.2"; contains and getTile build the same string.
                    final String entryName = "tile" + urlhash + "." + level + "." + x + "." + y;
                    boolean diskFull = false;
                    FileOutputStream fout = null;
                    try {
                        fout = cacheContext.openFileOutput(entryName, Context.MODE_PRIVATE);
                        fout.write(data);
                        // The name is indexed only after the write call returns, so a failed write
                        // leaves no entry pointing at a missing tile.
                        cachSet.add(entryName);
                    } catch (Throwable errors) {
                        try {
                            StatFs stat = new StatFs(cacheContext.getFilesDir().getCanonicalPath());
                            // Fewer than 10 free blocks after a failed write marks the disk as
                            // full, which forces eviction below even when the count limit is not
                            // reached.
                            if (stat.getFreeBlocks() < 10) {
                                // 说明磁盘空间已经很紧张
                                diskFull = true;
                            }
                        } catch (IOException e) {
                            Log.d("MiviDor", "ContextTileCache.getFreeBlocks failed.", e);
                        }
                    } finally {
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.d("MiviDor 瓦片缓存", ">>>>>>>>add ContextTileCache:" + entryName);
                        // Each pass removes at most two names, so a cache over the limit shrinks
                        // by one net entry per write that triggers eviction.
                        if (diskFull || cachSet.size() > maxCacheCount) {
                            removeOldestEntries();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean contains(int urlHash, int level, int x, int y) {
        // Only the index is consulted; no file access happens here.
        return cachSet.contains("tile" + urlHash + "." + level + "." + x + "." + y);
    }

    @Override
    public Bitmap getTile(int urlHash, int level, int x, int y) throws Exception {
        String name = "tile" + urlHash + "." + level + "." + x + "." + y;
        // A missing file makes openFileInput throw FileNotFoundException to the caller.
        FileInputStream in = cacheContext.openFileInput(name);
        Bitmap tile;
        try {
            tile = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        // A file that does not decode is dropped from both index and disk, then reported as not
        // found so the caller treats it like a cache miss.
        if (tile == null) {
            Log.d("MiviDor 瓦片缓存", "XXXXX file not found:" + name);
            cachSet.remove(name);
            cacheContext.deleteFile(name);
            throw new FileNotFoundException(name);
        } else {
            Log.d("MiviDor 瓦片缓存", "loaded cache:" + name);
        }
        // Removing and re-adding moves the name to the end of the set, so a tile just read is
        // evicted last.
        cachSet.remove(name);
        cachSet.add(name);
        return tile;
    }

    @Override
    public void removeAll() {
        CacheExecutorService.secondaryExecutor.execute(new Runnable() {
            public void run() {
                try {
                    // Any failure in listing the directory is caught by the outer handler and
                    // logged; a failure on one file only skips that file.
                    for (String file : cacheContext.getFilesDir().list()) {
                        try {
                            // 以tile打头的缓存文件为我们制作的瓦片缓存，其他文件不属于范围
                            if (file.startsWith("tile")) {
                                cachSet.remove(file);
                                cacheContext.deleteFile(file);
                                Log.d("MiviDor 瓦片缓存", "delete:" + file);
                            }

                        } catch (Exception ignore) {

                        }
                    }
                } catch (Throwable errors) {
                    Log.d("MiviDor", "ContextTileCache.removeAll", errors);
                }

            }
        });
    }

}
