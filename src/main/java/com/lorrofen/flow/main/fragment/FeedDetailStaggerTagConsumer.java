/*
 * Shows the stagger fragment's collection dialog for the emitted tag, on the fragment's current
 * activity.
 */
package com.lorrofen.flow.main.fragment;

/**
 * 标签消费者
 */
final class FeedDetailStaggerTagConsumer implements rx.functions.Action1<String> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerTagConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<String> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerTagConsumer(fragment);
    }
    
    @Override
    public void call(String tag) {
        // The helper and the activity are read when the tag arrives, not when the consumer is
        // built.
        fragment.collectionDialogHelper.show(fragment.getActivity(), tag);
    }
}
