package com.evrilor.mividor.map;

/**
 * Native entry points for RangeLabel. The first argument is always the label's own handle. Every
 * object argument crosses as a raw handle, so the Java wrapper must still hold a live handle when
 * it is read. Append and IndexOf report failure as -1. GetItem reports a missing item as a zero
 * handle, which RangeLabel turns into null. Item indexes and counts are 64-bit longs on this side.
 */
public class RangeLabelNative {
    /** 初始化RangeLabel实例 */
    public native static long jni_CreateObj();
    /**
     * 删除
     * @param handle 句柄值
     */
    public native static void jni_DeleteObj(long handle);

    /**
     * 获取注记对应的注记表达式
     * @param handle 句柄值
     * @return 注记表达式
     */
    public native static String jni_GetExpression(long handle);
    /**
     * 设置注记对应的注记表达式
     * @param handle 句柄值
     * @param strExpression 注记表达式
     */
    public native static void jni_SetExpression(long handle, String strExpression);
    /**
     * 注记范围专题信息管理器中管理的注记项个数
     * @param handle 句柄值
     * @return 注记范围专题信息管理器中管理的注记项个数
     */
    public native static long jni_GetCount(long handle);
    /**
     * 通过范围专题图创建范围注记专题图
     * @param handle 句柄值
     * @param themeHandle 范围专题图的句柄值
     * @return 创建成功返回true, 否则返回false
     */
    public native static boolean jni_MakeFromRangeTheme(long handle, long themeHandle);
    /**
     * 添加注记项信息
     * @param handle 句柄值
     * @param infoHandle 注记项信息的句柄值
     * @return 添加成功返回注记项编号，否则返回-1
     */
    public native static long jni_Append(long handle, long infoHandle);
    /**
     * 删除注记项信息
     * @param handle 句柄值
     * @param id 注记项编号
     * @return 删除成功返回true, 否则返回false
     */
    public native static boolean jni_Remove(long handle, long id);
    /**
     * 根据注记项名得到注记项编号
     * @param handle 句柄值
     * @param strCaption 注记项名
     * @return 注记项编号, 如果注记项名错误返回-1
     */
    public native static long jni_IndexOf(long handle, String strCaption);
    /**
     * 清除注记项
     * @param handle 句柄值
     * @return 清除成功返回true,否则返回false
     */
    public native static boolean jni_Clear(long handle);
    /**
     * 设置注记项信息
     * @param handle 句柄值
     * @param id 注记项索引号
     * @param infoHandle 注记项信息的句柄值
     * @return 设置成功返回true,否则返回false
     */
    public native static boolean jni_SetItem(long handle, long id, long infoHandle);
    /**
     * 得到注记范围专题项信息
     * @param handle 句柄值
     * @param id 注记范围专题项索引号
     * @return 注记范围专题项信息的句柄值
     */
    public native static long jni_GetItem(long handle, long id);
    /**
     * 根据选择的注记项编号合并注记项
     * @param handle 句柄值
     * @param index 起始注记项编号
     * @param count 合并的注记项个数
     * @param geoInfoHandle 注记对象信息的句柄值
     * @param strCaption 合并后注记中保存的注记范围的显示形式
     * @return 合并成功返回true，否则返回false
     */
    public native static boolean jni_Merge(long handle, long index, long count, long geoInfoHandle, String strCaption);
    /**
     * 分割注记项
     * @param handle 句柄值
     * @param id 注记项在范围专题信息管理器中的索引号
     * @param splitValue 分割值
     * @param geoInfoHandle1 分割出的第一部分注记范围对应的注记对象信息的句柄值
     * @param strCaption1 分割出的第一部分注记中保存的注记范围的显示形式, 由用户自行控制显示形式
     * @param geoInfoHandle2 分割出的第二部分注记范围对应的注记对象信息的句柄值
     * @param strCaption2 分割出的第二部分注记中保存的注记范围的显示形式, 由用户自行控制显示形式
     * @return 分割成功返回true, 否则返回false
     */
    public native static boolean jni_Split(long handle, long id, double splitValue, long geoInfoHandle1, String strCaption1, long geoInfoHandle2, String strCaption2);
    /**
     * 将注记项的注记范围反转
     * @param handle 句柄值
     * @return 操作成功返回true,否则返回false
     */
    public native static boolean jni_ReverseInfo(long handle);
}
