/*
 * Runs a printed demo under Robolectric. A Scan_Fragment is taken through create and pause in a
 * FragmentActivity, and message 1 goes through Scan_Fragment_UIHand, so each managed handler gets
 * logged. Module then powers up, opens, sends and receives through the loopback port, closes and
 * powers down, with each result printed.
 */
package obrefen;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.rscja.deviceapi.Module;

/**
 * Does the app's managed part of the Scan screen, then drives Module: run with
 * mvn -q test -Dtest=Example [-Ddata=...].
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		// Sends ShadowLog output, including the monodroid handler log, to standard output.
		ShadowLog.stream = System.out;
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		Scan_Fragment fragment = new Scan_Fragment();
		controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "scan").commit();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		controller.pause();
		new Scan_Fragment_UIHand(fragment).sendEmptyMessage(1);
		// Runs the queued message on the paused main looper; without this the handler never runs.
		shadowOf(Looper.getMainLooper()).idle();

		Module module = Module.getInstance();
		byte[] data = System.getProperty("data", "hello scanner").getBytes();
		System.out.println("powerOn(1): " + module.powerOn(1));
		System.out.println("init(1): " + module.init(1));
		System.out.println("send(\"" + new String(data) + "\"): " + module.send(data));
		System.out.println("receive(): \"" + new String(module.receive()) + "\"");
		System.out.println("free(): " + module.free());
		System.out.println("powerOff(1): " + module.powerOff(1));
	}
}
