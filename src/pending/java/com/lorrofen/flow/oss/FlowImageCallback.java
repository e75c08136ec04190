/*
 * A ResultListener that loads the delivered URL into a FlowImageView as a rounded image through
 * FlowImageHelper; create is the only way to build one, since the constructor is private.
 */
package com.lorrofen.flow.oss;

import com.lorrofen.flow.commonui.image.helper.FlowImageHelper;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.listener.ResultListener;

final class FlowImageCallback implements ResultListener {
    private final FlowImageView imageView;

    private FlowImageCallback(FlowImageView imageView) {
        this.imageView = imageView;
    }

    public static ResultListener create(FlowImageView imageView) {
        return new FlowImageCallback(imageView);
    }

    @Override
    public void onResult(String url) {
        FlowImageHelper.loadRounded(imageView, url);
    }
}
