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
    public String lutConfigKey;
    public long start;
    public long end;
    /** The effect's own range within the segment; 0 or below means the segment's bounds. */
    public long effectStart;
    public long effectEnd;
    /** The GL texture holding the segment's current frame and its vertex and texture matrices. */
    public int textureId;
    public float[] vertexMtx;
    public float[] textureMtx;
}
