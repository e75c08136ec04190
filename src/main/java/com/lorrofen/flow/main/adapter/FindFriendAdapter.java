/*
 * Binds cards for suggested accounts to follow. Each card shows the name with VIP styling, a
 * badge, a description, an optional clear button, the follow relation, an auth text line and up to
 * three photo thumbnails. A full bind goes from convert to bindItem, while a bind with payloads
 * only refreshes the follow control through bindFollow. Avatar, card, photo and empty-photo taps
 * all lead to openProfile, which starts the profile screen and reports through the exposure helper
 * built from the options' source and parent types. The options come from the nested builder and
 * are read throughout the adapter's life.
 */
package com.lorrofen.flow.main.adapter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.helper.RecommendFollowExposureHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FlowTextView;

import java.util.List;

import lombok.ToString;

/**
 * 发现列表Adapter
 */

public class FindFriendAdapter extends BaseQuickAdapter<RecommendFollowResponse.Result.ListBean, BaseViewHolder> {

    /**
     * Exposure reporter built once from the options. Inside the bind methods, a parameter also
     * named helper (the view holder) shadows this field, so only openProfile, which has no such
     * parameter, reaches it.
     */
    private final RecommendFollowExposureHelper helper;
    /**
     * Read on every bind and click: sourceType goes to the profile screen and canClearCard decides
     * whether the clear button shows. It must be non-null, because the constructor reads its
     * fields at once.
     */
    private final LoaderFriendData options;

    private FindFriendAdapter(LoaderFriendData options) {
        super(R.layout.item_base_find_friend);
        this.options = options;
        this.helper = new RecommendFollowExposureHelper(options.sourceType, options.parentType);
    }

    /**
     * The only way to construct the adapter, since the constructor is private; pass an options
     * object made with LoaderFriendData.builder().
     */
    public static FindFriendAdapter create(LoaderFriendData options) {
        return new FindFriendAdapter(options);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Sends every payload-aware bind through bindPartial, so partial refreshes do not always
        // run convert.
        bindPartial(holder, position, payloads);
    }

    /**
     * With null or empty payloads, this falls back to the base class bind, which ends in convert
     * and a full rebind. With any payload, only the follow relation is rebound, and the name,
     * photos and listeners keep their earlier state.
     */
    public void bindPartial(BaseViewHolder helper, int position, List<Object> payloads) {
        // 如果只需要更新部分UI错作，那么此处就是payload不为空时来刷新你
        if (ObjectUtils.isEmpty(payloads)){
            // payload为空，则按常规流程更新ui
            super.onBindViewHolder(helper, position, payloads);
        }else{
            // Adapter positions include header views, so the header count is subtracted to get the
            // data index. For example, with one header, position 3 reads item 2. A null item is
            // skipped.
            RecommendFollowResponse.Result.ListBean recommendFeedData = getItem(position - getHeaderLayoutCount());
            if (recommendFeedData != null){
                bindFollow(helper,recommendFeedData);
            }
        }
    }


    protected void bindItem(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean findFriendData) {
        if (findFriendData != null) {
            FlowTextView tvFindFriendName = helper.getView(R.id.text_friend_name);
            tvFindFriendName.setNameWithVip(findFriendData.getUserName(), findFriendData.isVipUser());

            // setVisible hides with INVISIBLE and keeps the badge's space, and the badge shows
            // only for vipFlag 1. setGone shows the clear button only when canClearCard is true
            // and otherwise removes it with GONE. Taps on the clear button go to the adapter's
            // child click listener and are not handled here.
            helper.setVisible(R.id.image_find_recommend_v, findFriendData.getVipFlag() == 1)
                    .setText(R.id.text_recommend_follow_desc, findFriendData.getDesc())
                    .setGone(R.id.image_find_recommend_follow_clear, options.canClearCard)
                    .addOnClickListener(R.id.image_find_recommend_follow_clear);
            bindFollow(helper, findFriendData);
            bindContent(helper, findFriendData);
            // The avatar loads asynchronously: OssManager resolves a private URL for the AVATAR
            // type, and the callback loads it into the avatar view.
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, findFriendData.getAvatar(),
                    url -> ImageLoadUtils.loadImage((ImageView) helper.getView(R.id.image_recommend_follow_avatar), url));

            // Avatar and whole-card taps open the profile with the same user fields. Listeners are
            // set again on each bind, so a recycled holder always opens its current user.
            helper.getView(R.id.image_recommend_follow_avatar).setOnClickListener(v -> openProfile(findFriendData.getUserId(),
                    findFriendData.getUserName(), findFriendData.getAvatar(), findFriendData.getRecoLogInfo()));
            helper.getView(R.id.find_friend_root).setOnClickListener(v -> openProfile(findFriendData.getUserId(),
                    findFriendData.getUserName(), findFriendData.getAvatar(), findFriendData.getRecoLogInfo()));
            bindPhotos(helper, findFriendData);
        }
    }

    /**
     * Also registers the follow layout as a child click target, so follow taps reach the adapter's
     * child click listener rather than being handled here. Both full and payload binds call it.
     */
    private void bindFollow(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean findFriendData) {
        FollowRelationLayout layout = helper.getView(R.id.layout_friend_follow);
        layout.setFollowRelation(findFriendData.getFollowRelation());
        helper.addOnClickListener(R.id.layout_friend_follow);
    }

    private void bindContent(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean findFriendData) {
        // Auth info shows only when it is non-empty; an empty or null value hides the line with
        // GONE.
        helper.setText(R.id.text_friend_content, findFriendData.getAuth_info())
                .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(findFriendData.getAuth_info()));
    }

    /**
     * Every profile open also reports a follow exposure.
     */
    final void openProfile(long userId, String userName, String avatar, String recoLogInfo) {
        // mContext is the adapter's context from the base class.
        UserProfileActivity.startWithUserInfoAndType(mContext, userId, userName, avatar,options.sourceType);
        helper.followUserFrom(userId, recoLogInfo);
    }


    /**
     * Height in dp of the placeholder shown when the user has no photos.
     */
    private static final int IMG_H_DP = 66;
    /**
     * Gap in dp added to the left of every photo after the first.
     */
    private static final float PHOTO_DISTANCE = 1.5f;
    /**
     * At most this many photos are shown; any further entries in the list are ignored.
     */
    private static final int IMG_COUNT = 3;

    /**
     * Rebuilds the row on every bind, because a recycled holder still holds the previous user's
     * views. With no photos, it adds one full-width placeholder 66 dp high. Otherwise it adds up
     * to three square thumbnails, and a slot with no URL adds nothing, so two photos give two
     * thumbnails.
     */
    private void bindPhotos(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean findFriendData) {
        LinearLayout linearLayout = helper.getView(R.id.layout_photo_container);
        linearLayout.removeAllViews();
        if (ObjectUtils.isEmpty(findFriendData.getPhotos())) {
            linearLayout.addView(createEmptyPhotoView(findFriendData), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(IMG_H_DP)));
            return;
        }
        String imgUrl;
        for (int i = 0; i < IMG_COUNT; i++) {
            // Each side is a third of the screen width in pixels minus 3 px, the same for every
            // index. For example, a 1080 px screen gives 360 - 3 = 357 px.
            int len = (int) (ViewUtils.getAppScreenWidth() / (float) IMG_COUNT - 3.0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len, len);
            if (i != 0) {
                layoutParams.leftMargin = ViewUtils.dpToPxFromApp(PHOTO_DISTANCE);
            }
            // Indices past the end of the list get an empty string, which the check below skips.
            imgUrl = findFriendData.getPhotos().size() > i ? findFriendData.getPhotos().get(i) : "";
            if (!ObjectUtils.isEmpty(imgUrl)) {
                linearLayout.addView(createPhotoView(findFriendData, imgUrl), layoutParams);
            }
        }
    }


    /**
     * Grey placeholder text on a background with radius 0; tapping it still opens the profile.
     */
    private View createEmptyPhotoView(RecommendFollowResponse.Result.ListBean findFriendData) {
        TextView emptyView = new TextView(mContext);
        emptyView.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        emptyView.setText(R.string.text_recommend_follow_empty_picture);
        emptyView.setBackground(FeedViewUtils.createRoundedBackground(0, R.color.color_f8f8f8));
        emptyView.setGravity(Gravity.CENTER);

        emptyView.setOnClickListener(v -> openProfile(findFriendData.getUserId(), findFriendData.getUserName(),
                findFriendData.getAvatar(), findFriendData.getRecoLogInfo()));
        return emptyView;
    }

    @NonNull
    private View createPhotoView(RecommendFollowResponse.Result.ListBean findFriendData, String imgUrl) {
        SquareImageView frescoImage = new SquareImageView(mContext);

        // The thumbnail URL is resolved through OssManager for the FEED_IMG_256 type, and the
        // callback loads it.
        OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, imgUrl, url -> ImageLoadUtils.loadImage(frescoImage, url));

        frescoImage.setOnClickListener(v -> openProfile(findFriendData.getUserId(), findFriendData.getUserName(),
                findFriendData.getAvatar(), findFriendData.getRecoLogInfo()));
        return frescoImage;
    }


    /**
     * Options the adapter reads. Its fields are assigned only in the constructor, which build()
     * calls.
     */
    public static class LoaderFriendData {
        int sourceType;
        int parentType;
        boolean canClearCard;

        LoaderFriendData(int sourceType, int parentType, boolean canClearCard) {
            this.sourceType = sourceType;
            this.parentType = parentType;
            this.canClearCard = canClearCard;
        }

        public static LoaderFriendDataBuilder builder() {
            return new LoaderFriendDataBuilder();
        }

        @ToString
        public static class LoaderFriendDataBuilder {
            private int sourceType;
            private int parentType;
            private boolean canClearCard;

            LoaderFriendDataBuilder() {
            }

            public LoaderFriendDataBuilder sourceType(int sourceType) {
                this.sourceType = sourceType;
                return this;
            }

            public LoaderFriendDataBuilder canClearCard(boolean canClearCard) {
                this.canClearCard = canClearCard;
                return this;
            }

            public LoaderFriendDataBuilder parentType(int parentType) {
                this.parentType = parentType;
                return this;
            }

            /**
             * Each call creates a new options object from the builder's current values, so one
             * builder can produce several.
             */
            public LoaderFriendData build() {
                return new LoaderFriendData(sourceType, parentType, canClearCard);
            }
        }
    }
}
