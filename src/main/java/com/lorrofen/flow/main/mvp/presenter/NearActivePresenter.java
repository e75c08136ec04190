/*
 * Binds a card of nearby online users: bind turns each online entry into an avatar record, keeps
 * the first three in reversed order, sizes the avatar wall for that count and fills it. A tap on
 * the card or on any avatar opens NearActiveActivity with the model's location and full online
 * list and reports the page entry.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.ViewGroup;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.NearActiveActivity;
import com.lorrofen.flow.main.mvp.model.ItemCityNearOnlineModel;
import com.lorrofen.flow.main.mvp.view.ItemCityNearOnlineView;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class NearActivePresenter extends BasePresenter<ItemCityNearOnlineView, ItemCityNearOnlineModel> {

    public NearActivePresenter(ItemCityNearOnlineView view) {
        super(view);
    }

    @Override
    public void bind(final ItemCityNearOnlineModel model) {
        // Card taps pass through setIntervalClickListener with 1000L and lead to the same page as
        // avatar taps.
        FeedViewUtils.setIntervalClickListener(view, 1000L, new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                openNearActivePage(model);
            }
        });
        // Only the avatar path and user id are copied, the fields the avatar wall is given here.
        final List<ItemFeedDataEntity.LikesLatest3> likesLatest3List = new ArrayList<>();
        for (OnLineListBean onLineListBean : model.getOnLineListBeanList()) {
            ItemFeedDataEntity.LikesLatest3 entity = new ItemFeedDataEntity.LikesLatest3();
            entity.setAvatarPath(onLineListBean.getAvatar());
            entity.setUserId(onLineListBean.getUserId());
            likesLatest3List.add(entity);
        }

        List<ItemFeedDataEntity.LikesLatest3> selectLikesLatest3List = selectRecentLikes(likesLatest3List);
        updateAvatarWallWidth(selectLikesLatest3List);
        view.getAvatarWallLayout().setItemAvatarSize(40);
        // The tapped user id is ignored; every avatar opens the same page.
        view.getAvatarWallLayout().setLikes(selectLikesLatest3List, new Callback2<Long>() {
            @Override
            public void call(Long userId) {
                openNearActivePage(model);
            }
        });
    }

    private void openNearActivePage(ItemCityNearOnlineModel model) {
        // The third argument is passed as 0, and the whole online list is forwarded, not only the
        // three shown avatars.
        NearActiveActivity.start(view.getContext(), model.getLatitude(), model.getLongitude(),
                0, model.getOnLineListBeanList());
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_NEAR_ACTIVE_PAGE,
                PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    private void updateAvatarWallWidth(List<ItemFeedDataEntity.LikesLatest3> selectLikesLatest3List) {
        ViewGroup.LayoutParams layoutParams = view.getAvatarWallLayout().getLayoutParams();
        // Width follows the shown count: 1 gives 50dp, 2 gives 72dp, and 3, or 0 for an empty
        // list, give 110dp since every other size falls to the last branch.
        if (selectLikesLatest3List.size() == 1) {
            layoutParams.width = ViewUtils.dpToPxFromApp(50.0F);
        } else if (selectLikesLatest3List.size() == 2) {
            layoutParams.width = ViewUtils.dpToPxFromApp(72.0F);
        } else {
            layoutParams.width = ViewUtils.dpToPxFromApp(110.0F);
        }
        view.getAvatarWallLayout().setLayoutParams(layoutParams);
    }

    private List<ItemFeedDataEntity.LikesLatest3> selectRecentLikes(List<ItemFeedDataEntity.LikesLatest3> likesLatest3List) {
        // safeSubList is asked for indices 0 to 3, the first three entries; they are copied into a
        // new list before reversing, so for A, B, C, D the result is C, B, A.
        List<ItemFeedDataEntity.LikesLatest3> list = CollectionUtils.safeSubList(likesLatest3List, 0, 3);
        List<ItemFeedDataEntity.LikesLatest3> linkedList = new LinkedList<>(list);
        Collections.reverse(linkedList);
        return linkedList;
    }
}
