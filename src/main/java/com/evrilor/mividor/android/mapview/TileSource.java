/*
 * Shows a map layer as a grid of tile bitmaps that follows the view's pan and zoom. Pan and zoom
 * calls change sourceModel, and update() then rebuilds canvasCollection for the model's current
 * grid: at the same level it reuses tiles already loaded, and for each other cell it starts a
 * background task that reads the shared tileCache if the tile is there and otherwise asks
 * sourceModel for the bytes. Pending tasks are kept by key in stringFutureHashMap so a tile is not
 * requested twice. TileRequestTaskListener removes the key when the task ends and passes the
 * result to TileCacheCallBackListener, which decodes the tile, places a TileCanvas in its cell,
 * stores downloaded bytes in tileCache and asks for a redraw of that area. onDraw paints every
 * filled cell, and cancelPendingTasks interrupts and forgets every task in flight.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.evrilor.mividor.android.internal.CacheExecutorService;
import com.evrilor.mividor.android.map.CallbackListener;
import com.evrilor.mividor.android.map.TileSourceModel;
import com.evrilor.mividor.android.mapview.service.BaseServiceListener;
import com.evrilor.mividor.map.ServerLayer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public abstract class TileSource extends
        SourceView<TileSourceModel> {

    /**
     * Static, so every tile source shares one cache; when it is null, update() sends every missing
     * tile to fromServer.
     */
    public static TileCache tileCache;

    /**
     * Holds the current grid and its cells together, and is read by the drawing code and the
     * loader callbacks.
     */
    public final CanvasCollection canvasCollection;
    /**
     * Keys are built as urlHashCode + "," + lod + "." + col + "." + row, so urlHashCode 7, level
     * 3, column 5, row 9 gives "7,3.5.9"; a key stays here from submission until its task
     * completes, fails, or cancelPendingTasks clears the map.
     */
    public final ConcurrentHashMap<String, Future<?>> stringFutureHashMap = new ConcurrentHashMap<String, Future<?>>();
    protected ServerLayer imageLayer = null;//缺省情况下，在线参考图层为null
    /**
     * Set by each load task to the listener it created, so it refers to whichever task ran most
     * recently.
     */
    public TileCacheCallBackListener<?> tileCacheCallBackListener = null;

    public TileSource(Context context, AttributeSet attrs,	int defStyle) {
        super(context, attrs, defStyle);
        this.canvasCollection = new CanvasCollection();
    }

    public TileSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.canvasCollection = new CanvasCollection();
    }
    
   
    public ServerLayer getImageLayer() {
		return imageLayer;
	}

	/**
	 * 设置在线参考图层
	 * @param imageLayer
	 */
   
	public void setImageLayer(ServerLayer imageLayer) {
		this.imageLayer = imageLayer;
	}

	/**
     * 用于Pan操作
     *
     * @param diffX X方向的平移量
     * @param diffY Y方向的平移量
     */
    @Override
    public void panTo(float diffX, float diffY) {

        // 判断是否进行了初始化
        if (!isInitialized()) {
            return;
        }
        
        // Only the model and the accumulated canvas offset change here; no tiles are requested and
        // the grid is not rebuilt by this method.
        sourceModel.pan(diffX, diffY);
        saveSourceViewInfo(sourceModel.getExtent(),sourceModel.getResolution(),width,height);

        // The offset moves opposite to the pan amount, and showBitmap adds it when it computes the
        // area to redraw for a tile that arrives later.
        canvasOffsetX -= diffX;
        canvasOffsetY -= diffY;
    }

    /**
     * 缩放到指定分辨率
     *
     * @param pivotX   相对于View原点的X坐标
     * @param pivotY   相对于View原点的Y坐标
     * @param zoomLevel 缩放后的瓦片分辨率
     */
    @Override
    public void zoomTo(float pivotX, float pivotY, double zoomLevel) {

        // 判断是否进行了初始化
        if (!isInitialized()) {
            return;
        }

        // Zooming to the resolution already in use does nothing, so no tasks are cancelled and no
        // tiles are reloaded.
        double oldZoomLevel = getResolution();
        if(zoomLevel==oldZoomLevel)return;
        
        // cacheImage is called while the model still holds the old resolution and extent.
        cacheImage(pivotX, pivotY);
        // The pivot is given relative to the view, so px and py are subtracted before the model
        // zooms around it.
        sourceModel.zoom(pivotX - px, pivotY - py, zoomLevel);
        saveSourceViewInfo(sourceModel.getExtent(),sourceModel.getResolution(),width,height);
        // 任务都终止
        cancelPendingTasks();
        // 瓦片切换
        update(oldZoomLevel == zoomLevel);
        // Equal levels returned early, so the update call above always receives false and reuses
        // none of the previous tiles; startAnimation then gets the old resolution and the pivot.
        startAnimation(oldZoomLevel, pivotX, pivotY);
    }

    /**
     * 数据源服务重置
     */
    void reset() {

        // 判断是否初始化
        if (!isInitialized()) {
            return;
        }
        
        // Cancels all loads and rebuilds the grid with update(true), so tiles that stay in view
        // are kept and only new cells are requested.
        cacheImage(0,0);
        // 任务都终止
        cancelPendingTasks();
        // 更新显示
        update(true);
    }

    /**
     * 按比例缩放
     *
     * @param pivotX 相对于View原点的X坐标
     * @param pivotY 相对于View原点的Y坐标
     * @param zoom   缩放比例
     */
    @Override
    public void zoomWithFactor(float pivotX, float pivotY, float zoom) {

        // 判断是否进行了初始化
        if (!isInitialized()) {
            return;
        }

        // Unlike zoomTo, pending tasks are cancelled here before the model is zoomed.
        cacheImage(0, 0);
        // 任务都终止
        cancelPendingTasks();

        // The new resolution is the current one divided by the factor: resolution 2.0 with zoom 2
        // gives 1.0, a finer level; zoom 1 keeps the resolution and takes the tile-reusing
        // update(true) branch below.
        sourceModel.zoom(pivotX - px, pivotY - py, getResolution() / zoom);
        saveSourceViewInfo(sourceModel.getExtent(),sourceModel.getResolution(),width,height);

        // 瓦片切换
        if (zoom == 1)
            update(true);
        else
            update(false);
    }

    /**
     * Note: destroy tile array
     */
    @Override
    public void clear(final float x0, final float y0, final float zoom) {

        // 判断是否进行了初始化
        if (!isInitialized()) {
            return;
        }

        if (canvasCollection != null) {
            // With the array gone onDraw draws nothing, and the next update(true) has no previous
            // tiles to reuse, so it requests every cell again.
            canvasCollection.tileCanvasArray = null;
        }

    }

    /**
     * Note: draw all tiles on canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        
        if (!isInitialized())
            return;
        
    	super.onDraw(canvas);
    	
        // Tiles are not drawn until animationEnd is set, so nothing is painted over the animation.
        if (!animationEnd)
            return;
        if (canvasCollection.tileCanvasArray == null)
            return;
        if (canvasCollection.tileGrid == null)
            return;
        // draw all tiles on canvas
        short drawnTileCount = 0;
        // Cells that are still empty and cells whose drawing threw are both counted as missing;
        // the counts decide below whether the inherited cache is released.
        short nullTileCount = 0;
        int tileWidth = canvasCollection.tileGrid.tileWidth;
        int tileHeight = canvasCollection.tileGrid.tileHeight;
        float offsetX = canvasCollection.tileGrid.offsetX;
        float offsetY = canvasCollection.tileGrid.offsetY;

        // Cell [r][c] is drawn at the grid offset plus c tile widths and r tile heights, so with
        // offsetX -40 and 256-pixel tiles column 2 starts at x 472.
        for (int r = 0; r < canvasCollection.tileCanvasArray.length; r++) {
            for (int c = 0; c < canvasCollection.tileCanvasArray[r].length; c++) {

                if (canvasCollection.tileCanvasArray[r][c] == null) {
                    nullTileCount++;
                    continue;
                }

                // Any Throwable while drawing one tile is counted as a missing tile, so one bad
                // bitmap does not stop the others from being drawn.
                try {
                    canvasCollection.tileCanvasArray[r][c].drawImage(canvas,
                            (int) offsetX + c * tileWidth, (int) offsetY + r
                                    * tileHeight);
                    drawnTileCount++;
                } catch (Throwable ex) {
                    nullTileCount++;
                }
            }
        }

        // Without longLifeCache the cache is released once any tile has been drawn, with another
        // invalidate only if no cell was missing; with longLifeCache it stays until no cell is
        // missing, for example 7 drawn and 2 missing keeps it.
        if (cache != null) {
            if (longLifeCache == false) {
                if (drawnTileCount > 0) {
                    cache = null;
                    if (nullTileCount == 0) {
                        invalidate();
                    }
                }
            } else {
                if (nullTileCount == 0) {
                    cache = null;
                    if (drawnTileCount > 0) {
                        invalidate();
                    }
                }
            }
        }
    }

    @Override
    public void update() {
        if(isInitialized()){
            update(true);
        }
    }

    /**
     * Builds a new cell array for the model's current grid, copies the tiles that overlap the
     * previous grid when sameLOD is true, and starts a cache or server load for each other cell.
     */
    public void update(boolean sameLOD) {

        // 获取当前Lod层的TileGrid
        TileSourceModel.TileGrid currentTileGrid = sourceModel.toGrid();

        // A null grid from the model leaves the previous grid and its tiles in place.
        if (currentTileGrid == null)
            return;

        // 重新排列整个网格，进行瓦片数据显示
        canvasOffsetX = 0;
        // Reset to zero because the new grid's offset already reflects the pan, and showBitmap
        // adds these values for tiles that arrive later.
        canvasOffsetY = 0;
        int offsetX = currentTileGrid.offsetX;
        int offsetY = currentTileGrid.offsetY;

        int tileLevel = currentTileGrid.tileLevel;

        TileCanvas[][] previousTileCanvasArray = null;
        int previousGridStartCol = -1;
        int previousGridStartRow = -1;
        int previousGridEndCol = -1;
        int previousGridEndRow = -1;
        int diffStartV = 0, diffStartH = 0;

        // 同一层级时复用已有的瓦片
        if (sameLOD) {
            // The previous grid's bounds are read here before tileGrid is replaced below, since
            // the new array is filled from the old one.
            previousTileCanvasArray = canvasCollection.tileCanvasArray;
            if (previousTileCanvasArray != null) {
            	previousGridStartCol = canvasCollection.tileGrid.startCol;
            	previousGridStartRow = canvasCollection.tileGrid.startRow;
            	previousGridEndCol = canvasCollection.tileGrid.endCol;
            	previousGridEndRow = canvasCollection.tileGrid.endRow;
                // Differences between the new and old start indices; with an old startCol of 10
                // and a new one of 12, new column 0 maps to old column 2.
                diffStartV = currentTileGrid.startRow - previousGridStartRow;
                diffStartH = currentTileGrid.startCol - previousGridStartCol;
            }
        }
        
        // These arrays give the order in which cells are visited, so tiles near the middle of the
        // view are requested first.
        int[] colindx = new int[(currentTileGrid.endCol - currentTileGrid.startCol + 1)];
        int[] rowindx = new int[(currentTileGrid.endRow - currentTileGrid.startRow + 1)];

        int midLen = colindx.length / 2;
        int midHei = rowindx.length / 2;

        // Each index is written exactly once: indexes midLen down to 0 get values 0 to midLen, and
        // the rest get their own value. For 5 columns midLen is 2 and colindx becomes [2,1,0,3,4],
        // so column 2 comes first, then 1 and 0, then 3 and 4.
        for (int i = 0; i < colindx.length; i++) {
            colindx[midLen - i < 0 ? i : midLen - i] = i;// 从中间列按照距该中间列的远近程度开始填充
        }
        for (int i = 0; i < rowindx.length; i++) {
            rowindx[midHei - i < 0 ? i : midHei - i] = i;// 从中间行按照距该中间行的远近程度开始填充
        }

        // The grid is replaced before any load is started, because each callback listener copies
        // its size and offsets from canvasCollection.tileGrid.
        canvasCollection.tileGrid = currentTileGrid;
        canvasCollection.tileCanvasArray = new TileCanvas[currentTileGrid.endRow
                - currentTileGrid.startRow + 1][currentTileGrid.endCol
                - currentTileGrid.startCol + 1];

        int bitmapWidth = currentTileGrid.tileWidth;
        int bitmapHeight = currentTileGrid.tileHeight;

        for (int i = 0; i < rowindx.length; i++) {
            for (int j = 0; j < colindx.length; j++) {

                boolean tileFound = false;

                // c and r are indexes into the new array; x and y below are the absolute tile
                // column and row.
                int c = colindx[j];
                int r = rowindx[i];

                int x = c + currentTileGrid.startCol;
                int y = r + currentTileGrid.startRow;

                // find tile from existing tiles
                if (previousTileCanvasArray != null) {
                    // The absolute position must lie inside the old grid, which keeps the old
                    // indexes computed on the next line in range.
                    if ((x >= previousGridStartCol)
                            && (x <= previousGridEndCol)
                            && (y >= previousGridStartRow)
                            && (y <= previousGridEndRow)) {

                        // The old row index is y minus the old startRow, which equals r +
                        // diffStartV, and the same holds for columns.
                        canvasCollection.tileCanvasArray[r][c] = previousTileCanvasArray[r
                                + diffStartV][c + diffStartH];

                        if (canvasCollection.tileCanvasArray[r][c] != null) {
                            tileFound = true;
                            // Reused tiles only need their own rectangle redrawn, computed from
                            // the new grid offset.
                            postInvalidate(offsetX + c
                                    * bitmapWidth, offsetY + r
                                    * bitmapHeight, offsetX + c
                                    * bitmapWidth + bitmapWidth,
                                    offsetY + r * bitmapHeight
                                            + bitmapHeight);
                            Log.d("MiviDor 瓦片缓存", "memory:" + tileLevel + ","
                                    + x + "," + y);
                        }
                    }
                }

                // not found, then load from cache or server
                if (!tileFound) {
                	
                	// A tile is read from the cache only when a cache exists and reports it;
                	// otherwise it is downloaded.
                	if (tileCache == null || tileCache.contains(urlHashCode, tileLevel, x, y) == false) {
                		Log.d("MiviDor 瓦片缓存", "from server:" + tileLevel + "," + x + ","
                      				+ y);
                        fromServer(tileLevel, x, y,
                                new TileCacheCallBackListener<byte[]>(tileLevel,
                                        x, y));
                    } else {
                        fromCache(
                                tileLevel,
                                x,
                                y,
                                new TileCacheCallBackListener<Bitmap>(
                                        tileLevel, x, y));
                    }
                }
            }
        }
    }

    /**
     * 从服务器下载瓦片数据
     *
     * @param lod          当前Lod层
     * @param col          列
     * @param row          行
     * @param listener 缓存信息
     */
    @SuppressWarnings("unused")
    public void fromServer(final int lod, final int col, final int row,
                           final TileCacheCallBackListener<byte[]> listener) {

        // Same key format as fromCache, so a cache read and a server download of one tile cannot
        // both be pending.
        final String fbKey = getUrlHashCode() + "," + lod + "." + col + "." + row;

        Log.d("MiviDor 线程池", ">>>>>>" + fbKey);

        // A tile whose key is already present is not requested again until its load finishes
        // or cancelPendingTasks clears the map.
        if (!stringFutureHashMap.containsKey(fbKey)) {
            // Note: 将下载瓦片子线程存入stringFutureHashMap
            synchronized (stringFutureHashMap) {
            // The lock covers the submit and the put, and the completion handler takes the same
            // lock before it removes the key, so a task that ends quickly cannot remove its key
            // before it is stored and leave a stale entry.
            Future<?> future = CacheExecutorService.primaryExecutor
                    .submit(new Runnable() {

                        @Override
                        public void run() {

                            // The listener is built when the task runs on the worker thread, so it
                            // copies the grid as it is at that moment, not when the load was
                            // requested.
                            final TileCacheCallBackListener<byte[]> callBackListener = new TileCacheCallBackListener<byte[]>(
                                    lod, row, col);
                            tileCacheCallBackListener = callBackListener;

                            final TileRequestTaskListener<byte[]> requestTask = new TileRequestTaskListener<byte[]>(
                                    callBackListener, fbKey);

                            try {
                                // State 1 tells TileRequestTaskListener to forward the bytes; any
                                // Throwable from the model, including interruption by
                                // cancelPendingTasks, goes to onError instead.
                                requestTask.onCompletion((short) 1,
                                        sourceModel.getTile(lod, row, col));
                            } catch (Throwable e) {
                                requestTask.onError(e);
                            }
                        }
                    });
            // The stored Future is what cancelPendingTasks cancels and what the containsKey check
            // above finds.
            stringFutureHashMap.put(fbKey, future);
            }
        }
    }

    /**
     * 从本地缓存中获取瓦片数据
     *
     * @param tileLevel
     * @param colBlockIndex
     * @param rowBlockIndex
     * @param listener
     */
    @SuppressWarnings("unused")
    public void fromCache(final int tileLevel, final int colBlockIndex,
                          final int rowBlockIndex,
                          final TileCacheCallBackListener<Bitmap> listener) {
        final String fbKey = getUrlHashCode() + "," + tileLevel + "."
                + colBlockIndex + "." + rowBlockIndex;

        Log.d("MiviDor 线程池", ">>>>>>" + fbKey);

        // A read already pending for this key is only logged and not started again.
        if (stringFutureHashMap.containsKey(fbKey)) {
            Log.d("MiviDor 线程池", "XXXXX" + fbKey + " in pending pool.");
        } else {
            // Same locking as fromServer, so the task's removal of its key waits until the key has
            // been put.
            synchronized (stringFutureHashMap) {
            Future<?> future = CacheExecutorService.primaryExecutor
                    .submit(new Runnable() {

                        @Override
                        public void run() {
                            // Built on the worker thread like the server listener, with row and
                            // column in constructor order.
                            final TileCacheCallBackListener<Bitmap> callBackListener = new TileCacheCallBackListener<Bitmap>(
                                    tileLevel, rowBlockIndex, colBlockIndex);
                            tileCacheCallBackListener = callBackListener;

                            final TileRequestTaskListener<Bitmap> requestTask = new TileRequestTaskListener<Bitmap>(
                                    callBackListener, fbKey);

                            try {
                                // tileCache is only read, not checked for null, here; update()
                                // calls this method only after tileCache reported the tile, and a
                                // failed read reaches onError, which may send the tile to the
                                // server.
                                requestTask
                                        .onCompletion(
                                                (short) 1,
                                                tileCache.getTile(urlHashCode,
                                                        tileLevel,
                                                        colBlockIndex,
                                                        rowBlockIndex));
                            } catch (Throwable e) {
                                requestTask.onError(e);
                            }
                        }
                    });
            stringFutureHashMap.put(fbKey, future);
            }
        }
    }

    // 获取分辨率
    public List<Double> getResolutions() {
        // Returns an empty list rather than null when no model is set.
        return sourceModel == null ? new ArrayList<Double>()
                : sourceModel.getResolutions();
    }

    public Bitmap drawNoImage() {
        // Builds a 256 by 256 opaque bitmap filled with white, since colour -1 is 0xFFFFFFFF.
        Bitmap image = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);

        // 白色填充背景
        canvas.drawColor(-1);

        // 灰色的空图
        Paint paint = new Paint();
        Typeface tf = Typeface.create("宋体", Typeface.BOLD);
        paint.setColor(Color.GRAY);
        paint.setTypeface(tf);
        paint.setTextSize(20);
        canvas.drawText("", 30, 30, paint);

        return image;
    }

    /**
     * PNG is lossless, so the quality value 100 does not change the output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public int getTileWidth() {
        // Returns 0 when no model is set; getTileHeight below does the same.
        return sourceModel == null ? 0 : sourceModel.getLodTileWidth();
    }

    public int getTileHeight() {
        return sourceModel == null ? 0 : sourceModel.getLodTileHeight();
    }

    @Override
    public void cancelPendingTasks() {
        // cancel(true) interrupts running tasks, which the listeners check before they touch the
        // grid.
        for (Future<?> future : stringFutureHashMap.values()) {
            if (future != null) {
                future.cancel(true);
            }
        }
        // Clearing the keys lets the same tiles be requested again by the next update.
        stringFutureHashMap.clear();
    }

    /**
     * One tile bitmap with the size it should be drawn at, stored in a grid cell and drawn by
     * onDraw.
     */
    public class TileCanvas implements Serializable {

		private static final long serialVersionUID = 1L;

		private final int bitmapWidth;
        private final int bitmapHeight;
        private final boolean resize;
        /**
         * Transient, so the bitmap is not written when the object is serialized.
         */
        private transient Bitmap imageSource;

        /**
         * 创建 Bitmap 并将其封入 Bitmap 类
         *
         * @param src           一个Bitmap
         * @param bitmapWidth   瓦片的宽
         * @param bitmapHeight  瓦片的高
         * @param resize        是否按瓦片大小缩放绘制
         */
        public TileCanvas(final Bitmap src, final int bitmapWidth,
                          final int bitmapHeight,  final boolean resize) {
            Log.d("MiviDor 瓦片缓存", "rsize->, w:" + bitmapWidth + ",h:"
                    + bitmapHeight);
            this.resize = resize;
            this.bitmapWidth = bitmapWidth;
            this.bitmapHeight = bitmapHeight;
            // A null bitmap, for example from bytes that could not be decoded, is replaced by a
            // blank white tile so the cell still counts as drawn.
            this.imageSource = src != null ? src : drawNoImage();
        }

        /**
         * Note: draw the image into canvas
         *
         * @param canvas
         * @param x
         * @param y
         */
        public void drawImage(final Canvas canvas, final int x, final int y) {
            // With resize the whole bitmap is scaled into a rectangle of the grid's tile size;
            // otherwise it is drawn at its own size with its top-left corner at x, y.
            if (resize){
                canvas.drawBitmap(imageSource, null, new Rect(x, y, bitmapWidth + x, bitmapHeight + y), paint);
            }
            else {
                canvas.drawBitmap(imageSource, x, y, paint);
            }
        }

        /**
         * Same blank white 256 by 256 tile as the outer drawNoImage, used when the constructor
         * gets no bitmap.
         */
        public Bitmap drawNoImage() {
            Bitmap image = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(image);

            // 白色填充背景
            canvas.drawColor(-1);

            // 灰色的空图
            Paint paint = new Paint();
            Typeface tf = Typeface.create("宋体", Typeface.BOLD);
            paint.setColor(Color.GRAY);
            paint.setTypeface(tf);
            paint.setTextSize(20);
            canvas.drawText("", 30, 30, paint);

            return image;
        }
    }

    /**
     * Receives the outcome of one tile load and places the result into the grid, or sends the tile
     * to the server when the load fails.
     */
    public class TileCacheCallBackListener<T> implements CallbackListener<T> {

        private final int tileWidth, tileHeight;
        private final int offsetX, offsetY;
        private final int level, row, col;
        private final boolean resize;

        /**
         * 瓦片开始缓存
         *
         * @param level 缓存瓦片层
         * @param row    瓦片行号
         * @param col    瓦片列号
         */
        public TileCacheCallBackListener(final int level, final int row, final int col) {
            this.level = level;
            // The grid size, offsets and resize flag are copied now; with no grid yet tileWidth
            // stays 0, and onCallback then ignores the result.
            if (canvasCollection != null && canvasCollection.tileGrid != null) {
                this.tileWidth = canvasCollection.tileGrid.tileWidth;
                this.tileHeight = canvasCollection.tileGrid.tileHeight;
                this.offsetX = canvasCollection.tileGrid.offsetX;
                this.offsetY = canvasCollection.tileGrid.offsetY;
                this.resize = canvasCollection.tileGrid.resize;
            } else {
                this.tileWidth = 0;
                this.tileHeight = 0;
                this.offsetX = 0;
                this.offsetY = 0;
                this.resize = false;
            }
            this.row = row;
            this.col = col;
        }

        @Override
        public void onError(final Throwable ex) {
            // Interrupted loads are only logged, since they were cancelled; out-of-memory errors
            // and missing files are retried from the server; other errors are only printed.
            if (ex instanceof InterruptedException
                    || ex instanceof InterruptedIOException) {
                Log.d("MiviDor 线程池", "XXXXX" + urlHashCode + ","
                        + level + "," + row + "," + col + " onError");
            } else if (ex instanceof OutOfMemoryError) {
                Log.e("MiviDor 瓦片缓存", "XXX out of memory:" + level + "," + row + ","
                        + col, ex);
                this.getTile();
            } else if (ex instanceof FileNotFoundException) {
                Log.d("MiviDor 瓦片缓存", "XXX failed in file reading:" + level + ","
                        + row + "," + col);
                this.getTile();
            } else {
                ex.printStackTrace();
            }
        }

        /**
         * 改为从服务器获取瓦片
         */
        private void getTile() {
            // The retry is skipped on an interrupted thread, so tasks cancelled by
            // cancelPendingTasks do not start new downloads.
            if (Thread.currentThread().isInterrupted()) {
                Log.d("MiviDor 瓦片缓存", "XXX redirecting, thread interrupted:"
                        + level + "," + row + "," + col);
            } else {
                Log.d("MiviDor 瓦片缓存", "XXX redirecting:" + level + "," + row
                        + "," + col);
                // fromServer takes column before row, so the arguments are swapped from this
                // listener's constructor order.
                fromServer(level, col, row, new TileCacheCallBackListener<byte[]>(level, row, col));
            }
        }

        @Override
        public void onCallback(final T src) {

            // A result is dropped if the task was interrupted, if it is null, if there is no grid,
            // if the grid has since moved to another level, or if the listener had no tile size.
            if (Thread.currentThread().isInterrupted()) {

                Log.d("MiviDor 线程池", "XXXXX" + urlHashCode + ","
                        + level + "," + col + "," + row + " onCallback");

            } else if (src != null
                    && canvasCollection != null && canvasCollection.tileGrid != null
                    && canvasCollection.tileGrid.tileLevel == level
                    && tileWidth > 0) {
                // Running out of memory while decoding or placing the tile falls back to a server
                // request for the same tile.
                try {
                    Log.d("MiviDor 线程池", "   ==" + urlHashCode + ","
                            + level + "," + col + "," + row);
                    // Cache reads deliver a Bitmap and server loads deliver the compressed bytes,
                    // so the type decides which show method runs.
                    if (src instanceof Bitmap){
                        this.show((Bitmap)src);
                    }
                    else{
                        this.show((byte[]) src);
                    }
                } catch (final OutOfMemoryError ex) {
                    Log.d("MiviDor 瓦片缓存",
                            "Out of Memory when drawing");
                    this.getTile();
                }
            }
        }

        void show(final Bitmap src) {
            this.showBitmap(src);
        }

        void show(final byte[] src) {
        	// The bytes are decoded with the inherited bitmapOptions; if decoding fails the result
        	// is null and TileCanvas puts in a blank tile.
        	Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length, bitmapOptions);

        	showBitmap(bitmap);
            // 瓦片进行缓存
            try {
                // The original compressed bytes are stored, not the decoded bitmap, and only after
                // the tile is shown, so a slow cache write does not delay drawing.
                if (tileCache != null) {
                    tileCache.cache(urlHashCode, level, col, row,
                            src);
                }
            } catch (final Exception ex) {
                // A failed cache write goes through onError, so a FileNotFoundException here also
                // causes a server retry.
                this.onError(ex);
            }
        }
        
        private void showBitmap(Bitmap bitmap) {
        	
            //在绘制瓦片的时候，需要看瓦片的行列是否在可绘制范围内
            if (col < canvasCollection.tileGrid.startCol
                   || col> canvasCollection.tileGrid.endCol
                   || row< canvasCollection.tileGrid.startRow
                   || row > canvasCollection.tileGrid.endRow) {
                // The grid may have moved since the load started, and a tile outside the current
                // bounds has no cell to go in.
                return;
            }
        	
            // Cell indexes are relative to the current grid's start, not to the grid this listener
            // copied.
            final int rsizeIndx = row - canvasCollection.tileGrid.startRow;
            final int csizeIndx = col - canvasCollection.tileGrid.startCol;

            // If the array was cleared or replaced with a different shape meanwhile, the null
            // pointer or index error is caught and the tile is dropped.
            try {
                // 瓦片绘制
                final int postX = (int) (canvasOffsetX + offsetX + tileWidth * csizeIndx);
                final int postY = (int) (canvasOffsetY + offsetY + tileHeight
                        * rsizeIndx);
                canvasCollection.tileCanvasArray[rsizeIndx][csizeIndx] = new TileCanvas(
                        bitmap, tileWidth, tileHeight,
                        resize);

                // UI 线程,绘制瓦片
                postInvalidate(postX, postY, postX + tileWidth, postY
                        + tileHeight);
            } catch (final ArrayIndexOutOfBoundsException e) {
            } catch (final NullPointerException e) {
            }        	
        }
        
        /**
         * Tiles are drawn by onDraw from the cell array, so this callback method draws nothing.
         */
        @Override
        public void drawImage(Canvas canvas) {
        }

    }

    /**
     * TileCanvas and TileGrid 集合类
     */
    public static class CanvasCollection {

        /**
         * After update() the array has one row per grid row and one column per grid column, and
         * cell [r][c] holds tile row startRow + r and column startCol + c.
         */
        public TileSourceModel.TileGrid tileGrid;
        public TileCanvas[][] tileCanvasArray;
    }
    
    /**
     * 请求任务监听类
     */
    public class TileRequestTaskListener<V> implements BaseServiceListener<V> {

		private final CallbackListener<V> callBackListener;
        /**
         * The key this request occupies in stringFutureHashMap.
         */
        private final String fileName;

        /** fileName is the request's key in stringFutureHashMap, removed when the load ends. */
        public TileRequestTaskListener(
                final CallbackListener<V> callBackListener, final String fileName) {
            this.callBackListener = callBackListener;
            this.fileName = fileName;
        }

        @Override
        public void onError(final Throwable ex) {
            // The key is removed before the listener runs, so a server retry started from onError
            // for the same tile is not blocked as still pending.
            if (fileName != null) {
                synchronized (stringFutureHashMap) {
                    stringFutureHashMap.remove(fileName);
                }
            }
            this.callBackListener.onError(ex);
        }

        @Override
        public void onCompletion(final short state, final V src) {
            // Removal is done under the lock that fromServer and fromCache hold while they submit
            // and store the task.
            synchronized (stringFutureHashMap) {
                if (fileName != null && stringFutureHashMap.containsKey(fileName)) {
                    stringFutureHashMap.remove(fileName);
                    Log.d("MiviDor.Remove", fileName);
                }
            }
            // Only state 1 passes the result on; both loaders always report 1, and any other state
            // is only logged.
            if (state == 1) {
                Log.d("MiviDor 线程池", "<<<<<" + fileName);
                this.callBackListener.onCallback(src);
            } else {
                Log.d("MiviDor 线程池", "XXXXX" + fileName);
            }
        }
    }
}
