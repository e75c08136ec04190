package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;

import rx.functions.Action1;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.type.CollectCategoryType;

/**
 * Captures the response at creation time, so later calls always use that response, not a newer
 * one. The value is ignored; the album is marked as not collected.
 */
final class DetailStaggeredAlbumUncollectedListener implements Action1 {

    private final DetailStaggeredFragment fragment;
    private final FavoritesDetailResponse response;

    private DetailStaggeredAlbumUncollectedListener(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public static Action1 create(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        return new DetailStaggeredAlbumUncollectedListener(fragment, response);
    }

    @Override
    public void call(Object value) {
        this.fragment.setCollectIcon(false);
        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId(), true));
        this.response.getData().setWhetherCollect(false);
        this.fragment.updateAlbumCollectState(false);
    }

}
