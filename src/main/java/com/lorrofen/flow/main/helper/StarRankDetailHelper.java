/*
 * Loads one page of a ranking list over HTTP and turns it into adapter rows plus a panel under the
 * list. loadRank picks an endpoint from pageFrom; on success, showRankList handles ordinary and
 * talent ranks and showSubjectRank handles subject ranks. Each appends rows, notifies the adapter
 * of the inserted range and calls rankLoadListener with true or false. showRankList ends in
 * bindHelpPanel, which fills rankToMeView, while showSubjectRank ends in bindUserResult, which
 * fills shareView. The small classes in this package receive this helper so avatar callbacks,
 * profile clicks and shares can reach its views and shareBitmap.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.RefreshSubRankEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.rank.request.CurrentTagRankRequest;
import com.lorrofen.flow.data.model.rank.response.CurrentTagRankDataResponse;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.adapter.StarRankDetailAdapter;
import com.lorrofen.flow.main.fragment.ItemStarRankDetailFragment;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDataModel;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.main.mvp.model.ItemStarRankSchoolDataModel;
import com.lorrofen.flow.main.mvp.model.StarRankListModel;
import com.lorrofen.flow.main.mvp.model.StarRankTextModel;
import com.lorrofen.flow.main.mvp.view.StarRankToMeView;
import com.lorrofen.flow.main.mvp.view.SubjectRankShareView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.ShareImageUtils;
import com.lorrofen.flow.share.WxShareHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecommendChannelUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StarRankDetailHelper {

    /**
     * Any value other than SUBJECT or TALENT, including this default, uses the ordinary rank
     * endpoint in loadRank.
     */
    private StarRankDetailTabActivity.PageFromType pageFrom = StarRankDetailTabActivity.PageFromType.RECOMMEND;

    private final PullRecyclerView recyclerView;

    /**
     * Package-visible so StarRankAvatarCallback and StarRankProfileAction can reach the help
     * panel's views.
     */
    final StarRankToMeView rankToMeView;

    /**
     * Package-visible so SubjectAvatarCallback and SubjectProfileAction can reach the subject
     * share panel's views.
     */
    SubjectRankShareView shareView;

    /**
     * Read only by isRankVisible.
     */
    private final int tabType;

    private StarRankDetailAdapter adapter;

    /**
     * Stays 0.0, like longitude, when no cached location exists at construction; both are sent
     * with every ordinary and subject request.
     */
    private double latitude;

    private double longitude;

    private Callback2<Boolean> rankLoadListener;

    /**
     * Compared with ItemStarRankDetailFragment.SubTag indices to choose how subject rows are laid
     * out.
     */
    private int rankIndex;

    public StarRankDetailHelper(PullRecyclerView recyclerView, StarRankToMeView rankToMeView, SubjectRankShareView shareView, StarRankDetailAdapter adapter, int tabType, int rankIndex) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.rankToMeView = rankToMeView;
        this.shareView = shareView;
        this.tabType = tabType;
        this.rankIndex = rankIndex;

        // The location is read once here, so later location changes do not reach requests made by
        // this instance.
        GeoLocation geoLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();
        if (geoLocation != null) {
            this.latitude = geoLocation.getLatitude();
            this.longitude = geoLocation.getLongitude();
        }
    }

    public void setPageFrom(StarRankDetailTabActivity.PageFromType pageFrom) {
        this.pageFrom = pageFrom;
    }

    /**
     * Must be set before any loadRank result arrives, since failure, showRankList and
     * showSubjectRank all call it directly.
     */
    public void setRankLoadListener(Callback2<Boolean> rankLoadListener) {
        this.rankLoadListener = rankLoadListener;
    }

    /**
     * pageIndex 0 marks the first page: its successful response clears the adapter before rows are
     * appended, while later pages append to what is already there.
     */
    public void loadRank(final int channelId, String tag, final int pageIndex) {

        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        CurrentTagRankRequest currentTagRankRequest = new CurrentTagRankRequest(currentUserId, tag, pageIndex, channelId, latitude, longitude);

        Call<CurrentTagRankDataResponse> rankListTalentCall;

        if (pageFrom == StarRankDetailTabActivity.PageFromType.SUBJECT) {
            rankListTalentCall = FlowApplication.getHttpManager().getSubjectService().getRankList(new CommonPostBody(currentTagRankRequest));
        } else if (pageFrom == StarRankDetailTabActivity.PageFromType.TALENT) {
            // The talent endpoint gets only the tag and page. The tag must parse as an int, or
            // Integer.valueOf throws NumberFormatException before any request is sent.
            CurrentTagRankRequest talent = new CurrentTagRankRequest(Integer.valueOf(tag), pageIndex);
            rankListTalentCall = FlowApplication.getHttpManager().getHomeFeedService().getCurrentTagTalentData(new CommonPostBody(talent));
        } else {//普通的榜单
            rankListTalentCall = FlowApplication.getHttpManager().getHomeFeedService().getCurrentTagRankData(new CommonPostBody(currentTagRankRequest));
        }


        rankListTalentCall.enqueue(new RepeatLoginResponseListener<CurrentTagRankDataResponse>() {
            @Override
            public void success(CurrentTagRankDataResponse response) {
                handleRankResponse(response);
            }

            public void handleRankResponse(CurrentTagRankDataResponse response) {
                // A response without data changes nothing and does not call rankLoadListener.
                if (response.getData() != null) {
                    if (pageIndex == 0) {
                        adapter.clearData();
                    }

                    if (pageFrom == StarRankDetailTabActivity.PageFromType.SUBJECT) {
                        showSubjectRank(pageIndex, response.getData());
                    } else {
                        //普通榜单
                        showRankList(response.getData(), channelId);
                    }
                }
            }

            @Override
            public void failure(int errorCode) {
                rankLoadListener.call(false);
            }
        });
    }


    /**
     * Appends ordinary or talent rows. An empty or null rank list reports false and returns before
     * the adapter or panels are touched. Otherwise it reports true, wraps each row in a model and
     * notifies the inserted range, for example 20 existing rows plus 10 new give
     * notifyItemRangeInserted(20, 10). It then binds the help panel.
     */
    private void showRankList(CurrentTagRankDataResponse.CurrentTagRankData data, int channelId) {
        if (CollectionUtils.isEmpty(data.getFeedLikeRanks())) {
            rankLoadListener.call(false);
            return;
        }

        //回调加载更多
        rankLoadListener.call(true);

        List<ItemStarRankDataModel> starRankDatas = adapter.getData();
        int positionStart = starRankDatas.size();
        for (ItemStarRankDetailEntity item : data.getFeedLikeRanks()) {

            // When activity details exist and the rank is visible, the row takes the response's
            // border and icon settings and becomes a school model. Otherwise it becomes a detail
            // model tagged with one of two fixed strings, depending on whether the page comes from
            // TALENT.
            if (data.getActivityDetail() != null && isRankVisible(channelId)) {
                item.setAvatarBorderLikeUnit(data.getAvatarBorderLikeUnit());
                item.setLikeNumIcon(data.getLikeNumIcon());

                ItemStarRankSchoolDataModel itemStarRankSchoolDataModel = new ItemStarRankSchoolDataModel(item, channelId);
                itemStarRankSchoolDataModel.setRankTag(data.getRequestTag());
                starRankDatas.add(itemStarRankSchoolDataModel);
            } else {

                ItemStarRankDetailDataModel itemStarRankDataModel;
                if (pageFrom == StarRankDetailTabActivity.PageFromType.TALENT) {
                    itemStarRankDataModel = new ItemStarRankDetailDataModel(item, channelId, "daren");
                } else {
                    itemStarRankDataModel = new ItemStarRankDetailDataModel(item, channelId, "dianzan");
                }
                itemStarRankDataModel.setRankTag(data.getRequestTag());
                starRankDatas.add(itemStarRankDataModel);
            }
        }
        adapter.notifyItemRangeInserted(positionStart, starRankDatas.size() - positionStart);
        bindHelpPanel(channelId, data.getActivityDetail());
    }


    /**
     * Appends subject rows and always reports false to rankLoadListener. On the first page the
     * avatar tab gets a leading text row, while other tabs post the ranks in a
     * RefreshSubRankEvent. After the rows are notified, bindUserResult fills the share panel.
     */
    private void showSubjectRank(int pageIndex, CurrentTagRankDataResponse.CurrentTagRankData data) {
        //回调加载更多
        rankLoadListener.call(false);

        List<ItemStarRankDataModel> starRankDatas = adapter.getData();
        int positionStart = starRankDatas.size();

        if (pageIndex == 0 && pageFrom == StarRankDetailTabActivity.PageFromType.SUBJECT) {

            if (rankIndex == ItemStarRankDetailFragment.SubTag.SUB_AVATAR.getIndex()) {
                starRankDatas.add(new StarRankTextModel(ResourceUtils.getString(R.string.text_candy_100)));
            } else {
                if (data.getFeedLikeRanks() != null) {
                    EventBus.getDefault().post(new RefreshSubRankEvent(data.getFeedLikeRanks()));
                }
            }
        }

        List<ItemStarRankDetailEntity> itemStarRankList = new ArrayList<>();

        // Skips the rows when getFeedLikeRanks is null, as the check above does.
        for (int i = 0; data.getFeedLikeRanks() != null && i < data.getFeedLikeRanks().size(); i++) {
            ItemStarRankDetailEntity item = data.getFeedLikeRanks().get(i);

            item.setAvatarBorderLikeUnit(data.getAvatarBorderLikeUnit());
            item.setLikeNumIcon(data.getLikeNumIcon());

            if (pageFrom == StarRankDetailTabActivity.PageFromType.SUBJECT) {

                // On the first page of the candy tab with more than three rows, rows 0 to 2 are
                // gathered and added as one StarRankListModel when i reaches 2, and later rows
                // become separate models. Example: 5 rows give 3 adapter rows, one list of three
                // plus two singles; exactly 3 rows fail the size test and give 3 single rows.
                if (rankIndex == ItemStarRankDetailFragment.SubTag.SUB_CANDY.getIndex()) {

                    if (pageIndex == 0 && data.getFeedLikeRanks().size() > 3 && i < 3) {
                        itemStarRankList.add(item);
                        if (i == 2) {
                            starRankDatas.add(new StarRankListModel(itemStarRankList));
                        }
                    } else {
                        ItemStarRankSchoolDataModel model = new ItemStarRankSchoolDataModel(item, 0);
                        model.setPageFrom(pageFrom);
                        model.setRankIndex(rankIndex);

                        starRankDatas.add(model);
                    }

                } else {

                    // Every other subject tab gets one school model per row, with channel id 0.
                    ItemStarRankSchoolDataModel model = new ItemStarRankSchoolDataModel(item, 0);
                    model.setPageFrom(pageFrom);
                    model.setRankIndex(rankIndex);

                    starRankDatas.add(model);

                }
            }
        }

        adapter.notifyItemRangeInserted(positionStart, starRankDatas.size() - positionStart);
        bindUserResult(data);
    }


    /**
     * True only when the channel is a university or school channel and the tab type passes
     * isChannelTypeOne; both showRankList and bindHelpPanel rely on it.
     */
    private boolean isRankVisible(int channelId) {
        return RecommendChannelUtils.isUniversityOrSchoolChannel(channelId) && RecommendChannelUtils.isChannelTypeOne(tabType);
    }

    /**
     * Hides the subject share panel first. If the rank is not visible, it hides the help panel
     * with zero bottom padding; if it is visible and details exist, it shows the panel with bottom
     * padding 84 and fills it from the current user and the details. A visible rank with null
     * details leaves the help panel and padding as they were.
     */
    private void bindHelpPanel(final int channelId, final CurrentTagRankDataResponse.ActivityDetail activityDetail) {

        shareView.setVisibility(View.GONE);

        if (!isRankVisible(channelId)) {
            recyclerView.setPaddingBottom(0);
            rankToMeView.setVisibility(View.GONE);
        } else if (activityDetail != null) {
            final UserInfoDataEntity currentUser = FeedViewUtils.getUserInfoData3();
            recyclerView.setPaddingBottom(84);
            rankToMeView.setVisibility(View.VISIBLE);
            rankToMeView.getTextSurpassPrevious().setText(ResourceUtils.toStringSafe(activityDetail.getHelpSlogan()));
            //Auth
            boolean needAuth = currentUser.getVipFlag() == 1 || currentUser.getOfficialFlag() == 1;
            rankToMeView.getImageHasV().setVisibility(needAuth ? View.VISIBLE : View.GONE);
            //Avatar
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, currentUser.getAvatarPath(), StarRankAvatarCallback.create(this));
            //Name
            rankToMeView.getTextRankName().setText(ResourceUtils.toStringSafe(currentUser.getNickName()));
            //ShareClickListener
            FeedViewUtils.setThrottledClickListener(rankToMeView.getImageHelpStrengthBegPraise(), StarRankShareAction.create(this, activityDetail));
            FeedViewUtils.setThrottledClickListener(rankToMeView, StarRankProfileAction.create(this, currentUser));
            //NeedBeatMySelf
            rankToMeView.getTextWasPraised().setText(activityDetail.getHelpSlogan());
            //Rank
            final int myRank = activityDetail.getMyRank();
            rankToMeView.getTextWasPraised().setText(ResourceUtils.getFormattedString(R.string.text_was_liked, activityDetail.getLikeCount()));
            // Negative gaps are clamped to 0: likeCount 120 with helpLikeCount 150 gives -30,
            // shown as 0, while 200 with 150 shows 50.
            final int deltaLike = activityDetail.getLikeCount() - activityDetail.getHelpLikeCount();
            int deltaLikeFinal = deltaLike <= 0 ? 0 : deltaLike;
            rankToMeView.getTextWasPraisedHelpStrength()
                    .setText(ResourceUtils.getFormattedString(R.string.text_was_praise_by_yesterday_help_strength, deltaLikeFinal, activityDetail.getHelpLikeCount()));

            // A rank of 0 or below shows the divider line in place of a number.
            if (myRank > 0) {
                rankToMeView.getTextRankGrade().setText(String.valueOf(myRank));
                rankToMeView.getTextRankGrade().setVisibility(View.VISIBLE);
                rankToMeView.getViewRankLine().setVisibility(View.GONE);
            } else {
                rankToMeView.getTextRankGrade().setVisibility(View.GONE);
                rankToMeView.getViewRankLine().setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows the subject share panel and hides the help panel. When data or its user result is null
     * it returns at once, leaving both panels as before.
     */
    private void bindUserResult(CurrentTagRankDataResponse.CurrentTagRankData data) {
        if (data == null || data.getUserResult() == null) {
            return;
        }

        shareView.setVisibility(View.VISIBLE);
        rankToMeView.setVisibility(View.GONE);

        UserInfoDataEntity currentUser = FeedViewUtils.getUserInfoData3();
        recyclerView.setPaddingBottom(84);

        shareView.setVisibility(View.VISIBLE);
        //Auth
        boolean needAuth = currentUser.getVipFlag() == 1 || currentUser.getOfficialFlag() == 1;
        shareView.getViewVip().setVisibility(needAuth ? View.VISIBLE : View.GONE);

        //Avatar
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, currentUser.getAvatarPath(), SubjectAvatarCallback.create(this));
        //Name
        shareView.getTvName().setText(ResourceUtils.toStringSafe(currentUser.getNickName()));
        FeedViewUtils.setThrottledClickListener(shareView, SubjectProfileAction.create(this, currentUser));

        // The like count and its icon show only when the count is above 0, but the count text is
        // set either way.
        shareView.getTvCandy().setVisibility(data.getUserResult().getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        shareView.getImageTipIcon().setVisibility(data.getUserResult().getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        shareView.getTvCandy().setText(String.valueOf(data.getUserResult().getLikeCount()));
        // The icon is loaded into the tip icon view even when that view is hidden.
        String iconUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.YUNYING_IMAGE, data.getLikeNumIcon(), FlowCDNFileStyle.CDN_STYLE_NONE, false);
        ImageLoader2.loadDefault(shareView.getImageTipIcon(), iconUrl);


        final int myRank = data.getUserResult().getRank();
        // As in bindHelpPanel, a rank of 0 or below shows the divider line instead of a number.
        if (myRank > 0) {
            shareView.getTvRank().setText(String.valueOf(myRank));
            shareView.getTvRank().setVisibility(View.VISIBLE);
            shareView.getRankLine().setVisibility(View.GONE);
        } else {
            shareView.getTvRank().setVisibility(View.GONE);
            shareView.getRankLine().setVisibility(View.VISIBLE);
        }

        shareView.getTextShareButton().setText(ResourceUtils.toStringSafe(data.getShareButtonText()));
        // A plain click listener, unlike the throttled one used for the profile; a tap requests a
        // feed share for this data's feed id.
        shareView.getTextShareButton().setOnClickListener(SubjectShareClickListener.create(this, data));
    }


    /**
     * Share type 10 compresses the bitmap, with 128 * 1024 = 131072 as the size limit, and sends
     * it as a mini-program share. Every other type saves the bitmap to a file and passes that path
     * to a web share.
     */
    void shareBitmap(Bitmap bitmap, CurrentTagRankDataResponse.ShareConfig shareConfig) {
        if (shareConfig.getShareType() == 10) {
            byte[] bytes = WxShareHelper.create().compressBitmapToSize(bitmap, 128 * 1024);
            WxShareHelper.create().shareWxMiniProgramBytes(shareConfig.getShareUrl(), shareConfig.getShareMiniPath(), bytes, shareConfig.getShareTitle(), shareConfig.getDescription());
        } else {
            String shareBitmapPath = ShareImageUtils.saveBitmapWithFlag(bitmap, false);
            WxShareHelper.create().shareWxWeb(true, shareConfig.getShareUrl(), shareBitmapPath, shareConfig.getShareTitle(), shareConfig.getDescription());
        }
    }

    /**
     * Maps a share config type to the CDN file type for its share photo URL: 1 and 4 convert OSS
     * types and 6 maps to YUNYING_IMAGE. Any other type returns null, which StarRankShareAction
     * passes straight to CdnUrlBuilder.
     */
    final FlowCDNFileType getCdnFileType(int type) {

        switch (type) {
            case 1:
                return FlowCDNFileType.convert(OssFileServerType.FEED_IMG_512);
            case 4:
                return FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER);
            case 6:
                return FlowCDNFileType.YUNYING_IMAGE;
        }
        return null;

    }


}
