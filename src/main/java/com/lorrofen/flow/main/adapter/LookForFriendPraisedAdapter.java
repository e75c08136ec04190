/*
 * Binds cards for users who praised the current user. Each card shows the name with VIP styling,
 * signature, badge, description, a gender icon, a follow-or-chat control and a three-column photo
 * row. Source type, parent type and clear mode come from setters and are read at bind or tap time
 * rather than copied. Avatar, card and photo taps open the profile with sourceType. The follow
 * control either follows the user or opens a chat with parentType, depending on the relation and
 * on clear mode.
 */
package com.lorrofen.flow.main.adapter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.follow.FollowRelation;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;
import com.lorrofen.flow.data.model.type.GenderType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.chat.ChatLauncher;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.FlowTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 赞过我的
 */

public class LookForFriendPraisedAdapter extends BaseQuickAdapter<LookForFriendPraisedResponse.Result.UserListBean, BaseViewHolder> {
    /**
     * When true, the follow control always shows the say-hi state, and taps open a chat instead of
     * following.
     */
    private boolean canClearCard = false;
    /**
     * Passed to FollowManager.follow, to the chat launch and to its action event.
     */
    private int parentType;
    /**
     * Passed to the profile screen every time a profile opens.
     */
    private int sourceType;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public LookForFriendPraisedAdapter() {
        super(R.layout.item_praised_friend_cell);
    }

    public void setCanClearCard(boolean canClearCard) {
        this.canClearCard = canClearCard;
    }

    @Override
    protected void convert(BaseViewHolder helper, LookForFriendPraisedResponse.Result.UserListBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, LookForFriendPraisedResponse.Result.UserListBean findFriendData) {
        FlowTextView tvFindFriendName = helper.getView(R.id.text_friend_name);
        tvFindFriendName.setNameWithVip(findFriendData.getUserName(), findFriendData.isVipUser());

        // The signature and description lines use setGone, so each one is GONE when its value is
        // empty or null. The badge uses setVisible, which hides with INVISIBLE and keeps its
        // space.
        helper.setText(R.id.text_friend_content, findFriendData.getSignature())
                .setGone(R.id.text_friend_content, ObjectUtils.isNotEmpty(findFriendData.getSignature()))
                .setVisible(R.id.image_find_recommend_v, findFriendData.getVipFlag() == 1)
                .setText(R.id.text_recommend_follow_desc, findFriendData.getDesc())
                .setGone(R.id.text_recommend_follow_desc, ObjectUtils.isNotEmpty(findFriendData.getDesc()));
        bindGender(helper, findFriendData);
        bindFollow(helper, findFriendData);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, findFriendData.getAvatar(),
                url -> ImageLoadUtils.loadImage((ImageView) helper.getView(R.id.image_recommend_follow_avatar), url));

        // One listener shared by the avatar and the whole card; it is set again on each bind, so a
        // recycled holder opens its current user.
        View.OnClickListener clickListener = v -> openProfile(findFriendData.getUserId(), findFriendData.getUserName(),
                findFriendData.getAvatar());
        helper.getView(R.id.image_recommend_follow_avatar).setOnClickListener(clickListener);
        helper.getView(R.id.find_friend_root).setOnClickListener(clickListener);
        bindPhotos(helper, findFriendData);
    }

    private void bindGender(BaseViewHolder helper, LookForFriendPraisedResponse.Result.UserListBean findFriendData) {
        ImageView imageView = helper.getView(R.id.image_user_gender);
        // Only a sex value equal to the MALE gender code gets the male icon; any other value shows
        // the female icon.
        imageView.setImageResource(GenderType.MALE.getGender().equals(findFriendData.getSex()) ? R.drawable.icon_male : R.drawable.icon_female);

    }

    private void bindFollow(BaseViewHolder helper, LookForFriendPraisedResponse.Result.UserListBean findFriendData) {
        FollowRelationLayout layoutFriendFollow = helper.getView(R.id.layout_friend_follow);
        // The real relation shows only when the relation is 0 or 2 (not followable per
        // isFollowable) and clear mode is off; otherwise the layout shows FOLLOW_SAY_HI. For
        // example, relation 1 with clear mode off shows say-hi.
        boolean showFollow = !isFollowable(findFriendData.getFollowRelation()) && !canClearCard;
        layoutFriendFollow.setFollowRelation(showFollow ? findFriendData.getFollowRelation() : FollowRelation.FOLLOW_SAY_HI.getCode());
        // Only the first tap in each second goes through. The branch is decided again at tap time
        // with the same rule as the display above: relation 0 or 2 without clear mode follows the
        // user, and any other case opens a chat with an empty string argument and an action event
        // built with parentType.
        RxView.clicks(layoutFriendFollow).throttleFirst(1L, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (!isFollowable(findFriendData.getFollowRelation()) && !canClearCard) {
                FollowManager.follow(findFriendData.getUserId(), parentType, result -> {
                });
            } else {
                ChatLauncher.openChat(mContext, findFriendData.getUserId(), findFriendData.getAvatar(),
                        findFriendData.getUserName(), "",
                        new PageActionReporter.ActionEvent(null, parentType, findFriendData.getUserId()), parentType);
            }
        });
    }

    /**
     * True for every relation except 0 and 2; for example, 1 is followable and 2 is not.
     */
    final boolean isFollowable(int relation) {
        return relation != 0 && relation != 2;
    }

    final void openProfile(long userId, String userName, String avatar) {
        UserProfileActivity.startWithStatistics(mContext, "", userId, userName, avatar,sourceType);
    }


    /**
     * Height in dp of the placeholder shown when the user has no photos.
     */
    private static final int IMG_H_DP = 66;
    /**
     * Gap in dp added to the left of each photo after the first.
     */
    private static final float PHOTO_DISTANCE = 1.5f;
    /**
     * Number of columns in the photo row.
     */
    private static final int IMG_COUNT = 3;

    /**
     * Rebuilds the row on every bind. With no photos, it adds one full-width placeholder 66 dp
     * high and nothing else. Otherwise it always adds three children, each with width 0 and weight
     * 1, so they split the row equally. Slots past the photo list become Space views, so a single
     * photo keeps a third of the width; for example, two photos give image, image, Space.
     */
    private void bindPhotos(BaseViewHolder helper, LookForFriendPraisedResponse.Result.UserListBean findFriendData) {
        LinearLayout linearLayout = helper.getView(R.id.linearLayout_picture_container);
        linearLayout.removeAllViews();
        if (ObjectUtils.isEmpty(findFriendData.getPhotos())) {
            linearLayout.addView(createEmptyPhotoView(findFriendData), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPxFromApp(IMG_H_DP)));
            return;
        }
        String imgUrl;
        for (int i = 0; i < IMG_COUNT; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
            if (i != 0) {
                layoutParams.leftMargin = ViewUtils.dpToPxFromApp(PHOTO_DISTANCE);
            }
            // An index past the end of the list gives an empty string, which createPhotoView turns
            // into a Space.
            imgUrl = findFriendData.getPhotos().size() > i ? findFriendData.getPhotos().get(i) : "";

            linearLayout.addView(createPhotoView(findFriendData, imgUrl), layoutParams);
        }
    }


    /**
     * Corner radius passed to createRoundedBackground for the no-photo placeholder.
     */
    private static final int IMG_RADIUS = 6;

    private View createEmptyPhotoView(LookForFriendPraisedResponse.Result.UserListBean findFriendData) {
        TextView emptyView = new TextView(mContext);
        emptyView.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        emptyView.setText(R.string.text_recommend_follow_empty_picture);
        emptyView.setBackground(FeedViewUtils.createRoundedBackground(IMG_RADIUS, R.color.color_f8f8f8));
        emptyView.setGravity(Gravity.CENTER);

        emptyView.setOnClickListener(v -> openProfile(findFriendData.getUserId(), findFriendData.getUserName(),
                findFriendData.getAvatar()));
        return emptyView;
    }

    @NonNull
    private View createPhotoView(LookForFriendPraisedResponse.Result.UserListBean findFriendData, String imgUrl) {
        View view;

        // An empty or null URL gives a blank Space that holds its column and has no click
        // listener.
        if (ObjectUtils.isEmpty(imgUrl)) {
            view = new Space(mContext);
        } else {
            SquareImageView frescoImage = new SquareImageView(mContext);

            // The thumbnail URL is resolved through OssManager for the FEED_IMG_256 type, and the
            // callback loads it.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_256, imgUrl, url -> ImageLoadUtils.loadImage(frescoImage, url));

            frescoImage.setOnClickListener(v -> openProfile(findFriendData.getUserId(), findFriendData.getUserName(),
                    findFriendData.getAvatar()));
            view = frescoImage;
        }
        return view;
    }


}
