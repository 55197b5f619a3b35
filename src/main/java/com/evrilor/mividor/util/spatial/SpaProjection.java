/*
 * Wraps a native projection object: an instance holds a source and a destination spatial
 * reference, and projTrans converts a Dot in place using the parameters set earlier through
 * setSourcePara and setDestinationPara. Instance methods throw IllegalStateException once the
 * instance handle, or a passed SRefData handle, is 0, which is the value deleteObj leaves behind.
 * Static methods work on a registry of ellipsoid transforms kept in the native environment, and an
 * entry's ID can be chosen for an instance with setEllipTransId. getWGS84Srs and getWebMercatorSrs
 * build ready-made references, which lonLat2Mercator and mercator2LonLat chain through a temporary
 * instance to convert one point.
 */
package com.evrilor.mividor.util.spatial;

import com.evrilor.mividor.geometry.Dot;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.srs.CoordType;
import com.evrilor.mividor.srs.LevelType;
import com.evrilor.mividor.srs.SRefData;
import com.evrilor.mividor.srs.SpheroidType;
import com.evrilor.mividor.srs.UnitType;

/**
 * 投影变换类
 */
public class SpaProjection extends InternalManager {
    @Override
    protected long createObj() {
        return SpaProjectionNative.jni_CreateObj();
    }

    @Override
    protected void deleteObj() {
        SpaProjectionNative.jni_DeleteObj(getHandle());
        // Resetting the handle to 0 after the native delete makes every later instance method fail
        // its handle check instead of passing the deleted handle to native code.
        setHandle(0);
    }

    /**
     * 设置源投影参数
     * <p/>
     * 说明：此方法用于设置源投影参数
     *
     * @param ptSRef 投影参数
     */
    public short setSourcePara(SRefData ptSRef) {
        // Both the instance handle and the SRefData handle are checked because the native call
        // receives both; a null ptSRef throws NullPointerException from getHandle rather than the
        // message below.
        if (getHandle() == 0L || ptSRef.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "setSourcePara"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        // The native status is returned as is and no failure is raised here, so the caller has to
        // inspect it.
        return SpaProjectionNative.jni_SetSourcePara(getHandle(), ptSRef.getHandle());
    }

    /**
     * 提取源投影参数
     * <p/>
     * 说明：此方法用于提取源投影参数
     *
     * @return 返回的引用到应用层的投影参数，提取失败返回null
     */
    public SRefData getSourcePara() {
        if (getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "getSourcePara"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        // A fresh SRefData is created so the native side can write the current source parameters
        // into it through its handle.
        SRefData ptSRef = new SRefData();
        long result = SpaProjectionNative.jni_GetSourcePara(getHandle(), ptSRef.getHandle());
        // A result of 0 or below, for example 0 when extraction fails, discards the new object and
        // returns null, so callers must null-check.
        if (result <= 0) {
            ptSRef = null;
        }
        return ptSRef;
    }

    //--------------------------------------------------------------------------

    /**
     * 设置目标投影参数
     * <p/>
     * 说明：此方法用于设置目标投影参数
     *
     * @param ptSRef 投影参数
     */
    public short setDestinationPara(SRefData ptSRef) {
        // Same two-handle check as setSourcePara, here for the destination reference.
        if (getHandle() == 0L || ptSRef.getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "setDestinationPara"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaProjectionNative.jni_SetDestinationPara(getHandle(), ptSRef.getHandle());
    }

    /**
     * 提取目标投影参数
     * <p/>
     * 说明：此方法用于提取目标投影参数
     *
     * @return 返回的引用到应用层的投影参数，提取失败返回null
     */
    public SRefData getDestinationPara() {
        if (getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "getDestinationPara"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        // Mirrors getSourcePara: the destination parameters are written into a new SRefData, and a
        // status of 0 or less yields null.
        SRefData ptSRef = new SRefData();
        long result = SpaProjectionNative.jni_GetDestinationPara(getHandle(), ptSRef.getHandle());
        if (result <= 0) {
            ptSRef = null;
        }
        return ptSRef;
    }

    //--------------------------------------------------------------------------

    /**
     * 设置椭球变换ID
     * <p/>
     * 说明：此方法用于设置椭球变换ID
     *
     * @param transID 椭球变换ID
     */
    public short setEllipTransId(short transID) {
        // Only the instance handle is checked; transID goes to native without any range check and
        // the native status is returned as is.
        if (getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "setEllipTransId"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaProjectionNative.jni_SetEllipTransId(getHandle(), transID);
    }

    //--------------------------------------------------------------------------

    /**
     * 投影转换到目标投影
     * <p/>
     * 说明：此方法按已设置的源投影参数和目标投影参数，进行两个坐标系的变换
     *
     * @param xy 为需要转换的点的源投影，当方法被调用的时候已经转换为目标投影
     */
    public short projTrans(Dot xy) {
        // xy is both input and output, its coordinates replaced by the destination ones, and the
        // short status is the only sign of failure; lonLat2Mercator treats 0 or below as failure.
        if (getHandle() == 0L) {
            String dsKey = "Handle_ObjectHasBeenDisposed"; //[%s 句柄此时指向实体已被释放]
            String tsKey = "projTrans"; //[函数 句柄此时指向实体已被释放]
            throw new IllegalStateException(InternalResource.loadString(tsKey, dsKey, "data_resources"));
        }
        return SpaProjectionNative.jni_ProjTrans(getHandle(), xy);
    }

    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    /**
     * 获取椭球变换个数
     * <p/>
     * 说明：此静态方法用于获取椭球体变换参数个数
     */
    public static int getEllipTransNum() {
        // Reads the count from the native registry, which appendEllipTrans and its variants grow
        // and removeEllipTrans and clearEllipTrans shrink.
        return SpaProjectionNative.jni_GetEllipTransNum();
    }

    /**
     * 获取椭球变换名称
     * <p/>
     * 说明：此静态方法用于获取椭球变换名称
     *
     * @param transID 椭球变换ID
     * @return 转换完成返回名称，转换错误返回null
     */
    public static String getEllipTransName(int transID) {
        return SpaProjectionNative.jni_GetEllipTransName(transID);
    }

    /**
     * 获取椭球变换参数
     * <p/>
     * 说明：此静态方法用于获取椭球变换参数
     *
     * @param transID 椭球变换ID
     * @return 椭球参数结构，获取失败返回null
     */
    public static EllipTrans getEllipTrans(int transID) {
        // A new EllipTrans is handed to the native call, which reports success as a boolean; on
        // false the object is discarded and null returned.
        EllipTrans trans = new EllipTrans();
        boolean result = SpaProjectionNative.jni_GetEllipTrans(transID, trans);
        if (!result) {
            trans = null;
        }
        return trans;
    }

    /**
     * 保存椭球定量数据并注册变换
     * <p/>
     * 说明：此静态方法用于保存椭球定量数据并注册变换
     * <p/>
     * 参数：TransWay 转换方式：0-带入七个距离参数，扩大缩小系数，三个转角参数
     * 1-
     * 带入三个距离参数，和转角参数为0，扩大缩小系数为0
     * 2-带入控制点链表求解系数
     * <p/>
     * 参数：DotsList 在TransWay=0、1时无意义；TransWay=2时有意义。
     */
    public static int appendEllipTrans(String transName,
                                       short TransWay,
                                       PNT3STRUCTList dotsList,
                                       short in_ellipID,
                                       short out_ellipID) {
        // dotsList.getHandle() is read for every TransWay, so a non-null list is required even for
        // ways 0 and 1, where its contents have no meaning; passing null throws
        // NullPointerException.
        return SpaProjectionNative.jni_AppendEllipTrans(transName, TransWay, dotsList.getHandle(), in_ellipID, out_ellipID);
    }

    /**
     * 带入三个距离参数进行转换并注册
     * <p/>
     * 说明：注册成功后，该转换的ID：系统自带转换个数+环境中最大ID号；
     * 转换信息为：该方法的带入参数和dRx=0，dRy=0，dRz=0，dM=0。
     */
    public static int appendEllipTransWith3Para(String transName,
                                                short in_ellipID,
                                                short out_ellipID,
                                                double dx,
                                                double dy,
                                                double dz) {
        // Nothing is validated in Java; the name, both ellipsoid IDs and the three shifts go
        // straight to the native registry, and its int result is returned.
        return SpaProjectionNative.jni_AppendEllipTransWith3Para(transName, in_ellipID, out_ellipID, dx, dy, dz);
    }

    /**
     * 带入七个参数进行转换并注册
     * <p/>
     * 说明：注册成功后，该转换的ID：系统自带转换个数+环境中最大ID号；
     * 转换信息为：该方法的带入参数。
     */
    public static int appendEllipTransWith7Para(String transName,
                                                short in_ellipID,
                                                short out_ellipID,
                                                double dx,
                                                double dy,
                                                double dz,
                                                double wx,
                                                double wy,
                                                double wz,
                                                double dm) {
        // wx, wy and wz are forwarded to the native parameters w1, w2 and w3 in that order,
        // followed by the scale term dm.
        return SpaProjectionNative.jni_AppendEllipTransWith7Para(transName, in_ellipID, out_ellipID, dx, dy, dz, wx, wy, wz, dm);
    }

    /**
     * 注销变换
     * <p/>
     * 说明：系统自带的不能被注销
     * <p/>
     * 参数：transID 为注册该转换时返回的ID号
     */
    public static int removeEllipTrans(int transID) {
        // The native result is returned unchanged; no Java-side check stops an attempt on a
        // built-in transform.
        return SpaProjectionNative.jni_RemoveEllipTrans(transID);
    }

    /**
     * 清空环境中的椭球变换
     */
    public static void clearEllipTrans() {
        // Takes no handle, so it acts on the shared environment rather than on any one
        // SpaProjection instance.
        SpaProjectionNative.jni_ClearEllipTrans();
    }
    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    /**
     * 获取墨卡托投影的投影参数
     */
    public static SRefData getWebMercatorSrs() {
        // A new SRefData is built on each call, so a caller may change the result without
        // affecting later calls. A and B are both 6378137.0 with zero flattening, which describes
        // a sphere, and the angle factor 0.0174532925199433 is π/180, radians per degree.
        SRefData srs = new SRefData();
        // 坐标系名称
        srs.setSRSName("WGS_1984_Web_Mercator");
        // 坐标系类型，投影坐标系
        srs.setType((short) CoordType.coordPRJ.value());
        // 地理坐标系名称
        srs.setGCSName("GCS_WGS_1984_Major_Auxiliary_Sphere");
        // 参考椭球
        srs.setSpheroid((short) SpheroidType.spWGS84.value());
        // 长半轴
        srs.setA(6378137.0);
        // 短半轴
        srs.setB(6378137.0);
        // 扁率
        srs.setAf(0.000000000000000000);
        // 首子午线
        srs.setPMName("Greenwich");
        // 角单位，度
        srs.setAngUnit((short) UnitType.unitDegree.value());
        // 角单位因子，和角单位相对应
        srs.setAngUnitFactor(0.01745329251994330000);
        // 投影坐标系名称
        srs.setPCSName("Mercator");
        // 投影名称
        srs.setProjName("Mercator");
        // 投影类型，23表示墨卡托
        srs.setProjTypeID((short) 23);
        // 分带方式
        srs.setZoneType((short) -1);
        // 带号
        srs.setZone((short) 18);
        // 中央经线
        srs.setLon(0.000000000000000000);
        // 维度
        srs.setDimension((short) 2);
        // 长度单位，米
        srs.setUnit((short) UnitType.unitMeter.value());
        // 长度单位因子，和长度单位相对应
        srs.setUnitFactor(1.000000000000000000);
        // 高程系名称
        srs.setLevelName("1985");
        // 高程系类型，1985国家高程基准
        srs.setLevelType((short) LevelType.leve1985.value());
        return srs;
    }

    /**
     * 获取WGS84坐标系的投影参数
     */
    public static SRefData getWGS84Srs() {
        // Sets only the geographic fields, with the same axis values and angle factor as the
        // Mercator builder; no projection, zone, length-unit or height-datum fields are set.
        SRefData srs = new SRefData();
        // 坐标系名称
        srs.setSRSName("WGS_1984");
        // 坐标系类型，地理坐标系
        srs.setType((short) CoordType.coordJWD.value());
        // 地理坐标系名称
        srs.setGCSName("GCS_WGS_1984");
        // 参考椭球
        srs.setSpheroid((short) SpheroidType.spWGS84.value());
        // 长半轴
        srs.setA(6378137.0);
        // 短半轴
        srs.setB(6378137.0);
        // 扁率
        srs.setAf(0.000000000000000000);
        // 首子午线
        srs.setPMName("Greenwich");
        // 角单位，度
        srs.setAngUnit((short) UnitType.unitDegree.value());
        // 角单位因子，和角单位相对应
        srs.setAngUnitFactor(0.01745329251994330000);
        return srs;
    }

    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    /**
     * 经纬度转成墨卡托
     *
     * @param dot 经纬度坐标
     */
    public static void lonLat2Mercator(Dot dot) {
        // Both references are rebuilt and a new SpaProjection created on every call, so converting
        // many points this way repeats that setup each time, while an instance configured once can
        // be reused with projTrans.
        SRefData srsWGS84 = getWGS84Srs();
        SRefData srsWebMercator = getWebMercatorSrs();
        SpaProjection trans = new SpaProjection();
        // The statuses from setSourcePara and setDestinationPara are not checked; only the
        // projTrans status decides whether an exception is raised.
        trans.setSourcePara(srsWGS84);
        trans.setDestinationPara(srsWebMercator);
        // The dot is overwritten with Mercator coordinates, and a failing status returned by
        // projTrans is raised as an exception.
        short status = trans.projTrans(dot);
        // Example: a status of -1 raises IllegalStateException with the message "projTrans status
        // -1".
        if (status <= 0) {
            throw new IllegalStateException("projTrans status " + status);
        }
    }

    /**
     * 墨卡托转成经纬度
     *
     * @param dot 墨卡托坐标
     */
    public static void mercator2LonLat(Dot dot) {
        SRefData srsWGS84 = getWGS84Srs();
        SRefData srsWebMercator = getWebMercatorSrs();
        SpaProjection trans = new SpaProjection();
        // Same setup as lonLat2Mercator with the roles swapped: the Mercator reference is the
        // source and WGS84 the destination.
        trans.setSourcePara(srsWebMercator);
        trans.setDestinationPara(srsWGS84);
        short status = trans.projTrans(dot);
        // A failing status raises IllegalStateException just as in lonLat2Mercator.
        if (status <= 0) {
            throw new IllegalStateException("projTrans status " + status);
        }
    }
}
