/*
 * Enumerates feature class geometry constraints, each with a fixed integer code (-1 unknown, 1
 * point, 2 line, 3 area) returned by value().
 */
package com.evrilor.mividor.esgeodatabase;

/** 要素类约束类型
 */
public enum  GeomConstrainType {
    /** 未知类型
     */
    funknown(-1),
    /** 点类
     */
    fpnt(1),
    /** 线类
     */
    flin(2),
    /** 面类
     */
    freg(3);

    private int m_type;

    GeomConstrainType(int i) {
        m_type=i;
    }

    public final int value(){
        return m_type;
    }
}
