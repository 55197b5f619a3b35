/*
 * Package-private table of static native entry points for a native display object: the Java side
 * holds only long handles, and each call passes the display handle first, followed by plain
 * values, Dot and Rect objects, or handles of other native objects. Results come back as booleans,
 * numbers, handles, an Object or a UUID, and the class itself keeps no state.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.struct.ArtWordInfo;
import com.evrilor.mividor.struct.DensityPlotInfo;

import java.util.UUID;

/**
 * @ClassName DisplayNative
 */
class DisplayNative {

    /**
     * Returns the long handle that every other call here takes first, including jni_DeleteObj.
     */
    public native static long jni_CreateObj();
    public native static void jni_DeleteObj(long handle);
    /**
     * Takes a Rect argument besides the handle and returns a long, as jni_GetClipRect does.
     */
    public native static long jni_GetDisplayRect(long handle, Rect rect);
    /**
     * Enumeration-style settings such as hint, font display mode and unit mode cross as int codes.
     */
    public native static void jni_SetDisplayHint(long handle, int value);
    public native static int jni_GetDisplayHint(long handle);
    public native static double jni_GetDisplayScale(long handle);
    public native static void jni_SetDisplayScale(long handle, double displayScale);
    public native static double jni_GetResolution(long handle);
    /**
     * On/off switches such as coordinate points, symbol display and the fixed size and pen-width
     * flags for annotations, points, lines and regions are paired boolean getters and setters.
     */
    public native static boolean jni_GetDispCoordPnt(long handle);
    public native static void jni_SetDispCoordPnt(long handle, boolean dispcoordpnt);
    public native static void jni_SetFontDispMode(long handle, int value);
    public native static int jni_GetFontDispMode(long handle);
    public native static double jni_GetSymbolScale(long handle);
    public native static void jni_SetSymbolScale(long handle, double displayScale);
    public native static boolean jni_GetShowSymbol(long handle);
    public native static void jni_SetShowSymbol(long handle, boolean bshow);
    public native static boolean jni_GetFixedAnnSize(long handle);
    public native static void jni_SetFixedAnnSize(long handle, boolean bfixed);
    public native static boolean jni_GetFixedPntSize(long handle);
    public native static void jni_SetFixedPntSize(long handle, boolean bfixed);
    public native static boolean jni_GetFixedPntPenWidth(long handle);
    public native static void jni_SetFixedPntPenWidth(long handle, boolean bfixed);
    public native static boolean jni_GetFixedLinSize(long handle);
    public native static void jni_SetFixedLinSize(long handle, boolean bfixed);
    public native static boolean jni_GetFixedLinPenWidth(long handle);
    public native static void jni_SetFixedLinPenWidth(long handle, boolean bfixed);
    public native static boolean jni_GetFixedRegSize(long handle);
    public native static void jni_SetFixedRegSize(long handle, boolean bfixed);
    public native static boolean jni_GetFixedRegPenWidth(long handle);
    public native static void jni_SetFixedRegPenWidth(long handle, boolean bfixed);
    public native static int jni_GetUnitMode(long handle);
    public native static void jni_SetUnitMode(long handle, int value);
    /**
     * jni_GetPropertySet returns a long, while the calls below address single properties by name
     * with Object values.
     */
    public native static long jni_GetPropertySet(long handle);
    public native static int jni_GetDeviceType(long handle);
    /**
     * Two overloads share a name: one returns the value, the other takes an Object argument and
     * returns a boolean.
     */
    public native static Object jni_GetProperty(long handle, String strname);
    public native static boolean jni_GetProperty(long handle, String strname, Object varvalue);
    public native static boolean jni_SetProperty(long handle, String strname, Object varvalue);
    public native static boolean jni_DelProperty(long handle, String strname);
    /**
     * Each device factory returns a long; jni_DestroyDevice takes only the display handle, not one
     * of those results.
     */
    public native static long jni_CreateFileDevice(long handle, String strpathname, int width, int height, int screenmode, int backclr, Rect devicemargins, int dpi);
    public native static long jni_CreateImageDevice(long handle, String strpathname, int width, int height, int imagefmt, boolean bnewfile, int dpi);
    /**
     * Unlike the file-based factories, this takes a MemoryInfo in place of a path.
     */
    public native static long jni_CreateMemImageDevice(long handle, MemoryInfo memoryinfo, int width, int height, int imagefmt, boolean bnewfile, int dpi);
    /**
     * The device context arrives as a long, with page and drawing rectangles as Rect objects.
     */
    public native static long jni_CreatePrintDevice(long handle, long hdc, Rect pagerect, Rect rect);
    public native static long jni_CreateGridImageDevice(long handle, long gridlib);
    public native static void jni_DestroyDevice(long handle);
    public native static long jni_GetClipRect(long handle, Rect rect);
    /**
     * Colors cross as int values here and in the pen, brush and image-file calls.
     */
    public native static void jni_SetBackClr(long handle, int value);
    public native static int jni_GetBackClr(long handle);
    /**
     * The getter returns a UUID while the setter takes two handles, so a value read cannot be
     * passed straight back.
     */
    public native static UUID jni_GetSystemLib(long handle);
    public native static void jni_SetSystemLib(long handle, long glb, long infoparam);
    /**
     * Begin and End are declared as a pair returning booleans; Begin takes its symbol library as a
     * long, not a name string.
     */
    public native static boolean jni_Begin(long handle, long symbollibname);
    public native static boolean jni_End(long handle);
    public native static long jni_GetUserDrawGeoInfo(long handle);
    public native static boolean jni_DrawArtWord(long handle, Dot pnt, String text, ArtWordInfo awinfo);
    public native static boolean jni_DrawHtml(long handle, Dot pnt, String strhtml, float width, float height);
    public native static boolean jni_DrawImageFile(long handle, Dot pntbase, String strimagefile, double width, double height, int colorkey);
    public native static long jni_GetTransformation(long handle);
    public native static void jni_SetTransformation(long handle, long transform);
    /**
     * Transparency is carried in a single signed Java byte.
     */
    public native static byte jni_GetTransparency(long handle);
    public native static void jni_SetTransparency(long handle, byte transparency);
    /**
     * Returns an int, unlike the boolean results of the other drawing setters.
     */
    public native static int jni_SetPenMode(long handle, int mode);
    public native static boolean jni_SetPen(long handle, double width, int color);
    public native static boolean jni_SetBrush(long handle, int style, int secstyle, double scale, int color, float angle);
    public native static boolean jni_DrawText(long handle, Dot pntbase, String strtext, long font);
    /**
     * Two overloads: one lays text out with a font handle, the other with explicit angle,
     * justification, direction, size, scale and spacing values.
     */
    public native static boolean jni_DrawText(long handle, Dot pntstart, String strtext, double angle, double iangle, short just, short laydir, double wordwidth, double wordheight, double hscale, double lspace, double cspace, boolean upperlow);
    /**
     * Shapes held natively, such as regions, lines, arcs, ellipses, polygons and polylines, are
     * passed by handle, while Dot and Rect values are passed as Java objects.
     */
    public native static boolean jni_DrawPoint(long handle, Dot pnt, long pntlib, long id);
    public native static boolean jni_DrawReg(long handle, long regptr, long pen, long brush);
    public native static boolean jni_DrawLine(long handle, long linesptr, long pen, long brush);
    public native static boolean jni_DrawCrossDot(long handle, Dot pnt, int width);
    public native static boolean jni_Clear(long handle);
    /**
     * The circle calls take only a radius, with no centre in the signature.
     */
    public native static boolean jni_Circle(long handle, double radius);
    public native static boolean jni_CircleFill(long handle, double radius);
    public native static boolean jni_Rect(long handle, Rect rect);
    public native static boolean jni_RectFill(long handle, Rect rect);
    public native static boolean jni_Arc(long handle, long arc);
    public native static boolean jni_Ellipse(long handle, long eliipse);
    public native static boolean jni_Point(long handle, Dot pnt, double anlge, int pntidx);
    public native static boolean jni_PolyGon(long handle, long spnts);
    public native static boolean jni_PolyPolyGon(long handle, long plgs);
    public native static boolean jni_PolyPolyLine(long handle, long plls);
    public native static boolean jni_MoveTo(long handle, Dot point);
    public native static boolean jni_LineTo(long handle, Dot point);
    /**
     * Mirrors the two DrawText overloads with the same parameter lists.
     */
    public native static boolean jni_DispText(long handle, Dot pntbase, String strtext, long font);
    public native static boolean jni_DispText(long handle, Dot pntstart, String strtext, double angle, double iangle, short just, short laydir, double wordwidth, double wordheight, double hscale, double lspace, double cspace, boolean upperlow);
    public native static boolean jni_DensityPlot(long handle, long dots, DensityPlotInfo info);
    public native static boolean jni_DispPoint(long handle, Dot pnt, long symbol);
    public native static boolean jni_DispPolyGon(long handle, long plgs, long polygonStyle);
    public native static boolean jni_DispPolyLine(long handle, long lls, long lineStyle);
    public native static boolean jni_DispPointSymbol(long handle, Dot pnt, long pntlib, int pntidx);
    /**
     * jni_Bzier takes a handle to its points plus a tolerance double.
     */
    public native static boolean jni_Bzier(long handle, long pnts, double tolerence);
    /**
     * Takes the handle of the target description object.
     */
    public native static boolean jni_CopyInfoTo(long handle, long description);
}
