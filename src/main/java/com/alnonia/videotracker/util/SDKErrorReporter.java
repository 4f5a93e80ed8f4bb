/*
 * Sends SDK error messages to a fixed report URL at most once per six-hour window. The last report
 * time is kept both in a static field and in CookieStore under the profile key. Nothing is sent
 * until initialize supplies the profile pair and context.
 */
package com.alnonia.videotracker.util;

import android.content.Context;

import com.alnonia.videotracker.core.BrowserOSInfoProvider;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.store.CookieStore;

import java.util.Date;

public class SDKErrorReporter {

	private static SDKErrorReporter _instantce;
	protected static String _profileKey;
	private String _vdProfileID = null;
	private String _sdProfileID = null;
	private Context _context = null;

	private static long _lastReportTime = -1;
	/**
	 * The value is in hours; the window in milliseconds is 6*3600*1000 = 21,600,000, which fits in
	 * an int.
	 */
	private static int _minReportInterval = 6;
	private static String _sdkVersion = "[VD Tracker Android 2.0.0.0]";

	private static String _reportUrl = "http://diag-vd.tracker.example/";

	private boolean _isInitialized = false;

	public static synchronized SDKErrorReporter getInstance() {
		if (_instantce == null) {
			_instantce = new SDKErrorReporter();
		}
		return _instantce;

	}

	private SDKErrorReporter() {

	}

	/**
	 * Sets the CookieStore key that every read and write of the report time uses.
	 */
	public void initialize(String vdProfileID, String sdProfileID, Context context) {
		_vdProfileID = vdProfileID;
		_sdProfileID = sdProfileID;
		_context = context;
		_profileKey = _vdProfileID + "--" + _sdProfileID;

		_isInitialized = true;
	}

	public void Report(String message) {
	    
		if (!_isInitialized)
			return;
		
		try {
		
			// -1 means no time is stored, so record now without sending; 0 means send and record
			// now; 1 means the stored time was negative, so store now minus six hours; 2 means
			// inside the window, so do nothing. Sending runs on the caller's thread.
			int count = MakeDecision();
			
			switch (count) {
	
			case -1:
				_lastReportTime = new Date().getTime();
				saveReportTime(_lastReportTime);
				break;
			case 0:
				String report = _sdkVersion + " [" + BrowserOSInfoProvider.getOSName() + "] " + message;
				HttpHelper.httpPost(_reportUrl, report);
				_lastReportTime = new Date().getTime();
				saveReportTime(_lastReportTime);
				break;
			case 1:
				Date date = new Date();
				// Backdating by one full window lets the next error pass the check and be sent.
				date.setTime(date.getTime() - _minReportInterval*3600*1000);
				_lastReportTime = date.getTime();
				saveReportTime(_lastReportTime);
			default:
				break;
			}
		
		} catch (Exception ex) {
			TrackerLog
					.e("Error", "SDKErrorReporter.Report - Report bug failed. "  + ex.getMessage(), ex);
		}
	}
	
	private int MakeDecision() {
		
		Date date = new Date();
		
		// CookieStore is read only while the static field is negative; after that the field alone
		// decides. With the last report at time T, an error at T+5h is skipped and one at T+7h is
		// sent. A malformed stored value makes Long.valueOf throw, and Report logs it.
		if (_lastReportTime < 0) { 
        	
			String reportTimeStr = CookieStore.getInstance(_profileKey, _context).getValue("_GVD_TRACKER_LastReportTimeKey");
    		
			if (reportTimeStr == null || reportTimeStr.equals("")) {
				return -1;
        	}
			
			_lastReportTime = Long.valueOf(reportTimeStr);
			
			if (_lastReportTime < 0) {
				return 1;
			} 
			
			if (date.getTime() - _lastReportTime > _minReportInterval*3600*1000) 
			    return 0; // 0 report; 2 skip report; 1 reset last report time; -1 no stored report time
			else 
				return 2;
		} else {
			 
			if (date.getTime() - _lastReportTime <= _minReportInterval*3600*1000) 
				return 2;
			return 0; // 0 report; 2 skip report; 1 reset last report time; -1 no stored report time
		}
	}
		
	private void saveReportTime(long reportTime) {
		
		CookieStore.getInstance(_profileKey, _context).addOrSetValue("_GVD_TRACKER_LastReportTimeKey", String.valueOf(reportTime));
	}
	
}
