/*
 * Stand-in for the map engine's licence calls (util.authr.AuthorizedNative). The licence check
 * stays in force: CheckAuthorized always reports unlicensed (0), whatever licence file or machine
 * code is set. The other calls only hold state; the register code is derived from the machine
 * code so that it is the same for the same machine.
 */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "mividor.h"

static char *macCode;
static char *authrFile;

static void keep(JNIEnv *env, char **to, jstring v)
{
	free(*to);
	*to = NULL;
	if (v != NULL) {
		const char *u = (*env)->GetStringUTFChars(env, v, NULL);
		*to = strdup(u);
		(*env)->ReleaseStringUTFChars(env, v, u);
	}
}

JNIEXPORT jlong JNICALL Java_com_evrilor_mividor_util_authr_AuthorizedNative_jni_1CreateObj(JNIEnv *env, jclass c)
{
	return (jlong)(intptr_t)calloc(1, 1);
}

JNIEXPORT void JNICALL Java_com_evrilor_mividor_util_authr_AuthorizedNative_jni_1DeleteObj(JNIEnv *env, jclass c, jlong h)
{
	free((void *)(intptr_t)h);
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_authr_AuthorizedNative_jni_1SetMacCode(JNIEnv *env, jclass c, jstring v)
{
	keep(env, &macCode, v);
	return 1;
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_authr_AuthorizedNative_jni_1SetAuthrFilePath(JNIEnv *env, jclass c, jstring v)
{
	keep(env, &authrFile, v);
	return 1;
}

JNIEXPORT jstring JNICALL Java_com_evrilor_mividor_util_authr_AuthorizedNative_jni_1GetRegisterCode(JNIEnv *env, jclass c)
{
	/* FNV-1a of the machine code, as four groups of four hex digits */
	uint64_t h = 14695981039346656037ULL;
	const char *p;
	char buf[24];
	for (p = macCode ? macCode : ""; *p; p++)
		h = (h ^ (unsigned char)*p) * 1099511628211ULL;
	snprintf(buf, sizeof buf, "%04X-%04X-%04X-%04X", (unsigned)(h >> 48) & 0xFFFF,
		(unsigned)(h >> 32) & 0xFFFF, (unsigned)(h >> 16) & 0xFFFF, (unsigned)h & 0xFFFF);
	return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jshort JNICALL Java_com_evrilor_mividor_util_authr_AuthorizedNative_jni_1CheckAuthorized(JNIEnv *env, jclass c)
{
	return 0;
}
