/*
 * Listens for the multimedia source to become ready and then starts the fragment's edit manager,
 * so playback begins only after preparation. vlogEditManager must already be set when this fires.
 */
package com.lorrofen.flow.tool.fragment;

import com.baidu.ugc.editvideo.record.source.multimedia.IMultiMediaPreparedListener;

final class FeedVideoEditPreparedListener implements IMultiMediaPreparedListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditPreparedListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static IMultiMediaPreparedListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditPreparedListener(feedVideoEditFragment);
    }

    @Override
    public void onPrepared() {
        this.fragment.vlogEditManager.start();
    }
}
