package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.geometry.GeoPolygon;
import com.evrilor.mividor.geometry.GeoPolygons;
import com.evrilor.mividor.geometry.GeoVarLine;
import com.evrilor.mividor.geometry.Geometry;
import com.evrilor.mividor.geometry.Rect;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

import java.util.List;

/**
 * 空间关系判定类
 */
public class SpaAnalysis extends InternalManager {
    public SpaAnalysis() {

    }

    public SpaAnalysis(long h) {
        super(h);
    }

    @Override
    protected long createObj() {
        return SpaAnalysisNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        SpaAnalysisNative.jni_DeleteObj(getHandle());
        setHandle(0);
    }

    /**
     * 判断点是否在矩形范围内
     * <p/>
     * 说明：此静态方法用于判断一个指定点是否在指定矩形内
     *
     * @param pnt 指定点
     * @param rc  指定矩形
     * @return 若点在矩形内，返回1；若点在矩形外，返回0；若错误，则返回-1
     */
    public static short isDotInRect(Dot pnt, Rect rc) {
        // Only null is rejected here. It throws IllegalStateException with an empty resource key,
        // so the -1 error code comes only from the native side.
        if (pnt == null || rc == null) {
            String dsKey = "";
            String tsKey = "isDotInRect";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        return SpaAnalysisNative.jni_IsDotInRect(pnt, rc);
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定点是否在变长线上
     * <p/>
     * 说明：此静态方法判断指定点是否在变长线上
     *
     * @param pnt 指定点
     * @param lin 可变长线
     * @return 若指定点在线上，返回1，否则返回0，错误，则返回-1
     */
    public static short isDotInLin(Dot pnt, GeoVarLine lin) {
        // lin is not null-checked, so it must be non-null. Calling getHandle() on null throws
        // NullPointerException rather than this IllegalStateException.
        if (pnt == null) {
            String dsKey = "";
            String tsKey = "isDotInLin";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        // A zero handle means the line's native object has already been released. Passing it on to
        // native code is refused.
        if (lin.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isDotInLin"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsDotInLin(pnt, lin.getHandle());
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定点是否在指定面域内
     * <p/>
     * 说明：此静态方法用于判断一个指定点是否在指定面域内
     *
     * @param pnt 指定点
     * @param reg 可变长多边形
     * @param flg 是否含洞
     *            0：不含洞
     *            1：含洞
     * @param esp 点对多边形的精度
     * @return 若点在面内，返回1；若点在面外，返回0；若错误，则返回-1
     */
    public static short isDotInReg(Dot pnt, GeoPolygon reg, short flg, double esp) {
        if (pnt == null) {
            String dsKey = "";
            String tsKey = "isDotInReg";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        if (reg.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isDotInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsDotInReg(pnt, reg.getHandle(), flg, esp);
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定矩形是否在指定面域内
     * <p/>
     * 说明：此静态方法判断指定矩形是否在指定面域内
     *
     * @param rc  指定矩形
     * @param reg 可变长多边形
     * @param esp 误差范围
     * @return 1-在内，0-不在内，-1-错误
     */
    public static short isRectInReg(Rect rc, GeoPolygon reg, double esp) {
        if (rc == null) {
            String dsKey = "";
            String tsKey = "isRectInReg";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        if (reg.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRectInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsRectInReg(rc, reg.getHandle(), esp);
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定可变长线是否在指定面域内
     * <p/>
     * 说明：此静态方法判断指定可变长线是否在指定面域内
     *
     * @param lin 可变长线
     * @param reg 可变长多边形
     * @param esp 误差范围
     * @return 1-在内，0-不在内，-1-错误
     */
    public static short isLinInReg(GeoVarLine lin, GeoPolygon reg, double esp) {
        // Both arguments are dereferenced without a null check. A zero handle on either one aborts
        // before the native call.
        if (lin.getHandle() == 0L || reg.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isLinInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsLinInReg(lin.getHandle(), reg.getHandle(), esp);
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定面域是否在指定面域内
     * <p/>
     * 说明：此静态方法用于判断指定面域是否在指定面域内
     *
     * @param reg0 可变长多边形
     * @param reg1 可变长多边形
     * @param esp  误差范围
     * @return 1-在内，0-不在内，-1-错误
     */
    public static short isRegInReg(GeoPolygon reg0, GeoPolygon reg1, double esp) {
        if (reg0.getHandle() == 0L || reg1.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRegInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsRegInReg(reg0.getHandle(), reg1.getHandle(), esp);
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定矩形是否和可变长线相交
     * <p/>
     * 说明：此静态方法用于判断指定矩形是否和可变长线相交
     *
     * @param rc  指定矩形
     * @param lin 可变长线
     * @return 1-相交，0-不相交，-1-错误
     */
    public static short isRectInterLin(Rect rc, GeoVarLine lin) {
        if (rc == null) {
            String dsKey = "";
            String tsKey = "isRectInterLin";
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, ""));
        }
        if (lin.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRectInterLin"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsRectInterLin(rc, lin.getHandle());
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定可变长线是否和面域相交
     * <p/>
     * 说明：此静态方法用于判断指定可变长线是否和面域相交
     *
     * @param lin 可变长线
     * @param reg 可变长多边形
     * @return 1-相交，0-不相交，-1-错误
     */
    public static short isLinInterReg(GeoVarLine lin, GeoPolygon reg) {
        // The same disposed-handle rule applies as in isLinInReg, with no null check on lin or
        // reg.
        if (lin.getHandle() == 0L || reg.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRegInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsLinInterReg(lin.getHandle(), reg.getHandle());
    }

    //--------------------------------------------------------------------------

    /**
     * 判断指定面域是否和面域相交
     * <p/>
     * 说明：此静态方法用于判断指定面域是否和面域相交
     *
     * @param reg0 可变长多边形
     * @param reg1 可变长多边形
     * @return 1-相交，0-不相交，-1-错误
     */
    public static short isRegInterReg(GeoPolygon reg0, GeoPolygon reg1) {
        if (reg0.getHandle() == 0L || reg1.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRegInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsRegInterReg(reg0.getHandle(), reg1.getHandle());
    }

    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    /**
     * 判断两对象是否相交
     * <p/>
     * 说明：此静态方法用于判断两对象是否相交，仅支持点、线、面之间相交的判断
     *
     * @param geo0 地理对象
     * @param geo1 地理对象
     * @return 1-相交，0-不相交，-1-错误
     */
    public static short isIntersects(Geometry geo0, Geometry geo1) {
        // Only point, line and polygon geometries are supported by the native test. Other types
        // are expected to yield -1 rather than an exception.
        if (geo0.getHandle() == 0L || geo1.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRegInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaAnalysisNative.jni_IsIntersects(geo0.getHandle(), geo1.getHandle());
    }

    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    /**
     * 做地理对象的缓冲区
     * <p/>
     * 说明：此静态方法用于实现创建指定地理对象的定长缓冲区
     *
     * @param geo          地理对象
     * @param width        制作缓冲区的宽度
     * @param endCapStyle  线头样式，点时忽略
     *                     0：圆头
     *                     1：出头
     * @return 返回的缓冲多边形，失败时返回null
     */
    public static GeoPolygons buffer(Geometry geo, double width, short endCapStyle) {
        // Disposed geometries are rejected before any result object is allocated.
        if (geo.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "isRegInReg"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        // Native code writes the buffer polygons into this object through its handle, so it must
        // be created before the call.
        GeoPolygons resultPolys = new GeoPolygons();
        long result = SpaAnalysisNative.jni_Buffer(geo.getHandle(), resultPolys.getHandle(), width, endCapStyle);
        // A result of zero or below means the buffer failed. The half-filled polygons are dropped
        // and null is returned.
        if (result <= 0) {
            resultPolys = null;
        }
        return resultPolys;
    }

    //--------------------------------------------------------------------------

    /**
     * 获取指定点在多段线上的捕捉点
     * <p/>
     * 说明：此静态方法在各线段范围内查找与指定点竖直方向距离不超过捕捉半径的线上点
     *
     * @param dt          指定点
     * @param dSnapRadius 捕捉半径
     * @param gLineList   多段线列表
     * @return 找到的线上点；如果没找到，返回新建的默认点
     */
    public static Dot GetNearPtInLins(Dot dt, double dSnapRadius, List<GeoVarLine> gLineList) {
        // A default Dot is returned when nothing snaps, including for an empty list. Callers
        // cannot tell "not found" apart from a real hit at the default position.
        Dot rDot = new Dot();

        double x = dt.getX();
        double y = dt.getY();

        // Lines are searched in list order and the first segment within the radius wins. This is
        // not the nearest match overall.
        int LineCount = gLineList.size();
        for (int i = 0; i < LineCount; i++) {
            GeoVarLine gVarLine = new GeoVarLine();
            gVarLine = gLineList.get(i);

            long gLineDotCount = gVarLine.getDotNum();
            for (int j = 0; j < gLineDotCount; j++) {
                // Each dot is paired with the next one to form a segment. The last dot has no
                // successor, so lines with fewer than two dots never match.
                if (j != gLineDotCount - 1) {
                    double CurDotX = gVarLine.getX(j);
                    double CurDotY = gVarLine.getY(j);

                    double NextDotX = gVarLine.getX(j + 1);
                    double NextDotY = gVarLine.getY(j + 1);

                    // The point must lie inside the segment's x range, inclusive. The y range is
                    // only required for vertical segments; otherwise the vertical distance below
                    // decides. Example: segment (0,0)-(10,10) with point (4,5) passes, while point
                    // (11,5) is skipped.
                    if ((x >= CurDotX && x <= NextDotX || x >= NextDotX && x <= CurDotX)
                            && (CurDotX != NextDotX || y >= CurDotY && y <= NextDotY || y >= NextDotY && y <= CurDotY)) {
                        double dK, dB;

                        // A vertical segment has no finite slope, so it is handled separately. The
                        // box test has already forced x == CurDotX, so the distance is 0 and any
                        // non-negative radius matches.
                        if (CurDotX == NextDotX) {
                            if (dSnapRadius >= Math.abs(x - CurDotX)) {
                                rDot.setX(CurDotX);
                                rDot.setY(y);
                                return rDot;
                            }
                        } else {
                            // The line is y = dK·x + dB through both ends. Only the vertical gap
                            // is measured: for (0,0)-(10,10) and point (4,5), dK = 1, dB = 0,
                            // InLineY = 4 and dDis = 1. A radius of 1 then returns (4,4).
                            dK = (NextDotY - CurDotY) / (NextDotX - CurDotX);
                            dB = CurDotY - dK * CurDotX;
                            double InLineY = dK * x + dB;
                            double dDis = Math.abs(InLineY - y);
                            if (dSnapRadius >= dDis) {
                                rDot.setX(x);
                                rDot.setY(InLineY);
                                return rDot;
                            }
                        }
                    }
                }
            }
        }
        // This is reached when no segment is within the radius, or when gLineList is empty.
        return rDot;
    }
}
