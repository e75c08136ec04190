/*
 * Handles a collect request on the staggered detail page. Depending on the detail helper's
 * quick-collect setting, it either collects the current feed at once or opens the collection
 * dialog.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.common.CollectionUtils;

/**
 * Feed详情瀑布流Void消费者
 */
final class FeedDetailStaggerVoidConsumer implements rx.functions.Action1<Void> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerVoidConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<Void> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerVoidConsumer(fragment);
    }
    
    @Override
    public void call(Void data) {
        // The Void payload carries nothing and is forwarded only for the accessor's signature.
        if (fragment.detailHelper.isQuickCollect()) {
            // A state consumer built for the same fragment receives the quick-collect result.
            CollectionUtils.quickCollect(fragment.detailHelper.getFeedId(), "", FeedDetailStaggerStateConsumer.create(fragment));
        } else {
            // The dialog needs the hosting activity, so the fragment must be attached.
            fragment.collectionDialogHelper.showCollectionDialog(fragment.getActivity(), fragment.detailHelper.getFeedId());
        }
    }
}
