/*
 * Loads an image into the captured FlowImageView once a ResultListener hands over a URL string.
 * ImageLoadUtils.load receives the view as an ImageView and the URL as a plain Object.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import android.widget.ImageView;

final class SearchPageImageUrlListener implements ResultListener {
    private final FlowImageView imageView;

    private SearchPageImageUrlListener(FlowImageView flowImageView) {
        this.imageView = flowImageView;
    }

    public static ResultListener create(FlowImageView imageView) {
        return new SearchPageImageUrlListener(imageView);
    }

    @Override
    public void onResult(String url) {
        ImageLoadUtils.load((ImageView) this.imageView, (Object) url);
    }
}
