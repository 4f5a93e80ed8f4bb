/*
 * Reports the host OS as "Android " plus the Build release string, or null when that string is
 * null or empty; the browser name is always null.
 */
package com.alnonia.videotracker.core;

import android.os.Build;

/**
 * 操作系统,浏览器宿主信息
 */
public class BrowserOSInfoProvider {
	
	public static String getOSName(){
		String version = Build.VERSION.RELEASE;
		
		if(version == null || version.isEmpty())
			return null;
		else
			return "Android " + version;
	}
	
	public static String getBrowserName(){
		return null;
	}
}
