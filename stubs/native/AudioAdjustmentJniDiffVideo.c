/*
 * Stand-in for the HMS Audio Editor SDK's native speed change (libAudioAdjustmentJniDiffVideo),
 * loaded by com.huawei.hms.audioeditor.sdk.engine.audio.AudioAdjustment: changes the speed of
 * interleaved 16-bit stereo PCM by resampling (the pitch changes with the speed).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    float speed;
    /* read position in the next input chunk, in frames */
    double position;
} Adjuster;

JNIEXPORT jlong JNICALL
Java_com_huawei_hms_audioeditor_sdk_engine_audio_AudioAdjustment_generateHandle(JNIEnv *env, jobject self, jobject params) {
    jclass cls = (*env)->GetObjectClass(env, params);
    jfieldID field = (*env)->GetFieldID(env, cls, "speedParameter", "F");
    Adjuster *adjuster = calloc(1, sizeof(Adjuster));
    adjuster->speed = (*env)->GetFloatField(env, params, field);
    if (adjuster->speed <= 0.0f) {
        adjuster->speed = 1.0f;
    }
    return (jlong) (intptr_t) adjuster;
}

JNIEXPORT jint JNICALL
Java_com_huawei_hms_audioeditor_sdk_engine_audio_AudioAdjustment_ajustAudio(JNIEnv *env, jobject self, jlong handle,
        jshortArray input, jint numSamples, jshortArray output) {
    Adjuster *adjuster = (Adjuster *) (intptr_t) handle;
    jint capacity = (*env)->GetArrayLength(env, output);
    jshort *in = (*env)->GetShortArrayElements(env, input, NULL);
    jshort *out = (*env)->GetShortArrayElements(env, output, NULL);
    jint frames = numSamples / 2;
    jint written = 0;
    double pos = adjuster->position;
    while (pos < frames - 1 && written + 2 <= capacity) {
        jint i = (jint) pos;
        double frac = pos - i;
        for (int ch = 0; ch < 2; ch++) {
            double a = in[2 * i + ch];
            double b = in[2 * (i + 1) + ch];
            out[written++] = (jshort) (a + (b - a) * frac);
        }
        pos += adjuster->speed;
    }
    adjuster->position = pos - (frames > 0 ? frames - 1 : 0);
    if (adjuster->position < 0) {
        adjuster->position = 0;
    }
    (*env)->ReleaseShortArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, output, out, 0);
    return written;
}

JNIEXPORT jint JNICALL
Java_com_huawei_hms_audioeditor_sdk_engine_audio_AudioAdjustment_closeHandle(JNIEnv *env, jobject self, jlong handle) {
    free((Adjuster *) (intptr_t) handle);
    return 0;
}
