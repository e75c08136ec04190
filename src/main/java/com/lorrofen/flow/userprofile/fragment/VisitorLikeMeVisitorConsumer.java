/*
 * Receives each item emitted to an Rx Action1 and passes it, cast to VisitorsResponse.VisitorData,
 * to VisitorLikeMeFragment.handleFirstPage for the held fragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.main.response.VisitorsResponse;

import rx.functions.Action1;

final class VisitorLikeMeVisitorConsumer implements Action1{

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeVisitorConsumer(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeVisitorConsumer(fragment);
    }

    @Override
    public void call(Object o) {
        // Any other type throws ClassCastException at the cast; a null is passed through.
        VisitorLikeMeFragment.handleFirstPage(fragment, (VisitorsResponse.VisitorData)o);
    }
}
