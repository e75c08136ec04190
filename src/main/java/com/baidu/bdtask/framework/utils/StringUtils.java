package com.baidu.bdtask.framework.utils;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import java.nio.charset.Charset;

@SourceKeep
public final class StringUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * UTF-8解码，null得到空串
     */
    public static String bytes2Str(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, UTF_8);
    }
}
