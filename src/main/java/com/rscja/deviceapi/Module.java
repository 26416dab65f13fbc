/*
 * Keeps one shared Module and turns a module number into a DeviceConfiguration, whose device name
 * goes to DeviceAPI for power, init, release and serial calls. The config field is the state they
 * share: powerOn, every init overload and SerailOpen overwrite it, while powerOff, free and
 * SerailClose use whatever the last of those left and return false while it is still null. So
 * power on or init a module before powering it off or freeing it. send, receive, sendAndReceive
 * and openSerail go straight to DeviceAPI without reading config.
 */
package com.rscja.deviceapi;

import android.util.Log;

import com.rscja.deviceapi.exception.ConfigurationException;

public class Module {

	private final static String TAG = "DeviceAPI_Module";
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static Module single = null;
	/**
	 * Null until a call with a listed module number builds a configuration; an unlisted number or
	 * a builder that throws leaves the previous value in place.
	 */
	protected DeviceConfiguration config;

	private Module() {
		

	}

	/**
	 * 获取Module类的唯一实例。
	 * 
	 * @return
	 * @throws ConfigurationException
	 */
	public synchronized static Module getInstance() throws ConfigurationException {
		// The method is itself static synchronized on Module.class, so the check and the creation
		// both run under that one lock.
		if (single == null) {
			synchronized (Module.class) {
				if (single == null) {
					single = new Module();
				}
			}
		}
		return single;
	}

	/**
	 * Returns the same object as the DeviceAPI.getInstance() calls that some methods below make
	 * directly.
	 */
	protected DeviceAPI getDeviceAPI() {
		return DeviceAPI.getInstance();
	}

	/**
	 * 给内部模块上电
	 * @param module 模块编号
	 * @return
	 */
	public boolean powerOn(int module) {
		int iRet = -1;
		// Module numbers 2, 5 and 6 share the RFID configuration. An unlisted number leaves config
		// as the previous call set it, and the code below still uses that config. A builder that
		// throws returns false.
		switch (module) {
		case 1:
			try {
				config = DeviceConfiguration.builder1DConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 3:
			try {
				config = DeviceConfiguration.builderUHFConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 2:
		case 5:
		case 6:
		
			try {
				config = DeviceConfiguration.builderRFIDConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
			
		case 4:
			try {
				config = DeviceConfiguration.builderFingerprintConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		default:
			break;
		}
		
		// Stays null only if no listed module was ever configured; then no native call is made and
		// the method returns false.
		if (config != null) {
			Log.i(TAG, "config.getDeviceName()=" + config.getDeviceName()+"  module="+module);
			iRet = getDeviceAPI().ModulePowerOn(config.getDeviceName(), module);
		}

		// Only -1 counts as failure, so a native result of -2 still gives true, unlike the init
		// overloads, which treat any negative result as failure.
		return iRet != -1;
	}
	
	/**
	 * 控制GPIO引脚电平
	 * @param pin 引脚号
	 * @param value true表示高电平，false表示低电平。
	 */
	public void ioctl_gpio(int pin, boolean value){
		// Uses the device model rather than config, so it works before any module is configured;
		// true is sent as 1 and false as 0.
		getDeviceAPI().ioctl_gpio(DeviceConfiguration.getModel(), pin, value?1:0);
	}

	/**
	 * 给内部模块下电
	 * @param module 模块编号
	 * @return
	 */
	public boolean powerOff(int module) {
		int iRet = -1;
		// Uses the device name of the last configured module whatever number is passed; the number
		// is only forwarded.
		if (config != null) {
			iRet = getDeviceAPI().ModulePowerOff(config.getDeviceName(), module);
		}

		return iRet != -1;
	}

	/** @deprecated */
	@Deprecated
	boolean uartSwitch(int module) {
		// Precondition: config must already be set by powerOn, init or SerailOpen, or
		// getDeviceName() throws NullPointerException.
		int iRet = getDeviceAPI().UartSwitch(config.getDeviceName(), module);

		return iRet != -1;
	}

	/** @deprecated */
	@Deprecated
	public synchronized boolean uartSwitch2(int module) {
		int iRet = -1;
		// Numbers 2 and 4 close the BDNavigation port before switching, and 7 switches first and
		// then opens it. Any other number makes no call and returns false. If getting BDNavigation
		// fails, the error is printed and the switch still goes ahead.
		switch (module) {
		case 2:
			try {
				BDNavigation.getInstance().setClosePort();
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
			iRet = getDeviceAPI().UartSwitch(DeviceConfiguration.getModel(), module);
			break;
		case 4:
			try {
				BDNavigation.getInstance().setClosePort();
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
			iRet = getDeviceAPI().UartSwitch(DeviceConfiguration.getModel(), module);
			break;
		case 7:
			iRet = getDeviceAPI().UartSwitch(DeviceConfiguration.getModel(), module);
			try {
				BDNavigation.getInstance().setOpenPort();
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
			break;
		}
		return iRet != -1;
	}

	/**
	 * 初始化模块
	 * @param module 模块编号
	 * @return 成功返回true
	 */
	public synchronized boolean init(int module) {
		// The module numbers map to configurations the same way as in powerOn.
		boolean result = false;
		switch (module) {
		case 1:
			try {
				config = DeviceConfiguration.builder1DConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 3:
			try {
				config = DeviceConfiguration.builderUHFConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 2:
		case 5:
		case 6:
			try {
				config = DeviceConfiguration.builderRFIDConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 4:
			try {
				config = DeviceConfiguration.builderFingerprintConfiguration();
			} catch (ConfigurationException e) {
			  e.printStackTrace();
			  return false;
			}
			break;
		default:
			break;
		}
		int iRet = -1;
		if (config != null) {			
			// Uses the UART and baud rate stored in the configuration; a native result of 0 or
			// more counts as success.
			iRet = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), config.getBaudrate(), module);
			result = iRet > -1;
		}

		return result;
	}

	/**设置设备指定波特率
	 * @param module	模块编号
	 * @param baudrate	波特率
	 * @return
	 */
	public synchronized boolean init(int module, int baudrate) {
		boolean result = false;
		switch (module) {
		case 1:
			try {
				config = DeviceConfiguration.builder1DConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 3:
			try {
				config = DeviceConfiguration.builderUHFConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 2:
		case 5:
		case 6:
			try {
				config = DeviceConfiguration.builderRFIDConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 4:
			try {
				config = DeviceConfiguration.builderFingerprintConfiguration();
			} catch (ConfigurationException e) {
			  e.printStackTrace();
			  return false;
			}
		break;
		default:
			break;
		}
		
		int iRet = -1;
		if (config != null) {
			// The caller's baud rate replaces the one stored in the configuration, while the UART
			// still comes from it.
			iRet = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), baudrate, module);
			result = iRet > -1;
		}

		return result;
	}
	/** 设置设备指定参数
	 * @param module 	模块编号
	 * @param baudrate 	波特率
	 * @param databits	数据位
	 * @param stopbits	停止位
	 * @param check		校验位
	 * @return
	 */
	public synchronized boolean init(int module, int baudrate, int databits, int stopbits, int check) {
		boolean result = false;
		switch (module) {
		case 1:
			try {
				config = DeviceConfiguration.builder1DConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 3:
			try {
				config = DeviceConfiguration.builderUHFConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 2:
		case 5:
		case 6:
			try {
				config = DeviceConfiguration.builderRFIDConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 4:
			try {
				config = DeviceConfiguration.builderFingerprintConfiguration();
			} catch (ConfigurationException e) {
			  e.printStackTrace();
			  return false;
			}
		break;
		default:
			break;
		}

		// ModuleInit is tried first with the given baud rate. Only when it returns a negative
		// value is the call logged and retried with ModuleInitEx, so databits, stopbits and check
		// are used only on that fallback.
		if (config != null) {
			int iRet = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), baudrate, module);
			if (iRet > -1) {
				result = true;
			} else {
				Log.i(TAG, "DeviceName="+config.getDeviceName() + "   Uart= "+config.getUart()+"   getBaudrate= "+baudrate+ "   module="+module + "   databits="+databits+ "   stopbits="+stopbits+"   check="+check);
				iRet = getDeviceAPI().ModuleInitEx(config.getDeviceName(), config.getUart(), baudrate, module, databits, stopbits, check);
				if (iRet > -1) {
					result = true;
				}
			}			
		}
		
		return result;
	}

	/** @deprecated */
	@Deprecated
	synchronized boolean SerailOpen(int module, int baudrate, int check) {
		boolean result = false;
		// Only numbers 1, 2 and 3 rebuild config here, so 4, 5 or 6 reuse whatever configuration
		// was last set.
		switch (module) {
		case 1:
			try {
				config = DeviceConfiguration.builder1DConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 3:
			try {
				config = DeviceConfiguration.builderUHFConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;
		case 2:
			try {
				config = DeviceConfiguration.builderRFIDConfiguration();
			} catch (ConfigurationException e) {
				e.printStackTrace();
				return false;
			}
			break;

		default:
			break;
		}

		if (config != null) {
			int iRet = getDeviceAPI().SerailOpen(config.getDeviceName(), config.getUart(), baudrate, module, check);
			result = iRet != -1;
		}

		return result;
	}

	/** @deprecated */
	@Deprecated
	synchronized boolean SerailClose() {
		boolean result = false;

		if (config != null) {
			int iRet = getDeviceAPI().SerailClose(config.getDeviceName());
			result = iRet != -1;
		}

		return result;
	}

	/**
	 * 	释放初始化打开的设备端口
	 * @return
	 */
	public synchronized boolean free() {
		boolean result = false;

		// Releases the port by the device name of the last configured module; only a native -1
		// counts as failure.
		if (config != null) {
			int iRet = getDeviceAPI().ModuleFree(config.getDeviceName());
			result = iRet != -1;
		}

		return result;
	}

	/**发送数据（byte数组）给模块
	 * @param data byte数组。
	 * @return
	 */
	public synchronized boolean send(byte[] data) {
		boolean result = false;

		// Null or empty data returns false without a native call. Only a native result of exactly
		// 0 counts as success, and any other value is logged as an error.
		if (data != null && data.length != 0) {
			int iRes = DeviceAPI.getInstance().ModuleSend(data, data.length);
			if (iRes == 0) {
				result = true;
			} else {
				Log.e(TAG, "send() err:" + iRes);
			}
		}

		return result;
	}

	/**从模块接收数据
	 * @return 返回接收到的byte数组
	 */
	public byte[] receive() {
		// Not synchronized, unlike send, so it can run while another thread is inside a
		// synchronized method.
		return DeviceAPI.getInstance().ModuleReceive();
	}

	/**从模块接收数据
	 * @return 返回接收到的byte数组
	 */
	public byte[] receiveEx() {
		return DeviceAPI.getInstance().ModuleReceiveEx();
	}

	/**发送数据给模块，并接收模块返回的数据
	 * @param sendData	byte数组，发送给模块数据
	 * @param outData	byte数组，接收模块发送的数据
	 * @return 参数为空返回-1，否则返回底层调用结果
	 */
	public synchronized int sendAndReceive(byte[] sendData, byte[] outData) {
		int iRes = -1;
		// If either buffer is null or empty, the method returns -1 without a native call;
		// otherwise both buffer lengths are passed along with the arrays.
		if (sendData != null && sendData.length != 0 && outData != null && outData.length != 0) {
			iRes = DeviceAPI.getInstance().ModuleSendAndReceive(sendData, sendData.length, outData, outData.length);
			Log.d(TAG, "sendAndReceive result:" + iRes);
		}
		return iRes;
	}

	/**打开串口
	 * @param comport  串口路径
	 * @param baudrate 波特率
	 * @param databits  数据位，可以为7、8
	 * @param stopbits 停止位，可以为 1、2
	 * @param check   校验位，可以为0、1、2
	 * @return
	 */
	public synchronized boolean openSerail(String comport, int baudrate, int databits, int stopbits, int check) {
		boolean result = false;
		// All three framing values are checked before the native call. For example, databits 9
		// throws IllegalArgumentException and leaves the port untouched. comport is not checked.
		if (!(databits == 7 || databits == 8)) {
			throw new IllegalArgumentException();
		}
		if (!(stopbits == 1 || stopbits == 2)) {
			throw new IllegalArgumentException();
		}
		if (!(check == 0 || check == 1 || check == 2)) {
			throw new IllegalArgumentException();
		}
		int iRes = DeviceAPI.getInstance().OpenSerail(comport, baudrate, databits, stopbits, check);
		// Only a native result of 0 gives true.
		if (iRes == 0) {
			result = true;
		}
		return result;
	}

	
	/** 关闭串口
	 * @return 始终返回true
	 */
	public synchronized boolean closeSerail() {
		// Closes by the fixed name "device" rather than config's device name, and ignores the
		// native result.
		getDeviceAPI().SerailClose("device");
		return true;
	}
}
