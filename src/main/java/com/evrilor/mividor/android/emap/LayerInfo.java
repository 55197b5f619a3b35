/*
 * Models vector-layer structure as a tree of nodes, each holding a MapLayer, a display name, a
 * visibility flag and an optional child list. The child list is created on the first non-null
 * addChild. Setting visibility cascades recursively to every descendant. clearChilds empties the
 * list and sets it to null, so getChilds returns null both before any child is added and after
 * clearing.
 */
package com.evrilor.mividor.android.emap;

import com.evrilor.mividor.map.MapLayer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 矢量图层结构信息
 */
public class LayerInfo {
	protected MapLayer mapLayer = null;
	protected String name = "";
	protected boolean visible = true;
	protected ArrayList<LayerInfo> childs = null;

	/**
	 * 设置名称
	 * @param name 名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 返回名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置可见
	 * @param visible true可见，false不可见
	 */
	public void setVisible(boolean visible) {
		// Changes only these flags; the MapLayer's own visibility is left untouched.
		this.visible = visible;

		if (childs != null) {
			Iterator<LayerInfo> iter = childs.iterator();
			while (iter.hasNext()) {
				LayerInfo li = iter.next();
				li.setVisible(visible);
			}
		}
	}

	/**
	 * 返回可见
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * 设置MapLayer对象
	 */
	public void setMapLayer(MapLayer mapLayer) {
		this.mapLayer = mapLayer;
	}

	/**
	 * 返回MapLayer对象
	 */
	public MapLayer getMapLayer() {
		return mapLayer;
	}

	/**
	 * 添加矢量图层结构信息子项
	 * @param child 图层结构信息
	 */
	public void addChild(LayerInfo child) {
		if (child != null) {
			if (childs == null) {
				childs = new ArrayList<LayerInfo>();
			}
			childs.add(child);
		}
	}

	/**
	 * 返回矢量图层结构信息子项
	 */
	public ArrayList<LayerInfo> getChilds() {
		return childs;
	}

	/**
	 * 清理所有子项
	 */
	public void clearChilds() {
		if (childs != null) {
			childs.clear();
		}
		childs = null;
	}

}
