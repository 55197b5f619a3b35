package com.evrilor.mividor.geometry;

/* 图形扩展类的本地方法（移动、镜像、空间关系等） */
class GeometryExpNative {

    /* 矢量图元镜像 */
    public static native long jni_Mirror(long handle, long lineHandle);

    /* 偏移 */
    public static native long jni_Offset(long handle, double offsetx, double offsety);

    /* 坐标系的转换 */
    public static native long jni_TransSRS(long handle, long origHandle, long destHandle);

    /* 按比例缩放图元 */
    public static native long jni_Resize(long handle, Rect rect);

    /* 绕某个点按指定角度旋转 */
    public static native long jni_Rotate(long handle, Dot dotRef, double degree);

    /* 缓冲区分析 */
    public static native long jni_Buffer(long handle, double dLeft, double dRight, short nEndCapStyle);

    /* 计算图元的凸包 */
    public static native long jni_ConvexHull(long handle);

    /* 差 */
    public static native long jni_Difference(long handle, long destHandle);

    /* 计算两个矢量图元的距离 */
    public static native double jni_Distance(long handle, int enDistanceType, long destHandle);

    /* 交 */
    public static native long jni_Intersection(long handle, long destHandle);

    /* 对称差 */
    public static native long jni_SymmetricDifference(long handle, long destHandle);

    /* 并 */
    public static native long jni_Union(long handle, long destHandle);

    /* 图形的分割 */
    public static native long[] jni_Split(long handle, long lineHandle);

    /* 简化 */
    public static native long jni_Simplify(long handle, double dTolerance);

    /* 求边界 */
    public static native long jni_Boundary(long handle);

    /* 判断拓扑关系,判断otherGeom是否被自身包含 */
    public static native boolean jni_Contains(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断otherGeom是否与自身相交 */
    public static native boolean jni_Crosses(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断otherGeom是否与自身脱离 */
    public static native boolean jni_Disjoint(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断otherGeom是否与自身相等 */
    public static native boolean jni_Equals(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断otherGeom是否与自身重叠 */
    public static native boolean jni_Overlaps(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断otherGeom是否与自身接触 */
    public static native boolean jni_Touches(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断自身是否包含于otherGeom */
    public static native boolean jni_Within(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,判断otherGeom是否与自身相交 */
    public static native boolean jni_Intersects(long handle, long otherGeomHandle, double tolerance);

    /* 判断拓扑关系,由字符串定义的拓扑关系,判断otherGeom是否与自身符合该字符串的拓扑关系 */
    public static native boolean jni_Relation(long handle, String strRel, long otherGeomHandle, double tolerance);
}
