/*
 * Adapts the static VideoSubjectShare.onShareClick to View.OnClickListener: each click passes the
 * VideoSubjectShare given to create, together with the clicked view, to that handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareClickListener2 implements View.OnClickListener {

    private final VideoSubjectShare subjectShare;

    private VideoShareClickListener2(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static View.OnClickListener create(VideoSubjectShare subjectShare) {
        return new VideoShareClickListener2(subjectShare);
    }

    @Override
    public void onClick(View view) {
        VideoSubjectShare.onShareClick(subjectShare, view);
    }
}
