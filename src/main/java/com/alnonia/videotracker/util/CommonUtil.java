/*
 * MD5 and SHA-1 helpers sharing one routine that hashes the UTF-8 bytes and returns lowercase hex.
 */
package com.alnonia.videotracker.util;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class CommonUtil {

	public static String md5(String source) {
		return digest("MD5", source);
	}

	public static String SHA1(String source) {
		return digest("SHA-1", source);
	}

	/** 十六进制小写摘要;source 为空时返回 null */
	private static String digest(String algorithm, String source) {
		if (source == null)
			return null;
		try {
			byte[] bytes = MessageDigest.getInstance(algorithm).digest(source.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// b & 0xff turns each byte into 0 to 255, e.g. -1 into 255, which %02x writes as ff,
			// while 10 is padded to 0a.
			for (byte b : bytes)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
