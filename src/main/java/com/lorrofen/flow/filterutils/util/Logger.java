package com.lorrofen.flow.filterutils.util;

import android.util.Log;

/**
 * 调试日志：以 tag 输出，每条消息前加上 prefix
 */
public class Logger {
    private final String tag;
    private final String prefix;

    public Logger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    /**
     * 以所属对象的类名作为 tag
     */
    public Logger(Object owner) {
        this(owner.getClass().getSimpleName(), "");
    }

    public void log(Object msg) {
        Log.d(tag, prefix + msg);
    }
}
