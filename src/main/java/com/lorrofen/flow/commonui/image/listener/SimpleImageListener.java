/*
 * Gives ImageListener empty callback bodies, so a subclass overrides only the events it cares
 * about and ignores the rest.
 */
package com.lorrofen.flow.commonui.image.listener;

import android.support.annotation.Nullable;
import android.view.View;

import com.lorrofen.flow.commonui.image.exception.FlowImageException;
import com.lorrofen.flow.commonui.image.type.DataSource;

public abstract class SimpleImageListener<R> implements ImageListener<R> {

    @Override
    public void onStart(Object model, View view) {}

    @Override
    public void onFailure(Object model, View view, @Nullable FlowImageException e) {}

    @Override
    public void onSuccess(Object model, R resource, View view, DataSource from) {}
}
