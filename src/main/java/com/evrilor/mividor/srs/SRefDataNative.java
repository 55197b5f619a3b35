/*
 * Declares the native functions that create, copy, serialize and edit a spatial reference record
 * held on the native side and addressed by a long handle. Every function is static and takes that
 * handle as hObj first, so Java keeps no copy of the fields; each get/set pair reads or writes one
 * field directly. Projection parameters travel as doubles, unit, type and zone codes as shorts,
 * and names as Strings. Four indexed slots, suffixed 0 to 3, repeat the axis name, maximum,
 * minimum, unit and precision fields.
 */
package com.evrilor.mividor.srs;

/**
 * Package-private, so only classes in com.evrilor.mividor.srs can reach these natives.
 */
class SRefDataNative {
	/**
	 * Returns a handle to a new native record; jni_DeleteObj is the matching release call.
	 */
	public static native long jni_CreateObj();

	/**
	 * Takes two handles, hObj first and hSrc second, and returns nothing, so success cannot be
	 * checked from Java.
	 */
	public static native void jni_CopyHandle(long hObj, long hSrc);

	public static native void jni_DeleteObj(long hObj);

	/**
	 * Returns a new handle as a long rather than altering hObj; TransParams treats a 0 result from
	 * its own clone native as failure.
	 */
	public static native long jni_CloneHandle(long hObj);

	/**
	 * The boolean result is the only signal from Java's side of whether dataBlock was accepted.
	 */
	public static native boolean jni_Load(long hObj, byte[] dataBlock);

	/**
	 * Returns the record as a byte array, the same type jni_Load accepts.
	 */
	public static native byte[] jni_Save(long hObj);

	public static native int jni_GetSRSID(long hObj);// return SRSID

	public static native void jni_SetSRSID(long hObj, int newVal);

	/**
	 * A, B, Af and the other scalar parameters are read and written as plain doubles with no range
	 * check in this class.
	 */
	public static native double jni_GetA(long hObj);

	public static native void jni_SetA(long hObj, double newVal);

	public static native double jni_GetAf(long hObj);

	public static native void jni_SetAf(long hObj, double newVal);

	public static native double jni_GetAngUnitFactor(long hObj);

	public static native void jni_SetAngUnitFactor(long hObj, double newVal);

	/**
	 * Axis fields come in four slots, 0 to 3; nothing in this class ties how many slots are used
	 * to jni_GetDimension.
	 */
	public static native String jni_GetAxisName0(long hObj);

	public static native void jni_SetAxisName0(long hObj, String newVal);

	public static native String jni_GetAxisName1(long hObj);

	public static native void jni_SetAxisName1(long hObj, String newVal);

	public static native String jni_GetAxisName2(long hObj);

	public static native void jni_SetAxisName2(long hObj, String newVal);

	public static native String jni_GetAxisName3(long hObj);

	public static native void jni_SetAxisName3(long hObj, String newVal);

	public static native double jni_GetAxisMax0(long hObj);

	public static native void jni_SetAxisMax0(long hObj, double newVal);

	public static native double jni_GetAxisMax1(long hObj);

	public static native void jni_SetAxisMax1(long hObj, double newVal);

	public static native double jni_GetAxisMax2(long hObj);

	public static native void jni_SetAxisMax2(long hObj, double newVal);

	public static native double jni_GetAxisMax3(long hObj);

	public static native void jni_SetAxisMax3(long hObj, double newVal);

	public static native double jni_GetAxisMin0(long hObj);

	public static native void jni_SetAxisMin0(long hObj, double newVal);

	public static native double jni_GetAxisMin1(long hObj);

	public static native void jni_SetAxisMin1(long hObj, double newVal);

	public static native double jni_GetAxisMin2(long hObj);

	public static native void jni_SetAxisMin2(long hObj, double newVal);

	public static native double jni_GetAxisMin3(long hObj);

	public static native void jni_SetAxisMin3(long hObj, double newVal);

	public static native double jni_GetB(long hObj);

	public static native void jni_SetB(long hObj, double newVal);

	public static native double jni_GetFalseE(long hObj);

	public static native void jni_SetFalseE(long hObj, double newVal);

	public static native double jni_GetFalseN(long hObj);

	public static native void jni_SetFalseN(long hObj, double newVal);

	public static native double jni_GetH(long hObj);

	public static native void jni_SetH(long hObj, double newVal);

	/**
	 * Unit codes are exchanged as shorts, not enumeration objects, so any mapping to a Java
	 * enumeration is left to callers.
	 */
	public static native short jni_GetAngUnit(long hObj);

	public static native void jni_SetAngUnit(long hObj, short newVal);

	public static native short jni_GetAxisUnit0(long hObj);

	public static native void jni_SetAxisUnit0(long hObj, short newVal);

	public static native short jni_GetAxisUnit1(long hObj);

	public static native void jni_SetAxisUnit1(long hObj, short newVal);

	public static native short jni_GetAxisUnit2(long hObj);

	public static native void jni_SetAxisUnit2(long hObj, short newVal);

	public static native short jni_GetAxisUnit3(long hObj);

	public static native void jni_SetAxisUnit3(long hObj, short newVal);

	public static native short jni_GetDimension(long hObj);

	public static native void jni_SetDimension(long hObj, short newVal);

	public static native double jni_GetLat1(long hObj);

	public static native void jni_SetLat1(long hObj, double newVal);

	public static native double jni_GetLon1(long hObj);

	public static native void jni_SetLon1(long hObj, double newVal);

	public static native double jni_GetLat2(long hObj);

	public static native void jni_SetLat2(long hObj, double newVal);

	public static native double jni_GetLon2(long hObj);

	public static native void jni_SetLon2(long hObj, double newVal);

	public static native double jni_GetLat(long hObj);

	public static native void jni_SetLat(long hObj, double newVal);

	public static native double jni_GetLon(long hObj);

	public static native void jni_SetLon(long hObj, double newVal);

	/**
	 * The level type is a raw short code; nothing here restricts its range.
	 */
	public static native short jni_GetLevelType(long hObj);

	public static native void jni_SetLevelType(long hObj, short newVal);

	public static native double jni_GetLevelOffset(long hObj);

	public static native void jni_SetLevelOffset(long hObj, double newVal);

	public static native String jni_GetLevelName(long hObj);

	public static native void jni_SetLevelName(long hObj, String newVal);

	public static native String jni_GetPMName(long hObj);

	public static native void jni_SetPMName(long hObj, String newVal);

	public static native double jni_GetPMOffset(long hObj);

	public static native void jni_SetPMOffset(long hObj, double newVal);

	public static native double jni_GetN(long hObj);

	public static native void jni_SetN(long hObj, double newVal);

	/**
	 * The projection type travels as a short id through its own get/set pair, separate from the
	 * double projection parameters.
	 */
	public static native short jni_GetProjTypeID(long hObj);

	public static native void jni_SetProjTypeID(long hObj, short newVal);

	public static native double jni_GetRate(long hObj);

	public static native void jni_SetRate(long hObj, double newVal);

	/**
	 * The spheroid is a short code with no range check in this class.
	 */
	public static native short jni_GetSpheroid(long hObj);

	public static native void jni_SetSpheroid(long hObj, short newVal);

	public static native double jni_GetPrecision0(long hObj);

	public static native void jni_SetPrecision0(long hObj, double newVal);

	public static native double jni_GetPrecision1(long hObj);

	public static native void jni_SetPrecision1(long hObj, double newVal);

	public static native double jni_GetPrecision2(long hObj);

	public static native void jni_SetPrecision2(long hObj, double newVal);

	public static native double jni_GetPrecision3(long hObj);

	public static native void jni_SetPrecision3(long hObj, double newVal);

	public static native double jni_GetVRate(long hObj);

	public static native void jni_SetVRate(long hObj, double newVal);

	public static native short jni_GetVUnit(long hObj);

	public static native void jni_SetVUnit(long hObj, short newVal);

	public static native double jni_GetX(long hObj);

	public static native void jni_SetX(long hObj, double newVal);

	/**
	 * Zone and zone type are separate short fields, each with its own get/set pair.
	 */
	public static native short jni_GetZone(long hObj);

	public static native void jni_SetZone(long hObj, short newVal);

	public static native double jni_GetY(long hObj);

	public static native void jni_SetY(long hObj, double newVal);

	public static native short jni_GetZoneType(long hObj);

	public static native void jni_SetZoneType(long hObj, short newVal);

	public static native String jni_GetProjName(long hObj);

	public static native void jni_SetProjName(long hObj, String newVal);

	public static native String jni_GetAbbreviation(long hObj);

	public static native void jni_SetAbbreviation(long hObj, String newVal);

	public static native String jni_GetAlias(long hObj);

	public static native void jni_SetAlias(long hObj, String newVal);

	public static native String jni_GetGeoCode(long hObj);

	public static native void jni_SetGeoCode(long hObj, String newVal);

	public static native String jni_GetSRSName(long hObj);

	public static native void jni_SetSRSName(long hObj, String newVal);

	/**
	 * Shares the name jni_GetType with VectorThemeNative but belongs to a different class, returns
	 * short rather than int, and reads this record only.
	 */
	public static native short jni_GetType(long hObj);

	public static native void jni_SetType(long hObj, short newVal);

	public static native short jni_GetVerticalDatumType(long hObj);

	public static native void jni_SetVerticalDatumType(long hObj, short newVal);

	/**
	 * The unit is a short code while jni_GetUnitFactor returns a double; the two are read and
	 * written through separate calls.
	 */
	public static native short jni_GetUnit(long hObj);

	public static native void jni_SetUnit(long hObj, short newVal);

	public static native double jni_GetUnitFactor(long hObj);

	public static native void jni_SetUnitFactor(long hObj, double newVal);

	/**
	 * The remark and the name fields below are passed as whole Strings in each call, with no
	 * Java-side length or null check.
	 */
	public static native String jni_GetRemark(long hObj);

	public static native void jni_SetRemark(long hObj, String newVal);

	public static native String jni_GetGCSName(long hObj);

	public static native void jni_SetGCSName(long hObj, String newVal);

	public static native String jni_GetPCSName(long hObj);

	public static native void jni_SetPCSName(long hObj, String newVal);

}
