/*
 * Keeps Graphic objects in a concurrent queue and draws each one in insertion order by passing it
 * the map view. Adds and removes from other threads are allowed during a draw, because the queue's
 * iterator is weakly consistent and does not throw ConcurrentModificationException. The layer
 * reports no range and no layer info.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Canvas;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.emapview.graphic.Graphic;
import com.evrilor.mividor.geometry.Rect;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GraphicsLayer extends BaseLayer {

	// 图元列表
	protected final ConcurrentLinkedQueue<Graphic> graphics =

	new ConcurrentLinkedQueue<Graphic>();
	private MapView mapVIew;

	public GraphicsLayer(MapView mapView) {
		mapVIew = mapView;
	}

	@Override
	public Rect getRange() {
		return null;
	}

	@Override
	public List<LayerInfo> getLayerInfo() {
		return null;
	}

	@Override
	public void onDraw(Canvas canvas, Rect range, int zoom) {

		if (null != mapVIew) {
			for (Graphic g : graphics) {
				// 图元对象执行绘图
				g.onDraw(canvas, mapVIew);
			}
		}
	}

	/**
	 * 添加图元
	 * 
	 * @param graphic
	 *            图元对象
	 */
	public void addGraphic(Graphic graphic) {
		graphics.add(graphic);
	}

	/**
	 * 返回所有图元对象
	 */
	public Collection<Graphic> getGraphics() {
		// Returns the live queue rather than a copy, so changes through it affect drawing.
		return graphics;
	}

	/**
	 * 删除一个图元
	 * 
	 * @param g
	 *            图元
	 */
	public void removeGraphic(Graphic g) {
		// Removes a single element equal to g, if there is one.
		graphics.remove(g);
	}

	/**
	 * 删除图元数组中的图元
	 * 
	 * @param array
	 *            图元列表
	 */
	public void removeGraphics(Collection<Graphic> array) {
		for (Graphic g : array) {
			graphics.remove(g);
		}
	}

	public void clear() {
		graphics.clear();
	}
}
