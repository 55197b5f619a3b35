package com.evrilor.mividor.esgeodatabase;

/** 要素类信息对象接口
 */
public interface IXClsInfo {
    /**
     * 获取对象的类型。
     * @return 返回该要素类的类型。
     */
    XClsType getType();

    /**
     * 获取要素类的名称。
     * @return 返回当前要素类的名称。
     */
    String getName();

    /**
     * Returns a status code; FClsInfo passes the native result through.
     */
    long setName(String clsName);

    /**
     * 获取数据库中的主键。
     * @return 返回数据库中的主键。
     */
    int getID();

    /**
     * 获取该数据的拥有者。
     * @return 当前要素类的拥有者。
     */
    String getOwner();
}
