/*
 * Fills one star-rank list row from an ItemStarRankSchoolDataModel. bindData reads the rank detail
 * and its person, then runs the rank-number, name-and-follow, avatar, reason, rank-type and
 * last-line binders in turn, and makes the whole row open that person's profile. Three inputs
 * decide which widgets appear: the page source (SUBJECT or not), the rank index compared against
 * SubTag indexes, and whether the person is the current user. praiseStar is wired to the praise
 * button that bindRankType shows on the user's own row.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.fragment.ItemStarRankDetailFragment;
import com.lorrofen.flow.main.helper.StarRankShareHelper;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.main.mvp.model.ItemStarRankSchoolDataModel;
import com.lorrofen.flow.main.mvp.view.ItemStarRankSchoolDetailView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.RankStarSharePanel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;

import java.util.Locale;

public class ItemStarRankSchoolPresenter extends BasePresenter<ItemStarRankSchoolDetailView, ItemStarRankSchoolDataModel> {

    public ItemStarRankSchoolPresenter(ItemStarRankSchoolDetailView view) {
        super(view);
    }

    @Override
    public void bindData(ItemStarRankSchoolDataModel model) {

        // Neither value is null-checked here or in the binders, so the model must carry a detail
        // that has a person.
        ItemStarRankDetailEntity rankDetailEntity = model.getItemStarRankDetail();
        final ItemStarRankDetailEntity.SimplePersonDetail person = rankDetailEntity.getSimplePersonDetail();

        // Runs first because it also sets the rank and avatar left margins, which depend only on
        // the rank value.
        bindRankScore(model);

        bindPersonInfo(person);

        bindAvatar(person);

        bindReason(rankDetailEntity);

        bindRankType(model, person);

        bindLastDayText(model);

        // The lambda captures this bind's person, so each rebind replaces the listener with one
        // for the new person's id, name and avatar path.
        view.setOnClickListener(v -> UserProfileActivity.startWithUserInfo(view.getContext(), person.getUserId(), person.getNickName(), person.getAvatarPath()));

    }

    /**
     * Shows the name with the VIP flag and decides whether the follow button appears and what icon
     * it carries.
     */
    private void bindPersonInfo(final ItemStarRankDetailEntity.SimplePersonDetail personDetail) {
        //set user name
        view.getTextUserName().setUserName(personDetail.getNickName(), personDetail.isVipUser());
        //set follow btn
        boolean isFollow = personDetail.getFollowRelation() == 1 || personDetail.getFollowRelation() == 3;
        // The button is shown only when the relation is neither 1 nor 3 and the row is not the
        // current user. Relation 0 picks icon_star_follow, and any other such value, e.g. 2, picks
        // icon_star_follow_back.
        boolean isSelf = ProfileHelper.isSelf(personDetail.getUserId());
        if (!isFollow && !isSelf) {
            int resourceId = personDetail.getFollowRelation() == 0 ? R.drawable.icon_star_follow : R.drawable.icon_star_follow_back;
            view.getImageRelationButton().setImageResource(resourceId);
            view.getImageRelationButton().setVisibility(View.VISIBLE);
        } else {
            view.getImageRelationButton().setVisibility(View.GONE);
        }
        // The handler is attached whether or not the button ended up visible, with a 1000 ms
        // interval passed to setIntervalClickListener. The button is hidden straight after the
        // follow call returns, without using any outcome, since the third argument is null.
        FeedViewUtils.setIntervalClickListener(view.getImageRelationButton(), 1 * 1000, v -> {
            FollowManager.follow(personDetail.getUserId(), 26, null);
            view.getImageRelationButton().setVisibility(View.GONE);
        });
    }

    /**
     * Exactly one of the reason block and the spacer ends up visible: a non-empty recommend
     * description shows the reason text, otherwise the spacer takes its place.
     */
    private void bindReason(ItemStarRankDetailEntity rankDetailEntity) {
        if (StringUtils.isNotEmpty(rankDetailEntity.getRecommendDesc())) {
            view.getViewReason().setVisibility(View.VISIBLE);
            view.getSpaceView().setVisibility(View.GONE);
            view.getTvReason().setText(rankDetailEntity.getRecommendDesc());
        } else {
            view.getViewReason().setVisibility(View.GONE);
            view.getSpaceView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the right-hand widgets from the page source first, then from the rank index or self
     * check.
     */
    private void bindRankType(ItemStarRankSchoolDataModel model, ItemStarRankDetailEntity.SimplePersonDetail person) {

        ItemStarRankDetailEntity rankDetail = model.getItemStarRankDetail();

        // On SUBJECT pages the praise button and like-count text are always hidden, and the rank
        // index picks between the candy and subject layouts.
        if (model.getPageFrom() == StarRankDetailTabActivity.PageFromType.SUBJECT) {
            //活动详情Item加载
            view.getImageDisplayRank().setVisibility(View.GONE);
            view.getTvWasPraise().setVisibility(View.GONE);

            // Candy tab: shows the like icon and raw like count, and hides both subject views so a
            // reused row does not keep them.
            if (model.getRankIndex() == ItemStarRankDetailFragment.SubTag.SUB_CANDY.getIndex()) {
                view.getViewSubject().setVisibility(View.GONE);
                view.getTvCandy().setVisibility(View.VISIBLE);
                view.getImageCandy().setVisibility(View.VISIBLE);

                // The icon path is turned into a CDN URL with no style applied before loading.
                String iconUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.YUNYING_IMAGE, rankDetail.getLikeNumIcon(), FlowCDNFileStyle.CDN_STYLE_NONE, false);
                ImageLoader2.loadDefault(view.getImageCandy(), (Object) iconUrl);
                view.getTvCandy().setText(String.valueOf(rankDetail.getLikeCount()));

                view.getImgSubject().setVisibility(View.GONE);
            } else {
                view.getViewSubject().setVisibility(View.VISIBLE);
                view.getTvCandy().setVisibility(View.GONE);
                view.getImageCandy().setVisibility(View.GONE);
                view.getImgSubject().setVisibility(View.VISIBLE);

                // The border image URL arrives through a callback, so the image may load after
                // bindData has returned.
                OssManager.getPrivateUrl(OssFileServerType.AVATAR, rankDetail.getAvatarBorderImg(),
                        url -> ImageLoader2.loadDefault(view.getImgSubject(), (Object) url));
                // Joins the border value and its unit with no separator, e.g. value 12 and unit
                // "u" give "12u". Locale.CHINA fixes the digit format.
                view.getTvSubNum().setText(String.format(Locale.CHINA, "%d%s", rankDetail.getAvatarBorderValue(), rankDetail.getAvatarBorderLikeUnit()));
                view.getTvSubName().setText(rankDetail.getAvatarBorderDesc());
            }

        } else {
            // Outside SUBJECT pages, the current user's own row gets the praise button, which
            // leads to praiseStar. Other rows show the like-count string instead.
            if (ProfileHelper.isSelf(person.getUserId())) {
                view.getImageDisplayRank().setVisibility(View.VISIBLE);
                view.getImageDisplayRank().setOnClickListener(v -> praiseStar(model));
                view.getTvWasPraise().setVisibility(View.GONE);

            } else {
                view.getTvWasPraise().setText(rankDetail.getLikeCountStr());
                view.getTvWasPraise().setVisibility(View.VISIBLE);
                view.getImageDisplayRank().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The avatar counts as VIP only when the VIP flag equals exactly 1.
     */
    private void bindAvatar(ItemStarRankDetailEntity.SimplePersonDetail personDetail) {
        boolean isVip = personDetail.getVipFlag() == 1;
        view.getImageUserAvatar().setAvatarImages(isVip, personDetail.getAvatarPath(), personDetail.getAvatarBorderPath());
        // The avatar's icon sizes are set after setAvatarImages, on every bind.
        view.getImageUserAvatar().setVerifiedIconSize(16, 10);
    }

    /**
     * First sets both margins by rank. Then a positive rank shows as text and a rank of zero or
     * below shows the no-rank view. Ranks 1 to 3 then swap the text for a medal image.
     */
    private void bindRankScore(ItemStarRankSchoolDataModel model) {
        ItemStarRankDetailEntity detailEntity = model.getItemStarRankDetail();
        //1、设置排行数值的左边距
        bindRankMargin(detailEntity);
        //2、设置头像的左边距
        bindAvatarMargin(detailEntity);
        //3、根据排行数值判断如何显示排名图标
        if (detailEntity.getRank() > 0) {
            // The image view is hidden here as well, so a reused row that held a medal does not
            // keep it.
            view.getTextRankScore().setText(String.valueOf(detailEntity.getRank()));
            view.getTextRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setVisibility(View.GONE);
            view.getViewNoRank().setVisibility(View.GONE);
        } else {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.GONE);
            view.getViewNoRank().setVisibility(View.VISIBLE);
        }
        // Overrides the text branch above. For example, rank 2 first makes the text visible, then
        // this chain hides it and shows icon_rank_silver.
        if (detailEntity.getRank() == 1) {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setImageResource(R.drawable.icon_rank_gold);
        }
        if (detailEntity.getRank() == 2) {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setImageResource(R.drawable.icon_rank_silver);

        }
        if (detailEntity.getRank() == 3) {
            view.getTextRankScore().setVisibility(View.GONE);
            view.getImageRankScore().setVisibility(View.VISIBLE);
            view.getImageRankScore().setImageResource(R.drawable.icon_rank_bronze);
        }

        // On the avatar sub-tab the whole rank area is hidden, after all rank views have been set.
        if (model.getRankIndex() == ItemStarRankDetailFragment.SubTag.SUB_AVATAR.getIndex()) {
            view.getLayoutRankScore().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the single text line with one of three values, or hides it.
     */
    private void bindLastDayText(ItemStarRankSchoolDataModel model) {
        ItemStarRankDetailEntity rankDetailEntity = model.getItemStarRankDetail();
        ItemStarRankDetailEntity.SimplePersonDetail person = rankDetailEntity.getSimplePersonDetail();
        // Only the SUBJECT page on the avatar sub-tab shows the upgrade time, formatted relative
        // to now.
        if (model.getPageFrom() == StarRankDetailTabActivity.PageFromType.SUBJECT && model.getRankIndex() == ItemStarRankDetailFragment.SubTag.SUB_AVATAR.getIndex()) {
            //头像升级时间
            view.getTextLastDayLikeCountOrSchool().setVisibility(View.VISIBLE);
            view.getTextLastDayLikeCountOrSchool().setText(TimeFormatUtils.formatRelativeTime(rankDetailEntity.getUpgradeTime()));
        } else {
            // Otherwise the current user's own non-empty like-count string wins over the school
            // name. The line is hidden when neither is available.
            if (ProfileHelper.isSelf(person.getUserId()) && ObjectUtils.isNotEmpty(rankDetailEntity.getLikeCountStr())) {
                view.getTextLastDayLikeCountOrSchool().setVisibility(View.VISIBLE);
                view.getTextLastDayLikeCountOrSchool().setText(rankDetailEntity.getLikeCountStr());
            } else if (ObjectUtils.isNotEmpty(rankDetailEntity.getSchoolSimpleInfo())
                    && ObjectUtils.isNotEmpty(rankDetailEntity.getSchoolSimpleInfo().getName())) {
                // Visibility is reset to VISIBLE here because a recycled row may have hidden it;
                // the self-like and upgrade-time branches reset it too.
                view.getTextLastDayLikeCountOrSchool().setVisibility(View.VISIBLE);
                view.getTextLastDayLikeCountOrSchool().setText(rankDetailEntity.getSchoolSimpleInfo().getName());
            } else {
                view.getTextLastDayLikeCountOrSchool().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The avatar shifts to 16 dp for ranks of 3 or below, including zero and negative ranks, and
     * to 23 dp for the rest.
     */
    private void bindAvatarMargin(ItemStarRankDetailEntity detailEntity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (view.getLayoutStarUserAvatar()).getLayoutParams();
        if (detailEntity.getRank() <= 3) {
            params.setMargins(ViewUtils.dpToPxFromApp(16.0F), 0, 0, 0);//设置margin
        } else {
            params.setMargins(ViewUtils.dpToPxFromApp(23.0F), 0, 0, 0);//设置margin
        }
        // The params are reassigned so the new margin is applied to the view.
        view.getLayoutStarUserAvatar().setLayoutParams(params);
    }

    /**
     * The rank margin shrinks as the number gets wider.
     */
    private void bindRankMargin(ItemStarRankDetailEntity detailEntity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutRankScore().getLayoutParams();
        // Ranks of 3 or below (medals, or the no-rank view for zero) get 16 dp. Otherwise rank 7
        // gets 21 dp, rank 42 gets 13 dp and rank 150 gets 8 dp.
        if (detailEntity.getRank() <= 3) {
            params.setMargins(ViewUtils.dpToPxFromApp(16.0F), 0, 0, 0);//设置margin
        } else if (detailEntity.getRank() < 10) {
            params.setMargins(ViewUtils.dpToPxFromApp(21.0F), 0, 0, 0);
        } else if (detailEntity.getRank() < 100) {
            params.setMargins(ViewUtils.dpToPxFromApp(13.0F), 0, 0, 0);
        } else {
            params.setMargins(ViewUtils.dpToPxFromApp(8.0F), 0, 0, 0);//设置margin
        }
        view.getLayoutRankScore().setLayoutParams(params);
    }

    /**
     * Starts the share flow for this row's star.
     */
    final void praiseStar(ItemStarRankSchoolDataModel model) {
        // Does nothing when ClickUtils reports a fast click.
        if (!ClickUtils.isFastClick()) {
            // Builds the callback that opens RankStarSharePanel with the channel id, the person's
            // nickname, the three values passed in as Strings, and an empty final argument.
            rx.functions.Action3 shareAction = (celebrityUrl, photoPath, shareTitle) -> {
                RankStarSharePanel panel = RankStarSharePanel.create();
                panel.show(ContextHolder.getActivityFromView(view), model.getChannelId(),
                        model.getItemStarRankDetail().getSimplePersonDetail().getNickName(), (String) celebrityUrl, (String) photoPath, (String) shareTitle, "");
            };
            // Wraps the detail and channel id in a new ItemStarRankDetailDataModel and hands it to
            // the helper together with the panel callback above.
            StarRankShareHelper.newInstance()
                    .shareRankStar(ContextHolder.getActivityFromView(view), new ItemStarRankDetailDataModel(model.getItemStarRankDetail(), model.getChannelId()), shareAction);
        }
    }
}
