/*
 * Raw RxJava Action1 that hands the page list captured at creation to the presenter's resetPages.
 * The emitted value is cast to Void, so only null can pass; any other object throws
 * ClassCastException.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import java.util.List;

import rx.functions.Action1;

final class ResetPagesAction implements Action1 {
    private final SendFeedContentPresenter presenter;
    private final List pages;

    private ResetPagesAction(SendFeedContentPresenter presenter, List pages) {
        this.presenter = presenter;
        this.pages = pages;
    }

    public static Action1 create(SendFeedContentPresenter presenter, List pages) {
        return new ResetPagesAction(presenter, pages);
    }

    @Override
    public void call(Object o) {
        presenter.resetPages(pages, (Void) o);
    }
}
