/*
 * Turns a click on a find-friend row into a profile request on the adapter's clickListener. The
 * row entry it uses is fixed when the listener is made.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.LocationActivePeopleListResponse;

/**
 * A second handler with the same captured entry as BaseFindFriendClickListener; it also calls the
 * adapter's clickListener.openProfile.
 */
final class BaseFindFriendSecondClickListener implements View.OnClickListener {

    private final BaseFindFriendAdapter adapter;

    private final LocationActivePeopleListResponse.ActivePeopleList list;

    private BaseFindFriendSecondClickListener(BaseFindFriendAdapter adapter, LocationActivePeopleListResponse.ActivePeopleList list) {
        this.adapter = adapter;
        this.list = list;
    }

    public static View.OnClickListener create(BaseFindFriendAdapter adapter, LocationActivePeopleListResponse.ActivePeopleList list) {
        return new BaseFindFriendSecondClickListener(adapter, list);
    }

    @Override
    public void onClick(View view) {
        // The three getters run on each click, not at creation, so their values at click time are
        // the ones passed. The adapter's clickListener must be set before the first click because
        // it is read with no null check.
        adapter.clickListener.openProfile(list.getUserId(), list.getUserName(), list.getAvatar());
    }
}
