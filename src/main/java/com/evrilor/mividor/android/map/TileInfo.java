package com.evrilor.mividor.android.map;

import com.evrilor.mividor.android.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiling scheme of a tile service: tile size in pixels, the origin (top-left corner of tile
 * row 0, column 0) and the levels of detail.
 */
public class TileInfo {

	public int cols = 256;
	public int rows = 256;
	public Point origin;
	public List<Lod> lods = new ArrayList<Lod>();
}
