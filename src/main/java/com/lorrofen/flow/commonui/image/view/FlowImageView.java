/*
 * An AppCompat image view that hands every image request to the shared ImageLoader2 singleton,
 * with itself as the target. Each public load overload picks a source (path, file or drawable
 * resource) and a default placeholder id, then goes through one of two private loadInternal
 * helpers, which settle the options object and call load2 with or without a listener. The view
 * also returns itself as its ViewProvider view.
 */
package com.lorrofen.flow.commonui.image.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.listener.ImageListener;
import com.lorrofen.flow.commonui.image.loader.ImageLoader2;
import com.lorrofen.flow.commonui.image.options.ImageOptions;

import java.io.File;

public class FlowImageView extends AppCompatImageView implements ViewProvider {

    public FlowImageView(Context context) {
        this(context, null);
    }

    public FlowImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses ImageOptions.placeholder as both the placeholder and the error drawable, and passes no
     * listener.
     */
    public void load(String imagePath, ImageOptions... options) {
        loadInternal(imagePath, ImageOptions.placeholder, options);
    }

    /**
     * The given placeHolderRes becomes both placeholder and error drawable, and loadListener is
     * handed on to the loader.
     */
    public void load(String imagePath, @DrawableRes int placeHolderRes, ImageListener<Drawable> loadListener, ImageOptions... options) {
        loadInternal(imagePath, placeHolderRes, loadListener, options);
    }

    public void load(File imageFile, ImageOptions... options) {
        loadInternal(imageFile, ImageOptions.placeholder, options);
    }

    /**
     * Passes -1 as the default id, so a drawable resource load is set up with -1 for both
     * placeholder and error.
     */
    public void load(@DrawableRes int drawableResId, ImageOptions... options) {
        loadInternal(drawableResId, -1, options);
    }

    /**
     * Only options[0] is used and any further elements are ignored; with null or no options a
     * fresh ImageOptions is made.
     */
    private void loadInternal(Object res, @DrawableRes int defaultDrawableResId, ImageOptions... options) {
        ImageOptions imageOptions;
        if (options != null && options.length >= 1) {
            imageOptions = options[0];
        } else {
            imageOptions = new ImageOptions();
        }
        // 默认配置
        imageOptions.setPlaceholderResId(defaultDrawableResId).setErrorResId(defaultDrawableResId);
        // The setters run on the caller's own options object, so any placeholder or error id
        // already set on it is replaced by defaultDrawableResId before load2 sees it.
        ImageLoader2.getInstance().load2(res, this, imageOptions, null);
    }

    /**
     * Same option handling as the three-argument helper, except that the listener reaches load2
     * instead of null.
     */
    private void loadInternal(Object res, @DrawableRes int defaultDrawableResId, ImageListener<Drawable> loadListener, ImageOptions... options) {
        ImageOptions imageOptions;
        if (options != null && options.length >= 1) {
            imageOptions = options[0];
        } else {
            imageOptions = new ImageOptions();
        }
        // 默认配置
        imageOptions.setPlaceholderResId(defaultDrawableResId).setErrorResId(defaultDrawableResId);
        ImageLoader2.getInstance().load2(res, this, imageOptions, loadListener);
    }

    @Override
    public View getView() {
        return this;
    }
}
