/*
 * Renders a map document as an Android View and turns touches into pan, pinch zoom and two-finger
 * rotation. Its state is the centre in map units, an integer zoom level and a float rate for an
 * ongoing pinch. Every range and coordinate conversion derives its resolution from these, using
 * the document's levels when MapLayers reports any and a built-in 20-level ladder otherwise.
 * OnActivityCreate must run before the controls and centre marker are drawn. The activity's pause,
 * resume and destroy calls switch GPS updates.
 */
package com.evrilor.mividor.android.emapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evrilor.mividor.android.emap.AsyncLoadingThread;
import com.evrilor.mividor.android.emap.DocSource;
import com.evrilor.mividor.android.emap.GraphicsLayer;
import com.evrilor.mividor.android.emap.MapLayers;
import com.evrilor.mividor.android.util.LogUtil;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.Map;

import org.apache.commons.logging.Log;

/**
 * 地图视图：打开地图文档，按显示级别绘制其图层与矢量叠加图层，并提供屏幕坐标与地图坐标的转换
 * <p>
 * 屏幕坐标与地图坐标的关系（与TileLayer、DocVectorLayer一致）：
 * sx = (x - cx) / res + w / 2，sy = (cy - y) / res + h / 2，
 * 其中(cx, cy)为显示中心，res为当前分辨率（即当前级别的分辨率 / 缩放动画比例rate）。
 * 有旋转角时整个画布绕视图中心旋转，地图坐标算出的点位于旋转后的画布上。
 */
public class MapView extends View {
	protected static final Log log = LogUtil.getLog(MapView.class);

	/**
	 * 视图参数；每次绘制时由MapControls读取
	 */
	public static class ViewParam {
		public boolean haveLocationButton = true; // 是否显示定位按钮
		public boolean bRotatable = true; // 是否可旋转
		public boolean haveRuler = true; // 是否显示标尺
		public boolean haveCompass = true; // 是否显示指南针
		public boolean haveZoomButton = true; // 是否显示缩放按钮
	}

	/**
	 * 地图长按监听
	 */
	public interface OnLongClickListener {
		/**
		 * @param p 长按点的屏幕坐标
		 */
		boolean onLongPressEvent(PointF p);
	}

	/**
	 * 触摸移动监听（由ExternalTouchSupport调用）
	 */
	public interface OnMoveListener {
		boolean onMove(PointF p);
	}

	/**
	 * 触摸抬起监听（由ExternalTouchSupport调用）
	 */
	public interface OnUpListener {
		boolean onUp(PointF p);
	}

	/**
	 * 加载状态指示：由异步加载线程更新，0空闲，1正在加载，3有待处理的任务
	 */
	public class BusyIndicator {
		private int status = 0;

		/**
		 * Repeated statuses return early, so only changes post work to the UI thread; any nonzero
		 * status shows the busy colour.
		 */
		public void updateStatus(final int status) {
			if (this.status == status) {
				return;
			}
			this.status = status;
			// View.post runs this on the UI thread; it reads the final parameter, not the field,
			// which may have changed again by then.
			post(new Runnable() {
				public void run() {
					View bar = (controls == null ? null : controls.getProgressBar());
					if (bar != null) {
						bar.setBackgroundColor(status == 0 ? Color.TRANSPARENT : BUSY_COLOR);
					}
				}
			});
		}
	}

	// 加载中的指示颜色（半透明蓝）
	private static final int BUSY_COLOR = 0x803070C0;
	// 地图背景色
	private static final int BACKGROUND_COLOR = Color.rgb(230, 230, 230);
	// 文档没有提供显示级别时使用的Web墨卡托级别：第1级为整个世界宽度/256像素，共20级，逐级减半
	private static final double DEFAULT_RESOLUTION1 = 2 * Math.PI * 6378137 / 256;
	private static final int DEFAULT_MAX_ZOOM = 20;
	// 默认的授权文件路径（与AuthrRegCustom相同）
	private static final String DEFAULT_AUTHR_FILE = "/mnt/sdcard/mividor/authr.lic";

	/**
	 * 异步加载线程，图层通过它加载数据
	 */
	public AsyncLoadingThread asyncLoadingThread;

	private MapLayers layers;
	private DocSource source;
	private ViewParam param = new ViewParam();
	private MapControls controls;
	private PointCenter pointCenter;
	private BusyIndicator busyIndicator = new BusyIndicator();
	private ExternalTouchSupport externalTouch;
	private String authrFile = DEFAULT_AUTHR_FILE;

	// 显示中心（地图坐标）
	private Dot center = new Dot(0, 0);
	// 当前显示级别，及缩放手势结束时将要到达的级别
	private int zoom = 1;
	/**
	 * Equals zoom except during a pinch, when it holds the level the pinch will snap to.
	 */
	private int endingZoom = 1;
	// 缩放手势过程中的临时比例（静止时为1）
	private float rate = 1.0f;
	// 旋转角（度）
	private float rotate = 0;
	// 旋转模式：开启时双指转动可旋转地图
	private boolean rotateMode = false;
	/**
	 * NaN means there is no previous two-finger angle, so the first sample of a twist only sets
	 * the baseline.
	 */
	private float lastTwistAngle = Float.NaN;
	// 需要强制重新加载数据
	private volatile boolean forceRefresh = true;

	private OnLongClickListener longClickListener;
	private OnMoveListener onMoveListener;
	private OnMoveListener onMovePartMgListener;
	private OnUpListener onUpListener;
	private OnUpListener onUpPartMgListener;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private Handler handler = new Handler();

	// 定位
	private LocationManager locationManager;
	private Location lastLocation;
	private boolean locationOn = false;
	private LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			lastLocation = location;
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		asyncLoadingThread = new AsyncLoadingThread(this);
		// Daemon, so this thread does not by itself keep the process running.
		asyncLoadingThread.setDaemon(true);
		asyncLoadingThread.start();
		layers = new MapLayers(this);
		externalTouch = new ExternalTouchSupport(context, this);
		gestureDetector = new GestureDetector(context, new GestureListener());
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	/*******************************************************************************
	 * 生命周期
	 ******************************************************************************/
	/**
	 * 创建地图控件并检查授权；调用前视图必须已在RelativeLayout中，且已设置授权文件路径
	 */
	public void OnActivityCreate() {
		// Until this runs, controls and pointCenter stay null and both onDraw and showPointCenter
		// skip them.
		controls = new MapControls(this);
		pointCenter = new PointCenter(this);
	}

	// 暂停时停止定位，恢复时按原状态重新开启
	public void OnActivityPause() {
		// locationOn is left unchanged here so resume can restore the caller's choice.
		listenLocation(false);
	}

	public void OnActivityResume() {
		listenLocation(locationOn);
	}

	public void OnActivityDestroy() {
		// Goes through updateLocationService so locationOn is cleared too.
		updateLocationService(false);
		layers.close();
	}

	/*******************************************************************************
	 * 地图
	 ******************************************************************************/
	/**
	 * 打开地图文档
	 * @param docPath 地图文档路径
	 * @param centre 显示中心（地图坐标）
	 * @param zoom 显示级别
	 */
	public void loadMap(String docPath, Dot centre, int zoom) {
		source = new DocSource(docPath);
		// A failed open is only logged; the centre, the level and the forced reload are still
		// applied.
		if (layers.setSource(source) <= 0) {
			log.warn("map document not opened: " + docPath);
		}
		center = centre.clone();
		forceRefresh = true;
		// zoomTo clamps against the levels of the newly set source.
		zoomTo(zoom);
	}

	/**
	 * 当前地图；尚未打开地图文档时为null
	 */
	public Map getMap() {
		return source == null ? null : source.getMap();
	}

	public GraphicsLayer getGraphicsLayer() {
		return layers.getGraphicsLayer();
	}

	public ViewParam getParam() {
		return param;
	}

	public MapControls getControls() {
		return controls;
	}

	public BusyIndicator getBusyIndicator() {
		return busyIndicator;
	}

	public void SetAuthrFilePath(String path) {
		authrFile = path;
	}

	public String GetAuthrFilePath() {
		return authrFile;
	}

	/**
	 * 刷新显示；可在任意线程调用
	 */
	public void refresh() {
		postInvalidate();
	}

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	/*******************************************************************************
	 * 显示级别与范围
	 ******************************************************************************/
	private boolean hasLevels() {
		// When MapLayers reports no levels, the default ladder of levels 1 to 20 is used instead.
		return layers.getMaxZoom() >= 1;
	}

	public int getMinZoom() {
		return hasLevels() ? layers.getMinZoom() : 1;
	}

	public int getMaxZoom() {
		return hasLevels() ? layers.getMaxZoom() : DEFAULT_MAX_ZOOM;
	}

	private int clampZoom(int z) {
		// Example: with levels 3 to 18, 25 becomes 18 and 0 becomes 3.
		return Math.max(getMinZoom(), Math.min(getMaxZoom(), z));
	}

	public int getZoom() {
		return zoom;
	}

	public int getEndingZoom() {
		return endingZoom;
	}

	/**
	 * 指定显示级别的分辨率（地图长度/屏幕像素）
	 */
	public double getResolution(int z) {
		if (hasLevels()) {
			return layers.getResolution(z);
		}
		// Level 1 is about 156543.03 map units per pixel and each level halves it: level 3 is
		// about 39135.76 and level 20 about 0.2986.
		return DEFAULT_RESOLUTION1 / Math.pow(2, clampZoom(z) - 1);
	}

	/**
	 * 当前分辨率（含缩放手势的临时比例）
	 */
	public double getResolution() {
		// A pinch that spreads the fingers to about twice their distance makes rate about 2,
		// halving the resolution so the map looks twice as large until the snap.
		return getResolution(zoom) / rate;
	}

	// 与分辨率最接近的显示级别
	private int getZoomOfResolution(double resolution) {
		if (hasLevels()) {
			return layers.getZoom(resolution);
		}
		// Inverse of the ladder, rounded to the nearest level. For a resolution of 50000,
		// 156543.03 / 50000 is about 3.13 and its log2 about 1.65, which rounds to 2, giving level
		// 3 after clamping.
		return clampZoom((int) Math.round(Math.log(DEFAULT_RESOLUTION1 / resolution) / Math.log(2)) + 1);
	}

	public float getRate() {
		return rate;
	}

	public float getRotate() {
		return rotate;
	}

	public Dot getCenter() {
		return center;
	}

	/**
	 * 指定显示级别下，以当前中心显示的地图范围
	 */
	public Rect getRange(int z) {
		return rangeOf(getResolution(z));
	}

	/**
	 * 当前显示的地图范围
	 */
	public Rect getRange() {
		return rangeOf(getResolution());
	}

	private Rect rangeOf(double res) {
		// Half the view size times the resolution on each side of the centre, ignoring rotation:
		// an 800 by 600 view at resolution 2 spans 1600 by 1200 map units.
		double dx = getWidth() / 2.0 * res;
		double dy = getHeight() / 2.0 * res;
		return new Rect(center.getX() - dx, center.getY() - dy, center.getX() + dx, center.getY() + dy);
	}

	public RectF getPixRect() {
		return new RectF(0, 0, getWidth(), getHeight());
	}

	public void zoomTo(int z) {
		zoom = endingZoom = clampZoom(z);
		// Resets rate so any pinch scale is dropped once the level is set.
		rate = 1.0f;
		showPointCenter();
		refresh();
	}

	public void zoomIn() {
		zoomTo(zoom + 1);
	}

	public void zoomOut() {
		zoomTo(zoom - 1);
	}

	/**
	 * 移动显示中心
	 */
	public void moveTo(Dot centre) {
		center = centre.clone();
		showPointCenter();
		refresh();
	}

	/*******************************************************************************
	 * 坐标转换
	 ******************************************************************************/
	/**
	 * 地图坐标转为屏幕坐标（旋转前的画布坐标）
	 */
	public PointF mapPointToScreenPoint(double x, double y) {
		double res = getResolution();
		// The y term is flipped because map y grows upward and screen y downward. With centre
		// (1000, 2000), resolution 10 and a 400 by 300 view, map point (1100, 1900) lands at (210,
		// 160).
		return new PointF((float) ((x - center.getX()) / res + getWidth() / 2.0),
				(float) ((center.getY() - y) / res + getHeight() / 2.0));
	}

	/**
	 * 屏幕坐标转为地图坐标
	 */
	public Dot screenPointToMapPoint(float x, float y) {
		// Offsets are measured from the view centre because the canvas is rotated about that
		// point.
		PointF p = unrotate(x - getWidth() / 2.0f, y - getHeight() / 2.0f);
		double res = getResolution();
		return new Dot(center.getX() + p.x * res, center.getY() - p.y * res);
	}

	// 屏幕上的偏移量转为旋转前画布上的偏移量
	private PointF unrotate(float dx, float dy) {
		if (rotate == 0) {
			return new PointF(dx, dy);
		}
		// Rotates by the negative angle: with rotate 90, a screen offset (10, 0) becomes (0, -10)
		// on the unrotated canvas.
		double a = Math.toRadians(-rotate);
		return new PointF((float) (dx * Math.cos(a) - dy * Math.sin(a)),
				(float) (dx * Math.sin(a) + dy * Math.cos(a)));
	}

	/*******************************************************************************
	 * 绘制
	 ******************************************************************************/
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size changes the visible range, so the next draw is marked as a forced refresh.
		forceRefresh = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND_COLOR);
		// 图层的级别可能已改变（例如打开了新文档）
		if (zoom != clampZoom(zoom)) {
			zoom = endingZoom = clampZoom(zoom);
		}
		canvas.save();
		if (rotate != 0) {
			// The pivot is the view centre, the same point unrotate measures from.
			canvas.rotate(rotate, getWidth() / 2.0f, getHeight() / 2.0f);
		}
		if (!layers.getLayers().isEmpty() && hasLevels()) {
			// The layers get the range at the level's own resolution, while the branch below
			// passes the range with rate applied.
			layers.onDraw(canvas, getRange(zoom), zoom);
		} else {
			// 没有图层时MapLayers不绘制任何内容，矢量叠加图层在这里绘制
			layers.getGraphicsLayer().onDraw(canvas, getRange(), zoom);
		}
		// Restored first so the centre marker and controls are drawn upright whatever the
		// rotation.
		canvas.restore();
		forceRefresh = false;
		if (pointCenter != null) {
			pointCenter.onDraw(canvas);
		}
		if (controls != null) {
			controls.onDraw(canvas);
		}
	}

	private void showPointCenter() {
		if (pointCenter != null) {
			pointCenter.showAndHidePointCenter(handler);
		}
	}

	/*******************************************************************************
	 * 触摸
	 ******************************************************************************/
	public void setOnLongClickListener(OnLongClickListener listener) {
		longClickListener = listener;
	}

	public OnMoveListener GetOnMoveListener() {
		return onMoveListener;
	}

	public OnMoveListener GetOnMovePartMgListener() {
		return onMovePartMgListener;
	}

	public OnUpListener GetOnUpListener() {
		return onUpListener;
	}

	public OnUpListener GetOnUpPartMgListener() {
		return onUpPartMgListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the external handler consumes the event, no pan, zoom or twist is applied.
		if (externalTouch.onTouchEvent(event)) {
			return true;
		}
		// The scale detector sees every event, but the gesture detector is fed only while no pinch
		// is in progress, so a pinch does not also pan.
		scaleDetector.onTouchEvent(event);
		if (rotateMode && event.getPointerCount() == 2) {
			// Angle in degrees of the line from the first finger to the second.
			float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
					event.getX(1) - event.getX(0)));
			if (!Float.isNaN(lastTwistAngle) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				// Adds the change since the last move, so going from 30 to 45 degrees turns the
				// map 15 degrees; % 360 keeps the value strictly between -360 and 360.
				rotate = (rotate + angle - lastTwistAngle) % 360;
				refresh();
			}
			lastTwistAngle = angle;
		} else {
			// Reset so the next two-finger touch starts from a fresh baseline instead of jumping.
			lastTwistAngle = Float.NaN;
		}
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Always true so the view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * 切换旋转模式；退出旋转模式时地图恢复正北向上
	 */
	public void switchRotateMode() {
		if (!param.bRotatable) {
			return;
		}
		rotateMode = !rotateMode;
		// Turning the mode on keeps the current angle; turning it off zeroes the angle and forces
		// a reload.
		if (!rotateMode) {
			rotate = 0;
			forceRefresh = true;
			refresh();
		}
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// 拖动：地图随手指移动，中心反向移动
			PointF d = unrotate(distanceX, distanceY);
			double res = getResolution();
			center = new Dot(center.getX() + d.x * res, center.getY() - d.y * res);
			showPointCenter();
			refresh();
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (longClickListener != null) {
				longClickListener.onLongPressEvent(new PointF(e.getX(), e.getY()));
			}
		}
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// 缩放过程中只改变临时比例，结束时跳到最接近的级别
			rate *= detector.getScaleFactor();
			// Tracks the level nearest to the live resolution, so endingZoom is ready when the
			// pinch ends.
			endingZoom = getZoomOfResolution(getResolution(zoom) / rate);
			refresh();
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// Snaps to that level and resets rate through zoomTo.
			zoomTo(endingZoom);
		}
	}

	/*******************************************************************************
	 * 定位
	 ******************************************************************************/
	/**
	 * 开启或关闭定位服务
	 */
	public void updateLocationService(boolean on) {
		locationOn = on;
		listenLocation(on);
	}

	private void listenLocation(boolean on) {
		if (locationManager == null) {
			locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
		}
		try {
			if (on) {
				// Asks for GPS fixes at most every 2000 ms, with no minimum distance.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, locationListener);
			} else {
				locationManager.removeUpdates(locationListener);
			}
		} catch (RuntimeException e) {
			// 没有定位权限或定位设备时不定位
			log.warn("location service: " + e);
		}
	}

	/**
	 * 回到当前定位点（Web墨卡托坐标）；尚未定位时不动
	 */
	public void backToLocation() {
		if (lastLocation != null) {
			// Spherical Web Mercator with radius 6378137: longitude 180 gives x of about
			// 20037508.34, and latitude 0 gives y of 0.
			double x = Math.toRadians(lastLocation.getLongitude()) * 6378137;
			double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lastLocation.getLatitude()) / 2)) * 6378137;
			moveTo(new Dot(x, y));
		}
	}
}
