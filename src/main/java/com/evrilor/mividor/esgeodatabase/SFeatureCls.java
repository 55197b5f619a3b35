/*
 * Wraps a native simple feature class, held as a long handle inherited from InternalManager, and
 * forwards each operation to a static SFeatureClsNative call. The database handle stored by
 * attachDBHandle is wrapped in a non-disposable DataBase whenever create, open or remove runs.
 * create and open first allocate a native object through createObj, then delete it again and zero
 * the handle when the native call returns zero or less. Most instance methods throw
 * IllegalStateException with a localized message while the handle is zero, so attachDBHandle
 * followed by create or open must come before any feature, field, range or query call. Query
 * results come back as RecordSet objects tagged SFSET, and raw geometry or info handles are turned
 * into concrete wrapper classes chosen by type.
 */
package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.attr.Fields;
import com.evrilor.mividor.attr.Record;
import com.evrilor.mividor.geometry.GeoArc;
import com.evrilor.mividor.geometry.GeoArc3;
import com.evrilor.mividor.geometry.GeoBezier;
import com.evrilor.mividor.geometry.GeoCir;
import com.evrilor.mividor.geometry.GeoCir3;
import com.evrilor.mividor.geometry.GeoEllipse;
import com.evrilor.mividor.geometry.GeoLines;
import com.evrilor.mividor.geometry.GeoPoint;
import com.evrilor.mividor.geometry.GeoPoints;
import com.evrilor.mividor.geometry.GeoPolygon;
import com.evrilor.mividor.geometry.GeoPolygons;
import com.evrilor.mividor.geometry.GeoRect;
import com.evrilor.mividor.geometry.GeoRect1;
import com.evrilor.mividor.geometry.GeoSpline;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.GeomType;
import com.evrilor.mividor.geometry.Geometry;
import com.evrilor.mividor.geometry.GeometryExp;
import com.evrilor.mividor.geometry.GeometryType;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.info.GeomInfo;
import com.evrilor.mividor.info.LinInfo;
import com.evrilor.mividor.info.PntInfo;
import com.evrilor.mividor.info.RegInfo;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;

/**
 * 简单要素类，一个简单要素类表示一个二维坐标空间(Geometry字段) 与属性空间(Attr字段)。
 */
public class SFeatureCls extends InternalManager implements IBasCls
{
    /**
     * Database handle recorded by attachDBHandle, with 0 meaning none is attached. create and
     * remove wrap it in a non-disposable DataBase, and open returns 0 without doing anything while
     * it is still 0.
     */
    private long m_dbHandle = 0;

    /**
     * 无参构造函数，直接调用父类无参构函数，无初始化操作。
     */
    public SFeatureCls()
    {
        super();
    }

    // 用已有句柄构造对象
    public SFeatureCls(long handle)
    {
        // Adopts an existing native handle as it is, so the object is usable without create or
        // open.
        super(handle);
    }

    /**
     * 创建当前对象
     */
    @Override
    protected long createObj()
    {
        // Allocates a fresh native feature class object and returns its handle. create and open
        // store this result with setHandle before passing it to the native create or open call.
        return SFeatureClsNative.jni_CreateObj();
    }

    /**
     * 删除当前对象
     */
    @Override
    protected void deleteObj()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            // Releasing an already zeroed wrapper throws rather than silently succeeding;
            // otherwise the work is delegated to close, which frees the native object only when
            // the wrapper is disposable.
            final String message = InternalResource.loadString("deleteObj",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        this.close();
    }

    /**
     * 所属数据库，返回的对象 isDisposable 为 false
     */
    @Override
    public DataBase getGDataBase()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getGDataBase",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The returned wrapper is marked non-disposable because the database handle comes from the
        // native feature class and not from this wrapper.
        long result = SFeatureClsNative.jni_GetGDataBase(this.getHandle());
        DataBase returnObj = new DataBase(result);
        returnObj.setIsDisposable(false);

        return returnObj;
    }

    /**
     * 父类挂接的数据库句柄
     */
    @Override
    public int attachDBHandle(long dbhandle)
    {
        // Only stores the value, with no validation, and returns 1 for any input including 0. A
        // stored 0 later makes open return 0 and makes create and remove throw.
        m_dbHandle = dbhandle;
        return 1;
    }

    /**
     * 关闭要素类，可释放时同时删除本地对象，并将句柄置为 0。
     * 
     * @return 返回关闭结果
     */
    @Override
    public long close()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("close",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        long result;
        // A disposable wrapper runs native close, then native delete, then zeroes its handle, and
        // returns close's result. A non-disposable wrapper only zeroes its handle and reports 1
        // without touching the native object. In both cases any later checked call, including a
        // second close, throws.
        if (this.getIsDisposable())
        {
            result = SFeatureClsNative.jni_Close(this.getHandle());

            // Delete comes after close so the native object still exists while it is being closed,
            // and the handle is zeroed straight after so it is never reused once freed.
            SFeatureClsNative.jni_DeleteObj(this.getHandle());
            this.setHandle(0);
        }
        else
        {
            this.setHandle(0);
            result = 1;
        }
        return result;
    }

    @Override
    public int getClsID()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getClsID",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        return SFeatureClsNative.jni_GetclsID(this.getHandle());
    }

    @Override
    public XClsType getClsType()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getClsType",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The native type code is matched against value() of each XClsType constant in turn, and
        // null is returned when none matches.
        int nValue = SFeatureClsNative.jni_GetClsType();

        for (XClsType eValue : XClsType.values())
        {
            if (nValue == eValue.value())
            {
                return eValue;
            }
        }

        return null;
    }

    @Override
    public String getName()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getName",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        return SFeatureClsNative.jni_GetName(this.getHandle());
    }

    @Override
    public String getURL()
    {
        // Always returns null; a feature class wrapped here exposes no URL.
        return null;
    }

    @Override
    public boolean hasOpened()
    {
        // Unlike the other accessors, a zero handle yields false here instead of an exception, so
        // this can be used to probe a closed wrapper.
        if (this.getHandle() == 0)
            return false;
        return SFeatureClsNative.jni_HasOpened(this.getHandle());
    }

    @Override
    public void setName(String newVal)
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("setName",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        SFeatureClsNative.jni_PutName(this.getHandle(), newVal);
    }

    /**
     * 在挂接的数据库中创建一个新要素类
     * 
     * @param nameOrPath
     *            要素类名
     * @param constrainType
     *            约束类型枚举类
     * @param dsID
     *            int 数据来源
     * @param srID
     *            int 空间参考编号
     * @param flds
     *            Fields 属性字段，可为 null
     * @return 返回创建结果，小于等于 0 表示失败
     */
    public int create(String nameOrPath, GeomConstrainType constrainType, int dsID,
        int srID, Fields flds)
    {
        // The check is on the attached database handle, not on this object's handle, so create can
        // run on a new or closed wrapper. It throws when attachDBHandle was never called or was
        // given 0.
        DataBase gdb = new DataBase(m_dbHandle);
        gdb.setIsDisposable(false);
        if (gdb.getHandle() == 0)
        {
            final String message = InternalResource.loadString("create",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // A null Fields argument is sent to the native side as handle 0.
        long nhFields = 0;
        if (flds != null)
        {
            nhFields = flds.getHandle();
        }

        int eValue = constrainType.value();

        // The newly allocated native object replaces whatever handle this wrapper held before.
        this.setHandle(this.createObj());

        int result = SFeatureClsNative.jni_Create(this.getHandle(),
            gdb.getHandle(), nameOrPath, eValue, dsID, srID, nhFields);
        // When the native create fails, the object just allocated is deleted and the handle
        // zeroed. For example, a result of 0 leaves the handle at 0 and returns 0, so later
        // checked calls throw instead of using a half-created object.
        if (result <= 0)
        {
            SFeatureClsNative.jni_DeleteObj(this.getHandle());
            this.setHandle(0);
        }
        return result;
    }

    // 打开要素类，失败时删除本地对象并将句柄置为 0
    protected long openCls(DataBase gdb, Object xclsVal, int openType)
    {
        long result = SFeatureClsNative.jni_Open(this.getHandle(), gdb.getHandle(),
            xclsVal, openType);
        if (result <= 0)
        {
            SFeatureClsNative.jni_DeleteObj(this.getHandle());
            this.setHandle(0);
        }
        return result;
    }

    // 在挂接的数据库中打开要素类，未挂接数据库时返回 0
    public long open(Object xclsVal, int verID)
    {
        long result = 0;
        // With no attached database, open returns 0 and leaves the current handle untouched.
        if (m_dbHandle == 0)
        {
            return 0;
        }
        else
        {
            DataBase gdb = new DataBase(m_dbHandle);
            gdb.setIsDisposable(false);

            // A non-disposable wrapper drops its borrowed handle here, so the branch below
            // allocates a new native object of its own instead of reopening one it does not own.
            if (!this.getIsDisposable() && this.getHandle() != 0)

                this.setHandle(0);

            if (0 == this.getHandle())
            {
                this.setHandle(this.createObj());
                // verID is passed through as the openType argument of openCls.
                result = this.openCls(gdb, xclsVal, verID);
            }
            else
            {
                // A disposable wrapper that already holds a handle closes its current native class
                // first and then reopens the same native object through openCls.
                SFeatureClsNative.jni_Close(this.getHandle());
                this.setHandle(this.getHandle());

                result = this.openCls(gdb, xclsVal, verID);
            }
            return result;
        }
    }

    /**
     * 从挂接的数据库中移除要素类
     * 
     * @param xclsVal
     *            Object
     * @return long 移除结果
     */
    public long remove(Object xclsVal)
    {
        // Removal goes through the database handle only and never reads this object's handle, so
        // it works on a wrapper that was never opened. It throws when no database is attached.
        DataBase gdb = new DataBase(m_dbHandle);
        gdb.setIsDisposable(false);
        if (gdb.getHandle() == 0)
        {
            final String message = InternalResource.loadString("remove",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        return SFeatureClsNative.jni_Remove(gdb.getHandle(), xclsVal);
    }

    /**
     * 返回要素类信息对象
     * 
     * @return IXClsInfo 要素类信息对象
     */
    public IXClsInfo getClsInfo()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getclsInfo",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // The native result is wrapped in FClsInfo as it is, with no check for zero.
        long result = SFeatureClsNative.jni_GetclsInfo(this.getHandle());
        return new FClsInfo(result);
    }

    /**
     * 返回空间参考对象
     */
    public SRefData getsref()
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getsrID",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The spatial reference handle from the native side is wrapped directly in a new SRefData.
        long result = SFeatureClsNative.jni_Getsref(this.getHandle());
        return new SRefData(result);
    }

    /**
     * 设置空间参考对象
     */
    public long putsref(SRefData srs)
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("putsrID",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // srs must not be null, since its handle is read before the native call.
        return SFeatureClsNative.jni_Putsref(this.getHandle(), srs.getHandle());
    }

    /**
     * 获取空间范围
     */
    public Rect getRange()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getRange",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The native call fills in the Rect passed to it; that Rect is returned whatever the call
        // reports, because its return value is not read.
        Rect mbr = new Rect();

        SFeatureClsNative.jni_Getrange(this.getHandle(), mbr);

        return mbr;
    }

    /**
     * 设置空间范围
     */
    public long putRange(Rect rect)
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("calRange",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The Rect object itself, not a handle, is passed to the native side.
        return SFeatureClsNative.jni_PutRange(this.getHandle(), rect);

    }

    /**
     * 计算要素类的空间范围
     */
    public long calRange()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("calRange",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // Recomputes the extent on the native side and returns the native status, whereas getRange
        // only reads the stored extent.
        return SFeatureClsNative.jni_CalRange(this.getHandle());
    }

    /**
     * 获取要素个数
     */
    public long getObjCount()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getObjCount",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        return SFeatureClsNative.jni_GetobjCount(this.getHandle());
    }

    /**
     * 清空要素类
     */
    public long clear()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("clear",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        return SFeatureClsNative.jni_Clear(this.getHandle());
    }

    /**
     * 设置字段信息
     */
    public long setFields(Fields mcFlds)
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("setFields",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // mcFlds must not be null here, unlike create, which turns a null Fields into handle 0.
        long nhFlds = mcFlds.getHandle();
        return SFeatureClsNative.jni_SetFields(this.getHandle(), nhFlds);
    }

    /**
     * 获取字段信息
     */
    public Fields getFields()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getFields",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        long result = SFeatureClsNative.jni_GetFields(this.getHandle());

        return new Fields(result);
    }

    /**
     * 使用多边形进行挑选操作
     * 
     * @param polygon
     *            多边形
     * @return 返回记录对象集，失败时为 null
     */
    public RecordSet regselect(GeoPolygon polygon)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("select",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // A zero native handle means the selection failed and gives null. Any other value is
        // wrapped as a RecordSet tagged with the SFSET set type.
        long result = SFeatureClsNative.jni_RegSelect(this.getHandle(),
            polygon.getHandle(), false);

        RecordSet returnObj = null;
        if (result == 0)
        {
            returnObj = null;
        }
        else
        {
            returnObj = new RecordSet(result);
            // The set type is stored as a short converted from SetType.SFSET.value().
            returnObj.m_setType = (short) SetType.SFSET.value();
        }
        return returnObj;
    }

    /**
     * 根据矩形范围，选择要素类返回记录集
     * 
     * @param rc
     *            要素类窗口范围
     * @return 返回记录对象集，失败时为 null
     */
    public RecordSet rectselect(Rect rc)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("select",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // Same result handling as regselect: 0 gives null, and any other handle becomes a
        // RecordSet tagged SFSET.
        long result = SFeatureClsNative.jni_RectSelect(this.getHandle(), rc, false);

        RecordSet returnObj = null;
        if (result == 0)
        {
            returnObj = null;
        }
        else
        {
            returnObj = new RecordSet(result);
            returnObj.m_setType = (short) SetType.SFSET.value();
        }
        return returnObj;
    }

    /**
     * 使用属性过滤条件挑选操作
     * 
     * @param str
     *            过滤条件
     * @return 返回记录对象集，失败时为 null
     */
    public RecordSet attselect(String str)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("select",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // The filter string is passed unchanged to the native side; a zero result gives null, and
        // a nonzero result gives a RecordSet tagged SFSET.
        long result = SFeatureClsNative.jni_AttSelect(this.getHandle(), str, false);

        RecordSet returnObj = null;
        if (result == 0)
        {
            returnObj = null;
        }
        else
        {
            returnObj = new RecordSet(result);
            returnObj.m_setType = (short) SetType.SFSET.value();
        }
        return returnObj;
    }

    /**
     * 往要素类中新增一个要素，各参数均可为 null
     * 
     * @param geom
     *            要素对象
     * @param rcd
     *            要素对应的属性记录
     * @param inf
     *            要素对应的几何信息
     * @return 新增结果
     */
    public long append(Geometry geom, Record rcd, GeomInfo inf)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("append",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // Each missing part is sent as handle 0, and geometry type -1 marks that no geometry is
        // given. For example, append(null, rcd, null) sends handles 0, rcd's handle and 0 with
        // type -1.
        long geomHandle = 0;
        long geomType = -1;
        long rcdHandle = 0;
        long infHandle = 0;
        if (geom != null)
        {
            geomHandle = geom.getHandle();
            // The geometry type code is read from the geometry object itself, so the native side
            // receives handle and type together.
            geomType = geom.getType().value();
        }
        if (rcd != null)
        {
            rcdHandle = rcd.getHandle();
        }
        if (inf != null)
        {
            infHandle = inf.getHandle();
        }

        return SFeatureClsNative.jni_Append(this.getHandle(), geomHandle,
            geomType, rcdHandle, infHandle);
    }

    /**
     * 根据几何类型和句柄创建对应的几何对象
     * 
     * @param type
     *            几何类型
     * @param geomHandle
     *            长整型，句柄
     * @return 返回几何对象，未知类型返回 null
     */
    static final Geometry createInstance(GeometryType type, long geomHandle)
    {
        // Checks the type against 15 GeometryType constants with equals and wraps the handle in
        // the matching class. Any other type leaves the result null. The handle itself is not
        // checked, so a zero handle is still wrapped.
        GeometryExp returnVal = null;
        if (type.equals(GeometryType.GeoPoint))
        {
            returnVal = new GeoPoint(geomHandle);
        }
        else if (type.equals(GeometryType.GeoPoints))
        {
            returnVal = new GeoPoints(geomHandle);
        }
        else if (type.equals(GeometryType.GeoCir))
        {
            returnVal = new GeoCir(geomHandle);
        }
        else if (type.equals(GeometryType.GeoCir3))
        {
            returnVal = new GeoCir3(geomHandle);
        }
        else if (type.equals(GeometryType.GeoEllipse))
        {
            returnVal = new GeoEllipse(geomHandle);
        }
        else if (type.equals(GeometryType.GeoArc))
        {
            returnVal = new GeoArc(geomHandle);
        }
        else if (type.equals(GeometryType.GeoArc3))
        {
            returnVal = new GeoArc3(geomHandle);
        }
        else if (type.equals(GeometryType.GeoRect))
        {
            returnVal = new GeoRect(geomHandle);
        }
        else if (type.equals(GeometryType.GeoRect1))
        {
            returnVal = new GeoRect1(geomHandle);
        }
        else if (type.equals(GeometryType.GeoSpline))
        {
            returnVal = new GeoSpline(geomHandle);
        }
        else if (type.equals(GeometryType.GeoBezier))
        {
            returnVal = new GeoBezier(geomHandle);
        }
        else if (type.equals(GeometryType.GeoVarLine))
        {
            returnVal = new GeoVarLine(geomHandle);
        }
        else if (type.equals(GeometryType.GeoLines))
        {
            returnVal = new GeoLines(geomHandle);
        }
        else if (type.equals(GeometryType.GeoPolygon))
        {
            returnVal = new GeoPolygon(geomHandle);
        }
        else if (type.equals(GeometryType.GeoPolygons))
        {
            returnVal = new GeoPolygons(geomHandle);
        }

        // The chosen GeometryExp is returned cast to Geometry; null passes straight through the
        // cast.
        return (Geometry) returnVal;
    }
    
    /**
     * 按对象编号更新要素，需要更新什么传数据给geom, rcd或inf即可
     * 
     * @param objID
     *            对象编号
     * @param geom
     *            空间几何信息
     * @param rcd
     *            属性记录
     * @param inf
     *            记录几何信息
     * @return 更新结果
     */
    public long update(long objID, Geometry geom, Record rcd, GeomInfo inf)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("update",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // Uses the same encoding as append: absent parts are sent as handle 0, and type -1 means
        // no geometry, so only the parts that were given are updated for objID.
        long geomHandle = 0;
        long geomType = -1;
        long rcdHandle = 0;
        long infHandle = 0;
        if (geom != null)
        {
            geomHandle = geom.getHandle();
            geomType = geom.getType().value();
        }
        if (rcd != null)
        {
            rcdHandle = rcd.getHandle();
        }
        if (inf != null)
        {
            infHandle = inf.getHandle();
        }

        return SFeatureClsNative.jni_Update(this.getHandle(), objID, geomHandle,
            geomType, rcdHandle, infHandle);
    }

    /**
     * 只更新目标 ID的属性(rcd)信息
     * 
     * @param objID
     *            对象编号
     * @param rcd
     *            属性信息，可为 null
     * @return 更新结果
     */
    public long updateAtt(long objID, Record rcd)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("updateAtt",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // A null record is sent as handle 0.
        long rcdHandle = 0;
        if (rcd != null)
        {
            rcdHandle = rcd.getHandle();
        }
        return SFeatureClsNative.jni_UpdateAtt(this.getHandle(), objID, rcdHandle);
    }

    /**
     * 仅仅只对目标ID的记录几何信息进行更新
     * 
     * @param objID
     *            对象编号
     * @param inf
     *            记录几何信息对象
     * @return 更新结果
     */
    public long updateInfo(long objID, GeomInfo inf)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("updateInfo",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // inf must not be null, since its handle is read without a check.
        long infHandle = inf.getHandle();

        return SFeatureClsNative.jni_UpdateInfo(this.getHandle(), objID, infHandle);
    }

    /**
     * 根据ID删除对象
     * 
     * @param objID
     *            所要删除的对象的ID
     * @return 删除结果
     */
    public long del(long objID)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("del",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        return SFeatureClsNative.jni_Del(this.getHandle(), objID);
    }

    /**
     * 根据要素ID获取指定的一个几何对象
     * 
     * @param objID
     *            对象ID
     * @return Geometry
     */
    public Geometry getGeometry(long objID)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getGeometry",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The type is read first because createInstance needs it to pick the wrapper class, so
        // each lookup makes two native calls for the same objID.
        GeometryType geomType = getGeometryType(objID);
        long result = SFeatureClsNative.jni_GetGeometry(this.getHandle(), objID);
        // If the type matches none of the known constants, the result is null even when the native
        // geometry handle is nonzero.
        return createInstance(geomType,result);
    }

    /**
     * 获取当前的几何对象类型
     * 
     * @param objID
     *            要素的id
     * @return GeometryType 几何对象类型
     */
    public GeometryType getGeometryType(long objID)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getGeometryType",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        int result = SFeatureClsNative.jni_GetGeometryType(this.getHandle(), objID);

        // The raw native type code is wrapped in a new GeometryType without being checked.
        return new GeometryType(result);
    }

    /**
     * 根据记录号获取属性信息
     * 
     * @param objID
     *            对象编号
     * @return 属性对象
     */
    public Record getAtt(long objID)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getAtt",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // The native record handle is wrapped in a Record without a check for zero.
        long result = SFeatureClsNative.jni_GetAtt(this.getHandle(), objID);

        return new Record(result);
    }

    /**
     * 根据记录号获取矢量几何信息
     * 
     * @param objID
     *            对象编号
     * @return 矢量几何信息对象
     */
    public GeomInfo getInfo(long objID)
    {
        GeomInfo returnObj = null;
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getInfo",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // 先获取类型，再根据类型来获取指针
        GeomConstrainType cstType = getType();

        long result = SFeatureClsNative.jni_GetInfo(this.getHandle(), objID);

        // The result stays null when the native handle is 0 or when the constraint type is none of
        // these three.
        if (result != 0)
        {
            if (cstType.equals(GeomConstrainType.fpnt))
            {
                returnObj = new PntInfo(result);
            }
            else if (cstType.equals(GeomConstrainType.flin))
            {
                returnObj = new LinInfo(result);
            }
            else if (cstType.equals(GeomConstrainType.freg))
            {
                returnObj = new RegInfo(result);
            }
        }

        return returnObj;
    }

    /**
     * 返回要素类的约束类型
     * 
     * @return 枚举类型
     */
    public GeomConstrainType getType()
    {
        // 对象已被释放，抛出异常:，based 对象已被释放(或其句柄为 0)，无法执行 {0} 操作！
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getType",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // The native code is matched against value() of each GeomConstrainType constant, and null
        // is returned when none matches.
        int nValue = SFeatureClsNative.jni_gettype(this.getHandle());

        for (GeomConstrainType eValue : GeomConstrainType.values())
        {
            if (eValue.value() == nValue)
                return eValue;
        }

        return null;
    }

    /**
     * 根据几何对象类型获取指定几何类型的几何对象数量
     * 
     * @param numType
     *            几何对象类型对象
     * @return int 要素数量
     */
    public int getNum(GeomType numType)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getNum",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // Only the integer value of numType is passed, so the count is filtered on the native side
        // by that code.
        return SFeatureClsNative.jni_GetNum(this.getHandle(), numType.value());
    }

    public int setScaleXY(double scaleX, double scaleY)
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("setScaleXY",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }
        // Both scale factors are forwarded together, and the native status is returned as an int.
        return SFeatureClsNative.jni_SetScaleXY(this.getHandle(), scaleX, scaleY);
    }

    public double getScaleX()
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getScaleXY",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        // Each axis is read by its own native call; the disposed-handle message key is shared with
        // getScaleY.
        return SFeatureClsNative.jni_GetScaleX(this.getHandle());
    }

    public double getScaleY()
    {
        if (this.getHandle() == 0)
        {
            final String message = InternalResource.loadString("getScaleXY",
                "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        }

        return SFeatureClsNative.jni_GetScaleY(this.getHandle());
    }

}
