/*
 * Builds and maintains the overlay of a map view: zoom buttons, a back-to-location button, a
 * rotating compass, a logo, a globe button that opens an about dialog, a scale ruler and a license
 * notice. The constructor adds every control to the view's RelativeLayout parent. It loads each
 * control's bitmaps from the app assets and scales margins and text sizes by a density-based
 * coefficient. Click listeners call back into the map view. onDraw takes the map's canvas, syncs
 * each control's enabled state and visibility with the view's parameters, draws the ruler and
 * turns the compass. License state is read once at construction and can later be switched to
 * authorized through the handler from getMsgHandler, which also changes the about text.
 */
package com.evrilor.mividor.android.emapview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evrilor.mividor.android.util.LogUtil;
import com.evrilor.mividor.android.util.ShadowText;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.Map;
import com.evrilor.mividor.util.authr.Authorized;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.UUID;

import org.apache.commons.logging.Log;

public class MapControls {
	protected static final Log log = LogUtil.getLog(MapControls.class);

	private static final int SHOW_ZOOM_LEVEL_MSG_ID = 3;
	private static final int SHOW_ZOOM_LEVEL_DELAY = 2000;

	/**
	 * The hashCode of each constant is used as the Android view id of its control, so
	 * RelativeLayout rules such as ABOVE and ALIGN_LEFT can refer to sibling controls by these
	 * ids.
	 */
	enum controlID {
		LocationButton, ZoominButton, ZoomoutButton, Logo, Compass, Globus, MapProgress,
	}

	// 地图对象
	private MapView view;
	// 视图参数
	MapView.ViewParam viewParam;
	// 用于与当前地图比较的地图对象
	private Map lastMap = null;
	// 当前的角度
	private float cachedRotate = 0;
	// 是否显示当前级别
	private boolean showZoomLevel = false;
	//logo视图
	private ImageView logoView = null;
	// 子控件
	// 定位
	private ImageView backToLocation;
	// 放大
	private ImageView zoomInButton;
	// 缩小
	private ImageView zoomOutButton;
	// 当前级
	private TextPaint zoomTextPaint;
	// 阴影
	private Drawable zoomShadow;
	// 标尺占屏幕宽度的比例
	private final static double screenRulerPercent = 0.1;
	// 标尺字体
	private TextPaint rulerTextPaint = null;
	// 标尺画笔
	private Paint rulerLinePaint = null;
	// 标尺阴影画笔
	private Paint rulerLineShadowPaint = null;
	// 标尺线宽
	private float rulerLineWidth = 0;
	// 标尺开始x坐标
	private float rulerStartX = 0;
	// 标尺开始y坐标
	private float rulerStartY = 0;
	// 缓存的标尺文字
	ShadowText cacheRulerText = null;
	/**
	 * Zoom level compared in drawRuler: the ruler is recomputed and drawn when the map zoom
	 * differs from it, when the zoom animation rate is not 1, or when the map object differs from
	 * lastMap.
	 */
	int cacheRulerZoom = 0;
	/**
	 * Pixel width of cacheRulerText measured with rulerTextPaint, used to center the label over
	 * the ruler bar.
	 */
	float cacheRulerTextLen = 0;
	/**
	 * The compass view's overridden onDraw draws this bitmap itself under a rotation, instead of
	 * relying on the ImageView's own drawing.
	 */
	private Drawable compassDrawable = null;
	private ImageView compassView = null;
	private ImageView globusView = null;
	/**
	 * A plain View placed over the globe button with the same size and margins; taps on it also
	 * open the about dialog.
	 */
	private View progressBar = null;
	// 有关授权
	private String strAboutHtml; // 关于字符串
	/**
	 * Supplies the device UUID that initLicense passes to the authorization object as the machine
	 * code.
	 */
	private DeviceUuidFactory DeviceUuid = null;
	/**
	 * initLicense gives this its file path and machine code and reads the register code from it;
	 * the logo listener checks it again on each click, and a CheckAuthorized result of zero or
	 * below takes the unauthorized path.
	 */
	private Authorized authr = new Authorized(); // 授权对象
	/**
	 * Created only when the license check at construction fails, so it stays null when the device
	 * was already authorized.
	 */
	private TextView authrshow = null;//显示是否授权的TextView
	/**
	 * Created only in the unauthorized branch of initLicense, so getMsgHandler returns null when
	 * the check passed at construction.
	 */
	private Handler msgHandler = null;
	// 关键字符串
	private String regcode;
	// 整体资源
	private AssetManager assetMng;
	//密度
	private DisplayMetrics dm;
	//比例系数
	private float scaleCoefficient;
	//auth文件路径
	private String AuthrFile;
	// 系统部分
	private Handler handler;

	/**
	 * The map view must already sit in a RelativeLayout, because its parent is cast and every
	 * control is added to it. The constructor must run on a thread with a Looper, because it
	 * creates Handlers with the no-argument constructor.
	 */
	public MapControls(MapView view) {
		super();
		this.view = view;
		viewParam = view.getParam();

		assetMng = view.getContext().getAssets();
		DeviceUuid = new DeviceUuidFactory(view.getContext());
		dm = new DisplayMetrics();
		WindowManager wmgr=(WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
		wmgr.getDefaultDisplay().getMetrics(dm);
		// Starts at the display density, which is 1 at 160 dpi; every margin and text size below
		// is multiplied by it.
		scaleCoefficient = dm.density;
		
		// Shorter screen side in inches, found by dividing pixels by density*160. For example,
		// 1200x1920 px at density 1.5 gives min(5, 8) = 5 inches, over 2.5, so the coefficient
		// becomes 1.5*1.5 = 2.25. A 720x1280 px screen at density 2 gives 2.25 inches and keeps 2.
		float screenInches = Math.min(dm.widthPixels/(dm.density*160), dm.heightPixels/(dm.density*160));
		if(screenInches>2.5f){
			scaleCoefficient *= 1.5f;
		}

		RelativeLayout parent = (RelativeLayout) view.getParent();

		handler = new Handler();

		//各种控件的加载
		initLogo(parent);
		// Order matters: the logo, created just above, must exist before drawRuler, which anchors
		// the ruler at it. The location button must be added before the zoom buttons, whose layout
		// rules point at its id.
		initCompass(parent);
		initGlobus(parent);
		initLocationButton(parent);
		initZoomButtons(parent);
		initRuler(parent);
		// The path is read before initLicense, which hands it to the authorization object before
		// any check.
		AuthrFile = this.view.GetAuthrFilePath();
		initLicense(parent);
	}
	
	/**
	 * The returned handler switches the overlay to authorized when it gets a message whose what is
	 * 4369; it is null if the license check passed at construction.
	 */
	public Handler getMsgHandler(){
		return msgHandler;
	}
	
	/**
	 * Visibility is changed only when a control's isShown result disagrees with its flag in
	 * viewParam. Any change sets bRequestLayout, so the parent is asked for one layout pass at the
	 * end.
	 */
	public void onDraw(Canvas canvas) {
		boolean bRequestLayout = false;

		// 设置缩放按钮
		boolean canZoomIn = this.view.getZoom() < this.view.getMaxZoom();
		boolean canZoomOut = this.view.getZoom() > this.view.getMinZoom();
		if (this.zoomInButton.isEnabled() != canZoomIn)
			this.zoomInButton.setEnabled(canZoomIn);
		if (this.zoomOutButton.isEnabled() != canZoomOut)
			this.zoomOutButton.setEnabled(canZoomOut);
		// Both zoom buttons are shown or hidden together, based only on zoomInButton's current
		// state.
		if (this.zoomInButton.isShown() != viewParam.haveZoomButton) {
			bRequestLayout = true;
			if (viewParam.haveZoomButton) {
				this.zoomInButton.setVisibility(View.VISIBLE);
				this.zoomOutButton.setVisibility(View.VISIBLE);
			} else {
				this.zoomInButton.setVisibility(View.INVISIBLE);
				this.zoomOutButton.setVisibility(View.INVISIBLE);
			}
		}

		// 刻度
		if (viewParam.haveRuler)
			drawRuler(canvas);

		// 设置指南针
		if (this.view.getRotate() != this.cachedRotate) {
			// The cached angle is what the compass view's onDraw rotates by; invalidating only
			// when the angle changed avoids redrawing the compass on every map draw.
			this.cachedRotate = this.view.getRotate();
			this.compassView.invalidate();
		}
		if (this.compassView.isShown() != viewParam.haveCompass) {
			bRequestLayout = true;
			if (viewParam.haveCompass) {
				this.compassView.setVisibility(View.VISIBLE);
			} else {
				this.compassView.setVisibility(View.INVISIBLE);
			}
		}

		// 回归定位
		if (this.backToLocation.isShown() != viewParam.haveLocationButton) {
			bRequestLayout = true;
			if (viewParam.haveLocationButton) {
				// Location updates start when the button goes from hidden to shown and stop when
				// it goes from shown to hidden, so tracking follows the button.
				if (!this.backToLocation.isShown()) {
					this.view.updateLocationService(true);
				}
				this.backToLocation.setVisibility(View.VISIBLE);
			} else {
				if (this.backToLocation.isShown()) {
					this.view.updateLocationService(false);
				}
				this.backToLocation.setVisibility(View.INVISIBLE);
			}
		}
		// One requestLayout covers every visibility change made in this pass.
		if (bRequestLayout) {
			this.view.getParent().requestLayout();
		}
	}

	// 定位按钮
	private void initLocationButton(RelativeLayout parent) {
		// Places the button at bottom right, 48 and 5 scaled pixels from the edges, with normal,
		// pressed and disabled bitmaps combined by ControlStateDrawable. An IOException from
		// opening an asset is only printed.
		try {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.bottomMargin = (int) (48*scaleCoefficient);
			params.rightMargin = (int) (5*scaleCoefficient);

			BitmapDrawable normallocate = new BitmapDrawable(
					BitmapFactory.decodeStream(assetMng
							.open("res/btn_locate_normal.png")));

			BitmapDrawable pressedlocate = new BitmapDrawable(
					BitmapFactory.decodeStream(assetMng
							.open("res/btn_locate_pressed.png")));

			BitmapDrawable disablelocate = new BitmapDrawable(
					BitmapFactory.decodeStream(assetMng
							.open("res/btn_locate_disabled.png")));

			// setTargetDensity scales each bitmap from its own density to the screen's, so the
			// button keeps its size across screens.
			normallocate.setTargetDensity(dm);
			pressedlocate.setTargetDensity(dm);
			disablelocate.setTargetDensity(dm);

			StateListDrawable locate = ControlStateDrawable
					.setStateDrawable(normallocate, pressedlocate,
							disablelocate);
			// Alpha 200 out of 255 lets the map show faintly through the button.
			locate.setAlpha(200);

			backToLocation = new ImageView(view.getContext());
			backToLocation.setImageDrawable(locate);
			// This id is what the zoom-out button's ABOVE and ALIGN_LEFT rules refer to.
			backToLocation.setId(controlID.LocationButton.hashCode());
			backToLocation.setOnClickListener(new OnClickListener() {
				// 点击回归定位
				public void onClick(View v) {
					view.backToLocation();
				}
			});
			parent.addView(backToLocation, params);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initZoomButtons(RelativeLayout parent) {
		try {
			LayoutParams zoomoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Zoom out sits above the location button and aligned with its left edge, and zoom in
			// sits above zoom out, forming a vertical stack at bottom right.
			zoomoutParams.addRule(RelativeLayout.ABOVE,
					controlID.LocationButton.hashCode());
			zoomoutParams
					.addRule(RelativeLayout.ALIGN_LEFT, controlID.LocationButton.hashCode());
			zoomoutParams.bottomMargin = (int) (15*scaleCoefficient);

			BitmapDrawable normalzoomout = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/btn_zoomout_normal.png")));

			BitmapDrawable pressedzoomout = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/btn_zoomout_pressed.png")));

			BitmapDrawable disablezoomout = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/btn_zoomout_disabled.png")));

			normalzoomout.setTargetDensity(dm);
			pressedzoomout.setTargetDensity(dm);
			disablezoomout.setTargetDensity(dm);

			StateListDrawable zoomout = ControlStateDrawable
					.setStateDrawable(normalzoomout, pressedzoomout,
							disablezoomout);
			zoomout.setAlpha(200);

			zoomOutButton = new ImageView(view.getContext());
			zoomOutButton.setBackgroundDrawable(zoomout);
			zoomOutButton.setId(controlID.ZoomoutButton.hashCode());
			parent.addView(zoomOutButton, zoomoutParams);

			zoomTextPaint = new TextPaint();
			zoomTextPaint.setTextSize(18*scaleCoefficient);
			zoomTextPaint.setAntiAlias(true);
			zoomTextPaint.setFakeBoldText(true);

			LayoutParams zoominParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			zoominParams.addRule(RelativeLayout.ABOVE,
					controlID.ZoomoutButton.hashCode());
			zoominParams.addRule(RelativeLayout.ALIGN_LEFT,
					controlID.ZoomoutButton.hashCode());
			zoominParams.bottomMargin = (int) (10*scaleCoefficient);

			BitmapDrawable normalzoomin = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/btn_zoomin_normal.png")));

			BitmapDrawable pressedzoomin = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/btn_zoomin_pressed.png")));

			BitmapDrawable disablezoomin = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/btn_zoomin_disabled.png")));

			normalzoomin.setTargetDensity(dm);
			pressedzoomin.setTargetDensity(dm);
			disablezoomin.setTargetDensity(dm);

			StateListDrawable zoomin = ControlStateDrawable
					.setStateDrawable(normalzoomin, pressedzoomin,
							disablezoomin);
			zoomin.setAlpha(200);

			zoomInButton = new ImageView(view.getContext());
			zoomInButton.setBackgroundDrawable(zoomin);
			zoomInButton.setId(controlID.ZoominButton.hashCode());
			parent.addView(zoomInButton, zoominParams);

			// Each tap moves exactly one level; onDraw disables a button at the limit, and a
			// disabled view gets no clicks, so taps cannot pass the minimum or maximum zoom.
			zoomInButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					view.zoomTo(view.getZoom() + 1);
				}
			});
			zoomOutButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					view.zoomTo(view.getZoom() - 1);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void drawZoomLevel(Canvas canvas) {

		ShadowText zoomText = ShadowText
				.create(String.valueOf(this.view.getZoom()));
		float length = this.zoomTextPaint.measureText(zoomText.getText());

		if (this.zoomShadow.getBounds().width() == 0)
			this.zoomShadow.setBounds(
					this.zoomInButton.getLeft() - 2,
					this.zoomInButton.getTop() - (int) (18*scaleCoefficient),
					this.zoomInButton.getRight(), 
					this.zoomInButton.getBottom());

		this.zoomShadow.draw(canvas);

		zoomText.draw(canvas,
				this.zoomInButton.getLeft()+ (this.zoomInButton.getWidth() - length - 2)
						/ 2, this.zoomInButton.getTop() + 4*scaleCoefficient, this.zoomTextPaint);
	}

	private void hideZoomLevelInTime() {
		if (!handler.hasMessages(SHOW_ZOOM_LEVEL_MSG_ID)) {
			Message msg = Message.obtain(handler, new Runnable() {
				@Override
				public void run() {
					showZoomLevel = false;
					view.refresh();
				}
			});
			msg.what = SHOW_ZOOM_LEVEL_MSG_ID;
			handler.sendMessageDelayed(msg, SHOW_ZOOM_LEVEL_DELAY);
		}
	}

	// 标尺的初始化
	private void initRuler(RelativeLayout parent) {
		// The label is 10 scaled pixels high; rulerLineWidth also sets the tick height and the
		// stroke widths below.
		this.rulerTextPaint = new TextPaint();
		this.rulerTextPaint.setTextSize(10.0f*scaleCoefficient);
		this.rulerTextPaint.setAntiAlias(true);

		this.rulerLineWidth = 1 * scaleCoefficient;

		this.rulerLinePaint = new Paint();
		this.rulerLinePaint.setStyle(Paint.Style.STROKE);
		this.rulerLinePaint.setColor(Color.BLACK);
		this.rulerLinePaint.setStrokeWidth(this.rulerLineWidth);
		this.rulerLinePaint.setAntiAlias(true);

		// The white stroke is 2.5 times as wide as the black one and is drawn first, so it
		// outlines the black bar and keeps it visible on both dark and light maps.
		this.rulerLineShadowPaint = new Paint();
		this.rulerLineShadowPaint.setStyle(Paint.Style.STROKE);
		this.rulerLineShadowPaint.setColor(Color.WHITE);
		this.rulerLineShadowPaint.setStrokeWidth((float) (this.rulerLineWidth * 2.5));

		this.rulerLineShadowPaint.setAntiAlias(true);
	}

	/**
	 * Takes a tenth of the visible map width, rounds it up to a 1-2-5 distance and converts that
	 * back to pixels. It then draws a bar with end ticks and a centered label, starting at the
	 * logo's left edge. Nothing is drawn when the view returns no range.
	 */
	private void drawRuler(Canvas canvas) {
		// 如果缩放动画不为1，或者放大倍数不一时候，更新
		if (this.view.getRate() != 1
				|| this.view.getZoom() != this.cacheRulerZoom
				|| this.view.getMap() != lastMap) {

			// 获取估计的文本,距离和像素
			Rect range = this.view.getRange();
			if (range == null)
				return;
			// dist is the visible width in map units, which the helpers below treat as meters. A
			// 1080 px wide view spanning 1300 m gives about 0.83 px per meter.
			double dist = range.getXMax() - range.getXMin();
			double pixDensity = this.view.getWidth() / dist;
			// Continuing the example, 1300 * 0.1 = 130 rounds up to 200, so the bar is (int)(0.83
			// * 200) = 166 px long and is labelled "200 米".
			double roundedDist = calculateRoundedDist(dist
					* screenRulerPercent);
			int cacheRulerDistPix = (int) (pixDensity * roundedDist);
			this.cacheRulerText = ShadowText
					.create(getFormattedDistance((float) roundedDist));
			this.cacheRulerTextLen = this.rulerTextPaint
					.measureText(this.cacheRulerText.getText());			

			if (this.cacheRulerText == null)
				return;

			// The bar starts at the logo's left edge, at a height of the view height minus the
			// logo drawable's minimum height.
			this.rulerStartX = this.logoView.getLeft();
			this.rulerStartY = this.view.getHeight() - this.logoView.getDrawable().getMinimumHeight();

			// 先画阴影，再画标尺线
			canvas.drawLine(this.rulerStartX, this.rulerStartY,
					this.rulerStartX + cacheRulerDistPix, this.rulerStartY,
					this.rulerLineShadowPaint);

			// Each end tick runs from half a line width below the bar to three line widths above
			// it.
			canvas.drawLine(this.rulerStartX, this.rulerStartY
					+ this.rulerLineWidth / 2, this.rulerStartX,
					this.rulerStartY - 3 * this.rulerLineWidth,
					this.rulerLineShadowPaint);
			canvas.drawLine(this.rulerStartX + cacheRulerDistPix,
					this.rulerStartY + this.rulerLineWidth / 2,
					this.rulerStartX + cacheRulerDistPix, this.rulerStartY
					- 3 * this.rulerLineWidth, this.rulerLineShadowPaint);

			// The black strokes repeat the same three segments on top of the wider white ones.
			canvas.drawLine(this.rulerStartX, this.rulerStartY,
					this.rulerStartX + cacheRulerDistPix, this.rulerStartY,
					this.rulerLinePaint);
			canvas.drawLine(this.rulerStartX, this.rulerStartY
					+ this.rulerLineWidth / 2, this.rulerStartX,
					this.rulerStartY - 3 * this.rulerLineWidth,
					this.rulerLinePaint);
			canvas.drawLine(this.rulerStartX + cacheRulerDistPix,
					this.rulerStartY + this.rulerLineWidth / 2,
					this.rulerStartX + cacheRulerDistPix, this.rulerStartY
					- 3 * this.rulerLineWidth, this.rulerLinePaint);

			// The label is centered over the bar and 8 scaled pixels above it. With a 166 px bar
			// and a 30 px label, it starts (166 - 30) / 2 = 68 px from the bar's start.
			this.cacheRulerText.draw(canvas, this.rulerStartX
					+ (cacheRulerDistPix - this.cacheRulerTextLen) / 2,
					this.rulerStartY - 8*this.scaleCoefficient, this.rulerTextPaint);
		}
	}

	/**
	 * 根据当前距离，计算出适合在标尺中显示的距离。
	 * <p>
	 * 这个距离只会是 <i>10^z</i>，<i>2*10^z</i> 或者 <i>5*10^z</i>。
	 */
	private double calculateRoundedDist(double distInMeters) {
		// Returns the smallest value of the 1, 2, 5, 10, 20, 50… series that is not below the
		// input; any input of 1 or less returns 1.
		double mainUnitInMeter = 1; // 1m,10m,100m,1km,10km,100km,1000km

		double metersInSecondUnit = 1000;

		int generator = 1;
		int pointer = 1;

		double point = mainUnitInMeter;

		// Tracing 130: generator steps 1→2→5→10→20→50→100→200, then 130 > 200 fails and 200 is
		// returned.
		while (distInMeters * point > generator) {

			// pointer cycles 1, 2, 3, so the factors go ×2, ×2.5, ×2 and give 1-2-5 steps. The
			// integer generator*5/2 is exact because it only applies when generator is 2 times a
			// power of ten.
			if ((pointer % 3) == 2) {
				generator = generator * 5 / 2;
			} else {
				generator = generator * 2;
			}

			pointer ++;

			// When the meter series reaches 1000, the first value at or above 900, the loop starts
			// again in kilometers with point = 0.001 and generator 1. For 3000 m, the value 3 then
			// steps 1→2→5, and 5/0.001 = 5000 is returned.
			if (point == mainUnitInMeter
					&& metersInSecondUnit * mainUnitInMeter * 0.9f <= generator) {
				point = 1 / metersInSecondUnit;
				generator = 1;
				pointer = 1;
			}
		}

		return generator / point;
	}

	/**
	 * 获取适合在标尺中显示的格式化文本
	 */
	private String getFormattedDistance(final float meters) {
		// 100000 m and above shows whole kilometers, above 9990 m one decimal, above 999 m up to
		// two decimals, and anything else whole meters. For example, 200 gives "200 米", 5000 gives
		// "5 公里" because #.## drops trailing zeros, and 20000 gives "20 公里".
		float mainUnitInMeters = 1000;

		String reprValue;

		/*
		 * 如果距离大于0.999公里，则显示为公里，否则显示为米。
		 */
		if (meters >= mainUnitInMeters * 100) {
			// The int cast truncates, so 150000 m shows as "150 公里".
			reprValue = (int) (meters / mainUnitInMeters) + " 公里";
		} else if (meters > mainUnitInMeters * 9.99f) {
			reprValue = (MessageFormat.format("{0,number,#.#}",
					meters / mainUnitInMeters))
					+ " 公里";
		} else if (meters > mainUnitInMeters * 0.999f) {
			reprValue = (MessageFormat.format("{0,number,#.##}",
					meters / mainUnitInMeters))
					+ " 公里";
		} else {
			reprValue = (int) meters + " 米";
		}

		return reprValue;
	}

	private void initLogo(RelativeLayout parent) {
		// The logo goes at bottom left, 22 scaled pixels from the left edge. Any exception while
		// loading it is only printed.
		try {
			BitmapDrawable drawable = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/logo.png")));
			drawable.setTargetDensity(dm);
			logoView = new ImageView(view.getContext());
			logoView.setImageDrawable(drawable);
			logoView.setAlpha(200);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.leftMargin = (int) (22*scaleCoefficient);
			logoView.setId(controlID.Logo.hashCode());
			parent.addView(logoView, params);
			logoView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The check runs again on every click, so once the device is authorized the
					// logo click opens nothing.
					if(authr.CheckAuthorized() <= 0)
					{
						AuthrRegDialog adlg = new AuthrRegDialog(view.getContext());
						adlg.StrAuthrReg = regcode;
						adlg.mapview = view;
						adlg.show();
					}
				}
			});		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initCompass(RelativeLayout parent) {
		try {
			compassDrawable = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/compass_normal.png")));
			((BitmapDrawable) compassDrawable).setTargetDensity(dm.densityDpi);

			// Half of these sizes is the pivot, so the compass turns about its image center.
			final int mw = compassDrawable.getMinimumWidth();
			final int mh = compassDrawable.getMinimumHeight();

			// The overridden onDraw rotates the canvas by cachedRotate, which MapControls.onDraw
			// updates before calling invalidate. save and restore keep the rotation from affecting
			// later drawing.
			this.compassView = new ImageView(view.getContext()) {
				@Override
				protected void onDraw(Canvas canvas) {
					canvas.save();
					canvas.rotate(cachedRotate, mw / 2, mh / 2);
					compassDrawable.draw(canvas);
					canvas.restore();
				}
			};
			this.compassView.setImageDrawable(compassDrawable);
			this.compassView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					view.switchRotateMode();
				}
			});
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// The compass sits at the left edge, 30 scaled pixels from the top.
			params.topMargin = (int) (30*scaleCoefficient);
			this.compassView.setId(controlID.Compass.hashCode());
			parent.addView(this.compassView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initGlobus(RelativeLayout parent) {
		try {
			// The globe button goes at bottom left with 3 and 1 scaled pixel margins; clicking it
			// opens the about dialog.
			BitmapDrawable normal = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/globus_normal.png")));

			BitmapDrawable pressed = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/globus_pressed.png")));

			BitmapDrawable disable = new BitmapDrawable(BitmapFactory
					.decodeStream(assetMng.open("res/globus_pressed.png")));

			normal.setTargetDensity(dm);
			pressed.setTargetDensity(dm);
			disable.setTargetDensity(dm);

			StateListDrawable gDrawable = ControlStateDrawable
					.setStateDrawable(normal, pressed, disable);
			globusView = new ImageView(view.getContext());
			globusView.setBackgroundDrawable(gDrawable);

			globusView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showAbout();
				}
			});
			RelativeLayout.LayoutParams gParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			gParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			gParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			gParams.bottomMargin = (int)(3*scaleCoefficient);
			gParams.leftMargin = (int)(1*scaleCoefficient);
			globusView.setAlpha(200);
			globusView.setId(controlID.Globus.hashCode());
			parent.addView(globusView, gParams);

			// Added after the globe button with the same rules, margins and minimum size, so it
			// sits above it in drawing order and takes taps in that area.
			this.progressBar = new View(view.getContext());
			this.progressBar.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					showAbout();
				}
			});
			RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(
					gDrawable.getMinimumWidth(), gDrawable.getMinimumHeight());
			pParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			pParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			pParams.bottomMargin = (int)(3*scaleCoefficient);
			pParams.leftMargin = (int)(1*scaleCoefficient);
			
			parent.addView(this.progressBar, pParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageView getBackToLocation() {
		return backToLocation;
	}

	public View getProgressBar() {
		return progressBar;
	}

	/*******************************************************************************
	 * 授权
	 ******************************************************************************/
	private void initLicense(RelativeLayout parent) {
		// The path and machine code are set before GetRegisterCode and CheckAuthorized, which both
		// follow.
		authr.SetAuthrFilePath(AuthrFile);

		UUID MacID = DeviceUuid.getDeviceUuid();
		authr.SetMachineCode(MacID.toString());
		
		regcode = authr.GetRegisterCode(); // 获取注册码
		int iRet = authr.CheckAuthorized();
		// Unauthorized: a red label appears 120 scaled pixels from the left and 9 from the bottom,
		// and a message handler and a delayed dialog are set up.
		if (iRet <= 0) // 未授权 ，显示
		{
			authrshow = new TextView(view.getContext());
			authrshow.setTextColor(Color.RED);
			authrshow.setTextSize(14);
			authrshow.setText("未授权");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.leftMargin = (int)(120*scaleCoefficient);
			params.bottomMargin = (int)(9*scaleCoefficient);
			
			parent.addView(authrshow, params);
			// A message whose what is 4369 calls accessAuthr; other messages go to the default
			// handling. The Handler belongs to the constructing thread's Looper, so accessAuthr
			// updates the label on that thread.
			msgHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					// 注册成功的消息
					if (msg.what == 4369) {
						accessAuthr();
					} else {
						super.handleMessage(msg);
					}
				}
			};
			strAboutHtml = "<p>注册码：" + regcode
					+ "</p><p>版本号：1.0.0  <font color='red'>（未授权，请注册！）</font></p><p>  地图引擎版本：EMS V4.0"
					+ "</p><p>&nbsp;</p><p>示例软件工作室</p><p>电话： +86-000-00000000<br />网站： <a href='http://www.vendor.example'>http://www.vendor.example</a></p>";
			// 1000*60*10 ms is 600000 ms, so ten minutes after construction the registration
			// dialog opens with bShowExit set.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					AuthrRegDialog adlg = new AuthrRegDialog(view.getContext());
					adlg.StrAuthrReg = regcode;
					adlg.bShowExit = true;
					adlg.mapview = view;
					adlg.show();
				} 
				}, 1000*60*10);
			// Tapping the label opens the same dialog without bShowExit.
			authrshow.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AuthrRegDialog adlg = new AuthrRegDialog(view.getContext());
					adlg.StrAuthrReg = regcode;
					adlg.mapview = view;
					adlg.show();
				}
			});
		}
		else//已授权
		{
			// Authorized at construction: only the about text is set; no label or handler is
			// created.
			strAboutHtml = "<p>注册码：" + regcode
			+ "</p><p>版本号：1.0.0  <font color='red'>（已授权！）</font></p><p>  地图引擎版本：EMS V4.0"
			+ "</p><p>&nbsp;</p><p>示例软件工作室</p><p>电话： +86-000-00000000<br />网站： <a href='http://www.vendor.example'>http://www.vendor.example</a></p>";
		}
	}

	/**
	 * Replaces the about text with the authorized version and empties the label, keeping the view
	 * in place. authrshow is non-null here because this is reached only through msgHandler, which
	 * exists only in the branch that created the label.
	 */
	private void accessAuthr() {
		strAboutHtml = "<p>注册码：" + regcode
				+ "</p><p>版本号：1.0.0  <font color='red'>（已授权！）</font></p><p>  地图引擎版本：EMS V4.0"
				+ "</p><p>&nbsp;</p><p>示例软件工作室</p><p>电话： +86-000-00000000<br />网站： <a href='http://www.vendor.example'>http://www.vendor.example</a></p>";
		authrshow.setText("");
	}

	/**
	 * 显示关于窗口
	 */
	private void showAbout() {
		// Renders strAboutHtml into a TextView inside an AlertDialog whose single button has a
		// null listener, so pressing it only closes the dialog.
		TextView tv = new TextView(this.view.getContext());
		Spanned sp = Html.fromHtml(strAboutHtml, new ImageGetter() {

			public Drawable getDrawable(String source) {
				Drawable drawable = null;
				try {
					// The ImageGetter loads any img source by URL and returns null on any
					// exception.
					InputStream is = (InputStream) new URL(source).getContent();
					// Bounds are set to the intrinsic size because Html lays out images by their
					// drawable bounds.
					drawable = Drawable.createFromStream(is, "src");
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());

					is.close();
				} catch (Exception e) {
					return null;
				}
				return drawable;
			}
		}, null);

		tv.setText(sp);

		new AlertDialog.Builder(this.view.getContext()).setTitle("关于")
				.setView(tv).setPositiveButton("确定", null).show();
	}

	private static class ControlStateDrawable extends View {

		public ControlStateDrawable(Context context) {
			super(context);
		}

		/**
		 * StateListDrawable shows the first entry whose state set is contained in the view's
		 * current states, so order matters. Pressed-and-enabled and focused-and-enabled show the
		 * pressed image, plain enabled shows the normal one, focused alone shows pressed, and the
		 * empty set matches everything left, the disabled and unfocused case.
		 */
		static StateListDrawable setStateDrawable(Drawable nomal,
				Drawable pressed, Drawable disabled) {
			StateListDrawable stateDrawable = new StateListDrawable();

			stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
			stateDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, pressed);
			stateDrawable.addState(View.ENABLED_STATE_SET, nomal);
			stateDrawable.addState(View.FOCUSED_STATE_SET, pressed);
			stateDrawable.addState(View.EMPTY_STATE_SET, disabled);

			return stateDrawable;
		}
	}
}
