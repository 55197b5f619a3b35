/*
 * Base screen for map pages: it borrows one static MapView and its container from MainActivity,
 * loads the map only when it has none, and lays out the zoom and GPS buttons. Graphics, click
 * listeners and extra views are handed over through static LocationCfg arrays. They are placed the
 * first time the window gains focus, driven by the intent's GraphicNames. onNewIntent clears that
 * state and arms it again; onDestroy clears the layer, empties LocationCfg and gives the map view
 * back to MainActivity. Subclasses override Loadmap and GpsLocation, which do nothing here.
 */
package com.mividor.phone.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.MainActivity;
import com.mividor.phone.cfg.LocationCfg;
import com.mividor.phone.location.GraphicDrawBase;
import com.mividor.phone.location.GraphicOnclickListenerBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.Resolution;
import com.mividor.phone.util.ValueUtil;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dot;

public class MapActivityBase extends ActivityBase {
	/**
	 * Shared by every map screen. It is static, so the map and its loaded state outlive each page,
	 * which is why onDestroy must undo everything added to it.
	 */
	protected static MapView mview = null;
	private ImageButton locationButton = null;
	private ImageButton zoomInButton = null;
	private ImageButton zoomOutButton = null;

	private RelativeLayout layoutRoot = null;
	private RelativeLayout layout = null;

	/**
	 * 地图界面放置特殊按钮的布局
	 */
	protected RelativeLayout specificRelativeLayout = null;

	/**
	 * Set in onCreate and onNewIntent and cleared after the first focus gain, so graphics are
	 * added once per intent.
	 */
	protected boolean isFirstLoad = false;

	/**
	 * 查询点，即执行完定位以后返回的点数据，使用目的是为后面的周边查询等功能提供一个起始中心点
	 */
	protected Dot queryDot = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

		// 获取具体业务所要放置的按钮容器
		specificRelativeLayout = (RelativeLayout) findViewById(R.id.map_specific_view_relativelayout);

		/* start 地图部分 */
		// 获取放置地图的容器
		layoutRoot = (RelativeLayout) findViewById(R.id.maprelative);

		// 获取静态地图View
		MainActivity.removeMapView();
		mview = MainActivity.getMapView();

		// 注册长点击事件
		mview.setOnLongClickListener(new MapViewOnLongClickListener(mview,
				this));

		// 获取地图放置的静态容器
		layout = MainActivity.getMapLayoutView();
		// 将静态View加到容器中
		layoutRoot.addView(layout, 0);

		// 如果容器原来加载过地图, 便不再重新加载
		if (mview.getMap() == null) {
			// Runs inside a subclass's super.onCreate, before the subclass's own onCreate body. An
			// override must not rely on subclass fields set there.
			Loadmap();
		}
		
		// 加载放大缩小以及GPS按钮
		setZoomInOutGpsparams();
		/* end 地图部分 */

		isFirstLoad = true;

		/* 
		 * 取出保存的查询点, 取出后清空
		 */
		Dot dot = LocationCfg.getQueryDot();
		// The stored point is consumed once; clearing it stops a later map page from picking up
		// the same point.
		if (dot != null) {
			this.queryDot = dot;
			LocationCfg.setQueryDot(null);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 首次获得焦点时添加地图图层
		if (isFirstLoad) {
			// getIntent returns the intent set by onNewIntent when there has been one, so a reused
			// page draws the new request.
			addMapGraphic(getIntent(), this);
			isFirstLoad = false;
		}
	}

	/**
	 * Draws drawBases[i] under the name strings[i]. Then it gives the activity and the map view to
	 * every graphic and view listener, and adds each LocationCfg view with the listener at the
	 * same index. It relies on drawBases having at least as many entries as the names, and
	 * viewListenerBases at least as many as the views. Nothing happens when GraphicNames is
	 * missing or empty.
	 */
	public void addMapGraphic(Intent intent, Activity activity) {
		// 获取放置对象的名称
		String[] strings = intent.getStringArrayExtra("GraphicNames");

		// 如果名称不是空的话
		if (!ValueUtil.isEmpty(strings)) {
			int i = 0;

			// 首先获取要放置的画图
			GraphicDrawBase[] drawBases = LocationCfg.getGraphicDrawBases();

			// 依次定位每个图层
			for (i = 0; i < strings.length; i++) {
				Location(drawBases[i], strings[i]);
			}

			// 获取放置的图层的监听事件
			GraphicOnclickListenerBase[] listenerBases = LocationCfg
					.getGraphicOnclickListenerBases();

			if (!ValueUtil.isEmpty(listenerBases)) {
				// 为每个监听事件赋值
				for (i = 0; i < listenerBases.length; i++) {
					// 注册上下文内容
					listenerBases[i].setActivity(activity);
					// 注册地图View
					listenerBases[i].setMapView(mview);
				}
			}

			// 获取视图的监听事件
			GraphicOnclickListenerBase[] viewListenerBases = LocationCfg
					.getViewOnclickListenerBases();

			if (!ValueUtil.isEmpty(viewListenerBases)) {
				// 为每个监听事件赋值
				for (i = 0; i < viewListenerBases.length; i++) {
					// 注册上下文内容
					viewListenerBases[i].setActivity(activity);
					// 注册地图View
					viewListenerBases[i].setMapView(mview);
				}
			}

			// 获取要放置的视图集合
			View[] views = LocationCfg.getViews();

			if (!ValueUtil.isEmpty(views)) {
				for (i = 0; i < views.length; i++) {
					// 为每个视图加上监听事件
					views[i].setOnClickListener(viewListenerBases[i]);
					// 将视图放置容器中
					specificRelativeLayout.addView(views[i]);
				}
			}
		}

	}

	// 添加前缩放后缩和GPS定位
	private void setZoomInOutGpsparams() {
		// All three buttons share the left margin of four fifths of the width and are 80 px apart,
		// starting at half the height.
		Resolution res = new Resolution(this);

		locationButton = (ImageButton) findViewById(R.id.location);
		zoomInButton = (ImageButton) findViewById(R.id.zoomIn);
		zoomOutButton = (ImageButton) findViewById(R.id.zoomOut);

		RelativeLayout.LayoutParams zoominparams = new RelativeLayout.LayoutParams(
				64, 64);
		zoominparams.setMargins(res.getWidth() / 5 * 4, res.getHeight() / 2, 0,
				0);

		RelativeLayout.LayoutParams zoomoutparams = new RelativeLayout.LayoutParams(
				64, 64);
		zoomoutparams.setMargins(res.getWidth() / 5 * 4, res.getHeight() / 2
				+ 80, 0, 0);

		RelativeLayout.LayoutParams gpsparams = new RelativeLayout.LayoutParams(
				64, 64);
		gpsparams.setMargins(res.getWidth() / 5 * 4,
				(res.getHeight() / 2) + 160, 0, 0);

		// 布局应用
		locationButton.setLayoutParams(gpsparams);
		zoomInButton.setLayoutParams(zoominparams);
		zoomOutButton.setLayoutParams(zoomoutparams);
	}

	// 添加响应事件
	public void onClick(View v) {
		// Dispatches the zoom and GPS buttons by id. The location case reaches the subclass's
		// GpsLocation.
		switch (v.getId()) {
		case R.id.zoomIn:
			zoomIn();
			break;
		case R.id.zoomOut:
			zoomOut();
			break;
		case R.id.location:
			GpsLocation();
			break;
		}
	}

	public static MapView getMapView() {
		return mview;
	}

	/**
	 * Tapping zoom in always restores the enabled look of zoom out. At maximum zoom the button
	 * shows its disabled image and the map is left unchanged, so the image changes only on a tap
	 * made at maximum zoom, not on the tap that reaches it.
	 */
	public void zoomIn() {
		// 地图放大
		zoomOutButton.setBackgroundResource(R.drawable.zoomoutselector);
		if (mview.getZoom() == mview.getMaxZoom()) {
			zoomInButton.setBackgroundResource(R.drawable.btn_zoomin_disabled);
		} else {
			zoomInButton.setBackgroundResource(R.drawable.zoominselector);
			mview.zoomIn();
		}
	}

	/**
	 * Mirror of zoomIn: zoom in is shown enabled again, and zoom out is greyed only when tapped at
	 * minimum zoom.
	 */
	public void zoomOut() {
		// 地图缩小
		zoomInButton.setBackgroundResource(R.drawable.zoominselector);
		if (mview.getZoom() == mview.getMinZoom()) {
			zoomOutButton.setBackgroundResource(R.drawable.btn_zoomout_disabled);
		} else {
			zoomOutButton.setBackgroundResource(R.drawable.zoomoutselector);
			mview.zoomOut();
		}
	}

	@Override
	protected void onDestroy() {

		// MapActivity's GPS removal has already run before this call, so only the shared map state
		// is left to clear.
		super.onDestroy();
		// 地图View是静态对象, 页面销毁时需清空其上的图层, 以免下次进入时重复添加

		/*
		 * 清空所有的点
		 */
		mview.getGraphicsLayer().clear();

		/*
		 * 在该页面被销毁的时候, 清空所有需要放置其上的图层和监听, 以及View
		 */

		LocationCfg.setGraphicOnclickListenerBases(null);
		LocationCfg.setGraphicDrawBases(null);
		LocationCfg.setViewOnclickListenerBases(null);

		View[] views = LocationCfg.getViews();
		if (!ValueUtil.isEmpty(views)) {
			// 不应同一个View被放置到不同的父节点上, 所以需要移除
			for (int i = 0; i < views.length; i++) {
				specificRelativeLayout.removeView(views[i]);
			}
		}
		LocationCfg.setViews(null);

		// 释放长点击监听, 避免静态地图View持有已销毁的页面
		mview.setOnLongClickListener((MapView.OnLongClickListener) null);

		// 移除地图View
		layoutRoot.removeView(MainActivity.getMapLayoutView());

		// 将地图View重新添加回去
		MainActivity.addMapView();

	}

	protected void Loadmap() {

	}

	protected void GpsLocation() {

	}

	/**
	 * Any exception from drawing is shown as a dialog instead of crashing, including a null
	 * graphicDrawBase.
	 */
	public void Location(GraphicDrawBase graphicDrawBase, String graphicName) {
		try {

			graphicDrawBase.DrawGraphic(mview, graphicName);

		} catch (Exception e) {

			DialogUtil.oneAlertDialog(this, "定位坐标数据不能为空", "地图定位", null, null);

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		// 清除所有点坐标的图层数据
		mview.getGraphicsLayer()
				.removeGraphics(mview.getGraphicsLayer().getGraphics());

		// The old views are detached and LocationCfg's list cleared. Views set for the new intent
		// are added on the next focus gain.
		View[] views = LocationCfg.getViews();

		/*
		 * 取出保存的查询点, 取出后清空
		 */
		Dot dot = LocationCfg.getQueryDot();
		if (dot != null) {
			this.queryDot = dot;
			LocationCfg.setQueryDot(null);
		}

		// 移除原来放置的视图, 待重新获得焦点时再添加
		if (!ValueUtil.isEmpty(views)) {
			for (int i = 0; i < views.length; i++) {
				// 取出原来已经放置好的旧View
				specificRelativeLayout.removeView(views[i]);
			}
			LocationCfg.setViews(null);
		}
		// onWindowFocusChanged reads getIntent, so without this the next redraw would use the
		// first intent's GraphicNames.
		setIntent(intent);
		isFirstLoad = true;

	}

	public Dot getQueryDot() {
		return queryDot;
	}

	public void setQueryDot(Dot queryDot) {
		this.queryDot = queryDot;
	}

}
