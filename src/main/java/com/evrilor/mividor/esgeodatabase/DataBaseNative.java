package com.evrilor.mividor.esgeodatabase;

/**
 * Native entry points for DataBase. Most of them take the native database handle as their first
 * argument.
 */
public class DataBaseNative {
    /**
     * A private constructor, so this holder of static natives is never instantiated.
     */
    private DataBaseNative(){
    }

    //region 数据库基本属性
    //创建对象
    static native long jni_CreateObj();

    static native long jni_CloseInPool(long handle);

    /**
     * It needs only a url and returns a long, so unlike jni_Open it takes no existing handle.
     */
    static native long jni_OpenByURL(String url);

    /**
     * 打开数据库，必须和Close函数成对使用。
     * @param keyName 地理数据库的地址。
     * @param handle 数据库句柄。
     * @return 打开结果。
     */
    static native String jni_Open(String keyName,long handle);


    /**
     * 关闭数据库。
     * @param handle 数据库句柄。
     * @return 操作结果。
     */
    static native long jni_Close(long handle);

    //删除对象
    static native long jni_DeleteObj(long handle);

    /**
     * 获取地理数据库的名称。
     * @param handle 数据库句柄。
     * @return 地理数据库的名称。
     */
    static native String jni_Getname(long handle);

    /**
     * 返回该数据库的全路径。
     * @param handle 数据库句柄。
     * @return 返回该数据库的全路径。
     */
    static native String jni_Geturl(long handle);

    /**
     * 判定地理数据库是否已经打开。
     * @param handle 数据库句柄。
     * @return 如果已打开返回True。
     */
    static native boolean jni_HasOpened(long handle);

    /**
     * 得到数据库的地理数据库ID。
     * @param handle 数据库句柄。
     * @return 得到数据库的地理数据库ID。
     */
    static native int jni_GetdbID(long handle);
    //endregion

    //region 空间参考管理器

    /**
     * 向地理数据库增加坐标系。
     * @param handle 数据库句柄。
     * @param obj 输入的空间参考。
     * @return 新加入坐标系的ID号，其值大于等于0。
     */
    static native int jni_Add(long handle,long obj);

    /**
     * 从地理数据库中删除 ID 为 id 的SRefData对象。
     * @param handle 数据库句柄。
     * @param id 要删除的SRefData对象的ID号。
     * @return 操作结果。
     */
    static native int jni_Del(long handle,int id);

    /**
     * 获得ID索引号为id的SRefData对象。
     * @param handle 数据库句柄。
     * @param id 要查找的SRefData对象的ID号。
     * @return SRefData对象的句柄。
     */
    static native long jni_Get(long handle,int id);

    /**
     * dsID is a long here, while the other dataset calls take an int.
     */
    static native long jni_GetDsSrID(long handle, long dsID);

    /**
     * 返回某坐标系名称指定的SRefData对象的ID。
     * @param handle 数据库句柄。
     * @param name 查询对象名称的字串。
     * @return 坐标系ID号。
     */
    static native int jni_GetIDByName(long handle,String name);

    /**
     * 返回地理数据库中的坐标系数目。
     * @param handle 数据库句柄。
     * @param type 坐标系的类型。
     * @return 返回坐标系的数目。
     */
    static native int jni_GetNum(long handle,short type);

    static native long jni_GetServer(long handle);

    /**
     * 压缩地理数据库。
     * @param handle 数据库句柄。
     * @return 操作结果。
     */
    static native long jni_Compress(long handle);

    /**
     * 创建要素数据集。
     * @param handle 数据库句柄。
     * @param gdbName 名称。
     * @param fdsID 编号。
     * @return 操作结果。
     */
    static native long jni_CreateFds(long handle,String gdbName,int fdsID);

    /**
     * 根据数据集编号删除此要素数据集。
     * @param handle 数据库句柄。
     * @param fdsID 要素数据集编号。
     * @return 操作结果。
     */
    static native long jni_RemoveFds(long handle,int fdsID);

    /**
     * 得到临时地理数据库对象。
     * @return 临时地理数据库的句柄。
     */
    static native long jni_getTempGdb();

    /**
     * 释放当前临时地理数据库对象。
     * @param handle 数据库句柄。
     * @return 操作结果。
     */
    static native long jni_freeTempGdb(long handle);
    //endregion

    //region 空间参考库
    static native long jni_Update(long handle,int id,long object);

    /**
     * 获取用户所拥有的坐标系的编号集合。
     * @param handle 数据库句柄。
     * @param type 用户拥有的坐标系的种类。
     * @return 坐标系编号集合的句柄。
     */
    static native long jni_spatialRefs(long handle,short type);
    //endregion

    //region 要素数据集
    /**
     * 更新要素数据集的名称
     * @param handle 数据库句柄。
     * @param dsID 要素数据集的编号
     * @param dsName 该要素数据集新的名称
     * @return 操作结果。
     */
    static native long jni_UpdateDsName(long handle,int dsID,String dsName);

    /**
     * 更新要素数据集对应的空间参考编号
     * @param handle 数据库句柄。
     * @param dsID 要素数据集的编号
     * @param srID 该要素数据集使用的空间参考编号
     * @return 操作结果。
     */
    static native long jni_UpdateDsSrID(long handle,int dsID,int srID);
    //endregion

    //region 要素类相关
    /**
     * 判断要素类是否存在。
     * @param handle 数据库句柄。
     * @param type 要素类类型。
     * @param clsName 要素类名称。
     * @return 如果要素类存在，则返回ID号。
     */
    static native long jni_XClsIsExist(long handle,int type,String clsName);

    /**
     * 获取要素类的数量编号。
     * @param handle 数据库句柄。
     * @param type 要素类型。
     * @param fdsID 所属要素数据集ID。
     * @return 要素类的数量编号。
     */
    static native long jni_GetxclsNum(long handle,int type,int fdsID);

    /**
     * 获取指定ID的要素类名称。
     * @param handle 数据库句柄。
     * @param type 要素类型。
     * @param clsID 要素类ID。
     * @return 指定ID的要素类名称。
     */
    static native String jni_GetxclsName(long handle,int type,int clsID);

    /**
     * 获取一个要素类信息对象。
     * @param handle 数据库句柄。
     * @param type 要素类型。
     * @param clsID 要素类ID号。
     * @return 要素类信息对象的句柄。
     */
    static native long jni_GetxclsInfo(long handle,int type,int clsID);

    /**
     * 获取此操作指定的要素数据集中的所有要素类名称及其编号。
     * @param handle 数据库句柄。
     * @param type 操作要素类型。
     * @param fdsID 数据集ID。
     * @return 要素数据集中的所有要素类名称及其编号。
     */
    static native long jni_Getxclses(long handle,int type,int fdsID);

    /**
     * Like jni_Getxclses, with an extra short class type, a maximum object count and a boolean
     * flag. It also returns a handle.
     */
    static native long jni_Getxclses2(long handle,int type,short clsType,int dsID,int maxObjects,boolean transformToP);
    //endregion



}
