/*
 * Binds the profile guide card that prompts the user to fill in a signature and to find people to
 * follow. The card shows when the signature is empty or getMefollow() is below 5, and each
 * sub-card shows for its own condition. The title counts how many sub-cards are shown. Both
 * sub-cards share one computed size, and the card's height is set to fit them, or to zero when the
 * card is hidden. The same two conditions are repeated on several lines, so a change to one must
 * be made in all of them.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.activity.FindFriendActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileEditorActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemPerfectInfoGuideModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemPerfectInfoGuideView;
import com.lorrofen.flow.utils.FeedStatsHelper;

public class ItemPerfectInfoGuidePresenter extends BasePresenter<ItemPerfectInfoGuideView, ItemPerfectInfoGuideModel> {

    public ItemPerfectInfoGuidePresenter(ItemPerfectInfoGuideView view) {
        super(view);
    }

    @Override
    public void bindData(ItemPerfectInfoGuideModel model) {
        view.setVisibility(TextUtils.isEmpty(model.getUserInfoDataEntity().getSignature()) || model.getUserInfoDataEntity().getMefollow() < 5 ? View.VISIBLE : View.GONE);
        // This is half of the smaller screen side after 51dp is taken off. For example, 1080px at
        // density 3 gives (1080 - 153) / 2 = 463px.
        int childViewWidth = (ViewUtils.getMinScreenSize(view.getContext()) - ViewUtils.dpToPxFromApp(51f)) / 2;
        // Card height keeps a fixed ratio to its width
        int childViewHeight = (int) (childViewWidth * 1.1840491F);
        // When hidden, the height is also forced to 0. When visible, it is one sub-card high plus
        // 100dp; for a width of 463, 463 * 1.1840491 truncates to 548px.
        view.getLayoutParams().height =
                (TextUtils.isEmpty(model.getUserInfoDataEntity().getSignature()) || model.getUserInfoDataEntity().getMefollow() < 5) ? childViewHeight + ViewUtils.dpToPxFromApp(100f) : 0;
        view.getContainerPerfectSignature().setVisibility(TextUtils.isEmpty(model.getUserInfoDataEntity().getSignature()) ? View.VISIBLE : View.GONE);
        view.getContainerSearchUser().setVisibility(model.getUserInfoDataEntity().getMefollow() < 5 ? View.VISIBLE : View.GONE);
        view.getContainerPerfectSignature().getLayoutParams().width = childViewWidth;
        view.getContainerPerfectSignature().getLayoutParams().height = childViewHeight;
        view.getContainerSearchUser().getLayoutParams().width = childViewWidth;
        view.getContainerSearchUser().getLayoutParams().height = childViewHeight;
        // This uses && where the visibility checks use ||. It gives 2 only when both sub-cards
        // show and 1 otherwise, which matches the one shown sub-card while the card is visible.
        int viewNum = TextUtils.isEmpty(model.getUserInfoDataEntity().getSignature()) && model.getUserInfoDataEntity().getMefollow() < 5 ? 2 : 1;
        view.getTextTitle().setText(ResourceUtils.getFormattedString(R.string.text_perfect_info_options, viewNum));
        view.getContainerSearchUser().setOnClickListener(v -> {
            FindFriendActivity.startFindFriend(view.getContext(), FindFriendActivity.FindFriendBean.newBuilder()
                    .setPageType(1)
                    .setParentType(44).build());
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_PROFILE_SEARCH_USER,
                    PageUserActionStatisticsData.PageType.PAGE_OTHER);
        });
        view.getContainerPerfectSignature().setOnClickListener(v -> UserProfileEditorActivity.start(view.getContext()));
    }
}
