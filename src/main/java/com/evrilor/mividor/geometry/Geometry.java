/*
 * Abstract base for geometry wrappers, each holding a native handle through getHandle from
 * InternalManager. Each public operation first rejects a zero handle with an IllegalStateException
 * and then calls a static GeometryNative method. Subclasses must supply getType, and some
 * subclasses, such as GeoVarLine, override operations with their own native calls. The two
 * package-private createInstance factories take a raw handle and wrap it in the concrete subclass
 * that matches a GeometryType, or matches an existing geometry's type and annotation kind, and
 * return null when nothing matches.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 地理要素几何元素抽象类
 * <p>
 * 在MapGIS中,点、线和面、文本等都是可视化数据的几何元素,它们的共同属性和
 * 方法被封装在该抽象类中。
 */
public abstract class Geometry extends InternalManager {

    /**
     * 创建Geometry对象
     */
    public Geometry() {
        super();
    }

    /**
     * 使用句柄创建Geometry对象
     *
     * @param handle 创建对象的句柄信息
     */
    public Geometry(long handle) {
        super(handle);
    }


    /**
     * 析构函数
     */
    @Override
    protected void finalize() {
        // Only delegates to InternalManager.finalize; nothing specific to Geometry runs here.
        super.finalize();
    }

    /**
     * 复制一个Geometry对象的数据
     *
     * @param from 要复制的对象
     * @return 执行是否成功的状态值
     */
    public long clone(Geometry from) {
        // Both this object and from must hold live handles, and both failures use the same "Clone"
        // message. A null from throws NullPointerException at the second check.
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Clone", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        if (from.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Clone", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Data moves from the from handle into this handle; the native long status is returned
        // unchanged.
        return GeometryNative.jni_Clone(this.getHandle(), from.getHandle());
    }

    /**
     * 清空地物几何元素的所有数据
     */
    public long empty() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Empty", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeometryNative.jni_Empty(this.getHandle());
    }

    /**
     * 获取地物几何元素的外接矩形
     *
     * @return 返回几何元素外接矩形
     */
    public Rect calRect() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "CalRect", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Each call makes a new Rect, which the native call receives as an out parameter.
        Rect rect = new Rect();
        GeometryNative.jni_CalRect(this.getHandle(), rect);
        return rect;
    }

    /**
     * 判断当前Geometry对象是否在指定矩形内
     *
     * @param another 要进行验证的矩形
     * @return 判断结果的状态值
     */
    public long isInRect(Rect another) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "IsInRect", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The result is a long status code, not a boolean, and the Rect is passed as a Java object
        // rather than a handle.
        return GeometryNative.jni_IsInRect(this.getHandle(), another);
    }

    /**
     * 判断当前Geometry对象是否与指定矩形相交
     *
     * @param another 要进行验证的矩形
     * @return 判断结果的状态值
     */
    public long isInterRect(Rect another) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "IsInterRect", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeometryNative.jni_IsInterRect(this.getHandle(), another);
    }

    /**
     * 判断当前Geometry对象是否为空
     *
     * @return Geometry对象内容为空,则返回true,否则为false
     */
    public boolean isEmpty() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "IsEmpty", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeometryNative.jni_IsEmpty(this.getHandle());
    }

    /**
     * 获取地物几何元素的维数
     *
     * @return 地物几何元素的维数
     */
    public GeometryDimension getDimension() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "GetDimension", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // The native dimension code is turned into a GeometryDimension constant by
        // Enumeration.parse.
        return Enumeration.parse(
                GeometryDimension.class, GeometryNative.jni_GetDimension(this.getHandle()));
    }

    /**
     * 获取地物几何元素的长度
     *
     * @return 地物几何元素的长度
     */
    public long length() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Length", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        return GeometryNative.jni_Length(this.getHandle());
    }

    /**
     * 序列化Geometry对象到内存
     *
     * @param ptBuf 输出的缓冲字节数组
     * @param len   输出的缓冲区长度信息
     * @return 是否执行成功的状态值
     */
    public long save(byte[] ptBuf, long len) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Save", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // len is passed exactly as given and is not taken from ptBuf.length, so the caller must
        // keep the two consistent.
        return GeometryNative.jni_Save(this.getHandle(), ptBuf, len);
    }

    /**
     * 反序列化得到Geometry对象
     *
     * @param ptBuf 输入的二进制缓冲数据
     * @param len   输入的缓冲区大小信息
     * @return 是否成功的状态值
     */
    public long load(byte[] ptBuf, long len) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString(
                    "Load", "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(message);
        }

        // Mirrors save: the buffer and its length go to native code as supplied, and the status is
        // returned as is.
        return GeometryNative.jni_Load(this.getHandle(), ptBuf, len);
    }

    /**
     * 返回地物几何元素的类型
     *
     * @return 几何对象的类型,Geometry的派生类必须实现该方法!
     */
    public abstract GeometryType getType();

    /**
     * 根据要素类型来获取符合类型的Geometry实例
     *
     * @param type   要创建的要素类型
     * @param handle 要创建的要素句柄
     * @return 返回的一个符合相应类型的Geometry的派生类
     */
    final static Geometry createInstance(GeometryType type, long handle) {
        // The type is matched by equals against fifteen constants in turn. For example,
        // GeometryType.GeoVarLine with handle h yields new GeoVarLine(h). A null type throws
        // NullPointerException at the first comparison, and the handle is not checked for zero
        // here.
        Geometry result = null;
        if (type.equals(GeometryType.GeoPoint)) {
            result = new GeoPoint(handle);
        } else if (type.equals(GeometryType.GeoPoints)) {
            result = new GeoPoints(handle);
        } else if (type.equals(GeometryType.GeoCir)) {
            result = new GeoCir(handle);
        } else if (type.equals(GeometryType.GeoCir3)) {
            result = new GeoCir3(handle);
        } else if (type.equals(GeometryType.GeoEllipse)) {
            result = new GeoEllipse(handle);
        } else if (type.equals(GeometryType.GeoArc)) {
            result = new GeoArc(handle);
        } else if (type.equals(GeometryType.GeoArc3)) {
            result = new GeoArc3(handle);
        } else if (type.equals(GeometryType.GeoRect)) {
            result = new GeoRect(handle);
        } else if (type.equals(GeometryType.GeoRect1)) {
            result = new GeoRect1(handle);
        } else if (type.equals(GeometryType.GeoSpline)) {
            result = new GeoSpline(handle);
        } else if (type.equals(GeometryType.GeoBezier)) {
            result = new GeoBezier(handle);
        } else if (type.equals(GeometryType.GeoVarLine)) {
            result = new GeoVarLine(handle);
        } else if (type.equals(GeometryType.GeoLines)) {
            result = new GeoLines(handle);
        } else if (type.equals(GeometryType.GeoPolygon)) {
            result = new GeoPolygon(handle);
        } else if (type.equals(GeometryType.GeoPolygons)) {
            result = new GeoPolygons(handle);
        } else {
            // Any type not listed above, GeoAnno included, gives null, so annotation types must go
            // through the overload that takes a Geometry.
            result = null;
        }

        return result;
    }

    /**
     * 根据要素类型来获取符合类型的Geometry实例
     *
     * @param param  要创建的要素信息
     * @param handle 要创建的要素句柄
     * @return 返回的一个符合相应类型的Geometry的派生类
     */
    final static Geometry createInstance(Geometry param, long handle) {
        Geometry result = null;

        // A zero handle returns null at once, and param is not consulted at all in that case.
        if (handle == 0L) {
            result = null;
        } else {
            // The new wrapper's class follows param's type, not anything read from the handle. So
            // a GeoVarLine param with handle h gives a GeoVarLine wrapping h.
            GeometryType type = param.getType();
            if (type.equals(GeometryType.GeoAnno)) {
                // Annotations need a second level of choice: param is cast to GeoAnno and its
                // AnnType picks one of five wrapper classes. Any other AnnType yields null.
                AnnType annType = ((GeoAnno) param).getAnnType();
                if (annType.equals(AnnType.AnnArc)) {
                    result = new ArcAnno(handle);
                } else if (annType.equals(AnnType.AnnText)) {
                    result = new TextAnno(handle);
                } else if (annType.equals(AnnType.AnnHTML)) {
                    result = new HtmlAnno(handle);
                } else if (annType.equals(AnnType.AnnCirCle)) {
                    result = new CircleAnno(handle);
                } else if (annType.equals(AnnType.AnnImage)) {
                    result = new ImageAnno(handle);
                } else {
                    result = null;
                }
            } else {
                // Every non-annotation type is passed to the type-based overload, which returns
                // null for types it does not list.
                result = Geometry.createInstance(type, handle);
            }
        }

        return result;
    }

}
