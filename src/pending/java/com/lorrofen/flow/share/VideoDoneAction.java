package com.lorrofen.flow.share;

/**
 * Done signal; the emitted value is cast to Void, so it must be null.
 */
final class VideoDoneAction implements rx.functions.b {

    private final VideoSubjectShare share;

    private VideoDoneAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.b create(VideoSubjectShare share) {
        return new VideoDoneAction(share);
    }

    @Override
    public void call(Object o) {
        VideoSubjectShare.handleDone(share, (Void) o);
    }
}
