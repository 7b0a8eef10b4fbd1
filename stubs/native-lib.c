/* Stand-in for native-lib, built for the host JVM: it holds no key, only a placeholder of the
   length FullImage splits (16 characters and more). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_veldalia_tamilcalender_FullImage_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "native-lib stand-in: no key");
}
