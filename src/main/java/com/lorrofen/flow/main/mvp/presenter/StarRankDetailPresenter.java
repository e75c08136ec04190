/*
 * Binds one star-rank row. Ranks 1 to 3 show a medal image and other ranks show the number as
 * text, and the left margins of the rank and avatar depend on the rank. The person's avatar, name,
 * like text, reason and follow state are filled in. Clicks are delegated to small listener classes
 * that hold this presenter; the display-rank image calls back into checkLoginAndShare, whose share
 * result goes to StarRankShareCallback.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.helper.StarRankShareHelper;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.main.mvp.view.ItemStarRankDetailView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

public class StarRankDetailPresenter extends BasePresenter<ItemStarRankDetailView, ItemStarRankDetailDataModel> {

    public StarRankDetailPresenter(ItemStarRankDetailView view) {
        super(view);
    }

    @Override
    public void bind(final ItemStarRankDetailDataModel model) {

        // The model's detail and its person detail must be non-null; both are dereferenced without
        // checks.
        final ItemStarRankDetailEntity itemStarRankDetail = model.getItemStarRankDetail();

        // Text is shown by default and the three rank checks below swap it for a medal image, so
        // each bind sets both views again.
        view.getTextRankScore().setText(String.valueOf(itemStarRankDetail.getRank()));
        view.getTextRankScore().setVisibility(View.VISIBLE);
        view.getImageRankScore().setVisibility(View.GONE);

        setRankScoreMargin(itemStarRankDetail);
        setStarAvatarMargin(itemStarRankDetail);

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

        boolean isV = simplePersonDetail.getVipFlag() == 1;

        view.getImageHasV().setVisibility(isV ? View.VISIBLE : View.GONE);

        // The avatar URL arrives later through StarRankAvatarCallback, which loads it into this
        // presenter's avatar view.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, simplePersonDetail.getAvatarPath(), StarRankAvatarCallback.create(this));
        view.getTextUserName().setUserName(simplePersonDetail.getNickName(), simplePersonDetail.isVipUser());

        view.getTextLastDayLikeCount().setText(itemStarRankDetail.getLikeCountStr());

        // A non-null talent string replaces the like-count text just set, even when it is empty.
        if (itemStarRankDetail.getTalentStr() != null) {
            view.getTextLastDayLikeCount().setText(itemStarRankDetail.getTalentStr());
        }

        // Each branch sets both views, so exactly one of the reason view and the space view ends
        // up visible.
        if (StringUtils.isNotEmpty(itemStarRankDetail.getRecommendDesc())) {
            view.getViewReason().setVisibility(View.VISIBLE);
            view.getSpaceView().setVisibility(View.GONE);

            view.getTvReason().setText(itemStarRankDetail.getRecommendDesc());
        } else {
            view.getSpaceView().setVisibility(View.VISIBLE);
            view.getViewReason().setVisibility(View.GONE);
        }

        boolean isSelf = ProfileHelper.isSelf(simplePersonDetail.getUserId());
        // The current user's own row shows the display-rank image in place of a follow button.
        view.getImageDisplayRank().setVisibility(isSelf ? View.VISIBLE : View.GONE);
        view.getViewFollowButton().setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // relations 1 and 3 are shown as already following
        view.getViewFollowButton().setFollowRelationForNewStyle(simplePersonDetail.getFollowRelation() == 1
                || simplePersonDetail.getFollowRelation() == 3 ? 1 : 0);

        // Each listener captures this bind's person detail and model, and acts on those objects
        // when clicked.
        view.getImageDisplayRank().setOnClickListener(StarRankDisplayRankClickListener.create(this, simplePersonDetail, model));

        view.getViewFollowButton().setOnClickListener(StarRankFollowClickListener.create(this, simplePersonDetail, model));

        view.setOnClickListener(StarRankProfileClickListener.create(this, simplePersonDetail));
    }

    /**
     * Uses a 23 dp left margin for ranks above 3 and 16 dp for ranks of 3 or below; for example,
     * rank 4 gets 23 dp.
     */
    private void setStarAvatarMargin(ItemStarRankDetailEntity itemStarRankDetail) {
        // The layout's params must be LinearLayout.LayoutParams, or the cast throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutStarUserAvatar().getLayoutParams();

        layoutParams.setMargins(itemStarRankDetail.getRank() > 3 ? ViewUtils.dpToPxFromApp(23.0F) : ViewUtils.dpToPxFromApp(16.0F), 0, 0, 0);

        view.getLayoutStarUserAvatar().setLayoutParams(layoutParams);
    }

    /**
     * Picks the rank column's left margin by band: 16 dp for ranks of 3 or below, 21 dp for 4 to
     * 9, 13 dp for 10 to 99, and 8 dp for 100 and up. For example, rank 42 fails the first two
     * checks and gets 13 dp.
     */
    private void setRankScoreMargin(ItemStarRankDetailEntity itemStarRankDetail) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutRankScore().getLayoutParams();
        int leftMargin;
        if (itemStarRankDetail.getRank() <= 3) {
            leftMargin = ViewUtils.dpToPxFromApp(16.0F);
        } else if (itemStarRankDetail.getRank() < 10) {
            leftMargin = ViewUtils.dpToPxFromApp(21.0F);
        } else if (itemStarRankDetail.getRank() < 100) {
            leftMargin = ViewUtils.dpToPxFromApp(13.0F);
        } else {
            leftMargin = ViewUtils.dpToPxFromApp(8.0F);
        }
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        view.getLayoutRankScore().setLayoutParams(layoutParams);
    }

    /**
     * Called by StarRankDisplayRankClickListener. A fast click is ignored; otherwise the share
     * helper starts sharing from the row's activity and reports back through StarRankShareCallback
     * with this model and person detail.
     */
    void checkLoginAndShare(ItemStarRankDetailDataModel model) {
        if (!ClickUtils.isFastClick()) {
            ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail = model.getItemStarRankDetail().getSimplePersonDetail();
            StarRankShareHelper.newInstance()
                    .shareRankStar(ContextHolder.getActivityFromView(view), model, StarRankShareCallback.create(this, model, simplePersonDetail));
        }
    }
}
