/*
 * Click handler for one liked-feed thumbnail in a notification row: it asks the binder's
 * NotifyItemActions to open that feed's detail, then reports a notice statistic. One instance is
 * built per thumbnail and holds the binder, row position, feed detail and row data captured when
 * the row was bound.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

final class AvatarClickListener implements View.OnClickListener {
    private final NoticeItemBinder owner;
    private final int position;
    private final NotifyMessageResponse.ItemMessageData.SimpleFeedDetail feedDetail;
    private final NotifyMessageResponse.ItemMessageData itemData;

    private AvatarClickListener( final NoticeItemBinder owner, final int position, final NotifyMessageResponse.ItemMessageData.SimpleFeedDetail feedDetail, final NotifyMessageResponse.ItemMessageData itemData ) {
        this.owner = owner;
        this.position = position;
        this.feedDetail = feedDetail;
        this.itemData = itemData;
    }

    public static View.OnClickListener create( final NoticeItemBinder owner, final int position, final NotifyMessageResponse.ItemMessageData.SimpleFeedDetail feedDetail, final NotifyMessageResponse.ItemMessageData itemData ) {
        return new AvatarClickListener(owner, position, feedDetail, itemData);
    }

    @Override
    public void onClick( final View v ) {
        owner.clickListener.openFeedDetail(position, feedDetail, itemData);
        // Runs after the open request, and the constant 2 is stored as the statistics record's
        // location.
        owner.reportNoticeStatistics(itemData, 2);
    }

}
