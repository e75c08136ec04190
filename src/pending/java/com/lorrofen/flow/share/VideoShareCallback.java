/*
 * Raw Action1 that forwards each call to VideoSubjectShare.onDownloadReady with the share object
 * given to create; the argument is cast to Void, so any non-null value throws ClassCastException.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class VideoShareCallback implements Action1 {

    private final VideoSubjectShare subjectShare;

    private VideoShareCallback(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static Action1 create(VideoSubjectShare subjectShare) {
        return new VideoShareCallback(subjectShare);
    }

    @Override
    public void call(Object aVoid) {
        VideoSubjectShare.onDownloadReady(subjectShare, (Void) aVoid);
    }
}
