/*
 * RxJava Action1 that forwards its value to the fragment's onBooleanResult. The raw Object is cast
 * to Boolean, so a value of any other type throws ClassCastException.
 */
package com.lorrofen.flow.feed.video.fragment;

import rx.functions.Action1;

final class FragmentBooleanCallback implements Action1 {
    private final ItemFeedVideoDetailFragment fragment;
    private FragmentBooleanCallback(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    public static Action1 create(ItemFeedVideoDetailFragment fragment) {
        return new FragmentBooleanCallback(fragment);
    }
    @Override
    public void call(Object p1) {
        fragment.onBooleanResult(((Boolean) p1));
    }
}
