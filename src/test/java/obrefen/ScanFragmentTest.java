/*
 * Checks that Scan_Fragment and Scan_Fragment_UIHand forward each Android callback to its managed
 * handler, by reading the entries Runtime logs under the monodroid tag. clearLog runs before each
 * test so earlier entries can't leak in. calls() drops the Activate entries from TypeManager, so
 * only handler calls are compared, in order.
 */
package obrefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

	/**
	 * Managed type name as registered; each expected entry is this, a space and the handler name.
	 */
	private static final String TYPE = "NavigationDrawer.Fragments.Scan_Fragment, NavigationDrawer";

	@Before
	public void clearLog() {
		ShadowLog.clear();
	}

	private static List<String> calls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("monodroid")) {
			if (!item.msg.startsWith("Activate")) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	@Test
	public void fragmentLifecycleRunsThroughManagedHandlers() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction().add(new Scan_Fragment(), "scan").commit();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		// Pausing after setup and the commit adds GetOnPauseHandler as the fourth logged call.
		controller.pause();

		assertEquals(List.of(TYPE + " GetOnCreate_Landroid_os_Bundle_Handler",
				TYPE + " GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler",
				TYPE + " GetOnActivityCreated_Landroid_os_Bundle_Handler",
				TYPE + " GetOnPauseHandler"), calls());
	}

	@Test
	public void uiHandHandlesMessageThroughManagedHandler() {
		new Scan_Fragment_UIHand(new Scan_Fragment()).sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();

		// A nested managed type is named with + before UIHand.
		assertEquals(List.of("NavigationDrawer.Fragments.Scan_Fragment+UIHand, NavigationDrawer GetHandleMessage_Landroid_os_Message_Handler"), calls());
	}
}
