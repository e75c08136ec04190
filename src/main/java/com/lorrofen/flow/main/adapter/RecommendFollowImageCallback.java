/*
 * Loads a result image string into a captured ImageView as a circle through ImageLoader2.
 */
package com.lorrofen.flow.main.adapter;

import android.widget.ImageView;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;

final class RecommendFollowImageCallback implements ResultListener {

    private final ImageView view;

    private RecommendFollowImageCallback(ImageView view) {
        this.view = view;
    }

    public static ResultListener create(ImageView view) {
        return new RecommendFollowImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // The view is fixed at creation, and each result reloads that same view.
        ImageLoader2.loadCircle(view, e);
    }
}
