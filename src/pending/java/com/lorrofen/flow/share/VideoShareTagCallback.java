/*
 * Binds a list and a DataCallback at creation and, on each call, passes both with the argument
 * cast to String to VideoSubjectShare.onTagsLoaded. A null argument arrives as null, while any
 * non-String value throws ClassCastException.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.listener.DataCallback;

import java.util.List;

import rx.functions.Action1;

final class VideoShareTagCallback implements Action1 {
    private final List list;
    private final DataCallback listener;

    private VideoShareTagCallback(List list, DataCallback listener) {
        this.list = list;
        this.listener = listener;
    }

    public static Action1 create(List list, DataCallback listener) {
        return new VideoShareTagCallback(list, listener);
    }

    @Override
    public void call(Object tags) {
        VideoSubjectShare.onTagsLoaded(list, listener, (String) tags);
    }
}
