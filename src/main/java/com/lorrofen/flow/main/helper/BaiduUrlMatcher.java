/*
 * Returns the last case-insensitive match of urlPattern in the text, or null when nothing matches.
 */
package com.lorrofen.flow.main.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaiduUrlMatcher {

    /**
     * After the host the match extends over letters, digits, '/', '?' and '='; any other
     * character, such as '&', ends it.
     */
    public static String urlPattern = "(http|https):\\/\\/wepod.baidu.com([a-z]|[A-Z]|[0-9]|[\\/]|[\\?]|[\\=])*";

    public static String findLastUrl(String text) {
        String result = null;
        Pattern pattern = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE);//不区分大小写
        Matcher matcher = pattern.matcher(text);
        if (null != matcher) {
            // Each find resumes after the previous match, so result ends up holding the last one.
            while (matcher.find()) {
                result = matcher.group();
            }
        }
        return result;
    }

}
