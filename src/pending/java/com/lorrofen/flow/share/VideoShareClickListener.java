/*
 * Click listener that holds one VideoSubjectShare and passes it, with the clicked view, to the
 * static VideoSubjectShare.handleShareClick on each click.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareClickListener implements View.OnClickListener {

    private final VideoSubjectShare share;

    private VideoShareClickListener(VideoSubjectShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(VideoSubjectShare share) {
        return new VideoShareClickListener(share);
    }

    @Override
    public void onClick(View v) {
        VideoSubjectShare.handleShareClick(share, v);
    }
}
