/*
 * Opens a user's profile when a registered child view in the active-people list is tapped. One
 * shared, stateless instance looks up the adapter item at the tapped position and uses that
 * entry's user id.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;

final class ActivePeopleClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private static final ActivePeopleClickListener INSTANCE = new ActivePeopleClickListener();

    private ActivePeopleClickListener() {
    }

    public static BaseQuickAdapter.OnItemChildClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Null items and items of any other type are ignored, so the cast below can never fail.
        if (quickAdapter.getItem(position) == null || !(quickAdapter.getItem(position) instanceof LocationDetailResponse.LocationDetailData.ActivePeople)) {
            return;
        }

        UserProfileActivity.startWithUserId(view.getContext(),
                ((LocationDetailResponse.LocationDetailData.ActivePeople) quickAdapter.getItem(position)).getUserId());
    }
}
