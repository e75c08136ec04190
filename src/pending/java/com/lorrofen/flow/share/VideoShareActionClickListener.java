/*
 * Adapts the static VideoSubjectShare.onShareAction to View.OnClickListener: each click passes the
 * VideoSubjectShare given to create, together with the clicked view, to that handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareActionClickListener implements View.OnClickListener {
    private final VideoSubjectShare subjectShare;

    private VideoShareActionClickListener(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static View.OnClickListener create(VideoSubjectShare subjectShare) {
        return new VideoShareActionClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        VideoSubjectShare.onShareAction(subjectShare, view);
    }
}
