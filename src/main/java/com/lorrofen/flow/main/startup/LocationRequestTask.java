/*
 * Background task that requestLocation starts once coarse location is granted. It creates a
 * LocationHelper and registers a LocationCallback, which caches and uploads the location when a
 * fix arrives.
 */
package com.lorrofen.flow.main.startup;

import com.lorrofen.flow.utils.location.LocationHelper;

final class LocationRequestTask implements Runnable {

    private final MainInitializer mainInitializer;

    private LocationRequestTask(MainInitializer mainInitializer) {
        this.mainInitializer = mainInitializer;
    }

    public static Runnable create(MainInitializer mainInitializer) {
        return new LocationRequestTask(mainInitializer);
    }

    @Override
    public void run() {
        LocationHelper locationHelper = LocationHelper.create();
        locationHelper.addListener(LocationCallback.create(mainInitializer));
    }
}
