/*
 * Launches a feed detail list page for an item picked in the staggered fragment, first saving the
 * fragment's feed list in the shared FeedDataCache and reading the page type from the hosting
 * activity's intent.
 */
package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.R;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;

/**
 * Casts the value to ItemFeedDataEntity for access$10700, so a value of another type throws
 * ClassCastException.
 */
final class DetailStaggeredFeedCallListener implements Callback2 {

    private final DetailStaggeredFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private DetailStaggeredFeedCallListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredFeedCallListener(fragment);
    }

    @Override
    public void call(Object value) {
        // Runs before start, so the cache already holds the list when the page is launched.
        FeedDataCache.getInstance().setMainFeeds(this.fragment.getFeedList());
        // An intent without the extra counts as type 1.
        int type = this.fragment.getActivity().getIntent().getIntExtra("key_page_type", 1);
        // Type 1 gives the album title, and any other value, such as 2, gives favorites.
        String title = type == 1 ? ResourceUtils.getString(R.string.text_album) : ResourceUtils.getString(R.string.text_favorites);
        FeedDetailListPageActivity.start(this.fragment.getActivity(), this.fragment.detailId, title, (ItemFeedDataEntity) value, type, this.fragment.detailController.getPageIndex(), true,
                FeedDetailListPageActivity.FromPageType.FAVORITES_DETAIL);
    }

}
