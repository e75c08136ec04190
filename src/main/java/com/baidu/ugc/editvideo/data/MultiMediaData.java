package com.baidu.ugc.editvideo.data;

/**
 * One clip (video or picture) of an edit. start and end are in milliseconds of the source;
 * angle is the rotation stored in the file, rotation the one the user added, both in degrees.
 */
public class MultiMediaData {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public String path;
    public int type;
    public int width;
    public int height;
    public long start;
    public long end;
    public long originalDuration;
    public int angle;
    public int rotation;
    public float volume = 1.0f;
}
