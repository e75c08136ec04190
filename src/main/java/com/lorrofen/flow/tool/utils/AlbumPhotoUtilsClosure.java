/*
 * Subclasses SimpleImageListener for Drawable results and overrides onSuccess with an empty body,
 * so a successful load triggers nothing here.
 */
package com.lorrofen.flow.tool.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrofen.flow.commonui.image.listener.SimpleImageListener;
import com.lorrofen.flow.commonui.image.type.DataSource;

final class AlbumPhotoUtilsClosure extends SimpleImageListener<Drawable> {
    @Override
    public void onSuccess(Object model, Drawable drawable, View view, DataSource source) {
    }
}
