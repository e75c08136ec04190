/*
 * Carries a Resource captured at creation into the handling of a FollowPageLiveResponse. When the
 * stream emits, TownFeedFragment's static onLiveLoaded sees both the earlier Resource and the new
 * response.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.commonui.framework.resource.Resource;

import rx.functions.Action1;

final class TownFeedLiveCallback implements Action1 {

    private final TownFeedFragment fragment;
    /**
     * Set once at creation and passed unchanged on each call.
     */
    private final Resource resource;

    private TownFeedLiveCallback(TownFeedFragment fragment, Resource resource) {
        this.fragment = fragment;
        this.resource = resource;
    }

    public static Action1 newInstance(TownFeedFragment fragment, Resource resource) {
        return new TownFeedLiveCallback(fragment, resource);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onLiveLoaded(fragment, resource, (FollowPageLiveResponse) o);
    }
}
