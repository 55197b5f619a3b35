/*
 * Wraps a native geodatabase handle and forwards each query to DataBaseNative. The queries cover
 * spatial reference management (adding, deleting, getting, updating, counting and listing
 * coordinate systems), feature class lookup by type and ID, and opening and closing the database.
 * The only state is the handle held by the InternalManager base. Each public operation except
 * hasOpened first checks that handle and throws IllegalStateException with a localized message
 * once it is zero, while hasOpened reports false instead. Open and close are meant to be used in
 * pairs, and close zeroes the handle, so the instance cannot be used again afterwards.
 */
package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.util.objects.EnumIDs;

/**
 * 地理数据库 （Geodatabase）。
 */
public class DataBase extends InternalManager implements ISpatialRefMng{
    /**
     * 初始化 DataBase 的新实例。
     */
    public DataBase()
    {
    }

    /**
     * Wraps an existing native handle instead of creating a new object; the value is passed
     * unchanged to the base class.
     */
    public DataBase(long handle){
        super(handle);
    }


    @Override
    protected long createObj()
    {
        return DataBaseNative.jni_CreateObj();
    }

    /**
     * Disposal goes through close(), so the database is closed before its native object is
     * deleted. The zero-handle check here throws under this method's own message key before
     * close() could throw the same kind of exception.
     */
    @Override
    protected void deleteObj()
    {
        if (this.getHandle() == 0) {
            String msg = InternalResource.loadString("deleteObj",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        close();
    }

    /**
     * 向地理数据库增加坐标系。
     * @param obj 增加的坐标系对象。
     * @return 正数大于等于0表示操作成功,其值是数据库中新加入坐标系的ID号。
     */
    @Override
    public int addSRef(SRefData obj)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("addSRef",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // A null obj fails here with NullPointerException before any native call is made. On
        // success the native result is the new coordinate system's ID, which is zero or greater.
        long sref = obj.getHandle();
        return DataBaseNative.jni_Add(getHandle(), sref);
    }

    /**
     * 删除地理数据库中指定ID的坐标系。
     * @param refID 要删除的坐标系ID
     * @return 操作结果。
     */
    @Override
    public int delSRef(int refID)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("delSRef",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        return DataBaseNative.jni_Del(getHandle(), refID);
    }

    /**
     * 获取一个空间坐标系对象。
     * @param refID 要获取坐标系 ID。
     * @return 坐标系对象。
     */
    @Override
    public SRefData getSRef(int refID)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getSRef",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // The handle returned by jni_Get is wrapped as is in a new SRefData, so each call yields a
        // separate wrapper object.
        long sref = DataBaseNative.jni_Get(getHandle(), refID);
        return new SRefData(sref);
    }

    /**
     * 返回「坐标系名称」的 ID。
     * @param name 坐标系名称。
     * @return 坐标系 ID。
     */
    @Override
    public int getSRefIDByName(String name)
    {
        // 数据库句柄有效性判断
        long handle=this.getHandle();
        if (handle==0)
        {
            String msg = InternalResource.loadString("getSRefIDByName",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return DataBaseNative.jni_GetIDByName(getHandle(), name);
    }

    /**
     * 获取地理数据库中坐标系的数量。
     * @param type 坐标系类别。
     * @return 坐标系的数量。
     */
    @Override
    public int getSRefNum(short type)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getSRefNum",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return DataBaseNative.jni_GetNum(getHandle(), type);
    }

    /**
     * 获取用户所拥有的坐标系的编号数组。
     * @param type 坐标系类型。
     * @return 坐标系编号数组。
     */
    @Override
    public EnumIDs getSpatialRefs(short type)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getSpatialRefs",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // jni_spatialRefs returns a handle to a native ID collection, which is wrapped in a new
        // EnumIDs; the short type selects which category of coordinate systems is listed.
        long ids = DataBaseNative.jni_spatialRefs(getHandle(), type);
        return new EnumIDs(ids);
    }

    /**
     * 更新坐标系。
     * @param refID 坐标系 ID 号。
     * @param obj 新的坐标系数据。
     * @return 操作结果。
     */
    @Override
    public long updateSRef(int refID, SRefData obj)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("Update",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // The new data is passed by its native handle, so a null obj throws NullPointerException;
        // the native result code is returned as a long.
        long sref = obj.getHandle();
        return DataBaseNative.jni_Update(getHandle(), refID, sref);
    }

    /**
     * 获取地理数据库 ID。
     * @return 地理数据库 ID。
     */
    public int getdbID()
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getdbID",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return DataBaseNative.jni_GetdbID(getHandle());
    }

    /**
     * 获取地理数据库的名称。
     * @return 地理数据库的名称。
     */
    public String getName()
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getName",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        return DataBaseNative.jni_Getname(getHandle());
    }

    /**
     * 获取此操作指定的要素数据集中的所有要素类名称及其编号。
     * @param type 操作要素类型。
     * @param dsID 数据集编号。
     * @return 要素数据集中的所有要素类名称及其编号。
     */
    public EnumIDs getXclses(XClsType type, int dsID)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getXclses",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // The enum is reduced to its integer code for the native call, so a null type throws
        // NullPointerException here.
        int itype=type.value();
        long ids = DataBaseNative.jni_Getxclses(getHandle(), itype, dsID);
        return new EnumIDs(ids);
    }

    /**
     * 获取指定 ID 的要素类名称。
     * @param type 要素类型。
     * @param xclsID 要素类 ID。
     * @return 指定 ID 的要素类名称。
     */
    public String getXclsName(XClsType type, int xclsID)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getXclsName",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        int itype=type.value();
        return DataBaseNative.jni_GetxclsName(getHandle(), itype, xclsID);
    }

    /**
     * 获取一个要素类信息对象。
     * @param type 要素类型。
     * @param clsID 要素类 ID 号。
     * @return 如果成功，则返回该要素类信息。
     */
    public IXClsInfo getXclsInfo(XClsType type, int clsID)
    {
        // 数据库句柄有效性判断
        if (getHandle()==0)
        {
            String msg = InternalResource.loadString("getXclsInfo",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // The native lookup runs for every type, but the switch below wraps its handle in an
        // FClsInfo only when the type code is 30; any other code returns null. For example, a type
        // whose value() is 30 with clsID 5 yields an FClsInfo around the handle from
        // jni_GetxclsInfo(handle, 30, 5).
        int itype=type.value();
        long handle=DataBaseNative.jni_GetxclsInfo(getHandle(), itype, clsID);
        FClsInfo info;
        switch (itype)
        {
            case 30:
                info=new FClsInfo(handle);
                break;

            default:
                info=null;
                break;
        }
        return info;
    }

    /**
     * 获取要素类的数量编号。
     * @param type 要素类型。
     * @param dsID 所属要素数据集 ID。
     * @return 要素类的数量编号。
     */
    public long getXclsNum(XClsType type, int dsID)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0){
            String msg = InternalResource.loadString("getXclsNum",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        int itype=type.value();
        // Returns the native long as is; dsID names the feature dataset whose classes are counted.
        return DataBaseNative.jni_GetxclsNum(getHandle(), itype, dsID);
    }


    /**
     * 判定指定地理数据库是否已经打开。
     * @return 如果打开则返回 True；否则返回 False。
     */
    public Boolean hasOpened()
    {
        // A zero handle, for example after close(), gives false with no native call instead of
        // throwing an exception.
        long handle = getHandle();
        if (handle == 0) {
            return false;
        }

        else {
            return DataBaseNative.jni_HasOpened(getHandle());
        }
    }


    /**
     * 关闭数据库，必须和Open函数成对使用。
     * @return 操作结果。
     */
    public long close()
    {
        // 数据库句柄有效性判断
        long flag=0;
        // Because of this check, a second close() on the same instance throws
        // IllegalStateException.
        long handle=this.getHandle();
        if (handle==0) {
            String msg = InternalResource.loadString("close",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // For an instance that the base class's getIsDisposable() accepts, the native database is
        // closed first and its object is then deleted, both using the current handle. Only after
        // that is the handle zeroed, because zeroing it earlier would pass 0 to both native calls.
        // flag carries the jni_Close result.
        if(this.getIsDisposable()) {
            flag = DataBaseNative.jni_Close(getHandle());
            DataBaseNative.jni_DeleteObj(getHandle());
            setHandle(0);//将本实例对象句柄置零
        }
        else{//不允许销毁本对象
            // A non-disposable instance leaves the native database open and its object alive; only
            // this wrapper drops the handle, and 1 is returned in place of a native result.
            setHandle(0);//将本实例对象句柄置零
            flag=1;
        }
        return flag;
    }

    /**
     * 判断要素类是否存在。
     * @param type 要素类类型。
     * @param name 要素类名称。
     * @return 如果要素类存在，则返回其 ID 号。
     */
    public long xClsIsExist(XClsType type, String name)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0){
            String msg = InternalResource.loadString("xClsIsExist",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        int itype=type.value();
        return DataBaseNative.jni_XClsIsExist(getHandle(), itype, name);
    }

    /**
     * 得到一个空间数据对象。
     * @param type 要素类型。
     * @return 操作对象。
     */
    public IBasCls getXClass(XClsType type)
    {
        // 数据库句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getXClass",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // Only type code 30 produces a result: a new SFeatureCls attached to this database's
        // current handle. Any other code returns null.
        int itype=type.value();
        SFeatureCls sfeaturecls;
        switch (itype)
        {

            case 30:
                sfeaturecls=new SFeatureCls();
                sfeaturecls.attachDBHandle(getHandle());
                break;

            default:
                sfeaturecls=null;
                break;
        }
        return sfeaturecls;
    }


    /**
     * 获取此地理数据库所在完整路径。
     * @return 完整路径。
     */
    public String getURL()
    {
        // 数据库句柄有效性判断
        if (getHandle()==0)
        {
            String msg = InternalResource.loadString("getURL",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return DataBaseNative.jni_Geturl(getHandle());
    }

    /**
     * 打开地理数据库。
     * @param url 地理数据库的地址。
     * @return 打开结果。
     */
    public String Open(String url)
    {
        // 数据库句柄有效性判断
        if (getHandle()==0)
        {
            String msg = InternalResource.loadString("getURL",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // Opening needs a nonzero handle. The url and the current handle go to jni_Open, and its
        // string result is returned unchanged; close() is the matching call.
        return DataBaseNative.jni_Open(url,getHandle());
    }




}
