/*
 * Handles a follow action for one captured feed entity and ignores the emitted value. It shows a
 * success toast, asks FollowManager to follow the entity's user, hides the fragment's follow
 * button once the follow is confirmed, and logs a follow event.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import android.view.View;

/**
 * Binds an entity at creation time, so the callback acts on that entity even if the fragment later
 * shows another one.
 */
final class ItemFeedVideoEntityCallback implements rx.functions.Action1 {
    private final ItemFeedVideoDetailFragment fragment;
    private final ItemFeedDataEntity entity;

    private ItemFeedVideoEntityCallback(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        return new ItemFeedVideoEntityCallback(fragment, entity);
    }

    @Override
    public void call(Object value) {
        // The toast is shown before the follow result arrives, so it appears even if the follow
        // later fails.
        ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success));
        // The button is hidden only when followed is true and layoutFollowButton is still set.
        FollowManager.follow(entity.getUserId(), -1, followed -> {
            if (followed && fragment.layoutFollowButton != null) {
                fragment.layoutFollowButton.setVisibility(View.GONE);
            }
        });
        // The page type's ordinal is passed twice, once formatted into a tab label and once raw.
        FlowUBCFeedDetail.eventFollow("detail", "top", FlowUBCShare.formatFeedTab(fragment.pageType.ordinal()),
                entity.getFeedId(), entity.getFeedType(), entity.getUserId(), "1", fragment.pageType.ordinal());
    }
}
