package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.LocationActivePeopleListResponse;

/**
 * Captures the adapter and one ActivePeopleList entry so a click acts on the entry bound at
 * creation.
 */
final class BaseFindFriendClickListener implements View.OnClickListener {

    private final BaseFindFriendAdapter adapter;

    private final LocationActivePeopleListResponse.ActivePeopleList list;

    private BaseFindFriendClickListener(BaseFindFriendAdapter adapter, LocationActivePeopleListResponse.ActivePeopleList list) {
        this.adapter = adapter;
        this.list = list;
    }

    public static View.OnClickListener create(BaseFindFriendAdapter adapter, LocationActivePeopleListResponse.ActivePeopleList list) {
        return new BaseFindFriendClickListener(adapter, list);
    }

    /**
     * A recycled view keeps this entry until a new listener is set. The second listener captures
     * the same entry and calls the same method.
     */
    @Override
    public void onClick(View view) {
        adapter.clickListener.openProfile(list.getUserId(), list.getUserName(), list.getAvatar());
    }
}
