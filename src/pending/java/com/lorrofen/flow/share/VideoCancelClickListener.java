/*
 * Click listener that holds one VideoSubjectShare and passes it, with the clicked view, to the
 * static VideoSubjectShare.handleCancelClick on each click.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoCancelClickListener implements View.OnClickListener {

    private final VideoSubjectShare share;

    private VideoCancelClickListener(VideoSubjectShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(VideoSubjectShare share) {
        return new VideoCancelClickListener(share);
    }

    @Override
    public void onClick(View v) {
        VideoSubjectShare.handleCancelClick(share, v);
    }
}
