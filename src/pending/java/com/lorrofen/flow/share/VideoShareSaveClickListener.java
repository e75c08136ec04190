/*
 * Adapts the static VideoSubjectShare.onSaveClick to View.OnClickListener: each click passes the
 * VideoSubjectShare given to create, together with the clicked view, to that handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareSaveClickListener implements View.OnClickListener {

    private final VideoSubjectShare subjectShare;

    private VideoShareSaveClickListener(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static View.OnClickListener create(VideoSubjectShare subjectShare) {
        return new VideoShareSaveClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        VideoSubjectShare.onSaveClick(subjectShare, view);
    }
}
