package com.evrilor.mividor.map;

/**
 * Native entry points for RangeTheme. Enum values cross as plain ints, so the
 * AllOtherDataItemInfoSource getter and setter must agree with that type's value() numbering.
 * Append and IndexOf return -1 on failure. GetDefaultInfo and GetItem return 0 when there is
 * nothing to return, which RangeTheme turns into null. Theme infos and geometry infos are passed
 * as handles read from live wrappers, and indexes and counts are 64-bit longs.
 */
public class RangeThemeNative {
    /** 初始化RangeTheme实例 */
    public native static long jni_CreateObj();
    /**
     * 删除
     * @param handle 句柄值
     */
    public native static void jni_DeleteObj(long handle);

    /**
     * 获取缺省专题信息
     * @param handle 句柄值
     * @return 缺省专题信息的句柄值
     */
    public native static long jni_GetDefaultInfo(long handle);
    /**
     * 设置缺省专题信息
     * @param handle 句柄值
     * @param themeInfoHandle 缺省专题信息的句柄值
     */
    public native static void jni_SetDefaultInfo(long handle, long themeInfoHandle);
    /**
     * 获取区分标准
     * @param handle 句柄值
     * @return 区分标准
     */
    public native static String jni_GetExpression(long handle);
    /**
     * 设置区分标准
     * @param handle 句柄值
     * @param strExpression 区分标准
     */
    public native static void jni_SetExpression(long handle, String strExpression);
    /**
     * 专题项个数
     * @param handle 句柄值
     * @return 专题项个数
     */
    public native static long jni_GetCount(long handle);
    /**
     * 获取余下项数据来源
     * @param handle 句柄值
     * @return 余下项数据来源
     */
    public native static int jni_GetAllOtherDataItemInfoSource(long handle);
    /**
     * 设置余下项数据来源
     * @param handle 句柄值
     * @param newValue 余下项数据来源
     */
    public native static void jni_SetAllOtherDataItemInfoSource(long handle, int newValue);
    /**
     * 添加专题项信息
     * @param handle 句柄值
     * @param infoHandle 专题项信息的句柄值
     * @return 添加成功返回专题项编号，否则返回-1
     */
    public native static long jni_Append(long handle, long infoHandle);
    /**
     * 删除专题项信息
     * @param handle 句柄值
     * @param id 专题项编号
     * @return 删除成功返回true, 否则返回false
     */
    public native static boolean jni_Remove(long handle, long id);
    /**
     * 根据专题项名得到专题项编号
     * @param handle 句柄值
     * @param strCaption 专题项名
     * @return 专题项编号, 如果专题项名错误返回-1
     */
    public native static long jni_IndexOf(long handle, String strCaption);
    /**
     * 清除专题项
     * @param handle 句柄值
     * @return 操作成功返回true，否则返回false
     */
    public native static boolean jni_Clear(long handle);
    /**
     * 设置专题项信息
     * @param handle 句柄值
     * @param id 专题项索引号
     * @param infoHandle 专题项信息的句柄值
     * @return 设置成功返回true，否则返回false
     */
    public native static boolean jni_SetItem(long handle, long id, long infoHandle);
    /**
     * 得到范围专题项信息
     * @param handle 句柄值
     * @param id 范围专题项索引号
     * @return 范围专题项信息的句柄值
     */
    public native static long jni_GetItem(long handle, long id);
    /**
     * 根据选择的专题项编号合并专题项
     * @param handle 句柄值
     * @param index 起始专题项编号
     * @param count 合并的专题项个数
     * @param geoInfoHandle 图形信息的句柄值
     * @param strCaption 合并后专题项的显示形式
     * @return 合并成功返回true，否则返回false
     */
    public native static boolean jni_Merge(long handle, long index, long count, long geoInfoHandle, String strCaption);
    /**
     * 分割专题项
     * @param handle 句柄值
     * @param id 专题项在范围专题信息管理器中的索引号
     * @param splitValue 分割值
     * @param geoInfoHandle1 分割出的第一部分对应的图形信息的句柄值
     * @param strCaption1 分割出的第一部分的显示形式
     * @param geoInfoHandle2 分割出的第二部分对应的图形信息的句柄值
     * @param strCaption2 分割出的第二部分的显示形式
     * @return 分割成功返回true, 否则返回false
     */
    public native static boolean jni_Split(long handle, long id, double splitValue, long geoInfoHandle1, String strCaption1, long geoInfoHandle2, String strCaption2);
}
