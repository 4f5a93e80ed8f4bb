/*
 * Thin wrappers over android.util.Log that prefix every tag with VideoTracker- and pass the
 * message through String.valueOf, so a null message is logged as the text null.
 */
package com.alnonia.videotracker.debug;

import android.util.Log;

/**
 * SDK 日志,输出到 android.util.Log
 */
public class TrackerLog {
	private static final String PREFIX = "VideoTracker-";

	public static void i(String tag, String msg) {
		Log.i(PREFIX + tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(PREFIX + tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(PREFIX + tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(PREFIX + tag, String.valueOf(msg), tr);
	}
}
