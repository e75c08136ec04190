/*
 * Fills a find-friends card in a RecyclerView feed from the FindFriendsConfigResponse that the
 * model holds. bind chooses one of two layouts inside the same view by the model's full-span flag.
 * For that layout it sets which one is visible, feeds the matching avatar wall and title, and sets
 * the item's margins. It then attaches a click handler that opens LookForFriendsActivity. When the
 * result or its data is null, the whole bind is skipped and the view keeps whatever state an
 * earlier bind left.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;
import com.lorrofen.flow.main.mvp.model.ItemCityFindFriendsModel;
import com.lorrofen.flow.main.mvp.view.ItemCityFeedFindFriendsView;
import com.lorrofen.flow.userprofile.activity.LookForFriendsActivity;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;

public class ItemCityFindFriendsPresenter extends BasePresenter<ItemCityFeedFindFriendsView, ItemCityFindFriendsModel> {

    public ItemCityFindFriendsPresenter(ItemCityFeedFindFriendsView view) {
        super(view);
    }

    @Override
    public void bind(ItemCityFindFriendsModel model) {

        // Both levels must be non-null, since each branch reads getData again and relies on this
        // check.
        if (model.getResult() != null && model.getResult().getData() != null) {
            // Each branch sets the span flag and the visibility of both layouts, because the same
            // view can be recycled between the full-span and normal modes.
            if (model.isFullSpan()) {
                RecyclerViewUtils.enableFullSpan(view);
                view.getLayoutFull().setVisibility(View.VISIBLE);
                view.getLayoutNotFull().setVisibility(View.GONE);

                final FindFriendsConfigResponse.DataResult cityFindFriendsData = model.getResult().getData();
                view.getAvatarWallView2().setReverse(true);
                // The avatar wall is refilled only when coverToUsers is non-null; otherwise it
                // keeps its earlier data.
                if (cityFindFriendsData.coverToUsers() != null) {
                    view.getAvatarWallView2().setAvatarWallData(cityFindFriendsData.coverToUsers());
                }

                // The cast assumes the view's params are RecyclerView.LayoutParams, which means
                // the view must be attached as a RecyclerView item.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The top margin is 8dp only when a banner precedes the card, so isHasBanner true
                // gives dpToPx(8) and false gives 0. The 16dp side insets apply only in full-span
                // mode, while the normal branch uses 0.
                layoutParams.topMargin = ViewUtils.dpToPx(model.isHasBanner() ? 8 : 0);
                layoutParams.leftMargin = ViewUtils.dpToPx(16);
                layoutParams.bottomMargin = ViewUtils.dpToPx(8);
                layoutParams.rightMargin = ViewUtils.dpToPx(16);
                view.setLayoutParams(layoutParams);

                FindFriendsConfigResponse.FindOverview findOverview = cityFindFriendsData.getFindOverview();
                // Without a FindOverview, the title falls back to the text_look_for_friend string
                // resource.
                if (findOverview != null) {
                    view.getFindFriendsTitle2().setText(findOverview.getOverviewTitle());
                } else
                    view.getFindFriendsTitle2().setText(R.string.text_look_for_friend);

            } else {
                RecyclerViewUtils.disableFullSpan(view);
                view.getLayoutFull().setVisibility(View.GONE);
                view.getLayoutNotFull().setVisibility(View.VISIBLE);

                final FindFriendsConfigResponse.DataResult cityFindFriendsData = model.getResult().getData();
                view.getAvatarWallView().setReverse(true);
                if (cityFindFriendsData.coverToUsers() != null) {
                    view.getAvatarWallView().setAvatarWallData(cityFindFriendsData.coverToUsers());
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = ViewUtils.dpToPx(model.isHasBanner() ? 8 : 0);
                layoutParams.leftMargin = ViewUtils.dpToPx(0);
                layoutParams.bottomMargin = ViewUtils.dpToPx(8);
                layoutParams.rightMargin = ViewUtils.dpToPx(0);
                view.setLayoutParams(layoutParams);

                FindFriendsConfigResponse.FindOverview findOverview = cityFindFriendsData.getFindOverview();
                if (findOverview != null) {
                    view.getFindFriendsTitle().setText(findOverview.getOverviewTitle());
                } else
                    view.getFindFriendsTitle().setText(R.string.text_look_for_friend);
            }

            // This is set after either branch, so both layouts share one click, which starts
            // LookForFriendsActivity and logs the click with the current user's id text.
            view.setOnClickListener(v -> {
                LookForFriendsActivity.start(view.getContext());
                FlowUBCClick.findFriendsClick(UserUtils.getCurrentUserIdText());
            });
        }
    }
}
