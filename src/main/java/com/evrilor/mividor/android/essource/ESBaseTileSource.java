/*
 * Tile map source that keeps its model's extent and resolution in step with gestures and refills a
 * grid of tile canvases. Panning moves the model, saves the new view info and shifts the canvas
 * offset, while zooming also cancels pending tile tasks and calls update. update asks the model
 * for the tile grid that covers the view and fills a fresh canvas array from the middle outward.
 * Each tile comes from the previous array when reuse is requested, else from the tile cache, else
 * from the server on the shared primary executor, with pending server requests tracked in
 * stringFutureHashMap by tile key.
 */
package com.evrilor.mividor.android.essource;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evrilor.mividor.android.internal.CacheExecutorService;
import com.evrilor.mividor.android.map.TileSourceModel;
import com.evrilor.mividor.android.mapview.TileSource;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础瓦片地图
 * 
 */
public class ESBaseTileSource extends TileSource
{

    /**
     * 基础瓦片地图构造函数
     * 
     * @param context
     *            - 应用程序的上下文
     * @param attrs
     *            - 定义组件的资源
     */
    public ESBaseTileSource(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 初始化模型
     * 
     * @return TileSourceModel
     * @throws Exception
     */
    @Override
    protected ESTileSourceModel initModel() throws Exception
    {
        return null;
    }
    
    /**
     * 平移地图
     * 
     * @param offsetX
     *            平移的偏移量X
     * @param offsetY
     *            平移的偏移量Y
     */
    @Override
    public void panTo(float offsetX, float offsetY)
    {
        // Calls made before the model is ready are ignored.
        if (isInitialized())
        {
            ((ESTileSourceModel) sourceModel).pan(offsetX, offsetY);
            saveSourceViewInfo(
                    ((ESTileSourceModel) sourceModel).getExtent(), ((ESTileSourceModel) sourceModel).getResolution(),
                    width, height);
            // The canvas moves opposite to the pan so the image already drawn follows the gesture;
            // update later resets both offsets to 0.
            canvasOffsetX -= offsetX;
            canvasOffsetY -= offsetY;
        }
    }

    /**
     * 缩放地图到指定的分辨率和中心点上
     * 
     * @param centerX
     *            中心X
     * @param centerY
     *            中心Y
     * @param newResolution
     *            分辨率
     */
    @Override
    public void zoomTo(float centerX, float centerY, double newResolution)
    {
        if (isInitialized())
        {            
            double oldResolution = getResolution();
            // 分辨率没有变化时直接返回
            if (newResolution == oldResolution)
            {
                return;
            }
            // cacheImage runs before the model changes, while the view still reflects the old
            // resolution.
            cacheImage(centerX, centerY);
            ((ESTileSourceModel) sourceModel).zoom(centerX - px, centerY - py, newResolution);
            saveSourceViewInfo(
                    ((ESTileSourceModel) sourceModel).getExtent(), ((ESTileSourceModel) sourceModel).getResolution(),
                    width, height);
            // Pending tile tasks for the old resolution are cancelled before the new grid is
            // requested.
            cancelPendingTasks();
            // Execution only reaches here when the resolutions differ, so this always passes false
            // and update builds the grid without reusing old canvases.
            update(oldResolution == newResolution);
            startAnimation(oldResolution, centerX, centerY);
        }
    }
    
    /**
     * 按照比例缩放地图
     * 
     * @param centerX
     *            中心X
     * @param centerY
     *            中心Y
     * @param factor
     *            缩放比例(小于1为缩小，大于1为放大)
     */
    @Override
    public void zoomWithFactor(float centerX, float centerY, float factor)
    {
        if (isInitialized())
        {
            // The new resolution is the current one divided by factor: factor 2 at resolution 10
            // gives 5, a closer view, and factor 0.5 gives 20.
            cacheImage(0, 0);
            cancelPendingTasks();
            ((ESTileSourceModel) sourceModel).zoom(
                    centerX - px,
                    centerY - py,
                    getResolution() / factor);
            saveSourceViewInfo(
                    ((ESTileSourceModel) sourceModel).getExtent(), ((ESTileSourceModel) sourceModel).getResolution(),
                    width, height);
            // Old canvases are reused only when factor is exactly 1, the one case where the
            // resolution is unchanged.
            update(factor == 1);
        }
    }
    
    /**
     * 更新到新的瓦片栅格
     * 
     * @param isResoulutionChanged
     *            是否复用已有的瓦片
     */
    @Override
    public void update(boolean isResoulutionChanged)
    {
        // A view whose visibility is GONE builds no grid and starts no loads.
        if(this.getVisibility() == View.GONE)
        {
            return;
        }
        TileSourceModel.TileGrid newTileGrid = ((ESTileSourceModel) sourceModel).toGrid();
        // A null grid from the model leaves the existing canvases untouched.
        if (newTileGrid == null)
        {
            return;
        }
        canvasOffsetX = canvasOffsetY = 0;

        int offsetX = newTileGrid.offsetX;
        int offsetY = newTileGrid.offsetY;
        int level = newTileGrid.tileLevel;
        
        // 保存上次
        TileCanvas[][] tiles = null;
        int oldStartCol = -1, oldStartRow = -1, oldEndCol = -1, oldEndRow = -1;
        int startRow = 0, startCol = 0;
        // When the argument is true the previous array and its bounds are kept, and startRow and
        // startCol turn a new index into an old one: old startCol 10 and new startCol 12 give
        // startCol 2, so new column 0 (absolute 12) reads old column 2.
        if (isResoulutionChanged)
        {
            tiles = canvasCollection.tileCanvasArray;
            if (tiles != null)
            {
                oldStartCol = canvasCollection.tileGrid.startCol;
                oldStartRow = canvasCollection.tileGrid.startRow;
                oldEndCol = canvasCollection.tileGrid.endCol;
                oldEndRow = canvasCollection.tileGrid.endRow;
                startRow = newTileGrid.startRow - oldStartRow;
                startCol = newTileGrid.startCol - oldStartCol;
            }
        }

        int[] cols = new int[newTileGrid.endCol - newTileGrid.startCol + 1];
        int[] rows = new int[newTileGrid.endRow - newTileGrid.startRow + 1];

        int halfCols = cols.length / 2;
        int halfRows = rows.length / 2;
        
        int position = 0;
        // cols and rows hold a visiting order that starts in the middle: for 5 columns halfCols is
        // 2 and the loop yields [2,1,0,3,4], the middle first, then leftward to the edge, then
        // rightward. Each index lands in a different slot, so the array is a permutation.
        for (int i = 0; i < cols.length; i++)
        {
            position = halfCols - i < 0 ? i : halfCols - i;
            cols[position] = i;
        }

        for (int i = 0; i < rows.length; i++)
        {
            position = halfRows - i < 0 ? i : halfRows - i;
            rows[position] = i;
        }

        int tRow, tCol;
        canvasCollection.tileGrid = newTileGrid;

        // A new array sized to the new grid, rows by columns, replaces the old one; after this the
        // old canvases are reachable only through tiles.
        canvasCollection.tileCanvasArray = (TileCanvas[][]) Array
                .newInstance(
                        TileCanvas.class,
                        new int[] {
                                newTileGrid.endRow - newTileGrid.startRow + 1,
                                newTileGrid.endCol - newTileGrid.startCol + 1 });

        int tileWidth = newTileGrid.tileWidth;
        int tileHeight = newTileGrid.tileHeight;

        boolean hasMarked;
        for (int r = 0; r < rows.length; r++)
        {
            for (int c = 0; c < cols.length; c++)
            {
                tCol = cols[c];
                tRow = rows[r];
                int tCol2 = tCol + newTileGrid.startCol;
                int tRow2 = tRow + newTileGrid.startRow;
                hasMarked = false;
                // 从内存中获取
                if (tiles != null && tCol2 >= oldStartCol
                        && tCol2 <= oldEndCol && tRow2 >= oldStartRow
                        && tRow2 <= oldEndRow)
                {

                    // The absolute-position test above keeps tRow+startRow and tCol+startCol
                    // inside the old array.
                    canvasCollection.tileCanvasArray[tRow][tCol] = tiles[tRow
                            + startRow][tCol + startCol];
                    if (canvasCollection.tileCanvasArray[tRow][tCol] != null)
                    {
                        hasMarked = true;
                        // Only this tile's pixel rectangle is redrawn: with tileWidth 256, offsetX
                        // -40 and tCol 2, the left edge is 472 and the right edge is 728.
                        postInvalidate(tCol * tileWidth + offsetX, tRow
                                * tileHeight + offsetY, tCol * tileWidth
                                + offsetX + tileWidth, tRow * tileHeight
                                + offsetY + tileHeight);
                        Log.d("MapGIS \ufffd\ufffd\u01ac\ufffd\ufffd\ufffd\ufffd", "memory:" + level + "," + tCol2
                                + "," + tRow2);
                    }
                }
                // A reused canvas needs no load. Otherwise the tile comes from the cache when it
                // holds this url hash, level, column and row, and from the server when it does
                // not.
                if (hasMarked)
                {
                    // 已经有了
                }
                // 从缓存中获取
                else if (tileCache != null
                        && tileCache.contains(urlHashCode, level, tCol2, tRow2))
                {
                    fromCache(level, tCol2, tRow2,
                            new TileCacheCallBackListener<Bitmap>(level, tCol2,
                                    tRow2));

                }
                // 从服务器端获取
                else
                {
                    Log.d("MapGIS \ufffd\ufffd\u01ac\ufffd\ufffd\ufffd\ufffd", "from server:" + level + "," + tCol2
                            + "," + tRow2);
                    // Server loads run asynchronously, so this loop does not wait for any tile to
                    // arrive.
                    fromServer(level, tCol2, tRow2, new TileCacheCallBackListener<byte[]>(
                            level, tCol2, tRow2));
                }
            }
        }
    }    
    
    /**
     * 从服务器端获取指定的瓦片
     * 
     * @param level
     *            级别
     * @param col
     *            列号
     * @param row
     *            行号
     * @param callback
     *            回调接口
     */
    @Override
    public void fromServer(int level, int col, int row,
            final TileCacheCallBackListener<byte[]> callback)
    {
        // Final copies are needed because the anonymous Runnable captures them.
        final int level2 = level, row2 = row, col2 = col;
        // The key joins url hash, level, column and row, e.g. hash 77, level 3, column 5, row 9
        // gives "77,3.5.9".
        final String requestId = new StringBuilder().append(getUrlHashCode())
                .append(",").append(level).append(".").append(col).append(".")
                .append(row).toString();
        Log.d("MapGIS \ufffd\u07f3\u0333\ufffd", ">>>>>>" + requestId);
        // A key stays in the map until its load finishes, so a tile already being loaded skips
        // the request.
        if (stringFutureHashMap.containsKey(requestId))
        {
            return;
        }
        // The map is locked while the submitted task's Future is stored under requestId.
        synchronized (stringFutureHashMap)
        {
        stringFutureHashMap.put(requestId,
                CacheExecutorService.primaryExecutor
                        .submit(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The task builds its listener in the shared
                                // tileCacheCallBackListener field, and TileRequestTaskListener
                                // receives requestId along with it.
                                tileCacheCallBackListener = new TileCacheCallBackListener<byte[]>(
                                        level2, row2, col2);
                                TileRequestTaskListener<byte[]> trtListener = new TileRequestTaskListener<byte[]>(
                                        (TileCacheCallBackListener<byte[]>) tileCacheCallBackListener,
                                        requestId);
                                try
                                {
                                    trtListener
                                            .onCompletion(
                                                    (short) 1,
                                                    ((ESTileSourceModel) sourceModel)
                                                            .getTile(level2,
                                                                    row2, col2));
                                }
                                catch (Throwable t)
                                {
                                    // Any Throwable from the model's getTile is passed to onError
                                    // instead of escaping the task.
                                    trtListener.onError(t);
                                }
                            }
                        }));
        }
    }

    /**
     * 获取当前瓦片地图的全部分辨率
     * 
     * @return List&lt;Double&gt;
     */
    @Override
    public List<Double> getResolutions()
    {
        // Before a model exists, an empty list is returned instead of null.
        if (sourceModel == null)
        {
            return new ArrayList<Double>();
        }
        return ((ESTileSourceModel) sourceModel).getResolutions();
    }
    
    /**
     * 获取瓦片的宽度
     * 
     * @return int
     */
    @Override
    public int getTileWidth()
    {
        // 0 means no model exists yet.
        return sourceModel == null ? 0 : ((ESTileSourceModel) sourceModel).getLodTileWidth();
    }
    
    /**
     * 获取瓦片的高度
     * 
     * @return int
     */
    @Override
    public int getTileHeight()
    {
        // 0 means no model exists yet.
        return sourceModel == null ? 0 : ((ESTileSourceModel) sourceModel).getLodTileHeight();
    }    
}
