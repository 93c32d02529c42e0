/*
 * Stand-in for the (unavailable) map SDK's native engine libngnative. It implements the
 * native methods of com.zentatec.ngx.map.worldlayer.SKWorldLayerManager over an in-memory
 * table of layers: nothing is fetched or written to disk; a "download" only marks a layer's
 * data as on disk and calls the registered Java callback straight away.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

/* SKWorldLayerStatus values */
enum { STATUS_OK = 0, UNINITIALIZED = 1, LAYER_PRESENT = 2, LAYER_NOT_PRESENT = 3, INVALID_NAME = 4,
       INVALID_TRANSPARENCY = 8, INVALID_ZOOM_LEVELS = 9, WORLD_LAYER_ERROR = 10, INVALID_INPUT = 11 };

#define MAX_LAYERS 64
#define FN(name) Java_com_zentatec_ngx_map_worldlayer_SKWorldLayerManager_##name

typedef struct { char *name; int on_disk; } Layer;   /* a free slot has name == NULL */

static Layer layers[MAX_LAYERS];
static int enabled = 1;
static char *cb_class, *cb_method;                    /* set by setworldlayerdownloadcallback */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static char *dup_cstr(const char *s) {             /* strdup without relying on POSIX headers */
    char *copy = malloc(strlen(s) + 1);
    return copy != NULL ? strcpy(copy, s) : NULL;
}

static char *copy_string(JNIEnv *env, jstring s) {   /* NULL for a null jstring */
    if (s == NULL) return NULL;
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL) return NULL;
    char *copy = dup_cstr(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

static int find_layer(const char *name) {            /* caller holds lock; -1 if absent */
    for (int i = 0; name != NULL && i < MAX_LAYERS; i++)
        if (layers[i].name != NULL && strcmp(layers[i].name, name) == 0) return i;
    return -1;
}

JNIEXPORT jint JNICALL FN(addworldlayer)(JNIEnv *env, jobject thiz, jstring uniqueName, jstring url, jstring dir,
        jint orderIdx, jint cacheSize, jfloat transparency, jint zoomAdjust, jint minZoom, jint maxZoom,
        jint maxCacheOnDisk, jint maxCacheTimeSpan, jint maxSpanQueryInterval, jboolean replace) {
    char *name = copy_string(env, uniqueName);
    if (name == NULL || name[0] == '\0') { free(name); return INVALID_NAME; }
    pthread_mutex_lock(&lock);
    int status = STATUS_OK, slot = find_layer(name);
    if (slot >= 0 && !replace) status = LAYER_PRESENT;
    else if (minZoom > maxZoom || minZoom < 0 || maxZoom > 20) status = INVALID_ZOOM_LEVELS;
    else if (!(transparency >= 0.0f && transparency <= 1.0f)) status = INVALID_TRANSPARENCY; /* NaN too */
    else if (slot >= 0) layers[slot].on_disk = 0;      /* replaced: the new layer has no data yet */
    else {
        for (slot = 0; slot < MAX_LAYERS && layers[slot].name != NULL; slot++) {}
        if (slot == MAX_LAYERS) status = WORLD_LAYER_ERROR;
        else { layers[slot].name = name; layers[slot].on_disk = 0; name = NULL; }
    }
    pthread_mutex_unlock(&lock);
    free(name);                                        /* NULL when the table kept it */
    return status;
}

JNIEXPORT void JNICALL FN(enableworldlayer)(JNIEnv *env, jobject thiz, jboolean enable) {
    enabled = enable ? 1 : 0;
}

JNIEXPORT jint JNICALL FN(downloadworldlayer)(JNIEnv *env, jobject thiz, jstring uniqueName, jint top, jint left,
        jint bottom, jint right, jint minZoom, jint maxZoom) {
    char *name = copy_string(env, uniqueName), *cls_name = NULL, *method_name = NULL;
    pthread_mutex_lock(&lock);
    int slot = find_layer(name), status = STATUS_OK;
    if (slot < 0) status = LAYER_NOT_PRESENT;
    else if (cb_class == NULL || cb_method == NULL) status = UNINITIALIZED;
    else {
        layers[slot].on_disk = 1;
        cls_name = dup_cstr(cb_class);
        method_name = dup_cstr(cb_method);
    }
    pthread_mutex_unlock(&lock);                       /* never call into Java while holding the lock */
    free(name);

    /* On failure FindClass / GetMethodID leave their Java error pending; it is thrown on return. */
    jclass cls = status == STATUS_OK && cls_name && method_name ? (*env)->FindClass(env, cls_name) : NULL;
    jmethodID mid = cls != NULL ? (*env)->GetMethodID(env, cls, method_name, "(Ljava/lang/String;IIIIII)V") : NULL;
    if (mid != NULL)
        (*env)->CallVoidMethod(env, thiz, mid, uniqueName, top, left, bottom, right, minZoom, maxZoom);
    else if (status == STATUS_OK)
        status = WORLD_LAYER_ERROR;
    free(cls_name);
    free(method_name);
    return status;
}

JNIEXPORT jobjectArray JNICALL FN(getworldlayerondisk)(JNIEnv *env, jobject thiz) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    if (string_class == NULL) return NULL;
    pthread_mutex_lock(&lock);
    int count = 0;
    for (int i = 0; i < MAX_LAYERS; i++)
        if (layers[i].name != NULL && layers[i].on_disk) count++;
    jobjectArray result = (*env)->NewObjectArray(env, count, string_class, NULL);
    for (int i = 0, n = 0; result != NULL && i < MAX_LAYERS; i++) {
        if (layers[i].name == NULL || !layers[i].on_disk) continue;
        jstring s = (*env)->NewStringUTF(env, layers[i].name);
        if (s == NULL) { result = NULL; break; }       /* OutOfMemoryError pending */
        (*env)->SetObjectArrayElement(env, result, n++, s);
        (*env)->DeleteLocalRef(env, s);
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL FN(removeworldlayer)(JNIEnv *env, jobject thiz, jstring uniqueName, jint dataType) {
    char *name = copy_string(env, uniqueName);
    pthread_mutex_lock(&lock);
    int slot = find_layer(name), status = STATUS_OK;
    if (slot < 0) status = LAYER_NOT_PRESENT;
    else if (dataType < 0 || dataType > 3) status = INVALID_INPUT;
    else { free(layers[slot].name); layers[slot].name = NULL; layers[slot].on_disk = 0; }
    pthread_mutex_unlock(&lock);
    free(name);
    return status;
}

JNIEXPORT jint JNICALL FN(removeworldlayerdata)(JNIEnv *env, jobject thiz, jstring uniqueName, jint dataType,
        jintArray ids) {
    char *name = copy_string(env, uniqueName);
    pthread_mutex_lock(&lock);
    int slot = find_layer(name), status = STATUS_OK;
    if (slot < 0) status = LAYER_NOT_PRESENT;
    else if (dataType < 1 || dataType > 3) status = INVALID_INPUT;   /* 1 cache, 2 package, 3 all */
    else layers[slot].on_disk = 0;                                 /* ids are not used */
    pthread_mutex_unlock(&lock);
    free(name);
    return status;
}

JNIEXPORT jint JNICALL FN(setworldlayerdownloadcallback)(JNIEnv *env, jobject thiz, jstring className,
        jstring methodName) {
    char *cls = copy_string(env, className), *method = copy_string(env, methodName);
    pthread_mutex_lock(&lock);
    free(cb_class);
    free(cb_method);
    cb_class = cls;
    cb_method = method;
    pthread_mutex_unlock(&lock);
    return 0;
}
