/*
 * Defines the fixed set of theme map kinds as shared static instances, each carrying an integer
 * code that is handed to the Enumeration base class. The codes are not contiguous: Unknown is -1,
 * the plain theme kinds run from 1 to 11, and the label kinds run from 256 to 264. Code that maps
 * an integer back to one of these instances therefore cannot treat the codes as an index range.
 */
package com.evrilor.mividor.enumer;

import com.evrilor.mividor.inner.Enumeration;

/** 专题图类型
 */
public class ThemeType extends Enumeration {
    /**
     * Protected, so values come only from the constants below, from subclasses or from this
     * package; the code is passed unchanged to the base class.
     */
    protected ThemeType(int value){
        super(value);
    }

    /** 未知类型
     */
	public static final ThemeType Unknown=new ThemeType(-1);
    /** 简单专题图
     */
	public static final ThemeType SimpleTheme=new ThemeType(1);
    /** 单值专题图
     */
	public static final ThemeType UniqueTheme=new ThemeType(2);
    /** 分段专题图
     */
	public static final ThemeType RangeTheme=new ThemeType(3);
    /** 多表达式分类专题图
     */
	public static final ThemeType MultiExpClassTheme=new ThemeType(4);
    /** 点密度专题图
     */
	public static final ThemeType DotDensityTheme=new ThemeType(5);
    /** 等级符号专题图
     */
	public static final ThemeType GraduatedSymbolTheme=new ThemeType(6);
    /** 统计图表专题图
     */
	public static final ThemeType ChartTheme=new ThemeType(7);
    /** 随机专题图
     */
	public static final ThemeType RandomTheme=new ThemeType(8);
    /** 影像单值专题图
     */
	public static final ThemeType RasterUniqueTheme=new ThemeType(9);
    /** 影像分段专题图
     */
	public static final ThemeType RasterRangeTheme=new ThemeType(10);
    /** 四色专题图
     */
	public static final ThemeType FourColorTheme=new ThemeType(11);
	
    /** 简单标注专题图
     */
	public static final ThemeType SimpleLabel=new ThemeType(256);
    /** 单值标注专题图
     */
	public static final ThemeType UniqueLabel=new ThemeType(257);
    /** 分段标注专题图
     */
	public static final ThemeType RangeLabel=new ThemeType(258);
    /** 多字段标注专题图
     */
	public static final ThemeType MultiClassLabel=new ThemeType(259);
    /** 组合标注专题图
     */
	public static final ThemeType CompositeLabel=new ThemeType(260);
    /** 矩阵排列标注专题图
     */
	public static final ThemeType MatrixLabel=new ThemeType(261);
    /** 无标注专题图
     */
	public static final ThemeType NoneLabel=new ThemeType(262);
    /** 符号化标注专题图
     */
	public static final ThemeType SymbolLabel=new ThemeType(263);
    /** 图片标注专题图
     */
	public static final ThemeType ImageLabel=new ThemeType(264);
}
