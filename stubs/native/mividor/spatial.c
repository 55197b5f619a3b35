/*
 * Stand-in for the map engine's projection and distance calls (util.spatial.SpaProjectionNative,
 * SpaCalculatorNative). A projection object holds copies of its source and destination
 * references. ProjTrans goes source -> geographic (radians on the reference's ellipsoid) ->
 * destination and writes the result into the Dot in place.
 *   Type 1 (geographic): coordinates in the angular unit (AngUnitFactor radians per unit).
 *   Type 3, ProjTypeID 5: Gauss-Kruger (transverse Mercator, scale 1 on the central meridian),
 *     central meridian = Lon packed as DDDMMSS, x = easting + 500000 + FalseE, y = northing +
 *     FalseN, in metres.
 *   Type 3, ProjTypeID 23: Mercator, x = FalseE + a*(lon - Lon), y = FalseN + isometric northing.
 * The ellipsoid is A and B (or A and the flattening Af when B is unset); A == B is a sphere.
 * No datum transformations are registered (the app registers none for its area), so the list is
 * empty and an ellipsoid transformation id of 0 or more cannot be applied.
 */
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include "mividor.h"

#define COORD_JWD 1
#define COORD_PRJ 3
#define PRJ_GAUSS 5
#define PRJ_MERCATOR 23

typedef struct Proj {
	SRef src, dst;
	int hasSrc, hasDst;
	jshort transId;
} Proj;

#define PROJ(h) ((Proj *)(intptr_t)(h))

/* packed DDDMMSS.ss -> degrees */
static double dms(double v)
{
	double s = v < 0 ? -1 : 1, d, m;
	v = fabs(v) + 1e-7;
	d = floor(v / 10000);
	m = floor((v - d * 10000) / 100);
	return s * (d + m / 60 + (v - d * 10000 - m * 100 - 1e-7) / 3600);
}

static double axisB(const SRef *s)
{
	if (s->B > 0)
		return s->B;
	return s->A * (1 - s->Af);
}

/* transverse Mercator after Krueger (series in n to the 4th order) */
static void tmCoef(const SRef *s, double *A, double al[4], double be[4], double de[4], double *e)
{
	double a = s->A, b = axisB(s), n = (a - b) / (a + b);
	double n2 = n * n, n3 = n2 * n, n4 = n3 * n;
	*A = a / (1 + n) * (1 + n2 / 4 + n4 / 64);
	al[0] = n / 2 - 2 * n2 / 3 + 5 * n3 / 16 + 41 * n4 / 180;
	al[1] = 13 * n2 / 48 - 3 * n3 / 5 + 557 * n4 / 1440;
	al[2] = 61 * n3 / 240 - 103 * n4 / 140;
	al[3] = 49561 * n4 / 161280;
	be[0] = n / 2 - 2 * n2 / 3 + 37 * n3 / 96 - n4 / 360;
	be[1] = n2 / 48 + n3 / 15 - 437 * n4 / 1440;
	be[2] = 17 * n3 / 480 - 37 * n4 / 840;
	be[3] = 4397 * n4 / 161280;
	de[0] = 2 * n - 2 * n2 / 3 - 2 * n3 + 116 * n4 / 45;
	de[1] = 7 * n2 / 3 - 8 * n3 / 5 - 227 * n4 / 45;
	de[2] = 56 * n3 / 15 - 136 * n4 / 35;
	de[3] = 4279 * n4 / 630;
	*e = 2 * sqrt(n) / (1 + n);
}

static void gaussFwd(const SRef *s, double lon, double lat, double *x, double *y)
{
	double A, al[4], be[4], de[4], e, t, dl, xi, eta, X, Y;
	int j;
	tmCoef(s, &A, al, be, de, &e);
	dl = lon - dms(s->Lon) * M_PI / 180;
	t = sinh(atanh(sin(lat)) - e * atanh(e * sin(lat)));
	xi = atan2(t, cos(dl));
	eta = atanh(sin(dl) / sqrt(1 + t * t));
	X = eta;
	Y = xi;
	for (j = 1; j <= 4; j++) {
		X += al[j - 1] * cos(2 * j * xi) * sinh(2 * j * eta);
		Y += al[j - 1] * sin(2 * j * xi) * cosh(2 * j * eta);
	}
	*x = A * X + 500000 + s->FalseE;
	*y = A * Y + s->FalseN;
}

static void gaussInv(const SRef *s, double x, double y, double *lon, double *lat)
{
	double A, al[4], be[4], de[4], e, xi, eta, xi1, eta1, chi;
	int j;
	tmCoef(s, &A, al, be, de, &e);
	xi = (y - s->FalseN) / A;
	eta = (x - 500000 - s->FalseE) / A;
	xi1 = xi;
	eta1 = eta;
	for (j = 1; j <= 4; j++) {
		xi1 -= be[j - 1] * sin(2 * j * xi) * cosh(2 * j * eta);
		eta1 -= be[j - 1] * cos(2 * j * xi) * sinh(2 * j * eta);
	}
	chi = asin(sin(xi1) / cosh(eta1));
	*lat = chi;
	for (j = 1; j <= 4; j++)
		*lat += de[j - 1] * sin(2 * j * chi);
	*lon = dms(s->Lon) * M_PI / 180 + atan2(sinh(eta1), cos(xi1));
}

static double ecc(const SRef *s)
{
	double a = s->A, b = axisB(s);
	return sqrt(1 - b * b / (a * a));
}

static void mercFwd(const SRef *s, double lon, double lat, double *x, double *y)
{
	double e = ecc(s), es = e * sin(lat);
	*x = s->FalseE + s->A * (lon - dms(s->Lon) * M_PI / 180);
	*y = s->FalseN + s->A * log(tan(M_PI / 4 + lat / 2) * pow((1 - es) / (1 + es), e / 2));
}

static void mercInv(const SRef *s, double x, double y, double *lon, double *lat)
{
	double e = ecc(s), t = exp(-(y - s->FalseN) / s->A), phi = M_PI / 2 - 2 * atan(t), es;
	int i;
	for (i = 0; i < 20; i++) {
		es = e * sin(phi);
		phi = M_PI / 2 - 2 * atan(t * pow((1 - es) / (1 + es), e / 2));
	}
	*lat = phi;
	*lon = dms(s->Lon) * M_PI / 180 + (x - s->FalseE) / s->A;
}

static double angFactor(const SRef *s)
{
	return s->AngUnitFactor > 0 ? s->AngUnitFactor : M_PI / 180;
}

static int toGeo(const SRef *s, double x, double y, double *lon, double *lat)
{
	if (s->Type == COORD_JWD) {
		*lon = x * angFactor(s);
		*lat = y * angFactor(s);
		return 1;
	}
	if (s->Type != COORD_PRJ || s->A <= 0)
		return 0;
	if (s->ProjTypeID == PRJ_GAUSS)
		gaussInv(s, x, y, lon, lat);
	else if (s->ProjTypeID == PRJ_MERCATOR)
		mercInv(s, x, y, lon, lat);
	else
		return 0;
	return 1;
}

static int fromGeo(const SRef *s, double lon, double lat, double *x, double *y)
{
	if (s->Type == COORD_JWD) {
		*x = lon / angFactor(s);
		*y = lat / angFactor(s);
		return 1;
	}
	if (s->Type != COORD_PRJ || s->A <= 0)
		return 0;
	if (s->ProjTypeID == PRJ_GAUSS)
		gaussFwd(s, lon, lat, x, y);
	else if (s->ProjTypeID == PRJ_MERCATOR)
		mercFwd(s, lon, lat, x, y);
	else
		return 0;
	return 1;
}

/* the numbers of a reference; its strings stay with the SRefData object */
static void copyRef(SRef *to, jlong srefHandle)
{
	memcpy(to, (SRef *)(intptr_t)srefHandle, sizeof(SRef));
#define FD(n)
#define FS(n)
#define FI(n)
#define FT(n) to->n = NULL;
	SREF_FIELDS
#undef FD
#undef FS
#undef FI
#undef FT
}

static double dotGet(JNIEnv *env, jobject dot, const char *name)
{
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dot), name, "()D");
	return (*env)->CallDoubleMethod(env, dot, m);
}

static void dotSet(JNIEnv *env, jobject dot, const char *name, double v)
{
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dot), name, "(D)V");
	(*env)->CallVoidMethod(env, dot, m, v);
}

JNIEXPORT jlong JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1CreateObj(JNIEnv *env, jclass c)
{
	Proj *p = calloc(1, sizeof(Proj));
	p->transId = -1;
	return (jlong)(intptr_t)p;
}

JNIEXPORT void JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1DeleteObj(JNIEnv *env, jclass c, jlong h)
{
	free(PROJ(h));
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1SetSourcePara(JNIEnv *env, jclass c, jlong h, jlong sref)
{
	copyRef(&PROJ(h)->src, sref);
	PROJ(h)->hasSrc = 1;
	return 1;
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1SetDestinationPara(JNIEnv *env, jclass c, jlong h, jlong sref)
{
	copyRef(&PROJ(h)->dst, sref);
	PROJ(h)->hasDst = 1;
	return 1;
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1SetEllipTransId(JNIEnv *env, jclass c, jlong h, jshort id)
{
	PROJ(h)->transId = id;
	return 1;
}

JNIEXPORT jint JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1GetEllipTransNum(JNIEnv *env, jclass c)
{
	return 0;
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_spatial_SpaProjectionNative_jni_1ProjTrans(JNIEnv *env, jclass c, jlong h, jobject dot)
{
	Proj *p = PROJ(h);
	double lon, lat, x, y;
	if (!p->hasSrc || !p->hasDst || p->transId >= 0 || dot == NULL)
		return 0;
	if (!toGeo(&p->src, dotGet(env, dot, "getX"), dotGet(env, dot, "getY"), &lon, &lat))
		return 0;
	if (!fromGeo(&p->dst, lon, lat, &x, &y))
		return 0;
	dotSet(env, dot, "setX", x);
	dotSet(env, dot, "setY", y);
	return 1;
}

JNIEXPORT jdouble JNICALL Java_com_evrilor_mividor_util_spatial_SpaCalculatorNative_jni_1Distance__Lcom_evrilor_mividor_geometry_Dot_2Lcom_evrilor_mividor_geometry_Dot_2(JNIEnv *env, jclass c, jobject d0, jobject d1)
{
	return hypot(dotGet(env, d1, "getX") - dotGet(env, d0, "getX"), dotGet(env, d1, "getY") - dotGet(env, d0, "getY"));
}
