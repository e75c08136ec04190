/*
 * Serves as the callback that DetailStaggeredResponseVoidListener passes to UserUtils.collectFeed,
 * and brings the fragment's icon, the cached response and the album state into the collected
 * state.
 */
package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;

import rx.functions.Action1;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.type.CollectCategoryType;

/**
 * Captures the response at creation time and marks that response's album as collected. The value is
 * ignored.
 */
final class DetailStaggeredAlbumCollectedListener implements Action1 {

    private final DetailStaggeredFragment fragment;
    private final FavoritesDetailResponse response;

    private DetailStaggeredAlbumCollectedListener(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public static Action1 create(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        return new DetailStaggeredAlbumCollectedListener(fragment, response);
    }

    @Override
    public void call(Object value) {
        this.fragment.setCollectIcon(true);
        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId(), true));
        // Updating the captured response means the next DetailStaggeredResponseVoidListener call
        // reads isWhetherCollect as true and sends the uncollect request.
        this.response.getData().setWhetherCollect(true);
        this.fragment.updateAlbumCollectState(true);
    }

}
