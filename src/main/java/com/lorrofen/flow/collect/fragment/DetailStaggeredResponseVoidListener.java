/*
 * Toggles whether the captured response's album is collected. It reads the current flag, sends the
 * matching UserUtils request with a one-element id list, and passes a listener that updates the
 * fragment and the response. Because those listeners rewrite the response's collect flag, the next
 * call sends the opposite request.
 */
package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;

import rx.functions.Action1;
import java.util.ArrayList;
import java.util.List;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.collect.type.CollectCategoryType;

/**
 * Captures the response at creation time and collects or uncollects that response's album. The
 * value is ignored.
 */
final class DetailStaggeredResponseVoidListener implements Action1 {

    private final DetailStaggeredFragment fragment;
    private final FavoritesDetailResponse response;

    private DetailStaggeredResponseVoidListener(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public static Action1 create(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        return new DetailStaggeredResponseVoidListener(fragment, response);
    }

    @Override
    public void call(Object value) {
        // A fresh list is built on each call and holds only this album's id.
        List<String> list = new ArrayList<>();
        list.add(this.response.getData().getId());
        // A true flag sends cancelCollectFeed and a false flag sends collectFeed. The null second
        // argument is passed through unchanged.
        if (this.response.getData().isWhetherCollect()) {
            UserUtils.cancelCollectFeed(CollectCategoryType.COLLECT_ALBUM.getId(), null, list, DetailStaggeredAlbumUncollectedListener.create(this.fragment, this.response));
        } else {
            UserUtils.collectFeed(CollectCategoryType.COLLECT_ALBUM.getId(), null, list, DetailStaggeredAlbumCollectedListener.create(this.fragment, this.response));
        }
    }

}
