/*
 * Passes each emitted id string to the collection list fragment's collection helper for display.
 */
package com.lorrofen.flow.main.fragment;

/**
 * 收藏列表文本消费者
 */
final class CollectionTextConsumer implements rx.functions.Action1<String> {
    
    private final CollectionListPageFragment fragment;
    
    private CollectionTextConsumer(CollectionListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<String> create(CollectionListPageFragment fragment) {
        return new CollectionTextConsumer(fragment);
    }
    
    @Override
    public void call(String id) {
        // The helper and the activity are read from the fragment on every call, not captured at
        // creation.
        fragment.collectionHelper.show(fragment.getActivity(), id);
    }
}
