/*
 * Action1 that binds a CityFeedDetailFragment and a Resource fixed at create time. Each call
 * forwards both, plus its argument cast to Void, to the static handleEventResult. Since Void has
 * no usable instances, only a null argument passes the cast.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

import rx.functions.Action1;

/**
 * 事件回调
 */
final class CityFeedEventVoidCallback implements Action1 {

    private final CityFeedDetailFragment arg$1;
    private final Resource            arg$2;

    private CityFeedEventVoidCallback(CityFeedDetailFragment cityFeedDetailFragment, Resource cityFeedData) {
        arg$1 = cityFeedDetailFragment;
        arg$2 = cityFeedData;
    }

    public static Action1 create(CityFeedDetailFragment cityFeedDetailFragment, Resource cityFeedData) {
        return new CityFeedEventVoidCallback(cityFeedDetailFragment, cityFeedData);
    }

    @Override
    public void call(Object ignore) {
        CityFeedDetailFragment.handleEventResult(arg$1, arg$2, (Void) ignore);
    }
}
