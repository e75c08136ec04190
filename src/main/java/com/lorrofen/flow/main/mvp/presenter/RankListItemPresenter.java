/*
 * Binds one row of the star rank list: the rank as a number, or as a gold, silver or bronze medal
 * for ranks 1 to 3, left margins that change with the rank, a VIP badge, the avatar, nickname and
 * like count, and a tap that opens the user's profile. Every bind first shows the number and hides
 * the medal, and the rank checks then change this for the top three, so a recycled row that once
 * showed a medal goes back to showing text. The avatar URL is resolved asynchronously by
 * OssManager, and the image is loaded in its callback.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.mvp.model.ItemRankListModel;
import com.lorrofen.flow.main.mvp.view.ItemRankListView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

public class RankListItemPresenter extends BasePresenter<ItemRankListView, ItemRankListModel> {

    public RankListItemPresenter(ItemRankListView view) {
        super(view);
    }

    @Override
    public void bind(ItemRankListModel model) {
        final ItemStarRankDetailEntity itemStarRankDetail = model.getItemStarRankDetail();
        // String.valueOf is needed because setText with a bare int would be read as a string
        // resource id.
        view.getTextRankScore().setText(String.valueOf(itemStarRankDetail.getRank()));

        // Default state for ranks above 3; this also undoes a medal left on a recycled row.
        view.getTextRankScore().setVisibility(View.VISIBLE);
        view.getImageRankScore().setVisibility(View.GONE);

        adjustRankScoreMargin(itemStarRankDetail);

        adjustAvatarMargin(itemStarRankDetail);
        // 排行榜上Icon和数字 只显示一个
        if (itemStarRankDetail.getRank() == 1) {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setImageResource(R.drawable.icon_rank_gold);
        }
        if (itemStarRankDetail.getRank() == 2) {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setImageResource(R.drawable.icon_rank_silver);
        }
        if (itemStarRankDetail.getRank() == 3) {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setImageResource(R.drawable.icon_rank_bronze);
        }

        final ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail = itemStarRankDetail.getSimplePersonDetail();

        // Only a vipFlag of exactly 1 shows the badge.
        boolean isVipUser = simplePersonDetail.getVipFlag() == 1;
        view.getImageHasV().setVisibility(isVipUser ? View.VISIBLE : View.GONE);

        // 加载头像
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, simplePersonDetail.getAvatarPath(), new ResultListener() {
            @Override
            public void onResult(String result) {
                // The cast to Object selects the loadDefault overload that takes a generic source,
                // here the resolved URL string.
                ImageLoader2.loadDefault((ImageView) view.getImageUserAvatar(), (Object) result);
            }
        });
        view.getTextUserName().setText(simplePersonDetail.getNickName());
        view.getTextLastDayLikeCount().setText(itemStarRankDetail.getLikeCountStr());
        // The whole row is the click target, and each bind replaces its listener with one for the
        // current user.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.startWithUserInfo(view.getContext(), simplePersonDetail.getUserId(), simplePersonDetail.getNickName(), simplePersonDetail.getAvatarPath());
            }
        });

    }

    /**
     * 根据排名 调整头像的位置
     */
    private void adjustAvatarMargin(ItemStarRankDetailEntity itemStarRankDetail) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutStarUserAvatar().getLayoutParams();
        // Ranks 1 to 3 get 16dp and anything higher gets 23dp, so the avatars of medal rows sit
        // further left.
        layoutParams.setMargins(ViewUtils.dpToPxFromApp(itemStarRankDetail.getRank() > 3 ? 23 : 16), 0, 0, 0);
        view.getLayoutStarUserAvatar().setLayoutParams(layoutParams);
    }

    /**
     * 根据排名 调整数字的位置
     */
    private void adjustRankScoreMargin(ItemStarRankDetailEntity itemStarRankDetail) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutRankScore().getLayoutParams();
        int leftMargin;
        // Margins shrink as the number gets more digits: rank 7 gets 21dp, rank 42 gets 13dp and
        // rank 150 gets 8dp, while ranks up to 3 use 16dp, the same as the medal.
        if (itemStarRankDetail.getRank() <= 3) {
            leftMargin = ViewUtils.dpToPxFromApp(16);
        } else if (itemStarRankDetail.getRank() < 10) {
            leftMargin = ViewUtils.dpToPxFromApp(21);
        } else if (itemStarRankDetail.getRank() < 100) {
            leftMargin = ViewUtils.dpToPxFromApp(13);
        } else {
            leftMargin = ViewUtils.dpToPxFromApp(8);
        }
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        view.getLayoutRankScore().setLayoutParams(layoutParams);
    }
}
