/*
 * Fills a full-width promote header card from the model's page-promote data: a title, a subtitle,
 * a reversed avatar wall of users and an optional point indicator. It then installs a click
 * listener. A click reports a statistic for the Subject type, opens the promote's schema link when
 * one is present, and then hides the point indicator.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.PromoteHeaderType;
import com.lorrofen.flow.filterutils.AppContext;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.mvp.model.ItemPromoteHeaderModel;
import com.lorrofen.flow.main.mvp.view.ItemPromoteHeaderView;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PromoteHeaderPresenter extends BasePresenter<ItemPromoteHeaderView ,ItemPromoteHeaderModel> {

    public PromoteHeaderPresenter(final ItemPromoteHeaderView view) {
        super(view);
        RecyclerViewUtils.enableFullSpan(view);
    }

    @Override
    public void bindData(final ItemPromoteHeaderModel model) {
        // Binding is skipped when the model or its page-promote data is null, which leaves the
        // previous content and click listener in place.
        if (model != null) {
            final FeedDataListResponse.PagePromote pagePromote = model.getPagePromote();
            if (pagePromote != null) {
                view.getTvTitle().setText(pagePromote.getDrawingPhotoPromoteResponse().getTitle());
                view.getTvSubTitle().setText(pagePromote.getDrawingPhotoPromoteResponse().getContent());
                view.getAvatarWallView().setReverse(true);

                // The users are copied into a new list before they go to the avatar wall, so the
                // wall does not share the response's own list object.
                List<RecommendFollowResponse.Result.NewestUser> drawingPhotoPromoteUserResponses = new ArrayList<>();
                drawingPhotoPromoteUserResponses.addAll(pagePromote.getDrawingPhotoPromoteResponse().getDisUsers());
                view.getAvatarWallView().setAvatarWallData(drawingPhotoPromoteUserResponses);
                view.getViewPoint().setVisibility(pagePromote.getDrawingPhotoPromoteResponse().isShowPoint() ? View.VISIBLE : View.GONE);
                view.setOnClickListener(PromoteHeaderClickListener.create(this, model, pagePromote));
            }
        }
    }

    static void handleHeaderClick(PromoteHeaderPresenter presenter, ItemPromoteHeaderModel model, FeedDataListResponse.PagePromote pagePromote, View v) {
        // Only the Subject type reports a statistic; every other type goes straight on to the link
        // handling below.
        switch (PromoteHeaderType.get(model.getPagePromote().getType())) {
            case Subject:
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_FOLLOW_FEED_DRAWING, PageUserActionStatisticsData.PageType.PAGE_OTHER);
                break;
            default:
                break;
        }
        // The type is read from the model, but the schema comes from the pagePromote captured at
        // bind time.
        if (StringUtils.isNotEmpty(pagePromote.getDrawingPhotoPromoteResponse().getSchema())) {
            SchemeRouter.open(AppContext.getContext(), pagePromote.getDrawingPhotoPromoteResponse().getSchema(), "");
        }
        // The point is hidden even when there is no schema to open.
        presenter.view.getViewPoint().setVisibility(View.GONE);
    }
}
