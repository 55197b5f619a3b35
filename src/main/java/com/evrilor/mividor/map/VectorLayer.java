/*
 * Wraps a native vector layer handle and forwards layer settings, drawing, feature editing and
 * feature queries to static methods of VectorLayerNative. Each public method throws
 * IllegalStateException when getHandle() returns 0, so the native side never gets a 0 layer
 * handle. Display and Transformation arguments go across only as their handles, while a Dot center
 * goes across as the Java object itself. A layer either wraps a given handle or creates one from a
 * VectorLayerType. deleteObj then releases that native layer and clears the handle.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.SelectDataType;
import com.evrilor.mividor.enumer.SelectLayerControl;
import com.evrilor.mividor.enumer.VectorLayerType;
import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.inner.InternalResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 矢量图层<br/>
 * 矢量图层扩展与矢量查询相关联的操作和属性
 */
public class VectorLayer extends MapLayer {


    /**
     * 参考比例尺
     * <p>
     * 该属性用来控制符号相对于地图的放大/缩小变化
     *
     * @return 返回参考比例尺
     */
    public double getSymbolScale() {
        // The same disposed-handle guard as VectorLabel opens every method here; only the resource
        // key changes.
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("GetSymbolScale", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLayerNative.jni_GetSymbolScale(getHandle());
    }

    /**
     * Sets the reference scale that, per the property description, governs how symbols grow or
     * shrink with the map. No range is checked in Java.
     */
    public void setSymbolScale(double symbolScale) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("SetSymbolScale", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLayerNative.jni_SetSymbolScale(getHandle(), symbolScale);
    }

    /**
     * 符号是否显示
     *
     * @return 返回是否显示
     */
    public boolean isSymbolShow() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("IsSymbolShow", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLayerNative.jni_IsSymbolShow(getHandle());
    }

    /**
     * The flag goes to native unchanged.
     */
    public void setSymbolShow(boolean symbolShow) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setSymbolShow", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLayerNative.jni_setSymbolShow(getHandle(), symbolShow);
    }

    /**
     * 设置或获取是否自动符号缩放属性
     *
     * @return 是否是自动符号缩放属性
     */
    public boolean isFollowZoom() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("isFollowZoom", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLayerNative.jni_isFollowZoom(getHandle());
    }

    /**
     * Stored natively as given; the Java side does no zoom handling itself.
     */
    public void setFollowZoom(boolean followZoom) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setFollowZoom", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLayerNative.jni_setFollowZoom(getHandle(), followZoom);
    }

    /**
     * 设置或获取设置的最小可见几何大小属性
     *
     * @return 最小可见几何大小属性
     */
    public double getMinVisibleGeomSize() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getMinVisibleGeomSize", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLayerNative.jni_getMinVisibleGeomSize(getHandle());
    }

    /**
     * No range check here; zero or negative values reach native unchanged.
     */
    public void setMinVisibleGeomSize(double minVisibleGeomSize) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setMinVisibleGeomSize", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLayerNative.jni_setMinVisibleGeomSize(getHandle(), minVisibleGeomSize);
    }

    /**
     * 透明度
     *
     * @return 透明度大小数值
     */
    public byte getTransparency() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("getTransparency", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        return VectorLayerNative.jni_getTransparency(getHandle());
    }

    /**
     * Java bytes are signed, from -128 to 127, so a caller with a value above 127 must cast it,
     * e.g. (byte)200 arrives as -56.
     */
    public void setTransparency(byte transparency) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("setTransparency", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLayerNative.jni_setTransparency(getHandle(), transparency);
    }

    /**
     * 初始化矢量图层实例
     */
    public VectorLayer() {
    }

    /**
     * 初始化矢量图层实例
     *
     * @param layerType 矢量图层类型
     */
    public VectorLayer(VectorLayerType layerType) {
        // Creates the native layer from the enum's int value. A null layerType throws
        // NullPointerException before any native object exists.
        setHandle(VectorLayerNative.jni_CreateObj(layerType.value()));
        // The newly created layer is flagged non-disposable at once.
        setIsDisposable(false);
    }

    /**
     * 初始化矢量图层实例
     *
     * @param internalObj 本地对象句柄
     */
    public VectorLayer(long internalObj) {
        // Wraps an existing handle through MapLayer without creating a native object.
        super(internalObj);
    }

    @Override
    protected long createObj() {
        // Returns 0 instead of creating a native layer.
        return 0;
    }

    @Override
    protected void deleteObj() {
        // Deleting an already-cleared layer fails here rather than passing 0 to jni_DeleteObj.
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        VectorLayerNative.jni_DeleteObj(getHandle());
        // The handle is cleared only after the native delete has run, so jni_DeleteObj still gets
        // the live handle.
        clearHandle();
    }

    /**
     * 清除类内部保存的显示条件参数
     */
    public boolean clearDispCondition() {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("ClearDispCondition", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Returns the native result flag unchanged.
        return VectorLayerNative.jni_ClearDispCondition(getHandle());
    }

    /**
     * 绘制图层地物基本几何信息
     *
     * @param disp 显示对象
     * @return 是否绘制成功
     */
    @Override
    public boolean drawBase(Display disp) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("DrawBase", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Only the Display's handle crosses to native, so a null disp throws NullPointerException.
        return VectorLayerNative.jni_DrawBase(getHandle(), disp.getHandle());
    }

    /**
     * 绘制图层表面效果
     *
     * @param disp 显示对象
     * @return 是否绘制成功
     */
    @Override
    public boolean drawSurface(Display disp) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("DrawSurface", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Same pattern as drawBase, for the surface pass.
        return VectorLayerNative.jni_DrawSurface(getHandle(), disp.getHandle());
    }

    /**
     * 绘制标注
     *
     * @param disp 显示对象
     * @return 是否绘制成功
     */
    @Override
    public boolean drawLabel(Display disp) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("DrawLabel", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Same pattern as drawBase, for the label pass.
        return VectorLayerNative.jni_DrawLabel(getHandle(), disp.getHandle());
    }

    /**
     * 获取当前图层可以直接编辑的图层集合
     *
     * @param dataType   数据类型
     * @param layerState 允许选择的图层状态类型
     * @return 图层集合
     */
    @Override
    public List<MapLayer> getEditLayer(SelectDataType dataType, SelectLayerControl layerState) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("GetEditLayer", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Both enums go across as their int value(), and the native side answers with an array of
        // layer handles.
        long[] lgs = VectorLayerNative.jni_GetEditLayer(getHandle(), dataType.value(), layerState.value());
        // The list is built fresh on each call, so changing it does not touch native state.
        List<MapLayer> al = new ArrayList<MapLayer>();
        // Each handle becomes one wrapper in array order: three handles give a three-element list,
        // and an empty array gives an empty list.
        for (int i = 0; i < lgs.length; i++) {
            // The wrappers are built as plain MapLayer, not VectorLayer.
            al.add(new MapLayer(lgs[i]));
        }
        return al;
    }

    /**
     * 绘制图层中地物
     *
     * @param disp               显示对象
     * @param id                 地物要素标识
     * @param drawThemeAndLabel  是否绘制当前对象专题图与标注
     * @return 是否绘制成功
     */
    @Override
    public boolean drawItem(Display disp, long id, boolean drawThemeAndLabel) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("DrawItem", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // The feature id and drawThemeAndLabel flag pass through unchanged, along with the display
        // handle.
        return VectorLayerNative.jni_DrawItem(getHandle(), disp.getHandle(), id, drawThemeAndLabel);
    }

    /**
     * 删除地物
     *
     * @param id 地物要素标识
     * @return 是否删除成功
     */
    @Override
    public boolean delete(long id) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("Delete", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Returns the native success flag for removing feature id.
        return VectorLayerNative.jni_Delete(getHandle(), id);
    }

    /**
     * 移动地物
     *
     * @param id        待处理地物要素标识
     * @param dx        x方向移动距离
     * @param dy        y方向移动距离
     * @param bLogCoord 是否为逻辑坐标
     * @param trans     变换关系
     * @return 是否移动成功
     */
    @Override
    public boolean move(long id, double dx, double dy, boolean bLogCoord, Transformation trans) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("Move", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // bLogCoord and trans's handle go along so native can interpret dx and dy; a null trans
        // throws NullPointerException.
        return VectorLayerNative.jni_Move(getHandle(), id, dx, dy, bLogCoord, trans.getHandle());
    }

    /**
     * 旋转地物
     *
     * @param id        待处理地物要素标识
     * @param center    旋转点
     * @param angle     旋转角度
     * @param bLogCoord 是否为逻辑坐标
     * @param trans     变换关系
     * @return 是否旋转成功
     */
    @Override
    public boolean rotate(long id, Dot center, double angle, boolean bLogCoord, Transformation trans) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("Rotate", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // center goes as the Dot object itself, matching the Object parameter of jni_Rotate, while
        // trans goes as a handle.
        return VectorLayerNative.jni_Rotate(getHandle(), id, center, angle, bLogCoord, trans.getHandle());
    }

    /**
     * 缩放地物
     *
     * @param id        待处理地物要素标识
     * @param center    缩放点
     * @param xscale    x方向缩放比例
     * @param yscale    y方向缩放比例
     * @param bLogCoord 是否为逻辑坐标
     * @param trans     变换关系
     * @return 是否缩放成功
     */
    @Override
    public boolean zoom(long id, Dot center, double xscale, double yscale, boolean bLogCoord, Transformation trans) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("Zoom", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // xscale and yscale are separate, so the two axes may take different ratios; center is
        // passed as the Dot object, as in rotate.
        return VectorLayerNative.jni_Zoom(getHandle(), id, center, xscale, yscale, bLogCoord, trans.getHandle());
    }

    /**
     * 跳转到指定地物
     *
     * @param id     地物要素标识
     * @param trans  变换关系
     * @param disp   显示对象
     * @return 是否跳转到指定地物成功
     */
    @Override
    public boolean jumpTo(long id, Transformation trans, Display disp) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("JumpTo", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // Needs both the trans and disp handles, so a null for either throws NullPointerException.
        return VectorLayerNative.jni_JumpTo(getHandle(), id, trans.getHandle(), disp.getHandle());
    }

    /**
     * 获取要素
     *
     * @param strGeometryType        几何对象类型
     * @param strGeometry            几何对象字串
     * @param strSpatialRelationship 空间关系
     * @param strWhereClause         SQL查询参数
     * @param strOutFileds           查询字段
     * @param bReturnGeometry        查询结果是否包含几何形状
     * @param lPageIndex             分页页码
     * @param nItemsPrePage          每页显示数量
     * @param strFormat              返回数据格式
     * @return 查询返回的结果数据
     */
    public String GetFeature(String strGeometryType,String strGeometry,String strSpatialRelationship,String strWhereClause
            ,String strOutFileds,boolean bReturnGeometry ,long lPageIndex,long nItemsPrePage,String strFormat) {
        if (getHandle() == 0) {
            String msgEx = InternalResource.loadString("GetFeature", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msgEx);
        }
        // All nine query arguments go to native unchanged and in order. Filtering, paging and
        // formatting are not done in Java, and the result comes back as one String.
        return VectorLayerNative.jni_GetFeature(getHandle(),strGeometryType,strGeometry,strSpatialRelationship,strWhereClause
                ,strOutFileds,bReturnGeometry,lPageIndex,nItemsPrePage,strFormat);
    }
}
