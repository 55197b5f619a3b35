/*
 * Keeps a concurrent queue of Graphic objects and draws them over the map. onDraw builds a matrix
 * from the current extent to the view's pixel box with y flipped, turns each geometry into an
 * Android Path, and paints it with the graphic's own symbol or one from the renderer; points also
 * get a marker or text. A tap goes to a gesture listener that finds graphics within a
 * density-scaled tolerance and shows the first hit's info template in the map's callout. The
 * redrawRequired flag is set by update and preUpdateNow and cleared by clear and panTo, and it
 * decides whether onDraw drops the cache and repaints the graphics.
 */
package com.evrilor.mividor.android.mapview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.Geometry;
import com.evrilor.mividor.android.geometry.GeometryEngine;
import com.evrilor.mividor.android.geometry.MultiPath;
import com.evrilor.mividor.android.geometry.PathProduce;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.Polygon;
import com.evrilor.mividor.android.geometry.Polyline;
import com.evrilor.mividor.android.geometry.Proximity2DResult;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.map.SourceModel;
import com.evrilor.mividor.android.map.graphic.Graphic;
import com.evrilor.mividor.android.renderer.Renderer;
import com.evrilor.mividor.android.renderer.SimpleRenderer;
import com.evrilor.mividor.android.symbol.FillSymbol;
import com.evrilor.mividor.android.symbol.LineSymbol;
import com.evrilor.mividor.android.symbol.MarkerSymbol;
import com.evrilor.mividor.android.symbol.PaintSymbol;
import com.evrilor.mividor.android.symbol.PictureMarkerSymbol;
import com.evrilor.mividor.android.symbol.Symbol;
import com.evrilor.mividor.android.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 图形数据源
 * <p/>
 * 该类的主要作用是显示图形、点、多边形、线和其他几何图形。
 */
public class GraphicsSource extends SourceView<SourceModel> {
    /**
     * 图形选中容差
     */
    static final int tapToleranceDp = 15;

    @Override
    protected SourceModel initModel() throws Exception {
        // Returns the model that initializeRenderer builds in each constructor rather than
        // creating a new one.
        return sourceModel;
    }

    //是否重新绘制，当没有发生变化时
    private boolean redrawRequired = true;

    // tap tolerance in pixels, set using density and defined tolerance in density independent pixels
    int tapTolerancePx = -1;

    //图形集合
    protected final ConcurrentLinkedQueue<Graphic> graphics = new ConcurrentLinkedQueue<Graphic>();

    /**
     * Holds the content text of the most recently tapped graphic's info template; only
     * onSingleTapUp writes it.
     */
    String content = null;

    // Renderer
    Renderer<Graphic> renderer;

    /**
     * Constructor
     *
     * @param context
     */
    public GraphicsSource(Context context) {
        super(context, null);
        initOnGestureListener();
        // With null attributes initializeRenderer returns null, so this source starts with no
        // renderer and only graphics that carry their own symbol are painted until setRenderer is
        // called.
        renderer = initializeRenderer(context, null, null, null);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public GraphicsSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOnGestureListener();
        // A "symbol" attribute pointing to a drawable resource gives a SimpleRenderer with a
        // picture marker; otherwise the renderer is null.
        renderer = initializeRenderer(context, attrs, null, null);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GraphicsSource(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOnGestureListener();
        renderer = initializeRenderer(context, attrs, null, null);
    }

    public GraphicsSource(Context context, Renderer<Graphic> renderer, SpatialReference sr, Envelope initialBounds) {
        super(context, null);
        // The given renderer is kept and the return value of initializeRenderer below is
        // discarded; the call is made only to build the source model from sr and initialBounds.
        this.renderer = renderer;
        initOnGestureListener();
        initializeRenderer(context, null, sr, initialBounds);
    }

    /**
     * 初始化单击事件
     */
    private void initOnGestureListener() {
        // Assigns the inherited listener field so single taps reach this source's hit test.
        simpleOnGestureListener = new GraphicSourceOnGestureListener();
    }

    /**
     * 初始化渲染器
     *
     * @param context
     * @param attrs
     * @return
     */
    private Renderer<Graphic> initializeRenderer(Context context, AttributeSet attrs, SpatialReference spatialRef, Envelope basicBounds) {
        longLifeCache = true;
        Renderer<Graphic> renderer = null;

        // Every call builds a new model, replacing any earlier one, with the given spatial
        // reference and bounds.
        sourceModel = new SourceModel(spatialRef, basicBounds) {
            private static final long serialVersionUID = 1L;
        };
        // With no bounds, a zero-size envelope at the origin is used as the starting extent.
        sourceModel.setExtent(basicBounds == null ? new Envelope(0, 0, 0, 0) : basicBounds, 400, 400, spatialRef);

        if (attrs != null) {
            Symbol sym = null;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The attribute name is matched case-insensitively; if it appears more than once,
                // the last one with a resource wins.
                if ("symbol".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {

                    int resource = attrs.getAttributeResourceValue(i, 0);
                    // getAttributeResourceValue returns the default 0 when the value is not a
                    // resource reference, so such an attribute creates no renderer.
                    if (resource != 0) {
                        Drawable drawable = context.getResources().getDrawable(resource);
                        sym = new PictureMarkerSymbol(drawable);
                        renderer = new SimpleRenderer(sym);

                    }
                }
            }

        }
        // Null unless a matching symbol attribute with a drawable resource was found.
        return renderer;
    }

    @Override
    public SpatialReference getDefaultSpatialReference() {
        // Without a map view the result is null even if the model has a reference; otherwise the
        // model's reference takes precedence over the map's.
        if (mapView == null) {
            return null;
        } else if (sourceModel != null && sourceModel.getDefaultSpatialReference() != null) {
            return sourceModel.getDefaultSpatialReference();
        } else {
            return mapView.getSpatialReference();
        }
    }

    @Override
    protected void update() {
        redrawRequired = true;
        // postInvalidate queues the redraw on the UI thread, so this can be called from any
        // thread.
        postInvalidate();
    }

    @Override
    void clear(float tx, float ty, float angle) {
        // Leaves the cache in place so the next onDraw does not repaint the graphics.
        redrawRequired = false;
    }

    /**
     * Helper method, Envelope转RectF
     *
     * @param env
     * @return
     */
    private static RectF getRectF(Envelope env) {
        // Copies the corners as they are, without normalizing; onDraw uses this for the current
        // extent.
        return new RectF((float) env.getXMin(), (float) env.getYMin(), (float) env.getXMax(), (float) env
                .getYMax());
    }

    /**
     * Helper method
     *
     * @param env
     * @param matrix
     * @return
     */
    private static RectF getRectF(Envelope env, Matrix matrix) {
        // normalize changes the caller's envelope in place before its corners are read.
        env.normalize();
        float[] points = new float[]{(float) env.getXMin(), (float) env.getYMin(), (float) env.getXMax(),
                (float) env.getYMax(),};
        // Maps the min and max corners to pixels in place; with the y flip, the resulting top can
        // be the larger value.
        matrix.mapPoints(points);
        return new RectF(points[0], points[1], points[2], points[3]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until this source is initialized and the map has loaded.
        if (!isInitialized() || mapView == null || !mapView.isLoaded)
            return;

        // When a repaint is due, the cached image is dropped before the superclass draws;
        // otherwise the cache is left for it.
        if (animationEnd && !graphics.isEmpty() && redrawRequired) {
            this.cache = null;
        }
        super.onDraw(canvas);

        if (animationEnd && !graphics.isEmpty() && redrawRequired) {

            Matrix matrix = new Matrix();
            // Fits the extent inside the view, centered, keeping its aspect ratio. Example: extent
            // 0..100 by 0..50 and a 200x200 view give scale min(2, 4) = 2 and a vertical shift of
            // 50, so (0,0) maps to (0,50) and (100,50) to (200,150).
            matrix.setRectToRect(getRectF(this.getExtent()), new RectF(0, 0, this.width, this.height), Matrix.ScaleToFit.CENTER);
            // Flips y about py, because map y grows upward and screen y grows downward; with py =
            // 100, the pixel y of 150 becomes 50, so ymax ends up at the top.
            matrix.postScale(1, -1, this.px, this.py);


            boolean hasRenderer = renderer != null;

            // Reused for every point graphic to avoid allocating in the loop.
            float[] xy = new float[2];
            for (Graphic g : graphics) {
                if (g == null || g.getGeometry() == null || g.getGeometry().isEmpty())
                    continue;
                Path path = getPath(g.getGeometry(), matrix);
                Symbol sym = g.getSymbol();

                if (!path.isEmpty()) {
                    // The graphic's own symbol takes precedence; the renderer's symbol is stored
                    // in sym so the point branch below can reuse it.
                    if (sym != null) {
                        drawPath(canvas, path, sym);
                    } else if (hasRenderer) {
                        sym = renderer.getSymbol(g);
                        if (sym != null) {
                            drawPath(canvas, path, sym);
                        }
                    }
                }

                // Points are drawn again as a marker or as text at their mapped pixel position
                // plus the symbol's offset.
                if (g.getGeometry() instanceof Point) {
                    if (sym == null && hasRenderer) sym = renderer.getSymbol(g);
                    if (sym == null) continue;

                    Point ext = (Point) g.getGeometry();

                    matrix.mapPoints(xy, new float[]{(float) ext.getX(), (float) ext.getY()});

                    if (sym instanceof MarkerSymbol) {
                        ((MarkerSymbol) sym).drawAt(xy[0] + ((MarkerSymbol) sym).getOffsetX(),
                                xy[1] + ((MarkerSymbol) sym).getOffsetY(), canvas);
                        continue;
                    }

                    if (sym instanceof TextSymbol) {
                        // Text that is null or only whitespace is skipped.
                        if (((TextSymbol) sym).getText() == null || ((TextSymbol) sym).getText().trim().length() <= 0)
                            continue;
                        String txt = ((TextSymbol) sym).getText();

                        canvas.drawText(txt, xy[0] + ((TextSymbol) sym).getOffsetX(),
                                xy[1] + ((TextSymbol) sym).getOffsetY(),
                                ((TextSymbol) sym).toPaint(new Paint()));
                        continue;
                    }

                }
            }

        }
    }

    /**
     *
     * @param canvas
     * @param path
     * @param sym
     */
    private void drawPath(Canvas canvas, Path path, Symbol sym) {
        // Symbols are checked independently, so a symbol that is both a PaintSymbol and a
        // FillSymbol is first painted with its own paint and then has its outline stroked.
        if (sym instanceof PaintSymbol) {
            Paint paint = ((PaintSymbol) sym).toPaint(new Paint());
            canvas.drawPath(path, paint);
        }

        if (sym instanceof FillSymbol) {
            LineSymbol ln = ((FillSymbol) sym).getOutline();
            if (ln != null) {
                Paint paint1 = ln.toPaint(new Paint());
                // The style is forced to STROKE so that only the border is drawn, even if the
                // outline's paint would fill.
                paint1.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint1);

            }
        }
    }

    /**
     * 转换屏幕坐标值到地图坐标值
     *
     * @param pixel
     * @return
     */
    public float toMapUnit(double pixel) {
        // Multiplies by map units per pixel; for example, resolution 2.5 and 10 pixels give 25 map
        // units.
        return (float) (this.getResolution() * pixel);
    }

    /**
     * 获取当前渲染器
     *
     * @return
     */
    public Renderer<Graphic> getRenderer() {
        return this.renderer;
    }

    /**
     * 设置当前渲染器
     *
     * @param renderer
     */
    public void setRenderer(Renderer<Graphic> renderer) {
        // Does not request a redraw; the new renderer takes effect on the next repaint.
        this.renderer = renderer;
    }

    /**
     * Helper method, Geometry转Path
     *
     * @param geom
     * @param matrix
     * @return
     */
    private final static Path getPath(Geometry geom, Matrix matrix) {
        Path path = new Path();

        if (geom instanceof Polygon) {
            Polygon poly = (Polygon) geom;
            PathProduce.updatePath(path, (MultiPath) poly, matrix);
            // Polygons are closed after their parts are added; polylines stay open.
            path.close();
        } else if (geom instanceof Polyline) {
            Polyline line = (Polyline) geom;
            PathProduce.updatePath(path, (MultiPath) line, matrix);
        } else if (geom instanceof Point) {
            Point pt = (Point) geom;
            float[] xy = new float[]{(float) pt.getX(), (float) pt.getY()};
            matrix.mapPoints(xy);
            // A point gives a single moveTo with no segments.
            path.moveTo(xy[0], xy[1]);
        } else if (geom instanceof Envelope) {
            // Any other geometry type falls through and returns an empty path, which onDraw does
            // not stroke.
            path.addRect(getRectF((Envelope) geom, matrix), Path.Direction.CW);
        }

        return path;
    }

    /**
     * 添加图形
     *
     * @param g 图形
     */
    public void addGraphic(Graphic g) {
        // The queue rejects null with a NullPointerException, and the same graphic can be added
        // twice and will then be drawn twice.
        graphics.add(g);
    }

    /**
     * 添加一组图形
     *
     * @param gs 图形数组
     */
    public void addGraphics(Collection<Graphic> gs) {
        // A null collection throws; nothing triggers a redraw here.
        graphics.addAll(gs);
    }

    /**
     * 批量添加图形
     *
     * @param gs 图形数组
     */
    public void addGraphics(Graphic[] gs) {
        // A null array is ignored, but a null element inside it still throws.
        if (gs != null) {
            for (Graphic g : gs)
                graphics.add(g);
        }
    }

    /**
     * 移除指定图形
     *
     * @param g 被移除的图形
     */
    public void removeGraphic(Graphic g) {
        // Removes only one occurrence if the graphic was added more than once.
        graphics.remove(g);
    }

    /**
     * 批量移除图形
     *
     * @param gs 图形数组
     */
    public void removeGraphics(Collection<Graphic> gs) {
        graphics.removeAll(gs);
    }

    /**
     * 清空全部图形
     */
    public void clear() {
        // Only empties the graphics; unlike clear(tx, ty, angle), it does not touch
        // redrawRequired.
        graphics.clear();
    }

    /**
     * 判断是否包括在图形集合中
     *
     * @param gs 图形数组
     * @return
     */
    public boolean contains(Collection<Graphic> gs) {
        return graphics.containsAll(gs);
    }

    /**
     * 判断是否包括在图形集合中
     *
     * @param g Graphic
     * @return
     */
    public boolean contains(Graphic g) {
        return graphics.contains(g);
    }

    /**
     * 获取所有的图形列表
     *
     * @return 图形
     */
    public Graphic[] getGraphics() {
        //列表转数组
        Graphic g[] = new Graphic[0];
        // A zero-length array makes toArray allocate one of the right size, a snapshot in queue
        // (insertion) order.
        return graphics.toArray(g);
    }

    @Override
    void preUpdateNow() {
        // Forces a full repaint: the graphics are redrawn, the cache is dropped, and the pan
        // offset is reset.
        redrawRequired = true;
        this.cache = null;
        setOffset(0.0F, 0.0F);
    }

    @Override
    void panTo(float dx, float dy) {
        // Before the first pan step, the current image is cached at the origin so that panning
        // moves the bitmap instead of redrawing graphics.
        if (!isInitialized())
            return;
        //缓存更新缓存
        if (this.cache == null)
            this.cacheImage(0, 0);
        redrawRequired = false;
        this.sourceModel.pan(dx, dy);
        this.saveSourceViewInfo(this.sourceModel.getExtent(), sourceModel.getResolution(), this.width, this.height);
        // The canvas moves opposite to the pan: dx = 10 shifts the cached image 10 pixels to the
        // left.
        canvasOffsetX -= dx;
        canvasOffsetY -= dy;
    }

    public Graphic[] getGraphics(float x, float y, int tolerance) {
        // Returns every graphic within tolerance, not just the first.
        return getGraphics(x, y, tolerance, false);
    }

    /**
     * 获取图形
     *
     * @param x
     * @param y
     * @param tolerance
     * @return
     */
    Graphic[] getGraphics(float x, float y, int tolerance, boolean firstOnly) {
        ArrayList<Graphic> list = new ArrayList<Graphic>();

        for (Graphic g : graphics) {
            if (g == null || g.getGeometry() == null || g.getGeometry().isEmpty())
                continue;

            // The tap is converted to map coordinates and compared with the nearest point of each
            // geometry.
            com.evrilor.mividor.android.geometry.Point mapPoint = mapView.toMapPoint(x, y);
            Proximity2DResult res = GeometryEngine.getNearestCoordinate(g.getGeometry(), mapPoint, true);
            if (!res.isEmpty()) {
                // tolerance
                if (res.getDistance() <= tolerance * mapView.getResolution()) {
                    list.add(g);
                    // With firstOnly, the search stops at the earliest-added match in queue order.
                    if (firstOnly)
                        break;
                }
            }
        }

        Graphic[] arr = new Graphic[0];
        return list.toArray(arr);
    }

    private class GraphicSourceOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // on tap
            if (tapTolerancePx == -1) {

                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) mapView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                GraphicsSource.this.tapTolerancePx = (int) (tapToleranceDp * metrics.density);
            }

            // Only the first hit is used, and only a graphic with an info template opens a callout
            // and consumes the tap.
            Graphic[] graphics = getGraphics(e.getX(), e.getY(), GraphicsSource.this.tapTolerancePx, true);
            Graphic g = null;
            if (graphics != null && graphics.length > 0) g = graphics[0];
            if (g != null && g.getInfoTemplate() != null) {
                TextView tv = new TextView(getContext());
                content = g.getInfoTemplate().getContent(g);
                tv.setText(content);

                String title = g.getInfoTemplate().getTitle(g);

                com.evrilor.mividor.android.geometry.Point mapPoint = mapView.toMapPoint(e.getX(), e.getY());
                // The callout is anchored at the nearest point on the geometry, not at the raw tap
                // position.
                Proximity2DResult res = GeometryEngine.getNearestCoordinate(g.getGeometry(), mapPoint, true);
                //get callout class from mapview.
                if (!res.isEmpty()) {
                    mapView.getCallout().show(new com.evrilor.mividor.android.geometry.Point((float) res.getCoordinate().getX(),
                            (float) res.getCoordinate().getY()), tv, title);
                }
                return true;
            }
            return false;

        }

    }
}
