/*
 * Works out which tiles of a fixed grid cover a requested extent at a given resolution and scale
 * factor. getTileSpan finds the row and column range. getTileGrid turns that range into a grid
 * description holding the first tile's pixel offset and the scaled tile size.
 */
package com.evrilor.mividor.android.essource;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.map.TileInfo;
import com.evrilor.mividor.android.map.TileSourceModel;

public class ESTileSourceModel extends TileSourceModel {
    /**
     * Instantiates a new tile source model.
     *
     * @param sr       the SpatialReference.
     * @param fullextent the TileService Full Extent.
     * @param tileinfo the TileService Tile Info.
     */
    public ESTileSourceModel(SpatialReference sr, Envelope fullextent, TileInfo tileinfo) {
        super(sr, fullextent, tileinfo);
    }

    @Override
    public TileGrid getTileGrid(Envelope wish, double res, double factor,
                                int level) {
        int[][] t = getTileSpan(wish, res, factor);
        // Both spans must compute. If either is null, the method returns null.
        int[][] full = getTileSpan(getFullExtent(), res, factor);
        if (t != null && full != null) {
            double tile_w = tileInfo.cols * factor;
            double tile_h = tileInfo.rows * factor;
            // Left edge of the first tile in map units. With origin x 0, res 1, factor 1 and
            // 256-pixel tiles, column 1 starts at 256, so a wish xMin of 300 gives a pixel offset
            // of -44.
            double start_x = t[0][1] * res * tile_w + tileInfo.origin.getX();
            double start_y = tileInfo.origin.getY() - t[0][0] * res * tile_h;
            double esriPixelsX = (start_x - wish.getXMin()) / res;
            double esriPixelsY = (wish.getYMax() - start_y) / res;
            TileGrid tg = new TileGrid(t[0][0], t[0][1], t[1][0], t[1][1],
                    (int) Math.round(esriPixelsX), (int) Math.round(esriPixelsY), level,
                    (int) Math.round(tile_w), (int) Math.round(tile_h),
                    Math.abs(tile_w - tileInfo.cols) >= 1.0);
            return tg;
        }
        return null;
    }

    @Override
    public byte[] getTile(int lev, int row, int col) throws Exception {
        return null;
    }

    @Override
    protected int[][] getTileSpan(Envelope wish, double res, double factor) {
        int[][] result = null;
        try {
            Point o = tileInfo.origin;
            double esrgrid_wish_len = tileInfo.cols * factor * res;
            double esrgrid_wish_h = tileInfo.rows * factor * res;
            // Rows count downward from the origin's y. Half a scaled pixel is added at start edges
            // and subtracted at end edges, so an edge lying exactly on a tile boundary does not
            // pull in the next tile. With 256-unit tiles, xMin 256 and xMax 768 give columns 1 to
            // 2.
            int startRow = (int) Math.floor((o.getY() - wish.getYMax() + factor * res * 0.5)
                    / esrgrid_wish_h);
            int startCol = (int) Math.floor((wish.getXMin() - o.getX() + factor * res * 0.5)
                    / esrgrid_wish_len);
            int endRow = (int) Math.floor((o.getY() - wish.getYMin() - factor * res * 0.5) / esrgrid_wish_h);
            int endCol = (int) Math.floor((wish.getXMax() - o.getX() - factor * res * 0.5) / esrgrid_wish_len);
            result = new int[2][];
            result[0] = new int[2];
            // Negative indices, from extents left of or above the origin, are clamped to 0.
            result[0][0] = startRow >= 0 ? startRow : 0;
            result[0][1] = startCol >= 0 ? startCol : 0;
            result[1] = new int[2];
            result[1][0] = endRow >= 0 ? endRow : 0;
            result[1][1] = endCol >= 0 ? endCol : 0;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
