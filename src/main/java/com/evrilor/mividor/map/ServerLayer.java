/*
 * Exposes a server-backed map layer: its map server, access mode, tile cache and display flags,
 * zoom and scale control, tile and image fetching, and remote queries and spatial analyses that
 * return strings. Every method other than the constructors and createObj first checks getHandle()
 * for 0. If the handle is 0, it throws IllegalStateException with a message that
 * InternalResource.loadString looks up by method name; otherwise it forwards the handle and its
 * arguments to a static ImageLayerNative call. Related objects cross the boundary as their own
 * handles and enums as their value() ints. Returned handles come back wrapped in new Java objects,
 * or as null when the native side returns 0.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.ImgType;
import com.evrilor.mividor.enumer.MapServerAccessMode;
import com.evrilor.mividor.enumer.MapServerType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.InternalResource;

public class ServerLayer extends GroupLayer {
    public ServerLayer(){}

    //在这里实现子类的内存申请，创建对象时，触发这个函数
    protected long createObj(){ return ImageLayerNative.jni_CreateObj();}
    //在这里实现子类的内存释放，销毁对象时，触发这个函数
    protected void deleteObj(){
        // Checking first makes a second disposal throw here instead of sending a 0 handle to
        // jni_DeleteObj.
        if (getHandle() == 0) {
            String sMsg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new java.lang.IllegalStateException(sMsg);
        }

        ImageLayerNative.jni_DeleteObj(getHandle());
        // Must follow jni_DeleteObj, because that call reads getHandle() to find the handle to
        // release.
        clearHandle();
    }

    /**
     * Wraps an existing handle without checking it for 0; only the per-method guards do that
     * check.
     */
    public ServerLayer(long handle){ super(handle);}

        
        /**
         * The five setters in this group are void, so the caller gets no native success flag,
         * unlike setURL and setMapServerByType, which return boolean.
         */
        public void setMapServer(com.evrilor.mividor.map.MapServer mapServer){ 
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetMapServer", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // The guard runs before mapServer is dereferenced, so a disposed layer throws
            // IllegalStateException even for a null argument, while on a live layer a null
            // mapServer throws NullPointerException from getHandle().
            com.evrilor.mividor.map.ImageLayerNative.jni_SetMapServer(this.getHandle(),mapServer.getHandle());

        }
         public void setAccessMode(com.evrilor.mividor.enumer.MapServerAccessMode  AccessMode){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetAccessMode", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Sends the access mode's value() int; a null mode throws NullPointerException before
            // native code is reached.
            com.evrilor.mividor.map.ImageLayerNative.jni_SetAccessMode(this.getHandle(),AccessMode.value());

        }
         public void setTileCache(com.evrilor.mividor.map.TileCache TileCache){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetTileCache", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Only the cache's handle crosses to native code; a null cache throws
            // NullPointerException here.
            com.evrilor.mividor.map.ImageLayerNative.jni_SetTileCache(this.getHandle(),TileCache.getHandle());

        }
         public void setIsShowGrid(boolean IsShowGrid){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetIsShowGrid", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            com.evrilor.mividor.map.ImageLayerNative.jni_SetIsShowGrid(this.getHandle(),IsShowGrid);

        }
         public void setIsShowCopyright(boolean IsShowCopyright){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetIsShowCopyright", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            com.evrilor.mividor.map.ImageLayerNative.jni_SetIsShowCopyright(this.getHandle(),IsShowCopyright);

        }
         public MapServer getMapServer(){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetMapServer", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            long ret=com.evrilor.mividor.map.ImageLayerNative.jni_GetMapServer(this.getHandle());

            // A 0 return yields null; otherwise a new wrapper is built on every call, so results
            // from two calls should not be compared with ==.
            com.evrilor.mividor.map.MapServer mapServer =ret==0? null:new com.evrilor.mividor.map.MapServer(ret);
            // The wrapper is flagged with setIsDisposable(false); getTileCache builds its wrapper
            // without that call, so the two getters differ on this point.
            if(mapServer != null)
            mapServer.setIsDisposable(false);

             return mapServer;

        }
         public com.evrilor.mividor.enumer.MapServerAccessMode getAccessMode(){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetAccessMode", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            int ret=com.evrilor.mividor.map.ImageLayerNative.jni_GetAccessMode(this.getHandle());

             // parse maps the native int back to a MapServerAccessMode constant.
             return com.evrilor.mividor.enumer.MapServerAccessMode.parse(com.evrilor.mividor.enumer.MapServerAccessMode.class,ret);

        }
         public com.evrilor.mividor.map.TileCache getTileCache(){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetTileCache", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            long ret=com.evrilor.mividor.map.ImageLayerNative.jni_GetTileCache(this.getHandle());

            // Returns null for a 0 handle and otherwise a new TileCache wrapper on every call,
            // with no setIsDisposable call on it.
            return ret==0? null:new com.evrilor.mividor.map.TileCache(ret);

        }
         public boolean getIsShowGrid(){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetIsShowGrid", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            return com.evrilor.mividor.map.ImageLayerNative.jni_GetIsShowGrid(this.getHandle());

        }
         public boolean getIsShowCopyright(){ 
         	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetIsShowCopyright", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            return com.evrilor.mividor.map.ImageLayerNative.jni_GetIsShowCopyright(this.getHandle());

        }
                
        /**
         * Declared to return MapLayer and builds a plain MapLayer wrapper over the cloned handle
         * rather than a ServerLayer, so casting the result to ServerLayer fails. It returns null
         * when jni_Clone returns 0, and the wrapper is flagged with setIsDisposable(false) as in
         * getMapServer.
         */
        @Override 
	public  MapLayer  clone(){ 
                if (getHandle() == 0) {
                    String sMsg = InternalResource.loadString("Clone", "Handle_ObjectHasBeenDisposed", "data_resources");
                    throw new java.lang.IllegalStateException(sMsg);
                }

                long ret = com.evrilor.mividor.map.ImageLayerNative.jni_Clone(this.getHandle());
                com.evrilor.mividor.map.MapLayer layer = ret == 0 ? null : new com.evrilor.mividor.map.MapLayer(ret);
                if (layer != null) {
                    layer.setIsDisposable(false);
                }

                return layer;

        }
        
        /**
         * Overrides the parent's setURL but routes the call to ImageLayerNative.jni_SetURL with
         * this layer's handle, forwarding the string unchecked.
         */
        @Override 
	public boolean  setURL(java.lang.String strURL){ 
                if (getHandle() == 0) {
                    String sMsg = InternalResource.loadString("SetURL", "Handle_ObjectHasBeenDisposed", "data_resources");
                    throw new java.lang.IllegalStateException(sMsg);
                }

                return com.evrilor.mividor.map.ImageLayerNative.jni_SetURL(this.getHandle(), strURL);

        }

        public boolean setMapServerByType(MapServerType type)
        {
            if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetMapServerByType", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }

            // type.value() is read after the disposal guard, so a null type throws
            // NullPointerException on a live layer.
            return ImageLayerNative.jni_SetMapServerByType(this.getHandle(), type.value());
        }

        public boolean             prefetch(com.evrilor.mividor.geometry.Rect rc, long minZoom, long maxZoom){
            if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("Prefetch", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }

            // The Rect object itself is handed to native code, and the zoom range is not checked
            // here, so a minZoom above maxZoom or negative values reach the native side as given.
            return ImageLayerNative.jni_Prefetch(this.getHandle(), rc, minZoom, maxZoom);
        }

        public boolean setZoom(com.evrilor.mividor.map.Transformation trans, final long lZoomId, final com.evrilor.mividor.geometry.Dot dotWorld)
        {
            if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("SetZoom", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Passes the Transformation as its handle but dotWorld as an object; a null trans
            // throws NullPointerException, while a null dotWorld is forwarded as null.
            return ImageLayerNative.jni_SetZoom(this.getHandle(), trans.getHandle(), lZoomId, dotWorld );
        }

        public long getZoom()
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetZoom", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
          
            return ImageLayerNative.jni_GetZoom(this.getHandle());
        }

        public boolean adjustDisplayScale(Transformation pTransform , final int dx, final int dy, final int ux, final int uy, boolean bUseMouseWheel , boolean bRestore)
        {
            if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("AdjustDisplayScale", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // The four ints are forwarded in dx, dy, ux, uy order with the two flags after them;
            // nothing here checks or orders the coordinates.
            return ImageLayerNative.jni_AdjustDisplayScale(this.getHandle(), pTransform.getHandle(), dx, dy, ux, uy, bUseMouseWheel ,bRestore );
        }
        
        public  boolean drawBase(Display pDisplay)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("DrawBase", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Forwards the display's handle; a null display throws NullPointerException before
            // native code runs.
            return ImageLayerNative.jni_DrawBase(this.getHandle(), pDisplay.getHandle());
        }

        // 获取瓦片地图缓存信息
        public String GetTileCacheInfo()
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetTileCacheInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // The native string is returned unchanged; no parsing or formatting happens on the
            // Java side.
            return ImageLayerNative.jni_GetTileCacheInfo(this.getHandle());
        }

        public byte[] GetOnlineMap(long width, long height, Rect rect, ImgType imageType)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetOnlineMap", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // This variant calls jni_GetOnlineMap2 with no sub-layer list, while GetOnlineMap2
            // below calls jni_GetOnlineMap with one. Width and height are longs passed unchecked,
            // and imageType is sent as its value() int, so a null type throws
            // NullPointerException.
            return ImageLayerNative.jni_GetOnlineMap2(this.getHandle(), width, height, rect, imageType.value());
        }

        public byte[] GetOnlineMap2(String strSubLayerIDs, long width, long height, Rect rect, ImgType imageType)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetOnlineMap", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // strSubLayerIDs is forwarded as one string and not split here; the remaining
            // arguments keep the order GetOnlineMap uses.
            return ImageLayerNative.jni_GetOnlineMap(this.getHandle(), strSubLayerIDs, width, height, rect, imageType.value());
        }

        public byte[] GetTileMap(long zoom, long row, long col)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetTileMap", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // zoom, row and col are passed as given with no range check, and the byte array is
            // returned exactly as native code produces it.
            return ImageLayerNative.jni_GetTileMap(this.getHandle(), zoom, row, col);
        }

        public byte[] GetTileMap2(Rect rect)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetTileMap2", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Fetches by a Rect instead of a zoom, row and column, and hands the Rect over as an
            // object.
            return ImageLayerNative.jni_GetTileMap2(this.getHandle(), rect);
        }

        public String GetLayers(String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetLayers", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // strFormat is not validated here, so any string, including null, reaches native code.
            return ImageLayerNative.jni_GetLayers(this.getHandle(), strFormat);
        }

        public String GetFeature(long lLayerID, String strGeometryType, String strGeometry, String strSpatialRelationship, String strWhereClause, String strOutFileds, boolean bReturnGeometry, long lPageIndex, long nItemsPrePage, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetFeature", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // All ten query arguments are forwarded by position; lPageIndex and nItemsPrePage are
            // not checked for zero or negative values, and null strings pass through unchanged.
            return ImageLayerNative.jni_GetFeature(this.getHandle(), lLayerID, strGeometryType, strGeometry, strSpatialRelationship, strWhereClause, strOutFileds, bReturnGeometry, lPageIndex, nItemsPrePage, strFormat);
        }

        public String GetServerAddress()
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetServerAddress", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            return ImageLayerNative.jni_GetServerAddress(this.getHandle());
        }

        // 获取指定子图层地址
        public String GetSubLayerURL(long lLayerID)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("GetSubLayerURL", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // lLayerID is forwarded without a range check.
            return ImageLayerNative.jni_GetSubLayerURL(this.getHandle(), lLayerID);
        }

        /**
         * 	分析请求方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示该任务还未执行完毕，需要在稍后进行结果读取；
         *    	通过调用任务管理方法实现与任务相关操作
         *
         * @param lLayerID 图层ID
         * @param strparaValues 分析参数（多个参数以分号隔开，各参数之间以等号连接参数名以及参数值，参数顺序任意）
         * @param bAsync 请求执行模式（true 为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         * @return 执行结果 返回任务ID
         */
        public String ExecuteFlow(long lLayerID, String strparaValues, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("ExecuteFlow", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Nothing on the Java side splits or checks strparaValues or strFormat; both reach
            // native code exactly as the caller wrote them.
            return ImageLayerNative.jni_ExecuteFlow(this.getHandle(),lLayerID, strparaValues, bAsync, strFormat);
        }

        /**
         * 	标准叠加分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示
         * 该任务还未执行完毕，需要在稍后进行结果读取；
         *通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL1 输入数据源1，参与叠加分析的第一个要素类
         * @param strSrcURL2 输入数据源2，参与叠加分析的第二个要素类
         * @param strResultClsName 指定结果要素类名称
         * @param fun 空间叠合处理类型（可选IO交集、I1输入1、I2输入2、U并集、N输入1与交集的差集）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 	返回结果格式（可选 “json”、“xml”）
         * @return 同步方式返回执行结果、异步方式返回任务ID
         */
        public String OverlayAnalysis1(String strSrcURL1, String strSrcURL2, String strResultClsName, long fun, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("OverlayAnalysis1", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // fun is a long passed without checking it against the overlay codes listed above;
            // OverlayAnalysis2 is the same call with a result database added.
            return ImageLayerNative.jni_OverlayAnalysis1(this.getHandle(),strSrcURL1, strSrcURL2, strResultClsName, fun, bAsync, strFormat);
        }

        /**
         * 	标准叠加分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示
         * 该任务还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL1 输入数据源1，参与叠加分析的第一个要素类
         * @param strSrcURL2 输入数据源2，参与叠加分析的第二个要素类
         * @param strResultClsName 指定结果要素类名称
         * @param strResultDataBase 指定结果要素类所属库所在的数据源
         * @param fun 空间叠合处理函数类型（可选IO交集、I1输入1、I2输入2、U并集、N输入1与交集的差集）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         */
        public String OverlayAnalysis2(String strSrcURL1, String strSrcURL2, String strResultClsName, String strResultDataBase, long fun, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("OverlayAnalysis2", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // strResultDataBase is the only argument this variant adds over OverlayAnalysis1, and
            // a null value for it is not rejected here.
            return ImageLayerNative.jni_OverlayAnalysis2(this.getHandle(),strSrcURL1, strSrcURL2, strResultClsName, strResultDataBase, fun, bAsync, strFormat);
        }

        /**
         * 	逻辑叠加分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示
         * 该任务还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL 输入数据源、参与叠加分析的第一个要素类
         * @param strSrcDots 参与运算的另一个对象，格式为WKT，仅支持“点|线|面|环|文本”中的一项
         * @param lGeomType 参与运算要素的类型（1点，2线，3面，4环，5文本）
         * @param strResultClsName 指定结果要素类名称
         * @param strResultDataBase 指定结果要素类所属库所在的数据源
         * @param fun 空间叠合处理函数类型（可选IO交集、I1输入1、I2输入2、U并集、N输入1与交集的差集）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 json、xml）
         */
        public String OverlayAnalysis3(String strSrcURL, String strSrcDots, long lGeomType, String strResultClsName, String strResultDataBase, long fun, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("OverlayAnalysis3", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // lGeomType is not limited to 1 through 5 here; any long, such as 0 or 6, is forwarded
            // to native code unchanged.
            return ImageLayerNative.jni_OverlayAnalysis3(this.getHandle(),strSrcURL, strSrcDots, lGeomType, strResultClsName, strResultDataBase, fun, bAsync, strFormat);
        }

        /**
         *缓冲区分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示
         * 该任务还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL 	输入数据源
         * @param strResultClsName 指定结果要素类名称
         * @param bufferRadius 缓冲区半径
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         * @return 同步方式返回要素集信息、异步方式返回任务ID
         */
        public String BufferAnalysis1(String strSrcURL, String strResultClsName, double bufferRadius, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("BufferAnalysis1", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // bufferRadius goes through as a double, so 0, a negative value or NaN is not rejected
            // on the Java side.
            return ImageLayerNative.jni_BufferAnalysis1(this.getHandle(),strSrcURL, strResultClsName, bufferRadius, bAsync, strFormat);
        }

        /**
         * 缓冲区分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示
         * 该任务还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL 输入数据源
         * @param strResultClsName 指定结果要素类名称
         * @param strResultDataBase 指定结果要素类所属库所在的数据源
         * @param bufferRadius 缓冲区半径
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         * @return 同步方式返回要素集信息、异步方式返回任务ID
         */
        public String BufferAnalysis2(String strSrcURL, String strResultClsName, String strResultDataBase, double bufferRadius, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("BufferAnalysis2", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Matches BufferAnalysis1 except for the extra strResultDataBase, which sits before
            // bufferRadius in the native call.
            return ImageLayerNative.jni_BufferAnalysis2(this.getHandle(),strSrcURL, strResultClsName, strResultDataBase, bufferRadius, bAsync, strFormat);
        }

        /**
         * 文本分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示该任务
         * 还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcDots 文本内容
         * @param lGeomType 参与运算要素的类型（1点，2线，3面，4环，5文本）
         * @param strResultClsName 指定结果要素类名称
         * @param strResultDataBase 指定结果要素类所属库所在的数据源
         * @param bufferRadius 缓冲区半径
         * @param strFldNames 结果要素类字段名称（字段之间以“|”分隔）
         * @param strFldTypes 结果要素类字段类型（字段之间以“|”分隔，与strFldNames字段一一对应）
         * @param strRecord 字段值（记录之间以“|”分隔，一条记录的不同字段值之间以“；”分隔）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         */
        public String BufferAnalysis3(String strSrcDots, long lGeomType, String strResultClsName, String strResultDataBase, double bufferRadius, String strFldNames, String strFldTypes, String strRecord, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("BufferAnalysis3", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // The three pipe-separated strings are not checked against each other, so, for
            // example, a name list of three fields with a type list of two reaches native code
            // unchanged.
            return ImageLayerNative.jni_BufferAnalysis3(this.getHandle(),strSrcDots, lGeomType, strResultClsName, strResultDataBase, bufferRadius, strFldNames, strFldTypes, strRecord, bAsync, strFormat);
        }

        /**
         * 擦除分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示该任务
         * 还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL1 输入数据源1，参与叠加分析的第一个要素类
         * @param strSrcURL2 输入数据源2，参与叠合分析的一个要素类
         * @param strResultClsName 指定结果要素类名称
         * @param fun 空间叠合处理函数类型（可选IO交集、I1输入1、I2输入2、U并集、N输入1与交集的差集）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         */
        public String ClipAnalysis1(String strSrcURL1, String strSrcURL2, String strResultClsName, long fun, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("ClipAnalysis1", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Forwards the same argument shape as OverlayAnalysis1 to jni_ClipAnalysis1, with fun
            // again unchecked.
            return ImageLayerNative.jni_ClipAnalysis1(this.getHandle(),strSrcURL1, strSrcURL2, strResultClsName, fun, bAsync, strFormat);
        }

        /**
         * 	擦除分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示该任务
         * 还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL1 输入数据源1，参与叠加分析的第一个要素类
         * @param strSrcURL2 输入数据源2，参与叠加分析的一个要素类
         * @param strResultClsName 指定结果要素类名称
         * @param strResultDataBase 指定结果要素类所属库所在的数据源
         * @param fun 空间叠合处理函数类型（可选IO交集、I1输入1、I2输入2、U并集、N输入1与交集的差集）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         */
        public String ClipAnalysis2(String strSrcURL1, String strSrcURL2, String strResultClsName, String strResultDataBase, long fun, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("ClipAnalysis2", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Adds strResultDataBase between the result class name and fun, matching the order of
            // the native parameters.
            return ImageLayerNative.jni_ClipAnalysis2(this.getHandle(),strSrcURL1, strSrcURL2, strResultClsName, strResultDataBase, fun, bAsync, strFormat);
        }

        /**
         * 	擦除分析方法，同步方式返回执行结果，异步方式返回任务ID，如果在读取结果时读取到FinalResults为false，则表示该任务
         * 还未执行完毕，需要在稍后进行结果读取；
         * 通过调用任务管理方法实现与任务相关操作
         *
         * @param strSrcURL 输入数据源1，参与叠加分析的第一个要素类
         * @param strSrcDots 参与叠合处理的对象，格式为WKT
         * @param strResultClsName 指定结果要素类名称
         * @param strResultDataBase 指定结果要素类所属库所在的数据源
         * @param fun 空间叠合处理函数类型（可选IO交集、I1输入1、I2输入2、U并集、N输入1与交集的差集）
         * @param bAsync 任务执行方式（true为异步模式、false 为同步模式）
         * @param strFormat 返回结果格式（可选 “json”、“xml”）
         */
        public String ClipAnalysis3(String strSrcURL, String strSrcDots, String strResultClsName, String strResultDataBase, long fun, boolean bAsync, String strFormat)
        {
        	if (getHandle() == 0) {
                String sMsg = InternalResource.loadString("ClipAnalysis3", "Handle_ObjectHasBeenDisposed", "data_resources");
                throw new java.lang.IllegalStateException(sMsg);
            }
        
            // Takes the second operand as WKT text in strSrcDots instead of a second source URL,
            // and the text is not parsed or checked here.
            return ImageLayerNative.jni_ClipAnalysis3(this.getHandle(),strSrcURL, strSrcDots, strResultClsName, strResultDataBase, fun, bAsync, strFormat);
        }
}
