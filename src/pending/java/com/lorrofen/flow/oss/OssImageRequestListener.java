/*
 * A Glide listener for a FlowImageView. When a load fails, it asks OssManager for the private URL
 * of the file named by url and loads that into the view through FlowImageCallback. Whoever builds
 * it must set serverType, url and imageView before the request runs.
 */
package com.lorrofen.flow.oss;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.model.type.OssFileServerType;

class OssImageRequestListener implements RequestListener {
    OssFileServerType serverType;
    String url;
    FlowImageView imageView;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires the request to decode a Bitmap.
        return handleResourceReady((Bitmap) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        OssManager.getPrivateUrl(serverType, url, FlowImageCallback.create(imageView));
        // Returning false leaves Glide's own failure handling in place while the private URL is
        // fetched.
        return false;
    }

    public boolean handleResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the bitmap to the target as usual.
        return false;
    }
}
