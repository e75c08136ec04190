/*
 * Click listener that holds one VideoSubjectShare and passes it, with the clicked view, to the
 * static VideoSubjectShare.handleSaveClick on each click.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoSaveClickListener implements View.OnClickListener {

    private final VideoSubjectShare share;

    private VideoSaveClickListener(VideoSubjectShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(VideoSubjectShare share) {
        return new VideoSaveClickListener(share);
    }

    @Override
    public void onClick(View v) {
        VideoSubjectShare.handleSaveClick(share, v);
    }
}
