package com.baidu.ugc.editvideo.record.renderer;

/**
 * A renderer of the preview pipeline; the preview view releases it when it is destroyed.
 */
public interface IMediaRenderer {

    void release();
}
