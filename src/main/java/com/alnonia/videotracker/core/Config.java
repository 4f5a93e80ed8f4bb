/*
 * Holds the runtime configuration as a process-wide singleton. initialize stores the profile
 * number and resolves the config URL from the settings. update replaces the destination lists,
 * sampling rate, send frequency and background interval from a JSON response, and the getters
 * return the current values. Until an update succeeds, the fields keep their defaults: empty
 * address lists, sampling rate 1, and the send interval from VideoTrackerConfig.
 */
package com.alnonia.videotracker.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alnonia.videotracker.config.VideoTrackerConfig;
import com.alnonia.videotracker.debug.TrackerLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时配置:由 UpdateConfigTimerLogic 从配置地址下载(采集地址、采样率、发送频率)。
 * 配置地址取设置 alnonia.vd.config(application meta-data 或同名系统属性),默认 http://collect.example:8085/vt/config
 */
public class Config {
	private static Config _instance;

	private String _profileNumber = null;
	private String _configUrl = null;
	/**
	 * Volatile so that other threads see a successful update. Nothing here sets it back to false.
	 */
	private volatile boolean _updateSucceed = false;
	private List<String> _destinationAddresses = new ArrayList<String>();
	private List<String> _realDestinationAddresses = new ArrayList<String>();
	private double _samplingRate = 1;
	private int _sendFrequency = (int) VideoTrackerConfig.getDataSendInterval();
	private int _backgroundlc = 0;

	public static synchronized Config getInstance() {
		if (_instance == null) {
			_instance = new Config();
		}
		return _instance;
	}

	private Config() {
	}

	public void initialize(String profileNumber, Context context) {
		_profileNumber = profileNumber;
		_configUrl = getSetting(context, "alnonia.vd.config", "http://collect.example:8085/vt/config");
	}

	/** 读取设置:先取 application meta-data,再取同名系统属性,都没有时用默认值 */
	public static String getSetting(Context context, String key, String def) {
		String value = null;
		try {
			// Any failure while reading the package info is logged and treated as missing
			// meta-data, so the lookup falls through to the system property.
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (meta != null)
				value = meta.getString(key);
		} catch (Exception e) {
			TrackerLog.e("Error", "Config.getSetting - " + key + ": " + e);
		}
		return value != null ? value : System.getProperty(key, def);
	}

	String getProfileNumber() {
		return _profileNumber;
	}

	String getConfigUrl() {
		return _configUrl;
	}

	/**
	 * 应用下载到的配置,格式:{"data":{"dst":[采集地址],"rdst":[实时采集地址],"sr":采样率,"sf":发送频率(秒,-1 不定时发送),"blc":后台间隔}}
	 * @return 是否成功
	 */
	boolean update(String response) {
		try {
			JSONObject root = new JSONObject(response);
			// The values may be wrapped in a data object or sit at the top level. For example,
			// {"sr":0.5} alone sets the sampling rate to 0.5 and empties both address lists.
			JSONObject data = root.has("data") ? root.getJSONObject("data") : root;
			// Exceptions can come only from parsing or from a data value that is not an object.
			// Both happen before any field changes, so a bad response leaves the previous values
			// in place.
			_destinationAddresses = toList(data.optJSONArray("dst"));
			_realDestinationAddresses = toList(data.optJSONArray("rdst"));
			_samplingRate = data.optDouble("sr", 1);
			_sendFrequency = data.optInt("sf", (int) VideoTrackerConfig.getDataSendInterval());
			_backgroundlc = data.optInt("blc", 0);
			_updateSucceed = true;
			TrackerLog.i("Info", "配置已更新: " + data);
			return true;
		} catch (Exception e) {
			TrackerLog.e("Error", "Config.update - Bad config: " + response, e);
			return false;
		}
	}

	private static List<String> toList(JSONArray array) {
		List<String> list = new ArrayList<String>();
		// A missing array gives an empty list; each element is taken in its string form.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.optString(i));
		return list;
	}

	public boolean getUpdateSucceed() {
		return _updateSucceed;
	}

	public List<String> getDestinationAddresses() {
		// Returns the current list object itself; update assigns a new list rather than editing
		// this one.
		return _destinationAddresses;
	}

	public List<String> getRealDestinationAddresses() {
		return _realDestinationAddresses;
	}

	/** 采样率 0~1 */
	public double getSamplingRate() {
		return _samplingRate;
	}

	/** 发送频率,单位:秒;-1 表示不定时发送 */
	public int getSendFrequency() {
		return _sendFrequency;
	}

	/** 后台时的发送间隔,单位:秒 */
	public int getBackgroundlc() {
		return _backgroundlc;
	}
}
