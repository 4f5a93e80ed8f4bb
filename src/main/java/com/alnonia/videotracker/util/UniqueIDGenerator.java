/*
 * Builds text IDs from a time value in seconds since 1 January 1980 in local time, scaled by 1.01
 * and rounded, followed by eight random characters from 0-9 and a-z. A separate method reads the
 * last six characters of such an ID as a base-36 number. The two share the character ranges fixed
 * by the constants at the end.
 */
package com.alnonia.videotracker.util;

import java.util.Date;

/**
 * UniqueID生成工具类
 */
public class UniqueIDGenerator {

    /* <summary>
     * 规则：当前时间的long型值减去表示1980.1.1日期的long型值（表示n ms）*1.01/1000，四舍五入后转为字符串
     * 再串联8个随机生成的字符，包括数字和字母，作为一次生成的UniqueID
     * </summary>
     * <returns></returns>*/

    public static String Generate() {
        String result;
        Date d1 = new Date();
        // The deprecated Date constructor counts the year from 1900 and months from 0, so this is
        // 1980-01-01 at midnight, local time.
        Date d2 = new Date(80, 0, 1, 0, 0, 0);//1980.1.1

        long diff = d1.getTime() - d2.getTime();

        // Clock times before 1980 are clamped to zero so the numeric prefix is never negative.
        if (diff < 0)
            diff = 0;

        // Milliseconds times 1.01, over 1000, then rounded: a diff of 1,000,000 ms gives "1010".
        double temp = ((diff * 1.01) / 1000);
        result = String.valueOf(Math.round(temp));
        //取8个随机字母或数字
        String[] chars = new String[]{"a", "b", "c", "d", "e", "f", "g", "h",
                "i", "j", "k", "l", "m", "n", "o", "p",
                "q", "r", "s", "t", "u", "v", "w", "x",
                "y", "z", "0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9"
        };
        for (int random_i = 0; random_i < 8; random_i++) {
            int index = (int) Math.floor(Math.random() * chars.length);
            if (index >= chars.length)
                index = chars.length - 1;
            result += chars[index];
        }
        return result;
    }


    private static final int LAST_CHAR_NUM = 6;

    //取末尾6位字符按36进制计算的编码值
    public static int GetCodeOfID(String id_un) {
        int len = id_un.length();
        int result = 0;
        // The id needs at least six characters, or charAt throws. Characters outside 0-9 and a-z
        // are skipped without shifting, so "...00001a" gives 1*36+10 = 46.
        for (int i = 0; i < LAST_CHAR_NUM; i++) {
            int cur = id_un.charAt(len - LAST_CHAR_NUM + i);
            if (cur >= ZERO_CHAR && cur <= NINE_CHAR)
                result = result * 36 + (cur - ZERO_CHAR);
            else if (cur >= a_CHAR && cur <= z_CHAR)
                result = result * 36 + (cur - a_CHAR + 10);
        }

        return result;
    }

    private static final int ZERO_CHAR = (int) '0';//内存中的数字“0”字符
    private static final int NINE_CHAR = (int) '9';//内存中的数字“9”字符
    private static final int a_CHAR = (int) 'a';//内存中的字母“a”字符
    private static final int z_CHAR = (int) 'z';//内存中的字母“z”字符

}
