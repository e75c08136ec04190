/*
 * RxJava Action1 that passes its VideoSubjectShare to VideoSubjectShare.handleDone; a non-null
 * emission fails the Void cast with ClassCastException.
 */
package com.lorrofen.flow.share;

final class VideoDoneAction implements rx.functions.Action1 {

    private final VideoSubjectShare share;

    private VideoDoneAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(VideoSubjectShare share) {
        return new VideoDoneAction(share);
    }

    @Override
    public void call(Object o) {
        VideoSubjectShare.handleDone(share, (Void) o);
    }
}
