/*
 * Handles each page of music-wall detail data. It calls the feed list's refreshData(true), stores
 * the next paging cursor on the fragment, turns off load-more when no further page exists, and
 * passes the items to the fragment's feed helper along with its music info and source-page flag.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.music.ItemMusicWallDetailResponse;

/**
 * Forwards each emitted Resource to the fragment. The unchecked cast means a value of another type
 * fails with ClassCastException here, not in the fragment.
 */
final class MusicFeedDetailDataObserver implements Observer {
    private final MusicFeedDetailFragment fragment;

    private MusicFeedDetailDataObserver(MusicFeedDetailFragment musicFeedDetailFragment) {
        this.fragment = musicFeedDetailFragment;
    }

    public static Observer create(MusicFeedDetailFragment fragment) {
        return new MusicFeedDetailDataObserver(fragment);
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null && resource.data != null) {
            this.fragment.recyclerViewMusicFeed.refreshData(true);
            ItemMusicWallDetailResponse.ItemMusicWallDetailData data = resource.data.getData();
            // refreshData(true) has already run, so it is still called when the payload has no
            // data.
            if (data == null) {
                return;
            }
            // A next value of 0 maps to -1, so getNext() of 0 gives nextCursor -1 while 25 stays
            // 25; -1 then marks the end of the feed.
            this.fragment.nextCursor = data.getNext() == 0 ? -1 : data.getNext();
            if (this.fragment.nextCursor == -1) {
                this.fragment.recyclerViewMusicFeed.setCanLoadMore(false);
            }
            this.fragment.feedHelper.appendWallFeeds(data, this.fragment.musicInfo, this.fragment.fromMusicWallPage);
        }
    }
}
