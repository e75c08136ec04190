/*
 * Wraps a callback and, whatever value call receives, invokes that callback with null.
 * StrangeChatRepository.loadStrange passes it to runCallableWithError.
 */
package com.lorrofen.flow.data.room.userprofile;

import rx.functions.Action1;

final class ResultAdapter implements Action1 {

    private final Action1 callback;

    private ResultAdapter(Action1 callback) {
        this.callback = callback;
    }

    public static Action1 create(Action1 callback) {
        return new ResultAdapter(callback);
    }

    @Override
    public void call(Object feedVideo) {
        callback.call(null);
    }

}
