/*
 * Adapts the static VideoSubjectShare.onReportClick to View.OnClickListener: each click passes the
 * VideoSubjectShare given to create, together with the clicked view, to that handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class VideoShareReportClickListener implements View.OnClickListener {

    private final VideoSubjectShare subjectShare;

    private VideoShareReportClickListener(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static View.OnClickListener create(VideoSubjectShare subjectShare) {
        return new VideoShareReportClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        VideoSubjectShare.onReportClick(subjectShare, view);
    }
}
