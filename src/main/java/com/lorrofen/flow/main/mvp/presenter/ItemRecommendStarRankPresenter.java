/*
 * Binds a feed card that shows up to three top users of a star ranking. It shows or hides the top
 * and bottom spacer views and applies RecyclerViewUtils.enableFullSpan to the view. For each
 * ranked user it asks OssManager for a private avatar URL, then loads that URL into the matching
 * ImageView when the callback returns. It hides the second and third slots when the list is short,
 * fills the ranking message and opens StarRankDetailTabActivity on tap. Every value it shows comes
 * from the model passed to bind.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStarRankModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStarRankView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;

/**
 * Feed推荐明星榜单PresenterImpl
 */
public class ItemRecommendStarRankPresenter extends BasePresenter<ItemRecommendStarRankView, ItemRecommendStarRankModel> {

    public ItemRecommendStarRankPresenter(ItemRecommendStarRankView view) {
        super(view);
    }

    @Override
    public void bind(final ItemRecommendStarRankModel model) {
        //设置外边距显示和隐藏
        view.getSpaceView().setVisibility(model.isShowSpaceView() ? View.VISIBLE : View.GONE);
        view.getSpaceBottomView().setVisibility(model.isShowBottomSpaceView() ? View.VISIBLE : View.GONE);

        final RecChannelFeedResponse.StarRankTop3Data starRankTop3Data = model.getStarRankTop3Data();

        RecyclerViewUtils.enableFullSpan(view);

        //展示榜单用户头像
        for (int i = 0; i < starRankTop3Data.getFeedLikeRanks().size(); i++) {
            final ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail = starRankTop3Data.getFeedLikeRanks().get(i).getSimplePersonDetail();
            // Avatar loading is asynchronous: the image is set only when getPrivateUrl answers
            // with the URL. Only indices 0 to 2 have branches, so any users past the third are
            // ignored.
            if (i == 0) {
                OssManager.getPrivateUrl(OssFileServerType.AVATAR, simplePersonDetail.getAvatarPath(), new ResultListener() {
                            @Override
                            public void onResult(String info) {
                                ImageLoadUtils.load((ImageView) view.getImageAvatarFirst(), (Object) info);
                            }
                        }
                );
            }
            if (i == 1) {
                // The second and third avatar views are made visible here as they are loaded,
                // while the first avatar view's visibility is left as it is.
                view.getImageAvatarSecond().setVisibility(View.VISIBLE);
                OssManager.getPrivateUrl(
                        OssFileServerType.AVATAR,
                        simplePersonDetail.getAvatarPath(),
                        new ResultListener() {
                            @Override
                            public void onResult(String info) {
                                ImageLoadUtils.load((ImageView) view.getImageAvatarSecond(), (Object) info);
                            }
                        }
                );
            }
            if (i == 2) {
                view.getImageAvatarThird().setVisibility(View.VISIBLE);
                OssManager.getPrivateUrl(
                        OssFileServerType.AVATAR,
                        simplePersonDetail.getAvatarPath(),
                        new ResultListener() {
                            @Override
                            public void onResult(String info) {
                                ImageLoadUtils.load((ImageView) view.getImageAvatarThird(), (Object) info);
                            }
                        }
                );
            }
        }

        // Both slots are reset to visible first, so binding this view again after a shorter list
        // doesn't leave slots hidden. Then a list of 2 hides the third slot, and a list of 1 hides
        // both. INVISIBLE rather than GONE keeps their space, so the remaining slots stay in
        // place.
        view.getLayoutSecondRank().setVisibility(View.VISIBLE);
        view.getLayoutThirdRank().setVisibility(View.VISIBLE);
        // 榜单不足三人时隐藏空位
        if (starRankTop3Data.getFeedLikeRanks().size() == 2) {
            view.getLayoutThirdRank().setVisibility(View.INVISIBLE);
        }

        // A size of 0, or more than 3, matches neither branch, so both slots stay visible; with 0
        // no avatar is loaded at all.
        if (starRankTop3Data.getFeedLikeRanks().size() == 1) {
            view.getLayoutSecondRank().setVisibility(View.INVISIBLE);
            view.getLayoutThirdRank().setVisibility(View.INVISIBLE);
        }

        view.getTextStarRankArea().setText(starRankTop3Data.getTopRankMsgStr());

        // The listener captures this bind's model and ranking data, so each bind replaces it and
        // the tap uses the latest tag and channel id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarRankDetailTabActivity.start(view.getContext(), starRankTop3Data.getTag(), model.getChannelId());
            }
        });
    }
}
