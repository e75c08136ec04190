/*
 * Action1 bound to a CityFeedDetailFragment. call casts its argument to Void and passes it with
 * the fragment to the static handleVoidEvent, so only a null argument survives the cast.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class CityFeedVoidCallback implements Action1 {

    private final CityFeedDetailFragment arg$1;

    private CityFeedVoidCallback(CityFeedDetailFragment cityFeedDetailFragment) {
        arg$1 = cityFeedDetailFragment;
    }

    public static Action1 create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedVoidCallback(cityFeedDetailFragment);
    }

    @Override
    public void call(Object ignore) {
        CityFeedDetailFragment.handleVoidEvent(arg$1, (Void) ignore);
    }
}
