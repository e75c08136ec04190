/*
 * Toggles whether the shown place is collected when its title bar icon is clicked. It reads the
 * fragment's collected flag to choose between an uncollect and a collect request for the place id,
 * then flips the flag and swaps the second right icon to match. The collect path reports through
 * LocationDetailCollectAction, which shows a toast and posts the SelectionState event. The
 * uncollect path passes the no-op LocationDetailToggleAction and posts that event itself, right
 * away.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.utils.UserUtils;
import java.util.Collections;
import de.greenrobot.event.EventBus;
import com.lorrofen.flow.R;

final class LocationDetailTitleClickListener implements View.OnClickListener {

    private final LocationDetailFragment fragment;
    private final LocationDetailResponse.LocationDetailData data;
    private final CustomTitleBarItem item;

    private LocationDetailTitleClickListener(LocationDetailFragment locationDetailFragment, LocationDetailResponse.LocationDetailData locationDetailData, CustomTitleBarItem customTitleBarItem) {
        this.fragment = locationDetailFragment;
        this.data = locationDetailData;
        this.item = customTitleBarItem;
    }

    public static View.OnClickListener create(LocationDetailFragment locationDetailFragment, LocationDetailResponse.LocationDetailData locationDetailData, CustomTitleBarItem customTitleBarItem) {
        return new LocationDetailTitleClickListener(locationDetailFragment, locationDetailData, customTitleBarItem);
    }

    @Override
    public void onClick(View view) {
        String placeId = data.getFeedPlaceInfo().getId();
        if (fragment.collected) {
            UserUtils.unCollectFeed(CollectCategoryType.COLLECT_PLACE.getId(), placeId, Collections.singletonList(placeId),
                    data.getFeedPlaceInfo(), LocationDetailToggleAction.getInstance());
            EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_PLACE.getId()));
        } else {
            UserUtils.collectFeedWithCallback(CollectCategoryType.COLLECT_PLACE.getId(), placeId, Collections.singletonList(placeId),
                    data.getFeedPlaceInfo(), LocationDetailCollectAction.getInstance(), null);
        }
        // The flag and icon flip as soon as the request call returns, without waiting for a
        // callback. For example, collected false sends a collect request, then becomes true and
        // shows icon_collect.
        fragment.collected = !fragment.collected;
        item.getRightSecondIcon().setImageResource(fragment.collected ? R.drawable.icon_collect : R.drawable.icon_uncollect);
    }
}
