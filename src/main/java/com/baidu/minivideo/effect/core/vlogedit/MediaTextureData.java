package com.baidu.minivideo.effect.core.vlogedit;

/**
 * A texture of a shader setting: its kind ("image"), place and size in pixels and its file.
 */
public class MediaTextureData {

    public String type;
    public int x;
    public int y;
    public int width;
    public int height;
    public String path;
    /** The GL texture the image is loaded into. */
    public int textureId;
}
