/*
 * Implements Callback2 by casting its value to String and passing it, with the bound fragment, to
 * VideoAfterLookFragment.showDeleteDialog; a value that is not a String throws ClassCastException.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.listener.Callback2;

final class VideoAfterLookStringCallback implements Callback2 {

    private final VideoAfterLookFragment fragment;

    private VideoAfterLookStringCallback(VideoAfterLookFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(VideoAfterLookFragment fragment) {
        return new VideoAfterLookStringCallback( fragment );
    }

    @Override
    public void call(Object value) {
        VideoAfterLookFragment.showDeleteDialog(this.fragment, (String) value);
    }
}
