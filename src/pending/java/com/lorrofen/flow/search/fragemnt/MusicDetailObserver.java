/*
 * Passes a music detail result to a MusicFeedDetailFragment. It first ends whichever loading state
 * the list is in, turns off load-more when the response has neither newest nor hot feeds, and then
 * passes the data to the fragment's feed helper, which refreshes the detail list, updates the hot
 * feeds and appends the newest feeds.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.music.ItemMusicDetailResponse;
import com.lorrofen.flow.common.ObjectUtils;

final class MusicDetailObserver implements Observer {

    private final MusicFeedDetailFragment fragment;

    private MusicDetailObserver(MusicFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(MusicFeedDetailFragment fragment) {
        return new MusicDetailObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource != null && resource.data != null) {
            // A pull-to-refresh in progress is stopped; otherwise refreshData(true) ends the
            // load-more state.
            if (fragment.feedHelper.isRefreshing()) {
                fragment.recyclerViewMusicFeed.stopRefreshing();
            } else {
                fragment.recyclerViewMusicFeed.refreshData(true);
            }
            ItemMusicDetailResponse.ItemMusicDetailData data = resource.data.getData();
            // Load-more is turned off only when data exists and both feed lists are empty; the
            // helper calls below still run.
            if (data != null && ObjectUtils.isEmpty(data.getNewestFeedList())
                    && ObjectUtils.isEmpty(data.getHotFeedList())) {
                fragment.recyclerViewMusicFeed.setCanLoadMore(false);
            }
            fragment.feedHelper.refreshDetailList(data, fragment.musicInfo);
            fragment.feedHelper.updateHotFeeds(data, fragment.fromMusicWallPage);
            fragment.feedHelper.appendNewestFeeds(data, fragment.fromMusicWallPage);
        }
    }
}
