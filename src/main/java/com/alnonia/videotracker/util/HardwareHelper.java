/*
 * Reads device identifiers through Android system services and returns most of them hashed.
 * getDeviceId tries its sources in order: telephony device ID, then Wi-Fi MAC, then Bluetooth
 * address, then a random UUID. It MD5-hashes the first one that is non-empty. isEmulator, based on
 * the telephony device ID, makes the MAC lookups return an empty string.
 */
package com.alnonia.videotracker.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alnonia.videotracker.debug.TrackerLog;

import java.util.UUID;

/**
 * 对手机硬件变量采集操作
 */
public class HardwareHelper
{ 
	/**
	 * 注意：设备ID需要传入读权限（android.permission.READ_PHONE_STATE）
	 */
	public static String getDeviceId(Context context)
	{
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// Each fallback runs only when the source before it is null or empty. When all are empty,
		// the random UUID makes the result differ on every call. On an emulator the MAC step
		// returns "", so control falls through to Bluetooth.
		if (deviceId == null || deviceId.equals(""))
		{
			deviceId = getLocalMacAddress(context);
			if (deviceId == null || deviceId.equals(""))
			{
				deviceId = getBlueToothId();
				if (deviceId == null || deviceId.equals(""))
				{
					deviceId = UUID.randomUUID().toString();
				}
			}
		}

		return CommonUtil.md5(deviceId);
	}

	/**
	 * 注意：访问WiFi网络状态信息需要传入权限（android.permission.ACCESS_WIFI_STATE）
	 */
	public static String getLocalMacAddress(Context context)
	{
		if (isEmulator(context))
		{
			return "";
		} else
		{
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			String macAddress = info.getMacAddress();
			return macAddress;
		}
	}

	/**
	 * 注意：访问WiFi网络状态信息需要传入权限（android.permission.ACCESS_WIFI_STATE）
	 */
	public static String getMacAddress(Context context)
	{
		if (isEmulator(context))
		{
			return "";
		} else
		{
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String address = info.getMacAddress();
			// Colons are removed and letters upper-cased before hashing, so aa:bb:cc:dd:ee:ff and
			// AABBCCDDEEFF give the same hash. A null address returns "-".
			if (address != null)
			{
				return CommonUtil.md5(address.replaceAll(":", "").toUpperCase());
			}

			return "-";
		}
	}

	/**
	 * 注意：允许程序访问蓝牙信息需要传入权限（android.permission.BLUETOOTH） 
	 */
	public static String getBlueToothId()
	{
		String blueToolthAddress = null;
		try
		{
			// Returns null when there is no default adapter, because the resulting exception is
			// caught and logged.
			android.bluetooth.BluetoothAdapter mBluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
			String address = mBluetoothAdapter.getAddress();
			if (address != null)
			{
				blueToolthAddress = address;
			}
		} catch (Exception ex)
		{
			TrackerLog.e("[HardwareHelper.getBlueToothId]", ex.getLocalizedMessage());
		}

		return blueToolthAddress;
	}

	private static boolean isEmulator(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// Comparing from the constant's side gives false for a null deviceId instead of throwing,
		// and the null check that follows then returns true.
		return "000000000000000".equalsIgnoreCase(deviceId)
				|| deviceId == null || deviceId.equals("");
	}
	
	public static String getImei(Context context)
    {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return CommonUtil.md5(deviceId);
    }
	
	/**
	 * Returns the SHA-1 of the Android ID setting, read by key through the content resolver.
	 */
	public static String getODIN1(Context context) {  
		String ANDROID_ID = Settings.System.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
        return  CommonUtil.SHA1(ANDROID_ID);  
    }
 
}
