/*
 * RxJava Action1 that receives a tapped link from the notice view, casts it to String and passes
 * it to ChatSimpleNoticePresenter.onLinkClick, which ignores null or empty values.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

final class SimpleNoticeLinkCallback implements Action1 {

    private final ChatSimpleNoticePresenter presenter;

    private SimpleNoticeLinkCallback(ChatSimpleNoticePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ChatSimpleNoticePresenter presenter) {
        return new SimpleNoticeLinkCallback(presenter);
    }

    @Override
    public void call(Object o) {
        ChatSimpleNoticePresenter.onLinkClick(presenter, (String) o);
    }

}
