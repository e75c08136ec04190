/*
 * RxJava Action1 that passes its VideoSubjectShare to VideoSubjectShare.handleFail; a non-null
 * emission fails the Void cast with ClassCastException.
 */
package com.lorrofen.flow.share;

final class VideoFailAction implements rx.functions.Action1 {

    private final VideoSubjectShare share;

    private VideoFailAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(VideoSubjectShare share) {
        return new VideoFailAction(share);
    }

    @Override
    public void call(Object o) {
        VideoSubjectShare.handleFail(share, (Void) o);
    }
}
