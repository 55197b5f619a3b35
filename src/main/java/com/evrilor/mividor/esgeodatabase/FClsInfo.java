/*
 * Wraps a native feature class information object and reads or writes its name, ID, geometry
 * constraint, creation and modification times, and X and Y scale factors through FClsInfoNative.
 * The only state is the handle kept by the InternalManager base. Each accessor except getOwner
 * checks that handle and throws IllegalStateException with a localized message when it is zero.
 * deleteObj frees the native object and clears the handle, after which every checked accessor
 * throws.
 */
package com.evrilor.mividor.esgeodatabase;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.TimeStamp;

/**
 * 要素类信息对象。
 */
public class FClsInfo extends InternalManager implements IXClsInfo
{
    //region 构造函数
    /**
     * 初始化 FClsInfo 的新实例。
     */
    public FClsInfo()
    {
    }

	/**
	 * Package-private: wraps a handle produced by native code, such as the one
	 * DataBase.getXclsInfo obtains, without creating a new native object.
	 */
	FClsInfo(long obj) {
		super(obj);
	}
	//endregion
	
	//region 基本操作
    /**
     * 获取对象的类型。
     * @return 返回该要素类的类型。
     */
    @Override
    public XClsType getType()
    {
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getType",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // The type is a constant rather than a native query; the handle check still runs first, so
        // a disposed instance throws.
        return XClsType.XSFCls;
    }

    /**
     * 获取要素类的名称。
     * @return 返回当前要素类的名称。
     */
    @Override
    public String getName()
    {
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getName",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_GetName(getHandle());
    }

    /**
     * Forwards the new name to jni_PutName and returns its result code; the name is not checked on
     * the Java side.
     */
    @Override
    public long setName(String name){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("setName",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_PutName(getHandle(),name);
    }

    /**
     * 获取数据库中的主键。
     * @return 返回数据库中的主键。
     */
    @Override
    public int getID()
    {
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getID",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_GetID(getHandle());
    }

    /**
     * 获取该数据的拥有者。
     * @return 始终返回 null。
     */
    @Override
    public String getOwner()
    {
        // There is no handle check and no native call, so this returns null even on a disposed
        // instance.
        return null;
    }
	//endregion
	
	//region 对象生命周期管理

    @Override
    protected long createObj() {
        return  FClsInfoNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("deleteObj()",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // The native object is deleted before the handle is cleared, because the delete call needs
        // the handle. Afterwards getHandle() is zero and the checked accessors throw.
        FClsInfoNative.jni_DeleteObj(getHandle());
        super.clearHandle();
    }

    public GeomConstrainType getfType() {
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getfType",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }

        // The native code is matched by a linear scan over GeomConstrainType.values(). For
        // example, 2 gives flin and -1 gives funknown, while a code with no match, such as 7,
        // leaves the result null.
        int tp=FClsInfoNative.jni_fType(getHandle());
        GeomConstrainType fType = null;
        for (GeomConstrainType geomConstrainType : GeomConstrainType.values())
        {
            if (geomConstrainType.value() == tp)
            {
                fType =  geomConstrainType;
                break;
            }
        }
        return fType;
    }
    //endregion

    //region  只读属性

    public TimeStamp getCreateTime(){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getCreateTime",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // A new TimeStamp is created first and its handle passed in, so the native call writes the
        // creation time into it; the long returned by jni_GetcreateTime is not passed on.
        TimeStamp time=new TimeStamp();
        FClsInfoNative.jni_GetcreateTime(getHandle(),time.getHandle());
        return time;
    }

    public TimeStamp getModifyTime(){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getModifyTime",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        // Same pattern as getCreateTime, but filled with the modification time.
        TimeStamp time=new TimeStamp();
        FClsInfoNative.jni_GetmodifyTime(getHandle(),time.getHandle());
        return time;
    }

    public double getScalex(){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getScalex",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_Getscalex(getHandle());
    }

    /**
     * Returns the native result code of the write rather than the new scale; getScalex reads the
     * stored value back.
     */
    public long setScalex(double scalex){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("setScalex",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_Putscalex(getHandle(),scalex);
    }

    public double getScaley(){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("getScaley",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_Getscaley(getHandle());
    }

    /**
     * As with setScalex, the returned long is the native result of storing the Y scale.
     */
    public long setScaley(double scaley){
        // 要素类句柄有效性判断
        if (getHandle() == 0)
        {
            String msg = InternalResource.loadString("setScaley",
                    "Handle_ObjectHasBeenDisposed",
                    "data_resources");
            throw new IllegalStateException(msg);
        }
        return FClsInfoNative.jni_Putscaley(getHandle(),scaley);
    }

    //endregion
}
