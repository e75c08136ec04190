/*
 * Forwards a relationship id and a Boolean to the stagger fragment's adapter, which updates the
 * matching feed's state.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed更新处理器
 */
final class FeedDetailStaggerUpdateHandler implements rx.functions.Action2<String, Boolean> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerUpdateHandler(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action2<String, Boolean> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerUpdateHandler(fragment);
    }
    
    @Override
    public void call(String relationshipId, Boolean action) {
        // fragment.adapter is read at call time, and the arguments pass through in the order
        // received.
        fragment.adapter.updateFeedState(relationshipId, action);
    }
}
