/*
 * Converts between byte arrays and hex strings. encode writes two lowercase hex digits per byte,
 * high nibble first, and decode reads each pair of digits back into one byte. Both return null for
 * null or empty input.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;

public class HexUtil {
    /**
     * @Method encode
     * @Description 从字节数组到十六进制字符串转换
     * @param b
     * @return String
     */
    public static String encode(byte[] b)
    {
        if (b == null)
        {
            return null;
        }
        if (b.length > 0)
        {
            StringBuffer sb = new StringBuffer();
            for (byte value : b)
            {
                // Shifting a negative byte right extends its sign, so the 0x0F mask keeps only the
                // nibble; byte -1 (0xFF) gives high 15 and low 15 and is written as "ff".
                char high = (char) ((value >> 4) & 0x0F);
                char low = (char) (value & 0x0F);
                if (high > 9)
                {
                    // top_c is 'a' - 10, so nibble 10 becomes 'a' and 15 becomes 'f'; nibbles
                    // below 10 are offset from '0'.
                    high = (char) (top_c + high);
                } else
                {
                    high = (char) (top_num + high);
                }
                if (low > 9)
                {
                    low = (char) (top_c + low);
                } else
                {
                    low = (char) (top_num + low);
                }
                sb.append(high);
                sb.append(low);
            }
            return sb.toString();
        }
        return null;
    }

    private static final int top_c=('a'-10);
    /**
     * Subtracting min_c maps uppercase digits to their values; for example 'C' - min_c = 12.
     */
    private static final int min_c = ('A' - 10);
    private static final int top_num = '0';

    /**
     * @Method decode
     * @Description 从十六进制字符串到字节数组转换
     * @param hex
     *            hex 字符串
     * @return byte[]
     */
    public static byte[] decode(String hex)
    {
        if(TextUtils.isEmpty(hex)){
            return null;
        }
        int len=hex.length();
        char[] nums = hex.toCharArray();
        // For an odd length the loop is skipped, and the len / 2 bytes are returned still zero;
        // "abc" gives one zero byte.
        byte[] result = new byte[len / 2];
        if ((len > 0) && ((len % 2) == 0))
        {
            int pos = 0;
            int high = 0;
            int low = 0;
            for (int i = 0; i < len - 1;)
            {
                int h = nums[i];
                int l = nums[i + 1];
                if((h >= 'A') &&  (h <= 'F')){
                    high = h-min_c;
                }
                else if((h >= 'a') &&  (h <= 'f')){
                    high = h-top_c;
                }
                else if((h >= '0') &&  (h <= '9'))
                {
                    high = h - top_num;
                }
                // Lowercase low digits also take the 'A' branch, because 'a' > 'A'. The 0x0F mask
                // below still gives the right value: 'b' yields 98 - 55 = 43, and 43 & 0x0F = 11.
                if(l>='A'){
                    low = l-min_c;
                }
                else if(l>='a'){
                    low = l - top_c;
                }
                else if(l >= '0') {
                    low =l - top_num;
                }

                // For the pair "3f", high 3 and low 15 give (3 << 4) | 15 = 63.
                result[pos] = (byte) (((high & 0x0F)<<4) | (low & 0x0F));
                i+=2;
                pos++;
            }

        }

        return result;
    }
}
