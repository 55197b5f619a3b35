/*
 * Stores map tile images as files in a folder on external storage, one file per tile, named from
 * the source hash, zoom level, column and row. Writes, trimming and clearing run on
 * CacheExecutorService.secondaryExecutor, while contains and getTile read files on the caller's
 * thread. A static counter shared by every instance tracks roughly how many files exist. cache
 * raises it, and once it passes maxCacheNumber or storage runs low, saveCache deletes files.
 */
package com.evrilor.mividor.android.mapview;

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
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class SDCardTileCache extends TileCache {
	
	final File floder;
	/**
	 * Approximate file count, shared across instances; saveCache resets it from a directory
	 * listing.
	 */
	static final AtomicInteger atomicInteger = new AtomicInteger(0);
	/**
	 * Upper limit on cached files, recomputed from the folder and cacheSize each time an instance
	 * is built.
	 */
	static long maxCacheNumber;
	
	static volatile long cacheSize = MapView.EXTERNAL_TILE_CACHE_SIZE;
	
	
	public SDCardTileCache() {
		floder = LocalDataSource.getFile();
		if (!floder.exists()) {
			floder.mkdir();
		}
		maxCacheNumber = getMaxNumberOfCache(floder, cacheSize);
		
		// Counting or clearing runs in the background, so until this task finishes the counter can
		// still read zero or a stale value.
		CacheExecutorService.secondaryExecutor.submit(new Runnable() {
			@Override
			public void run() {
				if (TileCache.saveCache) {//进行清理操作，保证初始化以后缓存的数量为0
					removeAll();
					atomicInteger.set(0);
				} else {
					String[] names = floder.list();
					atomicInteger.set(names == null ? 0 : names.length);//先计算当前的数量
				}
				Log.d("MiviDor 生命周期", "sdcard inited.");
			}
		});
		Log.d("MiviDor 生命周期", "sdcache inited.");
	}
	
	public void cacheNoop(int hash, int zoomLevel, int x, int y, byte[] image)
			throws Exception {
		//do nothing
	}
	
	void saveCache() {
		CacheExecutorService.secondaryExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				String[] fileNames = floder.list();
				if (fileNames == null) {
					return;
				}
				atomicInteger.set(fileNames.length);
				
				// Above 100 files, deletes max(10, count - maxCacheNumber) randomly chosen files:
				// 150 files with a limit of 120 gives 30, and 105 files gives 10. Random picks can
				// repeat, and a repeated name does not lower the counter again.
				if (fileNames.length > 100) {
					//一次性清理超出上限的数量，但是不少于10片
					int amount = Math.max(10, (int) (fileNames.length - maxCacheNumber));
					for (int i = 0; i < amount; i++) {
						Random random = new Random();
						removeCache(fileNames[random.nextInt(fileNames.length)]);
					}
				} else {
					// At 100 files or fewer, each call removes only the first listed file.
					if (fileNames.length > 0) {
						//只需要清理一片
						removeCache(fileNames[0]);
					}
				}
			}
			
			private void removeCache(String string) {
				if (string != null) {
					try {
						// The counter drops only when the delete succeeds; errors are swallowed.
						if (new File(floder, string).delete()) {
							int size = atomicInteger.decrementAndGet();
							Log.d("MiviDor 瓦片缓存", "removed:" + string + "<<<<<<<<<<<< size:" + size);
						}
					} catch (Throwable e) {
					}
				}
			}
		});
	}
	
	/**
	 * Saves the tile image on SDCARD in the background.
	 * @see TileCache#cache(int, int, int, int, byte[])
	 */
	@Override
	public void cache(final int hash, final int zoomLevel, final int x, final int y, final byte[] image)
			throws Exception {
		CacheExecutorService.secondaryExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				if (image.length > 0) {
					// Tile file name: hash 42, zoom 3, x 5, y 7 gives tile42.3.5.7. contains and
					// getTile build the same name.
					String key = "tile" + hash + "." + zoomLevel + "." + x + "." + y;
					FileOutputStream outputStream = null;
					boolean checkFreeSpace = false;
					try {
						outputStream = new FileOutputStream(new File(floder, key));
						outputStream.write(image);
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (Throwable e) {
								Log.w("MiviDor", "Can not close file output stream.", e);
							}
						}
						Log.d("MiviDor 瓦片缓存", ">>>>>>>>add SDCardTileCache:" + key);
						// Each successful write counts one more file; passing maxCacheNumber
						// schedules trimming.
						if (checkFreeSpace || atomicInteger.incrementAndGet() > maxCacheNumber) {
							saveCache();
						}
					} catch (Throwable e) {
						//检查SD卡是否夠
						StatFs statFs = new StatFs(floder.getAbsolutePath());
						// Fewer than 10 free blocks after a failed write forces trimming even when
						// the count is under the limit.
						if (statFs.getFreeBlocks() < 10) {
							checkFreeSpace = true;
						}
						Log.w("MiviDor", "Can not cache the tile on SDCARD.", e);
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (Throwable throwable) {
								Log.w("MiviDor", "Can not close file output stream.", throwable);
							}
						}
						Log.d("MiviDor 瓦片缓存", ">>>>>>>>not added SDCardTileCache:" + key);
						if (checkFreeSpace || atomicInteger.get() > maxCacheNumber) {
							saveCache();
						}
					} finally {
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (Throwable e) {
								Log.w("MiviDor", "Can not close file output stream.", e);
							}
						}
					}
				}
			}
		});
	}
	
	/** @see TileCache#contains(int, int, int, int) */
	@Override
	public boolean contains(int hash, int zoomLevel, int x, int y) {
		String key = "tile" + hash + "." + zoomLevel + "." + x + "." + y;
		File file = new File(floder, key);
		boolean tileCached = file.exists();
		Log.d("MiviDor 瓦片缓存", "     " + key + " check:" + tileCached);
		return tileCached;
	}
	
	/** @see TileCache#removeAll() */
	@Override
	public void removeAll() {
		CacheExecutorService.secondaryExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					floder.delete();
					atomicInteger.set(0);
				} catch (Throwable e) {
					Log.e("MiviDor", "Can not remove the tile cache on SDCARD.", e);
				}
			}
		});
	}
	
	/**
	 * @throws IOException if can not load the tile from the file system.
	 * @see TileCache#getTile(int, int, int, int)
	 */
	@Override
	public Bitmap getTile(int hash, int zoomLevel, int x, int y)
			throws Exception {
		String key = "tile" + hash + "." + zoomLevel + "." + x + "." + y;
		FileInputStream inputStream = null;
		Bitmap bitmap = null;
		boolean isError = false;
		try {
			inputStream = new FileInputStream(new File(floder, key));
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			inputStream = null;
			// A file that fails to decode is treated as unusable: it is deleted, the counter is
			// lowered, and FileNotFoundException is thrown, so callers see it as a missing tile.
			if (bitmap == null) {
				Log.d("MiviDor 瓦片缓存", "XXXXX file not found:" + key);
				atomicInteger.decrementAndGet();
				new File(floder, key).delete();
				throw new FileNotFoundException(key);
			} else {
				Log.d("MiviDor 瓦片缓存","loaded cache:" + key + " size:" + atomicInteger.get());
			}
		} catch (Throwable throwable) {
			if (inputStream != null) {
				try {
					inputStream.close();
					isError = true;
				} catch (IOException e) {
				}
			}
			throw throwable;
		}
		if(isError){
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
		return bitmap;
	}
	
}
