/*
 * RxJava Action1 that passes its VideoSubjectShare and the emitted value, which must be a Boolean
 * or null, to VideoSubjectShare.handleVideoResult.
 */
package com.lorrofen.flow.share;

final class VideoSuccessAction implements rx.functions.Action1 {

    private final VideoSubjectShare share;

    private VideoSuccessAction(VideoSubjectShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(VideoSubjectShare share) {
        return new VideoSuccessAction(share);
    }

    @Override
    public void call(Object result) {
        VideoSubjectShare.handleVideoResult(share, (Boolean) result);
    }
}
