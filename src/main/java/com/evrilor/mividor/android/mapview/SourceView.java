package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.map.MapServiceInfo;
import com.evrilor.mividor.android.map.SourceModel;
import com.evrilor.mividor.android.mapview.event.OnStatusChangedListener;

import java.util.Date;

/**
 * Subclass this class to create an image source. That could be a map, a JPEG, a PNG or even an annotation.
 * 一般不可以定位的数据源器件，比如说图片，注记
 * @param <V> the type of the model which is the back-end of the SourceView class.
 * */
public abstract class SourceView<V extends SourceModel> extends View {
	/** Offset x. */
	protected volatile float canvasOffsetX = 0;
	/** Offset y. */
	protected volatile float canvasOffsetY = 0;
	/** The associated MapView. */
	protected MapView mapView = null;
	/** Indicates wether this SourceView is visible. */
	protected boolean isVisible = true;//初始可见
	/** Indicates whether the cache is long-life. */
	boolean longLifeCache = true;//默认
	/** To paint. */
	Paint paint = new Paint();
	/** 数量集合对象 */
	protected V sourceModel;
	/** 数据源地址的哈希值 */
	protected int urlHashCode = -1;
	
	/** 数据源的名称 */
	protected String sourceName;
	/** Indicates whether the animation has finished. */
	volatile boolean animationEnd = true;//默认为true
	transient Cache cache = null;
	Animation.AnimationListener animationListener = null;
	//旋转角度，默认不旋转
	float degrees = Float.NaN;
	
	//专用于获取数据状态的监听
	OnStatusChangedListener statusChangedListener = null;
	
	//专用于获取手势监听
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener = null;
	
	//数据状态的回调
	final transient Handler sourceViewHandler = new Handler(new SourceViewStatusChangedCallBack(this));
	
	/** 保存SourceView对象信息 */
	protected MapServiceInfo mapserviceInfo;
	
	/** 在位图资源解码相关配置时使用 */
	BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	/** 判断资源是否初始化 */
	volatile boolean isInitialized = false;
	
	/** 宽 */
	protected int width;
	/** 高 */
	protected int height;
	/** 宽的中心像素 */
	protected int px;
	/** 高的中心像素 */
	protected int py;
	
	/** 数据源的地址 */
	public String url;
	
	public SourceView(Context context) {
		this(context, null);
	}
	
	public SourceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Initialize(context, attrs);
	}
	
	public SourceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Initialize(context, attrs);
	}
	
	/** 获取该SourceView对象的MapServiceInfo */
	public MapServiceInfo getMapserviceInfo() {
		return mapserviceInfo;
	}
	
	/** 设置该SourceView对象的MapServiceInfo */
	public void setMapserviceInfo(MapServiceInfo mapserviceinfo) {
		mapserviceInfo = mapserviceinfo;
	}
	
	/** 获得该地图对象是否可视 */
	public boolean isVisible() {
		return isVisible;
	}
	
	/** 设置该SourceView对象是否可视 */
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
	
	
	/**
	 * Only "url" and "longLifeCache" are read, matched case-insensitively. Without attrs,
	 * longLifeCache stays true.
	 */
	@SuppressWarnings("deprecation")
	private void Initialize(Context context, AttributeSet attrs){
		setStatus(OnStatusChangedListener.STATUS.CREATED);
		setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
		paint.setColor(0xFFFF0000);
		bitmapOptions.inPurgeable = true;
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				if ("url".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
					setUrl(attrs.getAttributeValue(i));
				}
				if ("longLifeCache".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
					longLifeCache = attrs.getAttributeBooleanValue(i, true);
				}
			}
			return;
		}
	}

	/** 初始化资源,主要初始化model */
	public final void initSource() throws Exception {
		Log.d("MiviDor 生命周期", ">>>layer init start" + this.getClass().getName());
		Date startDate = new Date();
		Log.d("start:", startDate.toLocaleString());
		sourceModel = initModel();
		Date endDate = new Date();
		Log.d("end:", endDate.toLocaleString());
		// Set only after initModel returns, so if initModel throws, the view stays uninitialized
		// and no INITIALIZED status is posted.
		isInitialized = true;
		Log.d("MiviDor 生命周期", "<<<layer init end" + this.getClass().getName());
		setStatus(OnStatusChangedListener.STATUS.INITIALIZED);
	}
	
	/////////////////////////////////////<!-server 对象基本数据->///////////////////////////////////////
	/** 在该数据源是否初始化 */
	public boolean isInitialized() {
		return isInitialized;
	}
	
	/** 设置数据源的地址 */
	protected void setUrl(String url){
		// url must be non-null. urlHashCode stays -1 until a url is set.
		this.url = url;
		urlHashCode = url.hashCode();
	}
	
	/** 获取数据源的地址 */
	public String getUrl(){
		return url;
	}
	
	
	/**
	 * Starts the animation.
	 * @param prevRsl 之前的分辨率
	 */
	protected void startAnimation(double prevRsl, float px, float py) {
		// dr is old resolution divided by new resolution. For example, going from 2 to 1 map units
		// per pixel gives dr = 2, a 2x zoom-in. A NaN previous resolution gives 1, and no
		// animation starts.
		float dr = (float) (Double.isNaN(prevRsl) ? 1 : prevRsl/getResolution());
		if (cache != null) {
			cache.scale = dr;
		}
		if (dr != 1) {
			ScaleAnimation a = new ScaleAnimation(1, dr, 1, dr, px, py);
			if (animationListener != null) {
				a.setAnimationListener(animationListener);
			}
			a.setDuration(MapView.animDuration);
			startAnimation(a);
		}
	}
	
	/**
	 * Caches this base map to be displayed with the animation.
	 * @param px The central point of the animation.
	 * @param py The central point of the animation.
	 */
	protected void cacheImage(float px, float py) {
		// Destroying first makes buildDrawingCache capture the current frame.
		destroyDrawingCache();
		buildDrawingCache();
		cache = new Cache(getDrawingCache(), px, py);
	}

	/**
	 * Is the cache long-life.
	 * @return Returns whether the cache is long-life. It will not be erased automatically when a
	 *         cached map image is required. The default value is true;
	 */
	public boolean isLongLifeCache() {
		return longLifeCache;
	}
	
	/**
	 * Sets whether the cache is long-life.
	 * @param longLifeCache false if the cache can be erased automatically when a cached map image
	 *        is required. The default is true.
	 */
	public void setLongLifeCache(boolean longLifeCache) {
		this.longLifeCache = longLifeCache;
	}
	
	/**
	 * Sets the width and height of the view.
	 * @param w The width in pixel of the view.
	 * @param h The height in pixel of the view.
	 */
	void setWH(int w, int h) {
		// Integer division: a width of 1081 gives px = 540.
		px = w / 2;
		py = h / 2;
		width = w;
		height = h;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only a real size change reapplies the extent. Centre and resolution are kept, so the
		// visible area grows or shrinks around the centre.
		if (width != w || height != h) {
			setWH(w, h);
			if(sourceModel != null && isInitialized()){
				sourceModel.setScreenSize(w, h);
				sourceModel.setExtent(sourceModel.getCenter(), sourceModel.getResolution(), w, h, sourceModel.getSpatialReference());
				saveSourceViewInfo(sourceModel.getExtent(), sourceModel.getResolution() , width, height);
			}
		}
	}
	
	/** 获取资源制造时的坐标参考 */
	public SpatialReference getDefaultSpatialReference(){
		if(sourceModel == null){
			return null;
		}else{
			return sourceModel.getDefaultSpatialReference();
		}
	}
	
	/** 获取当前资源的坐标参考 */
	public SpatialReference getSpatialReference(){
		if(sourceModel == null){
			return null;
		}else{
			return sourceModel.getSpatialReference();
		}
	}
	
	/** 地图坐标转为屏幕坐标 */
	public Point toScreenPoint(Point p) {
		if (!isInitialized) {
			throw new IllegalStateException("The layer is not initialized");
		}
		Envelope r = getExtent();
		// Screen y grows downward and map y grows upward, so y is measured from YMax. With XMin
		// 100, YMax 500 and resolution 2, map (120, 480) becomes screen (10, 10).
		return new Point((p.getX() - r.getXMin()) / getResolution(), (r.getYMax() - p.getY()) / getResolution());
	}
	
	/** 屏幕坐标转为地图坐标 */
	public Point toMapPoint(Point p) {
		if (!isInitialized) {
			throw new IllegalStateException("The layer is not initialized");
		}
		Envelope r = getExtent();
		// Inverse of toScreenPoint. Screen (10, 10) with the same extent gives map (120, 480).
		return new Point(r.getXMin() + p.getX() * getResolution(), r.getYMax() - p.getY() * getResolution());
	}
	
	/** 屏幕坐标转为地图坐标 */
	public Point toMapPoint(float x, float y) {
		if (!isInitialized) {
			throw new IllegalStateException("The layer is not initialized");
		}
		Envelope r = getExtent();
		return new Point(r.getXMin() + x * getResolution(), r.getYMax() - y * getResolution());
	}
	
	/** 地图坐标转为屏幕坐标 */
	public Point toScreenPoint(float x, float y) {
		if (!isInitialized) {
			throw new IllegalStateException("The layer is not initialized");
		}
		Envelope r = getExtent();
		return new Point((x - r.getXMin()) / getResolution(), (r.getYMax() - y) / getResolution());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Rotation is skipped while an animation runs, when degrees is NaN (the default), and
		// before the size is known.
		if (!Float.isNaN(degrees) && animationEnd && px > 0 && py > 0) {
			canvas.rotate(degrees, px, py);
		}
		canvas.translate(canvasOffsetX, canvasOffsetY);
		if (cache != null) {
			try {
				cache.draw(canvas);
			} catch (NullPointerException e) {
			}
		}
	}
	
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		animationEnd = true;
	}
	
	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		animationEnd = false;
	}
	
	/** Get the canvas offset. */
	public float[] getOffset() {
		return new float[] { canvasOffsetX, canvasOffsetY };
	}
	
	/** Sets the canvas offset. */
	public void setOffset(float ox, float oy) {
		canvasOffsetX = ox;
		canvasOffsetY = oy;
	}
	
	/** Get the name of data source */
	public String getSourceName() {
		return sourceName;
	}
	
	/** Set the name of this data source */
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	
	/////////////////////////////////////<!-map 对象基本数据->///////////////////////////////////////
	/** Initialize the model required by this sourceView. */
	protected abstract V initModel() throws Exception;
	
	/** Gets the model associated with this sourceView. */
	protected V getModel() {
		return sourceModel;
	}
	
	void setExtent(Point centerPoint, double resolution, int width, int height, SpatialReference sref){
		if (isInitialized) {
			sourceModel.setExtent(centerPoint, resolution, width, height, sref);
			saveSourceViewInfo(sourceModel.getExtent(),sourceModel.getResolution() , this.width, this.height);
		}
	}
	void preUpdateNow() {}
	void refresh() {
		if (isInitialized) {
			preUpdateNow();
			cancelPendingTasks();
			update();
		}
	}
	
	void panTo(float tx, float ty) {
		if (isInitialized) {
			sourceModel.pan(tx, ty);
			saveSourceViewInfo(sourceModel.getExtent(),sourceModel.getResolution() , width, height);
			// The model's extent now includes the pan, so the drag offset is cleared to avoid
			// shifting the content twice.
			canvasOffsetX = 0;
			canvasOffsetY = 0;
		}
	}
	
	void zoomTo(float x1, float y1, double toResolution) {
		if (isInitialized) {
			double prevRslt = getResolution();
			// A call with the same resolution does nothing. The order matters: snapshot the old
			// image, change the model, start loading, then animate from the snapshot.
			if(toResolution != prevRslt){
				cacheImage(x1, y1);
				// zoom takes offsets from the view centre (px, py), not absolute screen
				// coordinates.
				sourceModel.zoom(x1 - px, y1 - py, toResolution);
				saveSourceViewInfo(sourceModel.getExtent(), sourceModel.getResolution(), width, height);
				cancelPendingTasks();
				update();
				startAnimation(prevRslt, x1, y1);
			}
		}
	}
	
	/**
	 * 以屏幕上x1,y1为中心按factor倍缩放
	 */
	void zoomWithFactor(float x1, float y1, float factor){
		if (isInitialized) {
			cancelPendingTasks();
			// A factor above 1 zooms in: resolution 4 with factor 2 becomes 2. Unlike zoomTo, no
			// snapshot or animation is made.
			sourceModel.zoom(x1 - px, y1 - py, getResolution()/factor);
			saveSourceViewInfo(sourceModel.getExtent(), sourceModel.getResolution(), width, height);
			update();
		}
	}
	
	void caching(float x1, float y1, float factor) {
		// Gone views are skipped. An existing cache is reused, so repeated calls during a gesture
		// only change its scale.
		if (getVisibility() != GONE) {
			if (cache == null) {
				cacheImage(x1, y1);
			}
			cache.scale = factor;
			clear(x1, y1, factor);
		}
	}
	/** Hook for subclasses; does nothing by default. */
	void clear(float x1, float y1, float dr) {}
	
	/////////////////////////////////////<!-map 对象基本数据->///////////////////////////////////////
	/** 获取当前数据源的中心点坐标 */
	public Point getCenter() {
		return sourceModel == null ? null : sourceModel.getCenter();
	}
	
	/** 获取当前数据源的分辨率 */ 
	public double getResolution() {
		if(sourceModel == null){
			return Double.NaN;
		}else{
			return sourceModel.getResolution();
		}
	}
	void setResolution(double resolution){
		if(sourceModel != null){
			sourceModel.setResolution(resolution);
		}
	}
	
	/** 获取当前数据源的当前范围，为一个矩形对象 */
	public Envelope getExtent() {
		return sourceModel == null ? null : sourceModel.getExtent();
	}
	
	/** 获取当前数据源的全范围，为一个矩形对象 */
	public Envelope getFullExtent() {
		return sourceModel == null ? null : sourceModel.getFullExtent();
	}
	
	/////////////////////////////////////<!-对外提供的刷新视图操作->///////////////////////////////////////
	/** refresh the whole view if all the things are fine. */
	protected abstract void update();
	
	//////////////////////////////////////////////<!--SourceView Utilities -->////////////////////////////////////////
	/** A simple class to cache the baseMap. */
	private class Cache {
		private Bitmap bitmap = null;
		float scale = 1;
		private float px = 0, py = 0; // 动画的中心点
		public Cache(Bitmap b, float px, float py) {
			this.px = px;
			this.py = py;
			try {
				// Long-life caches hold Bitmap.createBitmap(b) instead of the drawing-cache
				// bitmap. On OutOfMemoryError, b is kept. A null b leaves bitmap null, and draw()
				// then draws nothing.
				bitmap = longLifeCache ? Bitmap.createBitmap(b) : b;
			} catch (OutOfMemoryError outOfMemoryError) {
				bitmap = b;
			} catch (NullPointerException e) {}
		}

		/** Draws the cached image on the canvas c. */
		public void draw(Canvas c) {
			try {
				if (bitmap != null && !bitmap.isRecycled()) {
					// While the ScaleAnimation runs, the view itself is being scaled, so the
					// bitmap is drawn unscaled. The cache scale is applied only after the
					// animation ends.
					if (animationEnd) {
						Matrix matrix = new Matrix();
						matrix.setScale(scale, scale, px, py);
						c.drawBitmap(bitmap, matrix, paint);
					} else {
						c.drawBitmap(bitmap, 0, 0, paint);
					}
				}
			} catch (NullPointerException e) {}
		}

		@Override
		public String toString() {
			return "CachedBaseMap [dr=" + scale + ", px=" + px + ", py=" + py + "]";
		}
	}
	
	Cache getCache() {
		return cache;
	}
	
	void setCache(Cache cache) {
		this.cache = cache;
	}
	
	protected void clearCache(){
		cache = null;
	}
	
	public int getUrlHashCode() {
		return urlHashCode;
	}
	
	//默认不执行任何操作
	protected void cancelPendingTasks(){};
	
	/** 将地图信息保存到属性中 */
	protected void saveSourceViewInfo(Envelope mapExtent, double mapResolution, int mapViewWidth, int mapViewHeight) {
		// A null extent, or no handler, posts nothing.
		if (mapExtent == null) {
			return;
		}
		if (handler != null) {
			Message message = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putDouble("xmin", mapExtent.getXMin());
			bundle.putDouble("ymin", mapExtent.getYMin());
			bundle.putDouble("xmax", mapExtent.getXMax());
			bundle.putDouble("ymax", mapExtent.getYMax());
			bundle.putDouble("resolution", mapResolution);
			bundle.putInt("width", mapViewWidth);
			bundle.putInt("height", mapViewHeight);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}
	
	//保存信息
	private Handler handler = null;
	void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	// ////////////////////////需要执行增加、删除数据层操作的部分/////////////////////////
	void setStatus(OnStatusChangedListener.STATUS status){
		// Status is posted through sourceViewHandler, so the listener runs later on that handler's
		// looper thread, not inside the caller. Field initializers run before the constructor
		// body, so the handler already exists when Initialize calls this.
		Message message = sourceViewHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("status", status.getValue());
		message.setData(bundle);
		sourceViewHandler.sendMessage(message);
	}
	
	/**
	 * Gets the OnStatusChangedListener.
	 * @return The OnStatusChangedListener.
	 */
	public OnStatusChangedListener getOnStatusChangedListener() {
		return statusChangedListener;
	}
	
	/**
	 * Sets the OnStatusChangedListener.
	 * @param listener The OnStatusChangedListener.
	 */
	public void setOnStatusChangedListener(OnStatusChangedListener listener) {
		statusChangedListener = listener;
	}
}
