/*
 * Lists users active at one place: onCreate reads the place id and name from the hosting
 * activity's intent, requestPage sends the id with each page number, and createAdapterConfig shows
 * the name as the list description.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.ActivePeopleListRequest;
import com.lorrofen.flow.data.model.main.response.LocationActivePeopleListResponse;
import com.lorrofen.flow.main.adapter.BaseFindFriendAdapter;

import retrofit2.Call;

/**
 * 附近用户列表
 */

public class LocationActivePeopleFragment extends BaseFriendListFragment {

    private String placeId;
    private String placeName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras come from the activity's intent, not the fragment arguments; a missing extra
        // leaves the field null.
        placeId = getActivity().getIntent().getStringExtra("key_place_id");
        placeName = getActivity().getIntent().getStringExtra("key_place_name");
    }

    @Override
    protected Call<LocationActivePeopleListResponse> requestPage(final int pageNum) {
        // Each page wraps placeId and the page number in a CommonPostBody; the returned Call is
        // not executed here.
        return FlowApplication.getHttpManager().getFeedService()
                .getActivePeopleList(new CommonPostBody(new ActivePeopleListRequest(placeId, pageNum)));
    }

    @Override
    protected BaseFindFriendAdapter.FriendLoaderData createAdapterConfig() {
        return BaseFindFriendAdapter.FriendLoaderData.create()
                .setCanClearCard(false)
                .setDesc(placeName)
                .setSourceType(46)
                .setParentType(-1)
                .build();
    }
}
