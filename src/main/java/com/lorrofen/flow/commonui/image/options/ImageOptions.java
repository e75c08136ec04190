/*
 * Mutable per-request image settings passed to ImageLoader2 and RequestOptionsFactory; setters
 * return this for chaining. Fallback, thumbnail, size, cache duration and cache flag have no
 * setter, so they keep the initial values below.
 */
package com.lorrofen.flow.commonui.image.options;

import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.image.options.model.ImageInfo;
import com.lorrofen.flow.commonui.image.options.model.ImageSize;
import com.lorrofen.flow.commonui.image.transform.Transformation;
import com.lorrofen.flow.commonui.image.type.DecodeFormat;
import com.lorrofen.flow.commonui.image.type.OfflineType;

public class ImageOptions {

    /**
     * 默认图片
     */
    public static final int placeholder = R.drawable.place_holder;

    private int placeholderResId = placeholder;

    /**
     * The error drawable defaults to the same placeholder drawable. ImageLoader2's
     * applyPlaceholder shows it when no letter avatar or fallback applies.
     */
    private int errorResId = placeholder;

    /**
     * -1 marks no fallback; ImageLoader2 only uses ids greater than zero.
     */
    private int fallbackResId = -1;

    /**
     * When it carries a valid initial, ImageLoader2 draws a letter avatar instead of any drawable.
     */
    private ImageInfo thumbnail = null;

    private Transformation transformation = null;

    private DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;

    private ImageSize size = null;

    private long cacheDuration = 0;

    private boolean cacheEnabled = true;

    /**
     * NONE sends loads straight into the view; any other value makes ImageLoader2 first fetch a
     * File for offline storage.
     */
    private OfflineType offlineType = OfflineType.NONE;

    public ImageOptions() {

    }

    // ----------------------链式调用----------------------------------------------------
    public ImageOptions setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageOptions setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public ImageOptions setTransformation(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }


    public ImageOptions setDecodeFormat(DecodeFormat decodeFormat) {
        this.decodeFormat = decodeFormat;
        return this;
    }

    /**
     * Changes this instance in place; ImageLoader2 calls it with NONE on the options it was given
     * before reloading into the view.
     */
    public ImageOptions setOfflineType(OfflineType type) {
        this.offlineType = type;
        return this;
    }
////////////////Getters////////////////

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public ImageInfo getThumbnail() {
        return thumbnail;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }


    public OfflineType getOfflineType() {
        return offlineType;
    }

    public ImageSize getSize() {
        return size;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
