/*
 * Pushes a selection change for one item id into the collection list fragment's feed adapter.
 */
package com.lorrofen.flow.main.fragment;

/**
 * 收藏列表状态消费者
 */
final class CollectionStateConsumer implements rx.functions.Action2<String, Boolean> {
    
    private final CollectionListPageFragment fragment;
    
    private CollectionStateConsumer(CollectionListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action2<String, Boolean> create(CollectionListPageFragment fragment) {
        return new CollectionStateConsumer(fragment);
    }
    
    @Override
    public void call(String id, Boolean isSelected) {
        // The id and the flag are forwarded unchanged, in the order they arrive.
        fragment.feedAdapter.updateItemState(id, isSelected);
    }
}
