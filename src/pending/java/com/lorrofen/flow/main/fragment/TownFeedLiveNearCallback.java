/*
 * Joins two sets of results: a FollowPageLiveResponse and a Resource captured when the callback is
 * built, and a ShowNearStudentResponse emitted later by the stream. All three, with the fragment,
 * go to TownFeedFragment's static onLiveNearStudentLoaded.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.commonui.framework.resource.Resource;

import rx.functions.Action1;

final class TownFeedLiveNearCallback implements Action1 {
    private final TownFeedFragment fragment;
    /**
     * Obtained by an earlier step, so it must exist before this callback is created.
     */
    private final FollowPageLiveResponse liveResponse;
    private final Resource resource;

    private TownFeedLiveNearCallback(TownFeedFragment fragment, FollowPageLiveResponse liveResponse, Resource resource) {
        this.fragment = fragment;
        this.liveResponse = liveResponse;
        this.resource = resource;
    }

    public static Action1 newInstance(TownFeedFragment fragment, FollowPageLiveResponse liveResponse, Resource resource) {
        return new TownFeedLiveNearCallback(fragment, liveResponse, resource);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onLiveNearStudentLoaded(fragment, liveResponse, resource, (ShowNearStudentResponse) o);
    }
}
