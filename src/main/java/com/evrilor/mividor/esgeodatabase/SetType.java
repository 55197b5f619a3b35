package com.evrilor.mividor.esgeodatabase;

/**
 * 集合类型的枚举
 *
 */
public enum SetType
{
    /**
     * 要素集
     */
    FSET(9),
    /**
     * 地理对象集
     */
    OSET(10),
    /**
     * 注记集
     */
    ASET(11),
    /**
     * 区域集
     */
    RSET(12),

    /**
     * CAD要素集
     */
    CADSET(0x40),

    /**
     * 简单要素集
     */
    SFSET(0x1F);
    
    /**
     * 内储类型值
     */
    private int m_type;

    /**
     * 构造函数
     *
     * @param type 指定的枚举值
     */
    private SetType(int type)
    {
        this.m_type = type;
    }

    /**
     * 获取集合类型的值
     *
     * @return 类型的值
     */
    public final int value()
    {
        // The codes are not contiguous (9 to 12, then 0x40 = 64 and 0x1F = 31), so ordinal()
        // cannot stand in for value().
        return m_type;
    }
}
