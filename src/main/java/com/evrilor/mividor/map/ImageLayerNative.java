/*
 * Declares static native entry points for an image layer object that Java reaches only through a
 * long handle. jni_CreateObj and jni_Clone return such handles, and every other method takes one
 * as its first argument, hObj, with jni_DeleteObj taking the same kind of handle. Related native
 * objects such as a map server, map, graphics, tile cache, sublayer, image flow or analysis inputs
 * cross as further long handles, while geometry crosses as Dot or Rect objects. Image and tile
 * data come back as byte arrays, and the buffer, clip, overlay and feature calls return strings.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;

/**
 * 影像图层
 */
public class ImageLayerNative
{
    /**
     * ImageLayer(影像图层)
     */
    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hObj);

    public native static long jni_GetMapServer(long hObj);

    /**
     * A map server can be bound in two ways: by an int type code with a boolean result, or by an
     * existing server handle with no result.
     */
    public native static boolean jni_SetMapServerByType(long hObj,
            int type);

    public native static void jni_SetMapServer(long hObj,
            long hMapServer);

    public native static String jni_GetServerAddress(long hObj);

    public native static long jni_Clone(long hObj);

    public native static long jni_GetZoom(long hObj);

    /**
     * Zoom and Level are both passed as long along with a Center Dot, while jni_AdjustDisplayScale
     * takes its levels as int, so values moved between the two must fit in an int.
     */
    public native static boolean jni_SetZoom(long hObj, long Zoom,
            long Level, Dot Center);

    public native static boolean jni_GetIsShowGrid(long hObj);

    public native static void jni_SetIsShowGrid(long hObj, boolean isShowGrid);

    public native static boolean jni_SetURL(long hObj, String mapURL);

    public native static String jni_GetLayers(long hObj, String layerNames);

    /**
     * Takes the handle of a map as well as this layer's, a level range in minLevel and maxLevel,
     * and a tile height and width in that order.
     */
    public native static boolean jni_AdjustDisplayScale(long hObj, long hMap,
            int minLevel, int maxLevel, int tileHeight, int tileWidth,
            boolean isConvex, boolean isShowGrid);

    public native static String jni_GetTileCacheInfo(long hObj);

    public native static int jni_GetAccessMode(long hObj);

    public native static void jni_SetAccessMode(long hObj, int mode);

    public native static boolean jni_DrawBase(long hObj, long hGraphics);

    public native static boolean jni_GetIsShowCopyright(long hObj);

    public native static void jni_SetIsShowCopyright(long hObj, boolean isShowCopyright);

    public native static long jni_GetTileCache(long hObj);

    public native static void jni_SetTileCache(long hObj, long hTileCache);

    /**
     * Addresses one tile by row, column and level, all as long; jni_GetTileMap2 below asks by a
     * Rect instead.
     */
    public native static byte[] jni_GetTileMap(long hObj, long row, long col,
            long level);

    public native static byte[] jni_GetTileMap2(long hObj,
            Rect rect);

    /**
     * Takes the same Rect shape as jni_GetTileMap2 plus a level range passed as long.
     */
    public native static boolean jni_Prefetch(long hObj, Rect rect, long minLevel,
            long maxLevel);

    public native static byte[] jni_GetOnlineMap(long hObj, String mapName,
			long width, long height, Rect bbox, int imageType);

    /**
     * Same parameters as jni_GetOnlineMap except that no map name is passed.
     */
    public native static byte[] jni_GetOnlineMap2(long hObj, long width,
			long height, Rect bbox, int imageType);

    public native static String jni_ExecuteFlow(long hObj,
            long hImageProFlow, String outStorePath, boolean isRCS, String parameter);

    public native static String jni_GetSubLayerURL(long hObj, long hSublayer);

    public native static String jni_BufferAnalysis1(long hObj, String databaseConnString,
            String name, double bufferRadius, boolean isUniqueID, String flds);

    public native static String jni_BufferAnalysis2(long hObj, String databaseConnString,
            String fields, String expr, double bufferRadius, boolean isUniqueID,
            String flds);

    public native static String jni_BufferAnalysis3(long hObj, String databaseConnString,
            long bufferObjs, String scripName, String dxfName, double radius,
            String geoLibName, String shpUnit, String flds, boolean saveInMapDatabase,
            String tableName);

    public native static String jni_ClipAnalysis1(long hObj, String databaseConnString,
            String tableName, String fldsName, long clipObj, boolean isRemove,
            String newTableName);

    public native static String jni_ClipAnalysis2(long hObj,
            String targetConnString, String targetTable, String targetFld,
            String targetExpr, long clipObj,
            boolean isRemove, String newTableName);

    /**
     * Has exactly the same parameter list as jni_ClipAnalysis2, so the compiler cannot catch a
     * call sent to the wrong one of the two.
     */
    public native static String jni_ClipAnalysis3(long hObj,
            String targetConnString, String targetTable, String targetFld,
            String targetExpr, long clipObj,
            boolean isRemove, String newTableName);

	public native static String jni_OverlayAnalysis1(long hObj,
			String databaseConnString, String tableName, String fldsName,
										   long overlayObjs, boolean isUniqID, String dataType);

	public native static String jni_OverlayAnalysis2(long hObj,
			String targetConnString, String srcFld, String sTable,
										   String sFld, long ipOverlayObjs, boolean isUniqueID,
										   String dataType);

	public native static String jni_OverlayAnalysis3(long hObj,
			String targetConnString, String srcFld, long ipExtractObjs,
			String sTable, String sFld,
											   long ipOverlayObjs, boolean isUniqueID, String dataType);

	public native static String jni_GetFeature(long hObj, long hIpSpatialReference,
			String tableUrl, String fld, String exp, String order, String unit, 
										 boolean isSub, long hIpQueryInpObjs, long ipQueryOutObjs, String info);
}
