/*
 * On a true result, posts an EventBus event naming the changed collection category, chosen by the
 * fragment's page type. A false result posts nothing.
 */
package com.lorrofen.flow.collect.fragment;

import rx.functions.Action1;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.type.CollectCategoryType;

/**
 * Casts the value to Boolean, so any other value type throws ClassCastException.
 */
final class DetailStaggeredRemoveFavoritesResultListener implements Action1 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredRemoveFavoritesResultListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredRemoveFavoritesResultListener(fragment);
    }

    @Override
    public void call(Object value) {
        if ((Boolean) value) {
            // pageType 1 posts the album category id and pageType 0 posts the favorites id; any
            // other pageType posts nothing. FavoritesCollectListFragment reloads when an event's
            // getCount equals the favorites id.
            if (this.fragment.pageType == 1) {
                EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId()));
            } else if (this.fragment.pageType == 0) {
                EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_FAVORITES.getId()));
            }
        }
    }

}
