/*
 * Run-length compresses a string by walking each run of equal characters once and writing it
 * either literally or in the counted form.
 */
package com.alnonia.videotracker.util;

/**
 * 片段观看串的压缩:连续 4 个及以上相同字符写成 字符(个数),如 "0000000" -> "0(7)"
 */
public class StringCompresser {
	private static final int MIN_RUN = 4;

	public static String compress(String source) {
		if (source == null || source.length() == 0)
			return source;
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < source.length()) {
			char c = source.charAt(i);
			int j = i;
			while (j < source.length() && source.charAt(j) == c)
				j++;
			int run = j - i;
			// Runs of 1 to 3 stay literal, e.g. 0000111 becomes 0(4)111.
			if (run >= MIN_RUN) {
				sb.append(c).append('(').append(run).append(')');
			} else {
				for (int k = 0; k < run; k++)
					sb.append(c);
			}
			i = j;
		}
		return sb.toString();
	}
}
