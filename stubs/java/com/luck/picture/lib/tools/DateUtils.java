// Stands in for PictureSelector 2's DateUtils (not served): media durations as text.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {

    /** Milliseconds as "mm:ss" ("h:mm:ss" from an hour on). */
    public static String timeParse(long duration) {
        long seconds = Math.round(duration / 1000.0);
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
