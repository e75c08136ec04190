package com.lorrofen.flow.tool.fragment;

import rx.d_2;

/**
 * Callback that keeps a fragment and a flag and hands both to subscribeWithFlag along with the
 * object it is given.
 */
final class NewSendFeedPreviewResultCallback implements d_2.a {

    private final NewSendFeedPreviewFragment fragment;

    private final boolean flag;

    private NewSendFeedPreviewResultCallback(NewSendFeedPreviewFragment fragment, boolean flag){
        this.fragment = fragment;
        this.flag = flag;
    }


    public static d_2.a create(NewSendFeedPreviewFragment fragment, boolean flag){
        return new NewSendFeedPreviewResultCallback(fragment, flag);
    }

    @Override
    public void call(Object object){
        // The argument is cast to rx.j, so any other type throws ClassCastException before the
        // fragment sees it.
        NewSendFeedPreviewFragment.subscribeWithFlag(fragment, flag, (rx.j)object);
    }

}
