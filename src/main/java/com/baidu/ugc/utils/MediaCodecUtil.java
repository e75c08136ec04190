package com.baidu.ugc.utils;

import android.media.MediaFormat;

/**
 * Helpers on MediaCodec track formats.
 */
public class MediaCodecUtil {

    public static boolean isAudioFormat(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        return mime != null && mime.startsWith("audio/");
    }
}
