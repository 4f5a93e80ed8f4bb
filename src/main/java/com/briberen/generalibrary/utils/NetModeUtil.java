/*
 * Reads the device's active connection type and SIM operator code through Android system services
 * and reduces each to a small integer code.
 */
package com.briberen.generalibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;

/**
 * 获得联网手机的网络状态
 */
public class NetModeUtil {
	/**
	 * 获得联网方式 Wifi or Mobile Data
	 * @param context
	 * @return -1:无网络连接  0：移动网络  1：wifi  
	 */
	public static int GetNetype(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null here, so the method returns -1.
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info==null)
			return -1;
		int type = info.getType();
		JLog.e("net type="+type);
		if (type == ConnectivityManager.TYPE_MOBILE) {
			return 0;
		}
		else if (type == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Other active types, such as Ethernet, also return -1, the same value as no connection.
		return -1;
	}

	/**
	 * 获得SIM卡运营商
	 * @param context
	 * @return 1：运营商代码为46001  0：其他
	 */
	public static int GetTMMode(Context context) {

		TelephonyManager phoneMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator returns the operator code as a string, or empty when none is available.
		// It is compared literally with "46001", and anything else, including empty, gives 0.
		String IMSI = phoneMgr.getSimOperator();
		int mode;

		if ( !TextUtils.isEmpty(IMSI) && IMSI.equals("46001")) {
			mode = 1;
		}
		else {
			mode= 0;
		}
		return mode;
	}
}
