/*
 * Stand-in for the map SDK's native engine (the library behind com.evrilor.mividor's *Native
 * classes, loaded by inner.Environment.LoadLib). Only the natives that the app's jobs reach are
 * here: SRefData, SpaProjection (Gauss-Kruger and Mercator), SpaCalculator distance, the map
 * document open (which reports no document) and the licence calls (always unlicensed).
 * Every other native of the SDK is left out and fails with UnsatisfiedLinkError if called.
 */
#ifndef MIVIDOR_STUB_H
#define MIVIDOR_STUB_H

#include <jni.h>

/* The fields of a spatial reference, one per getter/setter pair of SRefDataNative.
 * FD double, FS short, FI int, FT string. */
#define SREF_FIELDS \
	FI(SRSID) \
	FD(A) \
	FD(Af) \
	FD(AngUnitFactor) \
	FT(AxisName0) \
	FT(AxisName1) \
	FT(AxisName2) \
	FT(AxisName3) \
	FD(AxisMax0) \
	FD(AxisMax1) \
	FD(AxisMax2) \
	FD(AxisMax3) \
	FD(AxisMin0) \
	FD(AxisMin1) \
	FD(AxisMin2) \
	FD(AxisMin3) \
	FD(B) \
	FD(FalseE) \
	FD(FalseN) \
	FD(H) \
	FS(AngUnit) \
	FS(AxisUnit0) \
	FS(AxisUnit1) \
	FS(AxisUnit2) \
	FS(AxisUnit3) \
	FS(Dimension) \
	FD(Lat1) \
	FD(Lon1) \
	FD(Lat2) \
	FD(Lon2) \
	FD(Lat) \
	FD(Lon) \
	FS(LevelType) \
	FD(LevelOffset) \
	FT(LevelName) \
	FT(PMName) \
	FD(PMOffset) \
	FD(N) \
	FS(ProjTypeID) \
	FD(Rate) \
	FS(Spheroid) \
	FD(Precision0) \
	FD(Precision1) \
	FD(Precision2) \
	FD(Precision3) \
	FD(VRate) \
	FS(VUnit) \
	FD(X) \
	FS(Zone) \
	FD(Y) \
	FS(ZoneType) \
	FT(ProjName) \
	FT(Abbreviation) \
	FT(Alias) \
	FT(GeoCode) \
	FT(SRSName) \
	FS(Type) \
	FS(VerticalDatumType) \
	FS(Unit) \
	FD(UnitFactor) \
	FT(Remark) \
	FT(GCSName) \
	FT(PCSName)

#define FD(n) double n;
#define FS(n) jshort n;
#define FI(n) jint n;
#define FT(n) char *n;
typedef struct SRef {
	SREF_FIELDS
} SRef;
#undef FD
#undef FS
#undef FI
#undef FT

#endif
