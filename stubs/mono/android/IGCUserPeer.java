/*
 * Declares the two reference hooks of a Java peer.
 */
package mono.android;

/**
 * Stand-in for the Mono for Android runtime's interface of Java peers of managed objects.
 */
public interface IGCUserPeer {

	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
