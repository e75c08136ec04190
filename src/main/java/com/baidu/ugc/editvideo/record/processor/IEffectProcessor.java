package com.baidu.ugc.editvideo.record.processor;

/**
 * An effect step of the preview pipeline; the preview view releases it when it is destroyed.
 */
public interface IEffectProcessor {

    void release();
}
