/*
 * RxJava action that receives the result of a follow request from the city header. On true it
 * shows a success toast, hides the follow button and notifies the presenter's follow listener with
 * the user id and item position. It then reports the follow both as a page action and as a
 * feed-detail follow event. On false it does nothing.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;

import rx.functions.Action1;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.common.ToastUtils;
import android.view.View;

final class CityHeaderFollowCallback implements Action1 {

    private final ItemFeedCityHeaderPresenter presenter;
    private final ItemFeedDataEntity entity;
    /**
     * Item position handed back unchanged to onFollowed alongside the entity's user id.
     */
    private final int position;
    private final ItemFeedCityHeaderModel model;

    private CityHeaderFollowCallback(ItemFeedCityHeaderPresenter presenter, ItemFeedDataEntity entity, int position, ItemFeedCityHeaderModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.position = position;
        this.model = model;
    }

    public static Action1 create(ItemFeedCityHeaderPresenter presenter, ItemFeedDataEntity entity, int position, ItemFeedCityHeaderModel model) {
        return new CityHeaderFollowCallback(presenter, entity, position, model);
    }

    @Override
    public void call(Object o) {
        // The value is unboxed from Boolean, so a null emission throws NullPointerException
        // instead of being treated as a failed follow.
        if ((Boolean) o) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_follow_success));
            // The button is already hidden by the time onFollowed runs, so the listener sees the
            // header in its followed state.
            presenter.view.getLayoutFollowButton().setVisibility(View.GONE);
            presenter.followListener.onFollowed(entity.getUserId(), position);
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.FOLLOW_ACTION, StatisticsReporter.toPageType(model.getFeedPageType(), false));
            // Logged as a "city"/"top" follow; the "1" and -1 arguments are the same on every
            // call.
            FlowUBCFeedDetail.eventFollow("city", "top", null, entity.getFeedId(), entity.getFeedType(),
                    entity.getUserId(), "1", -1);
        }
    }
}
