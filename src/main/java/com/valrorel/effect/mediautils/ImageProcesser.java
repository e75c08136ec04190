/*
 * Base for frame processors: callers record width, height and pixel format with setImageInfo, then
 * pass frames to processVideoFrame and finally call release.
 */
package com.valrorel.effect.mediautils;

import java.nio.Buffer;

public abstract class ImageProcesser {
    private int mWidth = 0;
    private int mHeight = 0;
    private int mPixFormat = 0;
    public void setImageInfo(int width, int height, int pixFormat){
        this.mWidth = width;
        this.mHeight = height;
        this.mPixFormat = pixFormat;
    }
    protected boolean reset(){
        return true;
    }
    /**
     * 视频处理帧回调
     */
    public abstract void processVideoFrame(Buffer frame, int type, long stamp);
    public abstract void release();
}
