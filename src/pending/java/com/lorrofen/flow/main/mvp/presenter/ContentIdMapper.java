/*
 * RxJava mapping function that binds a fixed int id and passes it, with each emitted Long, to
 * ItemFeedContentPresenter.lambda$initVideoPauseListener$1, returning that method's result.
 */
package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Func1;

final class ContentIdMapper implements Func1 {

    private final int id;

    private ContentIdMapper(int id) {
        this.id = id;
    }

    public static Func1 create(int id) {
        return new ContentIdMapper(id);
    }

    @Override
    public Object call(Object o) {
        return ItemFeedContentPresenter.lambda$initVideoPauseListener$1(id, (Long) o);
    }
}
