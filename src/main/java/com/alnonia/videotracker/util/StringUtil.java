/*
 * Static helpers for strings that may be null: taking a prefix with a "-" fallback, repeatedly
 * stripping a given prefix or suffix, joining items with a separator, and splitting text into
 * lines. Join strips its trailing separator with trimEnd. The line-oriented helpers are built on
 * Join or on BufferedReader. No state is shared beyond the DefaultString constant.
 */
package com.alnonia.videotracker.util;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    /**
     * Placeholder that getSubstring returns for null or empty input.
     */
    public static final String DefaultString = "-";

    /// 得到字符串的前n个字符，如果长度大于等于字符串长度返回原串，字符串为空返回DefaultString
    public static String getSubstring(String str, int len) {
        if (isNullOrEmpty(str))
            return DefaultString;
        // A non-positive length means no cut, so "abc" with 0 or -1 comes back whole.
        if (len <= 0)
            return str;
        // Clamps len so substring cannot overrun; "abc" with 5 becomes 3 and returns "abc".
        len = (len >= str.length() ? str.length() : len);
        return str.substring(0, len);
    }

    public static String trimStart(String source, String value) {
        // The empty-value guard matters: removing a zero-length prefix never shortens source, so
        // the loop would not end.
        if (source == null || value == null || value.length() == 0)
            return source;
        // Removes every leading repeat, not just one: "xxab" with "x" gives "ab".
        while (source.length() > 0 && source.indexOf(value) == 0) {
            source = source.substring(value.length());
        }
        return source;
    }

    /**
     * Returns a boxed Boolean, so callers unboxing it in conditions get plain true or false.
     */
    public static Boolean isNullOrEmpty(String str) {
        return (str == null || str.length() == 0) ? true : false;
    }

    public static Boolean isNull(String str) {
        return (str == null) ? true : false;
    }

    public static String trimEnd(String source, String value) {
        if (source == null || value == null || value.length() == 0)
            return source;
        // Like trimStart, strips every trailing repeat: "abyy" with "y" gives "ab".
        while (source.length() > 0 && source.endsWith(value)) {
            source = source.substring(0, source.length() - value.length());
        }
        return source;
    }

    public static String trim(String source, String value) {
        source = trimStart(source, value);
        return trimEnd(source, value);
    }

    /**
     * Appends the splitter after each item and then trims trailing copies. Trailing empty items
     * vanish with it: ["a","",""] with "," builds "a,,," and returns "a". An empty list gives "".
     */
    public static String Join(List<String> lst, String splitter) {
        StringBuilder sb = new StringBuilder();
        for (String item : lst) {
            sb.append(item).append(splitter);
        }
        return trimEnd(sb.toString(), splitter);
    }

    public static String Join(String[] lst, String splitter) {
        if (lst == null || splitter == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (String item : lst) {
            sb.append(item).append(splitter);
        }
        return trimEnd(sb.toString(), splitter);
    }

    /**
     * 输出的字符串是一行一个值的形式
     *
     * @param lst
     * @return
     */
    public static String getStrWithOneStrOneLine(List<String> lst) {
        // Uses CRLF as the separator, whatever the platform's line ending.
        return Join(lst, "\r\n");
    }

    /**
     * 输出的字符串是一行一个值的形式
     *
     * @param arr
     * @return
     */
    public static String getStrWithOneStrOneLine(String[] arr) {
        return Join(arr, "\r\n");
    }

    /**
     * 字符串转换为list
     *
     * @param str
     * @return
     */
    public static List<String> readAllLineToList(String str) {
        // Null input returns null, not an empty list.
        if (str == null)
            return null;
        List<String> lst = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        StringReader sr = new StringReader(str);
        BufferedReader br = new BufferedReader(sr);
        try {
            String s = "";
            // readLine accepts \n, \r or \r\n as terminators and drops them, so "a\r\nb" gives
            // ["a","b"] and "" gives an empty list.
            while ((s = br.readLine()) != null) {
                lst.add(s);
            }
        } catch (Exception e) {
            // Any read error is reported as null, the same value as null input.
            return null;
        }
        return lst;
    }

    /**
     * 字符串转换为String[]
     *
     * @param str
     * @return
     */
    public static String[] readAllLineToArray(String str) {
        if (str == null)
            return null;
        List<String> lst = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        StringReader sr = new StringReader(str);
        BufferedReader br = new BufferedReader(sr);
        try {
            String s = "";
            while ((s = br.readLine()) != null) {
                lst.add(s);
            }
        } catch (Exception e) {
            return null;
        }
        // Same line splitting as readAllLineToList, copied into an array sized to the line count.
        String[] result = lst.toArray(new String[0]);
        return result;
    }
}
