/*
 * Binds one user row in a list: avatar, name, subtext, verified badge and follow button, plus
 * click handlers for the avatar, the row and the button. source, pageType and position are fixed
 * per presenter and are read by the package's listener classes for analytics and navigation. Every
 * follow-relation change, whether from bind, a successful follow or a confirmed unfollow, goes
 * through saveFollowRelation. That method writes the relation to FollowRelationStore and the
 * button together. Follow taps start in UserCellClickListener and come back through onFollowResult
 * or onUnfollowConfirmed.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemSimpleListCellView;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.utils.FollowManager;

public class UserListCellPresenter extends BasePresenter<ItemSimpleListCellView, ItemSimpleCellModel> {

    /**
     * Package-private so that UserCellClickListener and the other listeners in this package can
     * read these values directly.
     */
    String source;
    int pageType;
    int position;

    public UserListCellPresenter(ItemSimpleListCellView itemUserCellView, String source, int pageType, int position) {
        super(itemUserCellView);
        this.source = source;
        this.pageType = pageType;
        this.position = position;
    }

    @Override
    public void bindModel(ItemSimpleCellModel model) {
        UserInfoDataEntity userInfoData = model.getUserInfoData();
        // The avatar path is resolved asynchronously, and UserAvatarCallback loads the resulting
        // URL into the avatar view.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, userInfoData.getAvatarPath(), UserAvatarCallback.create(this));
        bindName(model, userInfoData);
        bindSubtext(model, userInfoData);
        // Writes the relation from the loaded data on every bind, so the store and the button
        // match what the list last received.
        saveFollowRelation(userInfoData.getUserId(), userInfoData.getFollowRelation());
        // The listener captures this exact entity object, so later follow or unfollow results
        // update the same object this row shows.
        view.getLayoutFollowButton().setOnClickListener(UserCellClickListener.create(this, userInfoData, model));

        // Users are compared by ID. The current user's own row gets an INVISIBLE button, and
        // UserCellClickListener checks for that state to ignore taps.
        UserInfoDataEntity currentUser = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        view.getLayoutFollowButton().setVisibility(currentUser.getUserId() == userInfoData.getUserId() ? View.INVISIBLE : View.VISIBLE);

        // An official flag or a VIP flag equal to 1 is enough to show the V badge. Any other
        // values hide it.
        boolean hasVerifiedFlag = userInfoData.getOfficialFlag() == 1 || userInfoData.getVipFlag() == 1;
        view.getImageHasV().setVisibility(hasVerifiedFlag ? View.VISIBLE : View.GONE);
        view.getImageUserAvatar().setOnClickListener(UserInfoClickListener.create(this, userInfoData, currentUser));
        view.setOnClickListener(UserPhotoClickListener.create(this, currentUser, userInfoData));
    }

    /**
     * Applies the result of a follow request. On failure nothing changes, so the button keeps its
     * old relation. success is unboxed here, so it must not be null.
     */
    void onFollowResult(int followRelation, UserInfoDataEntity entity, Boolean success) {
        if (success) {
            // ProfileHelper maps the relation held before the follow to the one after it. The
            // entity, the store and the button are then updated with that value.
            int newRelation = ProfileHelper.getRelationAfterFollow(followRelation);
            entity.setFollowRelation(newRelation);
            saveFollowRelation(entity.getUserId(), newRelation);
        }
    }

    /**
     * Opens the user's profile, then logs an avatar click under the like_profile name. onCellClick
     * does the same two steps in the opposite order.
     */
    void onAvatarClick(UserInfoDataEntity userInfoData, UserInfoDataEntity currentUser, View clickedView) {
        UserProfileActivity.start(view.getContext(), userInfoData.getUserId(), userInfoData.getNickName(), userInfoData.getAvatarPath(),
                pageType);
        FlowUBCClick.avatarClick("like_profile", source, position, currentUser.getUserId(), pageType, userInfoData.getUserId());
    }

    void onCellClick(UserInfoDataEntity currentUser, UserInfoDataEntity userInfoData, View clickedView) {
        FlowUBCClick.avatarClick("like_profile", source, position, currentUser.getUserId(), pageType, userInfoData.getUserId());
        UserProfileActivity.start(view.getContext(), userInfoData.getUserId(), userInfoData.getNickName(), userInfoData.getAvatarPath(),
                pageType);
    }

    /**
     * Without a search key, the nickname is shown with its VIP styling. With a search key, the
     * nickname is shown with the matching part highlighted in mid blue instead, and no VIP
     * styling.
     */
    private void bindName(ItemSimpleCellModel model, UserInfoDataEntity userInfoData) {
        if (TextUtils.isEmpty(model.getSearchKey())) {
            view.getTextMain().setNicknameWithVip(userInfoData.getNickName(), userInfoData.isVipUser());
        } else {
            view.getTextMain().setText(ResourceUtils.highlightKeyword(userInfoData.getNickName(), model.getSearchKey(), R.color.mid_blue));
        }
    }

    private void bindSubtext(ItemSimpleCellModel model, UserInfoDataEntity userInfoData) {
        if (TextUtils.isEmpty(model.getSearchKey())) {
            view.getTextSubtext().setText(userInfoData.getSignature());
        } else {
            // Builds the search subtext as the flow-ID label, the nick ID with the key
            // highlighted, and then the formatted fan count, with each part separated by two
            // spaces.
            SpannableStringBuilder subText = new SpannableStringBuilder();
            subText.append(ResourceUtils.getString(R.string.text_search_use_flow_id)).append("  ");
            subText.append(ResourceUtils.highlightKeyword(userInfoData.getNickId(), model.getSearchKey(), R.color.mid_blue)).append("  ");
            subText.append(ResourceUtils.getFormattedString(R.string.text_search_use_fans_count, FormatUtils.formatCount(userInfoData.getFollowme())));
            view.getTextSubtext().setText(subText);
        }
        // Hidden only when both the signature and the search key are empty. In search mode it
        // stays visible even with an empty signature, because it then holds the ID and fan count.
        view.getTextSubtext().setVisibility(TextUtils.isEmpty(userInfoData.getSignature()) && TextUtils.isEmpty(model.getSearchKey()) ? View.GONE : View.VISIBLE);
    }


    /**
     * The confirmation listener receives this presenter, the current relation and the entity,
     * which are the same values that onUnfollowConfirmed takes.
     */
    final void confirmFollow(final UserInfoDataEntity entity, int sourceType, final int followRelation) {
        FollowManager.showUnfollowConfirm(view.getContext(), entity.getUserId(), sourceType, UnfollowConfirmListener.create(this, followRelation, entity));
    }

    void onUnfollowConfirmed(int followRelation, UserInfoDataEntity entity, FlowAlertDialog dialog,
            FlowAlertDialog.Action action) {
        int newRelation;
        // Relation 1 becomes 0, and any other relation becomes 2. For example, 1 gives 0, while 3
        // gives 2.
        if (followRelation == 1) {
            newRelation = 0;
        } else {
            newRelation = 2;
        }
        // The entity, store and button are updated here first, and the event is reported after
        // that.
        entity.setFollowRelation(newRelation);
        saveFollowRelation(entity.getUserId(), newRelation);
        // page name reported with the follow event
        String type = "detail";
        if (pageType == FeedPageType.FOLLOW.ordinal()) {
            type = "mark";
        } else if (pageType == 21) {
            type = "like";
        } else if (pageType == FeedPageType.CITY_SINGLE.ordinal()) {
            type = "city";
        }
        // Reported with "0" and page type -1, whereas the follow path sends "1" and the real page
        // type.
        FlowUBCFeedDetail.eventFollow(type, "like", type, source, position, entity.getUserId(), "0", -1);
    }

    /**
     * Keeps FollowRelationStore and the follow button in step. Each relation change in this class
     * calls it right after updating the entity, except during bind, where the entity already holds
     * the value.
     */
    private void saveFollowRelation(long userId, int followRelation) {
        FollowRelationStore.refreshRelation(userId, followRelation);
        view.getLayoutFollowButton().setFollowRelationForNewStyle(followRelation);
    }
}
