/*
 * Exercises the Module singleton against DeviceAPI, whose one serial port refuses a second open
 * and refuses to close when nothing is open. Because that state carries over between tests, every
 * test pairs each successful open with free, closeSerail or uartSwitch2(2).
 */
package com.rscja.deviceapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import com.rscja.deviceapi.exception.ConfigurationException;

/**
 * Module is one instance over one device: each test leaves the port closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleTest {

	private final Module module;

	public ModuleTest() throws Exception {
		module = Module.getInstance();
	}

	@Test
	public void powerOnAndOff() {
		assertTrue(module.powerOn(1));
		assertTrue(module.powerOff(1));
		// Fails because DeviceAPI no longer counts that module as powered.
		assertFalse(module.powerOff(1));
		// An unlisted number keeps the last configuration.
		assertTrue(module.powerOn(9));
		assertTrue(module.powerOff(9));
	}

	@Test
	public void initOpensThePortAndFiveArgumentInitFallsBackToInitEx() {
		assertTrue(module.init(1));
		// Fails because init(1) still holds the port and DeviceAPI refuses a second open.
		assertFalse(module.init(3, 115200));
		// Clearing the log makes the first DeviceAPI_Module entry the one written by the
		// five-argument init, which shows that databits, stopbits and check reached it.
		ShadowLog.clear();
		assertFalse(module.init(4, 57600, 8, 1, 0));
		assertTrue(ShadowLog.getLogsForTag("DeviceAPI_Module").get(0).msg.contains("databits=8   stopbits=1   check=0"));
		assertTrue(module.free());
		// With the port already closed, there is nothing left to free.
		assertFalse(module.free());

		assertTrue(module.init(4, 57600, 8, 1, 0));
		assertTrue(module.free());
		assertTrue(module.init(3, 115200));
		assertTrue(module.free());
	}

	/** A device without UHF: that module's configuration can't be built. */
	@Implements(DeviceConfiguration.class)
	public static class ShadowDeviceWithoutUHF {
		@Implementation
		protected static DeviceConfiguration builderUHFConfiguration() throws ConfigurationException {
			throw new ConfigurationException();
		}
	}

	/**
	 * instrumentedPackages lets Robolectric instrument com.rscja.deviceapi, so the shadow can
	 * replace DeviceConfiguration's static UHF builder.
	 */
	@Test
	@Config(shadows = ShadowDeviceWithoutUHF.class, instrumentedPackages = "com.rscja.deviceapi")
	public void initFailsWhenTheModulesConfigurationCannotBeBuilt() {
		assertTrue(module.init(1));
		assertTrue(module.free());
		// With the UHF configuration unavailable, init(3) opens nothing, so the free after it
		// fails.
		assertFalse(module.init(3));
		assertFalse(module.free());
	}

	@Test
	public void sendThenReceiveThroughThePort() {
		assertTrue(module.init(1));
		assertTrue(module.send("abc".getBytes()));
		assertArrayEquals("abc".getBytes(), module.receive());
		// receive empties DeviceAPI's buffer, so the second call gets an empty array.
		assertEquals(0, module.receive().length);
		assertTrue(module.send("de".getBytes()));
		assertArrayEquals("de".getBytes(), module.receiveEx());
		assertFalse(module.send(new byte[0]));
		assertTrue(module.free());
		// After free, DeviceAPI's ModuleSend finds no open port.
		assertFalse(module.send("abc".getBytes()));
	}

	@Test
	public void sendAndReceive() {
		assertTrue(module.init(2));
		byte[] out = new byte[2];
		// DeviceAPI copies min(3, 2) = 2 bytes into out and returns that count.
		assertEquals(2, module.sendAndReceive("abc".getBytes(), out));
		assertArrayEquals("ab".getBytes(), out);
		assertEquals(-1, module.sendAndReceive(new byte[0], out));
		assertTrue(module.free());
	}

	@Test
	public void openSerailChecksItsParametersThenOpens() {
		// Databits 6, stopbits 3 and check 3 are each rejected with an exception and leave no port
		// open, since the valid call below succeeds.
		assertThrows(IllegalArgumentException.class, () -> module.openSerail("/dev/ttyS1", 9600, 6, 1, 0));
		assertThrows(IllegalArgumentException.class, () -> module.openSerail("/dev/ttyS1", 9600, 8, 3, 0));
		assertThrows(IllegalArgumentException.class, () -> module.openSerail("/dev/ttyS1", 9600, 8, 1, 3));
		assertTrue(module.openSerail("/dev/ttyS1", 9600, 8, 1, 0));
		assertFalse(module.openSerail("/dev/ttyS1", 9600, 8, 1, 0));
		assertTrue(module.closeSerail());
		assertFalse(module.send("abc".getBytes()));
	}

	@Test
	public void uartSwitch2OpensTheBeiDouPortFor7AndClosesItFor2() {
		assertTrue(module.uartSwitch2(7));
		assertTrue(module.send("abc".getBytes()));
		assertTrue(module.uartSwitch2(2));
		assertFalse(module.send("abc".getBytes()));
		// 9, neither of those, is refused.
		assertFalse(module.uartSwitch2(9));
	}
}
