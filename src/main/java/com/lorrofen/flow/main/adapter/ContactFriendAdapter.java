/*
 * Lists contact friends as a multi-type list of section titles, friend rows with a follow button,
 * and rows of people to invite. Item types 1 to 3 share the title layout, 4 is a friend row and 5
 * an invite row, and bindItem casts each model to the class its type expects. Avatars load once
 * OssManager resolves their private URLs, and tapping the avatar or the row opens the user's
 * profile.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.model.FollowingUserModel;
import com.lorrofen.flow.main.mvp.model.FollowingUserSuggestModel;
import com.lorrofen.flow.main.mvp.model.MultiItemModel;
import com.lorrofen.flow.main.mvp.model.TextItemModel;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.widget.FlowTextView;

import java.util.ArrayList;

public class ContactFriendAdapter extends BaseMultiItemQuickAdapter<MultiItemModel, BaseViewHolder> {

    /**
     * Starts with an empty list; each type is registered here so that items of that type can be
     * bound.
     */
    public ContactFriendAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_contact_friend_stick_title);
        addItemType(2, R.layout.item_contact_friend_stick_title);
        addItemType(3, R.layout.item_contact_friend_stick_title);
        addItemType(4, R.layout.item_contact_friend);
        addItemType(5, R.layout.item_invite_friend);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemModel item) {
        bindItem(helper, item);
    }

    /**
     * The cast follows the view type, so a TextItemModel must carry type 1 to 3, a
     * FollowingUserModel type 4 and a FollowingUserSuggestModel type 5; any other type binds
     * nothing.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemModel model) {
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
            case 3:
                TextItemModel itemModel = (TextItemModel) model;
                helper.setText(R.id.text_stick_title, itemModel.getText());
                break;
            case 4:
                FollowingUserModel followingUserModel = (FollowingUserModel) model;
                bindFriend(helper, followingUserModel.getUser());
                break;
            case 5:
                FollowingUserSuggestModel suggestModel = (FollowingUserSuggestModel) model;
                bindInviteFriend(helper, suggestModel.getUser());
                break;
        }
    }

    /**
     * Shows the contact's third-party nickname. The invite tap is only registered as a child click
     * and is handled by whichever listener the owner sets.
     */
    private void bindInviteFriend(BaseViewHolder helper, ContactFriendDetailResponse.followingUser item) {
        FlowTextView textFriendName = helper.getView(R.id.text_friend_name);
        textFriendName.setNameWithVip(item.getThirdPartNickName(), item.getSimplePersonDetail().isVipUser());
        helper.addOnClickListener(R.id.layout_invite_friend);
    }

    /**
     * The follow relation from the person detail is passed through unchanged, and the VIP badge
     * shows only when the flag is 1. The name shown is the third-party nickname, while profile
     * taps pass the app nickname.
     */
    private void bindFriend(BaseViewHolder helper, ContactFriendDetailResponse.followingUser item) {
        FollowRelationLayout layoutFriendFollow = helper.getView(R.id.layout_friend_follow);
        layoutFriendFollow.setFollowRelation(item.getSimplePersonDetail().getFollowRelation());
        FlowTextView textFriendName = helper.getView(R.id.text_friend_name);
        textFriendName.setNameWithVip(item.getThirdPartNickName(), item.getSimplePersonDetail().isVipUser());
        helper.addOnClickListener(R.id.layout_friend_follow)
                .setVisible(R.id.image_find_friend_V, item.getSimplePersonDetail().getVipFlag() == 1)
                .setText(R.id.text_friend_content, ResourceUtils.getString(R.string.text_contact_friend));

        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getSimplePersonDetail().getAvatarPath(),
                url -> ImageLoadUtils.loadWithOptions((FlowImageView) helper.getView(R.id.image_user_avatar), url,
                        ImageLoadUtils.getOptions(1, 0)));

        // The avatar and the whole row open the same profile with the same arguments, including
        // the constant 11.
        helper.getView(R.id.image_user_avatar).setOnClickListener(v -> UserProfileActivity.start(mContext, item.getSimplePersonDetail().getUserId(),
                item.getSimplePersonDetail().getNickName(), item.getSimplePersonDetail().getAvatarPath(), 11));
        helper.getView(R.id.find_friend_root).setOnClickListener(v -> UserProfileActivity.start(mContext, item.getSimplePersonDetail().getUserId(),
                item.getSimplePersonDetail().getNickName(), item.getSimplePersonDetail().getAvatarPath(), 11));
    }


}
