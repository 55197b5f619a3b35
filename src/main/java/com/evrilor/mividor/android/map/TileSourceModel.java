package com.evrilor.mividor.android.map;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a tiled source. The level shown is the level of detail whose resolution is
 * nearest to the current resolution; its tiles are drawn scaled by factor, the ratio of the
 * level's resolution to the current one.
 */
public abstract class TileSourceModel extends SourceModel {

	private static final long serialVersionUID = 1L;

	protected TileInfo tileInfo;
	/** Scale at which the current level's tiles are drawn; 1 when the resolution is the level's. */
	protected double factor = 1;
	private int level = -1;

	public TileSourceModel(SpatialReference spatialReference, Envelope fullExtent, TileInfo tileInfo) {
		super(spatialReference, fullExtent);
		this.tileInfo = tileInfo;
	}

	public TileInfo getTileInfo() {
		return tileInfo;
	}

	/**
	 * The level of detail of the last toGrid(); -1 before.
	 */
	public int getLevel() {
		return level;
	}

	public List<Double> getResolutions() {
		List<Double> resolutions = new ArrayList<Double>();
		for (Lod lod : tileInfo.lods)
			resolutions.add(lod.getResolution());
		return resolutions;
	}

	public int getLodTileWidth() {
		return (int) Math.round(tileInfo.cols * factor);
	}

	public int getLodTileHeight() {
		return (int) Math.round(tileInfo.rows * factor);
	}

	/**
	 * The grid of tiles covering the current extent at the nearest level of detail; null without
	 * an extent or levels.
	 */
	public TileGrid toGrid() {
		Envelope extent = getExtent();
		double res = getResolution();
		if (extent == null || Double.isNaN(res) || tileInfo.lods.isEmpty())
			return null;
		Lod nearest = tileInfo.lods.get(0);
		for (Lod lod : tileInfo.lods) {
			if (Math.abs(lod.getResolution() - res) < Math.abs(nearest.getResolution() - res))
				nearest = lod;
		}
		level = nearest.getLevel();
		factor = nearest.getResolution() / res;
		return getTileGrid(extent, res, factor, level);
	}

	public abstract byte[] getTile(int level, int row, int col) throws Exception;

	public abstract TileGrid getTileGrid(Envelope extent, double resolution, double factor, int level);

	/**
	 * The rows and columns of the tiles covering extent, as {{startRow, startCol}, {endRow,
	 * endCol}}.
	 */
	protected abstract int[][] getTileSpan(Envelope extent, double resolution, double factor);

	/**
	 * The tiles to draw: rows and columns, the pixel offset of the first tile's top-left corner,
	 * the level, the drawn tile size and whether tiles are drawn scaled.
	 */
	public static class TileGrid {
		public int startRow;
		public int startCol;
		public int endRow;
		public int endCol;
		public int offsetX;
		public int offsetY;
		public int tileLevel;
		public int tileWidth;
		public int tileHeight;
		public boolean resize;

		public TileGrid(int startRow, int startCol, int endRow, int endCol, int offsetX, int offsetY,
				int tileLevel, int tileWidth, int tileHeight, boolean resize) {
			this.startRow = startRow;
			this.startCol = startCol;
			this.endRow = endRow;
			this.endCol = endCol;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.tileLevel = tileLevel;
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
			this.resize = resize;
		}
	}
}
