/*
 * Hosts map layers as child SourceView views stacked at the same origin, and keeps them showing
 * the same center and resolution. Each added source is recorded in sources and loaded on a
 * background executor. The first loader to claim it becomes the controlling source
 * (SourceViewCtrl), whose center, resolution and extent the getters report. Two latches order
 * startup: onSizeChanged releases the view latch so pixel sizes are known, and the controller's
 * latch lets the other sources copy the controller's center and resolution. Touch gestures arrive
 * as pan, pinch and zoom calls that fan out to every source, with optional listener callbacks
 * before and after. Loading a map document, authorization, callout and a one-shot magnifier
 * overlay are layered on top.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.Toast;

import com.evrilor.mividor.android.emapview.DeviceUuidFactory;
import com.evrilor.mividor.android.essource.ESMapLoad;
import com.evrilor.mividor.android.geometry.Envelope;
import com.evrilor.mividor.android.geometry.Point;
import com.evrilor.mividor.android.geometry.SpatialReference;
import com.evrilor.mividor.android.internal.CacheExecutorService;
import com.evrilor.mividor.android.map.Lod;
import com.evrilor.mividor.android.map.TileSourceModel;
import com.evrilor.mividor.android.mapview.event.OnLongPressListener;
import com.evrilor.mividor.android.mapview.event.OnMapExtentChangedListener;
import com.evrilor.mividor.android.mapview.event.OnPanListener;
import com.evrilor.mividor.android.mapview.event.OnPinchListener;
import com.evrilor.mividor.android.mapview.event.OnSingleTapListener;
import com.evrilor.mividor.android.mapview.event.OnStatusChangedListener;
import com.evrilor.mividor.android.mapview.event.OnZoomListener;
import com.evrilor.mividor.enumer.LayerState;
import com.evrilor.mividor.map.Document;
import com.evrilor.mividor.map.Map;
import com.evrilor.mividor.map.Maps;
import com.evrilor.mividor.util.authr.Authorized;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class MapView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Public static settings shared by every MapView in the process; a change made through one
     * view is seen by all.
     */
    public static long                                 EXTERNAL_TILE_CACHE_SIZE = 50000;
    public static long                                 CONTEXT_TILE_CACHE_SIZE  = 5000;
    public static String                               EXTERNAL_CACHE_DIR_NAME  = "MiviDor";
    public static int                                  TILE_FILE_KB_SIZE        = 50;
    public static boolean                              EXTERNAL_TILE_CACHE_ENABLED = true;
    /**
     * Set to true by zoomTo(x, y, resolution) when it hides a showing callout; the controller's
     * animation listener shows the callout again at animation end and clears it.
     */
    boolean                                            startAnimation   = false;
    /**
     * Magnifier geometry in pixels: RADIUS is half the lens size, FACTOR the bitmap enlargement,
     * and OFFSETY lifts the lens above the tapped point.
     */
    private static final int                           RADIUS           = 80;
    private static final int                           FACTOR           = 5;
    private static final int                           OFFSETY          = 100;
    /**
     * Duration given to each ViewAnimation started by pan.
     */
    static int                                         durationMillis   = 500;
    static int                                         animDuration     = 500;
    /**
     * Largest step, in pixels per axis, that ViewAnimation keeps for a fling; larger deltas are
     * scaled down to it.
     */
    static float                                       damp             = 30;
    /**
     * Static, so setMap(Map) on one MapView changes what getMap returns on every instance.
     */
    private static Map map;
    /**
     * Static list shared by all instances; each constructor replaces it, and setMap(Map-less)
     * refills it from the document.
     */
    static ArrayList<SourceView<?>>                     initialSources   = new ArrayList<SourceView<?>>();
    /**
     * Source children in the order onChildViewAdded saw them; every pan, zoom and refresh loop
     * iterates this list, not the child order.
     */
    final ArrayList<SourceView<?>>                      sources          = new ArrayList<SourceView<?>>();
    /**
     * Both handlers bind to the looper of the thread that constructs the view, so status and
     * extent messages sent from loader threads are handled there.
     */
    final transient Handler                             mapViewStatusChangedHandler = new Handler(new MapViewStatusChangedCallBack(this));
    final transient Handler                             mapExtentChangedHandler = new Handler(new MapExtentChangedCallBack(this));
    /**
     * Parses initExtent numbers using the default locale's number format.
     */
    static NumberFormat                                 numberFormat     = NumberFormat.getInstance();
    Drawable                                            drawalble;
    private Document                                    document;
    private Maps                                        maps;
    private DeviceUuidFactory DeviceUuid=null;
    private  Authorized  authr=new Authorized();
    private  String regcode;
    // 视图中心点
    Point                                               viewCenterPoint  = null;
    /**
     * Resolution read back by restoreState.
     */
    double                                              candidateResolution = -1;
    double                                              degree           = 0;
    // MapView默认投影系统
    SpatialReference                                    defaultSR        = null;
    /**
     * Count of one, released by onSizeChanged; loader threads wait on it in InitializeMap so
     * viewWidth and viewHeight are set before a resolution is derived from them.
     */
    transient CountDownLatch                            countDownLatch   = new CountDownLatch(1);
    OnZoomListener                                      zoomListener     = null;
    OnPanListener                                       panListener      = null;
    OnLongPressListener                                 longPressListener = null;
    OnPinchListener                                     pinchListener    = null;
    OnSingleTapListener                                 singleTapListener = null;
    OnStatusChangedListener                             statusChangedListener = null;
    OnMapExtentChangedListener                          mapExtentChangedListener = null;
    public Envelope                                     initExtent       = null;
    Envelope                                            fullExtent       = null;
    /**
     * Replaced by a new instance when LoadMap reloads a document.
     */
    ResolutionManager                                   resolutionManager = new ResolutionManager(this);
    /**
     * Null until a loader task claims it; while null, getCenter, getResolution, getExtent and the
     * point conversions fall back to stored values, NaN or null.
     */
    SourceViewCtrl                                      sourceViewCtrl   = null;
    /**
     * Becomes true once a source has applied its extent; pan, zoom and pinch entry points do
     * nothing while it is false.
     */
    boolean                                             isLoaded         = false;
    Callout                                             callOut          = null;
    /**
     * Pinch midpoint saved by cacheImage(x1, y1, x2, y2); caching and zoomWithFactor scale about
     * it, and zoomWithFactor resets it to zero.
     */
    private float                                       centerX;
    private float                                       centerY;
    private Matrix                                      magnifierMatrix  = new Matrix();
    private boolean                                     isMagnifierOn    = false;
    /**
     * Resource id from the calloutStyle attribute, or -1 when absent.
     */
    private int                                         xmlID            = -1;

    private GraphicsSource                              graphicsSource;
    /**
     * These three fields are recomputed on every call to their getters.
     */
    private int                                         maxLevel         = Integer.MIN_VALUE;
    private int                                         minLevel         = Integer.MAX_VALUE;
    private int                                         currentLevel     = -1;
    /**
     * Set by loadSource when a TileSource finishes loading; reset when LoadMap reloads.
     */
    protected boolean hasTile = false;
    public ResolutionManager getResolutionManager() {

        return resolutionManager;
    }

    int                                                 halfViewHeight;
    int                                                 halfViewWidth;

    ShapeDrawable magnifier;
    Bitmap magnifierCacheBitmap;
    int                                                 viewWidth;
    int                                                 viewHeight;
    public Map getMap() {

        return map;
    }
    public void setMap(Map instanceMap){
        map=instanceMap;
    }
    public GraphicsSource getGraphicsSource() {

        return graphicsSource;
    }

    public void setGraphicsSource(GraphicsSource graphicsSource) {

        this.graphicsSource = graphicsSource;
    }

    /**
     * Scans the LODs of every TileSource for the highest level; the running value starts at 1, so
     * the result is never below 1. Levels 3 to 18 in one source and 5 to 12 in another give 18; no
     * tile source gives 1.
     */
    public int getMaxLevel() {

        maxLevel = 1;
        //获取瓦片数据的最大级别
        for (SourceView<?> sourceView : sources) {
            if (sourceView instanceof TileSource) {
                TileSourceModel tileSourceModel = ((TileSource) sourceView).sourceModel;
                for (Lod lod : tileSourceModel.getTileInfo().lods){
                    maxLevel =Math.max(maxLevel,  lod.getLevel());
                }
            }
        }
        return maxLevel;
    }

    /**
     * Same scan for the lowest level. Levels 3 to 18 and 5 to 12 give 3; with no tile source the
     * sentinel Integer.MAX_VALUE survives and is replaced by 1.
     */
    public int getMinLevel() {

        minLevel = Integer.MAX_VALUE;
        for (SourceView<?> sourceView : sources) {
            if (sourceView instanceof TileSource) {
                TileSourceModel tileSourceModel = ((TileSource) sourceView).sourceModel;
                for (Lod lod : tileSourceModel.getTileInfo().lods){
                    minLevel =Math.min(minLevel,  lod.getLevel());
                }
            }
        }
        if (minLevel == Integer.MAX_VALUE)
            minLevel = 1;
        return minLevel;
    }

    /**
     * Takes the level of the first TileSource in sources order and stops; 1 when there is none.
     */
    public int getCurrentLevel() {
        currentLevel = 1;
        for (SourceView<?> sourceView : sources) {
            if (sourceView instanceof TileSource) {
                TileSourceModel tileSourceModel = ((TileSource) sourceView).sourceModel;
                currentLevel =tileSourceModel.getLevel();
                break;
            }
        }
        return currentLevel;
    }

    public boolean hasTile(){
        return this.hasTile;
    }

    /**
     * Each constructor runs InitializeMap first, then resets the shared initialSources list and
     * creates the DeviceUuidFactory that setMap reads for the machine code.
     */
    public MapView(Context context) throws ParseException {
        super(context);
        InitializeMap(context, null);
        initialSources=new ArrayList<SourceView<?>>();
        DeviceUuid=new DeviceUuidFactory(context);
    }

    public MapView(Context context, AttributeSet attrs) throws ParseException {
        super(context, attrs);
        InitializeMap(context, attrs);
        initialSources=new ArrayList<SourceView<?>>();
        DeviceUuid=new DeviceUuidFactory(context);
    }

    public MapView(Context context, AttributeSet attrs, int initStyle) throws ParseException {
        super(context, attrs, initStyle);
        InitializeMap(context, attrs);
        initialSources=new ArrayList<SourceView<?>>();
        DeviceUuid=new DeviceUuidFactory(context);
    }

    /**
     * Same as the plain constructor, with Initialize called on the given url; Initialize only
     * writes a log line.
     */
    public MapView(Context context, String url, String proxyUrl, String token) throws ParseException {
        super(context);
        InitializeMap(context, null);
        Initialize(context, url, proxyUrl, token);
        initialSources=new ArrayList<SourceView<?>>();
        DeviceUuid=new DeviceUuidFactory(context);
    }

    /**
     * Order matters: the hierarchy listener must be in place before any child is added so
     * onChildViewAdded loads it, and loadLayout must run before the Callout is built so xmlID from
     * calloutStyle can be applied.
     */
    private void InitializeMap(Context context, AttributeSet attrs) throws ParseException {
        // Posts CREATED through the status handler; the listener receives it on the handler's
        // thread.
        setMapViewStatus(OnStatusChangedListener.STATUS.CREATED);
        setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
        setAnimationCacheEnabled(false);
        setOnTouchListener(new MapOnTouchListener(context, this));
        // Without this, added sources would never reach onChildViewAdded and would never load or
        // join sources.
        setOnHierarchyChangeListener(this);
        setBackgroundColor(Color.WHITE);
        loadLayout(context, attrs);
        // callOut apply style by the attrs
        callOut = new Callout(this);
        if (xmlID != -1)
            callOut.setStyle(xmlID);
    }

    /**
     * Replaces any custom touch listener, including gesture handling a caller installed, with a
     * fresh MapOnTouchListener.
     */
    public void setDefaultTouchListener() {

        setOnTouchListener(new MapOnTouchListener(getContext(), this));
    }

    /**
     * When the file exists and a document is already open, removes every child (each source passes
     * through onChildViewRemoved), clears load state and the controller, builds a new
     * ResolutionManager, closes the old document and reopens the same Document object on the new
     * path. When the file is missing, the current document, possibly null, is returned unchanged.
     * setMap must be called afterwards to create sources. The view latch is not recreated, so
     * later loads do not wait for another size change.
     */
    public Document LoadMap(String mapDocument) {

        File doc = new File(mapDocument);
        if (doc.exists()) {
            if (this.document != null) {
                removeAll();
                hasTile=false;
                initExtent=null;
                sourceViewCtrl=null;
                isLoaded=false;
                viewCenterPoint=null;
                resolutionManager=new ResolutionManager(this);
                this.document.close(false);

            } else {
                this.document = new Document();
            }
            this.document.open(mapDocument);
        }
        //取授权文件
        this.authr.SetAuthrFilePath("/mnt/sdcard"+"/"+"mividor"+"/"+"authr.lic");
        return document;
    }

    public void SetAuthrFilePath(String Authrfile){
        authr.SetAuthrFilePath(Authrfile);
    }

    /**
     * Null until setMap has read the register code.
     */
    public String GetRegisterCode() {
        return regcode;
    }

    /**
     * 从工程文件中加载地图服务，并添加到mapview中
     *
     */
    public void setMap() {
        if (this.document != null) {
            this.maps = this.document.getMaps();
            initialSources=  ESMapLoad.getSourceViews(getContext(), this.maps, this);
            initExtent=initExtent==null?ESMapLoad.getInitialExtent(this.maps):initExtent;
            if (initialSources != null && initialSources.size() > 0) {
                for (SourceView<?> source : initialSources) {

                    this.addSource(source);

                }
            }
            // Moves each DynamicSource to the end of the child list so it draws above the sources
            // added before it.
            for (SourceView<?> source : getSources()) {

                if (source instanceof DynamicSource) {
                    bringChildToFront(source);
                }
            }

            // Added after the loop, so the graphics layer is the last child and draws above tile
            // and dynamic layers.
            GraphicsSource gs = new GraphicsSource(getContext());
            this.addSource(gs);
            setGraphicsSource(gs);
            //授权判别
            TextView  authrshow=new TextView(getContext());
            addView(authrshow);
            // The machine code handed to Authorized is the device UUID in string form.
            UUID MacID=DeviceUuid.getDeviceUuid();
            authr.SetMachineCode(MacID.toString());
            regcode =authr.GetRegisterCode();
            Toast.makeText(getContext(), regcode, Toast.LENGTH_LONG).show();
            //判断是否授权
            if (authr.CheckAuthorized()<=0){
                Toast.makeText(getContext(), "授权失败！请注册正版！", Toast.LENGTH_LONG).show();
                authrshow.setTextColor(Color.RED);
                authrshow.setText("未授权注册码:"+regcode);
                new  Handler().postDelayed(new Runnable() {
                    public void run() {
                        Toast.makeText(getContext(), "该版本仅供测试，请注册示例公司获取授权！", Toast.LENGTH_LONG).show();
                        removeAll();
                    }
                }, 1000*60*10);
            }else {
                Toast.makeText(getContext(), "授权成功！恭喜您！", Toast.LENGTH_LONG).show();
            }


            }

    }

    public Envelope getInitExtent() {

        return initExtent;
    }

    /**
     * 设置MapView控件的初始化显示范围
     *
     * @param initExtent 初始化显示范围
     */
    public void setInitExtent(Envelope initExtent) {

        this.initExtent = initExtent;
    }

    /**
     * 开启放大镜
     */
    public void setMagnifierOn() {
        singleTapListener = new OnSingleTapListener() {

            public void onSingleTap(float x, float y) {
                magnifierMatrix = new Matrix();
                destroyDrawingCache();
                buildDrawingCache();
                isMagnifierOn = true;
                magnifierCacheBitmap = MapView.this.getDrawingCache();
                BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(magnifierCacheBitmap,
                                                                                magnifierCacheBitmap.getWidth() * FACTOR,
                                                                                magnifierCacheBitmap.getHeight() * FACTOR,
                                                                                true),
                                                       Shader.TileMode.CLAMP,
                                                       Shader.TileMode.CLAMP);
                magnifier = new ShapeDrawable(new OvalShape());
                magnifier.getPaint().setShader(shader);
                int xInt = (int) x;
                int yInt = (int) y;
                magnifierMatrix.setTranslate(RADIUS - xInt * FACTOR, RADIUS - yInt * FACTOR);
                magnifier.getPaint().getShader().setLocalMatrix(magnifierMatrix);
                magnifier.setBounds(xInt - RADIUS,
                                    yInt - OFFSETY - RADIUS,
                                    xInt + RADIUS,
                                    yInt - OFFSETY + RADIUS);
                invalidate();
            }
        };
    }

    /**
     * Wraps the default drawing in save and restore so canvas state changes do not outlive this
     * call.
     */
    protected void onDraw(Canvas canvas) {

        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Children draw first so the magnifier sits on top; it is then discarded, so it shows only
     * until the next redraw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        if (isMagnifierOn) {
            magnifier.draw(canvas);
            isMagnifierOn = false;
            magnifier = null;
            magnifierCacheBitmap = null;
            magnifierMatrix = new Matrix();
        }
    }

    /**
     * Attribute names are matched without regard to case. initExtent must hold four
     * comma-separated numbers, xmin, ymin, xmax, ymax; "100,200,300,400" becomes an Envelope that
     * is then normalized. A number that fails to parse is logged and skipped, while fewer than
     * four parts throws ArrayIndexOutOfBoundsException out of the constructor.
     */
    private void loadLayout(Context context, AttributeSet attrs) throws ParseException {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("initExtent".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
                String strExtent = attrs.getAttributeValue(i);
                if (strExtent == null) {
                    continue;
                }
                strExtent = strExtent.trim();
                if (strExtent.length() <= 0) {
                    continue;
                }
                String[] pointNum = strExtent.split(",");
                try {
                    double xmin = numberFormat.parse(pointNum[0]).doubleValue();
                    double ymin = numberFormat.parse(pointNum[1]).doubleValue();
                    double xmax = numberFormat.parse(pointNum[2]).doubleValue();
                    double ymax = numberFormat.parse(pointNum[3]).doubleValue();
                    initExtent = new Envelope(xmin, ymin, xmax, ymax);
                    initExtent.normalize();
                } catch (ParseException e) {
                    Log.e("MiviDor", "Can not parse MapView.initExtent from xml", e);
                }
            }
            // 定位符号
            if ("gpsSymbol".equalsIgnoreCase(attrs.getAttributeName(i))) {
                // -1 is the default returned when the attribute is not a resource reference, so no
                // drawable is loaded then.
                int drawableID = attrs.getAttributeResourceValue(i, -1);
                if (drawableID != -1)
                    drawalble = this.getContext().getResources().getDrawable(drawableID);
            }
            // call out style
            if ("calloutStyle".equalsIgnoreCase(attrs.getAttributeName(i))) {
                xmlID = attrs.getAttributeResourceValue(i, -1);
            }
            // Reaches Initialize, which only logs.
            if ("url".equalsIgnoreCase(attrs.getAttributeName(i))) {
                Initialize(context, attrs.getAttributeValue(i), null, null);
            }
        }
    }

    /**
     * gps location's drawable
     *
     * @param drawalble
     */
    public void setGpsDrawalble(Drawable drawalble) {

        this.drawalble = drawalble;
    }

    /**
     * Delta is start minus end: a finger moving from (100, 100) to (130, 90) gives (-30, 10).
     * Ignored until loaded; the listener, when set, is called before and after the move.
     */
    void panning(float fromX, float fromY, float toX, float toY) {
        float deltaX = fromX - toX;
        float deltaY = fromY - toY;
        if (isLoaded) {
            if (panListener == null) {
                move(deltaX, deltaY);
            } else {
                panListener.prePointerMove(fromX, fromY, toX, toY);
                move(deltaX, deltaY);
                panListener.postPointerMove(fromX, fromY, toX, toY);
            }
        }
    }

    /**
     * Callers run only when loaded, and loading sets the controller first, so sourceViewCtrl is
     * not null here. A zero delta pans nothing but still schedules a redraw.
     */
    void move(float deltaX, float deltaY) {

        float[] deltaPoint = sourceViewCtrl.getFloatArray(deltaX, deltaY);

        if (deltaPoint[0] != 0 || deltaPoint[1] != 0) {
            for (SourceView<?> sv : sources) {
                sv.panTo(deltaPoint[0], deltaPoint[1]);
            }
            // move the callout along with the map
            if (callOut != null && callOut.isShowing()) {
                // Recomputes the callout's outline before refresh so it is redrawn at its anchor's
                // new screen position.
                callOut.callOutInner.resetOutLine();
                callOut.refresh();
            }
        }
        postInvalidate();
    }

    /**
     * For each tile source with an image layer, an UnVisible state drops the source's cache and
     * the static TileSource.tileCache, which all tile sources share, and hides the view; any other
     * state shows it. Every source is then refreshed. A redraw is scheduled even when not loaded.
     */
    public void UpdateView(){


        if (isLoaded){
            for (SourceView<?> sv : sources) {
                if(sv instanceof TileSource && ((TileSource)sv).getImageLayer() != null){
                    LayerState state=((TileSource)sv).getImageLayer().getState();
                    if (state==LayerState.UnVisible){
                        sv.cache=null;
                        TileSource.tileCache =null;
                        sv.setVisibility(GONE);
                    }else {
                        sv.setVisibility(VISIBLE);
                    }
                }
                sv.refresh();
            }
            refresh();
        }
        postInvalidate();
    }

    /**
     * Copies the controller's resolution into the resolution manager, or -1 with no controller,
     * and re-places a showing callout.
     */
    final void refresh() {

        resolutionManager.setCurrentResolution(sourceViewCtrl == null ? -1 : sourceViewCtrl.sourceView.getResolution());
        if (callOut != null && callOut.isShowing())
            callOut.refresh();
    }

    /**
     * Zooms in about (x, y) to the manager's converse resolution unless the current resolution is
     * already below the minimum.
     */
    void zoomIn(float x, float y) {

        if (isLoaded) {
            double currentResolution = resolutionManager.getCurrentResolution();
            double minResolution = resolutionManager.getMinResolutions();
            if (!(currentResolution < minResolution)) {
                double converseResolution = resolutionManager.getConverseResoultion();
                zoomTo(x, y, converseResolution);
            }
        }
    }

    /**
     * Zooms about the view center: a 1080 x 1920 view gives (540, 960).
     */
    public void zoomin() {

        if (isLoaded) {
            float[] floats = sourceViewCtrl.getFloatArray();
            zoomIn(floats[0], floats[1]);
        }
    }

    /**
     * Zooms out about (x, y) to the previous resolution unless the current one already exceeds the
     * maximum.
     */
    void zoomOut(float x, float y) {

        if (isLoaded) {
            double currentResolution = resolutionManager.getCurrentResolution();
            double maxResolution = resolutionManager.getMaxResolutions();
            if (!(currentResolution > maxResolution)) {
                double prevResolution = resolutionManager.getPrevResolution();
                zoomTo(x, y, prevResolution);
            }
        }
    }

    public void zoomout() {

        if (isLoaded) {
            float[] floats = sourceViewCtrl.getFloatArray();
            zoomOut(floats[0], floats[1]);
        }
    }

    /**
     * Hides a showing callout and flags startAnimation so the controller's animation listener
     * shows it again. Every source zooms about the same pixel, then refresh syncs the resolution
     * manager; with a listener, preAction fires before any source changes and postAction after
     * refresh.
     */
    private void zoomTo(float x, float y, double resolution) {

        // callOut hide when zoom
        if (callOut != null && callOut.isShowing()) {
            callOut.hide();
            startAnimation = true;
        }
        if (zoomListener == null) {
            Iterator<SourceView<?>> iterator = sources.iterator();
            while (iterator.hasNext()) {
                SourceView<?> sourceView = iterator.next();
                sourceView.zoomTo(x, y, resolution);
            }
            refresh();
        } else {
            // 放大或缩小操作之前
            zoomListener.preAction(x, y, resolution);
            Iterator<SourceView<?>> iterator = sources.iterator();
            while (iterator.hasNext()) {
                SourceView<?> sourceView = iterator.next();
                sourceView.zoomTo(x, y, resolution);
            }
            refresh();
            // 放大或缩小操作之后
            zoomListener.postAction(x, y, resolution);
        }
    }

    /**
     * Ignores XML layout attributes: every child is given fill-parent in both directions.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    /**
     * Runs for every child added. Views that are not SourceViews are ignored. The back reference
     * is set before loadSource so the background task can use it; loadSource only submits a task,
     * so the source joins sources before its initialization finishes.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {

        Log.d("MiviDor 生命周期", "map.onChildViewAdded");
        if (child instanceof SourceView<?>) {
            @SuppressWarnings("unchecked")
            final SourceView<?> sourceView = (SourceView<?>) child;
            sourceView.mapView = this;
            loadSource(sourceView);
            sources.add(sourceView);
        }
    }

    /**
     * 判断SourceView是否是目标要素
     *
     * @param sourceView 要素序列
     * @return 始终为 true
     */
    private static final boolean isSourceGraphicSource(SourceView<?> sourceView) {

        return true;
    }

    /**
     * Reached from the url constructor and the url XML attribute; it writes a log line only.
     */
    private void Initialize(Context context, String webMapId, String proxyUrl, String gisToken) {


        Log.d("MiviDor 生命周期", "initWebMap ");
    }

    /**
     * The task runs on CacheExecutorService.secondaryExecutor. The first task to enter the
     * synchronized block becomes the controller, which need not be the first source added.
     * Initialization failures are logged and loading continues; any other throwable releases the
     * controller latch when this task owns the controller, so sources waiting on it in
     * InitializeMap are not left blocked.
     */
    private void loadSource(final SourceView<?> sourceView) {

        CacheExecutorService.secondaryExecutor.submit(new Callable<SourceView<?>>() {

            public SourceView<?> call() {

                boolean isFirstSourceViewCtrl = false;
                try {
                    isFirstSourceViewCtrl = true;
                    if (!isSourceGraphicSource(sourceView)) {
                        isFirstSourceViewCtrl = false;
                    } else {
                        // Check and set happen under one lock so two loader tasks cannot both
                        // create a controller.
                        synchronized (MapView.this) {
                            isFirstSourceViewCtrl = sourceViewCtrl == null ? true : false;
                            sourceViewCtrl = isFirstSourceViewCtrl ? new SourceViewCtrl(sourceView) : sourceViewCtrl;
                        }
                    }
                    Log.d("MiviDor 生命周期", "map.initLayer");
                    if (!sourceView.isInitialized()) {
                        try {
                            sourceView.initSource();
                        } catch (Exception e) {
                            Log.e("MiviDor", "Failed to initialize the layer:" + sourceView.getUrl(), e);
                        }
                    }
                    // Serializes resolution rebuilds when several tile sources finish loading at
                    // once.
                    synchronized (resolutionManager) {

                        if (sourceView instanceof TileSource) {
                            hasTile=true;
                            resolutionManager.initResolutions();
                        }
                    }
                    // Only the controller sets the map's spatial reference, and a GraphicsSource
                    // controller leaves it null.
                    if (isFirstSourceViewCtrl)
                        defaultSR = sourceView instanceof GraphicsSource ? null : sourceView.getDefaultSpatialReference();
                    InitializeMap(sourceView, isFirstSourceViewCtrl);
                } catch (Throwable e) {
                    Log.d("MiviDor", "Failed to initialize the MapView.", e);
                    SourceViewCtrl ctrl = sourceViewCtrl;
                    if (isFirstSourceViewCtrl && ctrl != null)
                        ctrl.countDownLatch.countDown();
                }
                return sourceView;
            }
        });
    }

    // 加载地图要素Map
    void InitializeMap(SourceView<?> sourceView, boolean isFirstSourceViewCtrl) throws InterruptedException {

        if (countDownLatch != null) {
            Log.d("MiviDor 生命周期", "--- wait for onSizeChangeSignal");
            countDownLatch.await();
        }
        if (isFirstSourceViewCtrl) {
            Point center = viewCenterPoint;
            Log.d("MiviDor 生命周期", "initLayerExtent baselayer");
            // When viewCenterPoint was already set, the resolution manager's current value is used
            // as is.
            if (center == null && initExtent != null) {
                center = initExtent.getCenter();
                viewCenterPoint = center;
                if(sourceView instanceof TileSource){
                    resolutionManager.hasTileLods=true;
                }
                resolutionManager.setCurrentResolution((initExtent.getWidth()) / viewWidth);
            }
            sourceView.setExtent(viewCenterPoint,
                                 resolutionManager.getCurrentResolution(),
                                 viewWidth,
                                 viewHeight,
                                 defaultSR);
            sourceView.update();
            refresh();
            Log.d("MiviDor 生命周期", "!!! baselayer initLayerExtent done");
            sourceViewCtrl.countDownLatch.countDown();
            isLoaded = true;
            setMapViewStatus(OnStatusChangedListener.STATUS.INITIALIZED);
        } else {
            if (sourceViewCtrl.countDownLatch != null){
                Log.d("MiviDor 生命周期", "--- wait for baselayer initLayerExtent done");
                sourceViewCtrl.countDownLatch.await();
            }
            Log.d("MiviDor 生命周期", "initLayerExtent non-base-layer");
            sourceView.setExtent(getCenter(), getResolution(), viewWidth, viewHeight, defaultSR);
            sourceView.update();
            isLoaded = true;
            setMapViewStatus(OnStatusChangedListener.STATUS.LOADCOMPLETED);
        }
    }

    /**
     * Drops the child from sources. If it was the controller's source, the controller is rebound
     * to each remaining source in turn, so the last one in list order ends up controlling; with
     * none left the controller is unchanged. Removing a tile source rebuilds the resolutions.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {

        Log.d("MiviDor 生命周期", "map.onChildViewRemoved");
        if (child instanceof SourceView<?>) {
            sources.remove(child);
            SourceView<?> sourceView = (SourceView<?>) child;
            if (sourceViewCtrl != null && sourceViewCtrl.sourceView == sourceView) {
                synchronized (sources) {
                    Iterator<SourceView<?>> iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        SourceView<?> remaining = iterator.next();
                        if (isSourceGraphicSource(remaining))
                            sourceViewCtrl.initSourceViewCtrl(remaining);
                    }
                }
            }
            if(sourceView instanceof TileSource){
                resolutionManager.initResolutions();
            }
        }
    }

    /**
     * Children are measured, but their sizes never feed into w and h, so the view's size comes
     * from the spec: EXACTLY uses the spec size, while AT_MOST and UNSPECIFIED give just the
     * padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = 0, h = 0;
        // Measure each visible child
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * Every visible child is placed at the same padded origin at its measured size, so layers
     * overlay one another.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("MiviDor 生命周期", "map.onLayout");
        // Lay out each visible child at the padded origin.
        final int count = super.getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                final int childLeft = this.getPaddingLeft();
                final int childTop = this.getPaddingTop();
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
        this.postInvalidate();
    }

    /**
     * Returns "cx cy resolution " with a trailing space, such as "500.0 300.0 2.5 " for center
     * (500, 300) at resolution 2.5; an empty string when not loaded. refresh runs first so the
     * manager matches the controller.
     */
    public String retainState() {

        String string = "";
        if (isLoaded()) {
            refresh();
            Log.d("MiviDor 生命周期", "map.retainState");
            Point center = getCenter();
            double cx = center.getX(), cy = center.getY(), reso = getResolution();
            Log.d("MiviDor 生命周期",
                  "backup center: " + center.getX() + "," + center.getY());
            Log.d("MiviDor 生命周期", "backup resolution: " + reso);
            string = cx + " " + cy + " " + reso + " ";
        }
        return string;
    }

    /**
     * "500.0 300.0 2.5 " splits into three tokens, the trailing empty one being dropped. A fourth
     * token is parsed as an int and discarded, and any token that fails to parse throws
     * NumberFormatException. The center only takes effect if the map is not yet controlled, since
     * InitializeMap reads viewCenterPoint.
     */
    public void restoreState(String states) {

        Log.d("MiviDor 生命周期", "map.restoreState");
        if (states != null && states.trim().length() > 0) {
            String[] infos = states.split(" ");
            if (infos != null && infos.length >= 3) {
                double cx, cy;
                cx = Double.parseDouble(infos[0]);
                cy = Double.parseDouble(infos[1]);
                candidateResolution = Double.parseDouble(infos[2]);
                if (infos.length > 3)
                    Integer.parseInt(infos[3]);
                Log.d("MiviDor 生命周期", "retrieve center: " + cx + "," + cy);
                Log.d("MiviDor 生命周期",
                      "retrieve resolution: " + candidateResolution);
                viewCenterPoint = new Point(cx, cy);
            }
        }
    }

    /**
     * A 1080 x 1920 view gives halves of 540 and 960. The countdown releases waiting loader
     * threads; later size changes find the count at zero and change nothing there.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        Log.d("MiviDor 生命周期", "map.onSizechanged");
        halfViewWidth = w / 2;
        halfViewHeight = h / 2;
        viewWidth = w;
        viewHeight = h;
        Log.d("MiviDor 生命周期", "!!! onSizeChangedSignal");
        countDownLatch.countDown();
    }

    /**
     * Finger-up of a pan: only prePointerUp fires here, and pan sends postPointerUp either after
     * the fling animation or at once.
     */
    public void panTo(float x1, float y1, float x2, float y2) {
        if (isLoaded) {
            // no listener.
            if (panListener == null) {
                pan(x1, y1, x2, y2);
            } else {
                panListener.prePointerUp(x1, y1, x2, y2);
                pan(x1, y1, x2, y2);
            }
        }
    }

    /**
     * 移动sourceView -- 从x1,y1到x2,y2
     *
     * @param x1 源点 x 坐标
     * @param y1 源点 y 坐标
     * @param x2 终点 x 坐标
     * @param y2 终点 y 坐标
     */
    private void pan(float x1, float y1, float x2, float y2) {
        final float deltaX = x1 - x2;
        final float deltaY = y1 - y2;
        if (Math.abs(deltaX) > 2 || Math.abs(deltaY) > 2) {
            ViewAnimation animation = new ViewAnimation(deltaX, deltaY);
            if (panListener != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {}

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationEnd(Animation animation) {
                        clearAnimation();
                        UpdateView();
                        panListener.postPointerUp(x1, y1, x2, y2);
                    }
                });
            }
            startAnimation(animation);
        } else {
            UpdateView();
            if (panListener != null) {
                panListener.postPointerUp(x1, y1, x2, y2);
            }
        }
    }
    /**
     * Stores the pinch midpoint: pointers at (100, 200) and (300, 400) give (200, 300). The
     * listener receives a fixed factor of 1 at pinch start.
     */
    void cacheImage(float x1, float y1, float x2, float y2) {
        if (isLoaded) {
            centerX = (x1 + x2) / 2;
            centerY = (y1 + y2) / 2;
            if (pinchListener == null) {
                cacheImage(centerX, centerY);
            } else {
                pinchListener.prePointersDown(x1, y1, x2, y2,1);
                cacheImage(centerX, centerY);
                pinchListener.postPointersDown(x1, y1, x2, y2,1);
            }
        }
    }

    /**
     * Skipped once the map is already finer than the minimum resolution.
     */
    public void cacheImage(float pivotX, float pivotY) {

        if (getResolution() < resolutionManager.minResolution)
            return;
        Iterator<SourceView<?>> iterator = sources.iterator();
        while (iterator.hasNext()) {
            SourceView<?> sourceView = iterator.next();
            sourceView.cacheImage(pivotX, pivotY);
        }
    }

    /**
     * 缩放过程中UI更新
     *
     * @param x1               x of first pointer
     * @param y1               y of first pointer
     * @param x2               x of second pointer
     * @param y2               y of second pointer
     * @param degreesFromEvent 缩放因子
     */
    void caching(float x1, float y1, float x2, float y2, float degreesFromEvent) {
        if (isLoaded) {
            // 没有注册放大、缩小监听事件
            if (pinchListener == null) {
                if (!(getResolution() / degreesFromEvent < resolutionManager.minResolution))
                    caching(centerX, centerY, degreesFromEvent);
            } else {
                pinchListener.prePointersMove(x1, y1, x2, y2, degreesFromEvent);
                caching(centerX, centerY, degreesFromEvent);
                pinchListener.postPointersMove(x1, y1, x2, y2, degreesFromEvent);
            }
        }
    }

    /**
     * Lets each source scale its cached image, then schedules one redraw.
     */
    private void caching(float pivotX, float pivotY, float degreesFromEvent) {

        for (SourceView<?> sourceView : sources) {
            sourceView.caching(pivotX, pivotY, degreesFromEvent);
        }
        this.postInvalidate();
    }

    /**
     * 按缩放因子进行放大、缩小指定点的分辨率
     *
     * @param degreesFromEvent 缩放因子
     */
    void zoomWithFactor(float x1, float y1, float x2, float y2, float degreesFromEvent) {
        if (isLoaded) {
            // 没有注册放大、缩小监听事件
            if (pinchListener == null) {
                zoomWithFactor(centerX, centerY, degreesFromEvent);
            } else {
                pinchListener.prePointersUp(x1, y1, x2, y2, degreesFromEvent);
                zoomWithFactor(centerX, centerY, degreesFromEvent);
                pinchListener.postPointersUp(x1, y1, x2, y2, degreesFromEvent);
            }
        }
        centerX = 0;
        centerY = 0;
    }

    /**
     * Angle of the line between the pointers in degrees; the 0.1 factors cancel in the ratio.
     * Pointers at (0, 0) and (10, 10) give atan(1) = 45. Equal x values give plus or minus 90, and
     * coincident points give NaN.
     */
    float getDegrees(float x1, float y1, float x2, float y2) {
        double a = 0.1 * (y2 - y1);
        double b = 0.1 * (x2 - x1);
        float degreeFromEvent = 0;
        try {
            degreeFromEvent = (float) Math.toDegrees(Math.atan(a / b));
        } catch (Exception e) {
        }
        return degreeFromEvent;
    }

    private void zoomWithFactor(float pivotX, float pivotY, float degreesFromEvent) {
        for (SourceView<?> sourceView : sources) {
            sourceView.zoomWithFactor(pivotX, pivotY, degreesFromEvent);
        }
    }

    /**
     * Before a controller exists this is the stored center, which may be null.
     */
    public Point getCenter() {

        return this.sourceViewCtrl == null ? this.viewCenterPoint :
            sourceViewCtrl.sourceView.getCenter();
    }

    /**
     * get resolution
     *
     * @return resolution of map
     */
    public double getResolution() {
        // NaN before a controller exists; comparisons against NaN are false, which matters for the
        // minimum-resolution guards.
        return sourceViewCtrl == null ? Double.NaN : this.sourceViewCtrl.sourceView.getResolution();
    }

    public SpatialReference getSpatialReference() {

        return defaultSR;
    }

    /**
     * Adding the view triggers onChildViewAdded, which starts loading; the index variant also sets
     * drawing order.
     */
    public void addSource(SourceView<?> sourceView) {
        addView(sourceView);
    }

    public void addSources(SourceView<?>[] sourceViews) {
        if (sourceViews == null) {
            return;
        }
        for (SourceView<?> sourceView : sourceViews) {
            addSource(sourceView);
        }
    }

    public void addSource(SourceView<?> sourceView, int index) {
        addView(sourceView, index);
    }

    public void removeSource(int index) {
        removeViewAt(index);
    }

    /**
     * Removes every child, including views that are not sources; each source passes through
     * onChildViewRemoved.
     */
    public void removeAll() {
        removeAllViews();
    }

    /**
     * Ids that resolve to a view that is not a SourceView are ignored.
     */
    public void removeSourceById(int resourceId) {
        View view = findViewById(resourceId);
        if (view == null || !(view instanceof SourceView<?>)) {
            return;
        }
        removeView(view);
    }

    public SourceView<?> getSourceById(int resourceId) {
        View view = findViewById(resourceId);
        if (view == null || !(view instanceof SourceView<?>)) {
            view = null;
        }
        return (SourceView<?>) view;
    }

    /**
     * Built from the child list, so the order is drawing order rather than the order of sources.
     */
    @SuppressWarnings("unchecked")
    public SourceView<?>[] getSources() {

        final int sourceCount = getChildCount();
        ArrayList<SourceView<?>> sourceViews = new ArrayList<SourceView<?>>();
        for (int i = 0; i < sourceCount; i++) {
            View view = getChildAt(i);
            if (view instanceof SourceView<?>) {
                sourceViews.add((SourceView<?>) view);
            }
        }
        return sourceViews.toArray(new SourceView[0]);
    }

    /**
     * Removing and re-adding fires onChildViewRemoved and then onChildViewAdded, so the source is
     * loaded again and appended to sources. The index applies to the list after removal.
     */
    public void reorderSource(int resourceId, int index) {
        View view = findViewById(resourceId);
        if (view == null || !(view instanceof SourceView<?>)) {
            return;
        }
        removeView(view);
        addView(view, index);
    }

    /**
     * get current bounding box.
     *
     * @return envelope
     */
    public Envelope getExtent() {
        // Before a controller exists this is the stored initial extent, which may be null.
        return sourceViewCtrl == null ? initExtent : sourceViewCtrl.sourceView.getExtent();
    }

    /**
     * 设置当前聚焦于extent范围
     *
     * @param extent request set extent
     */
    public void setExtent(Envelope extent) {
        zoomTo(extent);
    }

    /**
     * Resolution is extent width over view width: 2000 units across 1000 px gives 2. Before
     * loading, the given Envelope becomes initExtent and is normalized in place, so the caller's
     * object changes.
     */
    public void zoomTo(Envelope extent) {
        if (isLoaded) {
            Point center = extent.getCenter();
            double resolution = viewWidth > 0 ? extent.getWidth() / viewWidth : 0;
            SpatialReference sr = getSpatialReference();
            for (SourceView<?> sourceView : sources) {
                sourceView.cancelPendingTasks();
                sourceView.setExtent(center, resolution, viewWidth, viewHeight, sr);
                sourceView.update();
            }
            refresh();
        } else {
            initExtent = extent;
            initExtent.normalize();
        }
    }
    /**
     * Divides the current resolution by factor: 4 with factor 2 gives 2, so factors above 1 zoom
     * in. Before loading, only the center is stored and the factor is ignored.
     */
    public void zoomTo(Point centerPoint, float factor) {
        if (isLoaded) {
            double resolution = getResolution() / factor;
            SpatialReference sr = getSpatialReference();
            for (SourceView<?> sourceView : sources) {
                sourceView.cancelPendingTasks();
                sourceView.setExtent(centerPoint, resolution, viewWidth, viewHeight, sr);
                sourceView.update();
            }
            refresh();
        } else {
            viewCenterPoint = centerPoint;
        }
    }
    /**
     * 居中显示
     * @param center 中心点
     */
    public void centerAt(Point center) {
        Log.d("Live", "loaded" + isLoaded);
        if (isLoaded) {
            SpatialReference sr = getSpatialReference();
            for (SourceView<?> sourceView : sources) {
                sourceView.cancelPendingTasks();
                sourceView.setExtent(center, getResolution(), viewWidth, viewHeight, sr);
                sourceView.update();
            }
            refresh();
        } else
            viewCenterPoint = center;
    }

    /**
     * 地图点转换成屏幕点
     *
     * @param src 地图点
     * @return 屏幕点
     */
    public Point toScreenPoint(Point src) {
        // Null until a controller exists; the conversion uses the controlling source's transform.
        return sourceViewCtrl == null ? null : sourceViewCtrl.sourceView.toScreenPoint(src);
    }

    /**
     * 屏幕点转换成地图点
     *
     * @param src 屏幕点(手机上的像素点)
     * @return 地图点
     */
    public Point toMapPoint(Point src) {
        return sourceViewCtrl == null ? null : sourceViewCtrl.sourceView.toMapPoint(src);
    }

    /**
     * 屏幕点转换成地图点
     *
     * @param x
     * @param y
     * @return 地图点
     */
    public Point toMapPoint(float x, float y) {
        return sourceViewCtrl == null ? null : sourceViewCtrl.sourceView.toMapPoint(x, y);
    }

    public OnZoomListener getOnZoomListener() {

        return zoomListener;
    }

    public void setOnZoomListener(OnZoomListener zoomListener) {

        this.zoomListener = zoomListener;
    }

    public OnPanListener getOnPanListener() {

        return panListener;
    }

    public void setOnPanListener(OnPanListener panListener) {

        this.panListener = panListener;
    }

    public OnLongPressListener getOnLongPressListener() {

        return longPressListener;
    }

    public void setOnLongPressListener(OnLongPressListener longPressListener) {

        this.longPressListener = longPressListener;
    }

    public OnPinchListener getOnPinchListener() {

        return pinchListener;
    }

    /**
     * 设置双指捏合或分开操作监听
     *
     * @param pinchListener 监听器
     */
    public void setOnPinchListener(OnPinchListener pinchListener) {

        this.pinchListener = pinchListener;
    }

    public OnSingleTapListener getOnSingleTapListener() {

        return singleTapListener;
    }

    public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {

        this.singleTapListener = singleTapListener;
    }

    public OnStatusChangedListener getOnStatusChangedListener() {

        return statusChangedListener;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener statusChangedListener) {

        this.statusChangedListener = statusChangedListener;
    }

    public OnMapExtentChangedListener getOnExtentChangedListener() {

        return mapExtentChangedListener;
    }

    public void setOnExtentChangedListener(OnMapExtentChangedListener domainChangedListener) {

        this.mapExtentChangedListener = domainChangedListener;
    }
    /**
     * 向主线程发送MapView控件状态改变消息
     *
     * @param arg 当前MapView状态
     */
    void setMapViewStatus(OnStatusChangedListener.STATUS arg) {
        Message msg = this.mapViewStatusChangedHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("status", arg.getValue());
        msg.setData(b);
        this.mapViewStatusChangedHandler.sendMessage(msg);
    }

    public boolean isLoaded() {

        return isLoaded;
    }

    /**
     * MapView加载完毕返回callOut对象
     *
     * @return CallOut对象
     */
    public Callout getCallout() {

        return callOut;
    }

    /**
     * Holds the controlling source. Its latch is released once that source's extent is set, and
     * non-controlling loaders wait on it. sourceView is volatile because loader threads write it
     * while the UI thread reads it.
     */
    final class SourceViewCtrl {

        volatile SourceView<?> sourceView;
        final CountDownLatch   countDownLatch = new CountDownLatch(1);

        /**
         * 初始化地图显示控制类
         *
         * @param mapSourceView mapview移动视图对象
         */
        public SourceViewCtrl(final SourceView<?> mapSourceView) {

            this.sourceView = mapSourceView;
            this.sourceView.setHandler(mapExtentChangedHandler);
            initAnimation();
        }

        /**
         * Rebinds to another source; the latch is not renewed, so it stays released.
         */
        public void initSourceViewCtrl(final SourceView<?> mapSourceView) {
            this.sourceView = mapSourceView;
            this.sourceView.setHandler(mapExtentChangedHandler);
            initAnimation();
        }

        /**
         * Internal helper. Sets up the animation listener of the controlled
         * source view, which shows the callout again once an animation ends.
         */
        private void initAnimation() {

            sourceView.animationListener = new Animation.AnimationListener() {

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (startAnimation) {
                        MapView.this.getCallout().show();
                        startAnimation = false;
                    }
                }
            };
        }

        /**
         * Returns the deltas unchanged; move relies on this to pan by the raw finger delta.
         */
        public float[] getFloatArray(float deltaX, float deltaY) {
            return new float[] { deltaX, deltaY };
        }

        public float getFactor(float degreeFactor) {
            return degreeFactor;
        }

        /**
         * The view center in pixels, used as the zoom pivot by zoomin and zoomout.
         */
        public float[] getFloatArray() {
            return new float[] { halfViewWidth, halfViewHeight };
        }

    }

    /**
     * Fling that keeps panning by a shrinking step each frame. The constructor caps the step at
     * damp: delta (90, 30) with damp 30 gives a divisor of 3 and a step of (30, 10). Delta (15, 6)
     * gives 0.5, raised to 1, so it is unchanged.
     */
    class ViewAnimation extends Animation {

        float deltaX, deltaY;

        public ViewAnimation(float deltaX, float deltaY) {
            float divisor = Math.max(Math.abs(deltaX / damp), Math.abs(deltaY / damp));
            if (!(divisor > 1))
                divisor = 1;
            this.deltaX = (deltaX / divisor);
            this.deltaY = (deltaY / divisor);
            // Refreshes the views after the fling; pan replaces this listener when a pan listener
            // is set.
            setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    UpdateView();
                }
            });
            setDuration(durationMillis);
            setFillEnabled(false);
        }

        /**
         * Each frame calls move with (1 - t) times the step, so the map glides and slows to zero;
         * at t = 0.5 a step of (30, 10) moves (15, 5). The total distance depends on how many
         * frames run.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float deltaX2 = (1 - interpolatedTime) * this.deltaX;
            float deltaY2 = (1 - interpolatedTime) * this.deltaY;
            move(deltaX2, deltaY2);
        }
    }
}
