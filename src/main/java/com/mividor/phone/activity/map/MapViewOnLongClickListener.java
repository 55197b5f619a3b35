/*
 * Handles a long press on the map by asking the user to confirm the pressed point as the base
 * point. On confirmation the screen point becomes a map point, then WGS84, then has the Google
 * offset removed. The result is stored on the MapActivity as a Gauss-Kruger query point. A yellow
 * marker is drawn at the original map point; cancel does nothing.
 */
package com.mividor.phone.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.mividor.phone.R;
import com.mividor.phone.location.draw.ImageGraphicDraw;
import com.mividor.phone.location.graphicdev.ImageGraphicDev;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.pointtransfer.OffsetManager;
import com.mividor.phone.util.pointtransfer.PointTransfer;
import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dot;

/**
 * 地图长按监听事件
 */
public class MapViewOnLongClickListener implements MapView.OnLongClickListener {
	
	private Context context;
	
	private MapView mapView;
	
	/**
	 * Decoded once in the constructor and reused for every confirmed long press.
	 */
	private Bitmap longTapBitmap;
	
	public MapViewOnLongClickListener(MapView mapView, Context context) {
		this.mapView = mapView;
		this.context = context;
		
		this.longTapBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.locationqipao_yellow);
	}

	@Override
	public boolean onLongPressEvent(final PointF pointF) {
		// 显示长按时操作选择
		DialogUtil.askAlertDialog((Activity)context, "是否以当前点为基准点?", "", null, null, "确定", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						/* 首先获取存储的偏移点管理程序 */
						OffsetManager offsetManager = OffsetManager.getInstance(context, "579") ;
						
						/* 获取Google地图上面该点的Prj, 此时为偏移后的坐标 */
						Dot googlePoint = MapActivity.getMapView().screenPointToMapPoint(pointF.x, pointF.y);
						
						/* 再将Google地图上该点的Prj转换回Wgs84 */
						Dot wgs84OffsetDot = PointTransfer.mercatorToWgs84(googlePoint.getX(),
								googlePoint.getY());
						
						/* 转换过来得Wgs84实际为Google加偏后得Wgs84, 所以要先从Wgs84中减去偏移类 */
						Dot wgs84ODot = PointTransfer.deleteGoogleOffsetDot(offsetManager, wgs84OffsetDot.getX(),
								wgs84OffsetDot.getY());
						
						((MapActivity)context).setQueryDot(PointTransfer.wgs84ToGaussKrugerPrj(
								wgs84ODot.getX(), wgs84ODot.getY()));
						
						// 定位到该点
						ImageGraphicDraw imageGraphicDraw = new ImageGraphicDraw(new ImageGraphicDev(
								longTapBitmap, googlePoint.getX(), googlePoint.getY()));
						
						((MapActivity) context).Location(imageGraphicDraw, "image");
					}
				}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
		return false;
	}

}
