package com.baidu.minivideo.effect.core.vlogedit;

/**
 * A piece of a track: a clip ("input"), an effect or a watermark, its range in milliseconds and
 * the keys of its effect and shader settings.
 */
public class MediaSegment {

    public String type;
    public String scaleType;
    public String effectConfigKey;
    public String shaderConfigKey;
    public long start;
    public long end;
}
