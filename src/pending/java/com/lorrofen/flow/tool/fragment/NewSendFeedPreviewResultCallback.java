package com.lorrofen.flow.tool.fragment;

import rx.Observable;

/**
 * Callback that keeps a fragment and a flag and hands both to subscribeWithFlag along with the
 * object it is given.
 */
final class NewSendFeedPreviewResultCallback implements Observable.OnSubscribe {

    private final NewSendFeedPreviewFragment fragment;

    private final boolean flag;

    private NewSendFeedPreviewResultCallback(NewSendFeedPreviewFragment fragment, boolean flag){
        this.fragment = fragment;
        this.flag = flag;
    }


    public static Observable.OnSubscribe create(NewSendFeedPreviewFragment fragment, boolean flag){
        return new NewSendFeedPreviewResultCallback(fragment, flag);
    }

    @Override
    public void call(Object object){
        // The argument is cast to rx.Subscriber, so any other type throws ClassCastException before the
        // fragment sees it.
        NewSendFeedPreviewFragment.subscribeWithFlag(fragment, flag, (rx.Subscriber)object);
    }

}
