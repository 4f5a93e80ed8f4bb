/*
 * Formats playback times and network speeds as text, using the China locale.
 */
package com.briberen.ijkplaylib.utils;

import java.util.Locale;

public class PlayerUtils {

    /**
     * 毫秒 转 mm:ss 或 HH:mm:ss
     */
    public static String generateTime(long time) {
        // Sub-second parts are dropped: 3725000 ms is 1 h 2 min 5 s, giving "01:02:05", while
        // 65000 ms gives "01:05".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 每秒字节数 转 网速文字
     */
    public static String getFormatSize(int size) {
        // Units step at 1024: 1023 gives "1023B/s" and 1536 gives "1.5KB/s".
        if (size < 1024) {
            return size + "B/s";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB/s", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB/s", size / 1024f / 1024f);
    }
}
