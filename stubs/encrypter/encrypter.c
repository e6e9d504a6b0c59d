/*
 * Stand-in for the request signer's native library (libencrypter), which is not in the project.
 * RequestEncrypter.encrypt(RequestData) returns the query string that is appended to each request:
 * here only "timestamp=<seconds since the epoch>". The backend stand-in does not check it.
 */
#include <jni.h>
#include <stdio.h>
#include <time.h>

JNIEXPORT jstring JNICALL
Java_com_calterel_android_netframework_RequestEncrypter_encrypt(JNIEnv *env, jclass cls, jobject requestData)
{
    char query[48];
    snprintf(query, sizeof query, "timestamp=%ld", (long) time(NULL));
    return (*env)->NewStringUTF(env, query);
}
