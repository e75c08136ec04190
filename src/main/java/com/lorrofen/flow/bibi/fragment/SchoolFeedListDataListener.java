/*
 * Callback that hands a loaded feed list page to the fragment's static onFeedListLoaded together
 * with the refresh flag fixed at creation.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.response.BibiFeedListDetailResponse;
import com.lorrofen.flow.listener.Callback2;

final class SchoolFeedListDataListener implements Callback2 {

    private final SchoolBibiFeedListFragment fragment;
    /**
     * Final per instance, so one listener always reports the same flag; differing loads need
     * separate listeners.
     */
    private final boolean refresh;

    private SchoolFeedListDataListener(SchoolBibiFeedListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static Callback2 create(SchoolBibiFeedListFragment fragment, boolean refresh) {
        return new SchoolFeedListDataListener(fragment, refresh);
    }

    @Override
    public void call(Object arg) {
        // An argument that is not a BibiFeedListDetailData throws ClassCastException here, while
        // null passes the cast unchanged.
        SchoolBibiFeedListFragment.onFeedListLoaded(fragment, refresh, (BibiFeedListDetailResponse.BibiFeedListDetailData)arg);
    }

}
