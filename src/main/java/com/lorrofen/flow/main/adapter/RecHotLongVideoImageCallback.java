/*
 * Shows a result image string in a captured ImageView through ImageLoader2.
 */
package com.lorrofen.flow.main.adapter;

import android.widget.ImageView;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;

final class RecHotLongVideoImageCallback implements ResultListener {

    private final ImageView view;

    private RecHotLongVideoImageCallback(ImageView view) {
        this.view = view;
    }

    public static ResultListener create(ImageView view) {
        return new RecHotLongVideoImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // The circle variant is used here, as in RecommendFollowImageCallback, not the default
        // loader.
        ImageLoader2.loadCircle(view, e);
    }
}
