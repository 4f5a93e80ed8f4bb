/*
 * Converts a string-to-integer map to a flat string and back, with "#%#" between key and value and
 * "#@#" between entries.
 */
package com.alnonia.videotracker.util;

import java.util.HashMap;

public class HashMapSerialize {

	/**
	 * 以字符串形式序列化HashMap
	 * 
	 * @param map 将要被序列化的HashMap
	 * @return 序列化后的字符串；map为null或为空时返回null
	 */
	public static String Serialize(HashMap<String, Integer> map) {
		if (map == null || map.isEmpty()) {
			return null;
		}
		String result = "";
		for (String key : map.keySet()) {

			if (key != null) {
				// Each '#' in a key becomes "&a1t2" so the key cannot form a separator; {"a#b": 3}
				// becomes "a&a1t2b#%#3". Null keys are skipped, and entry order follows the
				// HashMap.
				result += key.replaceAll("#", "&a1t2") + "#%#" +String.valueOf(map.get(key))+ "#@#";
			}
		}
		// Drops the trailing "#@#" left by the last entry.
		if (result.length() >= 3)
			result = result.substring(0, result.length() - 3);
		return result;
	}

	/**
	 * 以字符串还原HashMap对象
	 * @param source
	 * @return 还原后的HashMap对象。
	 */
	public static HashMap<String, Integer> Deserialize(String source) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		if (source == null || source.length() == 0) {
			return map;
		}
		String[] mapNodes = source.split("#@#");
		for (String mapNode : mapNodes) {
			String[] keyValue = mapNode.split("#%#");
			// Entries that do not split into exactly two parts are skipped; a non-numeric value
			// makes parseInt throw.
			if (keyValue.length == 2) {
				String key = keyValue[0].replaceAll("&a1t2", "#");
				map.put(key, Integer.parseInt(keyValue[1]));
			}
		}
		return map;
	}
}
