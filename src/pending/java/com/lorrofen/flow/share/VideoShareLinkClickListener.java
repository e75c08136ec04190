/*
 * Adapts the static VideoSubjectShare.onShareLink to View.OnClickListener: each click passes the
 * VideoSubjectShare given to create, together with the clicked view, to that handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareLinkClickListener implements View.OnClickListener {

    private final VideoSubjectShare subjectShare;

    private VideoShareLinkClickListener(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static View.OnClickListener create(VideoSubjectShare subjectShare) {
        return new VideoShareLinkClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        VideoSubjectShare.onShareLink(subjectShare, view);
    }
}
