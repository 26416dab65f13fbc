/*
 * Holds one module's serial settings, chosen by a single index into two parallel tables, so each
 * builder method fixes a UART and a baud rate. The device name always comes from
 * android.os.Build.MODEL, and the fields never change after construction.
 */
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

/**
 * One module's settings on this device: device name, UART path and baud rate.
 */
public class DeviceConfiguration {

	/** UART and baud rate of each module: 1D, UHF, RFID, fingerprint, BeiDou. */
	private final static String[] UARTS = { "/dev/ttyMT1", "/dev/ttyMT2", "/dev/ttyMT2", "/dev/ttyMT1", "/dev/ttyMT3" };
	/**
	 * Must stay aligned with UARTS entry for entry: index 4, used for BeiDou, gives /dev/ttyMT3 at
	 * 9600.
	 */
	private final static int[] BAUDRATES = { 9600, 115200, 115200, 57600, 9600 };

	private final String deviceName;
	private final String uart;
	private final int baudrate;

	/**
	 * index must be 0 to 4, as the builders pass; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private DeviceConfiguration(int index) {
		deviceName = getModel();
		uart = UARTS[index];
		baudrate = BAUDRATES[index];
	}

	/**
	 * @return 设备型号
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	public static DeviceConfiguration builder1DConfiguration() throws ConfigurationException {
		return new DeviceConfiguration(0);
	}

	public static DeviceConfiguration builderUHFConfiguration() throws ConfigurationException {
		return new DeviceConfiguration(1);
	}

	public static DeviceConfiguration builderRFIDConfiguration() throws ConfigurationException {
		return new DeviceConfiguration(2);
	}

	public static DeviceConfiguration builderFingerprintConfiguration() throws ConfigurationException {
		return new DeviceConfiguration(3);
	}

	public static DeviceConfiguration builderBDNavigationConfiguration() throws ConfigurationException {
		return new DeviceConfiguration(4);
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getUart() {
		return uart;
	}

	public int getBaudrate() {
		return baudrate;
	}
}
