package com.baidu.ugc.editvideo.record.source.multimedia;

/**
 * Called once the clips of a VlogEditManager are ready to play.
 */
public interface IMultiMediaPreparedListener {

    void onPrepared();
}
