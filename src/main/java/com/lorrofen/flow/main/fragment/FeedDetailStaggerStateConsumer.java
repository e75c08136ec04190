/*
 * Applies an incoming collected state to the stagger fragment's detail helper and then refreshes
 * the displayed collect state.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed详情瀑布流状态消费者
 */
final class FeedDetailStaggerStateConsumer implements rx.functions.Action2<Boolean, String> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerStateConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action2<Boolean, String> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerStateConsumer(fragment);
    }
    
    @Override
    public void call(Boolean state, String extra) {
        // Only the Boolean is used; the string argument is ignored. The flag is set before the
        // refresh call.
        fragment.detailHelper.setCollected(state);
        fragment.detailHelper.refreshCollectState();
    }
}
