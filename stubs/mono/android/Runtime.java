/*
 * Maps each peer method to its managed type and handler, and logs that pair under monodroid when
 * native code reports a call.
 */
package mono.android;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

/**
 * Stand-in for the Mono for Android runtime, a host program not rebuilt. It keeps each Java peer
 * class's managed type and handlers; its native library, stubs/monodroid.c, binds the peers' n_
 * methods, and each call of one is logged here.
 */
public class Runtime {

	static {
		System.loadLibrary("monodroid");
	}

	/** For each "class.n_name", its managed type and handler. */
	private static final Map<String, String> handlers = new HashMap<String, String>();

	/**
	 * Keeps javaClass's managed type and, for each line "n_name:signature:handler" of methods,
	 * the handler.
	 */
	public static synchronized void register(String managedType, Class<?> javaClass, String methods) {
		for (String line : methods.split("\n")) {
			String[] parts = line.split(":");
			if (parts.length == 3) {
				handlers.put(javaClass.getName() + "." + parts[0], managedType + " " + parts[2]);
			}
		}
	}

	/** Called by the native library for each call of a bound n_ method. */
	static synchronized void call(Class<?> javaClass, String method) {
		Log.i("monodroid", handlers.get(javaClass.getName() + "." + method));
	}
}
