/*
 * Renders a document map's vector layers into one off-screen bitmap larger than the view, which is
 * rebuilt in the background and stretched onto the canvas on each draw. onDraw checks whether the
 * cached bitmap still covers the ending zoom's view range. If it does not, loadMap cancels tracked
 * workers and queues a MapDownloadWorker on the view's async loading thread. That worker swaps in
 * a new bitmap under the layer's lock and keeps the old one as the previous bitmap until rendering
 * returns. A VectorListener refreshes the view as stages finish. drawMap maps each bitmap's world
 * range to screen pixels.
 */
package com.evrilor.mividor.android.emap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evrilor.mividor.android.emapview.MapView;
import com.evrilor.mividor.android.util.LogUtil;
import com.evrilor.mividor.android.util.RectD;
import com.evrilor.mividor.enumer.DocItemType;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.map.DocumentItem;
import com.evrilor.mividor.map.LayerEnum;
import com.evrilor.mividor.map.Map;
import com.evrilor.mividor.map.MapLayer;
import com.evrilor.mividor.map.OnGetOfflineMapListener;
import com.evrilor.mividor.map.ServerLayer;
import com.evrilor.mividor.map.VectorLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;

public class DocVectorLayer extends BaseLayer {
	protected static final Log log = LogUtil.getLog(DocVectorLayer.class);

	protected final static int MAXZOOM = 20;

	protected MapView mView = null;

	protected Map mMap = null;

	private Rect mRange = null;
	/**
	 * Margins added on each side of the view, as fractions of its width and height: with EX 2/3
	 * the loaded range spans 7/3 view widths, and with EY 0.5 it spans 2 view heights.
	 */
	protected float EX = 2.f / 3;
	protected float EY = 0.5f;

	/**
	 * The bitmap and range fields are read and written together under this object's monitor;
	 * mPrevBmp is non-null only while a worker renders into the newer mBmp.
	 */
	Bitmap mPrevBmp;
	RectD mPrevBmpRange;
	Bitmap mBmp;
	RectD mBmpRange;
	double mPrevResolution;
	double mResolution;
	/**
	 * Ending zoom of the last draw; a change forces a reload.
	 */
	int mZoom = 0;

	protected RectF mBitmapToDraw = new RectF();
	protected Paint mBitmapPaint = new Paint();

	protected List<LayerInfo> mLstLayerInfo = new ArrayList<LayerInfo>();

	/**
	 * Workers that are queued or running, guarded by the list's own monitor; each worker removes
	 * itself in run.
	 */
	private List<MapDownloadWorker> lstWorker = new LinkedList<MapDownloadWorker>();

	public DocVectorLayer(MapView view, Map map) {
		mView = view;
		mMap = map;

		// The paint and the layer info are set up only when the map has an entire range; otherwise
		// mRange stays null and getRange returns null.
		if (mMap != null) {
			Rect rect = mMap.getEntireRange();
			if (rect != null) {
				mRange = rect;
				mBitmapPaint = new Paint();
				mBitmapPaint.setFilterBitmap(true);
				mBitmapPaint.setAlpha(mAlpha);
				initLayerInfo();
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		mBitmapPaint.setAlpha(mAlpha);
	}

	@Override
	public Rect getRange() {
        // Returns a copy, so callers cannot change the layer's stored range.
        return (mRange != null) ? new Rect(mRange.getXMin(), mRange.getYMin(),
                mRange.getXMax(), mRange.getYMax()) : null;
	}

	@Override
	public List<LayerInfo> getLayerInfo() {
		return mLstLayerInfo;
	}

	boolean mVisible = true;

	/**
	 * True unless the rectangles are separated on either axis; shared edges count as intersecting
	 * because the comparisons are strict.
	 */
	boolean interRange(Rect r1, Rect r2) {
		if (r1.getXMax() < r2.getXMin() || r1.getXMin() > r2.getXMax()
				|| r1.getYMin() > r2.getYMax() || r1.getYMax() < r2.getYMin())
			return false;
		return true;
	}

	@Override
	public void onDraw(Canvas canvas, Rect range, int zoom) {
		int endZoom = mView.getEndingZoom();
		Rect range1 = mView.getRange(endZoom);

		if (interRange(mRange, range1)) {
			RectD viewRect = new RectD(range1.getXMin(), range1.getXMax(),
					range1.getYMin(), range1.getYMax());
			// && binds tighter than ||, so the rate and containment test forms only the third
			// alternative: reload when forced, on a zoom change, or at rate 1.0 when the cached
			// bitmap no longer holds the view with its margins.
			boolean bUpdateAll = (mView.isForceRefresh() || mZoom != endZoom || mView
					.getRate() == 1.0f
					&& mBmpRange != null
					&& !mBmpRange.contain(viewRect, EX + 1, EY + 1));
			if (bUpdateAll) {
				int dZoom = endZoom - zoom;

				// Load failures are swallowed so that drawing still proceeds with whatever bitmaps
				// exist.
				try {
					loadMap(viewRect, dZoom);
				} catch (Exception e) {
				}
			}
			mZoom = endZoom;

			Bitmap bmp, prevBmp;
			RectD bmpRange, prevBmpRange;
			// Snapshot under the same lock the worker uses, so each bitmap is paired with its own
			// range.
			synchronized (this) {
				bmp = mBmp;
				bmpRange = mBmpRange;
				prevBmp = mPrevBmp;
				prevBmpRange = mPrevBmpRange;
			}
			// The previous bitmap is drawn over the current one, so the old image hides the new
			// bitmap where they overlap while it is still being filled.
			drawMap(canvas, bmp, bmpRange);
			drawMap(canvas, prevBmp, prevBmpRange);
		}
	}

	/**
	 * Receives GetOfflineMap3 callbacks and returns 1 to continue or 0 once cancelled; the
	 * per-layer base and surface callbacks return 1 without refreshing.
	 */
	class VectorListener implements OnGetOfflineMapListener {
		public boolean bCancel = false;

		@Override
		public long OnGetBaseThemeFinished(MapLayer layer) {
			return 1;
		}

		@Override
		public long OnGetSurfaceThemeFinished(MapLayer layer) {
			return 1;
		}

		@Override
		public long OnGetLabelFinished(MapLayer layer) {
			return innerOnFinished();
		}

		@Override
		public long OnGetAllSurfaceThemeFinished() {
			return innerOnFinished();
		}

		@Override
		public long OnGetAllBaseThemeFinished() {
			return innerOnFinished();
		}

		@Override
		public long OnGetAllLabelFinished() {
			return bCancel ? 0 : 1;
		}

		private long innerOnFinished() {
			long result;
			if (bCancel) {
				result = 0;
			} else {
				mView.refresh();
				result = 1;
			}
			return result;
		}
	}

	/**
	 * Example: a view spanning x 0..1000 becomes -666.67..1666.67, and a pixel width of 600 gives
	 * a bitmap about 1400 pixels wide.
	 */
	public void loadMap(RectD baseRange, int dZoom) {
		interruptLoadingMap();

		RectF pixRect = mView.getPixRect();

		RectD range = new RectD();
		range.left = baseRange.left - EX
				* (baseRange.right - baseRange.left);
		range.right = baseRange.right + EX
				* (baseRange.right - baseRange.left);
		range.bottom = baseRange.bottom - EY
				* (baseRange.top - baseRange.bottom);
		range.top = baseRange.top + EY * (baseRange.top - baseRange.bottom);
		int bmpWidth = (int) ((EX * 2 + 1) * pixRect.width());
		int bmpHeight = (int) ((EY * 2 + 1) * pixRect.height());

		MapDownloadWorker worker = new MapDownloadWorker(range,
				mView.getRotate(), mView.getCenter().getY(), mView.getCenter()
						.getX(), bmpWidth, bmpHeight);
		mView.asyncLoadingThread.addWorker(worker);
		synchronized (lstWorker) {
			lstWorker.add(worker);
		}
	}

	/**
	 * Marks every tracked worker cancelled, but only when the thread reports remaining workers. A
	 * worker that has not started then skips its work, and one that is rendering gets 0 from the
	 * listener.
	 */
	public synchronized void interruptLoadingMap() {
		if (mView.asyncLoadingThread.getRemainingWorkers() > 0) {
			synchronized (lstWorker) {
				Iterator<MapDownloadWorker> iter = lstWorker.iterator();
				while (iter.hasNext()) {
					MapDownloadWorker worker = iter.next();
					worker.cancel();
				}
			}
		}
	}

	protected class MapDownloadWorker extends AsyncLoadWorker {

		private RectD range = null;
		private float angle;
		private Dot center = new Dot();

		private VectorListener listener = new VectorListener();

		private int bmpWidth;
		private int bmpHeight;

		private MapDownloadWorker(RectD range, float angle, double centerX,
				double centerY, int bmpWidth, int bmpHeight) {
			super(range.toString(), mView.asyncLoadingThread);
			this.range = new RectD(range);
			this.angle = angle;
			center.setX(centerX);
			center.setY(centerY);
			this.bmpWidth = bmpWidth;
			this.bmpHeight = bmpHeight;
		}

		public void cancel() {
			listener.bCancel = true;
		}

		@Override
		public void run() {
			// A worker cancelled before it runs removes itself and asks the thread to drop its id
			// without loading.
			if (listener.bCancel) {
				synchronized (lstWorker) {
					lstWorker.remove(this);
				}
				mView.asyncLoadingThread.removeCurrentDownload(this.id);
			} else {
				super.run();
				synchronized (lstWorker) {
					lstWorker.remove(this);
				}
			}
		}

		@Override
		public void load() {
			log.debug("width:" + bmpWidth + " height:" + bmpHeight);
			// At ARGB_8888 (4 bytes per pixel), a 1400×1200 bitmap takes about 6.7 MB.
			Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight,
					Bitmap.Config.ARGB_8888);

			// Converts to min/max form, in which top is the larger y, since world y grows upward.
			Rect mrange = new Rect();
			mrange.setXMin(range.left);
			mrange.setXMax(range.right);
			mrange.setYMin(range.bottom);
			mrange.setYMax(range.top);

			// The old current bitmap becomes the previous one, so the view keeps an image while
			// the new bitmap is empty.
			synchronized (DocVectorLayer.this) {
				mPrevBmp = mBmp;
				mPrevBmpRange = mBmpRange;

				mBmp = bmp;
				mBmpRange = new RectD(range);
			}

			// This listener is the one that cancel flips, which is how an interrupted render is
			// told to stop.
			mMap.GetOfflineMap3(mBmp, listener, mrange, true);

			// Once rendering returns, the previous bitmap is dropped so that only the new one is
			// drawn.
			synchronized (DocVectorLayer.this) {
				mPrevBmp = null;
				mPrevBmpRange = null;
			}
		}

	}

	/**
	 * World-to-screen transform: x = (wx − cx)/res + width/2, with y flipped. Example: center x
	 * 500, resolution 2, width 800 and left −100 give (−600)/2 + 400 = 100.
	 */
	private void drawMap(Canvas canvas, Bitmap bmp, RectD bmpRange) {
		if (bmp != null && bmpRange != null) {
			double centerX = mView.getCenter().getX();
			double centerY = mView.getCenter().getY();
			double resolution = mView.getResolution();
			float left, right, top, bottom;
			left = (float) ((bmpRange.left - centerX) / resolution + mView
					.getWidth() / 2);
			right = (float) ((bmpRange.right - centerX) / resolution + mView
					.getWidth() / 2);
			top = (float) ((centerY - bmpRange.top) / resolution + mView
					.getHeight() / 2);
			bottom = (float) ((centerY - bmpRange.bottom) / resolution + mView
					.getHeight() / 2);
			mBitmapToDraw.set(left, top, right, bottom);
			// Drawing a recycled bitmap throws, so it is skipped.
			if (!bmp.isRecycled())
				canvas.drawBitmap(bmp, null, mBitmapToDraw, mBitmapPaint);
		}
	}

	/**
	 * Builds one entry per VectorLayer in enumeration order, skipping those under a server layer;
	 * it clears first so that repeat calls do not duplicate entries.
	 */
	private void initLayerInfo() {
		mLstLayerInfo.clear();

		LayerEnum layerEnum = mMap.getLayerEnum();
		layerEnum.moveToFirst();
		while (true) {
			MapLayer mapLayer = layerEnum.next();
			if (mapLayer == null)
				break;

			if (mapLayer instanceof VectorLayer && !IsServerSubLayer(mapLayer)) {
				LayerInfo layerInfo = new LayerInfo();
				layerInfo.setMapLayer(mapLayer);
				layerInfo.setName(mapLayer.getName());
				layerInfo.setVisible(mapLayer.getIsVisible());
				mLstLayerInfo.add(layerInfo);
			}
		}
	}

	/**
	 * Climbs parents only while they are of Layer type, so a server layer above a non-layer item
	 * is not found.
	 */
	private boolean IsServerSubLayer(MapLayer maplyr) {
		boolean bDocItem = false;

		DocumentItem docItem = maplyr.getParent();
		while (docItem != null
				&& docItem.getDocItemType() == DocItemType.Layer) {
			if (docItem instanceof ServerLayer) {
				bDocItem = true;
				break;
			}
			docItem = docItem.getParent();
		}

		return bDocItem;
	}

	/**
	 * Assumes the same filter and order as initLayerInfo, so that index lines up with
	 * mLstLayerInfo; returns whether any matching layer is visible.
	 */
	private boolean updateVectorLayersState() {
		boolean bVisible = false;
		int index = 0;
		LayerEnum layerEnum = mMap.getLayerEnum();
		layerEnum.moveToFirst();
		while (true) {
			MapLayer mapLayer = layerEnum.next();
			if (mapLayer == null)
				break;

			if (mapLayer instanceof VectorLayer && !IsServerSubLayer(mapLayer)) {
				LayerInfo layerInfo = mLstLayerInfo.get(index);
				layerInfo.mapLayer.setVisible(mapLayer.getIsVisible());
				bVisible = bVisible | mapLayer.getIsVisible();
				index++;
			}
		}
		return bVisible;
	}

}
