/*
 * Locates a chain of coded devices on the map. doMessage ignores the incoming message and joins
 * the dots of every device in the supplied list into one route graphic. It then opens MapActivity
 * with that route and a small image button. The button's listener, an inner class, toggles
 * per-device bubbles: the first click draws one bubble per device and the next click removes them.
 * Handler and listener share one device list, so bubble names and devices line up by index.
 */
package com.mividor.phone.handler.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mividor.phone.R;
import com.mividor.phone.activity.map.MapActivity;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.location.draw.BubbleGraphicDraw;
import com.mividor.phone.location.draw.RouteGraphicDraw;
import com.mividor.phone.location.graphicdev.BubbleGraphicDev;
import com.mividor.phone.location.graphicdev.RouteGraphicDev;
import com.mividor.phone.util.LocationUtil;
import com.mividor.phone.util.Resolution;
import com.mividor.phone.vo.map.LocatCodeDev;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Dot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Description:路由设备定位
 * </p>
 */
public class GetPositionByCodeActivityHandler extends ActivityHandler {
	/**
	 * Only stored and returned through its accessors; doMessage does not read it.
	 */
	private String functionFlag;

	private List<LocatCodeDev> locatCodeDevs;

	public GetPositionByCodeActivityHandler(Activity activity,
			List<LocatCodeDev> locatCodeDevs) {
		super(activity);
		this.locatCodeDevs = locatCodeDevs;
	}

	public String getFunctionFlag() {
		return functionFlag;
	}

	public void setFunctionFlag(String functionFlag) {
		this.functionFlag = functionFlag;
	}

	/**
	 * Route points follow list order, so device i becomes vertex i of the route.
	 */
	public void doMessage(Message msg) {
		List<Dot> dots = new ArrayList<Dot>();
		for (int i = 0; i < locatCodeDevs.size(); i++) {
			dots.add(locatCodeDevs.get(i).getDot());
		}
		GraphicDrawBase routeGraphicDraw = new RouteGraphicDraw(
				new RouteGraphicDev(dots));

		GraphicDrawBase[] graphicDrawBases = { routeGraphicDraw };
		String[] strings = { "Route" };

		ImageView imageView = new ImageView(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				64, 64);
		// Places the button 10 pixels from the left and two thirds down the screen. Integer
		// division runs first, so a height of 800 gives 800 / 3 = 266, then 266 * 2 = 532.
		layoutParams.setMargins(10, new Resolution(activity).getHeight() / 3
				* 2, 0, 0);
		imageView.setLayoutParams(layoutParams);
		imageView.setImageResource(R.drawable.map_routelocation_device_location);

		// Starts with isShow true, so the first click draws the bubbles.
		GraphicOnclickListenerBase locatDevsOnclickListener = new RouteDeviceLocationOnclickListener(
				locatCodeDevs, true, imageView);
		imageView.setOnClickListener(locatDevsOnclickListener);

		LocationUtil
				.startActivityToMap(
						activity,
						MapActivity.class,
						graphicDrawBases,
						strings,
						new View[] { imageView },
						new GraphicOnclickListenerBase[] { locatDevsOnclickListener });

	}

	/**
	 * 路由气泡联动点击控制监听
	 */

	private class RouteDeviceLocationOnclickListener extends
			GraphicOnclickListenerBase {

		private List<LocatCodeDev> locatCodeDevs;

		private boolean isShow;

		private ImageView imageView;

		private ArrayList<String> graphicStrings;

		public RouteDeviceLocationOnclickListener(
				List<LocatCodeDev> locatCodeDevs, boolean isShow,
				ImageView imageView) {
			this.locatCodeDevs = locatCodeDevs;
			this.isShow = isShow;
			this.imageView = imageView;
			graphicStrings = new ArrayList<String>();
			// Names run Route_Point0, Route_Point1 and so on, one per device. Each name is passed
			// to Location when its bubble is drawn and is the only key used to find that bubble
			// again for removal.
			for (int i = 0; i < GetPositionByCodeActivityHandler.this.locatCodeDevs.size(); i++) {
				graphicStrings.add("Route_Point" + i);
			}

		}

		@Override
		public void onClick(View v) {
			if (isShow) {
				// 气泡绘制
				Bitmap bitmapBubble = BitmapFactory.decodeResource(
						GetPositionByCodeActivityHandler.this.activity.getResources(), R.drawable.locationqipao);
				for (int i = 0; i < locatCodeDevs.size(); i++) {
					LocatCodeDev locatCodeDev = locatCodeDevs.get(i);
					((MapActivity) getActivity())
							.Location(
									new BubbleGraphicDraw(
											new BubbleGraphicDev(locatCodeDev
													.getBm(), bitmapBubble,
													locatCodeDev.getDot()
															.getX(),
													locatCodeDev.getDot().getY())),
									graphicStrings.get(i));
				}
				// Flag and icon flip so the next click takes the removal branch.
				isShow = false;
				imageView
						.setImageResource(R.drawable.map_routelocation_device_location_expend);
				mapView.refresh();
			} else {
				// Removes each graphic whose name attribute is one of graphicStrings. isShow and
				// the icon reset only when at least one match is found; otherwise the listener
				// stays in removal mode.
				Collection<Graphic> graphics = mapView.getGraphicsLayer()
						.getGraphics();
				Iterator<Graphic> iter = graphics.iterator();
				while (iter.hasNext()) {
					Graphic graphic = iter.next();
					if (graphicStrings.contains(graphic
							.getAttributeValue("name"))) {
						mapView.getGraphicsLayer().removeGraphic(graphic);
						isShow = true;
						imageView
								.setImageResource(R.drawable.map_routelocation_device_location);
						mapView.refresh();
					}
				}
			}
		}
	}
}
