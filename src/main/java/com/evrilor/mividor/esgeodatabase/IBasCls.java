package com.evrilor.mividor.esgeodatabase;

/**
 * DataBase.getXClass returns an SFeatureCls through this interface, or null for types other than
 * 30.
 */
public interface IBasCls {
    /**
     * 当前对象依附到指定的地理数据库时的初始化函数。
     * @param dbHandle 地理数据库的句柄。
     * @return 正常依附到地理数据库上就返回值为0，否则就返回值为非0。
     */
    int attachDBHandle(long dbHandle);

    /**
     * 获得对象的句柄。
     * @return 对象的句柄。
     */
    long getHandle();

    /**
     * 返回当前要素类所依附的地理数据库对象。
     * @return 如果绑定了地理数据库则返回地理数据库对象，否则返回 NULL。
     */
    DataBase getGDataBase();

    // 对象生命周期


    /**
     * 获取对象的类型。
     * @return 返回该要素类的类型。
     */
    XClsType getClsType();

    /**
     * 关闭该要素类。
     * @return 操作结果。
     */
    long close();

    /**
     * 此操作对当前要素类操作是否已经打开。
     * @return 如果已经打开则返回True，否则返回False。
     */
    boolean hasOpened();


    // 只读属性
    /**
     * 获取要素类的名称。
     * @return 返回当前要素类的名称。
     */
    String getName();
    /**
     * Returns nothing, unlike IXClsInfo.setName, which returns a status code.
     */
    void setName(String name);

    /**
     * 获取数据库中的主键。
     * @return 返回数据库中的主键。
     */
    int getClsID();

    /**
     * 获取此要素类所在完整路径。
     * @return 返回该操作要素类的路径。
     */
    String getURL();
}
