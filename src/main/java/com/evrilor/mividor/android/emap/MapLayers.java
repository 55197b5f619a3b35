/*
 * Keeps the ordered layer list of a map view and builds one shared list of view zoom levels from
 * the levels of tile and vector layers. setSource closes everything and opens the new source,
 * which then adds its layers back through addLayer; addLayer also grows the world-range union.
 * Adding layers or closing marks the level list dirty, and it is rebuilt lazily on the next zoom
 * query or draw. onDraw paints a generated grid background first, then each layer at its own zoom
 * mapped from the view zoom, then the graphics overlay. close stops the view's shared async loader
 * before discarding layers and sources.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.util.RectD;
import com.evrilor.mividor.geometry.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MapView中的图层管理类
 * @note 该类是MapView结构内部的一部分，全部使用MapView中的AsyncLoadingThread成员来异步加载数据，
 * 	    需要保证构造函数中的参数view是一个完整的MapView对象，不能是构造过程中的对象
 */
public class MapLayers {

	private GraphicsLayer graphicLayer = null; // 矢量叠加图层

	private MapView mView = null;

	private EmptyTileLayer mEmptyLayer; // 底图，以保证在一定显示范围之内的所有显示尺寸都有背景，在所有图层之下
	/**
	 * A layer's position here is the index used in every ResolutionLevels.zooms array, so any
	 * change to this list must be followed by a level rebuild.
	 */
	private List<BaseLayer> mLayers; // 保存运行时刻的图层顺序，必须在显示的时候按顺序渲染
	private Map<String, MapSource> mMapSources = new LinkedHashMap<String, MapSource>(); // 按照加载顺序管理数据源
	/**
	 * Null until the first layer with a range is added, and reset to null by close.
	 */
	private RectD mRange; // 该MapLayers中各个图层的范围（世界坐标）并集
	private List<LayerInfo> mLstLayerInfo = new ArrayList<LayerInfo>(); // 缓存图层管理器中的LayerInfo信息对象

	/**
	 * 当前各个图层所对应的显示级别列表
	 */
	private ArrayList<ResolutionLevels> mResolutionList = new ArrayList<ResolutionLevels>();
	/**
	 * Set by setSource, addLayer and close, and cleared only at the end of updateResolutionList.
	 */
	private boolean bNeedUpdateResolutionList = false;// 是否需要更新所有显示级别的信息
	/**
	 * Tile levels whose resolutions differ by no more than this are merged into one view level.
	 */
	private static final double TOL_RESOLUTION = 1e-8; // 不同图层之间resolution的误差控制

	/**
	 * 所在MapView，必须传入一个完全构建好了的MapView对象
	 * @param view 所在MapView；必须传有效值，不能是null
	 */
	public MapLayers(MapView view) {
		mView = view;
		// The background layer is kept outside mLayers, so it gets no entry in the zooms arrays.
		mEmptyLayer = new EmptyTileLayer(view);
		mLayers = new ArrayList<BaseLayer>();
		// 矢量叠加图层对象
		graphicLayer = new GraphicsLayer(view);
	}

	/**
	 * 获得矢量叠加图层
	 * 
	 * @return 矢量叠加图层
	 */
	public GraphicsLayer getGraphicsLayer() {
		return graphicLayer;
	}

	/**
	 * 赋值矢量叠加图层
	 */
	public void setGraphicsLayer(GraphicsLayer layer) {
		graphicLayer = layer;
	}

	/**
	 * 设置新的数据源
	 * @param source 新的数据源；必须传入有效值，不能是null
	 */
	public int setSource(MapSource source) {
		if (mView == null) {
			return 0;
		}
		// close clears mMapSources first, so after a successful call the map holds only this
		// source.
		close();
		// An already opened source is used as is; otherwise open() must return more than 0.
		if (source.isOpened() || (source.open() > 0)) // 在这里进行open操作，避免调用该函数前忘记进行open操作
		{
			// The source is expected to call back into addLayer for each of its layers.
			source.addToMapLayers(mView, this);
			bNeedUpdateResolutionList = true; // 增加了一个图层
			mEmptyLayer.update(); // 新的范围需要更新
			mMapSources.put(source.getName(), source);
			return 1;
		}
		return 0;
	}

	/**
	 * 关闭，同时释放所有的图层资源
	 */
	public int close() {
		// Without a view, nothing is released, but 1 is still returned.
		if (mView == null) {
			return 1;
		}
		{
			int size = mLayers.size();
			// Vector layers stop their loading before the queue is cleared, so no new requests
			// follow.
			for (int ii = 0; ii < size; ii++) {
				BaseLayer layer = mLayers.get(ii);
				if (layer instanceof DocVectorLayer) {
					((DocVectorLayer)layer).interruptLoadingMap();
				}
			}

			mView.asyncLoadingThread.clearRequests();
			// 等待异步线程完成当前的下载
			while (mView.asyncLoadingThread.isSomethingBeingDownloaded()) {
				try {
					Thread.sleep(200); // 每次等待200ms
				} catch (Exception e) {
					// An interrupt is only printed, and the wait goes on.
					e.printStackTrace();
				}
			}
			mView.asyncLoadingThread.refuseAllPreviousRequests(); // 强制刷新，保证之前的所有请求都被废弃了

			mLayers.clear();
			mRange = null;
			bNeedUpdateResolutionList = true; // 去掉一个图层
			Collection<MapSource> sources = mMapSources.values();
			Iterator<MapSource> it = sources.iterator();
			while (it.hasNext()) {
				MapSource s = it.next();
				// Each source's close result is ignored.
				s.close();
			}
			mMapSources.clear();
			mLstLayerInfo.clear(); // 清空图层管理器中的数据信息
		}
		return 1;
	}

	/**
	 * 获得图层管理器中的数据信息
	 * @return 图层管理器数据信息；无数据时返回空列表
	 */
	public List<LayerInfo> getLayerInfo() {
		// Returns the live list, not a copy.
		return mLstLayerInfo;
	}

	/**
	 * 添加图层管理器数据信息
	 * @param info 数据信息；非null
	 */
	public void addLayerInfo(LayerInfo info) {
		mLstLayerInfo.add(info);
	}

	public void clearLayerInfo() {
		mLstLayerInfo.clear();
	}

	/**
	 * 显示该图层中的数据
	 * @param canvas 显示所在Canvas；非null
	 * @param range 显示范围（图像空间坐标值）；非null
	 * @param zoom 显示级别
	 */
	public void onDraw(Canvas canvas, Rect range, int zoom) {
		// With no layers, neither the background nor the graphics overlay is drawn.
		if (mLayers.isEmpty()) {
			return;
		}
		// The list is rebuilt before the background layer reads min and max zoom from it.
		if (bNeedUpdateResolutionList) {
			updateResolutionList();
			mEmptyLayer.update();
		}
		mEmptyLayer.onDraw(canvas, range, zoom);
		int size = mLayers.size();
		for (int ii = 0; ii < size; ii++) {
			BaseLayer layer = mLayers.get(ii);
			// zoom must lie in 1..getMaxZoom() because getLayerZoom reads index zoom-1; -1 means
			// the layer has no level at this resolution and is skipped.
			int layerZoom = getLayerZoom(zoom, ii);
			if (layerZoom >= 0) {
				layer.onDraw(canvas, range, layerZoom);
			}
		}
		if (graphicLayer != null) {
			graphicLayer.onDraw(canvas, range, zoom);
		}
	}

	/**
	 * 添加图层
	 * 
	 * @param layer 图层;注意须为非null
	 */
	public void addLayer(BaseLayer layer, boolean bAddLayerInfo) {
		Rect range = layer.getRange();
		// A layer without a range is dropped entirely: it is not added, it has no layer info and
		// it does not widen the union.
		if (range != null) {
			mLayers.add(layer);
			bNeedUpdateResolutionList = true; // 增加了一个图层

			// 添加图层管理器对象数据信息
			if (bAddLayerInfo) {
				List<LayerInfo> lstLayerInfo = layer.getLayerInfo();
				for (LayerInfo info : lstLayerInfo) {
					addLayerInfo(info);
				}
			}

			// The first layer sets the union; later ones only widen it. For example, union x 0..10
			// plus layer x 5..20 gives x 0..20, and top holds the maximum y.
			if (mLayers.size() == 1) {
				mRange = new RectD(range.getXMin(), range.getXMax(), range
						.getYMin(), range.getYMax());
			} else {
				if (mRange.left > range.getXMin())
					mRange.left = range.getXMin();
				if (mRange.right < range.getXMax())
					mRange.right = range.getXMax();
				if (mRange.bottom > range.getYMin())
					mRange.bottom = range.getYMin();
				if (mRange.top < range.getYMax())
					mRange.top = range.getYMax();
			}
		}
	}

	/**
	 * 获得图层集
	 * 
	 * @return data 图层;注意若为非null时，外部修改会影响内部的图层
	 */
	public List<BaseLayer> getLayers() {
		return mLayers;
	}

	/**
	 * 获得所有图层的并集范围（世界坐标）
	 * @return 所有图层的并集范围（世界坐标）；返回null表示不存在该图层
	 */
	public RectD getRange() {
		return mRange;
	}

	/**
	 * 获得最小显示级别
	 * @return 若返回值=0时，则表示不存在正确的显示级别
	 */
	public int getMinZoom() {
		if (bNeedUpdateResolutionList) {
			updateResolutionList();
		}
		// View levels are numbered 1..getMaxZoom(), so 1 is the minimum whenever any level exists.
		return (mResolutionList.isEmpty() ? 0 : 1);
	}

	/**
	 * 获得最大显示级别
	 */
	public int getMaxZoom() {
		if (bNeedUpdateResolutionList) {
			updateResolutionList();
		}
		return mResolutionList.size();
	}

	/**
	 * 根据显示分辨率找出对应的显示级别
	 * @param resolution 显示分辨率，即世界坐标长度与屏幕坐标长度的比) (>0)
	 * @return 分辨率下的显示级别,若返回值=0,则没有对应的显示级别
	 */
	public int getZoom(double resolution) {
		if (bNeedUpdateResolutionList) {
			updateResolutionList();
		}
		if (!mResolutionList.isEmpty()) {
			int zoom = 1;
			Iterator<ResolutionLevels> it = mResolutionList.iterator();
			// Levels run from coarse to fine, so the distance shrinks and then grows. For levels
			// 8, 4, 2, 1 and resolution 3 the distances are 5, 1, 1, 2, and the result is 3,
			// because a tie moves on to the finer level.
			double valuePre = Math.abs(resolution - it.next().resolution);
			while (it.hasNext()) {
				double value = Math.abs(resolution - it.next().resolution);
				if (value > valuePre) {
					// 这里不采用浮点数的精度判断
					return zoom;
				}
				valuePre = value;
				zoom++;
			}

			return zoom;
		}
		return 0;
	}

	/**
	 * 根据显示级别获得该显示级别下的分辨率
	 * 
	 * @param viewZoom 显示级别；超出范围时会修改为最小或最大显示级别
	 * @return 显示分辨率（即世界坐标长度与屏幕坐标长度的比);若不存在任何显示级别，则返回1。
	 */
	public double getResolution(int viewZoom) {
		if (bNeedUpdateResolutionList) {
			updateResolutionList();
		}

		if (mResolutionList.isEmpty()) {
			return 1;
		}

		// Out-of-range levels are clamped: 0 becomes 1, and 25 with 20 levels becomes 20.
		if (viewZoom <= 0) {
			viewZoom = 1;
		} else if (viewZoom > mResolutionList.size()) {
			viewZoom = mResolutionList.size();
		}
		return mResolutionList.get(viewZoom - 1).resolution;
	}

	/**
	 * 获得指定图层的显示级别
	 * @param viewZoom 视图的显示级别
	 * @param layerIndex 图层索引号
	 * @return 指定图层的显示级别
	 */
	private int getLayerZoom(int viewZoom, int layerIndex) {
		// There is no bounds check here; callers must pass a valid view zoom and layer index.
		return mResolutionList.get(viewZoom - 1).zooms[layerIndex];
	}

	/**
	 * 更新各种显示级别的信息
	 */
	private void updateResolutionList() {
		mResolutionList.clear();
		int size = mLayers.size();
		if (size <= 0) {
			bNeedUpdateResolutionList = false;
			return;
		}

		// One zoom level of one tile layer, tagged with that layer's index in mLayers.
		final class LayerLevel {// 一个Level对应一个图层
			public int index;
			public int zoom;
			public double resolution;
			public LayerLevel(int indexLayer, int zoom, double resolution) {
				this.index = indexLayer;
				this.zoom = zoom;
				this.resolution = resolution;
			}
		}
		// 对每种resolution进行降序排列
		Comparator<LayerLevel> comp = new Comparator<LayerLevel>() {
			@Override
			public int compare(LayerLevel s1, LayerLevel s2) {
				// 因为要使用resolution降序，所以这里使用反向返回值
				return (s1.resolution > s2.resolution ? -1
						: (s1.resolution < s2.resolution ? 1 : 0));
			}
		};

		int[] vectorLayers = new int[size];
		int vectorLayerNum = 0;
		ArrayList<LayerLevel> layerLevelList = new ArrayList<LayerLevel>();
		for (int ii = 0; ii < size; ++ii) {
			BaseLayer layer = mLayers.get(ii);
			// Only DocTileLayer instances contribute levels. Layers of any other type outside the
			// vector types keep -1 at every level and are never drawn.
			if (layer instanceof DocTileLayer) {
				int minZoom = ((TileLayer) layer).getMinZoom();
				int maxZoom = ((TileLayer) layer).getMaxZoom();
				for (int jj = minZoom; jj <= maxZoom; ++jj) {
					LayerLevel levle = new LayerLevel(ii, jj,
							((TileLayer) layer).getResolution(jj));
					layerLevelList.add(levle);
				}
			} else if (layer instanceof DocVectorLayer || layer instanceof DocOnlineVectorLayer2) {
				vectorLayers[vectorLayerNum++] = ii;
			}
		}

		// Sorted by descending resolution; the sort is stable, so equal resolutions keep layer
		// order.
		Collections.sort(layerLevelList, comp);// 排序

		ArrayList<ResolutionLevels> TileLayerResolutionList = new ArrayList<MapLayers.ResolutionLevels>();
		ResolutionLevels resolutionLevels = null;
		if (!layerLevelList.isEmpty()) {
			double preResolution = -1.0;
			boolean flag = false;
			Iterator<LayerLevel> it = layerLevelList.iterator();
			while (it.hasNext()) {// 按resolution从大到小遍历
				LayerLevel layerLevel = it.next();
				// A new group starts when the resolution moves more than TOL_RESOLUTION from the
				// group's first value. flag shows that a group is open, so the last one is flushed
				// after the loop.
				if (Math.abs(layerLevel.resolution - preResolution) > TOL_RESOLUTION)// 不相等
				{
					if (flag) {
						TileLayerResolutionList.add(resolutionLevels);
					}
					resolutionLevels = new ResolutionLevels(size);
					resolutionLevels.resolution = layerLevel.resolution;
					preResolution = layerLevel.resolution;
					flag = true;
				}
				if (flag) {
					resolutionLevels.zooms[layerLevel.index] = layerLevel.zoom;
				}
			}
			if (flag) {
				TileLayerResolutionList.add(resolutionLevels);
			}

		} else if (vectorLayerNum > 0){
			// Level 1 fits the whole union in the view. A 1000x500 range on a 500x500 view gives
			// max(2, 1) = 2, and then 20 levels 2, 1, 0.5 and so on.
			double Resolution1 = Math.max((mRange.right - mRange.left) / mView.getWidth(), (mRange.top - mRange.bottom) / mView.getHeight());
			for (int jj = 0; jj < 20; ++jj) {
				resolutionLevels = new ResolutionLevels(size);
				resolutionLevels.resolution = Resolution1 * Math.pow(2, -jj);
				for (int i = 0; i < vectorLayerNum; ++i) {
					resolutionLevels.zooms[vectorLayers[i]] = jj + 1;
				}
				mResolutionList.add(resolutionLevels);
			}
		}
		// Vector layers take the ordinal of each tile group as their zoom. In the vector-only case
		// the tile list is empty, and the 20 levels already added are kept.
		if (vectorLayerNum > 0) {// 有矢量图层时需设置新的显示级别
			int zoom = 0;
			Iterator<ResolutionLevels> itResolution = TileLayerResolutionList.iterator();
			while (itResolution.hasNext()) {
				++zoom;
				resolutionLevels = itResolution.next();
				for (int i = 0; i < vectorLayerNum; ++i) {
					resolutionLevels.zooms[vectorLayers[i]] = zoom;
				}
				mResolutionList.add(resolutionLevels);
			}
			
			// 还不能满足显示的话,再按顺序增加显示级别(resolution按2的幂关系缩小)
			double TileMaxRessolution = mResolutionList.get(mResolutionList.size() - 1).resolution;
			int TileMaxZoom = mResolutionList.size();
			// The list is filled up to 20 levels by halving. With 12 tile levels ending at 0.5,
			// levels 13 to 20 get 0.25 down to 0.5/256, and tile layers hold -1 there. With 20 or
			// more tile levels, nothing is added.
			for (int jj = TileMaxZoom; jj < 20; ++jj) {
				++zoom;
				resolutionLevels = new ResolutionLevels(size);
				resolutionLevels.resolution = TileMaxRessolution * Math.pow(2, -(jj - TileMaxZoom + 1));

				for (int i = 0; i < vectorLayerNum; ++i) {
					resolutionLevels.zooms[vectorLayers[i]] = zoom;
				}
				mResolutionList.add(resolutionLevels);
			}
		} else {// 没有矢量图层时直接使用瓦片图层的显示级别
			Iterator<ResolutionLevels> itResolution = TileLayerResolutionList.iterator();
			while (itResolution.hasNext()) {
				resolutionLevels = itResolution.next();
				mResolutionList.add(resolutionLevels);
			}
		}
		
		bNeedUpdateResolutionList = false;
	}

	/**
	 * One view level: its resolution plus each layer's own zoom, indexed as in mLayers.
	 */
	private class ResolutionLevels {
		public double resolution;
		public int[] zooms;

		public ResolutionLevels(int size) {
			// The 1.0 default is always overwritten by updateResolutionList.
			resolution = 1.0;
			zooms = null;
			if (size > 0) {
				zooms = new int[size];
				for (int ii = 0; ii < size; ++ii) // -1标识没有
				{
					zooms[ii] = -1;
				}
			}
		}
	}

	/**
	 * 空数据的图像瓦片层，用来标识当前的显示范围，保证最底层始终存在图像图层
	 */
	private class EmptyTileLayer extends TileLayer {

		/**
		 * Set at construction and by update(), and cleared when onDraw recomputes the tile info.
		 */
		private boolean bNeedUpdateInfo = true;// 是否需要更新自己的图层信息
		private final int TILESIZE = 256; // 默认的瓦片尺寸
		private Bitmap mEmptyBmp; // 当前使用的空瓦片，无显示级别时为null
		private final Bitmap defautBmp;
		public EmptyTileLayer(MapView view) {
			super(view);
			mName = "EmptyTileLayer";
			// 创建默认的空瓦片
			this.defautBmp = Bitmap.createBitmap(TILESIZE, TILESIZE,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(defautBmp);
			Paint paint = new Paint();
			// Builds a light grey 256-pixel tile with grid lines every 16 pixels, shared by every
			// tile position.
			canvas.drawColor(Color.rgb(230, 230, 230));
			paint.setColor(Color.rgb(200, 192, 192));
			paint.setStrokeWidth(0);
			for (int ii = 0; ii < TILESIZE; ii += 16) {
				canvas.drawLine(0, ii, TILESIZE, ii, paint);
				canvas.drawLine(ii, 0, ii, TILESIZE, paint);
			}
		}

		// 当范围改变时调用该函数
		public void update() {
			bNeedUpdateInfo = true;
		}

		// 不需要从数据源中拿数据，直接使用缓冲的
		@Override
		protected Bitmap requestTile(int zoom, int row, int col) {
			return mEmptyBmp;
		}
		
		@Override
		protected double getResolution(int nLevel) {
			// Background tiles follow the merged view levels, not levels of their own.
			return MapLayers.this.getResolution(nLevel);
		}
		
		@Override
		protected synchronized Bitmap getTileSync(int zoom, int row, int col) {
			return mEmptyBmp;
		}

		/**
		 * 因为本图层只是用于填充当前视图区域，跟当前图层所支持的显示级别无关，所以重写了onDraw函数
		 * 
		 * @param canvas
		 *            所在Canvas
		 * @param range
		 *            显示范围（图像空间坐标值）
		 * @param zoom
		 *            显示级别
		 * */
		@Override
		public void onDraw(Canvas canvas, Rect range, int zoom) {
			if (bNeedUpdateInfo) // 显示范围需要更新
			{
				bNeedUpdateInfo = false;
				// If the view has no range, the flag has already been cleared, so no retry happens
				// until update() is called again.
				Rect range0 = mView.getRange(1);
				if (range0 == null) {
					return;
				}
				// 更新本图层支持的图像范围，向四周各扩大10倍，为了保证空图层的显示范围尽量大
				mInfo.range.left = range0.getXMin() - (range0.getXMax() - range0.getXMin()) * 10;
				mInfo.range.right = range0.getXMax() + (range0.getXMax() - range0.getXMin()) * 10;
				mInfo.range.bottom = range0.getYMin() - (range0.getYMax() - range0.getYMin()) * 10;
				mInfo.range.top = range0.getYMax() + (range0.getYMax() - range0.getYMin()) * 10;

				// The tile origin is the top-left corner of the widened range.
				mInfo.origin.x = mInfo.range.left; // 按最新的重新赋值
				mInfo.origin.y = mInfo.range.top;
				mInfo.tileWidth = TILESIZE; // 统一采用默认值
				mInfo.tileHeight = TILESIZE;
				mInfo.minZoom = MapLayers.this.getMinZoom();
				mInfo.maxZoom = MapLayers.this.getMaxZoom();
			}
			// The background tile is returned only while at least one view level exists.
			mEmptyBmp = (mResolutionList.isEmpty() ? null : defautBmp);
			super.onDraw(canvas, range, zoom);
		}
	}
}
