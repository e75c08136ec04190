/*
 * Implements Callback2 by casting its single value to String and passing it, with the bound
 * fragment, to HotVideoPlayFragment.handleString; a value that is not a String throws
 * ClassCastException.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.listener.Callback2;

final class HotVideoPlayStringCallback implements Callback2 {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayStringCallback(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayStringCallback( fragment );
    }

    @Override
    public void call(Object value) {
        HotVideoPlayFragment.handleString(this.fragment, (String) value);
    }
}
