/*
 * Gives one shared handle on the BeiDou module's serial port. getInstance builds it once from the
 * BeiDou entry of DeviceConfiguration. The open and close methods pass that device name, UART and
 * baud rate to the DeviceAPI singleton and turn its -1 result into false.
 */
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

/**
 * The BeiDou navigation module, module number 7, on the UART that Module.uartSwitch2 shares.
 */
public class BDNavigation {

	private final static int MODULE = 7;
	private static BDNavigation single = null;
	private final DeviceConfiguration config;

	private BDNavigation() throws ConfigurationException {
		config = DeviceConfiguration.builderBDNavigationConfiguration();
	}

	/**
	 * 获取BDNavigation类的唯一实例。
	 * 
	 * @return
	 * @throws ConfigurationException
	 */
	public synchronized static BDNavigation getInstance() throws ConfigurationException {
		// If the constructor throws ConfigurationException, single stays null, so the next call
		// tries again.
		if (single == null) {
			single = new BDNavigation();
		}
		return single;
	}

	/**
	 * 打开北斗模块串口
	 * @return 成功返回true
	 */
	public synchronized boolean setOpenPort() {
		return DeviceAPI.getInstance().SerailOpen(config.getDeviceName(), config.getUart(), config.getBaudrate(), MODULE, 0) != -1;
	}

	/**
	 * 关闭北斗模块串口
	 * @return 成功返回true
	 */
	public synchronized boolean setClosePort() {
		return DeviceAPI.getInstance().SerailClose(config.getDeviceName()) != -1;
	}
}
