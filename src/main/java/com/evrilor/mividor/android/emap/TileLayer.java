/*
 * Draws a map layer as a grid of square bitmaps that cover the visible part of the layer's extent
 * at a given zoom level. onDraw clips the view to the extent, turns it into a half-open range of
 * tile rows and columns with calTilesRect, and places each tile on screen relative to the view
 * centre using getXTile and getYTile. getTileSync reads the id-keyed bitmap cache and, on a miss,
 * queues a TileDownloadWorker on the view's loading thread. Its load calls the subclass's
 * requestTile, stores the bitmap with putTile and refreshes the view so a later draw finds the
 * tile. Subclasses supply requestTile and getResolution and fill mInfo with extent, origin, tile
 * size and zoom bounds.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.util.LogUtil;
import com.evrilor.mividor.android.util.PointD;
import com.evrilor.mividor.android.util.RectD;
import com.evrilor.mividor.map.LayerEnum;
import com.evrilor.mividor.map.MapLayer;
import com.evrilor.mividor.map.MapServer;
import com.evrilor.mividor.map.ServerLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * 瓦片图层抽象类
 * <p>
 * 瓦片图层的抽象基类，定义了继承自其的类所具有的基本共性，并实现了基本功能
 */
public abstract class TileLayer extends BaseLayer {
	protected static final Log log = LogUtil.getLog(TileLayer.class);

	/**
	 * 瓦片图层信息 瓦片图层一些基本信息的记录
	 * 
	 * @see #TileLayerInfo
	 */
	protected class TileLayerInfo {
        // 地图范围
		public RectD range = new RectD();
        // 瓦片原点地理坐标
		public PointD origin = new PointD();
        // 瓦片宽度
		public int tileWidth = 256;
        // 瓦片高度
        public int tileHeight = 256;
        // 最小层级
        public int minZoom = 0;
        // 最大层级
        public int maxZoom = 0;
    };
    // 瓦片图层信息
	protected TileLayerInfo mInfo = new TileLayerInfo();
    // 用于显示
    protected LayerInfo mLayerInfo = new LayerInfo();
    // 放大/缩小后用于显示的位图资源信息
    protected Rect mBitmapToZoom = new Rect();
    // 用于绘制的当前位图相对地图的坐标位置信息
    protected RectF mBitmapToDraw = new RectF();
    // 用于绘制的画笔
	protected Paint mBitmapPaint = new Paint();
    // ＭapView控件
	protected MapView mView;
    // 缓存的最大瓦片数目
    private int maxImgCacheSize = 28;
    // 用于缓存瓦片的Map
    private Map<String, Bitmap> cacheOfImages = new LinkedHashMap<>();

	// 瓦片图层可见性
	boolean mVisible = true;

	/**
	 * 构造函数
	 *
	 * @param view   地图控件
	 */
	protected TileLayer(MapView view) {
        // 设置画笔
        mBitmapPaint = new Paint();
        // Filtering smooths tiles that are stretched by the view rate in onDraw; the alpha is
        // copied from the base value once here.
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setAlpha(mAlpha);

        // 获取屏幕参数
        mView = view;
        WindowManager mgr = (WindowManager)mView.getContext().getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        mgr.getDefaultDisplay().getMetrics(dm);

        // 缓存3屏
        float tiles = (dm.widthPixels / 256 + 2) * (dm.heightPixels / 256 + 2) * 3;
        // Example: a 1080x1920 display gives (4+2)*(7+2)*3 = 162 tiles, since pixel sizes are
        // integer-divided by 256 before the two extra partial tiles per axis are added.
        maxImgCacheSize = (int)tiles;
	}
	
    /**
     * 设置透明度
     * 
     * @param alpha 基底透明度
     */    
    @Override
    public void setAlpha(int alpha) {
    	// The base class must update mAlpha first, because the paint then copies that field rather
    	// than the argument.
    	super.setAlpha(alpha);
        mBitmapPaint.setAlpha(mAlpha);        
    }

	/**
	 * 获取最小层级
	 *
	 * @return 返回瓦片图层最小层级，从0开始
	 */
	public int getMinZoom() {
		return mInfo.minZoom;
	}

	/**
	 * 获取最大层级
	 *
	 * @return 返回瓦片图层最大层级，最大层级为分级数目-1
	 */
	public int getMaxZoom() {
		return mInfo.maxZoom;
	}

    /**
     * <p>判断两个矩形之间是否相交</p>
     *
     * @param a 	The first rectangle being tested for intersection
     * @param b     The second rectangle being tested for intersection
     *
     * @return true if the two specified rectangles intersect.
     *
     */
	boolean interRange(RectD a, com.evrilor.mividor.geometry.Rect b) {
		// Uses y-up extents where top is greater than bottom; rectangles that only share an edge
		// count as intersecting.
		if (a.right < b.getXMin() || a.left > b.getXMax() ||
			a.bottom > b.getYMax() || a.top < b.getYMin()) {
			return false;
		}
		return true;
    }
	
    /**
     * Returns early when the server layer is hidden or the view misses the extent, so no downloads
     * are queued for invisible or off-extent layers.
     */
    @Override
    public void onDraw(Canvas canvas, com.evrilor.mividor.geometry.Rect range, int zoom) {
    	// 当前可见
    	mVisible = updateVectorLayersState();
    	// 判断范围是否相交
        if (!mVisible || !interRange(mInfo.range, range)) {
        	return;
        }
        // Resolution is the map distance covered by one tile pixel at this zoom, as given by the
        // subclass.
        double resolution =  getResolution(zoom); 
        Rect rcTiles = calTilesRect(new RectD(range.getXMin(), 
        										range.getXMax(), 
        										range.getYMin(), 
        										range.getYMax()), 
									resolution);
        // 中心点的瓦片层级坐标
        double px = getXTile(mView.getCenter().getX(), resolution);
        // px and py are fractional tile coordinates of the view centre, so tile i's left edge lies
        // (i - px) tile widths from the screen centre.
        double py = getYTile(mView.getCenter().getY(), resolution);
        // 当前显示中心的屏幕坐标
        int sx, sy;
        sx = mView.getWidth() / 2;
        sy = mView.getHeight() / 2;
        float rate = mView.getRate();
        // 循环绘制
        for (int j = rcTiles.bottom; j < rcTiles.top; j ++ ) {
            for (int i = rcTiles.left; i < rcTiles.right; i ++) {
            	// 设置显示矩形
            	Bitmap bmp = getTileSync(zoom, j, i);
            	if (bmp != null) {
                	// The source rectangle is always the whole tile bitmap.
                	mBitmapToZoom.set(0, 0, mInfo.tileWidth, mInfo.tileHeight);
            	}
            	
    			// putTile and clearTiles also lock this object, so a cache clear cannot recycle
    			// the bitmap between the isRecycled check and drawBitmap, which would fail on a
    			// recycled bitmap.
    			synchronized (this) {
    			if (bmp != null && !bmp.isRecycled()) {
					// 当前显示矩形的左上角屏幕坐标
                    float cx = (float)((i - px) * mInfo.tileWidth * rate + sx);
                    // Example: tileWidth 256, rate 1, sx 540, px 10.25, i 10 gives cx =
                    // -0.25*256+540 = 476.
                    float cy = (float)((j - py) * mInfo.tileHeight * rate + sy);
                    // The on-screen size is the tile size scaled by the view rate, so tiles
                    // stretch between zoom steps.
                    mBitmapToDraw.set(cx, cy, cx + mInfo.tileWidth * rate, cy + mInfo.tileHeight * rate);
					canvas.drawBitmap(bmp, mBitmapToZoom, mBitmapToDraw, mBitmapPaint);
    			}
    			}
            }
        }
    }


	@Override
	public com.evrilor.mividor.geometry.Rect getRange() {
		// An extent whose left and right are both zero is treated as not yet set.
		if (mInfo.range.left == 0 && mInfo.range.right == 0 ) {
			return null;
		}
		return new com.evrilor.mividor.geometry.Rect(mInfo.range.left, mInfo.range.bottom, mInfo.range.right, mInfo.range.top);
	}

    @Override
    public List<LayerInfo> getLayerInfo() {
    	// A new list is built on each call, but it always holds the same shared mLayerInfo object.
    	List<LayerInfo> layerInfo = new ArrayList<>();
        layerInfo.add(mLayerInfo);
        return layerInfo;
    }
    
    /**
     * <p>获取瓦片x方向的坐标</p>
     * 
     * @param x 地图任意点x坐标
     * @param resolution 指定的地图分辨率
     * 
     * @return 返回瓦片层级地图上的x坐标
     */
    protected double getXTile(double x, double resolution) {
    	// Example: origin.x -180, resolution 0.01 and width 256 give 2.56 units per tile, so x =
    	// -175 maps to 5/2.56, about 1.95, which is 95% across column 1.
    	return (x - mInfo.origin.x) / (mInfo.tileWidth * resolution) ;  
    }
    
    /**
     * <p>获取瓦片y方向的坐标</p>
     * 
     * @param y 地图任意点y坐标
     * @param resolution 指定的地图分辨率
     * 
     * @return 返回瓦片层级地图上的y坐标
     */
    protected double getYTile(double y, double resolution) {
    	// Reversed against getXTile because rows grow downward from the origin's y.
    	return (mInfo.origin.y - y) / (mInfo.tileHeight * resolution) ;
    }

    /**
     * 计算可视范围内的瓦片矩形
     *
     * @param range0 可视瓦片
     * @param resolution 当前地图分辨率
     *
     * @return 返回可视的瓦片矩形
     */
    protected Rect calTilesRect(RectD range0, double resolution) {
        // Works on a copy so the clamping below leaves the caller's rectangle unchanged.
        RectD range = new RectD(range0);
        Rect tilesRect = new Rect();
        // 超出图层范围的部分去掉
        if (range.left < mInfo.range.left) {
            range.left = mInfo.range.left;
        }
        
        if (range.right > mInfo.range.right) {
            range.right = mInfo.range.right;
        }

        if (range.bottom < mInfo.range.bottom) {
            range.bottom = mInfo.range.bottom;
        }

        if (range.top > mInfo.range.top) {
            range.top = mInfo.range.top;
        }

        double dx = resolution * mInfo.tileWidth;
        double dy = resolution * mInfo.tileHeight;

        // Floor on the low edge and ceil on the high edge give a half-open range. Example: edges
        // at 1.2 and 3.7 tiles give columns 1 to 4, and columns 1, 2 and 3 are drawn.
        tilesRect.left = (int)Math.floor((range.left - mInfo.origin.x) / dx);
        
        tilesRect.right = (int)Math.ceil((range.right - mInfo.origin.x) / dx);

        // Row numbers rise as y falls, so the range's top edge gives the lower row number, stored
        // in the bottom field.
        tilesRect.bottom = (int)Math.floor((mInfo.origin.y - range.top) / dy);

        tilesRect.top = (int)Math.ceil((mInfo.origin.y - range.bottom) / dy);
        // Only negative indexes are clamped; the top and right fields have no upper limit here.
        if(tilesRect.left < 0){
            tilesRect.left = 0;
        }
        if(tilesRect.right < 0){
            tilesRect.right = 0;
        }
        if(tilesRect.bottom < 0){
            tilesRect.bottom = 0;
        }
        if(tilesRect.top < 0){
            tilesRect.top = 0;
        }

        return tilesRect;
    }

    /**
     * 计算指定层级行列号的瓦片ID字符串
     * <p>图层名字-瓦片层级号-行号-列号</p>
     * 
     * @param zoom 层级
     * @param row 行
     * @param col 列
     * 
     * @return ID字符串
     */
    protected String calTileID(int zoom, int row, int col) {
    	// The same string serves as the cache key and the download worker's id.
    	return new String(mName + "-" + zoom + "-" + row + "-" + col);
    }

    /**
     * 获取瓦片的地理坐标范围
     * 
     * @param resolution 覆盖图层的地图分辨率
     * @param row 行号
     * @param col 列
     * 
     * @return 瓦片对应的地理范围
     */
    protected RectD getTileRange(double resolution, int row, int col) {
        // Inverse of getXTile and getYTile: row r spans from origin.y - r*dy down to origin.y -
        // (r+1)*dy.
        double dx = resolution * mInfo.tileWidth;
        double dy = resolution * mInfo.tileHeight;
        return new RectD(
                mInfo.origin.x + col * dx,
                mInfo.origin.x + (col + 1) * dx,
                mInfo.origin.y - (row + 1) * dy,
                mInfo.origin.y - row * dy);
    }

    /**
     * 放入
     *
     * @param id 瓦片id
     * @param bmp 瓦片
     */
    protected synchronized void putTile(String id, Bitmap bmp) {
        // Size is checked before inserting, so the map can reach one entry past the limit before
        // the next put empties it entirely.
        synchronized (cacheOfImages) {
            // 缓存已满时清空全部瓦片
            if (cacheOfImages.size() > maxImgCacheSize) {
                clearTiles();
            }
            cacheOfImages.put(new String(id), bmp);
        }
    }
    private synchronized void clearTiles() {
        Collection<Bitmap> bmps = cacheOfImages.values();
        for (Bitmap bmp : bmps) {
            // Every cached bitmap is recycled, which is why onDraw checks isRecycled under the
            // same lock.
            bmp.recycle();
        }
        cacheOfImages.clear();
        System.gc();
    }
    /**
     * 从缓存中获取瓦片绘制
     *
     * @param zoom 要显示的层级
     * @param row 行号
     * @param col 列号
     *
     * @return 相应的瓦片数据
     */
    protected Bitmap getTileFromCache(int zoom, int row, int col) {
        String id = calTileID(zoom, row, col);
        // Returns null on a miss; getTileSync, which holds this object's lock, is the caller
        // shown.
        return cacheOfImages.get(id);
    }

    /**
     * 从缓存中获取低层级瓦片用于缓冲
     *
     * @param zoom 要显示的层级
     * @param row 行号
     * @param col 列号
     * @param bitmapToZoom 用于绘制低层级瓦片的分块区域
     *
     * @return 相应的瓦片数据
     */
    private Bitmap getLowerTileFromCache(int zoom, int row, int col, Rect bitmapToZoom) {
        Bitmap bmp = null;
        if(zoom > 0){
            double resolution = getResolution(zoom);
            RectD tileRange =  getTileRange(resolution, row, col);
            for(int ii = 1; ii <= 2; ii++){
                zoom--;
                if(zoom < 0){
                    break;
                }
                resolution = getResolution(zoom);
                double leftTile = getXTile(tileRange.left, resolution);
                double rightTile = getXTile(tileRange.right, resolution);
                double bottomTile = getYTile(tileRange.bottom, resolution);
                double topTile = getYTile(tileRange.top, resolution);
                int m = (int)((bottomTile + topTile)/2);
                int l = (int)((leftTile + rightTile)/2);
                bmp = getTileFromCache(zoom, m, l);
                if(bmp != null){
                    bitmapToZoom.left =(int)(Math.ceil((leftTile-l) * mInfo.tileWidth));
                    bitmapToZoom.right = (int)(Math.floor((rightTile-l) * mInfo.tileWidth));
                    bitmapToZoom.top = (int)(Math.ceil((topTile-m) * mInfo.tileHeight));
                    bitmapToZoom.bottom = (int)(Math.floor((bottomTile-m) * mInfo.tileHeight));
                    break;
                }
            }
        }
        return bmp;
    }

    /**
     * 获取瓦片
     * <p>若缓存中不存在或不是最新的则新建异步线程进行下载</p>
     * 
     * @param zoom 要显示的层级
     * @param row 行号
     * @param col 列号
     * 
     * @return 相应的瓦片数据
     */
    protected synchronized Bitmap getTileSync(int zoom, int row, int col) {
		Bitmap bmp = null;
        // In forced-refresh mode the cache is skipped, so every tile is queued for download again.
        if (!mView.isForceRefresh()) {
            bmp = getTileFromCache(zoom, row, col);
        }
    	if (bmp == null) {
            // 缓存中不存在或不是最新的
            AsyncLoadWorker worker = new TileDownloadWorker(zoom, row, col);
    		// A null result makes onDraw skip this tile until the worker's refresh redraws the
    		// view.
    		mView.asyncLoadingThread.addWorker(worker);
		}
        return bmp;
    }
    
    /**
     * 更新可见性
     *
     * @return 若没有叠加的服务图层则返回可见，否则返回最后一个服务图层是否可见
     */
    private boolean updateVectorLayersState(){
    	// Ends with the visibility of the last server layer that has a server, or true if there is
    	// none; a layer whose name matches mLayerInfo's, ignoring case, also sets its visible
    	// flag.
    	boolean bVisible = true;
    	LayerEnum enumer = mView.getMap().getLayerEnum();
    	// The enumerator is reset first so the walk always starts at the first layer.
    	enumer.moveToFirst();
		for(;;){
			MapLayer mapLayer = enumer.next();
			if(mapLayer == null){
				break;
			}
			if(mapLayer instanceof ServerLayer){
				MapServer mapServer = ((ServerLayer) mapLayer).getMapServer();
				if(mapServer != null){
					if(this.mLayerInfo.getName().compareToIgnoreCase(mapLayer.getName()) == 0){
						this.mLayerInfo.setVisible(mapLayer.getIsVisible());
					}
					bVisible = mapLayer.getIsVisible();
				}
			}
		}
    	return bVisible;
    }

    /**
     * 瓦片图层下载工作者
     */
    protected class TileDownloadWorker extends AsyncLoadWorker {
        private int zoom = 0, row = 0, col = 0;

        /**
         * 构造函数
         */
        private TileDownloadWorker(int zoom, int row, int col) {
            // The tile id becomes the worker id, which load reuses as the cache key.
            super(calTileID(zoom, row, col), mView.asyncLoadingThread);
            this.zoom = zoom;
            this.row = row;
            this.col = col;
        }

        @Override
        public void run() {
            super.run();
        }

        @Override
        public void load() {
            // Runs on the loading thread; a null bitmap stores nothing and triggers no refresh.
            Bitmap bmp = requestTile(zoom, row, col);
            if (bmp != null) {
                putTile(this.id, bmp);
                mView.refresh();
            }
        }
    };

	/**
	 * 请求地图服务，获取瓦片
	 * <p>子类应该实现该方法</p>
	 *
	 * @param zoom 层级号
	 * @param row 行号
	 * @param col 列号
	 *
	 * @return 瓦片的位图
	 */
	protected abstract Bitmap requestTile(int zoom, int row, int col);
	
	/**
	 * 查询指定的层级对应的地图分辨率
	 * <p>子类应该实现该方法</p>
	 *
	 * @param zoom 指定的层级
	 *
	 * @return 层级的对应的地图分辨率
	 */
	protected abstract double getResolution(int zoom);


    
}
