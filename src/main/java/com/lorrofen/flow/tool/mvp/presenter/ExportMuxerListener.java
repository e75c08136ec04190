/*
 * Receives the callbacks of one VideoMuxer run started by
 * FeedVideoEditPreviewPresenter.exportVideo and reports them either to the presenter's
 * muxerProgressListener, when one is set, or to its progress dialog.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.baidu.ugc.api.VideoMuxer;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.listener.Callback2;

class ExportMuxerListener implements VideoMuxer.OnMuxerListener {

    final FeedVideoEditPreviewPresenter presenter;
    final VideoClipInfoData videoClipInfo;
    final Callback2 callback;

    ExportMuxerListener(FeedVideoEditPreviewPresenter presenter, VideoClipInfoData videoClipInfo, Callback2 callback) {
        this.presenter = presenter;
        this.videoClipInfo = videoClipInfo;
        this.callback = callback;
    }

    /**
     * Nothing to do here, since exportVideo has already shown the dialog before muxing starts.
     */
    @Override
    public void onMuxerStart() {
    }

    @Override
    public void onMuxerProgress(int current) {
        if (presenter.muxerProgressListener != null) {
            presenter.muxerProgressListener.onProgress(current);
        } else {
            presenter.produceDialog.setProgress(current);
        }
    }

    @Override
    public void onMuxerEnd(final String videoPath) {
        // On success the clip info is reset and the output path is handed to the caller before any
        // listener or dialog is touched.
        videoClipInfo.reInit();
        callback.call(videoPath);
        if (presenter.muxerProgressListener != null) {
            presenter.muxerProgressListener.onFailure(videoPath);
        } else {
            // 延迟关闭合成进度弹窗
            HandlerUtils.postDelayed(DismissProgressRunnable.create(this), 300L);
        }
    }

    @Override
    public void onMuxerAbord() {
        // An abort closes the dialog whether or not an external listener is set.
        presenter.dismissProduceDialog();
    }

    @Override
    public void onMuxerFail(String errorStr) {
        if (presenter.muxerProgressListener != null) {
            presenter.muxerProgressListener.onComplete();
        } else {
            presenter.dismissProduceDialog();
        }
    }

    @Override
    public void onMuxerMusicEnd() {
    }
}
