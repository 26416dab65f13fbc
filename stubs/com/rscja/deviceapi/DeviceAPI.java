/*
 * Keeps all state in memory: any open call takes the one port unless it is already taken or the
 * baud rate is not positive. ModuleSend keeps a copy that the next ModuleReceive returns and
 * clears, and power and GPIO calls only record their arguments.
 */
package com.rscja.deviceapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the handheld's native device library: a device, not rebuilt. It keeps what a device
 * keeps, answers 0 (or a count) for success and -1 where a device refuses, and its one serial port
 * loops back what is sent to it.
 */
public class DeviceAPI {

	private static final DeviceAPI single = new DeviceAPI();
	private final Set<Integer> powered = new HashSet<Integer>();
	private final Map<Integer, Integer> gpio = new HashMap<Integer, Integer>();
	private int uartModule = -1;
	private String portPath;
	private int portBaudrate;
	private byte[] waiting = new byte[0];

	public static DeviceAPI getInstance() {
		return single;
	}

	public synchronized int ModulePowerOn(String device, int module) {
		powered.add(module);
		return 0;
	}

	public synchronized int ModulePowerOff(String device, int module) {
		return powered.remove(module) ? 0 : -1;
	}

	public synchronized int ioctl_gpio(String device, int pin, int value) {
		gpio.put(pin, value);
		return 0;
	}

	public synchronized int UartSwitch(String device, int module) {
		uartModule = module;
		return 0;
	}

	public synchronized int ModuleInit(String device, String uart, int baudrate, int module) {
		return open(uart, baudrate);
	}

	public synchronized int ModuleInitEx(String device, String uart, int baudrate, int module, int databits, int stopbits, int check) {
		return open(uart, baudrate);
	}

	public synchronized int SerailOpen(String device, String uart, int baudrate, int module, int check) {
		return open(uart, baudrate);
	}

	public synchronized int OpenSerail(String comport, int baudrate, int databits, int stopbits, int check) {
		return open(comport, baudrate);
	}

	public synchronized int ModuleFree(String device) {
		return close();
	}

	public synchronized int SerailClose(String device) {
		return close();
	}

	public synchronized int ModuleSend(byte[] data, int length) {
		if (portPath == null) {
			return -1;
		}
		waiting = Arrays.copyOf(data, length);
		return 0;
	}

	public synchronized byte[] ModuleReceive() {
		byte[] data = waiting;
		waiting = new byte[0];
		return data;
	}

	public byte[] ModuleReceiveEx() {
		return ModuleReceive();
	}

	public synchronized int ModuleSendAndReceive(byte[] sendData, int sendLength, byte[] outData, int outLength) {
		if (portPath == null) {
			return -1;
		}
		int count = Math.min(sendLength, outLength);
		System.arraycopy(sendData, 0, outData, 0, count);
		return count;
	}

	private int open(String path, int baudrate) {
		if (portPath != null || baudrate <= 0) {
			return -1;
		}
		portPath = path;
		portBaudrate = baudrate;
		waiting = new byte[0];
		return 0;
	}

	private int close() {
		if (portPath == null) {
			return -1;
		}
		portPath = null;
		return 0;
	}
}
