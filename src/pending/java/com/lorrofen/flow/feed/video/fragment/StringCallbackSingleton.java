/*
 * Single shared string callback that passes each response to the static
 * ItemFeedVideoDetailFragment.onStringResult. It holds no fields, so one instance created up front
 * serves every caller.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.listener.Callback2;

final class StringCallbackSingleton implements Callback2<String> {
    private static final StringCallbackSingleton INSTANCE = new StringCallbackSingleton();
    private StringCallbackSingleton() {}
    public static Callback2<String> getInstance() {
        return INSTANCE;
    }
    @Override
    public void call(String response) {
        ItemFeedVideoDetailFragment.onStringResult(response);
    }
}
