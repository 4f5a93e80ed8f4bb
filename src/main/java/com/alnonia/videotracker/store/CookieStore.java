/*
 * Caches one store per profile key in a static map guarded by the synchronized getInstance, each
 * store backed by a private SharedPreferences file whose name is built from the key.
 */
package com.alnonia.videotracker.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * 按统计账号(profile key)分开保存的键值存储,存于 SharedPreferences
 */
public class CookieStore {
	private static final HashMap<String, CookieStore> _instances = new HashMap<String, CookieStore>();
	private final SharedPreferences _preferences;

	public static synchronized CookieStore getInstance(String profileKey, Context context) {
		CookieStore store = _instances.get(profileKey);
		if (store == null) {
			store = new CookieStore(context.getApplicationContext().getSharedPreferences("GVD_TRACKER_" + profileKey, Context.MODE_PRIVATE));
			_instances.put(profileKey, store);
		}
		return store;
	}

	private CookieStore(SharedPreferences preferences) {
		_preferences = preferences;
	}

	public String getValue(String key) {
		return _preferences.getString(key, null);
	}

	public void addOrSetValue(String key, String value) {
		// apply writes to disk in the background while getValue sees the new value at once; a key
		// that was never set reads as null.
		_preferences.edit().putString(key, value).apply();
	}
}
