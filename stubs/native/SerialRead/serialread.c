/*
 * Stand-in for libSerialRead.so, the native serial-port driver of the ST307 PDA's barcode scan
 * engine (com.android.serialread.SerialReadJni), which cannot be had. It acts as the scan engine
 * on its serial port:
 *   - the "port" is a plain text file named by the Java system property serialread.port; each
 *     line is one barcode the engine would read, in order;
 *   - openSerialPort() opens it, reading on where the last open of the same file stopped, and
 *     then runs the receive loop on the calling thread until closeSerialPort(); if the port
 *     cannot be opened it calls javaOpenPortError() and returns;
 *   - sendResult() with the trigger byte "U" makes the engine read the next barcode (none once
 *     the file is used up: the reader then times out, as with nothing under the scanner);
 *   - a read barcode is delivered as the engine sends it, followed by CR LF: the receive loop
 *     calls PimPktProcess(length) and the Java side fetches the bytes with setInputArray().
 * Only the natives the scanner classes call are here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;
static FILE *port = NULL;
static int opened = 0;
static int closing = 0;
static int triggers = 0;
static char packet[4096];
static int packetLength = 0;
static char lastPath[1024];
static long offset = 0;

/* The port path from System.getProperty("serialread.port"), copied into buf; 0 if unset. */
static int portPath(JNIEnv *env, char *buf, size_t size)
{
	jclass systemClass = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jstring key = (*env)->NewStringUTF(env, "serialread.port");
	jstring value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
	if (value == NULL)
		return 0;
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	strncpy(buf, chars, size - 1);
	buf[size - 1] = 0;
	(*env)->ReleaseStringUTFChars(env, value, chars);
	return 1;
}

JNIEXPORT void JNICALL Java_com_android_serialread_SerialReadJni_openSerialPort(JNIEnv *env, jobject thiz)
{
	char path[1024];
	jclass cls = (*env)->GetObjectClass(env, thiz);
	FILE *f = portPath(env, path, sizeof(path)) ? fopen(path, "r") : NULL;
	if (f == NULL) {
		(*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, cls, "javaOpenPortError", "()V"));
		return;
	}
	jmethodID pimPktProcess = (*env)->GetMethodID(env, cls, "PimPktProcess", "(I)V");

	pthread_mutex_lock(&lock);
	fseek(f, strcmp(path, lastPath) ? 0 : offset, SEEK_SET);
	strcpy(lastPath, path);
	port = f;
	opened = 1;
	closing = 0;
	for (;;) {
		while (!closing && triggers == 0)
			pthread_cond_wait(&wake, &lock);
		if (closing)
			break;
		triggers--;
		char line[sizeof(packet) - 2];
		if (fgets(line, sizeof(line), port) == NULL)
			continue; /* nothing more to read: no answer */
		line[strcspn(line, "\r\n")] = 0;
		packetLength = snprintf(packet, sizeof(packet), "%s\r\n", line);
		pthread_mutex_unlock(&lock);
		(*env)->CallVoidMethod(env, thiz, pimPktProcess, (jint) packetLength);
		if ((*env)->ExceptionCheck(env)) {
			(*env)->ExceptionDescribe(env);
			(*env)->ExceptionClear(env);
		}
		pthread_mutex_lock(&lock);
	}
	offset = ftell(port);
	fclose(port);
	port = NULL;
	opened = 0;
	closing = 0;
	triggers = 0;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_android_serialread_SerialReadJni_closeSerialPort(JNIEnv *env, jobject thiz)
{
	pthread_mutex_lock(&lock);
	if (opened) {
		closing = 1;
		pthread_cond_broadcast(&wake);
	}
	pthread_mutex_unlock(&lock);
}

/* Writes to the engine; the trigger command "U" starts one scan. */
JNIEXPORT void JNICALL Java_com_android_serialread_SerialReadJni_sendResult(JNIEnv *env, jobject thiz,
		jbyteArray data, jint length)
{
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	int trigger = length == 1 && bytes[0] == 'U';
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	if (!trigger)
		return;
	pthread_mutex_lock(&lock);
	triggers++;
	pthread_cond_broadcast(&wake);
	pthread_mutex_unlock(&lock);
}

/* Copies the received packet into the Java buffer, at most size bytes. */
JNIEXPORT void JNICALL Java_com_android_serialread_SerialReadJni_setInputArray(JNIEnv *env, jobject thiz,
		jbyteArray buf, jint size)
{
	pthread_mutex_lock(&lock);
	int n = size < packetLength ? size : packetLength;
	if (n > 0)
		(*env)->SetByteArrayRegion(env, buf, 0, n, (const jbyte *) packet);
	pthread_mutex_unlock(&lock);
}
