/*
 * Holds the follow-page live response, a Resource and two lists, all captured at creation. When
 * the near-student response arrives, it calls CityFeedFragment.handleNearStudentResponse with that
 * response and the captured values together. This way the handler gets every earlier result at
 * once and does not need to store them on the fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.commonui.framework.resource.Resource;

import java.util.List;

import rx.functions.Action1;

final class CityFeedNearStudentCallback implements Action1 {

    private final CityFeedFragment fragment;
    /**
     * Kept by reference from creation until call runs, and nothing in this class reads it.
     */
    private final FollowPageLiveResponse liveResponse;
    private final Resource resource;
    private final List firstList;
    private final List secondList;

    private CityFeedNearStudentCallback(CityFeedFragment cityFeedFragment, FollowPageLiveResponse followPageLiveResponse, Resource resource, List firstList, List secondList) {
        this.fragment = cityFeedFragment;
        this.liveResponse = followPageLiveResponse;
        this.resource = resource;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public static Action1 create(CityFeedFragment cityFeedFragment, FollowPageLiveResponse followPageLiveResponse, Resource resource, List firstList, List secondList) {
        return new CityFeedNearStudentCallback(cityFeedFragment, followPageLiveResponse, resource, firstList, secondList);
    }

    /**
     * Only the emitted value is cast. The captured fields are passed on exactly as given, nulls
     * included. An emitted value that is not a ShowNearStudentResponse fails with a
     * ClassCastException.
     */
    @Override
    public void call(Object value) {
        CityFeedFragment.handleNearStudentResponse(this.fragment, this.liveResponse, this.resource, this.firstList, this.secondList, (ShowNearStudentResponse) value);
    }
}
