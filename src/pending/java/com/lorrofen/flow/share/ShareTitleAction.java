/*
 * RxJava Action1 that holds a VideoSubjectShare and a title fixed at creation, and passes both
 * with the emitted value, which must be a Boolean or null, to VideoSubjectShare.handleShareTitle.
 */
package com.lorrofen.flow.share;

final class ShareTitleAction implements rx.functions.Action1 {

    private final VideoSubjectShare share;
    private final String title;

    private ShareTitleAction(VideoSubjectShare share, String title) {
        this.share = share;
        this.title = title;
    }

    public static rx.functions.Action1 create(VideoSubjectShare share, String title) {
        return new ShareTitleAction(share, title);
    }

    @Override
    public void call(Object o) {
        VideoSubjectShare.handleShareTitle(share, title, (Boolean) o);
    }
}
