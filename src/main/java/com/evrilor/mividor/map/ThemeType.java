/*
 * Enumerates theme kinds as Enumeration constants with fixed integer codes: Unknown is -1, and the
 * eleven named kinds take the codes 1 through 11 with no gaps.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.inner.Enumeration;

public class ThemeType extends Enumeration {
    /**
     * The protected constructor means code outside this package and its subclasses uses the
     * constants below and cannot create new codes.
     */
    protected ThemeType(int value) {
        super(value);
    }

    /**
     * -1 stands apart from the positive range of named kinds and is reserved for an unrecognised
     * kind.
     */
    public static final ThemeType Unknown = new ThemeType(-1);
    public static final ThemeType SimpleTheme = new ThemeType(1);
    public static final ThemeType UniqueTheme = new ThemeType(2);
    public static final ThemeType RangeTheme = new ThemeType(3);
    public static final ThemeType MultiExpClassTheme = new ThemeType(4);
    public static final ThemeType DotDensityTheme = new ThemeType(5);
    public static final ThemeType GraduatedSymbolTheme = new ThemeType(6);
    public static final ThemeType ChartTheme = new ThemeType(7);
    public static final ThemeType RandomTheme = new ThemeType(8);
    public static final ThemeType RasterUniqueTheme = new ThemeType(9);
    public static final ThemeType RasterRangeTheme = new ThemeType(10);
    public static final ThemeType FourColorTheme = new ThemeType(11);
}
