/*
 * Defines annotation-type constants as Enumeration subclasses holding the int codes -1, 0, 1, 4, 5
 * and 6. Codes 2 and 3 have no constant.
 */
package com.evrilor.mividor.geometry;

import com.evrilor.mividor.inner.Enumeration;

/**
 * 注记类型
 *
 */
public class AnnType extends Enumeration
{
    /**
     * 未知类型
     */
    public static final AnnType AnnUnknown = new AnnType(-1);
    /**
     * 文本注记
     */
    public static final AnnType AnnText = new AnnType(0);
    /**
     * HTML注记
     */
    public static final AnnType AnnHTML = new AnnType(1);
    /**
     * 弧型注记
     */
    public static final AnnType AnnArc = new AnnType(4);
    /**
     * 圆型注记
     */
    public static final AnnType AnnCirCle = new AnnType(5);
    /**
     * 图片注记
     */
    public static final AnnType AnnImage = new AnnType(6);

    /**
     * 构造一个枚举类，并将值设置为整型
     *
     * @param value 指定枚举值
     */
    public AnnType(int value)
    {
        // The constructor is public, so code can also create instances with codes outside the
        // listed constants.
        super(value);
    }

}
