/*
 * Fills the podium header of the star rank list from the first three entries of the model. bind
 * needs at least three entries and fills a slot only when the entry at index 0, 1 or 2 has rank 1,
 * 2 or 3 in that order; otherwise the slot keeps what it showed before. For each slot,
 * bindRankItem sets the like count and its icon, the avatar with its border, the nickname with a
 * VIP mark, the medal and the follow button, and sets up taps that open the user's profile.
 * followUser hides the follow button once the follow succeeds.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.main.mvp.model.StarRankListModel;
import com.lorrofen.flow.main.mvp.view.ItemRankTopicTopView;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

import rx.functions.Action1;

public class StarRankTopPresenter extends BasePresenter<ItemRankTopicTopView, StarRankListModel> {
    public StarRankTopPresenter(ItemRankTopicTopView view) {
        super(view);
    }

    @Override
    public void bind(StarRankListModel model) {
        // A null list or fewer than three entries leaves the whole header as it was.
        if (model.getRankList() == null || model.getRankList().size() < 3) {
            return;
        }
        ItemStarRankDetailEntity rank1 = model.getRankList().get(0);
        if (rank1.getRank() == 1) {
            bindRankItem(view.getImgAvatar1(), view.getRank1(), view.getTvName1(), view.getTvCandy1(), view.getBtnFollow1(), view.getImageCandyFirst(), rank1);
        }
        ItemStarRankDetailEntity rank2 = model.getRankList().get(1);
        if (rank2.getRank() == 2) {
            bindRankItem(view.getImgAvatar2(), view.getRank2(), view.getTvName2(), view.getTvCandy2(), view.getBtnFollow2(), view.getImageCandySecond(), rank2);
        }
        ItemStarRankDetailEntity rank3 = model.getRankList().get(2);
        if (rank3.getRank() == 3) {
            bindRankItem(view.getImgAvatar3(), view.getRank3(), view.getTvName3(), view.getTvCandy3(), view.getBtnFollow3(), view.getImageCandyThird(), rank3);
        }
    }

    private void bindRankItem(AvatarWithSpecialIcon imgAvatar, ImageView rank, FlowTextView textView, TextView tvCandy, final FollowRelationLayout btnFollow, ImageView imageView, ItemStarRankDetailEntity itemStarRankDetail) {

        // Adding "" turns the count into text, so setText does not read it as a resource id.
        tvCandy.setText(itemStarRankDetail.getLikeCount() + "");
        textView.setVisibility(View.VISIBLE);

        // The like icon path is turned into a CDN URL of the YUNYING_IMAGE type with no style
        // applied.
        ImageLoader2.loadDefault(imageView, (Object) CdnUrlBuilder.buildUrl(FlowCDNFileType.YUNYING_IMAGE, itemStarRankDetail.getLikeNumIcon(), FlowCDNFileStyle.CDN_STYLE_NONE, false));

        final ItemStarRankDetailEntity.SimplePersonDetail simpleUserInfo = itemStarRankDetail.getSimplePersonDetail();

        // Only the avatar and border paths are passed; the first argument is always false here.
        imgAvatar.setAvatarImages(false,
                itemStarRankDetail.getSimplePersonDetail().getAvatarPath(),
                itemStarRankDetail.getSimplePersonDetail().getAvatarBorderPath());
        textView.setNickName(simpleUserInfo.getNickName(), simpleUserInfo.isVipUser());

        // bind calls this only for ranks 1 to 3, so one case always sets the medal.
        switch (itemStarRankDetail.getRank()) {
            case 1:
                rank.setImageResource(R.drawable.icon_rank_gold);
                break;
            case 2:
                rank.setImageResource(R.drawable.icon_rank_silver);
                break;
            case 3:
                rank.setImageResource(R.drawable.icon_rank_bronze);
                break;
        }

        //是否显示关注按钮
        boolean isSelfFollowed = simpleUserInfo.getFollowRelation() == 1 ||
                simpleUserInfo.getFollowRelation() == 3;
        boolean isSelf = ProfileHelper.isSelf(simpleUserInfo.getUserId());
        btnFollow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // The final visibility: the button is hidden on the user's own entry or when the follow
        // relation is 1 or 3, and shown otherwise.
        btnFollow.setVisibility((isSelf || isSelfFollowed) ? View.GONE : View.VISIBLE);
        // The relation code is handed to the layout along with the visibility.
        btnFollow.setFollowRelation(simpleUserInfo.getFollowRelation());
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser(btnFollow, simpleUserInfo);
            }
        });

        //设置名字 头像 跳转主页
        FeedViewUtils.setIntervalClickListener(textView, 1000L, new Action1() {
            @Override
            public void call(Object o) {
                UserProfileActivity.startWithUserInfo(view.getContext(), simpleUserInfo.getUserId(), simpleUserInfo.getNickName(), simpleUserInfo.getAvatarPath());
            }
        });

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.startWithUserInfo(view.getContext(), simpleUserInfo.getUserId(), simpleUserInfo.getNickName(), simpleUserInfo.getAvatarPath());

            }
        });
    }


    private void followUser(final View attentionView, ItemStarRankDetailEntity.SimplePersonDetail simpleUserInfo) {
        FollowManager.follow(simpleUserInfo.getUserId(), 26, new Action1() {
            @Override
            public void call(Object o) {
                // The result is cast to boolean; only a true result hides the button, and a null
                // view is skipped.
                if ((boolean) o && attentionView != null) {
                    attentionView.setVisibility(View.GONE);
                }
            }
        });
    }


}
