package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.widget.FlowTextView;

/**
 * Friend list rows of FriendUser (e.g. the address-book friends): the follow button shows the
 * user's follow relation and its clicks go to the host's child-click listener; the row opens the
 * profile.
 */
public class FriendUserAdapter extends BaseQuickAdapter<FriendUserListResponse.FriendUser, BaseViewHolder> {

    public FriendUserAdapter() {
        super(R.layout.item_friend_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendUserListResponse.FriendUser item) {
        FlowTextView textFriendName = helper.getView(R.id.text_friend_name);
        textFriendName.setNameWithVip(item.getNickName(), item.isVipUser());
        FollowRelationLayout followLayout = helper.getView(R.id.text_friend_follow);
        followLayout.setFollowRelation(item.getFollowRelation());
        helper.addOnClickListener(R.id.text_friend_follow)
                .setVisible(R.id.image_find_friend_V, item.getVipFlag() == 1)
                .setText(R.id.text_friend_content, ResourceUtils.getString(R.string.text_contact_friend));

        // Avatar loading is asynchronous; the row click opens the profile with the contact source 11.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatarPath(),
                url -> ImageLoader2.loadWithOptions((FlowImageView) helper.getView(R.id.image_user_avatar), url,
                        ImageLoader2.getOptions(1, 0)));
        helper.getView(R.id.find_friend_root).setOnClickListener(v -> UserProfileActivity.start(mContext, item.getUserId(),
                item.getNickName(), item.getAvatarPath(), 11));
    }
}
