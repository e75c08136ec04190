package com.lorrofen.flow.common;

/**
 * The mixing step of the request signature (FormatUtils.getRemixMusicPath, used by
 * SignatureHelper and HeaderSignInterceptor). The mix itself is not part of the sources, so the
 * text is passed on unchanged and the signature is the hash of the hashed text.
 */
public class RemixUtil {

    public static String remixMusic(String text) {
        return text;
    }
}
