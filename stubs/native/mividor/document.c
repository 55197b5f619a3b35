/*
 * Stand-in for the map engine's map document (map.DocumentNative): a document object can be
 * created and deleted, but no map document can be opened (Open reports 0), so the map view shows
 * no map.
 */
#include <stdint.h>
#include <stdlib.h>
#include "mividor.h"

JNIEXPORT jlong JNICALL Java_com_evrilor_mividor_map_DocumentNative_jni_1CreateObj(JNIEnv *env, jclass c)
{
	return (jlong)(intptr_t)calloc(1, 1);
}

JNIEXPORT void JNICALL Java_com_evrilor_mividor_map_DocumentNative_jni_1DeleteObj(JNIEnv *env, jclass c, jlong h)
{
	free((void *)(intptr_t)h);
}

JNIEXPORT jint JNICALL Java_com_evrilor_mividor_map_DocumentNative_jni_1Open(JNIEnv *env, jclass c, jlong h, jstring path)
{
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_evrilor_mividor_map_DocumentNative_jni_1Close(JNIEnv *env, jclass c, jlong h, jboolean save)
{
	return JNI_FALSE;
}

/* No document is open, so it holds no maps: a zero handle, which getMaps() turns into null. */
JNIEXPORT jlong JNICALL Java_com_evrilor_mividor_map_DocumentNative_jni_1GetMaps(JNIEnv *env, jclass c, jlong h)
{
	return 0;
}
