/*
 * Stand-in for the Mono for Android runtime's native library, a host program not rebuilt. It binds
 * each n_ method of the Scan screen's Java peers: a call is logged through mono.android.Runtime,
 * then runs the Java base method of the same name without n_, as a managed override that calls
 * its base does.
 */
#include <jni.h>
#include <string.h>

#define FRAGMENT "obrefen/Scan_Fragment"
#define UIHAND "obrefen/Scan_Fragment_UIHand"

/* Logs the call of n_name on peer, then finds name in peer's superclass; NULL if Java threw. */
static jmethodID base(JNIEnv *env, const char *peer, const char *name, const char *sig, jclass *super)
{
	char method[64] = "n_";
	jclass cls = (*env)->FindClass(env, peer);
	jclass runtime = (*env)->FindClass(env, "mono/android/Runtime");
	jmethodID call = (*env)->GetStaticMethodID(env, runtime, "call", "(Ljava/lang/Class;Ljava/lang/String;)V");

	strncat(method, name, sizeof method - 3);
	(*env)->CallStaticVoidMethod(env, runtime, call, cls, (*env)->NewStringUTF(env, method));
	if ((*env)->ExceptionCheck(env)) {
		return NULL;
	}
	*super = (*env)->GetSuperclass(env, cls);
	return (*env)->GetMethodID(env, *super, name, sig);
}

JNIEXPORT void JNICALL Java_obrefen_Scan_1Fragment_n_1onCreate(JNIEnv *env, jobject self, jobject p0)
{
	jclass super;
	jmethodID m = base(env, FRAGMENT, "onCreate", "(Landroid/os/Bundle;)V", &super);
	if (m) {
		(*env)->CallNonvirtualVoidMethod(env, self, super, m, p0);
	}
}

JNIEXPORT jobject JNICALL Java_obrefen_Scan_1Fragment_n_1onCreateView(JNIEnv *env, jobject self, jobject p0, jobject p1, jobject p2)
{
	jclass super;
	jmethodID m = base(env, FRAGMENT, "onCreateView",
			"(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", &super);
	return m ? (*env)->CallNonvirtualObjectMethod(env, self, super, m, p0, p1, p2) : NULL;
}

JNIEXPORT void JNICALL Java_obrefen_Scan_1Fragment_n_1onActivityCreated(JNIEnv *env, jobject self, jobject p0)
{
	jclass super;
	jmethodID m = base(env, FRAGMENT, "onActivityCreated", "(Landroid/os/Bundle;)V", &super);
	if (m) {
		(*env)->CallNonvirtualVoidMethod(env, self, super, m, p0);
	}
}

JNIEXPORT void JNICALL Java_obrefen_Scan_1Fragment_n_1onPause(JNIEnv *env, jobject self)
{
	jclass super;
	jmethodID m = base(env, FRAGMENT, "onPause", "()V", &super);
	if (m) {
		(*env)->CallNonvirtualVoidMethod(env, self, super, m);
	}
}

JNIEXPORT void JNICALL Java_obrefen_Scan_1Fragment_1UIHand_n_1handleMessage(JNIEnv *env, jobject self, jobject p0)
{
	jclass super;
	jmethodID m = base(env, UIHAND, "handleMessage", "(Landroid/os/Message;)V", &super);
	if (m) {
		(*env)->CallNonvirtualVoidMethod(env, self, super, m, p0);
	}
}
