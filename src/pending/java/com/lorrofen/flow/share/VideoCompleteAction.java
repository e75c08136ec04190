/*
 * RxJava Action1 that passes its VideoSubjectShare to VideoSubjectShare.handleComplete; since Void
 * has no instances, only a null emission gets past the cast.
 */
package com.lorrofen.flow.share;

final class VideoCompleteAction implements rx.functions.Action1 {

    private final VideoSubjectShare share;

    private VideoCompleteAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(VideoSubjectShare share) {
        return new VideoCompleteAction(share);
    }

    @Override
    public void call(Object o) {
        VideoSubjectShare.handleComplete(share, (Void) o);
    }
}
