/*
 * Java-side Handler peer that the mono.android runtime registers as
 * NavigationDrawer.Fragments.Scan_Fragment+UIHand. Every message the handler receives is passed to
 * a native method implemented on the managed side. Each constructor activates the managed
 * counterpart with a signature string that matches its arguments: none, a Looper, or a
 * Scan_Fragment.
 */
package obrefen;

public class Scan_Fragment_UIHand
	extends android.os.Handler
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_handleMessage:(Landroid/os/Message;)V:GetHandleMessage_Landroid_os_Message_Handler\n" +
			"";
		mono.android.Runtime.register ("NavigationDrawer.Fragments.Scan_Fragment+UIHand, NavigationDrawer", Scan_Fragment_UIHand.class, __md_methods);
	}


	public Scan_Fragment_UIHand ()
	{
		super ();
		if (getClass () == Scan_Fragment_UIHand.class)
			mono.android.TypeManager.Activate ("NavigationDrawer.Fragments.Scan_Fragment+UIHand, NavigationDrawer", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Passes the looper to Handler, so messages are handled on that looper's thread; the other
	 * constructors use the current thread's looper.
	 */
	public Scan_Fragment_UIHand (android.os.Looper p0)
	{
		super (p0);
		if (getClass () == Scan_Fragment_UIHand.class)
			mono.android.TypeManager.Activate ("NavigationDrawer.Fragments.Scan_Fragment+UIHand, NavigationDrawer", "Android.OS.Looper, Mono.Android", this, new java.lang.Object[] { p0 });
	}

	/**
	 * The fragment goes only to the managed constructor through Activate; the Java Handler is
	 * built without it.
	 */
	public Scan_Fragment_UIHand (Scan_Fragment p0)
	{
		super ();
		if (getClass () == Scan_Fragment_UIHand.class)
			mono.android.TypeManager.Activate ("NavigationDrawer.Fragments.Scan_Fragment+UIHand, NavigationDrawer", "NavigationDrawer.Fragments.Scan_Fragment, NavigationDrawer", this, new java.lang.Object[] { p0 });
	}


	public void handleMessage (android.os.Message p0)
	{
		n_handleMessage (p0);
	}

	private native void n_handleMessage (android.os.Message p0);

	private java.util.ArrayList refList;
	/**
	 * Holds references, created on demand, until monodroidClearReferences clears them.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
