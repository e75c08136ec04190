/*
 * Shows the stagger fragment's collection dialog for each emitted title, on the fragment's current
 * activity.
 */
package com.lorrofen.flow.main.fragment;

/**
 * 标题消费者
 */
final class FeedDetailStaggerTitleConsumer implements rx.functions.Action1<String> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerTitleConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<String> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerTitleConsumer(fragment);
    }
    
    @Override
    public void call(String title) {
        // The title is passed on unchanged, and the helper and activity are read from the fragment
        // at call time.
        fragment.collectionDialogHelper.show(fragment.getActivity(), title);
    }
}
