/*
 * Action1 that binds a CityFeedDetailFragment and a Resource at create time. Each call hands both,
 * with its argument cast to Void, to the static handleSecondaryEvent. Because Void has no usable
 * instances, only null passes that cast without a ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

import rx.functions.Action1;

/**
 * 事件回调
 */
final class CityFeedSecondaryVoidCallback implements Action1 {

    private final CityFeedDetailFragment arg$1;
    private final Resource            arg$2;

    private CityFeedSecondaryVoidCallback(CityFeedDetailFragment cityFeedDetailFragment, Resource voidResource) {
        arg$1 = cityFeedDetailFragment;
        arg$2 = voidResource;
    }

    public static Action1 create(CityFeedDetailFragment cityFeedDetailFragment, Resource voidResource) {
        return new CityFeedSecondaryVoidCallback(cityFeedDetailFragment, voidResource);
    }

    @Override
    public void call(Object ignore) {
        CityFeedDetailFragment.handleSecondaryEvent(arg$1, arg$2, (Void) ignore);
    }
}
