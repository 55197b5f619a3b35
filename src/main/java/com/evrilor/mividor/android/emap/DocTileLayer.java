/*
 * A tile layer for a document ServerLayer whose map server provides a tile scheme. On construction
 * it connects the layer and copies the extent, tile origin, tile size and zoom range from the
 * server, and tiles are then fetched by level, row and column. getTileFromCache falls back to the
 * layer's tile cache: it requests a tile only when that cache reports the image exists, and stores
 * the decoded bitmap under its tile id.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.MapServer;
import com.evrilor.mividor.map.ServerLayer;
import com.evrilor.mividor.map.TileCache;

/**
 * 文档切片图层：文档内ServerLayer图层，且切片尺寸不为空
 */

public class DocTileLayer extends TileLayer
{
    BitmapFactory.Options opt = new BitmapFactory.Options();
    protected ServerLayer mImageLayer;
    protected TileCache mTileCache;
    protected MapServer mMapServer;

    public DocTileLayer(MapView view, ServerLayer imageLayer)
    {
        super(view);
        opt.inPreferredConfig = null;
        mImageLayer = imageLayer;

        if (mImageLayer != null)
        {
            mName = mImageLayer.getName();
            mUrl = mImageLayer.getURL();

            mLayerInfo.setMapLayer(mImageLayer);
            mLayerInfo.setName(mName);
            mLayerInfo.setVisible(mImageLayer.getIsVisible());
            mMapServer = mImageLayer.getMapServer();
            mTileCache = mImageLayer.getTileCache();

            // Without a map server or a successful connection, mInfo is not filled by this
            // constructor.
            if (mMapServer != null && mImageLayer.connectData())
            {
                Rect rect = mMapServer
                        .getEntireExtent();
                mInfo.range.left = rect.getXMin();
                mInfo.range.right = rect.getXMax();
                mInfo.range.bottom = rect.getYMin();
                mInfo.range.top = rect.getYMax();

                Dot dot = mMapServer
                        .getTileOriginXY();
                mInfo.origin.x = dot.getX();
                mInfo.origin.y = dot.getY();

                Long t_width = new Long(256);
                Long t_height = new Long(256);
                mMapServer.getTileSize(t_width, t_height);
                mInfo.tileWidth = t_width.intValue();
                mInfo.tileHeight = t_height.intValue();
                mInfo.minZoom = (int) mMapServer.getMinZoom();
                mInfo.maxZoom = (int) mMapServer.getMaxZoom();
            }
        }
    }

	/**
	 * 得到指定的层次级别的地理分辨率
	 * <p>
	 * @param k
	 *            指定的级别
	 * <br>
	 * @return 地理分辨率
	 */
    protected double getResolution(int k)
    {
    	// Falls back to a resolution of 1.0 when there is no map server.
    	return (mMapServer != null)?mMapServer.getTileResolution(k): 1.0;
    }

	/**
	 * 下载指定级别的、切片矩阵中的一幅切片(行列号)
	 * <p>
	 * @param k
	 *            指定的切片级(层次)
	 * @param i
	 *            切片矩阵的行号
	 * @param j
	 *            切片矩阵列行号
	 * <br>
	 * @return 切片图(位图)
	 */
	protected Bitmap requestTile(int k, int i, int j)
	{
		if (mImageLayer == null)
			return null;

        // Tile bytes are fetched directly by level, row and column, with no extent computed.
        byte[] buf = mImageLayer.GetTileMap(k,i,j);
        if (buf == null || buf.length == 0)
        {
			return null;
        }
		else 
		{        
			return BitmapFactory.decodeByteArray(buf, 0, buf.length, opt);
		}			
	}

    protected Bitmap getTileFromCache(int k, int i, int j)
    {
        // Checks the inherited bitmap cache first, then the layer's own tile cache.
        Bitmap b = super.getTileFromCache(k, i, j);
        if (b == null && mTileCache != null)
        {
            // The tile cache takes the arguments in the order i, j, k, whereas the other calls
            // here use k, i, j.
            if (mTileCache.isImageExist(i,j,k))
            {
                b = requestTile(k,i,j);
                // A tile that fails to decode is not stored, so the next lookup requests it again.
                if (b != null)
                {
                    String gtileID = calTileID(k, i, j);
                    putTile(gtileID, b);
                }
            }
        }

        return b;
    }
};
