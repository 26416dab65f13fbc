/*
 * Only logs the activation; no managed peer is created.
 */
package mono.android;

import android.util.Log;

/**
 * Stand-in for the Mono for Android runtime's type manager, a host program not rebuilt: it logs
 * the managed peer that it activates.
 */
public class TypeManager {

	public static void Activate(String type, String signature, Object instance, Object[] args) {
		Log.i("monodroid", "Activate " + type + " (" + signature + ")");
	}
}
