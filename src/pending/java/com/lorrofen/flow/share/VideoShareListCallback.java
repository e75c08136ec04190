/*
 * Stateless shared DataCallback that casts each result to a raw List and hands it to the static
 * VideoSubjectShare.onVideoListLoaded; a non-List argument throws ClassCastException.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.listener.DataCallback;

import java.util.List;

final class VideoShareListCallback implements DataCallback {

    private static final VideoShareListCallback INSTANCE = new VideoShareListCallback();

    private VideoShareListCallback() {
    }

    public static DataCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        VideoSubjectShare.onVideoListLoaded((List) obj);
    }

}
