/*
 * Adapts the static VideoSubjectShare.onDeleteClick to View.OnClickListener: each click passes the
 * VideoSubjectShare given to create, together with the clicked view, to that handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareDeleteClickListener implements View.OnClickListener {
    private final VideoSubjectShare subjectShare;

    private VideoShareDeleteClickListener(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static View.OnClickListener create(VideoSubjectShare subjectShare) {
        return new VideoShareDeleteClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        VideoSubjectShare.onDeleteClick(subjectShare, view);
    }
}
