/*
 * Converts between strings and UTF-8 bytes and Base64-encodes or decodes byte arrays. Null input
 * becomes empty output instead of an exception, and toUtf8Bytes also maps an empty string to an
 * empty array.
 */
package com.baidu.bdtask.framework.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CodecUtils {

    @NonNull
    public static String toUtf8String(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    @NonNull
    public static byte[] toUtf8Bytes(String data) {
        return TextUtils.isEmpty(data) ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] base64Encode(byte[] data) {
        // NO_WRAP keeps the encoded output on one line with no trailing newline, and base64Decode
        // uses the same flag.
        return data == null ? new byte[0] : Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(byte[] data) {
        // Empty input returns early and never reaches Base64.decode.
        return data == null || data.length == 0 ? new byte[0] : Base64.decode(data, Base64.NO_WRAP);
    }
}
