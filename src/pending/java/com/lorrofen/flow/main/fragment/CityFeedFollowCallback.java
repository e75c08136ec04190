/*
 * Forwards the follow-page live response to CityFeedFragment.handleFollowResponse. It also passes
 * a Resource and two lists that were captured when this callback was built. That lets the handler
 * combine the response with state gathered before the request.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.commonui.framework.resource.Resource;

import java.util.List;

import rx.functions.Action1;

final class CityFeedFollowCallback implements Action1 {

    private final CityFeedFragment fragment;
    /**
     * Fields are assigned, not copied, so any change to these lists before call runs is visible to
     * the handler.
     */
    private final Resource resource;
    private final List firstList;
    private final List secondList;

    private CityFeedFollowCallback(CityFeedFragment cityFeedFragment, Resource resource, List firstList, List secondList) {
        this.fragment = cityFeedFragment;
        this.resource = resource;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public static Action1 create(CityFeedFragment cityFeedFragment, Resource resource, List firstList, List secondList) {
        return new CityFeedFollowCallback(cityFeedFragment, resource, firstList, secondList);
    }

    /**
     * The emitted value must be a FollowPageLiveResponse.
     */
    @Override
    public void call(Object value) {
        CityFeedFragment.handleFollowResponse(this.fragment, this.resource, this.firstList, this.secondList, (FollowPageLiveResponse) value);
    }
}
