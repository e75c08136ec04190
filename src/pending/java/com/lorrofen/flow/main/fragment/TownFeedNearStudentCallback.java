/*
 * Passes a ShowNearStudentResponse emitted by an Rx stream to TownFeedFragment's static
 * onNearStudentLoaded. Unlike TownFeedLiveNearCallback, it carries no earlier live response or
 * Resource, only the fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;

import rx.functions.Action1;

final class TownFeedNearStudentCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedNearStudentCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedNearStudentCallback(fragment);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onNearStudentLoaded(fragment, (ShowNearStudentResponse) o);
    }
}
