package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import rx.functions.Action1;

/**
 * Adapts an RxJava Action1 so each emitted feed item is passed, with the list and index captured
 * at creation, to UserUtils.access$9800.
 */
final class ItemListUpdater implements Action1 {

    private final List items;
    private final int index;

    private ItemListUpdater(List items, int index) {
        this.items = items;
        this.index = index;
    }

    public static Action1 create(List items, int index) {
        return new ItemListUpdater(items, index);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if the emitted value is not an ItemFeedDataEntity.
        UserUtils.access$9800(items, index, (ItemFeedDataEntity) object);
    }
}
