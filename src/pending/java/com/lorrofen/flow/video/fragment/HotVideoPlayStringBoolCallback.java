/*
 * Adapts an RxJava Action2 to HotVideoPlayFragment.handleStringBool for one fragment.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action2;

final class HotVideoPlayStringBoolCallback implements Action2 {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayStringBoolCallback(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayStringBoolCallback( fragment );
    }

    @Override
    public void call(Object first, Object second) {
        // Here the Boolean comes first and the String second, the reverse of the order
        // FeedVideoStringBoolCallback expects.
        HotVideoPlayFragment.handleStringBool(this.fragment, (Boolean) first, (String) second);
    }
}
