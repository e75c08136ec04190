/*
 * Relays a Boolean delivered through the untyped Callback2 interface to setEditMode on one
 * VideoAfterLookFragment.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.listener.Callback2;

final class VideoAfterLookBooleanCallback implements Callback2 {

    private final VideoAfterLookFragment fragment;

    private VideoAfterLookBooleanCallback(VideoAfterLookFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(VideoAfterLookFragment fragment) {
        return new VideoAfterLookBooleanCallback( fragment );
    }

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException if the caller passes anything other than a Boolean.
        this.fragment.setEditMode((Boolean) value);
    }
}
