/*
 * Converts between date text and millisecond times, and builds display strings for lists, several
 * of them relative to the current clock. All parsing and formatting goes through a new
 * SimpleDateFormat in Locale.CHINA. Day boundaries come from startOfDay in the default Calendar
 * time zone. Parsed dates are cached on IDataDate objects, and one start-of-day value is kept in
 * static state for callers to read later.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析与列表中显示的日期文字
 */
public class DateUtils {
    public static final String DEF_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DEF_SHOW_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String DEF_NO_YEAR_PATTERN = "MM-dd HH:mm";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Start of the day recorded by initOnlyDate, or -1 until it first runs; it is shared by all
     * callers and does not refresh by itself when the day changes.
     */
    private static long currentOnlyDateMil = -1L;

    /**
     * 按数据自己的格式解析日期, 结果缓存在数据中
     */
    public static java.sql.Date getDataDate(IDataDate data) {
        if (data == null) {
            return null;
        }
        // A date already stored on the object wins, so the text is parsed at most once while the
        // object keeps it.
        java.sql.Date date = data.getDataDate();
        if (date != null) {
            return date;
        }
        String text = data.getDateString();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String pattern = data.getDatePattern();
        // An empty pattern falls back to DEF_PATTERN; a parse failure comes back as 0 and ends as
        // null.
        long time = paserStringDate(text, TextUtils.isEmpty(pattern) ? DEF_PATTERN : pattern);
        if (time == 0) {
            return null;
        }
        date = new java.sql.Date(time);
        data.setDataDate(date);
        return date;
    }

    public static java.sql.Date getDataDate(IDataMultiDate data, int index) {
        // A null container gives null, and a null entry at index is caught by the other overload's
        // own null check.
        return data == null ? null : getDataDate(data.getDataDateInterface(index));
    }

    /**
     * @param pattern 为空时用 yyyy-MM-dd HH:mm
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(date, TextUtils.isEmpty(pattern) ? DEF_SHOW_PATTERN : pattern);
    }

    /**
     * 今年的日期不显示年份 (pattern 为空时用 MM-dd HH:mm), 往年的显示 yyyy-MM-dd
     */
    public static String formatDateNoYear(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // A date in any other year, earlier or later, ignores pattern and shows only yyyy-MM-dd.
        if (now.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd");
        }
        return format(date, TextUtils.isEmpty(pattern) ? DEF_NO_YEAR_PATTERN : pattern);
    }

    /**
     * 精确到分钟 (pattern 为空时用 yyyy-MM-dd HH:mm)
     */
    public static String formatDateWithMinute(Date date, String pattern) {
        return formatDate(date, TextUtils.isEmpty(pattern) ? DEF_SHOW_PATTERN : pattern);
    }

    /**
     * 多久以前: 刚刚, N分钟前, N小时前, N天前, 超过30天显示日期
     */
    public static String timeAgo(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future makes diff negative and shows 刚刚. Division truncates: 5,400,000 ms
        // (90 minutes) is under DAY and gives 1小时前.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 距离某时刻还有多久: X天X小时X分X秒
     */
    public static String timeLater(long time) {
        long diff = time - System.currentTimeMillis();
        // Past times clamp to zero and show 0秒.
        if (diff < 0) {
            diff = 0;
        }
        // For 90,061,000 ms this gives 1天1小时1分1秒. Leading zero units are dropped, but once a
        // larger unit shows, smaller ones appear even at zero: 3,600,000 ms gives 1小时0分0秒.
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        long seconds = diff % MINUTE / 1000;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(seconds).append("秒");
        return sb.toString();
    }

    /**
     * 今天/昨天/明天 HH:mm, 其他 MM月dd日 HH:mm
     */
    public static String getDateDayString(Date date) {
        if (date == null) {
            return "";
        }
        // Both times are cut to midnight, so yesterday and tomorrow mean calendar days, not
        // 24-hour windows: 23:59 of the previous day shows 昨天 23:59.
        long day = startOfDay(date.getTime());
        long today = startOfDay(System.currentTimeMillis());
        String time = format(date, "HH:mm");
        if (day == today) {
            return "今天 " + time;
        } else if (day == today - DAY) {
            return "昨天 " + time;
        } else if (day == today + DAY) {
            return "明天 " + time;
        }
        return format(date, "MM月dd日 HH:mm");
    }

    public static String getStringDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // Unlike formatDate there is no fallback, so pattern must be a valid SimpleDateFormat
        // pattern.
        return format(date, pattern);
    }

    /**
     * @return 毫秒时间, 解析失败为 0
     */
    public static long paserStringDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // A new formatter on each call shares no formatter state between threads; parse reads
            // from the start of text and ignores anything after the match.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 的文字换成 outPattern 格式, 解析失败时原样返回
     */
    public static String paserDate(String text, String outPattern) {
        long time = paserStringDate(text, DEF_PATTERN);
        if (time == 0) {
            // Unparseable text comes back unchanged, with null turned into an empty string.
            return text == null ? "" : text;
        }
        return format(new Date(time), outPattern);
    }

    public static boolean isCurrentDate(Date date) {
        return date != null && startOfDay(date.getTime()) == startOfDay(System.currentTimeMillis());
    }

    /**
     * 一天之中的毫秒数
     */
    public static long getHourLong(long time) {
        // Example: 14:30:00 local time gives 52,200,000.
        return time - startOfDay(time);
    }

    /**
     * "HH:mm:ss" 在一天之中的毫秒数, 解析失败为 -1
     */
    public static long getHoursLong(String hms) {
        if (TextUtils.isEmpty(hms)) {
            return -1;
        }
        // Example: 1:2:3 gives ((1×60+2)×60+3)×1000 = 3,723,000; 1:30 counts the missing seconds
        // as 0 and gives 5,400,000. Parts after the third are ignored, and any part that is not a
        // number gives -1.
        String[] parts = hms.trim().split(":");
        try {
            long ms = 0;
            for (int i = 0; i < 3; i++) {
                ms = ms * 60 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
            }
            return ms * 1000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 记录的日期(当天0点), 未记录为 -1
     */
    public static long getCurrentOnlyDateMil() {
        return currentOnlyDateMil;
    }

    public static void initOnlyDate() {
        // Records the current day's midnight for getCurrentOnlyDateMil; calling it again moves the
        // value to the new day.
        currentOnlyDateMil = startOfDay(System.currentTimeMillis());
    }

    private static long startOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
