package com.evrilor.mividor.esgeodatabase;

/**
 * Native bindings for FClsInfo. Every call takes the feature class info handle first.
 */
public class FClsInfoNative {
    //region 生命周期
    private FClsInfoNative(){

    }

    /**
     * 创建要素类信息对象。
     * @return 要素类信息对象的句柄。
     */
    static native long jni_CreateObj();

    /**
     * 销毁要素类信息对象。
     * @param handle 要素类信息对象的句柄。
     * @return 操作结果。
     */
    static native long jni_DeleteObj(long handle);

    /**
     * 获取数据库中的主键。
     * @param handle 要素类信息对象的句柄。
     * @return 主键
     */
    static native int jni_GetID(long handle);

    /**
     * 获取要素类的名称。
     * @param handle 要素类信息对象的句柄。
     * @return 要素类的名称。
     */
    static native String jni_GetName(long handle);

    /**
     * 设置要素类的名称。
     * @param handle 要素类信息对象的句柄。
     * @param name 要素类的名称。
     * @return 操作结果。
     */
    static native long jni_PutName(long handle,String name);
    //endregion

    //region 只读属性
    /**
     * 获取一个要素类所属的拥有者。
     * @param handle 要素类信息对象的句柄。
     * @return 返回当前要素类的拥有者。
     */
    static native String jni_GetOwner(long handle);

    /**
     * 获取该要素类的模型名。
     * @param handle 要素类信息对象的句柄。
     * @return 返回该要素类的模型名。
     */
    static native String jni_GetmodelName(long handle);
    /**
     * Each Put call returns a long status, next to its matching getter.
     */
    static native long jni_PutmodelName(long handle,String modelName);

    /**
     * 获取该要素类的别名。
     * @param handle 要素类信息对象的句柄。
     * @return 返回该要素类的别名。
     */
    static native String jni_GetaliasName(long handle);
    static native long jni_PutaliasName(long handle,String aliasName);

    /**
     * 获取该要素类的子类型字段。
     * @param handle 要素类信息对象的句柄。
     * @return 返回该要素类的子类型字段。
     */
    static native String jni_GetsubTypeField(long handle);
    static native long jni_PutsubTypeField(long handle,String subTypeName);

    /**
     * 获取当前操作的要素类属于哪一个数据集ID。
     * @param handle 要素类信息对象的句柄。
     * @return 返回当前操作的要素类属于哪一个数据集ID。
     */
    static native int jni_GetdsID(long handle);
    static native long jni_PutdsID(long handle,int dsID);

    /**
     * 获取当前操作的要素类属于哪一个空间坐标系ID。
     * @param handle 要素类信息对象的句柄。
     * @return 当前操作的要素类属于哪一个空间坐标系ID。
     */
    static native int jni_GetsrID(long handle);
    static native long jni_PutsrID(long handle,int srID);

    /**
     * 获取该要素类的操作类型。
     * @param handle 要素类信息对象的句柄。
     * @return 该要素类的操作类型。
     */
    static native int jni_fType(long handle);

    /**
     * 获取该要素类的网络ID。
     * @param handle 要素类信息对象的句柄。
     * @return 网络ID。
     */
    static native int jni_GetgNetID(long handle);
    static native long jni_PutgNetID(long handle,int gnetID);

    /**
     * 返回记录此要素类创建时间的对象。
     * @param handle 要素类信息对象的句柄。
     * @param timeStamp 记录此要素类创建时间的对象。
     */
    static native long jni_GetcreateTime(long handle,long timeStamp);

    /**
     * 返回记录此要素类最后一次数据被修改的时间。
     * @param handle 要素类信息对象的句柄。
     * @param timeStamp 记录此要素类最后一次数据被修改的时间的对象。
     */
    static native long jni_GetmodifyTime(long handle,long timeStamp);

    /**
     * 获取该要素类X方向的比例系数。
     * @param handle 要素类信息对象的句柄。
     * @return 该要素类X方向的比例系数。
     */
    static native double jni_Getscalex(long handle);
    /**
     * Put calls for scale receive a double unchanged from FClsInfo's setters.
     */
    static native long jni_Putscalex(long handle,double scalex);

    /**
     * 获取该要素类Y方向的比例系数。
     * @param handle 要素类信息对象的句柄。
     * @return 该要素类Y方向的比例系数。
     */
    static native double jni_Getscaley(long handle);
    static native long jni_Putscaley(long handle,double scaley);

    /**
     * 获取该要素类的guid。
     * @param handle 要素类信息对象的句柄。
     * @return 该要素类的guid。
     */
    static native String jni_guid(long handle);
    //endregion
}
