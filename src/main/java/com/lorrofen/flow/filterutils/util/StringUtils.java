/*
 * String helpers: null-or-empty checks, masking characters with '*', and converting full-width
 * characters to half-width. Both masking methods return "" for empty input and for strings too
 * short to mask.
 */
package com.lorrofen.flow.filterutils.util;

public class StringUtils {
    private static final char[] CHINESE_DIGITS = {'\u4e00', '\u4e8c', '\u4e09', '\u56db', '\u4e94', '\u516d', '\u4e03', '\u516b',
            '\u4e5d'};
    private static final String[] DIGIT_UNITS = {"\u5343", "\u767e", "\u5341", ""};
    private static final String[] SECTION_UNITS = {"\u4e07", "\u4ebf"};
    private static char zeroChar = '\u96f6';

    /**
     * 判断字符串是否为空或null
     * 
     * @param str
     *            需要判断的字符串
     * @return true为空或null,false不为空或null
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;

        return false;
    }

    /**
     * 判断字符串是否为非空或非null
     * 
     * @param str
     *            需要判断的字符串
     * @return true表示非空或非null,false表示空或null
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 掩盖字符的中间信息
     * 
     * @param str
     *            需要掩盖的字符串
     * @return 中间部分*掩盖的字符串
     */
    public static String maskMiddle(CharSequence str) {
        if (isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Strings of 6 characters or fewer give "", not the input. Indices 3 to 6 are masked, e.g.
        // "13812345678" becomes "138****5678".
        if (str.length() > 6) {
            for (int i = 0; i < str.length(); i++) {
                char sourChar = str.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(sourChar);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 掩盖字符中后三位信息
     * 
     * @param str
     *            需要掩盖的字符串
     * @return 后三位*掩盖的字符串
     */
    public static String maskLastThree(CharSequence str) {
        if (isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Strings of 3 characters or fewer give "". Otherwise the last three are masked, e.g.
        // "abcdef" becomes "abc***".
        if (str.length() > 3) {
            for (int i = 0; i < str.length(); i++) {
                char sourChar = str.charAt(i);
                if (i >= str.length() - 3 && i <= str.length() - 1) {
                    sb.append('*');
                } else {
                    sb.append(sourChar);
                }
            }
        }
        return sb.toString();
    }

    /**
     * U+3000 becomes ' ', and U+FF01 to U+FF5E move down by 65248 to ASCII '!' to '~', e.g. U+FF21
     * becomes 'A'. Null input throws NullPointerException.
     */
    public static String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);
        return returnString;
    }
}
