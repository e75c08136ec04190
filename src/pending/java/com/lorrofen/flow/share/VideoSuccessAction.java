package com.lorrofen.flow.share;

/**
 * Passes the emitted Boolean result to handleVideoResult; a value of any other type throws.
 */
final class VideoSuccessAction implements rx.functions.b {

    private final VideoSubjectShare share;

    private VideoSuccessAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.b create(VideoSubjectShare share) {
        return new VideoSuccessAction(share);
    }

    @Override
    public void call(Object result) {
        VideoSubjectShare.handleVideoResult(share, (Boolean) result);
    }
}
