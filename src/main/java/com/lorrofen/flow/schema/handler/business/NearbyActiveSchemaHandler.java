/*
 * Handles the "nearby_active" host by opening the nearby-activity page at the user's location. A
 * cached location is used at once. Without one, a new LocationHelper is asked, and the page opens
 * only when it reports a fix through LocationCallbackAdapter.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.utils.location.LocationHelper;

public class NearbyActiveSchemaHandler extends SingleHostSchemaHandler {
    public NearbyActiveSchemaHandler() {
        super("nearby_active");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        requestLocation(NearbyLocationCallback.getInstance());
    }

    private void requestLocation(final Callback2<GeoLocation> callback) {
        final HomePageDataProvider homePageDataProvider = FlowApplication.getHomePageDataProvider();
        final GeoLocation location = homePageDataProvider.getCacheLocation();
        if (location == null) {
            LocationHelper.create().addListener(LocationCallbackAdapter.wrap(callback));
        } else {
            // With a cached location the callback runs synchronously inside handleUri; in the
            // other branch it runs later, from the location listener.
            callback.call(location);
        }
    }
}
