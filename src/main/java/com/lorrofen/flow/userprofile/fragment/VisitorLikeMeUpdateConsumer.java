/*
 * Receives each item emitted to an Rx Action1 and hands it, cast to VisitorsResponse.VisitorData,
 * to VisitorLikeMeFragment.handleNextPage with the held fragment; VisitorLikeMeVisitorConsumer
 * does the same for handleFirstPage.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.main.response.VisitorsResponse;

import rx.functions.Action1;

/**
 * Raw Action1, so call takes Object and the type is checked only by the cast.
 */
final class VisitorLikeMeUpdateConsumer implements Action1{

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeUpdateConsumer(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeUpdateConsumer(fragment);
    }

    @Override
    public void call(Object o) {
        // Unchecked cast: a non-VisitorData item throws ClassCastException, and a null passes
        // through to handleNextPage.
        VisitorLikeMeFragment.handleNextPage(fragment, (VisitorsResponse.VisitorData)o);
    }
}
