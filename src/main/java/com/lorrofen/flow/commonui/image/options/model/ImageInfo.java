/*
 * Image URL plus version number; ImageOptions carries one as its thumbnail.
 */
package com.lorrofen.flow.commonui.image.options.model;

import android.support.annotation.NonNull;

public class ImageInfo {

    @NonNull
    public String url;

    public int version;

}
