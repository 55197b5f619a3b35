/*
 * Stand-in for the map engine's spatial reference object (srs.SRefDataNative): a plain struct
 * behind the handle, with a getter and a setter per field. Strings are kept as (modified) UTF-8.
 */
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include "mividor.h"

#define SREF(h) ((SRef *)(intptr_t)(h))

JNIEXPORT jlong JNICALL Java_com_evrilor_mividor_srs_SRefDataNative_jni_1CreateObj(JNIEnv *env, jclass c)
{
	return (jlong)(intptr_t)calloc(1, sizeof(SRef));
}

JNIEXPORT void JNICALL Java_com_evrilor_mividor_srs_SRefDataNative_jni_1DeleteObj(JNIEnv *env, jclass c, jlong h)
{
	SRef *s = SREF(h);
	if (s == NULL)
		return;
#define FD(n)
#define FS(n)
#define FI(n)
#define FT(n) free(s->n);
	SREF_FIELDS
#undef FD
#undef FS
#undef FI
#undef FT
	free(s);
}

#define GETSET(n, jt) \
JNIEXPORT jt JNICALL Java_com_evrilor_mividor_srs_SRefDataNative_jni_1Get##n(JNIEnv *env, jclass c, jlong h) \
{ return SREF(h)->n; } \
JNIEXPORT void JNICALL Java_com_evrilor_mividor_srs_SRefDataNative_jni_1Set##n(JNIEnv *env, jclass c, jlong h, jt v) \
{ SREF(h)->n = v; }

#define FD(n) GETSET(n, jdouble)
#define FS(n) GETSET(n, jshort)
#define FI(n) GETSET(n, jint)
#define FT(n) \
JNIEXPORT jstring JNICALL Java_com_evrilor_mividor_srs_SRefDataNative_jni_1Get##n(JNIEnv *env, jclass c, jlong h) \
{ return (*env)->NewStringUTF(env, SREF(h)->n ? SREF(h)->n : ""); } \
JNIEXPORT void JNICALL Java_com_evrilor_mividor_srs_SRefDataNative_jni_1Set##n(JNIEnv *env, jclass c, jlong h, jstring v) \
{ \
	SRef *s = SREF(h); \
	free(s->n); \
	s->n = NULL; \
	if (v != NULL) { \
		const char *u = (*env)->GetStringUTFChars(env, v, NULL); \
		s->n = strdup(u); \
		(*env)->ReleaseStringUTFChars(env, v, u); \
	} \
}
SREF_FIELDS
