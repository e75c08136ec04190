/*
 * Defers a school-mate feed load until a location is known: the factory captures the controller,
 * owner and source ids, tab and filter types, refresh flag and final callback, and call treats its
 * argument as a GeoLocation and forwards everything to loadSchoolMateMainData. The captured values
 * are final, so one instance always replays the same query.
 */
package com.lorrofen.flow.bibi.feed;

import com.lorrofen.flow.bibi.data.BibiPageType;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.listener.Callback2;

final class PublishFeedCallback implements Callback2 {

    private final SchoolBibiController manager;

    private final long ownerId;
    private final long sourceId;
    private final BibiPageType.TabType tabType;
    private final BibiPageType.FilterType filterType;
    private final boolean refresh;
    private final Callback2 callback;

    private PublishFeedCallback(SchoolBibiController manager, long ownerId, long sourceId,
        BibiPageType.TabType tabType, BibiPageType.FilterType filterType, boolean refresh,
        Callback2 callback) {
        this.manager = manager;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
        this.tabType = tabType;
        this.filterType = filterType;
        this.refresh = refresh;
        this.callback = callback;
    }

    public static Callback2 create(SchoolBibiController manager, long ownerId, long sourceId,
        BibiPageType.TabType tabType, BibiPageType.FilterType filterType, boolean refresh,
        Callback2 callback) {
        return new PublishFeedCallback(manager, ownerId, sourceId, tabType, filterType, refresh,
            callback);
    }

    @Override
    public void call(Object o) {
        // The argument is cast without a check, so anything other than a GeoLocation or null fails
        // here with a ClassCastException.
        GeoLocation geoLocation = (GeoLocation) o;
        manager.loadSchoolMateMainData(ownerId, sourceId, tabType, filterType, refresh, callback,
            geoLocation);
    }
}
