/*
 * Wraps a native spatial-reference record held by a long handle. Every getter and setter forwards
 * that handle to a matching SRefDataNative call, so no property value is stored in Java. The
 * handle comes from three places: createObj() when load() finds it 0, jni_CloneHandle in clone(),
 * or the SRefData(long) constructor. While the handle is 0, each accessor, clone() and save()
 * throws IllegalStateException with a message loaded by the method's own name, so load() or a
 * handle-taking constructor must come first. deleteObj() releases the native object and resets the
 * handle to 0, after which those guards refuse further use.
 */
package com.evrilor.mividor.srs;

import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;
import com.evrilor.mividor.util.objects.ISerialization;

/**
 * 描述：空间参考坐标系定义
 */
public class SRefData extends InternalManager implements ISerialization {

    /**
     * 创建对象
     */
    protected long createObj() {
        // Returns a new native object's handle without storing it. Within this class only load()
        // calls it, and load() assigns the result with setHandle and marks it disposable.
        return SRefDataNative.jni_CreateObj();
    }

    /**
     * 释放对象
     */
    protected void deleteObj() {
        // Releases the native object under the current handle. This must run before setHandle(0)
        // below, because once the field is zeroed the handle that needs releasing is no longer
        // known to this object.
        SRefDataNative.jni_DeleteObj(getHandle());
        // Zeroing the handle makes every guarded accessor, clone() and save() throw
        // IllegalStateException instead of passing a released handle to native code. A later
        // load() sees 0 and creates a fresh native object.
        setHandle(0);
    }

    /**
     * Creates no native object here, so the handle keeps whatever value InternalManager gives it.
     * If that value is 0, load(byte[]) is the one method in this class that will create a native
     * object and attach it.
     */
    public SRefData() {

    }

    /**
     * Wraps a handle obtained elsewhere. Unlike load() and clone(), this path never calls
     * setIsDisposable(true), so that flag keeps whatever state InternalManager gives it. Passing 0
     * yields an object whose accessors throw until load() runs.
     */
    public SRefData(long handle) {
        super(handle);
    }

    /**
     * 坐标系ID
     */
    public int getSRSID() {
        // Every accessor in this class uses this same guard. A handle of 0 means no native object
        // is attached, so the call fails in Java before reaching native code. For example, new
        // SRefData(0).getSRSID() throws instead of calling jni_GetSRSID(0).
        if (getHandle() == 0) {
            // The message is looked up by the method's own name plus two empty extra arguments.
            // Because each accessor passes its own name, the resulting text can identify which
            // call was made on an empty object.
            String msg = InternalResource.loadString(
                    "getSRSID", "", "");
            // IllegalStateException is unchecked, so no throws clause appears on any accessor.
            // Callers must call load() or construct with a non-zero handle first rather than
            // expect to catch a checked failure.
            throw new IllegalStateException(msg);
        }
        // The ID is the only int-typed property in this class. The other numeric codes travel as
        // short, and measurements travel as double.
        return SRefDataNative.jni_GetSRSID(getHandle());
    }

    /**
     * Setters validate nothing about the value itself: any int, including 0 or a negative number,
     * is handed to native code unchanged.
     */
    public void setSRSID(int value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setSRSID", "", "");
            throw new IllegalStateException(msg);
        }
        // Writes straight into the native record. This class never compares what a later
        // getSRSID() reports with the value passed here.
        SRefDataNative.jni_SetSRSID(getHandle(), value);
    }

    /**
     * 坐标系名称
     */
    public String getSRSName() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getSRSName", "", "");
            throw new IllegalStateException(msg);
        }
        // The String is returned exactly as jni_GetSRSName produces it. This class adds no
        // handling for null or empty names.
        return SRefDataNative.jni_GetSRSName(getHandle());
    }

    public void setSRSName(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setSRSName", "", "");
            throw new IllegalStateException(msg);
        }
        // There is no null check before forwarding, so a null argument reaches jni_SetSRSName as
        // is.
        SRefDataNative.jni_SetSRSName(getHandle(), value);
    }

    /**
     * 别名
     */
    public String getAlias() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAlias", "", "");
            throw new IllegalStateException(msg);
        }
        // The alias is read through its own native call, separate from the SRS name. Neither value
        // is derived from the other in this class.
        return SRefDataNative.jni_GetAlias(getHandle());
    }

    public void setAlias(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAlias", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting the alias calls only jni_SetAlias. It does not call the native setters for the
        // name or abbreviation.
        SRefDataNative.jni_SetAlias(getHandle(), value);
    }

    /**
     * 名称缩写
     */
    public String getAbbreviation() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAbbreviation", "", "");
            throw new IllegalStateException(msg);
        }
        // The abbreviation has its own native getter. No getter here builds one string from
        // another field.
        return SRefDataNative.jni_GetAbbreviation(getHandle());
    }

    public void setAbbreviation(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAbbreviation", "", "");
            throw new IllegalStateException(msg);
        }
        // The string is forwarded unchanged, with no length limit or trimming applied on the Java
        // side.
        SRefDataNative.jni_SetAbbreviation(getHandle(), value);
    }

    /**
     * 备注信息
     */
    public String getRemark() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getRemark", "", "");
            throw new IllegalStateException(msg);
        }
        // The remark is a free-text field read from native code as is.
        return SRefDataNative.jni_GetRemark(getHandle());
    }

    public void setRemark(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setRemark", "", "");
            throw new IllegalStateException(msg);
        }
        // Like the other String setters, this one passes null or empty values through without
        // checks.
        SRefDataNative.jni_SetRemark(getHandle(), value);
    }

    /**
     * 坐标系类型
     */
    public short getType() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getType", "", "");
            throw new IllegalStateException(msg);
        }
        // Returned as a raw short code. This class defines no constants for it, so callers
        // interpret the number themselves.
        return SRefDataNative.jni_GetType(getHandle());
    }

    public void setType(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setType", "", "");
            throw new IllegalStateException(msg);
        }
        // The short parameter limits values to -32768..32767. An int caller must cast, and a cast
        // such as (short) 40000 wraps to -25536 before it reaches native code.
        SRefDataNative.jni_SetType(getHandle(), value);
    }

    /**
     * 地理坐标系名称
     */
    public String getGCSName() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getGCSName", "", "");
            throw new IllegalStateException(msg);
        }
        // The geographic coordinate system name is read independently of the spheroid code and
        // axis values.
        return SRefDataNative.jni_GetGCSName(getHandle());
    }

    public void setGCSName(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setGCSName", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting this name calls only jni_SetGCSName. The spheroid code and the A, B and Af
        // values are unaffected through this class.
        SRefDataNative.jni_SetGCSName(getHandle(), value);
    }

    /**
     * 参考椭球体
     */
    public short getSpheroid() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getSpheroid", "", "");
            throw new IllegalStateException(msg);
        }
        // The spheroid is exposed as a short code rather than an object. Any mapping from code to
        // meaning lies outside this class.
        return SRefDataNative.jni_GetSpheroid(getHandle());
    }

    public void setSpheroid(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setSpheroid", "", "");
            throw new IllegalStateException(msg);
        }
        // Only the code is sent. This method does not call jni_SetA, jni_SetB or jni_SetAf, so any
        // link between the code and those values is outside this class.
        SRefDataNative.jni_SetSpheroid(getHandle(), value);
    }

    /**
     * 长半轴
     */
    public double getA() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getA", "", "");
            throw new IllegalStateException(msg);
        }
        // A, B and Af are read through three separate native calls, and none of these getters
        // computes one value from the others.
        return SRefDataNative.jni_GetA(getHandle());
    }

    public void setA(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setA", "", "");
            throw new IllegalStateException(msg);
        }
        // Each of A, B and Af has its own native setter, and no Java setter calls another. For
        // example, setA(6378137.0) alone does not trigger jni_SetB or jni_SetAf from this class.
        SRefDataNative.jni_SetA(getHandle(), value);
    }

    /**
     * 短半轴
     */
    public double getB() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getB", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetB(getHandle());
    }

    public void setB(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setB", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged. There is no Java check that B is positive or that it is no larger
        // than A.
        SRefDataNative.jni_SetB(getHandle(), value);
    }

    /**
     * 扁率
     */
    public double getAf() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAf", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAf(getHandle());
    }

    public void setAf(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAf", "", "");
            throw new IllegalStateException(msg);
        }
        // Passed straight through. NaN or infinite values are not filtered on the Java side.
        SRefDataNative.jni_SetAf(getHandle(), value);
    }

    /**
     * 本初子午线名称
     */
    public String getPMName() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPMName", "", "");
            throw new IllegalStateException(msg);
        }
        // The meridian name and the offset below are stored as separate native fields.
        return SRefDataNative.jni_GetPMName(getHandle());
    }

    public void setPMName(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPMName", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting the name does not call jni_SetPMOffset, so the offset keeps its previous native
        // value.
        SRefDataNative.jni_SetPMName(getHandle(), value);
    }

    /**
     * 经度为0时的经度偏移
     */
    public double getPMOffset() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPMOffset", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetPMOffset(getHandle());
    }

    public void setPMOffset(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPMOffset", "", "");
            throw new IllegalStateException(msg);
        }
        // Any double, including a negative value or NaN, reaches jni_SetPMOffset without a range
        // check.
        SRefDataNative.jni_SetPMOffset(getHandle(), value);
    }

    /**
     * 地理坐标系编码
     */
    public String getGeoCode() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getGeoCode", "", "");
            throw new IllegalStateException(msg);
        }
        // The code is returned as a String, not a number, so leading zeros or letters that native
        // code returns are kept.
        return SRefDataNative.jni_GetGeoCode(getHandle());
    }

    public void setGeoCode(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setGeoCode", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged. This class does not look the code up or check its format.
        SRefDataNative.jni_SetGeoCode(getHandle(), value);
    }

    /**
     * 投影坐标系名称
     */
    public String getPCSName() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPCSName", "", "");
            throw new IllegalStateException(msg);
        }
        // The projected system name is read independently of the geographic name and the
        // projection method name.
        return SRefDataNative.jni_GetPCSName(getHandle());
    }

    public void setPCSName(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPCSName", "", "");
            throw new IllegalStateException(msg);
        }
        // Only jni_SetPCSName is called. Other name fields stay as they were.
        SRefDataNative.jni_SetPCSName(getHandle(), value);
    }

    /**
     * 投影方法名称
     */
    public String getProjName() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getProjName", "", "");
            throw new IllegalStateException(msg);
        }
        // Read from its own native field, separate from the short code returned by
        // getProjTypeID().
        return SRefDataNative.jni_GetProjName(getHandle());
    }

    public void setProjName(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setProjName", "", "");
            throw new IllegalStateException(msg);
        }
        // Name and type ID are written by separate calls. This class does not keep the two
        // consistent with each other.
        SRefDataNative.jni_SetProjName(getHandle(), value);
    }

    /**
     * 投影方法编号
     */
    public short getProjTypeID() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getProjTypeID", "", "");
            throw new IllegalStateException(msg);
        }
        // A raw short code with no Java constants. Interpreting it is left to the caller.
        return SRefDataNative.jni_GetProjTypeID(getHandle());
    }

    public void setProjTypeID(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setProjTypeID", "", "");
            throw new IllegalStateException(msg);
        }
        // Values outside the short range must be cast by the caller and wrap silently. For
        // example, (short) 32768 becomes -32768.
        SRefDataNative.jni_SetProjTypeID(getHandle(), value);
    }

    /**
     * 投影带类型信息
     */
    public short getZoneType() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getZoneType", "", "");
            throw new IllegalStateException(msg);
        }
        // Zone type and zone number are separate short fields, each read with its own native call.
        return SRefDataNative.jni_GetZoneType(getHandle());
    }

    public void setZoneType(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setZoneType", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting the zone type does not call jni_SetZone. The zone number stays as previously
        // set.
        SRefDataNative.jni_SetZoneType(getHandle(), value);
    }

    /**
     * 投影带编号
     */
    public short getZone() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getZone", "", "");
            throw new IllegalStateException(msg);
        }
        // The zone number comes back as a short, with no Java range check on what native code
        // returns.
        return SRefDataNative.jni_GetZone(getHandle());
    }

    public void setZone(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setZone", "", "");
            throw new IllegalStateException(msg);
        }
        // Any short, including 0 or a negative, is sent unchanged.
        SRefDataNative.jni_SetZone(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getLon() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLon", "", "");
            throw new IllegalStateException(msg);
        }
        // This is the first of the ten accessor pairs in this class that share the same existing
        // comment: Lon, Lon1, Lon2, Lat, Lat1, Lat2, FalseE, FalseN, X and Y. Each pair maps
        // one-to-one onto its own native getter and setter.
        return SRefDataNative.jni_GetLon(getHandle());
    }

    public void setLon(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLon", "", "");
            throw new IllegalStateException(msg);
        }
        // None of the ten paired setters calls another. Setting Lon therefore leaves Lon1 and Lon2
        // unchanged through this class.
        SRefDataNative.jni_SetLon(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getLon1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLon1", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetLon1(getHandle());
    }

    public void setLon1(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLon1", "", "");
            throw new IllegalStateException(msg);
        }
        // Lon1 is a separate native field from Lon. The suffix selects a different jni_ call, not
        // an index into one array.
        SRefDataNative.jni_SetLon1(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getLon2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLon2", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetLon2(getHandle());
    }

    public void setLon2(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLon2", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged, with no check of its order relative to Lon1.
        SRefDataNative.jni_SetLon2(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getLat() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLat", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetLat(getHandle());
    }

    public void setLat(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLat", "", "");
            throw new IllegalStateException(msg);
        }
        // Lat and its numbered variants follow the same pattern as the Lon group, each backed by
        // its own native call.
        SRefDataNative.jni_SetLat(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getLat1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLat1", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetLat1(getHandle());
    }

    public void setLat1(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLat1", "", "");
            throw new IllegalStateException(msg);
        }
        // Passed through as given. No validation of the latitude range is done in Java.
        SRefDataNative.jni_SetLat1(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getLat2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLat2", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetLat2(getHandle());
    }

    public void setLat2(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLat2", "", "");
            throw new IllegalStateException(msg);
        }
        // Lat1 and Lat2 are set independently. Nothing here checks their order or whether they are
        // equal.
        SRefDataNative.jni_SetLat2(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getFalseE() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getFalseE", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetFalseE(getHandle());
    }

    public void setFalseE(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setFalseE", "", "");
            throw new IllegalStateException(msg);
        }
        // FalseE and FalseN are plain doubles forwarded to separate native setters.
        SRefDataNative.jni_SetFalseE(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getFalseN() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getFalseN", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetFalseN(getHandle());
    }

    public void setFalseN(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setFalseN", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting FalseN does not call jni_SetFalseE, so the two can be updated in either order.
        SRefDataNative.jni_SetFalseN(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getX() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getX", "", "");
            throw new IllegalStateException(msg);
        }
        // getX and getY call jni_GetX and jni_GetY. These calls are distinct from the indexed axis
        // accessors such as getAxisMin0, so a value written through one set is not written through
        // the other in this class.
        return SRefDataNative.jni_GetX(getHandle());
    }

    public void setX(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setX", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged. This setter does not touch AxisMin0, AxisMax0 or Precision0.
        SRefDataNative.jni_SetX(getHandle(), value);
    }

    /**
     * 投影方法参数
     */
    public double getY() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getY", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetY(getHandle());
    }

    public void setY(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setY", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetY(getHandle(), value);
    }

    /**
     * 坐标基数
     */
    public short getDimension() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getDimension", "", "");
            throw new IllegalStateException(msg);
        }
        // Dimension is a short value read independently of the four axis groups, whose suffixes
        // run from 0 to 3.
        return SRefDataNative.jni_GetDimension(getHandle());
    }

    public void setDimension(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setDimension", "", "");
            throw new IllegalStateException(msg);
        }
        // Changing the dimension does not clear or alter any AxisName, AxisUnit, AxisMin, AxisMax
        // or Precision value from the Java side. Setting 2, for example, leaves the suffix-2 and
        // suffix-3 accessors working as before.
        SRefDataNative.jni_SetDimension(getHandle(), value);
    }

    /**
     * X轴名称
     */
    public String getAxisName0() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisName0", "", "");
            throw new IllegalStateException(msg);
        }
        // Axis properties are grouped by a numeric suffix, and each group has name, unit, min, max
        // and precision accessors. Every member maps to its own native call.
        return SRefDataNative.jni_GetAxisName0(getHandle());
    }

    public void setAxisName0(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisName0", "", "");
            throw new IllegalStateException(msg);
        }
        // The name is forwarded without a null check or trimming.
        SRefDataNative.jni_SetAxisName0(getHandle(), value);
    }

    /**
     * X轴单位编号
     */
    public short getAxisUnit0() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisUnit0", "", "");
            throw new IllegalStateException(msg);
        }
        // The unit is a raw short code with no Java constants attached.
        return SRefDataNative.jni_GetAxisUnit0(getHandle());
    }

    public void setAxisUnit0(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisUnit0", "", "");
            throw new IllegalStateException(msg);
        }
        // The unit is written alone. This call does not convert or rescale AxisMin0, AxisMax0 or
        // Precision0.
        SRefDataNative.jni_SetAxisUnit0(getHandle(), value);
    }

    /**
     * X最小值
     */
    public double getAxisMin0() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMin0", "", "");
            throw new IllegalStateException(msg);
        }
        // Min and max are read by separate native calls, so a reader sees whatever pair is
        // currently stored, even if min exceeds max.
        return SRefDataNative.jni_GetAxisMin0(getHandle());
    }

    public void setAxisMin0(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMin0", "", "");
            throw new IllegalStateException(msg);
        }
        // Min and max are set by separate calls with no ordering check. Setting min 100 and then
        // max 50 is accepted exactly as sent.
        SRefDataNative.jni_SetAxisMin0(getHandle(), value);
    }

    /**
     * X最大值
     */
    public double getAxisMax0() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMax0", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMax0(getHandle());
    }

    public void setAxisMax0(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMax0", "", "");
            throw new IllegalStateException(msg);
        }
        // The maximum is forwarded unchanged. Equal min and max values are not rejected in Java.
        SRefDataNative.jni_SetAxisMax0(getHandle(), value);
    }

    /**
     * X精度
     */
    public double getPrecision0() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPrecision0", "", "");
            throw new IllegalStateException(msg);
        }
        // Precision is a plain double from native code. This class does not derive it from the
        // unit or the range.
        return SRefDataNative.jni_GetPrecision0(getHandle());
    }

    public void setPrecision0(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPrecision0", "", "");
            throw new IllegalStateException(msg);
        }
        // A value of 0 or a negative value is passed through without a check.
        SRefDataNative.jni_SetPrecision0(getHandle(), value);
    }

    /**
     * Y轴名称
     */
    public String getAxisName1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisName1", "", "");
            throw new IllegalStateException(msg);
        }
        // The suffix-1 group mirrors suffix 0 exactly, with the same guard and a one-to-one native
        // call for each member.
        return SRefDataNative.jni_GetAxisName1(getHandle());
    }

    public void setAxisName1(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisName1", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisName1(getHandle(), value);
    }

    /**
     * Y轴单位编号
     */
    public short getAxisUnit1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisUnit1", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisUnit1(getHandle());
    }

    public void setAxisUnit1(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisUnit1", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisUnit1(getHandle(), value);
    }

    /**
     * Y最小值
     */
    public double getAxisMin1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMin1", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMin1(getHandle());
    }

    public void setAxisMin1(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMin1", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting min 1 is independent of max 1. The same no-ordering rule as for suffix 0
        // applies.
        SRefDataNative.jni_SetAxisMin1(getHandle(), value);
    }

    /**
     * Y最大值
     */
    public double getAxisMax1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMax1", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMax1(getHandle());
    }

    public void setAxisMax1(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMax1", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisMax1(getHandle(), value);
    }

    /**
     * Y精度
     */
    public double getPrecision1() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPrecision1", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetPrecision1(getHandle());
    }

    public void setPrecision1(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPrecision1", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetPrecision1(getHandle(), value);
    }

    /**
     * Z轴或M轴名称
     */
    public String getAxisName2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisName2", "", "");
            throw new IllegalStateException(msg);
        }
        // The suffix-2 group follows the same five-member pattern as the others.
        return SRefDataNative.jni_GetAxisName2(getHandle());
    }

    public void setAxisName2(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisName2", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisName2(getHandle(), value);
    }

    /**
     * Z轴或M轴单位编号
     */
    public short getAxisUnit2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisUnit2", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisUnit2(getHandle());
    }

    public void setAxisUnit2(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisUnit2", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisUnit2(getHandle(), value);
    }

    /**
     * Z轴或M轴最小值
     */
    public double getAxisMin2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMin2", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMin2(getHandle());
    }

    public void setAxisMin2(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMin2", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged. No relationship with the dimension value is checked here.
        SRefDataNative.jni_SetAxisMin2(getHandle(), value);
    }

    /**
     * Z轴或M轴最大值
     */
    public double getAxisMax2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMax2", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMax2(getHandle());
    }

    public void setAxisMax2(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMax2", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisMax2(getHandle(), value);
    }

    /**
     * Z轴或M轴精度
     */
    public double getPrecision2() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPrecision2", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetPrecision2(getHandle());
    }

    public void setPrecision2(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPrecision2", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetPrecision2(getHandle(), value);
    }

    /**
     * 4轴名称
     */
    public String getAxisName3() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisName3", "", "");
            throw new IllegalStateException(msg);
        }
        // The suffix-3 group is the last axis group. Its accessors work even if getDimension()
        // reports fewer axes, since no Java code compares the two.
        return SRefDataNative.jni_GetAxisName3(getHandle());
    }

    public void setAxisName3(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisName3", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisName3(getHandle(), value);
    }

    /**
     * 4轴单位编号
     */
    public short getAxisUnit3() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisUnit3", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisUnit3(getHandle());
    }

    public void setAxisUnit3(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisUnit3", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisUnit3(getHandle(), value);
    }

    /**
     * 4轴最小值
     */
    public double getAxisMin3() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMin3", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMin3(getHandle());
    }

    public void setAxisMin3(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMin3", "", "");
            throw new IllegalStateException(msg);
        }
        // Min and max for suffix 3 are again set independently, with no ordering check.
        SRefDataNative.jni_SetAxisMin3(getHandle(), value);
    }

    /**
     * 4轴最大值
     */
    public double getAxisMax3() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAxisMax3", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetAxisMax3(getHandle());
    }

    public void setAxisMax3(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAxisMax3", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetAxisMax3(getHandle(), value);
    }

    /**
     * 4轴精度
     */
    public double getPrecision3() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getPrecision3", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetPrecision3(getHandle());
    }

    public void setPrecision3(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setPrecision3", "", "");
            throw new IllegalStateException(msg);
        }
        SRefDataNative.jni_SetPrecision3(getHandle(), value);
    }

    /**
     * 单位编号
     */
    public short getUnit() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getUnit", "", "");
            throw new IllegalStateException(msg);
        }
        // The unit is returned as a short code, separate from each axis group's own unit code.
        return SRefDataNative.jni_GetUnit(getHandle());
    }

    public void setUnit(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setUnit", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting this unit does not call jni_SetUnitFactor or any jni_SetAxisUnit method. Each is
        // updated only by its own setter.
        SRefDataNative.jni_SetUnit(getHandle(), value);
    }

    /**
     * 单位因子
     */
    public double getUnitFactor() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getUnitFactor", "", "");
            throw new IllegalStateException(msg);
        }
        // The factor is read from its own native field and not computed from getUnit() in Java.
        return SRefDataNative.jni_GetUnitFactor(getHandle());
    }

    public void setUnitFactor(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setUnitFactor", "", "");
            throw new IllegalStateException(msg);
        }
        // Any double, including 0, is forwarded unchanged.
        SRefDataNative.jni_SetUnitFactor(getHandle(), value);
    }

    /**
     * 角度单位编号
     */
    public short getAngUnit() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAngUnit", "", "");
            throw new IllegalStateException(msg);
        }
        // The angular unit code is independent of the linear unit code.
        return SRefDataNative.jni_GetAngUnit(getHandle());
    }

    public void setAngUnit(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAngUnit", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting the code does not change the angular factor. The two must be set separately if
        // both should change.
        SRefDataNative.jni_SetAngUnit(getHandle(), value);
    }

    /**
     * 角度单位因子
     */
    public double getAngUnitFactor() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getAngUnitFactor", "", "");
            throw new IllegalStateException(msg);
        }
        // Returned as stored natively, with no conversion applied in Java.
        return SRefDataNative.jni_GetAngUnitFactor(getHandle());
    }

    public void setAngUnitFactor(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setAngUnitFactor", "", "");
            throw new IllegalStateException(msg);
        }
        // No check is made for 0, negative values or NaN.
        SRefDataNative.jni_SetAngUnitFactor(getHandle(), value);
    }

    /**
     * 比例尺
     */
    public double getRate() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getRate", "", "");
            throw new IllegalStateException(msg);
        }
        // The rate is a double read straight from native code.
        return SRefDataNative.jni_GetRate(getHandle());
    }

    public void setRate(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setRate", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged. This class does not check for a value of 0 before handing it over.
        SRefDataNative.jni_SetRate(getHandle(), value);
    }

    /**
     * 高程类型
     */
    public short getLevelType() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLevelType", "", "");
            throw new IllegalStateException(msg);
        }
        // The level type is a short code. This class defines no constants for it.
        return SRefDataNative.jni_GetLevelType(getHandle());
    }

    public void setLevelType(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLevelType", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting the type does not call the level name or level offset setters.
        SRefDataNative.jni_SetLevelType(getHandle(), value);
    }

    /**
     * 高程名称
     */
    public String getLevelName() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLevelName", "", "");
            throw new IllegalStateException(msg);
        }
        // The level name is returned as native code produces it.
        return SRefDataNative.jni_GetLevelName(getHandle());
    }

    public void setLevelName(String value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLevelName", "", "");
            throw new IllegalStateException(msg);
        }
        // Passed without a null check.
        SRefDataNative.jni_SetLevelName(getHandle(), value);
    }

    /**
     * 高程偏移参数
     */
    public double getLevelOffset() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getLevelOffset", "", "");
            throw new IllegalStateException(msg);
        }
        // The offset is its own native field, independent of N, H and VRate.
        return SRefDataNative.jni_GetLevelOffset(getHandle());
    }

    public void setLevelOffset(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setLevelOffset", "", "");
            throw new IllegalStateException(msg);
        }
        // Any double is sent, including negative or NaN values.
        SRefDataNative.jni_SetLevelOffset(getHandle(), value);
    }

    /**
     * 三参数平移值
     */
    public double getN() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getN", "", "");
            throw new IllegalStateException(msg);
        }
        // N, H and VRate are three separate doubles, each with its own native accessor pair.
        return SRefDataNative.jni_GetN(getHandle());
    }

    public void setN(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setN", "", "");
            throw new IllegalStateException(msg);
        }
        // Setting N does not touch H or VRate from this class.
        SRefDataNative.jni_SetN(getHandle(), value);
    }

    /**
     * 大地高
     */
    public double getH() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getH", "", "");
            throw new IllegalStateException(msg);
        }
        return SRefDataNative.jni_GetH(getHandle());
    }

    public void setH(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setH", "", "");
            throw new IllegalStateException(msg);
        }
        // Forwarded unchanged, with no range check.
        SRefDataNative.jni_SetH(getHandle(), value);
    }

    /**
     * 高程系因子
     */
    public double getVRate() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getVRate", "", "");
            throw new IllegalStateException(msg);
        }
        // VRate is read independently of VUnit. Neither is computed from the other here.
        return SRefDataNative.jni_GetVRate(getHandle());
    }

    public void setVRate(double value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setVRate", "", "");
            throw new IllegalStateException(msg);
        }
        // Any double, including 0, reaches jni_SetVRate.
        SRefDataNative.jni_SetVRate(getHandle(), value);
    }

    /**
     * 高程单位编号
     */
    public short getVUnit() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getVUnit", "", "");
            throw new IllegalStateException(msg);
        }
        // VUnit is a short code separate from the general unit and the axis units.
        return SRefDataNative.jni_GetVUnit(getHandle());
    }

    public void setVUnit(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setVUnit", "", "");
            throw new IllegalStateException(msg);
        }
        // Only jni_SetVUnit is called. VRate keeps its previous value.
        SRefDataNative.jni_SetVUnit(getHandle(), value);
    }

    /**
     * 高程系类型
     */
    public short getVerticalDatumType() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "getVerticalDatumType", "", "");
            throw new IllegalStateException(msg);
        }
        // Returned as a raw short code. Callers interpret the number themselves.
        return SRefDataNative.jni_GetVerticalDatumType(getHandle());
    }

    public void setVerticalDatumType(short value) {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "setVerticalDatumType", "", "");
            throw new IllegalStateException(msg);
        }
        // This is the last property setter, and it uses the same guard and one-to-one native
        // forwarding as all the others.
        SRefDataNative.jni_SetVerticalDatumType(getHandle(), value);
    }

    /**
     * Overrides Object.clone() with a covariant return type and no throws clause. The copy is made
     * by native code rather than by field copying, because the Java object holds nothing but the
     * handle.
     */
    public SRefData clone() {
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "clone", "", "");
            throw new IllegalStateException(msg);
        }
        // Native code produces a separate handle for the copy. A result of 0 is treated as no
        // copy.
        long objHandle = SRefDataNative.jni_CloneHandle(getHandle());
        SRefData obj = null;
        // When objHandle is 0, no wrapper is built and clone() returns null instead of throwing,
        // so callers must null-check the result.
        if (objHandle != 0) {
            // The new wrapper is built through SRefData(long) and, like the handle created in
            // load(), is marked disposable because this call created the native object.
            obj = new SRefData(objHandle);
            // The source object's handle and disposable flag are not changed by this call.
            obj.setIsDisposable(true);
        }
        return obj;
    }

    /**
     * 加载数据,成功后将返回true
     */
    @Override
    public boolean load(byte[] data) {
        // Creation is lazy and happens only when no native object is attached. An object that
        // already has a handle, from the constructor or an earlier load(), reuses it and leaves
        // its disposable flag untouched.
        if (getHandle() == 0) {
            // createObj() returns the handle and setHandle stores it. Both must happen before
            // jni_Load below, which is given whatever getHandle() then returns.
            setHandle(createObj());
            // A handle created inside load (or by clone()) gets setIsDisposable(true). A handle
            // passed to SRefData(long) from outside gets no such call in this class.
            setIsDisposable(true);
        }
        // The native loader's boolean is returned directly. On false, the handle created above is
        // kept rather than released, so the object stays attached and later accessors do not
        // throw.
        return SRefDataNative.jni_Load(getHandle(), data);
    }

    /**
     * 保存数据
     */
    @Override
    public byte[] save() {
        // Unlike load(), save() never creates a native object. Calling it on an empty SRefData
        // throws IllegalStateException instead of serializing defaults.
        if (getHandle() == 0) {
            String msg = InternalResource.loadString(
                    "save", "", "");
            throw new IllegalStateException(msg);
        }
        // The byte array is returned exactly as jni_Save produces it. load(byte[]) is the matching
        // entry point that hands such an array to jni_Load.
        return SRefDataNative.jni_Save(getHandle());
    }
}
