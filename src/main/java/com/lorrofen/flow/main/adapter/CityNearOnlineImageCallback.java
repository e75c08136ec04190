/*
 * Delivers the string from a ResultListener result to a captured ImageView through
 * ImageLoadUtils.load.
 */
package com.lorrofen.flow.main.adapter;

import android.widget.ImageView;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;

final class CityNearOnlineImageCallback implements ResultListener {

    private final ImageView view;

    private CityNearOnlineImageCallback(ImageView view) {
        this.view = view;
    }

    public static ResultListener create(ImageView view) {
        return new CityNearOnlineImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // The cast to Object makes the call bind to the overload of load whose parameter is typed
        // Object.
        ImageLoadUtils.load(view, (Object) e);
    }
}
