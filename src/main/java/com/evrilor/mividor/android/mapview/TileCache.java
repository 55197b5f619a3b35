package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

/**
 * 瓦片缓存(抽象类)
 */
public abstract class TileCache {

    /**
     * Each cache kind is created once and reused. The Context passed to getInstance only matters
     * the first time ContextTileCache is built.
     */
    private static ContextTileCache contextTileCache = null;
    private static SDCardTileCache sdCardTileCache = null;
    static boolean enableCache = MapView.EXTERNAL_TILE_CACHE_ENABLED;
    static boolean logEnabled = false;
    static boolean cacheEnable = true;
    /** When set, SDCardTileCache empties its folder on creation instead of counting the tiles kept. */
    static boolean saveCache = false;

    /**
     * 根据是否设置 {@link MapView#EXTERNAL_TILE_CACHE_ENABLED} 这个标志位
     * 来实例化子类
     *
     * @param context Android上下文对象
     * @return {@link ContextTileCache}或{@link SDCardTileCache}，未启用缓存时为null
     */
   
    public static final TileCache getInstance(Context context) {
        // Returns null when caching is switched off, so callers must check for null before use.
        TileCache cache = null;
        if (!cacheEnable) {
            return cache;
        }

        // The SD card cache is used only when external caching is enabled and LocalDataSource
        // reports its file present. Otherwise it falls back to the Context-based cache.
        if (enableCache && LocalDataSource.isFileExist()) {
            if (sdCardTileCache == null) {
                sdCardTileCache = new SDCardTileCache();
            }
            Log.d("MiviDor 瓦片缓存", "SDCardCache");
            cache = sdCardTileCache;
        } else {
            if (contextTileCache == null) {
                contextTileCache = new ContextTileCache(context);
            }
            Log.d("MiviDor 瓦片缓存", "ContextCache");
            cache = contextTileCache;
        }
        return cache;
    }

    /**
     * 计算最多可缓存的瓦片数
     *
     * @param root 参照路径
     * @param desiredTilesSize 预设值
     * @return 返回最大值
     */
  
    static final long getMaxNumberOfCache(File root, long desiredTilesSize) {
        // Free space is read from the file system that holds root.
        StatFs stat = new StatFs(root.getAbsolutePath());
        long availableSize = (long) stat.getFreeBlocks() * stat.getBlockSize() / 1024;
        // The smaller of the desired size and the free space is divided by the per-tile size.
        // Integer division truncates, so a partial tile does not count.
        availableSize = Math.min(desiredTilesSize, availableSize)
                / MapView.TILE_FILE_KB_SIZE;

        Log.d("MiviDor 瓦片缓存", "max number of cached tiles:" + availableSize);

        return availableSize;
    }
    
    /**
     * 获取缓存瓦片
     * 
     * @param urlHashCode URL哈希值
     * @param lod 金字塔层级
     * @param col 列号
     * @param row 行号
     * @return 瓦片图片
     * @throws Exception 读取缓存瓦片时抛出的异常
     */
   
	public abstract Bitmap getTile(int urlHashCode, int lod, int col, int row)
            throws Exception;
    
    /**
     * 缓存瓦片
     * 
     * @param urlHashCode URL哈希值
     * @param lod 金字塔层级
     * @param col 列号
     * @param row 行号
     * @param source 瓦片数据(已压缩)
     * @throws Exception 缓存瓦片时抛出的异常
     */
   
	public abstract void cache(int urlHashCode, int lod, int col, int row,
            byte[] source) throws Exception;
    
    /**
     * 是否已经缓存了对应的瓦片
     * 
     * @param urlHashCode URL哈希值
     * @param lod 金字塔层级
     * @param col 列号
     * @param row 行号
     * @return true | false
     */
   
	public abstract boolean contains(int urlHashCode, int lod, int col, int row);

    /**
     * 删除缓存
     */
	public abstract void removeAll();
}
