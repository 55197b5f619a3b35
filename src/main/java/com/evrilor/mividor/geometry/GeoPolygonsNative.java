/*
 * Declares the native entry points behind GeoPolygons; the class is package-private, so only code
 * in this package can reach them. Every method except jni_CreateObj takes the polygons handle
 * first. GeoPolygons reads a returned handle of 0 as no result.
 */
package com.evrilor.mividor.geometry;

class GeoPolygonsNative {

    public native static long jni_CreateObj();

    public native static void jni_DeleteObj(long hPolygons);

    public native static int jni_GetType(long hPolygons);

    public native static int jni_GetDimension(long hPolygons);

    public native static long jni_TransSRS(long hPolygons, long hOrigSRef, long hDestSRef);

    public native static double jni_Distance(long hPolygons, int nType, long hGeom);

    public native static long jni_Mirror(long hPolygons, long hLine);

    public native static long jni_Offset(long hPolygons, double dOffsetx, double dOffsety);

    public native static long jni_Resize(long hPolygons, Rect sRect);

    public native static long jni_Rotate(long hPolygons, Dot sBase, double dAngle);

    public native static long jni_Del(long hPolygons, long lIndex);

    public native static long jni_GetNum(long hPolygons);

    public native static long jni_Append(long hPolygons, long hPolygon);

    public native static long jni_GetPolygon(long hPolygons, long lIndex);
}
