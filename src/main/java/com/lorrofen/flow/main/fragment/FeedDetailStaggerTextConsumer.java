/*
 * Shows the stagger fragment's collection dialog for each emitted string, on the fragment's
 * current activity.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed详情瀑布流文本消费者
 */
final class FeedDetailStaggerTextConsumer implements rx.functions.Action1<String> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerTextConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<String> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerTextConsumer(fragment);
    }
    
    @Override
    public void call(String data) {
        // The string is passed on unchanged, and the helper and activity are looked up on every
        // call.
        fragment.collectionDialogHelper.show(fragment.getActivity(), data);
    }
}
