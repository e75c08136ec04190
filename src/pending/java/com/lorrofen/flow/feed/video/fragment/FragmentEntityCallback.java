/*
 * RxJava Action1 that pairs a fixed feed entity with each emission and calls the fragment's
 * onEntityResult. The emitted value is cast to Void, so anything other than null throws
 * ClassCastException.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class FragmentEntityCallback implements Action1 {
    private final ItemFeedVideoDetailFragment fragment;
    private final ItemFeedDataEntity entity;
    private FragmentEntityCallback(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }
    public static Action1 create(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        return new FragmentEntityCallback(fragment, entity);
    }
    @Override
    public void call(Object p1) {
        fragment.onEntityResult(entity, ((Void) p1));
    }
}
