package com.lorrofen.flow.commonui.image.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image address whose query string (e.g. a signature that changes on every signing) is left
 * out of Glide's cache key, so the same picture is cached once.
 */
public class StrippedQueryGlideUrl extends GlideUrl {

    private final String cacheKey;

    public StrippedQueryGlideUrl(String url) {
        super(url);
        int query = url.indexOf('?');
        cacheKey = query < 0 ? url : url.substring(0, query);
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
