package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.framework.mvp.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.listener.OnRelationChangedListener;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.NotifyMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemSimpleListCellView;
import com.lorrofen.flow.utils.FollowManager;

/**
 * A "followed you" notification: the follower, when it happened, and a button to follow back or
 * unfollow. The list is told of each relation change so rows of the same user agree.
 */
public class ItemFollowCellPresenter extends BasePresenter<ItemSimpleListCellView, NotifyMessageModel> {

    private OnRelationChangedListener cellListener;

    public ItemFollowCellPresenter(ItemSimpleListCellView view) {
        super(view);
    }

    public void setCellListener(OnRelationChangedListener cellListener) {
        this.cellListener = cellListener;
    }

    @Override
    public void bindModel(NotifyMessageModel model) {
        NotifyMessageResponse.ItemMessageData data = model.getItemMessageData();
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getSourceUserAvatar(),
                url -> ImageLoader2.loadCircle(view.getImageUserAvatar(), url));
        view.getTextMain().setText(data.getSourceUserName());
        view.getTextSubMain().setText(data.getContent());
        view.getTextSubtext().setText(TimeUtils.formatTime(data.getLocalTimeStamp(), System.currentTimeMillis()));
        view.getImageHasV().setVisibility(data.getSourceUserVipFlag() == 1 ? View.VISIBLE : View.GONE);
        // Relation 2 (they follow me, I don't follow them) shows as the plain follow button.
        int relation = data.getRelation();
        view.getLayoutFollowButton().setFollowRelation(relation == 2 ? 0 : relation);
        view.getLayoutFollowButton().setOnClickListener(v -> onFollowClick(data));
        View.OnClickListener openProfile = v -> UserProfileActivity.startWithUserInfo(v.getContext(), data.getSourceUserUID(),
                data.getSourceUserName(), data.getSourceUserAvatar());
        view.getImageUserAvatar().setOnClickListener(openProfile);
        view.getView().setOnClickListener(openProfile);
    }

    private void onFollowClick(NotifyMessageResponse.ItemMessageData data) {
        long userId = data.getSourceUserUID();
        int relation = data.getRelation();
        if (ProfileHelper.isNotFollowed(relation)) {
            FollowManager.follow(userId, 23, success -> {
                if (success) {
                    notifyRelation(userId, ProfileHelper.getRelationAfterFollow(relation));
                }
            });
        } else {
            FollowManager.showUnfollowConfirm(view.getContext(), userId, 23,
                    (dialog, action) -> notifyRelation(userId, relation == 1 ? 0 : 2));
        }
    }

    private void notifyRelation(long userId, int relation) {
        if (cellListener != null) {
            cellListener.onRelationChanged(userId, relation);
        }
    }
}
