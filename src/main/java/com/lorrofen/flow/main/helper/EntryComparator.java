/*
 * Orders FeedEntity objects by delegating each comparison to FeedDetailLoader.compareByTimestamp;
 * one shared instance is exposed through getInstance because the comparator holds no state.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.Comparator;

final class EntryComparator implements Comparator {
    private static final EntryComparator INSTANCE = new EntryComparator();

    private EntryComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        return FeedDetailLoader.compareByTimestamp((FeedEntity) first, (FeedEntity) second);
    }
}
