/*
 * Formats a "%@" template string with the array of nicknames it receives.
 */
package com.lorrofen.flow.main.helper;

import java.util.Locale;

import rx.functions.Func1;

/**
 * 将用户信息格式化处理
 */
final class FormatFunc implements Func1 {
    private final String format;

    private FormatFunc(String format) {
        this.format = format;
    }

    public static Func1 create(String format) {
        return new FormatFunc(format);
    }

    @Override
    public Object call(Object o) {
        // Every "@" becomes "s", so "%@ liked" with ["Al"] yields "Al liked"; the cast spreads the
        // array as varargs.
        return String.format(Locale.getDefault(), format.replaceAll("@", "s"), (Object[]) o);
    }
}
