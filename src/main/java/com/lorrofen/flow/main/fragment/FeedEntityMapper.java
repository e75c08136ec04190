/*
 * A stateless RxJava mapping function that wraps each Room FeedEntity in an ItemFeedDataEntity.
 * One shared instance serves every stream.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import rx.functions.Func1;

final class FeedEntityMapper implements Func1 {

    private static final FeedEntityMapper INSTANCE = new FeedEntityMapper();

    private FeedEntityMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    /**
     * An input that is not a FeedEntity fails here with a ClassCastException.
     */
    @Override
    public Object call(Object value) {
        return new ItemFeedDataEntity((FeedEntity) value);
    }
}
