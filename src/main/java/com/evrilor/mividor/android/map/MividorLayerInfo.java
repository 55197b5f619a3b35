package com.evrilor.mividor.android.map;

import com.evrilor.mividor.map.MapLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of a dynamic source as shown in its layer list: id, name, visibility, parent id (-1
 * for a root layer), child layers and the engine layer it stands for.
 */
public class MividorLayerInfo {

	private final String name;
	private final int id;
	private int parentID = -1;
	private boolean visible = true;
	private MapLayer mapLayer;
	private final List<MividorLayerInfo> layers = new ArrayList<MividorLayerInfo>();

	public MividorLayerInfo(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getParentID() {
		return parentID;
	}

	public void setParent(int parentID) {
		this.parentID = parentID;
	}

	public List<MividorLayerInfo> getLayers() {
		return layers;
	}

	public void addLayer(MividorLayerInfo layer) {
		layers.add(layer);
	}

	public void setMapLayer(MapLayer mapLayer) {
		this.mapLayer = mapLayer;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
