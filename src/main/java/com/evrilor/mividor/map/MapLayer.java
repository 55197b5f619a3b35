/*
 * MapLayer wraps a native map layer object that is identified by the long handle it inherits from
 * DocumentItem. Every public method first checks that the handle is nonzero, throwing
 * IllegalStateException with a localized message if it is not, and then forwards to a static
 * MapLayerNative call. Enum values cross the boundary as ints: LayerState goes through
 * Enumeration.parse, and XClsType is matched by scanning its values. Handles returned from native
 * code are wrapped in new Java objects. The SRefData wrapper is marked disposable, a clone is
 * marked not disposable, a label's subclass is picked by a type code, and only one data class is
 * wrapped. After deleteObj clears the handle, every method throws.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.LayerState;
import com.evrilor.mividor.enumer.SelectDataType;
import com.evrilor.mividor.enumer.SelectLayerControl;
import com.evrilor.mividor.esgeodatabase.IBasCls;
import com.evrilor.mividor.esgeodatabase.SFeatureCls;
import com.evrilor.mividor.esgeodatabase.XClsType;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示地图文档中的严格的数据源图层。
 * 
 */
public class MapLayer extends DocumentItem {

    /**
     * 默认构造器。
     */
    public MapLayer(){
        super();
    }

    /**
     * 使用对象句柄构造 {@linkplain MapLayer} 对象。
     * @param handle 对象句柄。
     */
    public MapLayer(long handle) {
        // Wraps a handle that already exists. clone and getEditLayer both use this constructor to
        // turn native results into MapLayer objects.
        super(handle);
    }
    
    @Override
	protected long createObj() {
		// Hands back the native handle unchecked. A zero result is not turned into an error here.
		return MapLayerNative.jni_CreateObj();
	}

    @Override
	protected void deleteObj() {
		// Deleting an object whose handle is already 0 throws instead of passing 0 to the native
		// delete, so a second deleteObj fails loudly.
		if (getHandle() == 0) {
			// The message is looked up by method name, resource key and resource bundle name.
			// Every guard in this class uses the same pattern with its own method name.
			String msg = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

		MapLayerNative.jni_DeleteObj(getHandle());
		// Runs only after the native delete has returned. Later calls then meet the zero-handle
		// guard rather than reaching a freed native object.
		clearHandle();
	}

    /**
     * 获取/设置图层名。
     */
    public String getName() {
		if (getHandle() == 0) {
			String msg = InternalResource.loadString("GetName", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

        return MapLayerNative.jni_GetName(getHandle());
    }
    public void setName(String Name) {
		if (getHandle() == 0) {
			String msg = InternalResource.loadString("SetName", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

        MapLayerNative.jni_SetName(getHandle(), Name);
    }

    /**
     * 获取/设置标记。
     */
    public String getURL() {
		if (getHandle() == 0) {
			String msg = InternalResource.loadString("GetURL", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

        return MapLayerNative.jni_GetURL(getHandle());
    }
    public boolean setURL(String URL) {
		if (getHandle() == 0) {
			String msg = InternalResource.loadString("SetURL", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

        MapLayerNative.jni_SetURL(getHandle(), URL);
		// Returns true whenever the handle guard passes, because the native setter is void and
		// reports nothing back.
		return true;
    }

    /**
     * 获取/设置图层状态。
     */
    public LayerState getState() {
		if (getHandle() == 0) {
			String msg = InternalResource.loadString("GetState", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

        Class<LayerState> c = LayerState.class;
        // The native side returns the state as a raw int, and the next line maps it onto a
        // LayerState constant.
        int st = MapLayerNative.jni_GetState(getHandle());
        return Enumeration.parse(c, st);
    }
    public void setState(LayerState State) {
		if (getHandle() == 0) {
			String msg = InternalResource.loadString("SetState", "Handle_ObjectHasBeenDisposed", "data_resources");
			throw new IllegalStateException(msg);		
		}

        // Only the enum's int value crosses to native code. A null State throws
        // NullPointerException here, after the handle guard has passed.
        MapLayerNative.jni_SetState(getHandle(), State.value());
    }
    /**
     * 设置图层能否显示。
     * @param visible 传入为true的时候，图层可以显示；否则不能显示。
     */
    public void setVisible(boolean visible) {
        // This guard is repeated inside setState, so a disposed layer throws from here before
        // setState is reached.
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("setVisible", 
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // Only two states are ever written through this method: true maps to Visible and false
        // maps to UnVisible.
        if(visible){
           setState(LayerState.Visible);
        } else{
            setState(LayerState.UnVisible);
        }
    }
    /**
     * 判断图层能否显示。
     * @return 若能返回true；否则返回false
     */
    public boolean getIsVisible(){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("getIsVisible", 
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        LayerState state = this.getState();
        // Any value other than UnVisible counts as visible, null included. For example, a state
        // that is neither Visible nor UnVisible still yields true.
        return state != LayerState.UnVisible;
    }
    /**
     * 获取/设置一个浮点数，该浮点数定义图层显示时的最小比例尺。
     */
    public double getMinScale() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetMinScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_GetMinScale(getHandle());
    }
    public void setMinScale(double MinScale) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("SetMinScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The value is stored without checking it against the max scale, so a min above the max is
        // not rejected here.
        MapLayerNative.jni_SetMinScale(getHandle(), MinScale);
    }

    /**
     * 获取/设置一个浮点数，该浮点数定义图层显示时的最大比例尺。
     */
    public double getMaxScale() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetMaxScale", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_GetMaxScale(getHandle());
    }
    public void setMaxScale(double MaxScale) {
        if (getHandle() == 0) {
          String msg = InternalResource.loadString("SetMaxScale", "Handle_ObjectHasBeenDisposed", "data_resources");
          throw new IllegalStateException(msg);		
        }

        MapLayerNative.jni_SetMaxScale(getHandle(), MaxScale);
    }

    /**
     * 获取/设置一个短整型数，该短整型数定义图层绘制时显示顺序的权重值。
     */
    public short getWeight() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetWeight", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The weight is a Java short on both sides of the call, so values outside -32768..32767
        // cannot be passed.
        return MapLayerNative.jni_GetWeight(getHandle());
    }
    public void setWeight(short Weight) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("SetWeight", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        MapLayerNative.jni_SetWeight(getHandle(), Weight);
    }

    /**
     * 获取一个布尔值，该布尔值表明图层是否有效。
     */
    public boolean getIsValid() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetIsValid", 
                    "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_GetIsValid(getHandle());
    }

    /**
     * 获取图层的逻辑空间范围。
     */
    public Rect getRange() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetRange", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The Rect is allocated here and filled in place by the native call. The caller gets it
        // back even if the native side left it untouched.
        Rect rc = new Rect();
        MapLayerNative.jni_GetRange(getHandle(), rc);
        return rc;
    }

    /**
     * 返回/设置图层数据的空间参考信息。
     */
    public SRefData getSrefInfo() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetSrefInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        long handle = MapLayerNative.jni_GetSrefInfo(getHandle());
        // The returned handle is wrapped in a new SRefData that is marked disposable, the opposite
        // of the flag that clone sets on its result.
        SRefData srs = new SRefData(handle);
        srs.setIsDisposable(true);
        return srs;
    }
    public void setSrefInfo(SRefData SrefInfo) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("SetSrefInfo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // Only the handle of SrefInfo is passed, so a null argument throws NullPointerException
        // before the native call.
        MapLayerNative.jni_SetSrefInfo(getHandle(), SrefInfo.getHandle());
    }

    /**
     * 获取图层数据源-数据集类型。
     */
    public XClsType getClsType() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetClsType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The int is matched by a linear scan over XClsType.values() comparing each value(). If no
        // constant matches, the method returns null, and getData then falls through to type code
        // 0.
        int i = MapLayerNative.jni_GetClsType(getHandle());
        for(XClsType j:XClsType.values()) {
            if(j.value()==i) return j;
        }
        return null;
    }

    /**
     * 获取图层数据源-空间数据集（点、线、面）的空间数据集项类型。
     */
    public GeomType GetGeometryType() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetGeometryType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        int i = MapLayerNative.jni_GetGeometryType(getHandle());
        // The raw int is passed straight to the GeomType constructor with no range check here.
        return new GeomType(i);
    }

    /**
     * 返回/设置图层的注记对象。
     */
    public Label getLabel() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The native call fills this type box together with the layer, so it must be a box of its
        // own, not the shared Long.valueOf(0). The switch below picks the wrapper subclass from
        // its value.
        Long type = new Long(0);
        // The native call returns the label handle and writes the label's type code into the type
        // box.
        long labelHandle = MapLayerNative.jni_GetLabel(getHandle(),type);
        Label label = null;
        // The type code picks the wrapper class. For example, 257 gives a UniqueLabel around
        // labelHandle, while 256, 258 and 259 give SimpleLabel, RangeLabel and MultiClassLabel.
        // Any other code leaves label null.
        switch(type.intValue()){
            case 256:
            label = new SimpleLabel(labelHandle);
            break;
            case 257:
            label = new UniqueLabel(labelHandle);
            break;
            case 258:
            label = new RangeLabel(labelHandle);
            break;
            case 259:
            label = new MultiClassLabel(labelHandle);
            break;
        }
        return label;
    }
    public void setLabel(ILable Label) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("SetLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // Only the handle crosses to native code, so the argument must not be null.
        MapLayerNative.jni_SetLabel(getHandle(), Label.getHandle());
    }

    /**
     * 获取一个专题集合，包含附加到该图层的所有专题的静态副本。
     */
    public Themes getThemes() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetThemes", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        long handle = MapLayerNative.jni_GetThemes(getHandle());
        // Wraps whatever handle comes back. A zero handle is not checked before the Themes object
        // is built.
        return new Themes(handle);
    }

	/**
	 * 获取该图层的副本。
	 * @return 图层副本，失败时返回null
	 */
    @Override
    public MapLayer clone(){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("Clone", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        long handle = MapLayerNative.jni_Clone(getHandle());
        // A zero handle means the native copy failed, and null is returned instead of a wrapper.
        if (handle == 0) 
            return null;
        else {
            MapLayer ml = new MapLayer(handle);
            // The copy's wrapper is marked not disposable, in contrast to the SRefData returned by
            // getSrefInfo.
            ml.setIsDisposable(false);
            return ml;
        }
    }

    /**
     * 将数据附加到地图图层。
     */
    public boolean attachData(IBasCls pData){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("AttachData", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // pData must be non-null, because its handle is read before the native call.
        return MapLayerNative.jni_AttachData(getHandle(), pData.getHandle());
    }

    /**
     * 从地图图层分离数据。
     */
    public boolean detachData() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("DetachData", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_DetachData(getHandle());
    }

    /**
     * 获取数据源对象。
     */
    public IBasCls getData() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetData", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // Type code 0 is kept when getClsType returns null or a constant not listed below.
        long type =0;
        XClsType clsType = getClsType();
        // The class type is mapped onto the numeric code that jni_GetData expects: XSFCls gives
        // 30, XOCls gives 4, XFds gives 2 and XACls gives 5.
        if(clsType == XClsType.XSFCls)
            type = 30;
        else if(clsType == XClsType.XOCls)
            type = 4;
        else if(clsType == XClsType.XFds)
            type = 2;
        else if(clsType == XClsType.XACls)
            type = 5;

        // A zero result means there is no data object, and the method returns null.
        long data=MapLayerNative.jni_GetData(getHandle(),type);
        IBasCls cls;
        if(data == 0)
            cls = null;
        else {
            // For example, an XOCls layer sends code 4 and may get a nonzero handle back, but it
            // still reaches the default branch and returns null.
            int iType = (int)type;
            // only simple feature classes are wrapped
            switch(iType){
                case 30:
                cls=new SFeatureCls(data);
                break;
            default:
            	cls = null;
                break;
            }
        }

        return cls;
    }

    /**
     * 连接数据源。
     */
    public boolean connectData(){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("ConnectData", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_ConnectData(getHandle());
    }

    /**
     * 获取正反转换的索引号。
     * @param directIndex 正转的索引号。
     * @param reverseIndex 反转的索引号。
     */
    public boolean getSRSIndex(int directIndex,int reverseIndex) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetSRSIndex", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The int arguments are boxed to Integer to match the native signature.
        return MapLayerNative.jni_GetSRSIndex(getHandle(), directIndex, reverseIndex);
    }

    /**
     * 设置正反转换的索引号。
     * @param directIndex 正转的索引号。
     * @param reverseIndex 反转的索引号。
     */
    public boolean setSRSIndex(int directIndex,int reverseIndex) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("SetSRSIndex", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_SetSRSIndex(getHandle(), directIndex, reverseIndex);
    }

    /**
     * 绘制地图基本要素。
     */
    public boolean drawBase(Display disp){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("DrawBase", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // disp must be non-null; drawSurface and drawLabel follow the same pattern with their own
        // native calls.
        return MapLayerNative.jni_DrawBase(getHandle(), disp.getHandle());
    }

    /**
     * 绘制地图面状要素。
     */
    public boolean drawSurface(Display disp){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("DrawSurface", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_DrawSurface(getHandle(), disp.getHandle());
    }

    /**
     * 绘制地图注记要素。
     */
    public boolean drawLabel(Display disp){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("DrawLabel", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_DrawLabel(getHandle(), disp.getHandle());
    }

    /**
     * 获取当前可编辑的图层对象集合。
     * @param dataType 数据类型。
     * @param layerState 操作范围。
     */
    public List<MapLayer> getEditLayer(SelectDataType dataType,SelectLayerControl layerState){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("GetEditLayer", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // dataType and layerState are sent as their int values, and the native side returns an
        // array of layer handles.
        long[] lgs = MapLayerNative.jni_GetEditLayer(getHandle(),dataType.value(),layerState.value());
        List<MapLayer> al=new ArrayList<MapLayer>();
        // Each handle gets a new MapLayer through the handle constructor, with the disposable flag
        // left at its default. An empty array gives an empty list.
        for(int i=0;i<lgs.length;i++)
            al.add(new MapLayer(lgs[i]));
        return al;
    }

    /**
     * 渲染地图图层中指定的对象。
     * @param disp 显示对象指针。
     * @param id 图形ID。
     * @param drawThemeAndLabel 是否渲染专题与注记。
     */
    public boolean drawItem(Display disp,long id,boolean drawThemeAndLabel){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("DrawItem", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The feature is named by its id, and the boolean decides whether themes and labels are
        // drawn along with it.
        return MapLayerNative.jni_DrawItem(getHandle(), disp.getHandle(), id, drawThemeAndLabel);
    }

    /**
     * 删除图层要素。
     * @param id 图形 ID。
     */
    public boolean delete(long id){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("Delete", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_Delete(getHandle(), id);
    }

    /**
     * 移动图形。
     * @param id 图形ID。
     * @param dx 逻辑坐标系x方向的平移值。
     * @param dy 逻辑坐标系y方向的平移值。
     * @param bLogCoord 是否逻辑坐标系单位偏移。
     * @param trans 地图仿射变换对象的指针。
     */
    public boolean move(long id,double dx,double dy,boolean bLogCoord,Transformation trans){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("Move", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The offsets dx and dy are read as logical units or screen units depending on bLogCoord,
        // and trans supplies the mapping between the two.
        return MapLayerNative.jni_Move(getHandle(), id, dx, dy, bLogCoord, trans.getHandle());
    }

    /**
     * 旋转图形。
     * @param id 图形ID。
     * @param center 旋转的逻辑坐标系或屏幕坐标系中心点的指针。
     * @param angle 旋转角度。
     * @param bLogCoord 是否逻辑坐标系单位偏移。
     * @param trans 地图仿射变换对象的指针。
     */
    public boolean rotate(long id,Dot center,double angle,boolean bLogCoord,Transformation trans){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("Rotate", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The Dot is passed as an Object, not as a handle, while trans goes over as its handle.
        return MapLayerNative.jni_Rotate(getHandle(), id, center, angle, bLogCoord, trans.getHandle());
    }

    /**
     * 缩放图形。
     * @param id 图形ID。
     * @param center 缩放中心点。
     * @param xscale x方向的缩放比例。
     * @param yscale y方向的缩放比例。
     * @param bLogCoord 是否逻辑坐标系单位偏移。
     * @param trans 地图仿射变换对象的指针。
     */
    public boolean zoom(long id,Dot center,double xscale,double yscale,boolean bLogCoord,Transformation trans){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("Zoom", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The Transformation object itself is passed here, matching the jni_Zoom signature,
        // whereas move and rotate pass trans.getHandle().
        return MapLayerNative.jni_Zoom(getHandle(),id, center , xscale, yscale, bLogCoord, trans);
    }

    /**
     * 跳转到图形位置。
     * @param id ID。
     * @param trans 地图仿射变换对象的指针。
     * @param disp 显示对象的指针。
     */
    public boolean jumpTo(long id, Transformation trans, Display disp){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("JumpTo", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // Both trans and disp must be non-null, since each is reduced to its handle for the native
        // call.
        return MapLayerNative.jni_JumpTo(getHandle(), id, trans.getHandle(), disp.getHandle());
    }

    /**
     * 将设备坐标系中的点和线要素转为逻辑坐标系中的坐标。
     * @param trans 地图仿射变换对象的指针。
     * @param dot 设备坐标系中的坐标。
     * @param ddot 逻辑坐标系中的坐标。
     */
    public boolean dpToLp(Transformation trans,Dot dot,Dot ddot){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("DpToLp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // Both Dot objects are passed as plain Objects next to the transformation handle. lpToDp
        // below uses the same argument layout.
        return MapLayerNative.jni_DpToLp(getHandle(), trans.getHandle(), dot, ddot);
    }

    /**
     * 将逻辑坐标系中的点和线要素转为设备坐标系中的坐标。
     * @param trans 地图仿射变换对象的指针。
     * @param dot 设备坐标系中的坐标。
     * @param ddot 逻辑坐标系中的坐标。
     */
    public boolean lpToDp(Transformation trans,Dot dot,Dot ddot){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("LpToDp", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        return MapLayerNative.jni_LpToDp(getHandle(), trans.getHandle(), dot, ddot);
    }

	/**
	 * 导出地图文档图层为XML。
	 * @param onlyStyle 是否只导出样式
	 * @return XML字符串
	 */
    public String toXML(boolean onlyStyle){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("ToXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // onlyStyle is forwarded unchanged to choose between a style-only export and a full one.
        return MapLayerNative.jni_ToXML(getHandle(), onlyStyle);
    }

	/**
	 * 导入地图文档图层。
	 * @param strXML XML字符串
	 * @param onlyStyle 是否只导入样式
	 * @return 导入结果
	 */
    public long fromXML(String strXML,boolean onlyStyle){
        if (getHandle() == 0) {
            String msg = InternalResource.loadString("FromXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(msg);		
        }

        // The native long result is returned unchanged and is not interpreted here.
        return MapLayerNative.jni_FromXML(getHandle(), strXML, onlyStyle);
    }

}
