/*
 * Loads images into ImageViews from an LRU memory cache, then a file per URL in the cache
 * directory, then HTTP. DisplayImage records each view's latest URL. PhotoLoader tasks on a
 * five-thread pool check that record before downloading, and again on the main thread before
 * setting the bitmap, so a recycled view shows only its latest image.
 */
package com.brireren.imageloader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.brireren.imageloader.util.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载：先查内存缓存，再查文件缓存（FileManager.getSaveFilePath()），最后从网络下载。
 * 列表滑动时只从缓存取，不下载。
 *
 */
public class ImageLoader {

	private LruCache<String, Bitmap> memoryCache;

	private File cacheDir;

	/** 每个 ImageView 最后一次要求显示的地址，复用的列表项只显示最后一次的图片 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	private ExecutorService executorService;

	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		// 内存缓存占可用内存的 1/8
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		// The cache size and sizeOf are both in bytes, so a 256 MB heap limit allows about 32 MB
		// of bitmap pixels.
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		cacheDir = new File(FileManager.getSaveFilePath());
		executorService = Executors.newFixedThreadPool(5);
	}

	/**
	 * 显示图片
	 *
	 * @param url 图片地址
	 * @param imageView 显示图片的控件
	 * @param requiredWidth 需要的宽度（像素），图片按 2 的幂缩小到不小于此宽度
	 * @param isLoadOnlyFromCache 为 true 时只从缓存加载（列表正在快速滑动）
	 */
	public void DisplayImage(String url, ImageView imageView, int requiredWidth,
			boolean isLoadOnlyFromCache) {
		// Recorded before the cache check so any older task for this view sees a different URL and
		// drops its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// When only cache is allowed and memory misses, nothing is loaded; the file cache is read
		// only by the worker.
		if (!isLoadOnlyFromCache) {
			executorService.submit(new PhotoLoader(url, imageView, requiredWidth));
		}
	}

	private File getCacheFile(String url) {
		// The file name is the decimal hash code of the URL, which may start with a minus sign.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	private Bitmap getBitmap(String url, int requiredWidth) {
		File file = getCacheFile(url);
		Bitmap bitmap = decodeFile(file, requiredWidth);
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		File tmp = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			cacheDir.mkdirs();
			// Writing to a temp file and renaming it means the cache name only points at a
			// complete download; on a failed rename the temp is removed and the decode below reads
			// whatever file exists.
			tmp = File.createTempFile("img", ".tmp", cacheDir);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			try {
				byte[] bytes = new byte[1024];
				int count;
				while ((count = is.read(bytes)) != -1) {
					os.write(bytes, 0, count);
				}
			} finally {
				os.close();
				is.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
			return decodeFile(file, requiredWidth);
		} catch (Exception e) {
			// Any failure, such as a bad URL, a timeout or an I/O error, yields null and removes
			// the partial temp file.
			e.printStackTrace();
			if (tmp != null) {
				tmp.delete();
			}
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 解码图片文件，按 2 的幂缩小，缩小后宽度不小于 requiredWidth
	 */
	private Bitmap decodeFile(File file, int requiredWidth) {
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), o);
		if (o.outWidth <= 0) {
			return null;
		}
		int scale = 1;
		// Doubles the sample size while the halved width still reaches requiredWidth. For 1000 px
		// with 200 required it goes to 2 (500), then 4 (250), then stops since 125 < 200. A
		// requiredWidth of 0 or less keeps full size.
		while (requiredWidth > 0 && o.outWidth / (scale * 2) >= requiredWidth) {
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), o2);
	}

	private boolean imageViewReused(ImageView imageView, String url) {
		String tag = imageViews.get(imageView);
		return tag == null || !tag.equals(url);
	}

	private class PhotoLoader implements Runnable {
		private String url;
		private ImageView imageView;
		private int requiredWidth;

		PhotoLoader(String url, ImageView imageView, int requiredWidth) {
			this.url = url;
			this.imageView = imageView;
			this.requiredWidth = requiredWidth;
		}

		@Override
		public void run() {
			if (imageViewReused(imageView, url)) {
				return;
			}
			final Bitmap bitmap = getBitmap(url, requiredWidth);
			if (bitmap == null) {
				return;
			}
			// Cached even when the view has been rebound, so a later request for this URL is a
			// memory hit.
			memoryCache.put(url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again because the view may have been rebound while the bitmap was
					// downloading.
					if (!imageViewReused(imageView, url)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
