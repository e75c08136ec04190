// Stand-in for the Weibo SDK 4.x Utility: generateGUID gives a fresh random id per request.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
