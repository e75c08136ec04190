/*
 * Converts each FeedEntity flowing through an Rx stream into a new ItemFeedDataEntity. The mapper
 * holds no state, so one shared instance serves every caller.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import rx.functions.Func1;

final class TownFeedEntityMapper implements Func1 {

    private static final TownFeedEntityMapper INSTANCE = new TownFeedEntityMapper();

    private TownFeedEntityMapper() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The input must be a FeedEntity, or the cast throws ClassCastException.
        return new ItemFeedDataEntity((FeedEntity) o);
    }
}
