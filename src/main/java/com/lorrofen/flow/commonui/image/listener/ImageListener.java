/*
 * Callbacks for one image request, with R the result type: ImageLoader2 uses Drawable for view
 * loads and File for downloads.
 */
package com.lorrofen.flow.commonui.image.listener;

import android.support.annotation.Nullable;
import android.view.View;

import com.lorrofen.flow.commonui.image.exception.FlowImageException;
import com.lorrofen.flow.commonui.image.type.DataSource;

public interface ImageListener<R> {

    void onStart(Object model, View view);

    void onFailure(Object model, View view, @Nullable FlowImageException e);

    void onSuccess(Object model, R resource, View view, DataSource from);

}
