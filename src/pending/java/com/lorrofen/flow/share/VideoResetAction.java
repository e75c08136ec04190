/*
 * RxJava Action1 that passes its VideoSubjectShare to VideoSubjectShare.handleReset; a non-null
 * emission fails the Void cast with ClassCastException.
 */
package com.lorrofen.flow.share;

final class VideoResetAction implements rx.functions.Action1 {

    private final VideoSubjectShare share;

    private VideoResetAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(VideoSubjectShare share) {
        return new VideoResetAction(share);
    }

    @Override
    public void call(Object o) {
        VideoSubjectShare.handleReset(share, (Void) o);
    }
}
