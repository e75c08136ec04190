/*
 * Holds shared constants: the two play-sense codes 1 and 2, and two string prefixes.
 */
package com.lorrofen.flow.data.model.tool;

public class Constant {
    public static final int PLAY_SENSE_DETAIL = 1;
    public static final int PLAY_SENSE_FOLLOW = 2;

    public static final String KEY_IMAGE_PREFIX = "&%*";
    public static final String KEY_GIF_PREFIX = "gif#*$*";
}
