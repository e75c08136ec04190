/*
 * Action1 adapter for the throttled click on the auto-scroll layout: it ignores the event argument
 * and calls the presenter's onFollowGuideClick.
 */
package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Action1;

final class FollowGuideClickAction implements Action1 {
    private final FeedGuideRecommendPresenter presenter;

    private FollowGuideClickAction(FeedGuideRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(FeedGuideRecommendPresenter presenter) {
        return new FollowGuideClickAction(presenter);
    }

    @Override
    public void call(Object e) {
        presenter.onFollowGuideClick();
    }
}
